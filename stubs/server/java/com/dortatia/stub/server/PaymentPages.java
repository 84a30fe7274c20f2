// Stand-in for the shop backend's checkout address, payment, wallet and store-card (Zucard) parts: the
// address check (USPS-style status and delivery-point answer), the new address and payment pages of
// checkout, the express-checkout wallets with a small Braintree gateway (client token, configuration,
// PayPal billing agreement and account tokenising), and the Zucard pages with the credit application
// that the card-tokenising server takes and the backend decides. Every answer is computed from the
// request and the Store's state.
package com.dortatia.stub.server;

import com.dortatia.stub.server.Store.Address;
import com.dortatia.stub.server.Store.Cart;
import com.dortatia.stub.server.Store.Customer;
import com.dortatia.stub.server.Store.Failure;
import com.dortatia.stub.server.Store.Profile;
import com.dortatia.stub.server.StubServer.Reply;
import com.dortatia.stub.server.StubServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dortatia.stub.server.Pages.U;
import static com.dortatia.stub.server.Pages.a;
import static com.dortatia.stub.server.Pages.enc;
import static com.dortatia.stub.server.Pages.frame;
import static com.dortatia.stub.server.Pages.o;
import static com.dortatia.stub.server.Pages.w;

final class PaymentPages {

    private final Store s;
    private final StubServer srv;
    private final String base;
    private final Pages pg;

    PaymentPages(Store s, StubServer srv, String base, Pages pg) {
        this.s = s;
        this.srv = srv;
        this.base = base;
        this.pg = pg;
    }

    /** The reply for a request of these parts, or null when the request is not one of theirs. */
    Reply route(Req r) {
        String[] g;
        if ((g = match(r, "GET", "/v5.0/view/checkout/addresses")) != null) return page(r, shippingAddresses(need(r), r.q("cart_id")));
        if ((g = match(r, "GET", "/v5.0/view/checkout/addresses/create")) != null) return page(r, addressForm(need(r), null, r.q("country_code"), r.q("cart_id")));
        if ((g = match(r, "GET", "/v5.0/view/checkout/addresses/(\\d+)/edit")) != null) {
            Address a = s.address(need(r), g[1]);
            if (a == null) throw new Failure(404, "This address no longer exists.");
            return page(r, addressForm(r.customer, a, r.q("country_code"), r.q("cart_id")));
        }
        if (match(r, "POST", "/v5.0/checkout/addresses/verify") != null) return page(r, verifyFrame(need(r), r));
        if (match(r, "GET", "/v5.0/view/checkout/payment-profiles") != null) return page(r, paymentSelection(need(r), r.q("cart_id")));
        if (match(r, "GET", "/v5.0/view/checkout/payment-profiles/create") != null) return page(r, paymentForm(need(r), r.q("country_code"), r.q("cart_id")));
        if ((g = match(r, "DELETE", "/v5.0/checkout/payment-profiles/(\\d+)")) != null) {
            Customer c = need(r);
            Profile p = s.profile(c, g[1]);
            if (p == null) throw new Failure(404, "This payment method no longer exists.", "profile_id");
            c.profiles.remove(p);
            for (Cart k : s.carts.values()) if (p.id.equals(k.profileId)) k.profileId = null;
            return page(r, paymentSelection(c, r.q("cart_id")));
        }
        if (match(r, "GET", "/v5.0/view/account/zucard") != null) return page(r, zucardPage(need(r)));
        if (match(r, "GET", "/v5.0/view/zucard/quickapp") != null) return page(r, quickApp(need(r)));
        if (match(r, "POST", "/v5.0/zucard/quickapp/apply") != null) return srv.ok(r, decide(need(r), r.f("motu_encrypted_payload")));
        if (match(r, "GET", "/v5.0/zucard/quickApp/decline") != null) {
            s.log(r.method, "/v5.0/zucard/quickApp/decline", need(r).email);
            return srv.ok(r, o());
        }
        if (match(r, "POST", "/creditApplication/acceptOffer") != null) return acceptOffer(r);
        if (r.path.startsWith("/braintree/")) return braintree(r);
        return null;
    }

    private static String[] match(Req r, String method, String pattern) {
        if (!method.equals(r.method)) return null;
        Matcher m = Pattern.compile(pattern).matcher(r.path);
        if (!m.matches()) return null;
        String[] g = new String[m.groupCount() + 1];
        for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
        return g;
    }

    private static Customer need(Req r) {
        if (r.customer == null) throw new StubServer.Unauthorized();
        return r.customer;
    }

    private Reply page(Req r, JsonObject section) { return srv.ok(r, o("section", section)); }

    private static String cartQuery(String cartId, char sep) { return cartId == null || cartId.isEmpty() ? "" : sep + "cart_id=" + enc(cartId); }

    // ---- design-system pieces (linden DTOs) ----
    static JsonObject label(String text) { return o("text", text); }

    static JsonObject textField(String title, String text, boolean required, String format) {
        return o("title", label(title), "entry_field", o("type_ramp", "body_14_book", "text_color", "rich_black", "text_format", format,
                "enable_clear_button", false, "text", text), "is_required", required, "state", "normal");
    }

    static JsonObject payload(String id, String title) { return o("id", id, "title", label(title), "variant", "standard", "is_enabled", true); }

    static JsonObject dropdown(String title, List<JsonObject> payloads, String selectedId, boolean required) {
        JsonObject selected = null;
        for (JsonObject p : payloads) if (p.get("id").getAsString().equals(selectedId)) selected = p;
        return o("arrow_color", "rich_black", "state", "normal", "payloads", payloads, "is_required", required, "variant", "standard",
                "title", label(title), "selected_payload", selected);
    }

    static JsonObject buttonWrapper(String title, String variant, String uri) {
        return o("button", o("variant", variant, "title", title, "is_enabled", true), "protocol_uri", uri);
    }

    static JsonObject actionCell(String text, String detail, String uri) {
        return o("action_cell", o("text", label(text), "details", detail == null ? null : a(label(detail)), "is_enabled", true), "protocol_uri", uri);
    }

    static JsonObject radioOption(String id, String heading, String description, String action) {
        return o("option_id", id, "variant", "standard", "description", description, "is_enabled", true, "heading", label(heading),
                "action_title", action == null ? null : label(action));
    }

    static JsonObject radioGroup(String selected, List<JsonObject> options) {
        return o("selected_option_id", selected == null ? "" : selected, "subgroups", a(o("options", options)));
    }

    private JsonObject countryDropdown(String country) {
        List<JsonObject> ps = new ArrayList<>();
        for (String[] c : Pages.COUNTRIES) ps.add(payload(c[0], c[1]));
        return dropdown("Country", ps, country, true);
    }

    /** The region choices of the address form that the config sends, for one country. */
    private JsonObject regionDropdown(String country, String region) {
        JsonObject form = pg.config(new Store.Prefs()).getAsJsonObject("config").getAsJsonObject("settings").getAsJsonObject("shipping_address_form");
        JsonObject byCountry = form.getAsJsonObject("region").getAsJsonObject("options_by_country");
        if (!byCountry.has(country)) return null;
        List<JsonObject> ps = new ArrayList<>();
        for (JsonElement e : byCountry.getAsJsonObject(country).getAsJsonArray("options")) {
            ps.add(payload(e.getAsJsonObject().get("value").getAsString(), e.getAsJsonObject().get("label").getAsString()));
        }
        return dropdown(byCountry.getAsJsonObject(country).get("label").getAsString(), ps, region, true);
    }

    private static String country(String requested, Address a) {
        String c = requested != null && !requested.isEmpty() ? requested : a != null && a.country != null ? a.country : "US";
        for (String[] k : Pages.COUNTRIES) if (k[0].equalsIgnoreCase(c)) return k[0];
        return "US";
    }

    // ---- addresses: the check ----
    static final class Check { String status, dpv; Address formatted; }

    private static final Pattern UNIT = Pattern.compile("(?i).*(\\b(apt|apartment|suite|ste|unit|fl|floor)\\b|#).*");

    /**
     * Checks an address as a postal address service would: Bad when required parts are missing, the ZIP is malformed
     * or the street has no house number (DPVNotConfirmed); a building of several units without one gives
     * DPVConfirmedMissingSec; else DPVConfirmed. Corrected when only the spelling of a part differs, else Good.
     */
    static Check check(Address in) {
        Check k = new Check();
        Address f = new Address();
        f.street = trim(in.street); f.street2 = trim(in.street2); f.city = trim(in.city); f.region = trim(in.region).toUpperCase(Locale.US);
        f.postcode = trim(in.postcode); f.country = in.country == null || in.country.isEmpty() ? "US" : in.country;
        k.formatted = f;
        boolean complete = !f.street.isEmpty() && !f.city.isEmpty() && !f.region.isEmpty() && !f.postcode.isEmpty();
        // Nothing is looked up here: any complete address whose street starts with a house number
        // comes back DPVConfirmed, unlike a real postal delivery-point check, which confirms only
        // addresses it finds in the postal service's own data.
        if (!complete || "US".equals(f.country) && !f.postcode.matches("\\d{5}(-\\d{4})?") || !f.street.matches("\\d+[A-Za-z]?\\s+\\S.*")) {
            k.status = "Bad";
            k.dpv = "DPVNotConfirmed";
            return k;
        }
        f.street = titleCase(f.street); f.city = titleCase(f.city);
        boolean hasUnit = !f.street2.isEmpty() || UNIT.matcher(f.street).matches();
        k.dpv = !hasUnit && multiUnit(f.street) ? "DPVConfirmedMissingSec" : "DPVConfirmed";
        boolean same = f.street.equals(in.street) && f.city.equals(in.city) && f.region.equals(in.region) && f.postcode.equals(in.postcode)
                && f.street2.equals(in.street2 == null ? "" : in.street2);
        k.status = same ? "Good" : "Corrected";
        return k;
    }

    /** The buildings of several units (catalog.json "multi_unit_buildings"). */
    private static final JsonElement MULTI_UNIT = Store.CATALOG.get("multi_unit_buildings");

    /** Whether the street address is a building of several units. */
    private static boolean multiUnit(String street) {
        // Only streets named in the catalog's multi_unit_buildings list count as buildings of
        // several units, matched whole and ignoring case. Without that list, no street asks for a
        // unit.
        if (MULTI_UNIT == null) return false;
        for (JsonElement e : MULTI_UNIT.getAsJsonArray()) if (e.getAsString().equalsIgnoreCase(street)) return true;
        return false;
    }

    private static String trim(String v) { return v == null ? "" : v.trim(); }

    static String titleCase(String v) {
        StringBuilder b = new StringBuilder();
        for (String word : v.trim().split("\\s+")) {
            if (b.length() > 0) b.append(' ');
            b.append(word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1).toLowerCase(Locale.US));
        }
        return b.toString();
    }

    /** The v3.2 address_response (AddressVerificationResponse): the status and one suggestion with its DPV answer. */
    static JsonObject addressResponse(Address in) {
        Check k = check(in);
        Address f = k.formatted;
        JsonObject formatted = o("street", f.street, "street2", f.street2, "street3", "", "city", f.city, "region", f.region,
                "country", f.country, "postcode", f.postcode, "DPVStatus", k.dpv);
        JsonObject suggestion = o("containsMultipleAddresses", false, "isCompleteAddress", !"Bad".equals(k.status), "score", "Bad".equals(k.status) ? 0 : 100,
                "suggestedAddress", f.street + ", " + f.city + ", " + f.region + " " + f.postcode, "formattedAddress", formatted);
        return o("status", k.status, "addressSuggestions", a(suggestion), "addressValidationServiceId", "stub");
    }

    // ---- addresses: the new checkout pages ----
    JsonObject shippingAddresses(Customer c, String cartId) {
        Address chosen = s.shipTo(c, s.cart(c, cartId));
        List<JsonObject> options = new ArrayList<>(), data = new ArrayList<>();
        for (Address x : c.addresses) {
            String id = "address-" + x.id;
            options.add(radioOption(id, x.firstname + " " + x.lastname, oneLine(x), "Edit"));
            data.add(o("option_id", id, "address_id", x.id, "analytics", Pages.analytics("shipping_addresses", U + "view/checkout/addresses"),
                    "action_payload", o("protocol_uri", U + "view/checkout/addresses/" + x.id + "/edit?country_code=" + country(null, x) + cartQuery(cartId, '&'))));
        }
        JsonObject group = c.addresses.isEmpty() ? null
                : o("radio_option_data_list", data, "radio_group", radioGroup(chosen == null ? null : "address-" + chosen.id, options));
        return frame("shipping_addresses_frame_v1", "Shipping Address", "shipping_addresses", "view/checkout/addresses" + cartQuery(cartId, '?'),
                "title_span", c.addresses.isEmpty() ? "You have no saved addresses yet." : "Choose where to ship your order.",
                "saved_shipping_addresses_radio_group_wrapper", group,
                "add_new_shipping_address_action_cell_component_wrapper", actionCell("Add a new address", null, U + "view/checkout/addresses/create" + cartQuery(cartId, '?')),
                "save_button_wrapper", c.addresses.isEmpty() ? null : buttonWrapper("Ship to This Address", "primary", U + "cart/address/set"),
                "cancel_button_wrapper", buttonWrapper("Cancel", "secondary", U + "view/checkout" + cartQuery(cartId, '?')));
    }

    JsonObject addressForm(Customer c, Address a, String countryCode, String cartId) {
        String country = country(countryCode, a);
        boolean edit = a != null;
        String path = edit ? "view/checkout/addresses/" + a.id + "/edit" : "view/checkout/addresses/create";
        // a new address starts in the state of the customer's default address
        Address def = s.shipTo(c, s.cart(c, cartId));
        JsonObject region = regionDropdown(country, edit ? a.region : def != null && country.equals(def.country) ? def.region : null);
        return frame("address_form_frame_v1", edit ? "Edit Address" : "New Address", edit ? "address_edit" : "address_create",
                path + "?country_code=" + country + cartQuery(cartId, '&'),
                "title_span", edit ? "Edit your shipping address" : "Add a shipping address", "requirement_span", "* Required",
                "country_dropdown", countryDropdown(country),
                "first_name_text_entry_field", textField("First name *", edit ? a.firstname : c.firstname, true, "generic"),
                "last_name_text_entry_field", textField("Last name *", edit ? a.lastname : c.lastname, true, "generic"),
                "street_address_text_entry_field", textField("Street address *", edit ? a.street : null, true, "generic"),
                "street2_address_text_entry_field", textField("Apt, suite (optional)", edit ? a.street2 : null, false, "generic"),
                "city_text_entry_field", textField("City *", edit ? a.city : null, true, "generic"),
                "region_dropdown", region,
                "region_text_entry_field", region == null ? textField("Region *", edit ? a.region : null, true, "generic") : null,
                "postal_code_text_entry_field", textField("ZIP code *", edit ? a.postcode : null, true, "generic_number"),
                "phone_number_text_entry_field", textField("Phone", edit ? a.telephone : null, false, "phone_number"),
                "default_address_checkbox", o("title", label("Make this my default address"), "state", edit && a.isDefault ? "checked" : "unchecked", "is_required", false),
                "save_button_wrapper", buttonWrapper("Save Address", "primary", U + "checkout/addresses/verify"),
                "cancel_button_wrapper", buttonWrapper("Cancel", "secondary", U + "view/checkout/addresses"),
                "address_id", edit ? a.id : null);
    }

    /** The checkout address check: no frame data when the address is confirmed as entered (the app then saves it). */
    JsonObject verifyFrame(Customer c, Req r) {
        Address in = new Address();
        in.street = r.f("street"); in.street2 = r.f("street2"); in.city = r.f("city"); in.region = r.f("region");
        in.postcode = r.f("postcode"); in.country = r.f("country");
        String addressId = r.f("address_id") == null || r.f("address_id").isEmpty() ? null : r.f("address_id");
        if (addressId != null && s.address(c, addressId) == null) throw new Failure(404, "This address no longer exists.", "address_id");
        Check k = check(in);
        JsonObject data = null;
        if (!("Good".equals(k.status) && "DPVConfirmed".equals(k.dpv))) {
            List<JsonObject> addresses = new ArrayList<>(), options = new ArrayList<>();
            String selected;
            if ("Corrected".equals(k.status) && "DPVConfirmed".equals(k.dpv)) {
                addresses.add(verifyAddress(r, k.formatted, 1, "suggested", addressId));
                options.add(radioOption("suggested", "Suggested", oneLine(k.formatted), null));
                selected = "suggested";
            } else {
                selected = "entered";
            }
            addresses.add(verifyAddress(r, in, 2, "entered", addressId));
            options.add(radioOption("entered", "As entered", oneLine(in), null));
            String title = "Bad".equals(k.status) ? "We could not verify this address"
                    : "DPVConfirmedMissingSec".equals(k.dpv) ? "Is an apartment or suite missing?" : "Please confirm your address";
            String description = "Bad".equals(k.status) ? "Please check the street, city, state and ZIP code, or save it as entered."
                    : "DPVConfirmedMissingSec".equals(k.dpv) ? "This building has more than one unit. Go back to add it, or save the address as entered."
                    : "We suggest a corrected form of your address.";
            data = o("addresses", addresses, "title_span", title, "description_span", description, "addresses_radio_group", radioGroup(selected, options),
                    "address_correction_title_span", "Corrected".equals(k.status) ? "Corrected parts are shown as the postal service writes them." : null,
                    "save_or_edit_button_wrapper", buttonWrapper("Save Address", "primary", U + (addressId == null ? "cart/address/add/submit" : "cart/address/edit/save")),
                    "cancel_or_continue_button_wrapper", buttonWrapper("Edit Address", "secondary", U + "view/checkout/addresses/create"),
                    "address_id", addressId);
        }
        return frame("address_verification_frame_v1", "Verify Address", "address_verification", "checkout/addresses/verify", "frame_data", data);
    }

    private static JsonObject verifyAddress(Req r, Address a, int suggestionUsed, String optionId, String addressId) {
        return o("first_name", r.f("first_name"), "last_name", r.f("last_name"), "street", trim(a.street), "street2", trim(a.street2), "city", trim(a.city),
                "region", trim(a.region), "country", a.country == null ? "US" : a.country, "postcode", trim(a.postcode), "suggestion_used", suggestionUsed,
                "option_id", optionId, "address_id", addressId);
    }

    private static String oneLine(Address a) {
        return trim(a.street) + (trim(a.street2).isEmpty() ? "" : " " + trim(a.street2)) + ", " + trim(a.city) + ", " + trim(a.region) + " " + trim(a.postcode);
    }

    // ---- payment methods: the new checkout pages ----
    JsonObject paymentSelection(Customer c, String cartId) {
        Profile chosen = s.payWith(c, s.cart(c, cartId));
        List<JsonObject> options = new ArrayList<>(), data = new ArrayList<>();
        for (Profile p : c.profiles) {
            String id = "profile-" + p.id;
            options.add(radioOption(id, Pages.describe(p), p.expMonth == null ? p.nickname : "Expires " + p.expMonth + "/" + p.expYear, "Remove"));
            String remove = U + "alertDialog?title=" + enc("Remove payment method") + "&message=" + enc("Remove " + Pages.describe(p) + " from your account?")
                    + "&positiveButtonTitle=Cancel&negativeButtonTitle=Remove&negativeButtonUri=" + enc("/checkout/payment-profiles/" + p.id);
            data.add(o("option_id", id, "payment_profile_id", p.id, "analytics", Pages.analytics("payment_selection", U + "view/checkout/payment-profiles"),
                    "action_payload", o("protocol_uri", remove)));
        }
        JsonObject saved = c.profiles.isEmpty() ? null
                : o("radio_option_data_payloads", data, "radio_group", radioGroup(chosen == null ? null : "profile-" + chosen.id, options));
        List<JsonObject> more = new ArrayList<>();
        more.add(actionCell("Credit or debit card", null, U + "view/checkout/payment-profiles/create" + cartQuery(cartId, '?')));
        for (String wallet : new String[]{"paypal", "venmo"}) more.add(actionCell("paypal".equals(wallet) ? "PayPal" : "Venmo", null, walletUri(c, wallet)));
        return frame("payment_selection_frame_v1", "Payment Method", "payment_selection", "view/checkout/payment-profiles" + cartQuery(cartId, '?'),
                "title_span", c.profiles.isEmpty() ? "You have no saved payment methods yet." : "Choose how to pay.",
                "saved_payment_methods_wrapper", saved, "add_more_payment_methods_title_span", "Add a payment method", "payment_options", more,
                "save_button_wrapper", c.profiles.isEmpty() ? null : buttonWrapper("Use This Payment Method", "primary", U + "cart/payment/set"),
                "cancel_button_wrapper", buttonWrapper("Cancel", "secondary", U + "view/checkout" + cartQuery(cartId, '?')));
    }

    JsonObject paymentForm(Customer c, String countryCode, String cartId) {
        Address def = s.shipTo(c, s.cart(c, cartId));
        String country = country(countryCode, def);
        List<JsonObject> options = new ArrayList<>(), addresses = new ArrayList<>();
        for (Address x : c.addresses) {
            options.add(radioOption("address-" + x.id, x.firstname + " " + x.lastname, oneLine(x), null));
            addresses.add(o("option_id", "address-" + x.id, "address", o("first_name", x.firstname, "last_name", x.lastname, "street_1", x.street,
                    "street_2", x.street2, "city", x.city, "region", x.region, "region_code", x.region, "country", x.country, "postal_code", x.postcode,
                    "telephone", x.telephone)));
        }
        // the chosen (or default) address comes first: the form takes the first one for a saved-address choice
        if (def != null) for (int i = 0; i < addresses.size(); i++) {
            if (("address-" + def.id).equals(addresses.get(i).get("option_id").getAsString())) addresses.add(0, addresses.remove(i));
        }
        options.add(radioOption("new_billing_address", "A new billing address", "Enter it below", null));
        JsonObject region = regionDropdown(country, null);
        return frame("payment_entry_form_frame_v1", "Add Card", "payment_entry", "view/checkout/payment-profiles/create" + cartQuery(cartId, '?'),
                "title_span", "Add a credit or debit card", "required_fields_title_span", "* Required", "email", c.email,
                "currency_code", s.prefs(c, null).currency,
                "name_on_card_text_entry_field", textField("Name on card", (c.firstname + " " + c.lastname).trim(), false, "generic"),
                "card_number_text_entry_field", textField("Card number *", null, true, "credit_card_number"),
                "expiration_date_text_entry_field", textField("Expiration (MMYY) *", null, true, "credit_card_exp_date"),
                "cvv_text_entry_field", textField("Security code *", null, true, "generic_number"),
                "billing_address_selection_radio_group", radioGroup(def == null ? "new_billing_address" : "address-" + def.id, options),
                "billing_address_title_span", "Billing address", "addresses", addresses,
                "country_dropdown", countryDropdown(country),
                "first_name_text_entry_field", textField("First name *", null, true, "generic"),
                "last_name_text_entry_field", textField("Last name *", null, true, "generic"),
                "street_address_text_entry_field", textField("Street address *", null, true, "generic"),
                "apartment_suite_text_entry_field", textField("Apt, suite (optional)", null, false, "generic"),
                "city_text_entry_field", textField("City *", null, true, "generic"),
                "state_dropdown", region, "state_text_entry_field", region == null ? textField("Region *", null, true, "generic") : null,
                "postal_code_text_entry_field", textField("ZIP code *", null, true, "generic_number"),
                "phone_number_text_entry_field", textField("Phone", null, false, "phone_number"),
                "save_button", buttonWrapper("Save Card", "primary", U + "cart/payment/add/submit"),
                "cancel_button", buttonWrapper("Cancel", "secondary", U + "view/checkout/payment-profiles"),
                "is_new_motu_enabled", false);
    }

    // ---- express checkout wallets ----
    /** The express_checkout_v1 panel: PayPal always, Venmo where its app is present (the app decides). */
    JsonObject expressCheckout(Customer c) {
        List<JsonObject> wallets = new ArrayList<>();
        for (String wallet : new String[]{"paypal", "venmo"}) {
            wallets.add(o("type", wallet, "wallet_logo_image_url", base + "/img/wallet_" + wallet + ".png",
                    "image_button", o("image_url", base + "/img/wallet_" + wallet + ".png", "protocol_uri", walletUri(c, wallet))));
        }
        return w("express_checkout_v1", o("collapsed_title_span", "Express checkout", "expanded_title_span", "Pay with a wallet", "wallets", wallets,
                "background_color", Pages.WHITE, "chevron_color", "#000000", "display_as_expandable", false, "is_expanded", true));
    }

    /** A wallet Uri with a client token that names this server's Braintree gateway and a fingerprint of the customer. */
    String walletUri(Customer c, String wallet) {
        Store.Motu m = grant(c.id, "bt-" + java.util.UUID.randomUUID());
        String token = Base64.getEncoder().encodeToString(o("version", 2, "authorizationFingerprint", m.auth,
                "configUrl", base + "/braintree/merchants/stub/client_api/v1/configuration").toString().getBytes(StandardCharsets.UTF_8));
        return U + "wallet/" + wallet + "?tokenization_key=" + enc(token) + "&request_shipping=false&redirect_uri=" + enc(U + "view/checkout");
    }

    /** A one-time grant of a customer (gateway fingerprint, billing agreement, nonce or sealed application), kept with the card grants. */
    private Store.Motu grant(int customerId, String key) {
        Store.Motu m = new Store.Motu();
        m.customerId = customerId; m.auth = key;
        s.motu.put(key, m);
        return m;
    }

    /** The Braintree gateway's client API for the wallets: configuration, PayPal billing agreements and account tokenising. */
    private Reply braintree(Req r) {
        String fingerprint = r.q("authorizationFingerprint") != null ? r.q("authorizationFingerprint") : r.f("authorizationFingerprint");
        Store.Motu m = fingerprint == null || !fingerprint.startsWith("bt-") ? null : s.motu.get(fingerprint);
        if (m == null) return StubServer.json(401, o("error", o("message", "Authorization fingerprint is not valid.")));
        String api = base + "/braintree/merchants/stub/client_api";
        if (match(r, "GET", "/braintree/merchants/stub/client_api/v1/configuration") != null) {
            return StubServer.json(200, o("clientApiUrl", api, "assetsUrl", base, "environment", "sandbox", "merchantId", "stub", "challenges", a(),
                    "paypalEnabled", true, "paypal", o("displayName", "Dortatia", "clientId", "stub", "privacyUrl", base + "/privacy", "userAgreementUrl", base + "/terms",
                            "baseUrl", base, "assetsUrl", base, "allowHttp", true, "environmentNoNetwork", false, "environment", "custom", "currencyIsoCode", "USD"),
                    "payWithVenmo", o("accessToken", "venmo-" + m.customerId, "environment", "sandbox", "merchantId", "stub")));
        }
        if (match(r, "POST", "/braintree/merchants/stub/client_api/v1/paypal_hermes/setup_billing_agreement") != null) {
            Store.Motu ba = grant(m.customerId, "BA-" + s.id());
            return StubServer.json(201, o("agreementSetup", o("tokenId", ba.auth, "approvalUrl", base + "/braintree/paypal/approve?ba_token=" + ba.auth
                    + "&return_url=" + enc(String.valueOf(r.f("return_url"))) + "&cancel_url=" + enc(String.valueOf(r.f("cancel_url"))))));
        }
        if (match(r, "POST", "/braintree/merchants/stub/client_api/v1/payment_methods/paypal_accounts") != null) {
            Matcher t = Pattern.compile("ba_token=(BA-\\d+)").matcher(r.body);
            Store.Motu ba = t.find() ? s.motu.get(t.group(1)) : null;
            if (ba == null || ba.customerId != m.customerId) return StubServer.json(422, o("error", o("message", "The PayPal approval is not valid.")));
            s.motu.remove(ba.auth);
            Customer c = s.customers.get(m.customerId);
            Store.Motu nonce = grant(c.id, "nonce-" + java.util.UUID.randomUUID());
            nonce.card = new Profile();
            nonce.card.ccType = "PP"; nonce.card.nickname = "PayPal (" + c.email + ")";
            return StubServer.json(201, o("paypalAccounts", a(o("nonce", nonce.auth, "type", "PayPalAccount", "description", "PayPal", "isDefault", false,
                    "details", o("email", c.email, "payerInfo", o("email", c.email, "firstName", c.firstname, "lastName", c.lastname, "payerId", "P" + c.id))))));
        }
        return StubServer.json(404, o("error", o("message", "No such gateway endpoint: " + r.path)));
    }

    /** payment/add: the wallet account of a nonce that this gateway issued to the customer becomes a payment profile. */
    Profile addWallet(Customer c, JsonObject props, String processorId) {
        String nonce = props.has("nonce") && !props.get("nonce").isJsonNull() ? props.get("nonce").getAsString() : "";
        Store.Motu n = nonce.startsWith("nonce-") ? s.motu.get(nonce) : null;
        if (n == null || n.card == null || n.customerId != c.id) throw new Failure(34, "The wallet did not authorise this payment.");
        s.motu.remove(nonce);
        Profile p = n.card;
        p.id = s.id(); p.createdAt = s.now() / 1000; p.processorId = processorId == null ? "wallet" : processorId;
        c.profiles.add(p);
        return p;
    }

    // ---- Zucard ----
    private static Profile zucard(Customer c) {
        for (Profile p : c.profiles) if ("ZU".equals(p.ccType)) return p;
        return null;
    }

    JsonObject zucardPage(Customer c) {
        Profile card = zucard(c);
        List<JsonObject> items = new ArrayList<>(List.of(Pages.inject("header")));
        if (card != null) {
            items.add(Pages.descriplet("Your Zucard ending in " + card.last4, card.nickname + " · expires " + card.expMonth + "/" + card.expYear, U + "view/checkout/payment-profiles"));
        } else {
            items.add(Pages.descriplet("5% back on every order", "Save on every event with the Dortatia store card. Apply in a minute.", null));
            items.add(Pages.buttonPanel("Apply Now", U + "view/zucard/quickapp"));
        }
        JsonObject header = o("background_color", "#0A2540", "zucard_image", o("url", base + "/img/zucard.png", "aspect_ratio", 1.6, "width_ratio", 0.6),
                "middle_content", o("background_color", "#0A2540", "items", a(o("label", o("text_block", card == null ? "The Zucard" : "Welcome back, cardholder", "background_color", "#0A2540")))),
                "apply_button", card == null ? Pages.button("Apply Now", U + "view/zucard/quickapp")
                        : Pages.button("Pay with Zucard ending in " + card.last4, U + "view/checkout/payment-profiles"));
        return frame("zucard_frame_v2", "Zucard", "zucard", "view/account/zucard", "header", o("phone", header, "tablet", header), "items", items);
    }

    JsonObject quickApp(Customer c) {
        if (zucard(c) != null) throw new Failure(38, "You already have a Zucard.");
        Address a = s.shipTo(c, s.cart(c));
        JsonObject header = o("title_span", "Zucard", "subtitle_span", "Quick application");
        JsonObject dialog = o("title_span", "Not you?", "message_span", "Sign in with your own account to apply.", "close_button_title", "Close", "cancel_button_title", "Cancel");
        return frame("zucard_quick_app_frame_v1", "Zucard", "zucard_quickapp", "view/zucard/quickapp",
                "customer_email", c.email, "customer_first_name", c.firstname, "customer_last_name", c.lastname, "current_screen", 0,
                "original_prod_code", "ZU1", "finder_number", "F" + c.incrementId, "purchase_amount", String.format(Locale.US, "%.2f", s.totals(s.cart(c)).total),
                "motu_auth_token", s.motuAuth(c), "annual_spend_amount", String.format(Locale.US, "%.2f", annualSpend(c)),
                "join_date", LocalDate.ofInstant(java.time.Instant.ofEpochMilli(c.createdAt), java.time.ZoneId.systemDefault()).format(DateTimeFormatter.BASIC_ISO_DATE),
                "customer_address", a == null ? o("street", "", "city", "", "state", "", "zip", "") : o("street", a.street, "city", a.city, "state", a.region, "zip", a.postcode),
                "offer", o("background_color", "#0A2540", "card_image_url", base + "/img/zucard.png", "background_image_url_tablet", base + "/img/zucard_bg.png",
                        "description_button", zuButton("See details", U + "view/account/zucard"), "header_button", zuButton("Get 5% back today", U + "view/account/zucard"),
                        "accept_button", zuButton("Apply Now", null), "decline_button", zuButton("No Thanks", null)),
                "application", o("header", header, "title_span", "Tell us about yourself", "details_span", "We use this to check your identity.",
                        "default_phone_number", a == null ? "" : a.telephone, "is_not_me_button", zuButton("Not " + c.firstname + "?", null),
                        "continue_button_enabled", zuButton("Continue", null), "continue_button_disabled", o("text_span", "Continue", "background_color", "#9E9E9E"),
                        "social_security_field", o("title_span", "Social Security number"), "dob_field", o("title_span", "Date of birth (MM/DD/YYYY)"),
                        "phone_number_field", o("title_span", "Mobile phone"), "income_field", o("title_span", "Annual income"), "not_me_dialog", dialog),
                "terms", o("header", header, "title_span", "Terms", "prescreen_span", "", "prescreen_optout_span", "", "accept_explanation", "Checking the box is your electronic signature.",
                        "accept_offer_button_enabled", zuButton("Submit Application", null), "accept_offer_button_disabled", o("text_span", "Submit Application", "background_color", "#9E9E9E"),
                        "accept_button", zuButton("I have read the terms", U + "view/account/zucard"), "disclosure_span", "Credit is subject to approval.",
                        "security_span", "Your information is sent encrypted.", "terms_url", base + "/zucard/terms.html"),
                "verifying", o("gif_url", base + "/img/zucard_verifying.png", "header", header, "title_span", "Checking your application…"));
    }

    /** What the customer's orders of the last 365 days came to. */
    private double annualSpend(Customer c) {
        double sum = 0;
        for (Store.Order o : s.orders.values()) if (o.customerId == c.id && o.createdAt > s.now() - 365L * 86400000L) sum += o.totals.total;
        return sum;
    }

    private static JsonObject zuButton(String text, String uri) { return o("text_span", text, "background_color", Pages.GREEN, "protocol_uri", uri); }

    /** The card-tokenising server takes the application: checks its form and seals it into a payload for the backend. */
    private Reply acceptOffer(Req r) {
        Store.Motu m = r.f("motu_auth") == null ? null : s.motu.get(r.f("motu_auth"));
        if (m == null || !r.f("motu_auth").startsWith("ma-")) return motu("error", "The application session has expired. Please try again.", null);
        String ssn = String.valueOf(r.f("ssn")).replaceAll("\\D", ""), dob = String.valueOf(r.f("birth_date")), income = String.valueOf(r.f("annual_income"));
        if (!ssn.matches("(?!000|666|9)\\d{3}(?!00)\\d{2}(?!0000)\\d{4}")) return motu("error", "Please check your Social Security number.", null);
        try {
            LocalDate.parse(dob, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return motu("error", "Please check your date of birth.", null);
        }
        if (!income.replace("+", "").matches("\\d+")) return motu("error", "Please check your annual income.", null);
        s.motu.remove(m.auth);
        Store.Motu sealed = grant(m.customerId, "mz-" + java.util.UUID.randomUUID());
        JsonObject application = new JsonObject();
        for (String k : new String[]{"first_name", "last_name", "birth_date", "address", "city", "state", "zip_code", "phone_number", "annual_income", "email"}) {
            application.addProperty(k, r.f(k));
        }
        application.addProperty("ssn_last4", ssn.substring(5));
        sealed.application = application.toString();
        return motu("success", null, sealed.auth);
    }

    private static Reply motu(String status, String message, String payload) { return StubServer.json(200, o("status", status, "message", message, "payload", payload)); }

    /** Decides a sealed application from its fields: approves it (the card becomes a payment profile) or declines with the reason. */
    JsonObject decide(Customer c, String payload) {
        Store.Motu m = payload == null ? null : s.motu.get(payload);
        if (m == null || m.customerId != c.id || !payload.startsWith("mz-")) throw new Failure(39, "We could not read your application. Please apply again.");
        s.motu.remove(payload);
        JsonObject app = JsonParser.parseString(m.application).getAsJsonObject();
        int age = Period.between(LocalDate.parse(app.get("birth_date").getAsString(), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
        // the form sends the income in cents with a trailing "+"
        double income = Long.parseLong(app.get("annual_income").getAsString().replace("+", "")) / 100.0;
        String reason = zucard(c) != null ? "You already have a Zucard."
                : age < 18 ? "Applicants must be at least 18 years old."
                : income < 12000 ? "Your stated annual income is below the minimum for this card."
                : !app.get("last_name").getAsString().equalsIgnoreCase(c.lastname) ? "The name on the application does not match your account."
                : null;
        JsonObject keepShopping = zuButton("Keep Shopping", U + "default");
        if (reason != null) {
            s.log("POST", "/v5.0/zucard/quickapp/declined", c.email + ": " + reason);
            return o("success", 0, "display_horizontal_line", 1, "header", o("title_span", "Zucard", "subtitle_span", "Application decision"),
                    "title_span", "We can't approve your application", "detail_span", reason,
                    "manage_card_button", zuButton("Shop with Another Card", U + "view/checkout/payment-profiles"), "keep_shopping_button", keepShopping);
        }
        double line = Math.min(10000, Math.max(500, Math.floor(income * 0.1 / 100) * 100));
        Profile card = new Profile();
        card.id = s.id(); card.createdAt = s.now() / 1000; card.ccType = "ZU"; card.processorId = "zucard";
        // The last four digits are computed from ids rather than taken from an issued card number.
        // For example, customer 3 with card id "42" gives (3 × 7919 + 42) % 10000 = 23799 % 10000
        // = 3799.
        card.last4 = String.format(Locale.US, "%04d", (c.id * 7919 + Integer.parseInt(card.id)) % 10000);
        LocalDate exp = LocalDate.now().plusYears(4);
        card.expMonth = String.format(Locale.US, "%02d", exp.getMonthValue()); card.expYear = String.valueOf(exp.getYear());
        card.nickname = String.format(Locale.US, "Zucard, $%,.0f credit line", line);
        c.profiles.add(card);
        s.cart(c).profileId = card.id;
        return o("success", 1, "display_horizontal_line", 1, "header", o("title_span", "Zucard", "subtitle_span", "Application decision"),
                "title_span", "You're approved!", "detail_span", String.format(Locale.US, "Your Zucard ending in %s has a $%,.0f credit line and is ready to use at checkout.", card.last4, line),
                "manage_card_button", zuButton("See My Card", U + "view/account/zucard"), "keep_shopping_button", keepShopping);
    }
}

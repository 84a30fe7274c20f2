// Stand-in for the shop backend's cart and checkout extras: the Smart Pay installment choice and the
// code entry of the cart, the gift card shop, the shipping methods and gift card section of checkout,
// the order confirmation page with its SMS opt-in, and the v5.0 requests these sections send. Built
// from the Store's state at request time.
package com.dortatia.stub.server;

import com.dortatia.stub.server.Store.Cart;
import com.dortatia.stub.server.Store.Customer;
import com.dortatia.stub.server.Store.Failure;
import com.dortatia.stub.server.Store.Order;
import com.dortatia.stub.server.Store.OrderLine;
import com.dortatia.stub.server.Store.Product;
import com.dortatia.stub.server.Store.Totals;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dortatia.stub.server.Pages.GREEN;
import static com.dortatia.stub.server.Pages.U;
import static com.dortatia.stub.server.Pages.WHITE;
import static com.dortatia.stub.server.Pages.a;
import static com.dortatia.stub.server.Pages.alert;
import static com.dortatia.stub.server.Pages.o;
import static com.dortatia.stub.server.Pages.w;

class CartPages {

    /** Shipping methods by the id that the shipping options section sends back. */
    static final String[] METHODS = {null, "standard", "express"};

    final Store s;
    final Pages pg;
    final Customer cu;

    CartPages(Store s, Pages pg) {
        this.s = s;
        this.pg = pg;
        this.cu = pg.cu;
    }

    /** The v5.0 requests of these sections and pages; null when the request is none of them. */
    JsonObject route(StubServer.Req r) {
        String p = r.path.substring(5);
        Matcher m;
        if (!p.matches("/view/orderConfirmation/\\d+|/view/cart/redeem|/orderConfirmation/sms/(un)?subscribe|/cart/smart-pay|/checkout/shipping|/checkout/gift-cards|/view/jump/giftcardshop")) return null;
        if ("GET".equals(r.method) && p.equals("/view/jump/giftcardshop")) return section(giftCardShop());
        if (cu == null) throw new StubServer.Unauthorized();
        if ("GET".equals(r.method) && (m = Pattern.compile("/view/orderConfirmation/(\\d+)").matcher(p)).matches()) {
            return section(confirmationPage(s.order(cu, m.group(1))));
        }
        if ("GET".equals(r.method) && p.equals("/view/cart/redeem")) return section(redeemPage());
        if ("POST".equals(r.method) && p.startsWith("/orderConfirmation/sms/")) return o("sms_switch", sms(r, p.endsWith("/subscribe")));
        Cart cart = s.cart(cu, r.q("cart_id"));
        if ("PATCH".equals(r.method) && p.equals("/cart/smart-pay")) {
            try {
                chooseInstallments(cart, r.f("installments"));
                return section(pg.cartFrame(cart, false, null));
            } catch (Failure f) {
                return section(pg.cartFrame(cart, false, f.getMessage()));
            }
        }
        if ("POST".equals(r.method) && p.equals("/checkout/gift-cards")) {
            try {
                redeem(cart, r.f("coupon_code"), r.f("motu_encrypted_payload"));
                return section(pg.checkoutFrame(cart, null, null));
            } catch (Failure f) {
                return section(pg.checkoutFrame(cart, null, f.getMessage()));
            }
        }
        if ("PATCH".equals(r.method) && p.equals("/checkout/shipping")) {
            try {
                chooseShipping(cart, r.f("shipping_method_id"));
                return section(pg.checkoutFrame(cart, null, null));
            } catch (Failure f) {
                return section(pg.checkoutFrame(cart, null, f.getMessage()));
            }
        }
        return null;
    }

    static JsonObject section(JsonObject section) { return o("section", section); }

    static String suffix(Cart cart) { return cart.buyNow ? "?cart_id=" + cart.id : ""; }

    // ---- cart: Smart Pay and the code entry ----
    /** What the cart frame shows under its subtotal: the installment choice of an eligible cart and the code entry. */
    List<JsonObject> cartExtras(Cart cart, Totals t) {
        List<JsonObject> out = new ArrayList<>();
        if (Store.smartPayEligible(t)) {
            int chosen = Store.installments(cart, t);
            List<JsonObject> items = new ArrayList<>();
            for (int n : new int[]{1, 4}) {
                items.add(o("title_span", n == 1 ? "Pay " + pg.money(t.total) + " today" : n + " interest-free payments of " + pg.money(Store.round(t.total / n)),
                        "value", n, "is_selected", n == chosen ? 1 : 0, "analytics_uri", U + "cart/smartPay/" + n));
            }
            out.add(w("smart_pay_v1", o("band_color", GREEN, "path", "/cart/smart-pay" + suffix(cart),
                    "details_button", o("text_span", "How Smart Pay works", "protocol_uri", alert("Baskets of " + pg.money(Store.SMART_PAY_FROM)
                            + " or more can be paid in 4 interest-free payments, one every 2 weeks. The first is charged when the order ships.")),
                    "radio_group", o("key", "installments", "items", items))));
        }
        String applied = cart.coupon != null && t.discount > 0 ? cart.coupon + " · -" + pg.money(t.discount) : null;
        if (cart.giftCard != null && t.giftCard > 0) applied = (applied == null ? "" : applied + " · ") + "Gift card " + cart.giftCard + " · -" + pg.money(t.giftCard);
        out.add(Pages.drillIn("Promo or gift card code", applied == null ? "Add a code" : applied, null, U + "view/cart/redeem"));
        return out;
    }

    void chooseInstallments(Cart cart, String value) {
        int n = Store.parseInt(String.valueOf(value), "installments");
        if (n != 1 && n != 4) throw new Failure(40, "Choose to pay in full or in 4 payments.", "installments");
        if (n > 1 && !Store.smartPayEligible(s.totals(cart))) throw new Failure(41, "Smart Pay needs a basket of at least " + pg.money(Store.SMART_PAY_FROM) + ".");
        cart.installments = n;
    }

    /** The gift card page with its redeem field sending the code to the cart (no balance path). */
    JsonObject redeemPage() {
        JsonObject page = pg.giftCardPage();
        JsonObject frame = page.getAsJsonObject("gift_card_frame_v1");
        frame.getAsJsonObject("meta").addProperty("title", "Codes");
        JsonObject card = frame.getAsJsonObject("balance").getAsJsonObject("redeem_card");
        card.remove("path");
        card.addProperty("text_span", "Apply a promo or gift card code to your basket");
        card.addProperty("placeholder_text", "Promo or gift card code");
        card.addProperty("button_span", "Apply");
        return page;
    }

    // ---- gift cards: the shop and checkout's redeem section ----
    /** The gift card shop: the card's amounts, delivery date, recipient, sender and note, added to the basket or bought now. */
    JsonObject giftCardShop() {
        Product gc = s.giftCardProduct();
        if (gc == null) throw new Failure(404, "Gift cards are not on sale.");
        List<JsonObject> amounts = new ArrayList<>();
        for (int v : new int[]{25, 50, 100}) amounts.add(o("value", v, "value_span", pg.money(v), "selected_value_span", "✓ " + pg.money(v), "selected", v == 50));
        // the coordinator adds the product's id: the card's variation, at the chosen amount
        JsonObject product = pg.productV2(gc);
        product.addProperty("id", gc.variations.get(0).id);
        long day = 86400000L;
        return Pages.frame("gift_card_frame_v2", "Gift Cards", "gift_card_shop", "view/jump/giftcardshop",
                "image_url", pg.img(gc.images.get(0)), "image_url_alt_text", gc.name, "title_span", gc.name, "body_span", gc.description,
                "details", o("text_span", "Check a gift card balance", "protocol_uri", U + "view/account/giftCard"),
                "choose_amount_span", "Choose an amount", "amounts", amounts,
                "custom_amount", o("title_span", "Or another amount in US dollars", "hint", "5 to 500", "min_amount", 5, "max_amount", 500),
                "delivery", o("date", s.now(), "min_send_date", s.now(), "max_send_date", s.now() + 365 * day, "date_header_span", "Delivery date",
                        "custom_date_span", "Send on {date}"),
                "recipient", o("title_span", "To", "name_hint", "Recipient's name", "email_hint", "Recipient's email"),
                "sender", o("title_span", "From", "name", cu == null ? null : cu.firstname, "name_hint", "Your name"),
                "message", o("title_span", "Note ({remaining_characters} characters left)", "hint", "Add a note", "text_max_chars", 200),
                "product", product, "add_to_basket_button", Pages.button("Add to Basket", null),
                "added_to_basket_modal_spans", o("title_span", gc.name, "price_span", "US${custom_amount}"),
                "buy_now_button", o("button", o("variant", "secondary", "title", "Buy Now"), "protocol_uri", U + "cart/add?is_buy_now=1"));
    }

    /** Checkout's gift card section: a code, or a physical card (its number starts as the seeded cards' do) through the card server. */
    JsonObject giftCardRedeem(Cart cart, Totals t) {
        List<String> prefixes = new ArrayList<>();
        for (Store.GiftCard g : s.giftCards.values()) if (g.code.matches("\\d{16}") && !prefixes.contains(g.code.substring(0, 6))) prefixes.add(g.code.substring(0, 6));
        String path = "/checkout/gift-cards" + suffix(cart);
        JsonObject physical = o("security_prefixes", prefixes, "path", path, "request_body", a(o("key", "profile_type", "value", "giftcard")),
                "cvv_text_entry_field", PaymentPages.textField("PIN", "", true, "generic"),
                "expiration_date_text_entry_field", PaymentPages.textField("Expiration (MMYY)", "", true, "generic"), "motu_exceptions", motuExceptions());
        return w("gift_card_v2", o("title_span", cart.giftCard == null ? "Gift card or promo code" : "Gift card " + cart.giftCard + " · -" + pg.money(t.giftCard),
                "apply_button", o("button", o("variant", "secondary", "title", "Apply", "is_enabled", true), "protocol_uri", U + "checkout/giftCard/apply"),
                "path", path, "gift_card_text_entry_field", PaymentPages.textField("Code", "", false, "generic"), "physical_card_config", physical));
    }

    /** The card server's gift-card refusal codes with the message each shows. */
    static JsonArray motuExceptions() {
        JsonArray out = new JsonArray();
        Store.GIFT_CARD_REFUSALS.forEach((code, message) -> out.add(o("code", String.valueOf(code), "message", message)));
        return out;
    }

    /** Applies a code (a gift card's or a promo code), or the gift card that the card server tokenised for this customer, to the cart. */
    void redeem(Cart cart, String code, String payload) {
        Store.Motu m = payload == null ? null : s.motu.get(payload);
        if (payload != null && (m == null || m.giftCard == null || m.customerId != cu.id)) throw new Failure(20, "The gift card could not be read. Please enter it again.");
        if (m != null) s.motu.remove(payload);
        s.applyCode(cart, m != null ? m.giftCard : code);
    }

    // ---- checkout: shipping methods ----
    JsonObject shippingOptions(Cart cart, Totals t) {
        List<JsonObject> options = new ArrayList<>();
        for (int id = 1; id < METHODS.length; id++) {
            double price = Store.shippingPrice(METHODS[id], t.subtotal);
            options.add(o("title_span", id == 1 ? "Standard" : "Express", "subtitle_span", id == 1 ? "5-8 business days" : "2-3 business days",
                    "cost_span", price == 0 ? "FREE" : pg.money(price), "path", "/checkout/shipping" + suffix(cart),
                    "is_selected", METHODS[id].equals(cart.shipping) ? 1 : 0, "analytics_uri", U + "checkout/shipping/" + METHODS[id],
                    "shipping_method_id", id));
        }
        return w("shipping_options_v1", o("title_span", "Shipping method", "options", options));
    }

    void chooseShipping(Cart cart, String value) {
        int id = Store.parseInt(String.valueOf(value), "shipping_method_id");
        if (id < 1 || id >= METHODS.length) throw new Failure(33, "Choose a shipping method.", "shipping_method_id");
        cart.shipping = METHODS[id];
    }

    // ---- order confirmation ----
    /** The checkout frame's order_confirmation: the new page's Uri, and what the older confirmation screen reads. */
    JsonObject confirmation(Order placed) {
        Totals t = placed.totals;
        String saved = placed.coupon == null ? null : "You saved " + pg.money(t.discount) + " with " + placed.coupon + ".";
        if (t.giftCard > 0) saved = (saved == null ? "" : saved + " ") + "A gift card paid " + pg.money(t.giftCard) + ".";
        JsonObject promo = !placed.issuedGiftCards.isEmpty()
                ? o("text_span", placed.issuedGiftCards.size() + " gift card(s) will be emailed on the chosen date.", "button_text_span", "See Order",
                        "button_color", GREEN, "protocol_uri", U + "view/orders/" + placed.incrementId)
                : o("text_span", "Give " + pg.money(Pages.REFERRAL) + ", get " + pg.money(Pages.REFERRAL) + " when a friend places a first order.", "button_text_span", "Invite Friends",
                        "button_color", GREEN, "protocol_uri", U + "account/invite");
        return o("order", o("increment_id", placed.incrementId,
                        "shipping_window_info_span", "Ships to " + placed.address.city + " in " + ("express".equals(placed.shipping) ? "2-3" : "5-8") + " business days",
                        "shipping_window_info_uri", U + "view/orders/" + placed.incrementId,
                        "free_shipping_until_text_span", t.shipping == 0 ? "This order ships free." : null,
                        "extra_credit_info_span", saved, "extra_credit_info_uri", saved == null ? null : U + "view/orders/" + placed.incrementId),
                "promo", promo, "order_confirmation_frame_v1_uri", U + "view/orderConfirmation/" + placed.incrementId);
    }

    JsonObject confirmationPage(Order o) {
        Totals t = o.totals;
        int count = 0;
        List<JsonObject> thumbs = new ArrayList<>();
        for (OrderLine l : o.lines) {
            count += l.qty;
            thumbs.add(o("image_url", pg.img(l.image), "alt_text", l.name));
        }
        List<JsonObject> items = new ArrayList<>();
        items.add(w("order_confirmation_v1", o("title_span", "Thank you for your order!", "order_number_span", "Order #" + o.incrementId,
                "username_span", (cu.firstname + " " + cu.lastname).trim(), "item_count_span", count + (count == 1 ? " item" : " items"),
                "shipping_address_span", Pages.describe(o.address), "payment_method_span", o.profile == null ? "Gift card" : Pages.describe(o.profile),
                "description_span", "Follow your order in My Orders.", "protocol_uri", U + "view/orders/" + o.incrementId,
                "background_color", WHITE, "products_thumbnails", thumbs, "sms_switch", smsSwitch())));
        String pay = o.installments > 1 ? "<br/>" + o.installments + " payments of " + pg.money(Store.round(t.total / o.installments)) : "";
        items.add(Pages.orderTotal("Total " + pg.money(t.total), "express".equals(o.shipping) ? "Express shipping" : "Standard shipping",
                "Subtotal " + pg.money(t.subtotal) + "<br/>Shipping " + pg.money(t.shipping) + "<br/>Tax " + pg.money(t.tax)
                        + (t.discount > 0 ? "<br/>Discount -" + pg.money(t.discount) : "") + (t.giftCard > 0 ? "<br/>Gift card -" + pg.money(t.giftCard) : "") + pay));
        return Pages.frame("order_confirmation_frame_v1", "Order Placed", "order_confirmation", "view/orderConfirmation/" + o.incrementId,
                "order_id", o.incrementId, "items", items);
    }

    // ---- SMS opt-in ----
    static String phone(String digits) { return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6); }

    JsonObject smsSwitch() { return smsSwitch(false); }

    JsonObject smsSwitch(boolean invalidNumber) {
        String number = cu.smsNumber;
        JsonObject analytics = o("page_name", "sms_opt_in", "page_uri", U + "orderConfirmation/sms/modal", "tags", o());
        JsonObject field = o("title", o("text", "Mobile number"), "entry_field", o("type_ramp", "body_12_book", "text_color", "rich_black",
                "text_format", "phone_number", "enable_clear_button", true, "placeholder_text", "(555) 555-0100"), "is_required", true, "state", "normal");
        JsonObject modal = o("title_span", "Get shipping updates by text", "analytics", analytics, "phone_number_field", field,
                "phone_number_field_config", o("prepopulated_number", number == null ? null : phone(number),
                        "error_message", "Please enter a 10-digit mobile number.", "show_invalid_number_error", invalidNumber),
                "body_span", "Message and data rates may apply. Reply STOP to cancel.", "body_protocol_uri", U + "view/account/customerService",
                "cancel_button", o("text_span", "Cancel", "background_color", WHITE), "confirm_button", o("text_span", "Sign Up", "background_color", GREEN),
                "background_color", WHITE);
        return o("enabled", number != null, "title_span", "Text me shipping updates",
                "edit_number_span", number == null ? null : "Texts go to " + phone(number) + " · Edit",
                "sms_entry_form_modal", modal, "sms_request_payload", o("sms_number", number, "sms_channel", "order_confirmation"),
                "sms_analytics", o("subscribe_uri", U + "orderConfirmation/sms/subscribe", "unsubscribe_uri", U + "orderConfirmation/sms/unsubscribe", "tag_notes", o()));
    }

    /** Records the opt-in (a 10-digit number) or the opt-out on the customer; a bad number comes back flagged on the switch. */
    JsonObject sms(StubServer.Req r, boolean subscribe) {
        if (!subscribe) {
            cu.smsNumber = null;
            return smsSwitch();
        }
        String digits = String.valueOf(r.f("sms_number")).replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith("1")) digits = digits.substring(1);
        if (digits.length() != 10) return smsSwitch(true);
        cu.smsNumber = digits;
        return smsSwitch();
    }
}

// Stand-in for the shop backend (the v3.2 and v5.0 API behind util/EnvironmentHelper.getServerUrl) and
// for the card-tokenising server (network/DortatiaClientMotu, EnvironmentHelper.getMotuServerUrl),
// both served from one JDK HttpServer on 127.0.0.1. Start it with `java ... StubServer [port]` or
// in-process: StubServer s = StubServer.start(0); s.url(); s.reset(); s.stop();
package com.dortatia.stub.server;

import com.dortatia.stub.server.Store.Address;
import com.dortatia.stub.server.Store.Cart;
import com.dortatia.stub.server.Store.Customer;
import com.dortatia.stub.server.Store.Failure;
import com.dortatia.stub.server.Store.Order;
import com.dortatia.stub.server.Store.Prefs;
import com.dortatia.stub.server.Store.Product;
import com.dortatia.stub.server.Store.Profile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dortatia.stub.server.Pages.a;
import static com.dortatia.stub.server.Pages.o;

public final class StubServer {

    private final Store store = new Store();
    private HttpServer http;
    private String url;

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        s.http.start();
        s.url = "http://127.0.0.1:" + s.http.getAddress().getPort();
        return s;
    }

    /** The base URL for the app's alternative_server preference (no trailing slash). */
    public String url() { return url; }

    /** Back to the seeded state: catalog reloaded, sessions, carts, orders and logs dropped. */
    public void reset() { synchronized (store) { store.reset(); } }

    public void stop() { http.stop(0); }

    /** Every request seen since start or reset, as "METHOD /path?query" (path without a trailing slash). */
    public List<String> requests() { synchronized (store) { return new ArrayList<>(store.requests); } }

    /** The bodies posted to a log endpoint, e.g. "/v3.2/log/zip" (no trailing slash). */
    public List<String> logs(String path) {
        List<String> out = new ArrayList<>();
        synchronized (store) { for (String[] l : store.logs) if (l[1].equals(path)) out.add(l[2]); }
        return out;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----
    static final class Req {
        String method, path, rawQuery, body, token, guid;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        com.sun.net.httpserver.Headers headers;
        JsonObject json;
        Customer customer;

        String q(String k) { return query.get(k); }
        /** A form field, else a JSON body member (objects as their JSON text). */
        String f(String k) {
            JsonElement e = form.containsKey(k) || json == null ? null : json.get(k);
            return form.containsKey(k) ? form.get(k) : e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    static final class Reply {
        int code = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        final Map<String, String> headers = new HashMap<>();
    }

    static final class Unauthorized extends RuntimeException { }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
            r.path = URLDecoder.decode(r.path.replace("+", "%2B"), StandardCharsets.UTF_8);
            r.rawQuery = ex.getRequestURI().getRawQuery();
            parseForm(r.rawQuery, r.query);
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("form-urlencoded")) parseForm(r.body, r.form);
            else if (r.body.trim().startsWith("{")) r.json = JsonParser.parseString(r.body).getAsJsonObject();
            r.token = ex.getRequestHeaders().getFirst("zuApi-token");
            r.guid = ex.getRequestHeaders().getFirst("ZUAPI-GUID");
            r.headers = ex.getRequestHeaders();
            synchronized (store) {
                store.requests.add(r.method + " " + r.path + (r.rawQuery == null ? "" : "?" + r.rawQuery));
                r.customer = store.bySession(r.token);
                reply = route(r);
            }
        } catch (Throwable t) {
            reply = json(500, o("status", 0, "error", o("code", 500, "message", String.valueOf(t)), "response", o()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        reply.headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        ex.getResponseBody().write(reply.bytes);
        ex.close();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static Reply json(int code, JsonElement body) {
        Reply r = new Reply();
        r.code = code;
        r.bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private JsonObject envelope(Req r, String token) {
        Prefs p = store.prefs(r.customer, r.guid);
        return o("token", token, "udid", r.guid, "version", "3.2", "locale", p.country, "currency", p.currency);
    }

    Reply ok(Req r, JsonElement response) { return ok(r, response, r.customer == null ? null : r.token); }

    Reply ok(Req r, JsonElement response, String token) {
        return json(200, o("envelope", envelope(r, token), "status", 1, "response", response));
    }

    Reply fail(Req r, int code, String message, List<String> fields) {
        return json(200, o("envelope", envelope(r, r.customer == null ? null : r.token), "status", 0,
                "error", o("code", code, "message", message, "headline", "Sorry", "fields", fields), "response", o()));
    }

    private static Customer need(Req r) {
        if (r.customer == null) throw new Unauthorized();
        return r.customer;
    }

    private Pages pages(Req r) {
        Pages pg = new Pages(store, url, r.customer);
        pg.currency = store.prefs(r.customer, r.guid).currency;
        return pg;
    }

    private static final Pattern NUM = Pattern.compile("\\d+");

    /** Matches the request against METHOD and a path pattern; returns the groups or null. */
    private static String[] at(Req r, String method, String pattern) {
        if (!method.contains(r.method)) return null;
        Matcher m = Pattern.compile(pattern).matcher(r.path);
        if (!m.matches()) return null;
        String[] g = new String[m.groupCount() + 1];
        for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
        return g;
    }

    private Reply route(Req r) throws IOException {
        try {
            Reply app = AppRoutes.route(this, store, r);
            if (app != null) return app;
            Reply shell = new ShellPages(this, store, r).route();
            if (shell != null) return shell;
            Reply catalog = new CatalogPages(this, store, r).route();
            if (catalog != null) return catalog;
            Reply payment = new PaymentPages(store, this, url, pages(r)).route(r);
            if (payment != null) return payment;
            if (r.path.startsWith("/v3.2/")) return v32(r);
            if (r.path.startsWith("/v5.0/")) return v50(r);
            return other(r);
        } catch (Unauthorized u) {
            return json(401, o("status", 0, "error", o("code", 401, "message", "Please sign in."), "response", o()));
        } catch (Failure f) {
            return fail(r, f.code, f.getMessage(), f.fields);
        }
    }

    // ---- v3.2 API ----
    private Reply v32(Req r) {
        String p = r.path.substring(5);
        Pages pg = pages(r);
        Prefs prefs = store.prefs(r.customer, r.guid);
        switch (r.method + " " + p) {
            case "GET /app/config": return ok(r, pg.config(prefs));
            case "POST /app/log": case "POST /log": case "POST /log/image": case "POST /log/share": case "POST /log/notification":
            case "POST /log/zip": case "POST /bug/submit":
                store.log(r.method, r.path, r.body);
                return ok(r, o());
            case "POST /toggle/set": {
                String id = r.f("control_id");
                boolean known = false;
                for (String[] w : Pages.WIDGETS) known |= w[0].equals(id);
                if (!known) throw new Failure(28, "Unknown setting.", "control_id");
                prefs.toggles.put(id, "1".equals(r.f("enabled")) ? 1 : 0);
                return ok(r, pg.config(prefs));
            }
            case "POST /currency/set": {
                String c = String.valueOf(r.f("currency_code")).toUpperCase(Locale.US);
                if (!ShellPages.offered(prefs.country).contains(c)) throw new Failure(29, "This currency is not offered.", "currency_code");
                prefs.currency = c;
                return ok(r, pg.config(prefs));
            }
            case "POST /country/set": {
                String c = String.valueOf(r.f("country_code")).toUpperCase(Locale.US);
                for (String[] k : Pages.COUNTRIES) if (k[0].equals(c)) { prefs.country = c; prefs.currency = k[2]; return ok(r, pg.config(prefs)); }
                throw new Failure(30, "We don't ship to this country yet.", "country_code");
            }
            case "GET /cart/count": return ok(r, o("cart", o("count", r.customer == null ? 0 : countOf(store.cart(r.customer)))));
            case "GET /customer/validate":
                if (r.customer == null) throw new Failure(1401, "Not signed in.");
                return ok(r, o("customer", pg.customer(r.customer)));
            case "POST /customer/login": case "POST /customer/create": {
                Customer c = p.endsWith("login") ? store.login(r.f("email"), r.f("password")) : store.signUp(r.f("email"), r.f("password"));
                if (p.endsWith("create")) { c.prefs.country = prefs.country; c.prefs.currency = prefs.currency; }
                // the GDPR form's consent is recorded; the plain form's 0 leaves a recorded consent as it is
                if ("1".equals(r.f("signup_gdpr"))) c.gdpr = 1;
                r.customer = c;
                return ok(r, o("customer", new Pages(store, url, c).customer(c)), store.newSession(c));
            }
            case "POST /customer/forgot_password":
                if (store.byEmail(r.f("email")) == null) throw new Failure(32, "We could not find an account with this email.", "email");
                store.log(r.method, r.path, r.f("email"));
                return ok(r, o());
            case "POST /customer/logout":
                if (r.token != null) store.sessions.remove(r.token);
                r.customer = null;
                return ok(r, o());
        }
        Customer c = need(r);
        switch (r.method + " " + p) {
            case "GET /customer/get": return ok(r, o("customer", pg.customer(c)));
            case "POST /customer/update":
                if (r.f("signup_gdpr") != null) c.gdpr = Store.parseInt(r.f("signup_gdpr"), "signup_gdpr");
                if (r.f("affiliate_toggle_state") != null) c.affiliate = Store.parseInt(r.f("affiliate_toggle_state"), "affiliate_toggle_state");
                if (r.f("impact_id") != null) c.impactId = r.f("impact_id").trim();
                return ok(r, o("customer", pg.customer(c)));
            case "GET /customer/mobiletoken":
                c.mobileToken = "mt-" + store.id();
                return ok(r, o("mobiletoken", c.mobileToken));
            case "POST /customer/notify": {
                int id = Store.parseInt(r.f("product_id"), "product_id");
                if (!store.products.containsKey(id) && !store.byVariation.containsKey(id)) throw new Failure(404, "This product is no longer available.");
                c.notifyMe.add(id);
                return ok(r, o());
            }
            case "GET /favorite/myFavorites": return ok(r, pg.favorites());
            case "GET /cart/get": return ok(r, pg.cartResponse(store.cart(c)));
            case "POST /cart/add": {
                Cart cart = store.cart(c);
                if ("1".equals(r.q("is_buy_now")) || "true".equals(r.q("is_buy_now"))) {
                    cart = new Cart();
                    cart.id = "bn" + store.id(); cart.customerId = c.id; cart.buyNow = true;
                    store.add(cart, r.f("product_id"), r.f("event_id"), qty(r), r.f("custom_options"));
                    store.carts.put(cart.id, cart);
                } else {
                    store.add(cart, r.f("product_id"), r.f("event_id"), qty(r), r.f("custom_options"));
                }
                return ok(r, pg.cartResponse(cart));
            }
            case "POST /cart/update": {
                Cart cart = store.cart(c);
                store.setQuantity(cart, lineId(r.f("cart_item_id")), Store.parseInt(r.f("quantity"), "quantity"));
                return ok(r, pg.cartResponse(cart));
            }
            case "POST /cart/remove": {
                Cart cart = store.cart(c);
                store.remove(cart, lineId(r.f("cart_item_id")));
                return ok(r, pg.cartResponse(cart));
            }
            case "POST /cart/add_coupon": {
                Cart cart = store.cart(c, r.q("cart_id"));
                store.applyCode(cart, r.f("coupon"));
                return ok(r, pg.cartResponse(cart));
            }
            case "POST /shipping/address": {
                Cart cart = store.cart(c, r.q("cart_id"));
                if (store.address(c, r.f("address_id")) == null) throw new Failure(404, "This address no longer exists.", "address_id");
                cart.addressId = r.f("address_id");
                JsonObject reply = pg.cartResponse(cart);
                reply.add("config", pg.config(prefs).get("config"));
                return ok(r, reply);
            }
            case "POST /shipping/set": {
                Cart cart = store.cart(c, r.q("cart_id"));
                String m = String.valueOf(r.f("method"));
                if (!m.equals("standard") && !m.equals("express")) throw new Failure(33, "Choose a shipping method.", "method");
                cart.shipping = m;
                return ok(r, pg.cartResponse(cart));
            }
            case "POST /payment/set": {
                Cart cart = store.cart(c, r.q("cart_id"));
                Profile pr = store.profile(c, String.valueOf(r.f("profile_id")));
                if (pr == null) throw new Failure(404, "This payment method no longer exists.", "profile_id");
                if ("1".equals(r.f("default"))) { c.profiles.remove(pr); c.profiles.add(pr); }
                cart.profileId = pr.id;
                return ok(r, pg.cartResponse(cart));
            }
            case "GET /payment/all": case "POST /payment/all": {
                Order o = r.f("increment_id") == null ? null : store.order(c, r.f("increment_id"));
                Profile chosen = o != null ? o.profile : store.payWith(c, store.cart(c));
                List<JsonObject> list = new ArrayList<>();
                for (Profile pr : c.profiles) list.add(Pages.profile(pr, chosen != null && pr.id.equals(chosen.id)));
                return ok(r, o("profiles", list, "is_delinquent", 0, "disallowed_payment_types", a(), "should_use_new_form", false));
            }
            case "POST /payment/remove": {
                Profile pr = store.profile(c, String.valueOf(r.f("profile_id")));
                if (pr == null) throw new Failure(404, "This payment method no longer exists.", "profile_id");
                c.profiles.remove(pr);
                for (Cart k : store.carts.values()) if (pr.id.equals(k.profileId)) k.profileId = null;
                return ok(r, o());
            }
            case "GET /payment/motuToken": return ok(r, o("motu_request_auth", store.motuAuth(c)));
            case "POST /payment/motu": {
                Cart cart = store.cart(c, r.q("cart_id"));
                Profile pr = store.addCard(c, r.f("motu_encrypted_payload"), r.f("nickname"));
                if ("1".equals(r.f("default")) || cart.profileId == null) cart.profileId = pr.id;
                return ok(r, pg.cartResponse(cart));
            }
            case "POST /payment/add": {
                JsonObject props = r.json != null && r.json.has("processor_properties") && r.json.get("processor_properties").isJsonObject()
                        ? r.json.getAsJsonObject("processor_properties") : new JsonObject();
                Profile pr = new PaymentPages(store, this, url, pg).addWallet(c, props, r.f("processor_id"));
                store.cart(c, r.q("cart_id")).profileId = pr.id;
                return ok(r, o("profile_id", pr.id));
            }
            case "POST /payment/changeOrder": {
                Order o = store.order(c, r.f("increment_id"));
                Profile pr = store.profile(c, String.valueOf(r.f("payment_id")));
                if (pr == null) throw new Failure(404, "This payment method no longer exists.", "payment_id");
                o.profile = Store.copy(pr, Profile.class);
                return ok(r, o("headline", "Payment updated", "message", "Order #" + o.incrementId + " will be charged to " + Pages.describe(pr) + "."));
            }
            case "POST /address/changeOrder": {
                Order o = store.order(c, r.f("increment_id"));
                Address a = store.address(c, String.valueOf(r.f("address_id")));
                if (a == null) throw new Failure(404, "This address no longer exists.", "address_id");
                o.address = Store.copy(a, Address.class);
                return ok(r, o());
            }
            case "GET /address/all": case "POST /address/all": {
                Order o = r.f("increment_id") == null ? null : store.order(c, r.f("increment_id"));
                Address chosen = o != null ? o.address : store.shipTo(c, store.cart(c));
                List<JsonObject> list = new ArrayList<>();
                for (Address a : c.addresses) list.add(Pages.addedAddress(a, chosen != null && a.id.equals(chosen.id)));
                return ok(r, o("addresses", list, "should_use_new_form", false));
            }
            case "POST /address/add": case "POST /address/update": {
                boolean edit = p.endsWith("update");
                Address in = addressFrom(r, edit);
                Address a = store.saveAddress(c, edit ? r.f("address_id") : null, in, "1".equals(r.f("default")) || "true".equals(r.f("default")));
                if (!edit && r.f("increment_id") != null && !r.f("increment_id").isEmpty()) store.order(c, r.f("increment_id")).address = Store.copy(a, Address.class);
                return ok(r, o("address", Pages.addedAddress(a, true)));
            }
            case "POST /address/remove": {
                Address a = store.address(c, String.valueOf(r.f("address_id")));
                if (a == null) throw new Failure(404, "This address no longer exists.", "address_id");
                c.addresses.remove(a);
                if (a.isDefault && !c.addresses.isEmpty()) c.addresses.get(0).isDefault = true;
                for (Cart k : store.carts.values()) if (a.id.equals(k.addressId)) k.addressId = null;
                return ok(r, o());
            }
            case "POST /address/verify": return ok(r, o("address_response", PaymentPages.addressResponse(addressFrom(r, false))));
            case "POST /invite/submitEmails": {
                int sent = 0;
                if (r.json != null && r.json.has("addresses")) for (JsonElement e : r.json.getAsJsonArray("addresses")) {
                    String email = e.getAsString().trim();
                    if (email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !c.invited.contains(email)) { c.invited.add(email); sent++; }
                }
                if (sent == 0) throw new Failure(35, "Please enter at least one new, valid email address.", "addresses");
                return ok(r, o("send", sent, "message", sent == 1 ? "Your invitation is on its way." : sent + " invitations are on their way."));
            }
        }
        return notFound(r);
    }

    private static int qty(Req r) { return r.f("quantity") == null ? 1 : Store.parseInt(r.f("quantity"), "quantity"); }

    private static long lineId(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Failure(400, "Invalid cart_item_id.", "cart_item_id");
        }
    }

    private int countOf(Cart cart) {
        Store.Totals t = store.totals(cart);
        return t.count + t.countUnsaleable;
    }

    /** AddAddressRequest / AddressVerificationRequest (firstname…) or EditAddressRequest (first_name…). */
    private static Address addressFrom(Req r, boolean edit) {
        Address a = new Address();
        a.firstname = r.f(edit ? "first_name" : "firstname"); a.lastname = r.f(edit ? "last_name" : "lastname");
        a.street = r.f("street"); a.street2 = r.f("street2"); a.city = r.f("city"); a.region = r.f("region");
        a.postcode = r.f("postcode"); a.country = r.f("country") == null ? "US" : r.f("country"); a.telephone = r.f("telephone");
        return a;
    }

    // ---- v5.0 API: pages, requestAndUpdate actions, favorites ----
    private Reply v50(Req r) {
        String p = r.path.substring(5);
        Pages pg = pages(r);
        String[] g;
        if ("GET".equals(r.method)) {
            if ((g = at(r, "GET", "/v5.0/view/(newToday|lastChance|upcoming)")) != null) return ok(r, section(pg.home(g[1])));
            if (p.equals("/view/browse")) return ok(r, section(pg.browse()));
            if (p.equals("/view/shopByBrand")) return ok(r, section(pg.shopByBrand()));
            if ((g = at(r, "GET", "/v5.0/view/category/([\\w-]+)")) != null) return ok(r, section(pg.category(g[1], r.q("filters"), CatalogPages.sortQuery(r))));
            if ((g = at(r, "GET", "/v5.0/view/brand/(\\d+)")) != null) return ok(r, section(pg.brand(Integer.parseInt(g[1]))));
            if ((g = at(r, "GET", "/v5.0/view/event/(\\d+)")) != null) return ok(r, section(pg.event(Integer.parseInt(g[1]), r.q("filters"), CatalogPages.sortQuery(r))));
            if ((g = at(r, "GET", "/v5.0/view/product/(\\d+)")) != null) return ok(r, section(pg.product(Integer.parseInt(g[1]))));
            if ((g = at(r, "GET", "/v5.0/view/product/(\\d+)/reviews")) != null) return ok(r, section(pg.reviews(Integer.parseInt(g[1]))));
            if (p.equals("/view/search")) return ok(r, section(pg.search()));
            if (p.equals("/view/search/results") || p.equals("/search/results")) return ok(r, section(pg.searchResults(term(r))));
            if (p.equals("/search/suggestions")) return ok(r, section(pg.suggestions(term(r))));
            if (p.equals("/view/account/giftCard")) return ok(r, section(pg.giftCardPage()));
            if (p.equals("/view/account/country")) return ok(r, section(pg.countryPage(store.prefs(r.customer, r.guid))));
            if (p.equals("/view/account/customerService")) return ok(r, section(pg.customerService()));
            if ((g = at(r, "GET", "/v5.0/giftcard/balance/([^/]+)")) != null) return ok(r, pg.giftCardBalance(g[1]));
            if ((g = at(r, "GET", "/v5.0/product/(\\d+)/requirements")) != null) {
                int id = Integer.parseInt(g[1]);
                Product pr = store.byVariation.containsKey(id) ? store.byVariation.get(id) : store.product(id);
                JsonObject req = pg.requirements(pr);
                // one orderable variation: the app adds it as it is, without the product page
                if (store.byVariation.containsKey(id) && store.variations.get(id).stock > 0 && store.isLive(store.event(pr.eventId))) req.remove("protocol_uri");
                return ok(r, o("product_requirements", req));
            }
        }
        JsonObject cartPage = new CartPages(store, pg).route(r);
        if (cartPage != null) return ok(r, cartPage);
        if ("GET".equals(r.method) && !p.matches("/view/(cart|checkout|orders)(/.*)?|/affiliatelink")) return notFound(r);
        Customer c = need(r);
        if ("GET".equals(r.method)) {
            if (p.equals("/view/cart") || p.equals("/view/cart/wishlist")) return ok(r, section(pg.cartFrame(store.cart(c, r.q("cart_id")), p.endsWith("wishlist"), null)));
            if (p.equals("/view/checkout")) return ok(r, section(pg.checkoutFrame(store.cart(c, r.q("cart_id")), null, null)));
            if (p.equals("/view/orders")) return ok(r, section(pg.ordersPage(r.q("status"))));
            if ((g = at(r, "GET", "/v5.0/view/orders/(\\d+)")) != null) return ok(r, section(pg.orderDetails(store.order(c, g[1]))));
            if ((g = at(r, "GET", "/v5.0/view/orders/(\\d+)/items/(\\d+)")) != null) {
                Order o = store.order(c, g[1]);
                return ok(r, section(pg.orderItem(o, store.orderLine(o, Long.parseLong(g[2])))));
            }
            if (p.equals("/affiliatelink")) {
                String link = String.valueOf(r.q("url"));
                String tag = c.impactId != null && !c.impactId.isEmpty() ? c.impactId : c.incrementId;
                return ok(r, o("url", link + (link.contains("?") ? "&" : "?") + "aff=" + Pages.enc(tag)));
            }
            return notFound(r);
        }
        if ((g = at(r, "POST", "/v5.0/(product|event|brand)/(\\d+)/(love|unlove)")) != null
                || (g = at(r, "POST", "/v5.0/(event)/(favorite|unfavorite)/(\\d+)")) != null) {
            boolean on = g[3].equals("love") || g[2].equals("favorite");
            int id = Integer.parseInt(NUM.matcher(g[2]).matches() ? g[2] : g[3]);
            java.util.Set<Integer> set = g[1].equals("product") ? c.lovedProducts : g[1].equals("event") ? c.lovedEvents : c.lovedBrands;
            if (!(g[1].equals("product") ? store.products : g[1].equals("event") ? store.events : store.brands).containsKey(id)) throw new Failure(404, "Not found.");
            if (on) set.add(id); else set.remove(id);
            return ok(r, o());
        }
        if ((g = at(r, "POST", "/v5.0/event/(\\d+)/(remind|unremind)")) != null) {
            int id = Integer.parseInt(g[1]);
            // a refusal is an HTTP error: the app's reminder call reads only that as failed; an event that has started by the
            // request's date (the admin date's, else now) is refused
            if (store.events.get(id) == null || store.events.get(id).start <= ShellPages.requestTime(r, store)) return json(409, o("status", 0, "error", o("code", 36, "message", "This event can't be reminded of: it has started or is gone."), "response", o()));
            if (g[2].equals("remind")) c.reminders.add(id); else c.reminders.remove(id);
            return ok(r, o());
        }
        if (at(r, "POST", "/v5.0/orders") != null) {
            Cart cart = store.cart(c, r.q("cart_id"));
            try {
                Order o = store.placeOrder(c, cart);
                return ok(r, section(pg.checkoutFrame(cart, o, null)));
            } catch (Failure f) {
                return ok(r, section(pg.checkoutFrame(cart, null, f.getMessage())));
            }
        }
        if ((g = at(r, "POST", "/v5.0/orders/(\\d+)")) != null) return ok(r, section(pg.orderDetails(store.order(c, g[1]))));
        if ((g = at(r, "DELETE", "/v5.0/orders/(\\d+)/items/(\\d+)")) != null) {
            Order o = store.order(c, g[1]);
            Store.OrderLine l = store.orderLine(o, Long.parseLong(g[2]));
            if (r.q("reason") == null || r.q("reason").isEmpty()) throw new Failure(37, "Please choose a reason.", "reason");
            store.cancel(o, l.id, r.q("reason"));
            return ok(r, section(pg.orderItem(o, l)));
        }
        if (p.startsWith("/cart/")) return cartAction(r, c, pg, p);
        return notFound(r);
    }

    /** requestAndUpdate actions of the cart frame; a refused action comes back as the frame plus an alert. */
    private Reply cartAction(Req r, Customer c, Pages pg, String p) {
        Cart cart = store.cart(c, r.q("cart_id"));
        String[] g;
        boolean saved = false;
        try {
            if ((g = at(r, "DELETE", "/v5.0/cart/items/(\\d+)")) != null) {
                saved = store.line(cart, Long.parseLong(g[1])).saved;
                store.remove(cart, Long.parseLong(g[1]));
            } else if ((g = at(r, "PATCH", "/v5.0/cart/items/(\\d+)")) != null) {
                store.setQuantity(cart, Long.parseLong(g[1]), Store.parseInt(r.f("quantity"), "quantity"));
            } else if ((g = at(r, "PATCH", "/v5.0/cart/items/(\\d+)/variation")) != null) {
                saved = store.line(cart, Long.parseLong(g[1])).saved;
                store.changeVariation(cart, Long.parseLong(g[1]), r.f("product_id") == null ? 0 : Store.parseInt(r.f("product_id"), "product_id"));
            } else if (at(r, "POST", "/v5.0/cart/saved") != null) {
                store.saveForLater(cart, lineId(r.f("cart_item_id")));
            } else if ((g = at(r, "POST", "/v5.0/cart/saved/(\\d+)/move")) != null) {
                saved = true;
                store.moveToCart(cart, Long.parseLong(g[1]), r.f("product_id") == null ? 0 : Store.parseInt(r.f("product_id"), "product_id"));
            } else {
                return notFound(r);
            }
            return ok(r, section(pg.cartFrame(cart, saved, null)));
        } catch (Failure f) {
            return ok(r, section(pg.cartFrame(cart, saved, f.getMessage())));
        }
    }

    private static String term(Req r) { return r.q("searchTerm") != null ? r.q("searchTerm") : r.q("term") != null ? r.q("term") : ""; }

    private static JsonObject section(JsonObject section) { return o("section", section); }

    private Reply notFound(Req r) {
        return json(404, o("status", 0, "error", o("code", 404, "message", "No such endpoint: " + r.method + " " + r.path), "response", o()));
    }

    // ---- card-tokenising server (Motu) and placeholder images ----
    private Reply other(Req r) throws IOException {
        String[] g;
        if ((g = at(r, "GET", "/img/([\\w-]+)\\.png")) != null) {
            int h = g[1].hashCode();
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            Reply reply = new Reply();
            reply.bytes = out.toByteArray();
            reply.type = "image/png";
            return reply;
        }
        if (!"POST".equals(r.method)) return notFound(r);
        try {
            switch (r.path) {
                case "/creditCard/newProfile": case "/creditCard/newProfilewithVerification":
                    return motu("success", null, store.tokenizeCard(r.f("motu_auth"), r.f("cc_number"), r.f("cc_cvv"), r.f("cc_exp_month"), r.f("cc_exp_year")));
                case "/giftCard/newProfile":
                    try {
                        return motu("success", null, store.tokenizeGiftCard(r.f("motu_auth"), r.f("cc_number"), r.f("cc_cvv")));
                    } catch (Failure f) {
                        // a gift card's refusal is a code, which the page's motu_exceptions turn into its message
                        return motu("error", String.valueOf(f.code), null);
                    }
                default:
                    return notFound(r);
            }
        } catch (Failure f) {
            return motu("error", f.getMessage(), null);
        }
    }

    private static Reply motu(String status, String message, String payload) {
        return json(200, o("status", status, "message", message, "payload", payload));
    }
}

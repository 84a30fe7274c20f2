// Stand-in for the shop backend's browse, product and order extras: the parts that the app's tiles, product
// page, orders page and web returns read (smart-cart corner actions, the affiliate link section, the orders
// filter, the web return form), computed from the Store's state at request time. StubServer.route asks
// this class first; a null reply hands the request on to the other routes.
package com.dortatia.stub.server;

import com.dortatia.stub.server.Store.Event;
import com.dortatia.stub.server.Store.Order;
import com.dortatia.stub.server.Store.OrderLine;
import com.dortatia.stub.server.Store.Product;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dortatia.stub.server.Pages.U;
import static com.dortatia.stub.server.Pages.a;
import static com.dortatia.stub.server.Pages.o;
import static com.dortatia.stub.server.Pages.w;

class CatalogPages {

    final StubServer server;
    final Store s;
    final StubServer.Req r;
    final Pages pg;

    CatalogPages(StubServer server, Store s, StubServer.Req r) {
        this.server = server;
        this.s = s;
        this.r = r;
        this.pg = new Pages(s, server.url(), r.customer);
    }

    /** The reply for the requests this class serves, else null. */
    StubServer.Reply route() {
        Matcher m;
        if ((m = match("/returns/(\\d+)/(\\d+)")) != null) return returnForm(m.group(1), Long.parseLong(m.group(2)));
        if ("GET".equals(r.method) && r.path.equals("/v5.0/view/sample")) return page(sample());
        return null;
    }

    private StubServer.Reply page(JsonObject section) { return server.ok(r, o("section", section)); }

    private Matcher match(String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(r.path);
        return m.matches() ? m : null;
    }

    // ---- tiles and product page ----
    /** The quick-add corner of a product tile: the requirements of the product in its event, while it can be ordered. */
    static JsonObject smartCart(Store s, Product p) {
        Event e = s.events.get(p.eventId);
        if (!s.inStock(p) || !s.isLive(e) || p.giftCard) return null;
        return o("smart_cart", o("style_id", String.valueOf(p.styleId), "event_id", String.valueOf(p.eventId),
                "brand_name_span", s.brands.get(p.brandId).name, "product_name_span", p.name,
                "requirements_path", "/product/" + p.styleId + "/requirements?eventId=" + p.eventId));
    }

    /** Copies the signed-in customer's affiliate link of the shop page at webUrl (GET /affiliatelink). */
    static JsonObject affiliate(String webUrl, int eventId, Integer styleId) {
        return w("affiliate_v1", o("title_span", "Copy your affiliate link", "loading_span", "Getting your link…", "url", webUrl,
                "horizontal_alignment", "center", "event_id", eventId, "style_id", styleId,
                "success_modal", o("title_span", "Affiliate link copied", "background_color", Pages.GREEN),
                "failure_modal", o("title_span", "Could not get your affiliate link", "background_color", "#B00020")));
    }

    // ---- admin ----
    /** The admin panel's sample page: one of each kind of section the shop's pages use, filled from the catalog. */
    JsonObject sample() {
        if (r.customer == null || r.customer.isAdmin != 1) throw new Store.Failure(403, "Sample sections are for admins.");
        java.util.List<Event> live = new java.util.ArrayList<>();
        for (Event e : s.events.values()) if (s.isLive(e)) live.add(e);
        Event e = live.get(0);
        java.util.List<Product> products = new java.util.ArrayList<>();
        for (int id : e.productIds) products.add(s.products.get(id));
        return Pages.oneCol("Sample Sections", "sample", "view/sample", java.util.List.of(
                Pages.header("Sample sections", live.size() + " live events, " + s.products.size() + " products"),
                pg.eventHeader(e), Pages.descriplet("descriplet_v1", e.description, Pages.eventUri(e)),
                Pages.drillIn("drill_in_v1", e.name, null, Pages.eventUri(e)), Pages.buttonPanel("button_v1", Pages.eventUri(e)),
                pg.eventsGrid(live), pg.productsGrid(products)));
    }

    // ---- orders ----
    static String orderStatus(Order o) { return o.lines.stream().allMatch(l -> l.cancelled) ? "cancelled" : "processing"; }

    /** The filter row of the orders page; its options re-request the page with status=…, the chosen one checked. */
    static JsonObject orderFilter(String status) {
        String chosen = status == null ? "" : status.toLowerCase(java.util.Locale.US);
        JsonObject analytics = o("page_name", "orders_filter", "page_uri", U + "view/orders/filter", "tags", o());
        return w("order_filter_v1", o("title_span", chosen.isEmpty() ? "Filter orders" : "Filter: " + Pages.title(chosen),
                "protocol_uri", U + "view/orders/filter", "background_color", Pages.WHITE,
                "filter_modal", o("filter_groups", a(o("header_title_span", "Status", "filter_options", a(
                                o("title_span", "Processing", "query", "status=processing", "is_selected", chosen.equals("processing") ? 1 : 0),
                                o("title_span", "Cancelled", "query", "status=cancelled", "is_selected", chosen.equals("cancelled") ? 1 : 0)))),
                        "apply_button", Pages.button("Apply", U + "mapi-request/order_main_page_frame_v1?path=/view/orders"),
                        "cancel_button", Pages.button("Cancel", U + "back"), "analytics", analytics, "meta", o("title", "Filter orders"))));
    }

    /** The web return form of one order item (opened in the app's web view); posting it records the return. */
    private StubServer.Reply returnForm(String orderId, long lineId) {
        Store.Customer c = r.customer != null ? r.customer : s.byMobileToken(r.q("mobile_token"));
        String body;
        try {
            if (c == null) throw new Store.Failure(401, "Please sign in to start a return.");
            Order o = s.order(c, orderId);
            OrderLine l = s.orderLine(o, lineId);
            if ("POST".equals(r.method)) s.startReturn(l, r.form.get("reason"));
            body = l.returnReason != null ? "<p>Your return of " + l.name + " (order #" + o.incrementId + ") is started: " + l.returnReason + ".</p>"
                    : l.cancelled ? "<p>" + l.name + " was cancelled; there is nothing to return.</p>"
                    : "<h1>Return " + l.name + "</h1><form method=\"post\"><select name=\"reason\"><option>Too small</option><option>Too large</option>"
                    + "<option>Not as described</option></select><button>Start Return</button></form>";
        } catch (Store.Failure f) {
            body = "<p>" + f.getMessage() + "</p>";
        }
        StubServer.Reply reply = new StubServer.Reply();
        reply.type = "text/html; charset=utf-8";
        reply.bytes = ("<!doctype html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return reply;
    }
}

// Stand-in for the shop backend's browse, product, order and admin extras: the parts that the app's tiles, filter
// bar, personalisation workspace, orders page, web returns and admin samples read (smart-cart corners, the filter bar
// and its refine/count answers, the customize page with its preview, convert and upload answers, the affiliate row,
// the orders filter, the web return form, the sample page), computed from the Store's state at request time.
// StubServer.route asks this class after AppRoutes and ShellPages; a null reply hands the request on to the other routes.
package com.dortatia.stub.server;

import com.dortatia.stub.server.Store.Event;
import com.dortatia.stub.server.Store.Order;
import com.dortatia.stub.server.Store.OrderLine;
import com.dortatia.stub.server.Store.Product;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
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
        if ("GET".equals(r.method) && (m = match("/v5.0(/view/(?:event|category)/[\\w-]+)/filter(/count)?")) != null) {
            String listPath = m.group(1);
            List<Product> all = listPath.startsWith("/view/event/") ? s.event(Integer.parseInt(listPath.substring(12))).productIds.stream().map(s.products::get).collect(Collectors.toList())
                    : categoryProducts(s, listPath.substring(15));
            String sort = sortQuery(r);
            if (m.group(2) != null) {
                int n = refine(s, all, r.q("filters"), sort).size();
                return server.ok(r, o("results_span", "<b>" + n + "</b> results", "results_text", n + " results"));
            }
            return server.ok(r, filterBar(pg, listPath, all, r.q("filters"), sort).getAsJsonObject("filter_bar_v1"));
        }
        if ("GET".equals(r.method) && (m = match("/v5.0/view/product/(\\d+)/customize")) != null) return page(customize(customizable(m.group(1))));
        if ("POST".equals(r.method) && (m = match("/v5.0/product/(\\d+)/customize/preview")) != null) {
            return server.ok(r, o("preview_images", previews(customizable(m.group(1)), JsonParser.parseString(String.valueOf(r.form.get("config"))).getAsJsonArray())));
        }
        if ("POST".equals(r.method) && (m = match("/v5.0/vendor/([\\w-]+)/preview/convert")) != null) {
            List<JsonObject> converted = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(String.valueOf(r.form.get("vendorResponses"))).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                converted.add(o("conversion_id", c.get("conversion_id").getAsString(), "images", a(image("thumb-" + m.group(1) + "-" + c.get("config").getAsString()))));
            }
            return server.ok(r, o("converted_images", converted));
        }
        if ("POST".equals(r.method) && (m = match("/vendor/([\\w-]+)/upload")) != null) {
            // the vendor keeps the picture and answers the reference the app sends back as the image's payload
            s.log(r.method, r.path, r.body);
            StubServer.Reply reply = new StubServer.Reply();
            reply.type = "text/plain; charset=utf-8";
            reply.bytes = (m.group(1) + "-" + Integer.toHexString(java.util.Arrays.hashCode(r.body.getBytes(StandardCharsets.ISO_8859_1)))).getBytes(StandardCharsets.UTF_8);
            return reply;
        }
        return null;
    }

    // ---- personalisation ----
    private Product customizable(String styleId) {
        Product p = s.product(Integer.parseInt(styleId));
        if (p.customize == null) throw new Store.Failure(404, "This product can't be personalised.");
        return p;
    }

    private JsonObject image(String name) {
        return o("url", pg.img(name.replaceAll("[^\\w-]", "_")), "aspect_x", 1, "aspect_y", 1);
    }

    /** The personalisation workspace: the product's steps from the catalog, its preview and the vendor's upload address (host/path, no scheme, as the app reads it). */
    JsonObject customize(Product p) {
        String vendor = p.customize.get("vendor_id").getAsString();
        String path = "view/product/" + p.styleId + "/customize";
        JsonObject body = o("config", o("product_id", String.valueOf(p.variations.get(0).id), "active_event_id", String.valueOf(p.eventId)),
                "product", pg.productV2(p), "steps", p.customize.get("steps").deepCopy(),
                "review", o("name", p.name, "description", p.description, "price_span", pg.money(p.price), "legal_span", "Personalised items can't be returned."),
                "upload", o("uri", java.net.URI.create(server.url()).getAuthority() + "/vendor/" + vendor + "/upload", "vendor_id", vendor, "vendor_params", a(o("name", "product", "value", String.valueOf(p.styleId))),
                        "headers", a(), "client_params", o("image_upload", "image")),
                "preview_images", a(o("label", p.name, "images", a(image(p.images.get(0))))), "position", 0);
        body.addProperty("section_id", "customize");
        body.add("meta", o("title", "Personalise", "source", "stub"));
        body.add("analytics", o("page_name", "customize", "page_uri", U + path, "tags", o()));
        return o("product_workspace_frame_v1", body);
    }

    /** One preview per filled-in step ({name, value, id, type} from the app), drawn from what was entered. */
    List<JsonObject> previews(Product p, JsonArray config) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : config) {
            JsonObject c = e.getAsJsonObject();
            String value = c.has("value") && !c.get("value").isJsonNull() ? c.get("value").getAsString() : "";
            if (value.isEmpty()) continue;
            String name = c.has("name") ? c.get("name").getAsString() : "";
            out.add(o("label", "image".equals(c.has("type") ? c.get("type").getAsString() : "") ? name : name + ": " + value,
                    "images", a(image("preview-" + p.styleId + "-" + Integer.toHexString(value.hashCode())))));
        }
        if (out.isEmpty()) out.add(o("label", p.name, "images", a(image(p.images.get(0)))));
        return out;
    }

    /** The sort the app sends: the filter bar's sort={"sort":…} or the filter sections' sorts=[{"sort":…}]. */
    static String sortQuery(StubServer.Req r) { return r.q("sort") != null ? r.q("sort") : r.q("sorts"); }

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

    // ---- filters and sorts of product lists ----
    static final String[][] PRICES = {{"0-20", "Under $20"}, {"20-40", "$20 to $40"}, {"40-", "$40 and up"}};
    static final String[][] SORTS = {{"price_asc", "Price: low to high"}, {"price_desc", "Price: high to low"}, {"discount", "Biggest discount"}};

    static List<Product> categoryProducts(Store s, String category) {
        List<Product> out = new ArrayList<>();
        for (Event e : s.events.values()) if (e.category.equals(category) && s.isLive(e)) for (int id : e.productIds) out.add(s.products.get(id));
        return out;
    }

    /** The values chosen for one filter type in filters=[{"type":["v",…]} or {"type":"v"},…]. */
    static Set<String> chosen(String filters, String type) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement parsed = filters == null || filters.isEmpty() ? new JsonArray() : JsonParser.parseString(filters);
        for (JsonElement f : parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray()) {
            JsonElement v = f.isJsonObject() ? f.getAsJsonObject().get(type) : null;
            if (v != null && v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) out.add(x.getAsString());
            else if (v != null) out.add(v.getAsString());
        }
        return out;
    }

    static String chosenSort(String sort) {
        JsonElement parsed = sort == null || sort.isEmpty() ? new JsonObject() : JsonParser.parseString(sort);
        JsonObject o = parsed.isJsonArray() ? parsed.getAsJsonArray().size() == 0 ? new JsonObject() : parsed.getAsJsonArray().get(0).getAsJsonObject() : parsed.getAsJsonObject();
        return o.has("sort") ? o.get("sort").getAsString() : "";
    }

    static boolean hasSize(Product p, String size) { return p.variations.stream().anyMatch(v -> v.label.equals(size) && v.stock > 0); }

    static boolean inPrice(Product p, String range) {
        String[] b = range.split("-", -1);
        return p.price >= Double.parseDouble(b[0]) && (b[1].isEmpty() || p.price < Double.parseDouble(b[1]));
    }

    /** The products that match every chosen filter (a size in stock, a price range, in stock only), in the chosen order. */
    static List<Product> refine(Store s, List<Product> all, String filters, String sort) {
        Set<String> sizes = chosen(filters, "size"), prices = chosen(filters, "price");
        boolean inStock = chosen(filters, "in_stock").contains("1");
        List<Product> out = new ArrayList<>();
        for (Product p : all) {
            if (!sizes.isEmpty() && sizes.stream().noneMatch(z -> hasSize(p, z))) continue;
            if (!prices.isEmpty() && prices.stream().noneMatch(z -> inPrice(p, z))) continue;
            if (inStock && !s.inStock(p)) continue;
            out.add(p);
        }
        switch (chosenSort(sort)) {
            case "price_asc": out.sort(Comparator.comparingDouble(p -> p.price)); break;
            case "price_desc": out.sort(Comparator.comparingDouble((Product p) -> p.price).reversed()); break;
            case "discount": out.sort(Comparator.comparingDouble((Product p) -> p.price / p.msrp)); break;
            default: break;
        }
        return out;
    }

    static JsonObject value(String label, String value, boolean selected, boolean enabled) {
        return o("label", label, "label_without_count", label, "value", value, "selected", selected ? 1 : 0, "enabled", enabled ? 1 : 0);
    }

    /** The filter bar over a product list: tabs, the choices with the request's ones selected, and the refined list. */
    static JsonObject filterBar(Pages pg, String listPath, List<Product> all, String filters, String sort) {
        Store s = pg.s;
        Set<String> sizes = chosen(filters, "size"), prices = chosen(filters, "price");
        Set<String> labels = new LinkedHashSet<>();
        for (Product p : all) for (Store.Variation v : p.variations) labels.add(v.label);
        List<JsonObject> sizeValues = new ArrayList<>(), priceValues = new ArrayList<>(), sortValues = new ArrayList<>();
        for (String l : labels) sizeValues.add(value(l, l, sizes.contains(l), all.stream().anyMatch(p -> hasSize(p, l))));
        for (String[] pr : PRICES) priceValues.add(value(pr[1], pr[0], prices.contains(pr[0]), all.stream().anyMatch(p -> inPrice(p, pr[0]))));
        String sorted = chosenSort(sort);
        for (String[] so : SORTS) { JsonObject v = value(so[1], so[0], so[0].equals(sorted), true); v.addProperty("sort_name", "sort"); sortValues.add(v); }
        List<Product> shown = refine(s, all, filters, sort);
        JsonObject filterV3 = o("results_span", "<b>" + shown.size() + "</b> results", "results_text", shown.size() + " results", "groups", a(
                o("label", "Filter", "filters", a(
                        o("label", "Size", "type", "size", "is_multiselect", 1, "groups", a(o("group", "Sizes", "values", sizeValues))),
                        o("label", "Price", "type", "price", "is_multiselect", 1, "groups", a(o("group", "Prices", "values", priceValues)))),
                        "toggles", a(o("label_span", "In stock only", "name", "in_stock", "value", "1", "sorts", 0,
                                "selected", chosen(filters, "in_stock").contains("1") ? 1 : 0, "enabled", true))),
                o("label", "Sort by", "sorts", sortValues)));
        JsonObject list = shown.isEmpty() ? Pages.descriplet("No matches", "No product matches these filters.", null) : pg.productsGrid(shown);
        return w("filter_bar_v1", o("tabs", a(o("type", "size", "text_span", "Size"), o("type", "price", "text_span", "Price"), o("type", "zuall", "text_span", "All filters")),
                "filter_v3", filterV3, "base_uri", listPath + "/filter", "base_result_uri", listPath + "/filter/count",
                "apply_button", Pages.button("Apply", null), "reset_button", Pages.button("Reset", null), "items", a(list)));
    }

    // ---- admin ----
    /** The admin panel's sample page: one of each kind of section the shop's pages use, filled from the catalog. */
    JsonObject sample() {
        if (r.customer == null || r.customer.isAdmin != 1) throw new Store.Failure(403, "Sample sections are for admins.");
        List<Event> live = new ArrayList<>();
        for (Event e : s.events.values()) if (s.isLive(e)) live.add(e);
        Event e = live.get(0);
        List<Product> products = new ArrayList<>();
        for (int id : e.productIds) products.add(s.products.get(id));
        return Pages.oneCol("Sample Sections", "sample", "view/sample", List.of(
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
        Store.Customer c = r.customer != null ? r.customer : s.byMobileToken(r.q("mobileToken"));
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

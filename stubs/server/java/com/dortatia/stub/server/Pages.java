// Stand-in for the shop backend's page and reply builders: server-driven section pages (frames,
// panels and cells keyed by section name) and the JSON bodies of the v3.2 replies, built from the
// Store's state at request time.
package com.dortatia.stub.server;

import com.dortatia.stub.server.Store.Address;
import com.dortatia.stub.server.Store.Brand;
import com.dortatia.stub.server.Store.Cart;
import com.dortatia.stub.server.Store.Customer;
import com.dortatia.stub.server.Store.Event;
import com.dortatia.stub.server.Store.Line;
import com.dortatia.stub.server.Store.Order;
import com.dortatia.stub.server.Store.OrderLine;
import com.dortatia.stub.server.Store.Prefs;
import com.dortatia.stub.server.Store.Product;
import com.dortatia.stub.server.Store.Profile;
import com.dortatia.stub.server.Store.Review;
import com.dortatia.stub.server.Store.Totals;
import com.dortatia.stub.server.Store.Variation;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class Pages {

    static final String U = "dortatia://action.show/";
    static final String GREEN = "#0A7C3E", WHITE = "#FFFFFF";
    static final String[][] COUNTRIES = {{"US", "United States", "USD"}, {"CA", "Canada", "CAD"}, {"GB", "United Kingdom", "GBP"}};
    /** What an invite earns each side: the friend's first order gives the inviter this store credit (USD). */
    static final int REFERRAL = 10;

    final Store s;
    final String base;
    final Customer cu;
    /** The currency of the visitor's prices. */
    String currency = "USD";

    Pages(Store s, String base, Customer cu) {
        this.s = s;
        this.base = base;
        this.cu = cu;
    }

    // ---- JSON helpers ----
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(j(i));
        return a;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) { JsonArray a = new JsonArray(); for (Object i : (Iterable<?>) v) a.add(j(i)); return a; }
        return new JsonPrimitive(v.toString());
    }

    /** A section: its wrapper key picks the model class in the app. */
    static JsonObject w(String key, JsonObject body) {
        if (!body.has("section_id")) body.addProperty("section_id", key + "-" + Integer.toHexString(body.toString().hashCode()));
        return o(key, body);
    }

    String money(double d) { return ShellPages.money(d, currency); }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }
    static String alert(String message) { return U + "alertDialog?message=" + enc(message) + "&positiveButtonTitle=OK"; }
    String img(String name) { return base + "/img/" + name + ".png"; }
    static JsonObject analytics(String pageName, String uri) { return o("page_name", pageName, "page_uri", uri, "tags", o()); }

    static JsonObject frame(String key, String title, String pageName, String path, Object... kv) {
        JsonObject body = o(kv);
        body.addProperty("section_id", pageName);
        body.add("meta", o("title", title, "source", "stub"));
        body.add("analytics", analytics(pageName, U + path.replaceFirst("^/", "")));
        return w(key, body);
    }

    static JsonObject oneCol(String title, String pageName, String path, List<JsonObject> sections) {
        // tile impressions are counted on the pages that show tiles (an events or products grid)
        boolean tiles = sections.stream().anyMatch(x -> x.has("events_grid_v1") || x.has("products_grid_v1"));
        return frame("one_column_frame_v1", title, pageName, path, "sections", sections, "background_color", WHITE, "is_tile_impression_enabled", tiles ? 1 : 0);
    }

    static JsonObject header(String title, String description) { return w("header_v3", o("title_span", title, "description_span", description)); }
    static JsonObject descriplet(String title, String body, String uri) { return w("descriplet_v1", o("title_span", title, "body_span", body, "protocol_uri", uri)); }
    static JsonObject drillIn(String title, String subtitle, String detail, String uri) { return w("drill_in_v1", o("title_span", title, "subtitle_span", subtitle, "detail_span", detail, "protocol_uri", uri)); }
    static JsonObject button(String text, String uri) { return o("text_span", text, "protocol_uri", uri, "background_color", GREEN); }
    static JsonObject buttonPanel(String text, String uri) { return w("button_v1", o("button", button(text, uri))); }
    static JsonObject inject(String key) { return w("inject_v1", o("key", key)); }
    static JsonObject orderTotal(String title, String sub, String body) { return w("order_total_v1", o("title_span", title, "sub_title_span", sub, "body_span", body)); }

    // ---- catalog pieces ----
    static String eventUri(Event e) { return U + "view/event/" + e.id; }
    static String productUri(Product p) { return U + "view/product/" + p.styleId + "?eventId=" + p.eventId; }
    static String brandUri(Brand b) { return U + "view/brand/" + b.id; }

    JsonObject eventV2(Event e) {
        return o("id", e.id, "name", e.name, "description", e.description, "category", e.category, "image_url", img(e.image),
                "image_id", e.image, "image_type_id", "event",
                "protocol_uri", eventUri(e), "start_time", String.valueOf(e.start / 1000), "end_time", String.valueOf(e.end / 1000),
                "is_lovable", 1, "is_loved_by_customer", cu != null && cu.lovedEvents.contains(e.id) ? 1 : 0, "share", share(base + "/event/" + e.id));
    }

    /** The share links of a product or event page (its web link), one per service, as the app's Share reads them. */
    static JsonObject share(String link) {
        return o("facebook", link, "twitter", link, "pinterest", link,
                "email", link, "sms", link, "generic", link);
    }

    JsonObject eventsGrid(List<Event> events) {
        List<JsonObject> items = new ArrayList<>();
        for (Event e : events) items.add(w("event_v1", o("event", eventV2(e))));
        return w("events_grid_v1", o("items", items));
    }

    JsonObject productV2(Product p) {
        Brand b = s.brands.get(p.brandId);
        return o("id", p.styleId, "name", p.name, "price", p.price, "currency", currency, "image_url", img(p.images.get(0)),
                "brand", o("id", b.id, "name", b.name), "is_saleable", s.inStock(p) && s.isLive(s.events.get(p.eventId)) ? 1 : 0,
                "active_event_id", p.eventId, "protocol_uri", productUri(p), "end_date", String.valueOf(s.events.get(p.eventId).end / 1000),
                "share", share(base + "/product/" + p.styleId));
    }

    JsonObject productsGrid(List<Product> products) {
        List<JsonObject> items = new ArrayList<>();
        for (Product p : products) {
            List<String> images = new ArrayList<>();
            for (String i : p.images) images.add(img(i));
            items.add(w("product_v1", o("product", productV2(p), "image_urls", images, "title_span", p.name,
                    "price_span", money(p.price), "strikethrough_span", p.msrp > p.price ? money(p.msrp) : null,
                    "info_span", s.inStock(p) ? null : "Sold out", "protocol_uri", productUri(p),
                    "corner_action", CatalogPages.smartCart(s, p))));
        }
        return w("products_grid_v1", o("items", items, "is_cell_height_standard", 1));
    }

    static JsonObject love(String kind, int id, boolean loved) {
        return o("is_lovable", 1, "is_loved_by_customer", loved ? 1 : 0, "loved_path", "/" + kind + "/" + id + "/love",
                "unloved_path", "/" + kind + "/" + id + "/unlove", "loved_text_span", "Favorited", "unloved_text_span", "Favorite");
    }

    JsonObject eventHeader(Event e) {
        Brand b = s.brands.get(e.brandId);
        String when = s.isUpcoming(e) ? "Starts in " + days(e.start) : "Ends in " + days(e.end);
        JsonObject notify = !s.isUpcoming(e) ? null : o("type", "event", "event", eventV2(e), "is_set", cu != null && cu.reminders.contains(e.id) ? 1 : 0,
                "register_span", "Reminder set", "deregister_span", "Remind me", "register_message", "We'll remind you when it starts.",
                "deregister_message", "Reminder removed.", "error_message", "Please try again.",
                "register_path", "/event/" + e.id + "/remind", "deregister_path", "/event/" + e.id + "/unremind");
        return w("header_v4", o("title_span", e.name, "subtitle_span", b.name + " · " + when, "body_span", e.description,
                "image_url", img(e.image), "love", love("event", e.id, cu != null && cu.lovedEvents.contains(e.id)), "notify", notify));
    }

    String days(long at) {
        long hours = Math.max(1, (at - s.now()) / 3600000L);
        return hours < 48 ? hours + " hours" : hours / 24 + " days";
    }

    // ---- browse pages ----
    JsonObject home(String which) {
        List<Event> list = new ArrayList<>();
        for (Event e : s.events.values()) {
            if ("giftcard".equals(e.category)) continue;
            boolean upcoming = s.isUpcoming(e), live = s.isLive(e);
            if ("upcoming".equals(which) ? upcoming : live && (!"lastChance".equals(which) || e.end - s.now() < 2 * 86400000L)) list.add(e);
        }
        String title = "upcoming".equals(which) ? "Upcoming" : "lastChance".equals(which) ? "Last Chance" : "New Today";
        if ("lastChance".equals(which)) list.sort(Comparator.comparingLong(e -> e.end));
        else list.sort(Comparator.comparingLong((Event e) -> e.start).reversed());
        List<JsonObject> sections = new ArrayList<>();
        sections.add(header(title, list.isEmpty() ? "Nothing here right now. Check back soon." : list.size() + " events"));
        if ("upcoming".equals(which)) for (Event e : list) sections.add(eventHeader(e));
        else sections.add(eventsGrid(list));
        return oneCol(title, which, "view/" + which, sections);
    }

    JsonObject browse() {
        List<JsonObject> sections = new ArrayList<>();
        sections.add(header("Browse", null));
        Set<String> categories = new LinkedHashSet<>();
        for (Event e : s.events.values()) if (s.isLive(e) && !"giftcard".equals(e.category)) categories.add(e.category);
        for (String c : categories) sections.add(drillIn(title(c), null, null, U + "view/category/" + c));
        sections.add(drillIn("Shop by Brand", null, null, U + "view/shopByBrand"));
        sections.add(drillIn("Gift Cards", null, null, U + "view/account/giftCard"));
        return oneCol("Browse", "browse", "view/browse", sections);
    }

    JsonObject shopByBrand() {
        List<JsonObject> sections = new ArrayList<>();
        sections.add(header("Shop by Brand", null));
        for (Brand b : s.brands.values()) sections.add(drillIn(b.name, null, null, brandUri(b)));
        return oneCol("Shop by Brand", "shop_by_brand", "view/shopByBrand", sections);
    }

    static String title(String category) { return category.isEmpty() ? category : Character.toUpperCase(category.charAt(0)) + category.substring(1); }

    JsonObject category(String category, String filters, String sort) {
        List<Event> list = new ArrayList<>();
        for (Event e : s.events.values()) if (e.category.equals(category) && s.isLive(e)) list.add(e);
        if (list.isEmpty() && s.events.values().stream().noneMatch(e -> e.category.equals(category))) throw new Store.Failure(404, "This category does not exist.");
        return oneCol(title(category), "category", "view/category/" + category, List.of(header(title(category), list.size() + " events"), eventsGrid(list),
                CatalogPages.filterBar(this, "/view/category/" + category, CatalogPages.categoryProducts(s, category), filters, sort)));
    }

    JsonObject brand(int id) {
        Brand b = s.brands.get(id);
        if (b == null) throw new Store.Failure(404, "This brand does not exist.");
        List<Product> list = new ArrayList<>();
        for (Product p : s.products.values()) if (p.brandId == id && s.events.get(p.eventId).end > s.now()) list.add(p);
        JsonObject head = w("header_v4", o("title_span", b.name, "subtitle_span", list.size() + " items", "image_url", img(b.image),
                "love", love("brand", b.id, cu != null && cu.lovedBrands.contains(b.id))));
        return oneCol(b.name, "brand", "view/brand/" + id, List.of(head, productsGrid(list)));
    }

    JsonObject event(int id, String filters, String sort) {
        Event e = s.event(id);
        List<Product> list = new ArrayList<>();
        for (int styleId : e.productIds) list.add(s.products.get(styleId));
        List<JsonObject> sections = new ArrayList<>(List.of(eventHeader(e)));
        if (cu != null) sections.add(CatalogPages.affiliate(base + "/event/" + id, id, null));
        sections.add(CatalogPages.filterBar(this, "/view/event/" + id, list, filters, sort));
        return oneCol(e.name, "event", "view/event/" + id, sections);
    }

    // ---- product pages ----
    /** The size choice: one group of variations with their stock and notify-me state. */
    JsonObject requirements(Product p) {
        List<JsonObject> vars = new ArrayList<>();
        for (Variation v : p.variations) {
            boolean notified = cu != null && (cu.notifyMe.contains(v.id) || cu.notifyMe.contains(p.styleId));
            vars.add(o("id", v.id, "title_span", v.label, "price_span", money(p.price), "available", v.stock > 0 ? 1 : 0,
                    "notified", notified ? 1 : 0, "selected", p.variations.size() == 1, "urgency_span", v.stock > 0 && v.stock <= 3 ? "Only " + v.stock + " left" : null,
                    "notify_me_span", "Notify me", "notification_set_span", "We'll let you know",
                    "customize_uri", p.customize == null ? null : U + "view/product/" + p.styleId + "/customize"));
        }
        return o("product", productV2(p), "title", "Select a size", "groups", a(o("title_span", "Size", "variations", vars)),
                "protocol_uri", productUri(p));
    }

    JsonObject product(int styleId) {
        Product p = s.product(styleId);
        Brand b = s.brands.get(p.brandId);
        List<Review> reviews = s.reviews(styleId);
        double avg = reviews.stream().mapToInt(r -> r.rating).average().orElse(0);
        List<JsonObject> media = new ArrayList<>();
        for (String i : p.images) media.add(o("url", img(i), "aspect_x", 1, "aspect_y", 1));
        List<JsonObject> items = new ArrayList<>(List.of(inject("image_pager"), inject("product_dashboard")));
        items.add(descriplet("Details", p.description, null));
        for (Review r : reviews) items.add(descriplet(r.rating + "/5 · " + r.title, r.text + " (" + r.author + ")", U + "view/product/" + styleId + "/reviews"));
        items.add(drillIn("More from " + b.name, null, null, brandUri(b)));
        boolean anyStock = s.inStock(p);
        return frame("product_detail_frame_v1", p.name, "product", "view/product/" + styleId,
                "product", productV2(p), "product_requirements", requirements(p),
                "selected_variation_id", p.variations.size() == 1 ? p.variations.get(0).id : 0,
                "image_gallery", o("media", media), "items", items,
                "primary_button_states", o("add_to_basket", button(anyStock ? "Add to Basket" : "Sold Out", U + "cart/add"),
                        "notify_me", button("Notify Me", U + "product/notifyMe"), "notify_set", button("We'll Notify You", U + "product/notifyMe")),
                "buy_now_button", !anyStock || p.giftCard ? null : o("button", o("variant", "secondary", "title", "Buy Now"), "protocol_uri", U + "cart/add?is_buy_now=1",
                        "analytics", o("page_name", "product", "page_uri", U + "view/product/" + styleId, "tags", o("isBuyNow", 1))),
                "product_name_span", p.name, "brand_name_span", b.name, "brand_protocol_uri", brandUri(b),
                "price_span", money(p.price), "price_info", o("price_span", money(p.price)), "sub_price_span", p.msrp > p.price ? "Compare at " + money(p.msrp) : null,
                "love", love("product", styleId, cu != null && cu.lovedProducts.contains(styleId)),
                "reviews_summary", reviews.isEmpty() ? null : o("average_rating_span", String.format(Locale.US, "%.1f", avg),
                        "total_reviews_span", reviews.size() + " reviews", "average_rating", avg, "star_color", "#F5A623",
                        "protocol_uri", U + "view/product/" + styleId + "/reviews"));
    }

    JsonObject reviews(int styleId) {
        Product p = s.product(styleId);
        int n = s.reviews(styleId).size();
        return frame("reviews_frame_v1", "Reviews", "reviews", "view/product/" + styleId + "/reviews",
                "product_id", styleId, "title_span", p.name + " · " + n + " reviews", "sort_title_span", "Sort by",
                "star_color", "#F5A623", "average_customer_ratings_title_span", "Average customer rating",
                "helpful_title_span", "Helpful?", "helpful_yes_span", "Yes", "helpful_no_span", "No", "report_span", "Report", "review_body_template_span", "<span></span>",
                "average_customer_ratings_subtitle_span", n == 0 ? "No reviews yet" : String.format(Locale.US, "%.1f out of 5",
                        s.reviews(styleId).stream().mapToInt(r -> r.rating).average().orElse(0)),
                "time_since_review", o("day_ago_span", "{number} day ago", "days_ago_span", "{number} days ago", "month_ago_span", "{number} month ago",
                        "months_ago_span", "{number} months ago", "year_ago_span", "{number} year ago", "years_ago_span", "{number} years ago"),
                "review_recommended_span", "Recommends this product", "review_not_recommended_span", "Does not recommend this product",
                "incentivized_review_span", "Received a reward for this review", "syndication_title_span", "Originally posted on {origin}",
                "filters", o("five_stars_span", "5 stars", "four_stars_span", "4 stars", "three_stars_span", "3 stars", "two_stars_span", "2 stars",
                        "one_star_span", "1 star", "clear_span", "Clear"),
                "sorts", o("most_relevant_span", "Most relevant", "most_recent_span", "Most recent", "most_helpful_span", "Most helpful",
                        "highest_rating_span", "Highest rating", "lowest_rating_span", "Lowest rating"));
    }

    // ---- search ----
    JsonObject search() {
        List<Event> live = new ArrayList<>();
        for (Event e : s.events.values()) if (s.isLive(e) && !"giftcard".equals(e.category)) live.add(e);
        JsonObject results = oneCol("Search", "search", "view/search", List.of(header("Popular events", null), eventsGrid(live)));
        JsonObject overlay = o("one_column_frame_v1", o("section_id", "search_overlay", "sections", a()));
        return frame("search_frame_v2", "Search", "search", "view/search",
                "tabs", a(o("label_span", "All", "label_selected_span", "<b>All</b>", "tab_name", "all", "results_content", results)),
                "suggestion", o("min_typed_characters", 3, "overlay", overlay));
    }

    JsonObject suggestions(String term) {
        Set<String> names = new LinkedHashSet<>();
        for (Product p : s.search(term)) {
            for (String n : new String[]{p.name, s.brands.get(p.brandId).name, s.events.get(p.eventId).name}) {
                if (n.toLowerCase(Locale.US).contains(term.trim().toLowerCase(Locale.US)) && names.size() < 5) names.add(n);
            }
        }
        List<JsonObject> sections = new ArrayList<>();
        for (String n : names) sections.add(w("search_suggestion_v1", o("title_span", n, "protocol_uri", U + "view/search/results?searchTerm=" + enc(n))));
        return oneCol("Suggestions", "search_suggestions", "search/suggestions", sections);
    }

    JsonObject searchResults(String term) {
        List<Product> found = s.search(term);
        List<JsonObject> sections = new ArrayList<>();
        sections.add(header(found.size() + " results for \"" + term + "\"", null));
        if (found.isEmpty()) sections.add(descriplet("No results", "Try another word, or browse today's events.", U + "view/browse"));
        else sections.add(productsGrid(found));
        JsonObject content = o("section_id", "search_results", "sections", sections, "background_color", WHITE,
                "analytics", analytics("search_results", U + "view/search/results"));
        return frame("search_results_frame_v1", "Search", "search_results", "view/search/results?searchTerm=" + enc(term),
                "search_term", term, "results_content", content);
    }

    // ---- cart ----
    JsonObject cartFrame(Cart cart, boolean savedTab, String error) {
        Totals t = s.totals(cart);
        List<JsonObject> items = new ArrayList<>(), savedAvailable = new ArrayList<>(), savedUnavailable = new ArrayList<>();
        for (Line l : cart.lines) {
            Product p = s.byVariation.get(l.variationId);
            Variation v = s.variations.get(l.variationId);
            boolean ok = s.saleable(l);
            String info = "Size " + v.label + " · " + money(s.price(l)) + (ok ? "" : l.saved ? " · Sold out" : " · Not available in this quantity");
            JsonObject summary = w("cart_item_summary_v1", o("brand_span", s.brands.get(p.brandId).name, "product_span", p.name,
                    "product_id", String.valueOf(l.variationId), "style_id", String.valueOf(p.styleId), "event_id", String.valueOf(l.eventId),
                    "image_url", img(p.images.get(0)), "info_span", info, "remove_path", "/cart/items/" + l.id, "remove_path_analytics_uri", U + "cart/items/" + l.id + "/remove",
                    "urgency_span", !l.saved && v.stock > 0 && v.stock <= 3 ? "Only " + v.stock + " left" : null,
                    "shipping_span", l.saved ? null : "express".equals(cart.shipping) ? "Ships express in 2-3 business days" : "Ships in 5-8 business days",
                    "should_hide_remove_button", 0, "is_available", ok, "protocol_uri", productUri(p)));
            JsonObject actions = o("product_id", String.valueOf(l.variationId), "style_id", String.valueOf(p.styleId), "event_id", String.valueOf(l.eventId),
                    "product_requirements", requirements(p));
            if (l.saved) {
                actions.add("add_to_cart", o("title_span", "Move to Basket", "path", "/cart/saved/" + l.id + "/move", "analytics_uri", U + "cart/saved/" + l.id + "/move"));
            } else {
                List<JsonObject> qs = new ArrayList<>();
                for (int q = 1; q <= Math.max(l.qty, Math.min(10, v.stock)); q++) {
                    qs.add(o("path", "/cart/items/" + l.id, "value", q, "label_span", String.valueOf(q), "is_selected", q == l.qty ? 1 : 0,
                            "analytics_uri", U + "cart/items/" + l.id + "/quantity/" + q));
                }
                actions.add("quantity", o("title_span", "Qty " + l.qty, "selection_title", "Quantity", "quantities", qs));
                actions.add("save_for_later", o("title_span", "Save for Later", "path", "/cart/saved", "cart_item_id", String.valueOf(l.id), "analytics_uri", U + "cart/items/" + l.id + "/save"));
                if (p.variations.size() > 1) actions.add("variation", o("title_span", "Size " + v.label, "path", "/cart/items/" + l.id + "/variation", "analytics_uri", U + "cart/items/" + l.id + "/variation"));
            }
            List<JsonObject> target = !l.saved ? items : v.stock > 0 ? savedAvailable : savedUnavailable;
            target.add(summary);
            target.add(w("cart_item_actions_v1", actions));
        }
        List<JsonObject> segments = new ArrayList<>();
        segments.add(o("title", "Basket (" + t.count + ")", "title_span_selected", "<b>Basket (" + t.count + ")</b>", "title_span_unselected", "Basket (" + t.count + ")",
                "protocol_uri", U + "cart/basket", "analytics_uri", U + "cart/basket", "analytics", analytics("cart", U + "view/cart")));
        int saved = savedAvailable.size() / 2 + savedUnavailable.size() / 2;
        segments.add(o("title", "Saved (" + saved + ")", "title_span_selected", "<b>Saved (" + saved + ")</b>", "title_span_unselected", "Saved (" + saved + ")",
                "protocol_uri", U + "cart/saved", "analytics_uri", U + "cart/saved", "analytics", analytics("cart_saved", U + "view/cart/wishlist")));
        List<JsonObject> content = new ArrayList<>(List.of(inject("segmented_control")));
        if (!items.isEmpty()) {
            content.add(inject("cart_items"));
            content.add(orderTotal("Subtotal", t.discount > 0 ? "Discount -" + money(t.discount) : null, money(t.subtotal)));
            content.addAll(new CartPages(s, this).cartExtras(cart, t));
            content.add(new PaymentPages(s, null, base, this).expressCheckout(cu));
        }
        return frame("cart_frame_v1", "Basket", "cart", "view/cart",
                "selected_tab_index", savedTab ? 1 : 0, "error_dialog_uri", error == null ? null : alert(error),
                "cart_data", o("cart_count", t.count + t.countUnsaleable, "total", t.total, "currency_code", "USD", "cart_id", cart.id),
                "cart_content", content,
                "saved_content", a(inject("segmented_control"), inject("saved_available_items"), inject("saved_unavailable_items")),
                "saved_available_count", savedAvailable.size() / 2, "saved_unavailable_count", savedUnavailable.size() / 2,
                "empty_saved_span", "Nothing saved for later yet.",
                "injects", o("segmented_control", o("segments", segments), "cart_items", items,
                        "saved_available_items", savedAvailable, "saved_unavailable_items", savedUnavailable),
                "proceed_button", button("Proceed to Checkout · " + money(t.total), U + "view/checkout" + (cart.buyNow ? "?cart_id=" + cart.id : "")),
                "empty_cart", o("title_span", "Your basket is empty", "subtitle_span", "Find something you love in today's events.",
                        "button", button("Start Shopping", U + "default")));
    }

    static JsonObject cartAddress(Address a) {
        return a == null ? null : o("id", a.id, "firstname", a.firstname, "lastname", a.lastname, "street", a.street, "street2", a.street2,
                "city", a.city, "region", a.region, "postcode", a.postcode, "country", a.country, "telephone", a.telephone);
    }

    static JsonObject addedAddress(Address a, boolean associated) {
        return o("id", a.id, "firstname", a.firstname, "lastname", a.lastname, "street", a.street, "street2", a.street2, "city", a.city,
                "region", a.region, "region_code", a.region, "postcode", a.postcode, "country", a.country, "country_id", a.country,
                "telephone", a.telephone, "default", a.isDefault ? 1 : 0, "associated", associated ? 1 : 0);
    }

    static JsonObject profile(Profile p, boolean associated) {
        return o("id", p.id, "nickname", p.nickname, "processor_id", p.processorId, "cc_type", p.ccType, "cc_last4", p.last4,
                "cc_exp_month", p.expMonth, "cc_exp_year", p.expYear, "can_delete", 1, "associated", associated ? 1 : 0,
                "created_at", String.valueOf(p.createdAt));
    }

    static String describe(Profile p) { return p.last4 == null ? p.nickname : p.ccType + " ending in " + p.last4; }
    static String describe(Address a) { return a.firstname + " " + a.lastname + ", " + a.street + (a.street2 == null || a.street2.isEmpty() ? "" : " " + a.street2) + ", " + a.city + ", " + a.region + " " + a.postcode; }

    /** The Cart object of the v3.2 cart replies. */
    JsonObject cartDto(Cart cart) {
        Totals t = s.totals(cart);
        List<JsonObject> standard = new ArrayList<>(), unsaleable = new ArrayList<>();
        for (Line l : cart.lines) {
            if (l.saved) continue;
            Product p = s.byVariation.get(l.variationId);
            boolean ok = s.saleable(l);
            (ok ? standard : unsaleable).add(o("id", l.id, "product_id", l.variationId, "event_id", l.eventId, "brand_id", p.brandId,
                    "brand_name", s.brands.get(p.brandId).name, "name", p.name, "image", img(p.images.get(0)), "size", s.variations.get(l.variationId).label,
                    "quantity", l.qty, "price", s.price(l), "subtotal", Store.round(s.price(l) * l.qty), "is_saleable", ok ? 1 : 0, "is_quickship", 0,
                    "ship_type", 0, "style_id", String.valueOf(p.styleId), "protocol_uri", productUri(p), "price_span", money(s.price(l))));
        }
        List<JsonObject> discounts = new ArrayList<>();
        if (t.discount > 0) discounts.add(o("Coupon " + cart.coupon, String.format(Locale.US, "-%.2f", t.discount)));
        if (t.giftCard > 0) discounts.add(o("Gift card " + cart.giftCard, String.format(Locale.US, "-%.2f", t.giftCard)));
        Address a = s.shipTo(cu, cart);
        Profile pr = s.payWith(cu, cart);
        double standardPrice = t.subtotal >= Store.FREE_SHIPPING_FROM ? 0 : Store.SHIPPING;
        return o("cart_id", cart.id, "currency", "USD", "subtotal", t.subtotal, "tax", t.tax, "duty", 0, "grand_total", t.total,
                "subtotal_today", t.subtotal, "grand_total_today", t.total, "can_use_paypal", 0, "can_use_coupon_codes", 1,
                "items", o("standard", standard, "quickship", a(), "unsaleable", unsaleable),
                "items_count_standard", standard.size(), "items_count_quickship", 0, "items_count_unsaleable", unsaleable.size(),
                "items_qty_standard", t.count, "items_qty_quickship", 0, "items_qty_unsaleable", t.countUnsaleable,
                "shipping", o("address", a == null ? a() : a(cartAddress(a)), "selected", cart.shipping, "amount", t.shipping,
                        "methods", a(o("value", "standard", "label", "Standard", "price", standardPrice, "description", "5-8 business days", "selected", "standard".equals(cart.shipping) ? 1 : 0),
                                o("value", "express", "label", "Express", "price", Store.EXPRESS, "description", "2-3 business days", "selected", "express".equals(cart.shipping) ? 1 : 0))),
                "billing", o("address", a == null ? a() : a(cartAddress(a)), "profile", pr == null ? a() : a(profile(pr, true))),
                "messages", a(), "discounts", discounts);
    }

    JsonObject cartResponse(Cart cart) {
        return o("cart", cartDto(cart), "modal_header_text", "Added to basket", "modal_title_span", "Added to your basket",
                "should_display_added_to_basket_modal_on_android_on_pdp", true, "should_hide_see_basket_button", false,
                "should_display_shipping_message_modal", false);
    }

    // ---- checkout ----
    JsonObject checkoutFrame(Cart cart, Order placed, String error) {
        Totals t = s.totals(cart);
        Address a = s.shipTo(cu, cart);
        Profile pr = s.payWith(cu, cart);
        List<JsonObject> products = new ArrayList<>(), tiles = new ArrayList<>();
        for (Line l : cart.lines) {
            if (l.saved) continue;
            Product p = s.byVariation.get(l.variationId);
            products.add(o("id", l.variationId, "name", p.name, "price", s.price(l), "quantity", l.qty, "event_id", String.valueOf(l.eventId),
                    "brand_name", s.brands.get(p.brandId).name, "style_id", String.valueOf(p.styleId)));
            tiles.add(descriplet(p.name + " × " + l.qty, "Size " + s.variations.get(l.variationId).label + " · " + money(s.price(l) * l.qty)
                    + (s.saleable(l) ? "" : " · Not available"), productUri(p)));
        }
        List<JsonObject> lineItems = new ArrayList<>(List.of(o("title", "Subtotal", "value", t.subtotal)));
        if (t.discount > 0) lineItems.add(o("title", "Discount", "value", -t.discount));
        lineItems.add(o("title", "Shipping", "value", t.shipping));
        lineItems.add(o("title", "Tax", "value", t.tax));
        if (t.giftCard > 0) lineItems.add(o("title", "Gift card", "value", -t.giftCard));
        if (Store.installments(cart, t) > 1) lineItems.add(o("title", "Due today (1 of " + cart.installments + ")", "value", Store.round(t.total / cart.installments)));
        StringBuilder body = new StringBuilder();
        for (JsonObject li : lineItems) body.append(li.get("title").getAsString()).append(": ").append(money(li.get("value").getAsDouble())).append("<br/>");
        String suffix = cart.buyNow ? "?cart_id=" + cart.id : "";
        JsonObject confirmation = placed == null ? null : new CartPages(s, this).confirmation(placed);
        return frame("checkout_frame_v1", "Checkout", "checkout", "view/checkout" + suffix,
                "cart_data", o("products", products, "shipping_address", a == null ? null : o("first_name", a.firstname, "last_name", a.lastname,
                                "street1", a.street, "street2", a.street2, "city", a.city, "region", a.region, "region_code", a.region, "country", a.country,
                                "country_code", a.country, "post_code", a.postcode, "id", a.id),
                        "total", t.total, "cart_count", t.count + t.countUnsaleable, "currency_code", "USD", "cart_id", cart.id,
                        "line_items", lineItems, "is_buy_now_cart", cart.buyNow),
                "checkout_content", a(drillIn("Ship to", a == null ? "Add a shipping address" : describe(a), null, U + "cart/address" + suffix),
                        drillIn("Pay with", pr == null ? "Add a payment method" : describe(pr), null, U + "cart/payment" + suffix),
                        new CartPages(s, this).giftCardRedeem(cart, t),
                        new CartPages(s, this).shippingOptions(cart, t),
                        inject("checkout_items"), orderTotal("Total " + money(t.total), null, body.toString())),
                "injects", o("checkout_items", tiles),
                "submit_button", o("default", o("title_span", "Place Order · " + money(t.total), "background_color", GREEN, "analytics_uri", U + "cart/checkout/submit" + suffix)),
                "android_checkout_drawer_lock", false, "order_confirmation", confirmation,
                "error_dialog_uri", error == null ? null : alert(error));
    }

    // ---- orders ----
    static String status(OrderLine l) { return l.cancelled ? "Cancelled" : l.returnReason != null ? "Return started" : "Processing"; }

    JsonObject orderLineSummary(Order o, OrderLine l) {
        return w("order_item_summary_v1", o("image_url", img(l.image), "brand_span", l.brand, "product_span", l.name,
                "size_span", "Size " + l.size + " · Qty " + l.qty, "price_span", money(l.price * l.qty), "message_span", status(l),
                "protocol_uri", U + "view/orders/" + o.incrementId + "/items/" + l.id));
    }

    JsonObject orderStatus(String title, boolean cancelled) {
        return w("order_status_v1", o("title_span", title, "completed_steps", cancelled ? 0 : 1, "total_steps", 4,
                "completed_steps_color", GREEN, "pending_steps_color", "#CCCCCC"));
    }

    /** The orders, or only those of one status ("processing" or "cancelled") as the filter asks. */
    JsonObject ordersPage(String status) {
        List<JsonObject> items = new ArrayList<>();
        List<Order> list = s.orders(cu);
        boolean any = !list.isEmpty();
        list.removeIf(o -> status != null && !status.isEmpty() && !status.equalsIgnoreCase(CatalogPages.orderStatus(o)));
        if (any) items.add(CatalogPages.orderFilter(status));
        if (!list.isEmpty()) items.add(descriplet("Your orders", list.size() + (list.size() == 1 ? " order" : " orders"), null));
        for (Order o : list) {
            boolean allCancelled = o.lines.stream().allMatch(l -> l.cancelled);
            List<JsonObject> sections = new ArrayList<>();
            sections.add(orderStatus("Order #" + o.incrementId + " · " + (allCancelled ? "Cancelled" : "Processing"), allCancelled));
            for (OrderLine l : o.lines) sections.add(orderLineSummary(o, l));
            items.add(w("order_item_group_v1", o("protocol_uri", U + "view/orders/" + o.incrementId, "sections", sections)));
        }
        return frame("order_main_page_frame_v1", "My Orders", "orders", "view/orders", "items", items, "background_color", WHITE,
                "no_orders_found", !list.isEmpty() ? null : any ? o("title_span", "No " + status.toLowerCase(Locale.US) + " orders",
                        "description_span", "No order has this status.", "button", button("Show All Orders", U + "mapi-request/order_main_page_frame_v1?path=/view/orders"))
                        : o("title_span", "No orders yet", "description_span", "When you place an order it shows up here.",
                        "button", button("Start Shopping", U + "default")));
    }

    JsonObject orderDetails(Order o) {
        List<JsonObject> items = new ArrayList<>();
        boolean allCancelled = o.lines.stream().allMatch(l -> l.cancelled);
        items.add(orderStatus("Order #" + o.incrementId + " · " + (allCancelled ? "Cancelled" : "Processing"), allCancelled));
        for (OrderLine l : o.lines) items.add(orderLineSummary(o, l));
        Totals t = o.totals;
        items.add(orderTotal("Total " + money(t.total), "Subtotal " + money(t.subtotal), "Shipping " + money(t.shipping) + "<br/>Tax " + money(t.tax)
                + (t.discount > 0 ? "<br/>Discount -" + money(t.discount) : "") + (t.giftCard > 0 ? "<br/>Gift card -" + money(t.giftCard) : "")));
        items.add(descriplet("Shipping address", describe(o.address), U + "order/" + o.incrementId + "/address"));
        items.add(descriplet("Payment", o.profile == null ? "Gift card" : describe(o.profile), U + "order/" + o.incrementId + "/payment"));
        for (String gc : o.issuedGiftCards) items.add(descriplet("Gift card issued", gc + " · " + money(s.giftCards.get(gc).balance) + " balance", null));
        return frame("order_details_frame_v1", "Order #" + o.incrementId, "order_details", "view/orders/" + o.incrementId, "items", items);
    }

    JsonObject orderItem(Order o, OrderLine l) {
        List<JsonObject> items = new ArrayList<>();
        items.add(orderStatus(status(l), l.cancelled));
        items.add(orderLineSummary(o, l));
        if (!l.cancelled) items.add(buttonPanel("Cancel Item", U + "view/modal/cancel_reason_modal"));
        if (s.variations.get(l.variationId).stock > 0 && s.isLive(s.events.get(l.eventId))) {
            items.add(buttonPanel("Buy Again", U + "cart/add?variationId=" + l.variationId + "&eventId=" + l.eventId));
        }
        if (!l.cancelled) items.add(descriplet("Return Item", "Start a return on our website.", U + "web?url=" + enc(base + "/returns/" + o.incrementId + "/" + l.id)));
        Product p = s.products.get(l.styleId);
        List<JsonObject> media = new ArrayList<>();
        for (String i : p.images) media.add(o("url", img(i), "aspect_x", 1, "aspect_y", 1));
        JsonObject modal = o("header_span", "Why are you cancelling?",
                "meta", o("title", "Cancel Item"), "analytics", o("page_name", "cancel_reasons", "page_uri", U + "view/modal/cancel_reason_modal"),
                "keep_item_button", button("Keep Item", U + "back"),
                "cancel_item_button", button("Cancel Item", U + "internal/requestAndUpdate?path=" + enc("/orders/" + o.incrementId + "/items/" + l.id) + "&method=DELETE"),
                "order_item_summary_v1", orderLineSummary(o, l).get("order_item_summary_v1"),
                "cancel_reasons", a(o("code", "changed_mind", "title", "I changed my mind"), o("code", "found_cheaper", "title", "Found it cheaper"),
                        o("code", "too_slow", "title", "Shipping takes too long")));
        return frame("order_item_action_frame_v1", l.name, "order_item", "view/orders/" + o.incrementId + "/items/" + l.id,
                "items", items, "image_gallery", o("media", media), "cancel_reason_modal", l.cancelled ? null : modal);
    }

    // ---- account pages ----
    JsonObject giftCardPage() {
        Product gc = s.giftCardProduct();
        List<JsonObject> amounts = new ArrayList<>();
        for (int v : new int[]{25, 50, 100}) amounts.add(o("text", money(v), "value", v, "selected", v == 50 ? 1 : 0));
        // the give tab adds its product id: the card's variation, at the chosen amount
        JsonObject product = gc == null ? null : productV2(gc);
        if (gc != null) product.addProperty("id", gc.variations.get(0).id);
        JsonArray header = a(o("url", img(gc == null ? "giftcard" : gc.images.get(0)), "min_width", 0, "aspect_x", 2, "aspect_y", 1));
        return frame("gift_card_frame_v1", "Gift Cards", "gift_card", "view/account/giftCard",
                "balance", o("background_image_urls", header, "redeem_card", o("path", "/giftcard/balance/{code}", "text_span", "Check a gift card balance",
                        "placeholder_text", "Gift card code", "button_span", "Check Balance", "button_color", GREEN)),
                "give", o("background_image_urls", header, "title_span", "Send a gift card", "product", product, "amounts", amounts,
                        "select_amount_span", "Choose an amount", "button_span", "Add to Basket", "button_color", GREEN,
                        "note_span", "Add a note",
                        "other_amount", o("title_span", "Other amount", "button_span", "Done", "button_color", GREEN, "currency_symbol", "$", "max", 500,
                                "amount", o("text", "Other", "value", 0, "selected", 0)),
                        "delivery", o("date", s.now(), "date_span", "Delivery date", "date_placeholder", "Today"),
                        "sender", o("title_span", "From", "name", cu == null ? "" : cu.firstname, "name_placeholder", "Your name"),
                        "recipient", o("title_span", "To", "name_placeholder", "Recipient's name", "email_placeholder", "Recipient's email")));
    }

    JsonObject giftCardBalance(String code) {
        Store.GiftCard gc = s.giftCards.get(code == null ? "" : code.trim().toUpperCase(Locale.US));
        if (gc == null) throw new Store.Failure(26, "We could not find that gift card.", "code");
        return o("path", "/giftcard/balance/{code}", "text_span", "Balance on " + gc.code + ": " + money(gc.balance),
                "placeholder_text", "Gift card code", "button_span", "Check Balance", "button_color", GREEN);
    }

    JsonObject countryPage(Prefs prefs) {
        List<JsonObject> list = new ArrayList<>();
        for (String[] c : COUNTRIES) list.add(o("value", c[0], "country_span", c[1], "currency_span", c[2], "image_url", img("flag_" + c[0]),
                "is_selected", c[0].equals(prefs.country) ? 1 : 0));
        return frame("country_list_frame_v1", "Country", "country", "view/account/country", "title_span", "Ship to", "countries", list);
    }

    JsonObject customerService() {
        return oneCol("Customer Service", "customer_service", "view/account/customerService", List.of(header("Customer Service", null),
                descriplet("Call us", "1-555-555-0100, 6am-6pm PT", "tel://15555550100"),
                descriplet("Email us", "service@shop.example", "mailto://service@shop.example"),
                drillIn("My Orders", null, null, U + "view/orders")));
    }

    // ---- v3.2 bodies ----
    JsonObject customer(Customer c) {
        return o("id", String.valueOf(c.id), "increment_id", c.incrementId, "email", c.email, "firstname", c.firstname, "lastname", c.lastname,
                "is_admin", c.isAdmin, "show_gdpr_modal", ShellPages.gdprDue(c), "locale", c.prefs.country, "currency", c.prefs.currency, "referral_amount", REFERRAL,
                "credit_info", creditInfo(c), "invite", o("email", "Join me on Dortatia: " + base + "/invite/" + c.incrementId,
                        "sms", base + "/invite/" + c.incrementId, "generic", base + "/invite/" + c.incrementId));
    }

    /** Store credit: the referral amount for each invited friend who has placed an order. */
    JsonObject creditInfo(Customer c) {
        List<JsonObject> items = new ArrayList<>();
        for (String email : c.invited) {
            Customer friend = s.byEmail(email);
            boolean ordered = false;
            for (Order o : s.orders.values()) ordered |= friend != null && o.customerId == friend.id;
            if (ordered) items.add(o("title_span", "Invite: " + email, "subtitle_span", "First order placed", "credit_amount_span", money(REFERRAL), "protocol_uri", U + "account/invite"));
        }
        return o("total_credit", o("total_credit_label_span", "Store credit", "total_credit_amount_span", money(items.size() * REFERRAL)), "credit_items", items);
    }

    /** The account screen's affiliate mode: the customer's stored switch and impact id, saved through the customer update. */
    static JsonObject affiliateMode(Customer c) {
        String id = c.impactId == null ? "" : c.impactId;
        return o("title_span", "Affiliate mode", "subtitle_span", "Earn commission on the links you share.",
                "impact_id_text_entry_field", o("edit_button_span", "Edit", "text_entry_field", PaymentPages.textField("Impact ID", id, false, "generic")),
                "toggle", o("is_enabled", c.affiliate == 1, "protocol_uri", U + "account/manage"), "impact_id", id,
                "save_button", PaymentPages.buttonWrapper("Save", "primary", U + "account/manage"),
                "cancel_button", PaymentPages.buttonWrapper("Cancel", "secondary", U + "account/manage"), "protocol_uri", U + "account/manage");
    }

    JsonObject favorites() {
        JsonArray pa = a(), pi = a(), ea = a(), ei = a(), ba = a();
        for (int id : cu.lovedProducts) {
            Product p = s.products.get(id);
            (s.inStock(p) && s.events.get(p.eventId).end > s.now() ? pa : pi).add(o("_id", String.valueOf(id), "name", p.name, "imageUrl", img(p.images.get(0)), "protocolUri", productUri(p)));
        }
        for (int id : cu.lovedEvents) {
            Event e = s.events.get(id);
            (e.end > s.now() ? ea : ei).add(o("_id", String.valueOf(id), "name", e.name, "imageUrl", img(e.image), "protocolUri", eventUri(e)));
        }
        for (int id : cu.lovedBrands) {
            Brand b = s.brands.get(id);
            ba.add(o("_id", String.valueOf(id), "name", b.name, "imageId", b.image, "imageUrl", img(b.image), "protocolUri", brandUri(b)));
        }
        return o("products", o("active", pa, "inactive", pi), "events", o("active", ea, "inactive", ei), "brands", o("active", ba, "inactive", a()));
    }

    static final String[][] WIDGETS = {
            {"daily_reminder", "Daily reminder", "A notification when new events start", "dortatia://action.show/notifications"},
            {"event_reminders", "Event reminders", "A notification when an event you follow starts", "dortatia://action.show/notifications"},
            {"newsletter", "Daily email", "Today's events in your inbox", "dortatia://action.show/email_preferences"}};

    JsonObject config(Prefs prefs) {
        String currency = prefs.currency;
        List<JsonObject> widgets = new ArrayList<>();
        for (String[] wd : WIDGETS) widgets.add(o("control_type", "1", "control_id", wd[0], "enabled", String.valueOf(prefs.toggles.getOrDefault(wd[0], 1)),
                "text", wd[1], "description", wd[2], "locations", a(wd[3])));
        JsonObject text = o("welcome_txt", "Welcome", "welcome_span", "<b>Welcome</b>", "welcome_subtxt", "New events every day",
                "submit_button_txt", "Continue", "switch_link_txt", "Switch", "forgotpasword_link_txt", "Forgot password?",
                "agree_span", "By continuing you agree to our terms.", "agree_uri", U + "view/account/terms");
        JsonObject regions = o("US", o("label", "State", "options", a(o("label", "California", "value", "CA"), o("label", "New York", "value", "NY"), o("label", "Texas", "value", "TX"))),
                "CA", o("label", "Province", "options", a(o("label", "Ontario", "value", "ON"), o("label", "Quebec", "value", "QC"))));
        List<JsonObject> countryOptions = new ArrayList<>();
        for (String[] c : COUNTRIES) countryOptions.add(o("value", c[0], "label", c[1]));
        JsonObject form = o("firstname", o("label", "First name", "required", 1), "lastname", o("label", "Last name", "required", 1),
                "street", o("label", "Street address", "label_by_country", o(), "required", 1), "street2", o("label", "Apt, suite (optional)", "label_by_country", o(), "required", 0),
                "city", o("label", "City", "required", 1), "country", o("label", "Country", "options", countryOptions),
                "region", o("label", "State", "required", 1, "options_by_country", regions), "postcode", o("label", "ZIP code", "required", 1),
                "telephone", o("label", "Phone", "required", 0));
        JsonObject support = o("hours", "6am-6pm PT", "phone", "1-555-555-0100", "service", "service@shop.example", "feedback", "feedback@shop.example");
        JsonObject settings = o("support", support, "locale", o("country", prefs.country, "currency", currency, "currencies", ShellPages.offered(prefs.country), "locales", a("US", "CA", "GB"), "language", "en",
                        "image_url", img("flag_" + prefs.country),
                        "support", support,
                        "legal", o("terms_conditions_label", "Terms", "terms_conditions_protocol_uri", U + "view/account/terms",
                                "privacy_policy_label", "Privacy", "privacy_policy_protocol_uri", U + "view/account/privacy",
                                "oss_license_label", "Open source licenses", "oss_license_protocol_uri", U + "oss-licenses", "extras", a())),
                "text_strings", o("sign_in", text, "sign_up", text, "sign_in_gdpr", text, "sign_up_gdpr", text,
                        "consent_gdpr", o("notice_span", "We use your data to run the shop.", "cancel_button_txt", "Decline", "proceed_button_txt", "Accept", "title_span", "Privacy"),
                        "consent_switch_gdpr", o("notice_span", "Shopping from this country needs your consent to use your data.", "cancel_button_txt", "Decline",
                                "proceed_button_txt", "Accept", "title_span", "Privacy")),
                "homepage_tabs", o("left_tab", o("protocol_uri", U + "view/browse", "title", "Browse", "page_name", "browse", "is_primary_tab", false),
                        "center_tab", o("protocol_uri", U + "view/newToday", "title", "New Today", "page_name", "newToday", "is_primary_tab", true),
                        "right_tab", o("protocol_uri", U + "view/lastChance", "title", "Last Chance", "page_name", "last_chance", "is_primary_tab", false)),
                "shipping_address_form", form, "billing_address_form", form, "show_gdpr_modal", ShellPages.gdprDue(cu), "cookie_consent_banner_uri", ShellPages.bannerUri(prefs), "login_mv_test_command", "",
                "trusted_hosts", a("127.0.0.1", "localhost"), "widgets", widgets, "features", Store.GSON.toJsonTree(s.features),
                "notifications", o("daily", o("daily_enabled", prefs.toggles.getOrDefault("daily_reminder", 1), "reminders_enabled", prefs.toggles.getOrDefault("event_reminders", 1))),
                "datadog", o("logging_sample_rate", 0, "datadog_rum_sampling", 0), "affiliate_mode_object", cu == null ? null : affiliateMode(cu));
        AppRoutes.versions(settings);
        return o("config", o("hosts", a(base), "settings", settings));
    }
}

// Stand-in for the shop backend's shell and account answers: deep-link resolution, the cookie-consent
// banner and its accept path, the GDPR consent due for a customer, blocked (infosec) customers, dated
// themes, the terms and privacy pages, and the currency switch. Asked in StubServer.route after AppRoutes; its
// seed data is the "shell" key of data/catalog.json.
package com.dortatia.stub.server;

import com.dortatia.stub.server.Store.Customer;
import com.dortatia.stub.server.Store.Failure;
import com.dortatia.stub.server.Store.Prefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dortatia.stub.server.Pages.U;
import static com.dortatia.stub.server.Pages.a;
import static com.dortatia.stub.server.Pages.o;

final class ShellPages {

    /** The "shell" part of catalog.json, read once (the catalog is read-only). */
    static final JsonObject DATA = Store.CATALOG.getAsJsonObject("shell");
    static final String BANNER = "view/cookieconsent", ACCEPT = "/cookieconsent/accept";

    private final StubServer server;
    private final Store store;
    private final StubServer.Req r;

    ShellPages(StubServer server, Store store, StubServer.Req r) {
        this.server = server;
        this.store = store;
        this.r = r;
    }

    /** The reply for a shell or account request, or null when the request is not one of these. */
    StubServer.Reply route() {
        int block = blockCode();
        if (block != 0) {
            StubServer.Reply reply = server.fail(r, 403, "Your request was blocked. Please contact customer service.", List.of());
            reply.headers.put("X-ZU-INFOSEC", String.valueOf(block));
            return reply;
        }
        Prefs prefs = store.prefs(r.customer, r.guid);
        switch (r.method + " " + r.path) {
            case "POST /v3.2/deeplink": return server.ok(r, o("protocols", a(deeplink(r.f("scheme")))));
            case "GET /v3.2/app/themes": case "POST /v3.2/app/themes": return server.ok(r, themes(requestTime(r, store)));
            case "GET /v3.2/customer/switch_currency": {
                if (r.customer == null) throw new StubServer.Unauthorized();
                List<String> offered = offered(prefs.country);
                if (offered.size() < 2) throw new Failure(38, "No other currency is offered in " + name(prefs.country) + ".", "currency_code");
                prefs.currency = offered.get((offered.indexOf(prefs.currency) + 1) % offered.size());
                return server.ok(r, o());
            }
            case "GET /v5.0/" + BANNER: return server.ok(r, o("section", banner(prefs)));
            case "POST /v5.0" + ACCEPT:
                store.prefs(null, r.guid).cookiesAccepted = true;
                prefs.cookiesAccepted = true;
                return server.ok(r, o());
            case "GET /v5.0/view/account/terms": return server.ok(r, o("section", legal("terms")));
            case "GET /v5.0/view/account/privacy": return server.ok(r, o("section", legal("privacy")));
            case "GET /v5.0/view/account/security": {
                if (r.customer == null) throw new StubServer.Unauthorized();
                return server.ok(r, o("section", security(r.customer)));
            }
            default: return null;
        }
    }

    /** The block code of the customer a request comes from (its session, or the email it signs in with); 0 = not blocked. */
    private int blockCode() {
        String email = r.customer != null ? r.customer.email : r.path.startsWith("/v3.2/customer/") ? r.f("email") : null;
        JsonElement code = email == null ? null : DATA.getAsJsonObject("blocked").get(email.trim().toLowerCase(java.util.Locale.US));
        return code == null ? 0 : code.getAsInt();
    }

    // ---- deep links ----
    /** An app Uri (action.show, whatever its scheme) as it is; a web link (or an android-app link to one) mapped by its path to the app Uri of the same screen. */
    String deeplink(String link) {
        if (link == null || link.startsWith(U)) return link == null ? U + "default" : link;
        URI uri;
        try {
            uri = URI.create(link.trim());
        } catch (IllegalArgumentException e) {
            return U + "default";
        }
        if ("action.show".equals(uri.getHost())) return link;
        String path = uri.getRawPath() == null ? "" : uri.getRawPath().replaceAll("/+$", "");
        if ("android-app".equals(uri.getScheme())) {
            // android-app://<package>/<scheme>/<host>/<path>
            String[] parts = path.replaceFirst("^/", "").split("/", 3);
            if (parts.length < 2) return U + "default";
            return deeplink(parts[0] + "://" + parts[1] + "/" + (parts.length > 2 ? parts[2] : "") + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        }
        if (path.equals("/search") && uri.getRawQuery() != null) {
            java.util.regex.Matcher q = java.util.regex.Pattern.compile("(?:^|&)(?:q|term|searchTerm)=([^&]+)").matcher(uri.getRawQuery());
            if (q.find()) return U + "view/search/results?searchTerm=" + q.group(1);
        }
        // the longest listed web path that is the path or a parent of it; "*" takes the rest of the path
        String best = null;
        for (Map.Entry<String, JsonElement> e : DATA.getAsJsonObject("web_paths").entrySet()) {
            String key = e.getKey();
            if ((path.equals(key) || path.startsWith(key + "/") && e.getValue().getAsString().endsWith("*"))
                    && (best == null || key.length() > best.length())) best = key;
        }
        if (best == null) return U + "default";
        String target = DATA.getAsJsonObject("web_paths").get(best).getAsString();
        return U + (target.endsWith("*") ? target.substring(0, target.length() - 1) + path.substring(best.length()) : target);
    }

    // ---- cookie consent ----
    /** The config's banner Uri: offered until this visitor (device or customer) has accepted. */
    static String bannerUri(Prefs prefs) { return prefs.cookiesAccepted ? null : U + BANNER; }

    private JsonObject banner(Prefs prefs) {
        JsonObject text = DATA.getAsJsonObject("cookie_banner");
        return Pages.frame("cookie_consent_banner_frame_v1", text.get("title").getAsString(), "cookie_banner", BANNER,
                "should_display", !prefs.cookiesAccepted, "accept_path", ACCEPT, "title_span", text.get("title").getAsString(),
                "body_span", text.get("body").getAsString(), "body_uri", U + "view/account/privacy", "background_color", Pages.WHITE,
                "accept_button", Pages.button(text.get("accept").getAsString(), null));
    }

    // ---- GDPR ----
    /** 1 when the customer's country asks for consent and the customer's consent isn't recorded. */
    static int gdprDue(Customer c) {
        JsonObject country = DATA.getAsJsonObject("countries").getAsJsonObject(c == null ? "" : c.prefs.country);
        return c != null && country != null && country.has("gdpr") && country.get("gdpr").getAsBoolean() && c.gdpr != 1 ? 1 : 0;
    }

    // ---- currencies ----
    /** The currencies a country offers, its own first. */
    static List<String> offered(String country) {
        List<String> out = new ArrayList<>();
        JsonObject c = DATA.getAsJsonObject("countries").getAsJsonObject(country);
        if (c != null) for (JsonElement e : c.getAsJsonArray("currencies")) out.add(e.getAsString());
        return out;
    }

    private static String name(String country) {
        for (String[] c : Pages.COUNTRIES) if (c[0].equals(country)) return c[1];
        return country;
    }

    /** A price in the currency: the catalog's dollar amount at the currency's rate, with its symbol. */
    static String money(double usd, String currency) {
        JsonObject c = DATA.getAsJsonObject("currencies").getAsJsonObject(currency == null ? "USD" : currency);
        if (c == null) c = DATA.getAsJsonObject("currencies").getAsJsonObject("USD");
        return String.format(java.util.Locale.US, "%s%s%.2f", usd < 0 ? "-" : "", c.get("symbol").getAsString(), Math.abs(usd) * c.get("rate").getAsDouble());
    }

    // ---- themes ----
    /** The request's date: the admin date header, else the date form field, else now. */
    static long requestTime(StubServer.Req r, Store store) {
        for (String t : new String[]{r.headers == null ? null : r.headers.getFirst("Zuapi-Client-Request-Time"), r.f("date")}) {
            try {
                if (t != null) return OffsetDateTime.parse(t.replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toInstant().toEpochMilli();
            } catch (RuntimeException ignored) {
                // an unreadable date counts as none
            }
        }
        return store.now();
    }

    /** The default theme "0" and the dated themes whose span holds the time, with dates and image links filled in. */
    private JsonArray themes(long at) {
        JsonArray out = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("themes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            long start = store.now + (long) (t.remove("start_days").getAsDouble() * 86400000L);
            long end = store.now + (long) (t.remove("end_days").getAsDouble() * 86400000L);
            if (!"0".equals(t.get("_id").getAsString()) && (at <= start || at >= end)) continue;
            t.addProperty("start_date", String.valueOf(start / 1000));
            t.addProperty("end_date", String.valueOf(end / 1000));
            out.add(images(t));
        }
        return out;
    }

    /** Image names ("img:x") become the stand-in's image links. */
    private JsonElement images(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(images(m.getValue()));
        if (e.isJsonPrimitive() && e.getAsString().startsWith("img:")) return new JsonPrimitive(server.url() + "/img/" + e.getAsString().substring(4) + ".png");
        return e;
    }

    // ---- account and legal pages ----
    /** The account screen's Password page: the sign-in email and the customer's open sessions. */
    private JsonObject security(Customer c) {
        int sessions = 0;
        for (Integer id : store.sessions.values()) if (id == c.id) sessions++;
        return Pages.oneCol("Password", "account_security", "view/account/security", List.of(Pages.header("Password", "Signed in as " + c.email),
                Pages.descriplet("Signed in on " + sessions + (sessions == 1 ? " device" : " devices"), "Signing out on a device ends its session.", null),
                Pages.descriplet("Forgot your password?", "Sign out and choose \"Forgot password?\": we'll email a reset link to " + c.email + ".", null)));
    }

    private static JsonObject legal(String which) {
        JsonObject page = DATA.getAsJsonObject("legal").getAsJsonObject(which);
        String title = page.get("title").getAsString();
        List<JsonObject> sections = new ArrayList<>();
        sections.add(Pages.header(title, page.get("updated").getAsString()));
        for (JsonElement p : page.getAsJsonArray("paragraphs")) {
            JsonObject para = p.getAsJsonObject();
            sections.add(Pages.descriplet(para.get("title").getAsString(), para.get("body").getAsString(), null));
        }
        sections.add(Pages.drillIn("Customer Service", null, null, U + "view/account/customerService"));
        return Pages.oneCol(title, which, "view/account/" + which, sections);
    }
}

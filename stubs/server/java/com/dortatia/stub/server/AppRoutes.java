// Stand-in routes for the app's start-up and sign-in parts: the upgrade versions that the config's settings
// carry (nag_version, force_version, read by the app's VersionHelper), and the Facebook sign-in
// (POST /v3.2/customer/fblogin with the Facebook access token), both from data/catalog.json.
package com.dortatia.stub.server;

import com.dortatia.stub.server.StubServer.Reply;
import com.dortatia.stub.server.StubServer.Req;
import com.dortatia.stub.server.Store.Customer;
import com.dortatia.stub.server.Store.Failure;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dortatia.stub.server.Pages.o;

final class AppRoutes {
    private AppRoutes() { }

    /** Adds the nag and force versions of the data file to the config's settings. */
    static void versions(JsonObject settings) {
        JsonObject v = Store.CATALOG.getAsJsonObject("app_versions");
        settings.add("nag_version", v.get("nag"));
        settings.add("force_version", v.get("force"));
    }

    /** The reply for the routes here, or null for any other request. */
    static Reply route(StubServer server, Store store, Req r) {
        if (!"POST".equals(r.method) || !"/v3.2/customer/fblogin".equals(r.path)) return null;
        JsonElement email = r.f("token") == null ? null : Store.CATALOG.getAsJsonObject("facebook_tokens").get(r.f("token"));
        Customer c = email == null ? null : store.byEmail(email.getAsString());
        if (c == null) throw new Failure(31, "We could not sign you in with Facebook. Please sign in with your email.");
        r.customer = c;
        return server.ok(r, o("customer", new Pages(store, server.url(), c).customer(c)), store.newSession(c));
    }
}

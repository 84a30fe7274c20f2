// Stand-in for com.franmontiel.persistentcookiejar.ClearableCookieJar (PersistentCookieJar is jitpack-only, not
// served): the cookie jar type the app keeps for its OkHttp clients.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}

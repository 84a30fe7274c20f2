/*
 * Holds one static DortatiaClientCommon for the main server URL with an on-disk OkHttp cache, and
 * exposes a theme service with a GET and a form-encoded POST on the same path. flush writes
 * pending cache data and then deletes every cached entry.
 */
package com.dortatia.android.network;

import android.content.Context;

import com.dortatia.android.network.dto.ThemesResponse;
import com.dortatia.android.util.EnvironmentHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Same life cycle as DortatiaClientMotu, but it targets the main server URL and has a 10 MB disk
 * cache under "HttpCacheStrong".
 */
public class DortatiaClientStronglyCached {

    private static DortatiaClientCommon client;

    public static void resetService() {
        try {
            client.reset();
        } catch (HandledException hex) {
            // don't log handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public static void onApplicationCreate(Context context) {
        if (client != null) {
            throw new IllegalStateException("DortatiaClient has already been initialized");
        }

        client = new DortatiaClientCommon(
                context,
                "HttpCacheStrong",
                DortatiaService.class,
                new DortatiaClientCommon.ServerUrlFactory() {
                    @Override
                    public String buildServerUrl() {
                        return EnvironmentHelper.getServerUrl();
                    }
                },
                10);
    }

    public static DortatiaService getService() {
        if (client == null) {
            throw new IllegalStateException("Initialize the client first with the application context");
        }

        return (DortatiaService) client.service;
    }

    public static void flush() {
        try {
            if (client.okHttpClient != null && client.okHttpClient.cache() != null) {
                client.okHttpClient.cache().flush();
                // After evictAll no stored response remains, so the next theme request cannot be
                // answered from the cache.
                client.okHttpClient.cache().evictAll();
            }
        } catch (HandledException hex) {
            // don't log handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public interface DortatiaService {

        /**
         * Two overloads share this path: the GET sends no body and may be resent once after an SSL
         * or EOF failure, while the POST sends the date field and is never resent.
         */
        @GET("/v3.2/app/themes")
        void getThemes(Callback<ThemesResponse> cb);

        @FormUrlEncoded
        @POST("/v3.2/app/themes")
        void getThemes(@Field("date") String dateAsISO8601String,
                       Callback<ThemesResponse> cb);


    }
}

/*
 * Glide module that replaces Glide's loader for URL-to-stream requests with an OkHttp-based one.
 * The client is passed through DatadogHelper and given a 15 s connect timeout, a 20 s read timeout
 * and HTTP/1.1 only. If anything throws before the replace call, the error is logged and Glide
 * keeps its default loader.
 */
package com.dortatia.android.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class ZuGlideModule extends AppGlideModule {
    private static final String TAG = "ZuGlideModule";

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            DatadogHelper.initializeOkHttp(builder);
            builder.connectTimeout(15000L, TimeUnit.MILLISECONDS)
                    .readTimeout(20000L, TimeUnit.MILLISECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1));

            // replace removes any loaders already registered for GlideUrl to InputStream, so every
            // GlideUrl load goes through this client.
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}

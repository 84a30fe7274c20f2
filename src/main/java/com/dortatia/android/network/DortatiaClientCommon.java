/*
 * Builds and rebuilds a Retrofit 1 service whose HTTP calls go through OkHttp. The constructor
 * stores the context, cache folder name, service interface, URL factory and cache size, then calls
 * reset. reset assembles a new OkHttpClient with timeouts, request interceptors, persistent
 * cookies and an optional disk cache. It wraps that client in one that checks connectivity and
 * resends some failed calls once, then publishes a fresh service proxy. Callers read the public
 * service and okHttpClient fields; each reset replaces both, while the cookie jar is created once
 * and reused by every rebuilt client.
 */
package com.dortatia.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.jakewharton.retrofit.Ok3Client;
import com.dortatia.android.blocked.BlockedResponseInterceptor;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.util.DatadogHelper;
import com.dortatia.android.util.DebugHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class DortatiaClientCommon {
    private static final String TAG = DortatiaClientCommon.class.getSimpleName();

    private Context context;
    private String cacheDir;
    private Class serviceClass;
    private ServerUrlFactory serverUrlFactory;
    private int cacheSizeMb;

    /**
     * Created lazily by getCookieJar and kept across resets, so cookies stored through one client
     * survive a rebuild; its persistor is backed by shared preferences of the stored context.
     */
    private ClearableCookieJar cookieJar;

    /**
     * Retrofit proxy built from serviceClass, replaced on every reset; the static holders cast it
     * to their own service interface.
     */
    public Object service; // The Retrofit Service
    /**
     * Marked volatile so a thread that reads it after another thread's reset sees the newly built
     * client; the holders' flush methods reach the cache through it.
     */
    public volatile OkHttpClient okHttpClient;

    protected DortatiaClientCommon(Context context, String cacheDir, Class serviceClass,
                                 ServerUrlFactory serverUrlFactory, int cacheSizeMb) {
        this.context = context;
        this.cacheDir = cacheDir;
        this.serviceClass = serviceClass;
        this.serverUrlFactory = serverUrlFactory;
        this.cacheSizeMb = cacheSizeMb;

        // Because reset runs here, service and okHttpClient are already set when the constructor
        // returns.
        reset();
    }

    /**
     * The first call creates the jar; later calls, including the one in every reset, return that
     * same instance.
     */
    public ClearableCookieJar getCookieJar() {
        if (this.cookieJar == null) {
            this.cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        }
        return cookieJar;
    }

    public void reset() {
        DortatiaRequestInterceptor dortatiaRequestInterceptor = new DortatiaRequestInterceptor();
        Gson gson = GsonManager.getGson();

        // The endpoint is read from the factory at this point, so a changed server URL reaches
        // requests only after another reset.
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                .setEndpoint(serverUrlFactory.buildServerUrl())
                .setConverter(new GsonConverter(gson));


        Cache cache = null;

        // The folder name given to the constructor is resolved under the application cache
        // directory, e.g. "HttpCacheStrong" becomes that directory plus /HttpCacheStrong.
        File cacheDir = new File(context.getApplicationContext()
                .getCacheDir()
                .getAbsolutePath(), this.cacheDir);

        try {
            // A size of 0 or less leaves cache null, so no disk cache is attached; a size of 10
            // gives 10 * 1024 * 1024 = 10485760 bytes.
            if (this.cacheSizeMb > 0) {
                cache = new Cache(
                        cacheDir,
                        this.cacheSizeMb * 1024 * 1024);
            }
        }  catch (Exception ex) {
            ErrorHelper.log("Unable to build cache.", ex);
        }

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();


        // Called before the settings below, so the timeouts and interceptors set next are applied
        // after whatever this helper configures.
        DatadogHelper.initializeOkHttp(okBuilder);

        // Connecting may take up to 15 s and each read up to 20 s before OkHttp fails the call.
        okBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        okBuilder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order they are added, so the header-adding
        // interceptor sees each request before the blocked-response one.
        okBuilder.interceptors().add(dortatiaRequestInterceptor);
        // add the blocked-response interceptor when one is available
        Interceptor blockedResponseInterceptor = BlockedResponseInterceptor.Companion.create();
        // create can return null; then only the header interceptor is installed.
        if (blockedResponseInterceptor != null) {
            okBuilder.interceptors().add(blockedResponseInterceptor);
        }

        okBuilder.cookieJar(getCookieJar());


        // Established the last chance to reconfigure the OkHttpClient used by Retrofit.
        DebugHelper.onNewOkHttpClient(okBuilder);

        if (cache != null) {
            okBuilder.cache(cache);
        }

        // The field holds the new client from here on, while service still points at the previous
        // proxy until the assignment below.
        okHttpClient = okBuilder.build();

        // Ok3Client adapts the OkHttp 3 client to the Retrofit 1 Client interface; the wrapper
        // runs its connectivity check before delegating to it.
        Client client = new ConnectivityAwareClient(
                new Ok3Client(okHttpClient), context);

        restAdapterBuilder.setClient(client);

        RestAdapter dortatiaAdapter = restAdapterBuilder.build();

        // Callers that kept the previous proxy still send through the previous OkHttpClient.
        service = dortatiaAdapter.create(serviceClass);

    }

    /**
     * Retrofit Client decorator that refuses calls when the device reports no connected network
     * and resends a request once after an SSL or EOF failure unless shouldNotRetry forbids it.
     */
    class ConnectivityAwareClient implements Client {
        private ConnectivityManager conMan;
        private Client wrappedClient;

        public ConnectivityAwareClient(Client wrappedClient, Context context) {
            this.conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.wrappedClient = wrappedClient;
        }

        @Override
        public Response execute(Request request) throws IOException {
            NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
            // With no active network, or one not connected, the request is never sent; Retrofit
            // receives a network error carrying the URL and a ConnectException.
            if (networkInfo == null || !networkInfo.isConnected()) {
                throw RetrofitError.networkError(request.getUrl(), new ConnectException("No network connectivity"));
            }
            try {
                return wrappedClient.execute(request);
            } catch (javax.net.ssl.SSLException e) {
                if (shouldNotRetry(request)) {
                    throw e;
                }
                // Second and last attempt; an exception thrown here goes straight to the caller.
                return wrappedClient.execute(request);
            } catch (java.io.EOFException e) {
                if (shouldNotRetry(request)) {
                    throw e;
                }
                return wrappedClient.execute(request);
            }
        }

        /**
         * POST requests, requests with no path, or with the path /v5.0/orders, are never retried,
         * so they are sent at most once.
         */
        private boolean shouldNotRetry(Request request) {
            if ("POST".equalsIgnoreCase(request.getMethod())) {
                return true;
            }
            // The match is exact: a URL whose path is /v5.0/orders, with any query, is not resent,
            // while /v5.0/orders/7 is.
            String path = Uri.parse(request.getUrl()).getPath();
            return path == null || path.equals("/v5.0/orders");
        }
    }



    // Utils

    private void WARNING_this_method_will_break_SSL_security__trustAllHosts(OkHttpClient.Builder okBuilder) {
        try {

            // Create a trust manager that does not validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[] {
                    new X509TrustManager() {
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[] {};
                        }

                        public void checkClientTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }

                        public void checkServerTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }
                    }
            };

            // Install the all-trusting trust manager
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            // Create an ssl socket factory with our all-trusting manager
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

            X509TrustManager trustManager = (X509TrustManager) trustAllCerts[0];

            okBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            okBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

        } catch (HandledException hex) {
            // don't log handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    /**
     * reset calls this on every rebuild, so an implementation may return a different server after
     * a settings change.
     */
    public interface ServerUrlFactory {
        public String buildServerUrl();
    }
}

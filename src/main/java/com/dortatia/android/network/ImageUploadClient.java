package com.dortatia.android.network;

import android.content.Context;
import android.net.Uri;

import com.jakewharton.retrofit.Ok3Client;
import com.dortatia.android.util.EnvironmentHelper;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;

/**
 * Uploads images to a vendor host that the server names. Each service gets the given headers on
 * every request and uses the same scheme as the app's server.
 */
public class ImageUploadClient {

    public static ImageUploadService getService(Context context, String host, final Map<String, String> headers) {
        String scheme = Uri.parse(EnvironmentHelper.getServerUrl()).getScheme();
        return new RestAdapter.Builder()
                .setEndpoint(scheme + "://" + host)
                .setClient(new Ok3Client(new OkHttpClient()))
                .setRequestInterceptor(request -> {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        request.addHeader(header.getKey(), header.getValue());
                    }
                })
                .build()
                .create(ImageUploadService.class);
    }

    public interface ImageUploadService {
        /**
         * The raw response is handed over, so the caller reads the body itself.
         */
        @POST("/{path}")
        void postImage(@Path(value = "path", encode = false) String path,
                       @QueryMap Map<String, String> params,
                       @Body MultipartTypedOutput body,
                       Callback<Response> callback);
    }
}

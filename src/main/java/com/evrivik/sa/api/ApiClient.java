/*
 * Builds the Retrofit clients for the REST API in two ways that share one Retrofit builder, base
 * URL and lenient Gson converter. createService makes a fresh OkHttp client on each call that adds
 * only a User-Agent header, which is what LoginPresenter uses for sign-in. getService builds one
 * shared client on first use, whose interceptor adds the stored session token, then caches the
 * Retrofit instance and ApiService in static fields and returns the same service on later calls.
 * attachTokenInterceptor and getService call each other, so either may be called first.
 */
package com.evrivik.sa.api;

import android.util.Log;

import com.evrivik.sa.dialog.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * These static caches are filled on the first getService call and kept for the life of the
     * process; createService reads and writes none of them.
     */
    private static Retrofit retrofit;
    private static ApiService apiService;
    private static OkHttpClient.Builder okHttpBuilder;
    private static OkHttpClient okHttpClient;

    /**
     * Lenient parsing lets Gson accept JSON that strict mode would reject, such as unquoted names.
     */
    private static Gson gson = new GsonBuilder().setLenient().create();
    /**
     * Both factories share this builder, its base URL and its Gson converter. The system property
     * evrivik.api.url points the app at another server; the URL below is the default.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(System.getProperty("evrivik.api.url", "https://api.example/v1.0.1/"))
            .addConverterFactory(GsonConverterFactory.create(gson));

    /**
     * Each call builds a new OkHttpClient and ApiService and caches nothing; the 60-second read
     * and connect timeouts and connection retry match getService.
     */
    public static ApiService createService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        addUserAgentInterceptor(builder);

        OkHttpClient client = builder.build();

        // client() sets the client on the shared retrofitBuilder, so a build uses whichever client
        // was set last; each factory sets its own client just before building.
        Retrofit retrofit =
                retrofitBuilder.client(client)
                        .build();
        return retrofit.create(ApiService.class);
    }

    public static ApiService getService() {
        String TAG = "RETROFIT";
        Log.i(TAG, "REST API");

        // okHttpClient is built only once, below, so changes made to okHttpBuilder after that
        // first build do not reach the shared client.
        if (okHttpBuilder == null) {
            okHttpBuilder = new OkHttpClient.Builder();
        }

        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.retryOnConnectionFailure(true);
        attachTokenInterceptor();

        if (okHttpClient == null) {
            okHttpClient = okHttpBuilder.build();
        }

        if (retrofit == null) {
            retrofit = retrofitBuilder
                    .client(okHttpClient)
                    .build();
        }

        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    // Adds the stored session token to every request of the shared client
    public static void attachTokenInterceptor() {
        // With no builder yet, getService creates it and calls back into this method, which then
        // takes the else branch and adds the interceptor.
        if (okHttpBuilder == null) {
            getService();
        } else {
            okHttpBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chainRequest) throws IOException {
                    // The token is read from AppPreferences on every request, so a token saved
                    // after login is sent without rebuilding the client; header() replaces any
                    // value already set under the same name.
                    Request request = chainRequest.request();

                    return chainRequest
                            .proceed(request.newBuilder()
                                    .header("token", AppPreferences.getInstance().getAccessToken())
                                    .header("User-Agent", "Android")
                                    .method(request.method(), request.body())
                                    .build()
                            );
                }
            });
        }
    }

    /**
     * Used by createService; it sets only the User-Agent header and keeps the request's method and
     * body unchanged.
     */
    public static void addUserAgentInterceptor(OkHttpClient.Builder builder) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chainRequest) throws IOException {
                Request request = chainRequest.request();

                return chainRequest
                        .proceed(request.newBuilder()
                                .header("User-Agent", "Android")
                                .method(request.method(), request.body())
                                .build()
                        );
            }
        });
    }
}

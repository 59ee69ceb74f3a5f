package com.evrivik.sa.api;

import android.util.Log;

import com.evrivik.sa.dialog.AppPreferences;

import d.ab;
import d.t;
import d.w;
import d.z;

import f.m;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * There are two ways to get a service. createService builds a new client on every call and sends
 * only the User-Agent header, which suits sign-in before any token exists. getService reuses one
 * client that also sends the stored token.
 */
public class ApiClient {

    private static m retrofit;
    private static ApiService apiService;
    private static w.a_2 okHttpBuilder;
    private static w okHttpClient;

    private static com.google.b.f_2 gson = new com.google.b.g().a().b();
    /**
     * Both factories share this builder, its base URL and its Gson converter.
     */
    private static m.a_2 retrofitBuilder = new m.a_2()
            .a("https://api.example/v1.0.1/")
            .a(f.a.a.a_2.a(gson));

    public static ApiService createService() {
        w.a_2 builder = new w.a_2();
        builder.b(60, TimeUnit.SECONDS);
        builder.a(60, TimeUnit.SECONDS);
        builder.a(true);

        addUserAgentInterceptor(builder);

        w client = builder.a();

        m retrofit =
                retrofitBuilder.a(client)
                        .a();
        return retrofit.a(ApiService.class);
    }

    public static ApiService getService() {
        String TAG = "RETROFIT";
        Log.i(TAG, "REST API");

        // The builder, client, retrofit instance and service are each created on first use and
        // reused after that, so later calls return the same service.
        if (okHttpBuilder == null) {
            okHttpBuilder = new w.a_2();
        }

        okHttpBuilder.b(60, TimeUnit.SECONDS);
        okHttpBuilder.a(60, TimeUnit.SECONDS);
        okHttpBuilder.a(true);
        attachTokenInterceptor();

        if (okHttpClient == null) {
            okHttpClient = okHttpBuilder.a();
        }

        if (retrofit == null) {
            retrofit = retrofitBuilder
                    .a(okHttpClient)
                    .a();
        }

        if (apiService == null) {
            apiService = retrofit.a(ApiService.class);
        }
        return apiService;
    }

    // Adds the stored session token to every request of the shared client
    public static void attachTokenInterceptor() {
        if (okHttpBuilder == null) {
            getService();
        } else {
            okHttpBuilder.a(new t() {
                @Override
                public ab a(t.a_2 chainRequest) throws IOException {
                    z request = chainRequest.a();

                    // The token is read from preferences on every request, so a token saved after
                    // login is sent without rebuilding the client.
                    ab response = chainRequest
                            .a(request.e()
                                    .a("token", AppPreferences.getInstance().getAccessToken())
                                    .a("User-Agent", "Android")
                                    .a(request.b(), request.d())
                                    .a()
                            );
                    return response;
                }
            });
        }
    }

    /**
     * Adds only the User-Agent header and no token, for requests made through createService.
     */
    public static void addUserAgentInterceptor(w.a_2 builder) {
        builder.a(new t() {
            @Override
            public ab a(t.a_2 chainRequest) throws IOException {
                z request = chainRequest.a();

                ab response = chainRequest
                        .a(request.e()
                                .a("User-Agent", "Android")
                                .a(request.b(), request.d())
                                .a()
                        );
                return response;
            }
        });
    }
}

/*
 * Builds the single Retrofit proxy for the API interface and holds the header configuration every
 * request reads. initHttpRx stores the config and, on its first call only, runs init, which wires
 * an OkHttp client with a header interceptor, 10-second timeouts and body logging into Retrofit.
 * The interceptor reads httpLibConfig on each request, so header changes through
 * updateConfigHeader apply to the next call, while the base URL stays fixed after the first build.
 */
package com.talrito.lpf.http.base;

import android.content.Context;

import com.talrito.lpf.http.gson.CustomConverterFactory;
import com.talrito.lpf.http.gson.ShowJson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpLib {
    public static HttpLibConfig httpLibConfig;

    private static HttpLib httpBase;
    /**
     * Holds the proxy as Object; callers cast it to the interface passed to initHttpRx.
     */
    protected static Object httpApi;


    private static void init(Class clazz) {
        /*
         * 配置OkHttpClient
         * */
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Runs for each request; every map value must be non-null, or requireNonNull throws and
        // that request fails.
        clientBuilder.addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.removeHeader("User-Agent");
            // Held against updateConfigHeader(), which changes the map from other threads.
            synchronized (httpLibConfig.getHeaders()) {
                for (String key : httpLibConfig.getHeaders().keySet()) {
                    // header() replaces any value of the same name, so the map wins over headers
                    // the call set itself.
                    requestBuilder.header(key, Objects.requireNonNull(httpLibConfig.getHeaders().get(key)));
                }
            }
            return chain.proceed(requestBuilder.build());
        });
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new ShowJson());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        logging.redactHeader("Authorization");
        clientBuilder.addNetworkInterceptor(logging);

        /*
         * 配置Retrofit
         * */
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires a valid HTTP URL whose path ends in '/', otherwise baseUrl throws and
        // init aborts.
        builder.baseUrl(httpLibConfig.getReleaseBaseUrl());
        builder.client(clientBuilder.build());
        builder.addConverterFactory(CustomConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        httpApi = builder.build().create(clazz);
    }

    public static void updateConfigHeader(String key, String value) {
        // Before initHttpRx has run there is no config, so the update is dropped, not queued.
        if (httpLibConfig == null) return;
        try {
            synchronized (httpLibConfig.getHeaders()) {
                httpLibConfig.getHeaders().remove(key);
                httpLibConfig.getHeaders().put(key, value);
            }
        } catch (Exception ignored) {
        }
    }
    public static void initHttpRx(Context context, HttpLibConfig config, Class clazz) {
        httpLibConfig = config;
        // Only the first call builds; a later call swaps in its config for headers but keeps the
        // first base URL and interface.
        if (httpBase == null) {
            httpBase = new HttpLib();
            init(clazz);
        }
    }
}

/*
 * Builds and caches the Retrofit instance used for the loyalty backend. getInstance lazily creates
 * the client singleton, and getRetrofit builds Retrofit on its first call. That build combines an
 * OkHttp client, a base URL and converter and call-adapter factories. The OkHttp client has
 * timeouts and logging options from RemoteConfig plus a retry interceptor. The base URL is https
 * with a merchant and a version path segment, ConverterFactory kind 0 sits ahead of Gson, and the
 * call adapters are RxJava2. The shared ErrorParser is created when the class loads, so its
 * RemoteConfig lookups happen at that point.
 */
package com.obtevia.loyalty2.module.service.retrofit;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import android.net.Uri;

import com.google.gson.Gson;

import logging.LoggingConfig;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;


import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import interceptors.RetryInterceptor;


import app.http.log.LogLevel;
import app.http.log.LoggingInterceptor;

import config.RemoteConfig;

public final class RetrofitClient {
    public static RetrofitClient instance;

    /**
     * Synchronized so that concurrent first calls construct only one client.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public static final ErrorParser errorParser = new ErrorParser();
    public Retrofit retrofit;

    public final Retrofit getRetrofit() {
        // The first call builds Retrofit and later calls return the cached instance, so
        // RemoteConfig values changed after that have no effect.
        if (retrofit == null) {

            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            // Timeouts are remote settings in milliseconds, defaulting to 5 s connect, 15 s write
            // and 40 s read. The cast to long requires stored values to be Long.
            builder.connectTimeout((long) RemoteConfig.get("__lc.service.cTOms", 5000L), TimeUnit.MILLISECONDS);
            builder.writeTimeout((long) RemoteConfig.get("__lc.service.wTOms", 15000L), TimeUnit.MILLISECONDS);
            builder.readTimeout((long) RemoteConfig.get("__lc.service.rTOms", 40000L), TimeUnit.MILLISECONDS);
            builder.addInterceptor(new RetryInterceptor(2));

            LoggingConfig logConfig = new LoggingConfig();
            logConfig.level = LogLevel.BASIC;
            logConfig.logType = 4;
            // HTTP logging is on only when RemoteConfig.debugEnabled is set and printLog is not
            // false. The request and response log tags are remote settings too.
            logConfig.enabled = RemoteConfig.debugEnabled && (boolean) RemoteConfig.get("__lc.service.printLog", true);
            logConfig.requestTag = (String) RemoteConfig.get("__lc.service.reqTag", "wb_req");
            logConfig.responseTag = (String) RemoteConfig.get("__lc.service.resTag", "wb_res");
            builder.addInterceptor(new LoggingInterceptor(logConfig));
            OkHttpClient client = builder.build();

            // The URI is assembled as scheme, host, then two path segments. A slash is appended
            // before it goes to baseUrl because Retrofit requires base URLs to end with one.
            Uri.Builder uriBuilder = (new Uri.Builder()).scheme("https");
            RemoteConfig.ensureInitialized();
            uriBuilder = uriBuilder.authority("api-loyalty.example");
            RemoteConfig.ensureInitialized();
            uriBuilder = uriBuilder.appendPath("sample-merchant");
            RemoteConfig.ensureInitialized();
            Uri uri = uriBuilder.appendPath("v2").build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(app.config.BackendConfig.baseUrl(uri.toString() + "/"));
            retrofitBuilder.client(client);
            ConverterFactory converterFactory = new ConverterFactory(0);
            // Factories are appended to the builder's own list, and order matters because Retrofit
            // asks each in turn. ConverterFactory therefore sees responses first and finds Gson as
            // the next factory to do the parsing.
            ArrayList converterFactories = (ArrayList) retrofitBuilder.converterFactories();
            converterFactories.add(converterFactory);
            converterFactories.add(GsonConverterFactory.create(new Gson()));
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }
}

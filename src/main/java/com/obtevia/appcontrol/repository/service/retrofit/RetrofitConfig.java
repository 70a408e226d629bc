/*
 * Bundles a Gson instance, the ErrorResponse type taken from the token class, and a context read
 * from RemoteConfig when each instance is built.
 */
package com.obtevia.appcontrol.repository.service.retrofit;

import android.content.Context;

import com.google.gson.Gson;

import config.RemoteConfig;

import java.lang.reflect.Type;

public final class RetrofitConfig {

    /**
     * Reads the static field once, at construction. Later changes to that field are not seen by
     * this instance.
     */
    public final Context context = RemoteConfig.context;

    public final Gson gson = new Gson();

    public final Type responseType = new ErrorResponseTypeToken().getType();
}

/*
 * Turns a throwable from a service call into an AuthException subtype that carries a user-facing
 * message, with texts read through the context held by RemoteConfig. Unknown-host errors,
 * timeouts, JSON parse errors and any other non-HTTP throwable each map to a fixed string. HTTP
 * failures branch on the status code: 401 gives SessionExpiredException, and 400 prefers the
 * errorMessage parsed from the error body through ErrorResponse and ErrorTypeToken.
 */
package com.obtevia.loyalty2.module.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

import okhttp3.ResponseBody;

import errors.AuthException;
import errors.ServiceException;
import errors.SessionExpiredException;


import config.RemoteConfig;

public final class ErrorParser {

    public final Context context;
    public final Gson gson;
    public final Type errorType;

    /**
     * Calls ensureInitialized before reading RemoteConfig.context. This parser keeps that context
     * for every later message lookup.
     */
    public ErrorParser() {
        RemoteConfig.ensureInitialized();
        context = RemoteConfig.context;
        gson = new Gson();
        // ErrorTypeToken captures ErrorResponse as the Gson target type used for 400 error bodies.
        errorType = (new ErrorTypeToken()).getType();
    }

    public final AuthException parseThrowable(Throwable throwable) {
        // Logging needs both the debug flag and the printThr setting, which counts as true when
        // not configured. The log tag is also a remote setting.
        if (RemoteConfig.debugEnabled && (boolean) RemoteConfig.get("__lc.service.printThr", true))
            Log.e((String) RemoteConfig.get("__lc.service.thrTag", "wb_thr"), "parseThrowable: LoyaltyDefaultErrorParser", throwable);

        if (throwable instanceof UnknownHostException) {
            return new ServiceException(context.getString(2132017385), throwable);
        } else if (throwable instanceof SocketTimeoutException) {
            return new ServiceException(context.getString(2132017381), throwable);
        } else if (throwable instanceof JsonParseException) {
            return new ServiceException(context.getString(2132017386), throwable);
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            Response<?> response = httpException.response();
            switch (response.code()) {
                case 500: {
                    return new ServiceException(context.getString(2132017384), throwable);
                }
                case 401: {
                    RemoteConfig.ensureInitialized();
                    return new SessionExpiredException(RemoteConfig.context.getString(2132017724), throwable);
                }
                case 400: {
                    try {
                        // With no error body, the generic message is formatted with the status,
                        // giving R_400 as its argument.
                        ResponseBody response1 = response.errorBody();
                        if (response1 == null) {
                            return new ServiceException(
                                    context.getString(2132017383, "R_" + response.code()), throwable
                            );
                        }
                        // Gson reads the body stream as an ErrorResponse. A null result or an
                        // errorMessage that is null or only whitespace falls back to the generic
                        // R_400 message, while malformed JSON goes to the catch below.
                        ErrorResponse body = (ErrorResponse) gson.fromJson(
                                response1.charStream(), errorType
                        );
                        if (body != null && body.getErrorMessage() != null && !body.getErrorMessage().trim().isEmpty())
                            return new ServiceException(body.getErrorMessage(), throwable);
                        else
                            return new ServiceException(
                                    context.getString(2132017383, "R_" + response.code()), throwable
                            );
                    }
                    catch (JsonParseException e) {
                        // Malformed error JSON gets the same message as a JSON parse failure
                        // thrown directly.
                        return new ServiceException(context.getString(2132017386), throwable);
                    }
                }
                default: {
                    // Any other status, for example 404, gets the generic message with R_404 as
                    // its argument, and no cause is attached here.
                    return new ServiceException(context.getString(2132017383, "R_" + response.code()), null);
                }
            }
        } else {
            // Throwables matched by none of the checks above get one fixed fallback message.
            return new ServiceException(context.getString(2132017382), throwable);
        }
    }
}

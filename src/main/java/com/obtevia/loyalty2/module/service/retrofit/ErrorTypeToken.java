/*
 * Gson type token whose getType yields ErrorResponse, for deserialising error bodies.
 */
package com.obtevia.loyalty2.module.service.retrofit;

import com.google.gson.reflect.TypeToken;

class ErrorTypeToken extends TypeToken<ErrorResponse> {
    public ErrorTypeToken() {
    }
}

/*
 * Subclassing TypeToken lets Gson read ErrorResponse at runtime as the captured type argument.
 */
package com.obtevia.appcontrol.repository.service.retrofit;

class ErrorResponseTypeToken extends com.google.gson.reflect.TypeToken<ErrorResponse> {

}

/*
 * Gson model of a service error body; ErrorParser reads only errorMessage, when it handles a 400
 * response.
 */
package com.obtevia.loyalty2.module.service.retrofit;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    public final String getErrorMessage() {
        return errorMessage;
    }
}

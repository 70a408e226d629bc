/*
 * Gson shape of an error body with a code and a message. Only the message is exposed, and it is
 * null when that key is absent.
 */
package com.obtevia.appcontrol.repository.service.retrofit;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    public final String getErrorMessage() { return this.errorMessage; }
}

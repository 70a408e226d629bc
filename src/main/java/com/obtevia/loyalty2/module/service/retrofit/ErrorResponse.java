package com.obtevia.loyalty2.module.service.retrofit;

import json.JsonField;

/**
 * Shape of a JSON error body, mapped by the "errorCode" and "errorMessage" keys.
 */
public class ErrorResponse {

    @JsonField("errorCode")
    private String errorCode;

    @JsonField("errorMessage")
    private String errorMessage;

    public final String getErrorMessage() {
        return errorMessage;
    }
}

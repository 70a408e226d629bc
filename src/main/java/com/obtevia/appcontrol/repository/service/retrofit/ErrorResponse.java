package com.obtevia.appcontrol.repository.service.retrofit;

/**
 * Only the message is exposed. errorCode is held but has no getter.
 */
public class ErrorResponse {

    @x4.b_2("errorCode")
    private String errorCode;

    @x4.b_2("errorMessage")
    private String errorMessage;

    public final String getErrorMessage() { return this.errorMessage; }
}

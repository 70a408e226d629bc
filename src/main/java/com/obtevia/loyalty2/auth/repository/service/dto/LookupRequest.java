/*
 * Gson request carrying a username, a serial number and a code, with an optional nested block of
 * two lookup lists.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LookupRequest {

    @SerializedName("username")
    private String username;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("code")
    private String code;

    @SerializedName("xLookup")
    private XLookup xLookup;


    /**
     * Fills only the three flat fields and leaves xLookup null.
     */
    public LookupRequest(String username, String serialNumber, String code) {
        this.username = username;
        this.serialNumber = serialNumber;
        this.code = code;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing LookupRequest.
     */
    public class XLookup {

        @SerializedName("lookupValue")
        private ArrayList lookupValue;

        @SerializedName("lookupSelection")
        private ArrayList lookupSelection;
    }
}

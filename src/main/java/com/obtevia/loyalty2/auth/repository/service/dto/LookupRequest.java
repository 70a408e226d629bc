package com.obtevia.loyalty2.auth.repository.service.dto;

import java.util.ArrayList;

/**
 * OTP lookup data. xLookup is never assigned in this class.
 */
public class LookupRequest {

    @x4.b_2("username")
    private String username;

    @x4.b_2("serialNumber")
    private String serialNumber;

    @x4.b_2("code")
    private String code;

    @x4.b_2("xLookup")
    private XLookup xLookup;


    public LookupRequest(String username, String serialNumber, String code) {
        this.username = username;
        this.serialNumber = serialNumber;
        this.code = code;
    }

    /**
     * This is a non-static inner class, so any instance needs an enclosing LookupRequest.
     */
    public class XLookup {

        @x4.b_2("lookupValue")
        private ArrayList lookupValue;

        @x4.b_2("lookupSelection")
        private ArrayList lookupSelection;
    }
}

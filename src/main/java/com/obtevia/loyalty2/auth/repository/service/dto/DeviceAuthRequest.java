/*
 * Request body that Gson writes as a JSON object with a username, device serial number and code,
 * plus an optional nested lookup object. The two constructors differ only in whether that lookup
 * is set.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class DeviceAuthRequest {
    @SerializedName("username")
    private final String username;

    @SerializedName("serialNumber")
    private final String serialNumber;

    @SerializedName("code")
    private final String code;

    /**
     * Stays null with the three-argument constructor, and Gson then leaves the key out by default.
     */
    @SerializedName("xLookup")
    private LookupParams xLookup;

    public DeviceAuthRequest(final String username, final String serialNumber, final String deviceCode) {
        this.username = username;
        this.serialNumber = serialNumber;
        this.code = deviceCode;
    }

    public DeviceAuthRequest(final String username, final String serialNumber, final String deviceCode, final LookupParams lookupParams) {
        this.username = username;
        this.serialNumber = serialNumber;
        this.code = deviceCode;
        this.xLookup = lookupParams;
    }
}

/*
 * Response that Gson fills from JSON holding a username and a device serial number, read back
 * through getters; a key absent from the JSON leaves its field null.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("username")
    private String username;

    @SerializedName("serialNumber")
    private String serialNumber;

    public final String getSerialNumber() {
        return serialNumber;
    }

    public final String getUsername() {
        return username;
    }
}

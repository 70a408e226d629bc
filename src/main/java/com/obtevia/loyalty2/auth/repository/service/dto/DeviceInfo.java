package com.obtevia.loyalty2.auth.repository.service.dto;

import jsonmapping.JsonKey;

/**
 * Filled only by deserialization. There are no setters or constructor arguments.
 */
public class DeviceInfo {
    @JsonKey("username")
    private String username;

    @JsonKey("serialNumber")
    private String serialNumber;

    public final String getSerialNumber() {
        return serialNumber;
    }

    public final String getUsername() {
        return username;
    }
}

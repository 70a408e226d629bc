/*
 * Gson-mapped registration check. isRegistered reads false when the registered key is absent,
 * because the field is a primitive.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class RegistrationInfo {

    @SerializedName("authProvider")
    private String authProvider;

    @SerializedName("registered")
    private boolean registered;


    public final boolean isRegistered() { return this.registered; }
}

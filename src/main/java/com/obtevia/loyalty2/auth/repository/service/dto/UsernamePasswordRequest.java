/*
 * Gson body with username and password keys. The constructor sets only the username, so password
 * stays null.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class UsernamePasswordRequest {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    public UsernamePasswordRequest(String username) {
        this.username = username;
    }
}

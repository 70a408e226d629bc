/*
 * Immutable Gson body holding a single username under the key username.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class UsernameRequest {

    @SerializedName("username")
    private final String username;

    public UsernameRequest(String username) {
        this.username = username;
    }
}

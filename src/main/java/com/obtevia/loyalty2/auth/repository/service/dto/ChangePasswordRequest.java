/*
 * Gson request body pairing the old and new password under the keys oldPassword and newPassword,
 * both set once in the constructor.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("oldPassword")
    private String oldPassword;

    @SerializedName("newPassword")
    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}

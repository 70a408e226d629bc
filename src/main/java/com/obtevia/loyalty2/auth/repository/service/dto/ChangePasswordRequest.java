package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Holds the old and new passwords, each assigned once in the constructor.
 */
public class ChangePasswordRequest {

    @x4.b_2("oldPassword")
    private String oldPassword;

    @x4.b_2("newPassword")
    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}

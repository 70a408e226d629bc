package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Only username is set. password keeps its default null.
 */
public class UsernamePasswordRequest {

    @x4.b_2("username")
    private String username;

    @x4.b_2("password")
    private String password;

    public UsernamePasswordRequest(String username) {
        this.username = username;
    }
}

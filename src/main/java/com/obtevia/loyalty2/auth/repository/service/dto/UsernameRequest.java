package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Wraps one username. It is set once in the constructor and never changed.
 */
public class UsernameRequest {

    @x4.b_2("username")
    private final String username;

    public UsernameRequest(String username) {
        this.username = username;
    }
}

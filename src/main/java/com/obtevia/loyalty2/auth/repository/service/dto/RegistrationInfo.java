package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Only the registered flag is exposed. authProvider has no getter.
 */
public class RegistrationInfo {

    @x4.b_2("authProvider")
    private String authProvider;

    @x4.b_2("registered")
    private boolean registered;


    public final boolean isRegistered() { return this.registered; }
}

package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Each constant is annotated with its own name as an exact string, so renaming a constant leaves
 * that string unchanged.
 */
public enum AuthProvider {
    @x4.b_2("XILNEX")
    XILNEX,

    @x4.b_2("FACEBOOK")
    FACEBOOK
}

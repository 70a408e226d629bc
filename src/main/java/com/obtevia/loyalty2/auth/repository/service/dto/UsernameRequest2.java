/*
 * Request body carrying a username and, with the two-argument constructor, a nested lookup object.
 * With the one-argument form the lookup stays null and Gson leaves it out.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class UsernameRequest2 {
    @SerializedName("username")
    private final String username;

    @SerializedName("xLookup")
    private LookupParams xLookup;

    public UsernameRequest2(final String username) {
        this.username = username;
    }

    public UsernameRequest2(final String username, final LookupParams lookupParams) {
        this.username = username;
        this.xLookup = lookupParams;
    }
}

/*
 * Gson body nesting a username request under the xilnex key beside a caller-chosen provider, for
 * example {"xilnex":{"username":"u"},"authProvider":"XILNEX"}.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class XilnexAuthRequest {

    @SerializedName("xilnex")
    private final UsernameRequest xilnex;

    @SerializedName("authProvider")
    private final AuthProvider authProvider;

    public XilnexAuthRequest(UsernameRequest xilnex, AuthProvider authProvider) {
        this.xilnex = xilnex;
        this.authProvider = authProvider;
    }
}

/*
 * Login providers, each written to JSON as its own constant name through SerializedName, so
 * renaming a constant keeps the wire value.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public enum AuthProvider {
    @SerializedName("XILNEX")
    XILNEX,

    @SerializedName("FACEBOOK")
    FACEBOOK
}

/*
 * Gson body made of two string lists, lookupValue and lookupSelection.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LookupParams {
    @SerializedName("lookupValue")
    private final ArrayList<String> lookupValue;

    @SerializedName("lookupSelection")
    private final ArrayList<String> lookupSelection;

    /**
     * The raw list parameters are stored as given, without copying, so later changes by the caller
     * appear in the serialized JSON.
     */
    public LookupParams(ArrayList lookupValue, ArrayList lookupSelection) {
        this.lookupValue = lookupValue;
        this.lookupSelection = lookupSelection;
    }
}

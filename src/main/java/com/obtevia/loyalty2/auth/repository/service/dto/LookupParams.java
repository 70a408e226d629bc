package com.obtevia.loyalty2.auth.repository.service.dto;

import java.util.ArrayList;

/**
 * The lists are stored as given, not copied. Because the parameters are raw, element types are not
 * checked at compile time.
 */
public class LookupParams {
    @x4.b_2("lookupValue")
    private final ArrayList<String> lookupValue;

    @x4.b_2("lookupSelection")
    private final ArrayList<String> lookupSelection;

    public LookupParams(ArrayList lookupValue, ArrayList lookupSelection) {
        this.lookupValue = lookupValue;
        this.lookupSelection = lookupSelection;
    }
}

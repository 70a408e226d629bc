/*
 * Gson-mapped content of the outdated-application notice: a title, a description, and a read-more
 * label and link, each read through a getter.
 */
package com.obtevia.appcontrol.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class OutdateNotice {

    @SerializedName("description")
    private String description;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Bound to isActive in the JSON and left false when the key is absent. It has no getter here,
     * so only code in this package can read it.
     */
    @SerializedName("isActive")
    boolean active;

    @SerializedName("readMoreText")
    private String readMoreText;

    @SerializedName("readMoreUrl")
    private String readMoreUrl;

    @SerializedName("title")
    private String title;

    public final String getDescription() { return this.description; }

    public final String getReadMoreText() { return this.readMoreText; }

    public final String getReadMoreUrl() { return this.readMoreUrl; }

    public final String getTitle() { return this.title; }
}

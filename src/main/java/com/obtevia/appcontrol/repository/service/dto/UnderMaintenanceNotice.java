/*
 * Gson-mapped content of an under-maintenance notice: a title, a description, a read-more label
 * and link, and an on/off flag.
 */
package com.obtevia.appcontrol.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class UnderMaintenanceNotice {

    @SerializedName("description")
    private String description;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Mapped from the JSON key isActive. A missing key leaves it false, so the notice reads as
     * inactive.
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

    public final boolean isActive() { return this.active; }
}

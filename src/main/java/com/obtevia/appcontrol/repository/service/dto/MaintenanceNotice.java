package com.obtevia.appcontrol.repository.service.dto;

/**
 * Notice of scheduled maintenance. It has the same shape as the other notices and exposes its
 * active flag through isActive.
 */
public class MaintenanceNotice {

    @x4.b_2("description")
    private String description;

    @x4.b_2("imageUrl")
    private String imageUrl;

    @x4.b_2("isActive")
    boolean active;

    @x4.b_2("readMoreText")
    private String readMoreText;

    @x4.b_2("readMoreUrl")
    private String readMoreUrl;

    @x4.b_2("title")
    private String title;

    public final String getDescription() { return this.description; }

    public final String getReadMoreText() { return this.readMoreText; }

    public final String getReadMoreUrl() { return this.readMoreUrl; }

    public final String getTitle() { return this.title; }

    public final boolean isActive() { return this.active; }
}

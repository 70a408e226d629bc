package com.obtevia.appcontrol.repository.service.dto;

/**
 * Notice that the service is under maintenance now. It mirrors MaintenanceNotice field for field,
 * including the isActive getter.
 */
public class UnderMaintenanceNotice {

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

package com.obtevia.appcontrol.repository.service.dto;

/**
 * Notice that a newer version exists. Unlike the maintenance notices, it has no isActive getter
 * for its flag.
 */
public class VersionAvailableNotice {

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

}

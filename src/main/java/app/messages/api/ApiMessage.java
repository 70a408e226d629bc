/*
 * Read-only carrier of one backend news item. Its private fields are exposed only through getters,
 * and MediaType and Source name the kinds of media and the origins an item can have.
 */
package app.messages.api;

import java.util.Date;

/**
 * One news item as the backend sends it. gid groups items that belong together and gis is the
 * item's page within its group (1 is the first page).
 */
public final class ApiMessage {
    public enum MediaType {
        IMAGE,
        CAROUSEL_ALBUM,
        VIDEO,
        TEXT
    }

    public enum Source {
        XILNEX,
        INSTAGRAM,
        OTHER
    }

    /**
     * No setter or constructor in this class assigns these fields, so a plain new ApiMessage()
     * reads null for every object field and 0 for gid and gis.
     */
    private String id;
    private String title;
    private String body;
    private MediaType mediaType;
    private String permalink;
    private String mediaUrl;
    private long gid;
    private long gis;
    private Date publishDate;
    private Source source;
    private String tag;
    private String author;
    private String thumbnailUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getPermalink() {
        return permalink;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public long getGid() {
        return gid;
    }

    public long getGis() {
        return gis;
    }

    /**
     * The stored Date itself is handed out, so a caller that changes it changes this item's date
     * too.
     */
    public Date getPublishDate() {
        return publishDate;
    }

    public Source getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getAuthor() {
        return author;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}

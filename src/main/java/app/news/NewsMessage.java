/*
 * Immutable value for one news message, with every field final and set once in the constructor.
 * MessageRepository builds it from a stored entity or an API message, and MessageMapper turns it
 * back into an entity.
 */
package app.news;

import java.util.Date;

public final class NewsMessage {
    public final String id;
    public final String title;
    public final String body;
    public final MediaType mediaType;
    public final String permalink;
    public final String mediaUrl;
    /**
     * Both converters in MessageRepository fill startTime and endTime from gid and gis, so in
     * practice these fields hold those values.
     */
    public final long startTime;
    public final long endTime;
    public final Date publishDate;
    public final MessageSource source;
    public final String tag;
    public final String author;
    public final String thumbnailUrl;

    public NewsMessage(String id, String title, String body, MediaType mediaType,
                       String permalink, String mediaUrl, long startTime, long endTime,
                       Date publishDate, MessageSource source, String tag,
                       String author, String thumbnailUrl) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.permalink = permalink;
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.publishDate = publishDate;
        this.source = source;
        this.tag = tag;
        this.author = author;
        this.thumbnailUrl = thumbnailUrl;
    }
}

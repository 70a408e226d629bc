package app.messages.db;

import java.util.Date;

/**
 * One row of the message table (entity MessagePo of MessageRoom). Column names: _mid, uid, tt, ct,
 * mt, mul, sul, gid, gis, co, src, srcn, srcul, actde, in this order.
 */
public final class MessageEntity {
    public final String id;
    public final long uid;
    public final String title;
    public final String body;
    public final String mediaType;
    public final String permalink;
    public final String mediaUrl;
    public final long gid;
    public final long gis;
    public final Date publishDate;
    public final String source;
    public final String tag;
    public final String author;
    public final String thumbnailUrl;

    public MessageEntity(String id, long uid, String title, String body, String mediaType, String permalink,
                         String mediaUrl, long gid, long gis, Date publishDate, String source, String tag,
                         String author, String thumbnailUrl) {
        this.id = id;
        this.uid = uid;
        this.title = title;
        this.body = body;
        this.mediaType = mediaType;
        this.permalink = permalink;
        this.mediaUrl = mediaUrl;
        this.gid = gid;
        this.gis = gis;
        this.publishDate = publishDate;
        this.source = source;
        this.tag = tag;
        this.author = author;
        this.thumbnailUrl = thumbnailUrl;
    }
}

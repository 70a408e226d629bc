/*
 * Joins a message API, a Room DAO and the NewsMessage form. findMessage loads one row by gid and
 * gis and maps it with MessageMapper kind 3. The static converters build NewsMessages from
 * entities or API messages. MessageMapper calls back into these converters and uses dao.
 * TimestampUpdater writes lastUpdated. cacheThreshold is read from remote config once, at
 * construction.
 */
package app.news;
import io.reactivex.Maybe;
import maybe.MaybeOperator;

import androidx.room.RoomSQLiteQuery;

import config.RemoteConfig;
import app.messages.MessageDefaults;
import app.messages.api.ApiMessage;
import app.messages.api.MessageApi;
import app.messages.db.MessageDao;
import app.messages.db.MessageEntity;
import app.messages.db.MessageQueryCallable;

import java.util.Date;

public final class MessageRepository implements UserProfile {
    public final MessageApi api;
    public final MessageDao dao;
    public final NewsSource source;
    public final String tag;
    public final long cacheThreshold;
    /**
     * Epoch milliseconds set by TimestampUpdater when it is subscribed; it stays 0 until then.
     */
    public long lastUpdated = 0;

    public MessageRepository(MessageApi api, MessageDao dao, NewsSource source, String tag) {
        this.api = api;
        this.dao = dao;
        this.source = source;
        this.tag = tag;
        // The value is cast to Long, so a config value of any other type throws ClassCastException
        // in the constructor.
        this.cacheThreshold = (Long) RemoteConfig.get(":loyalty:message:cache-threshold",
                MessageDefaults.CACHE_THRESHOLD);
    }

    public final MaybeOperator findMessage(long mediaId, long account) {
        MessageDao messageDao = dao;
        // The placeholders are bound in order: 1 is mediaId (matched to gid) and 2 is account
        // (matched to gis). LIMIT 1 returns at most one row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE gid=?  AND gis=? LIMIT 1", 2);
        query.bindLong(1, mediaId);
        query.bindLong(2, account);
        MessageQueryCallable callable = new MessageQueryCallable(messageDao, query, 1);
        Maybe querySingle = Maybe.fromCallable(callable);
        MessageMapper mapper = new MessageMapper(this, 3);
        return new MaybeOperator(querySingle, mapper, 1);
    }

    /**
     * A null entity returns null. An unmatched or null source becomes UNKNOWN, but a null
     * media-type string stays null through MediaType.get. The entity's gid and gis fill the
     * startTime and endTime slots.
     */
    public static NewsMessage fromEntity(MessageEntity message) {
        if (message == null) {
            return null;
        }
        final MediaType mediaType = MediaType.get(message.mediaType);
        final MessageSource source = MessageSource.get(message.source);

        return new NewsMessage(message.id, message.title, message.body,
                mediaType, message.permalink, message.mediaUrl, message.gid,
                message.gis, message.publishDate, source, message.tag,
                message.author, message.thumbnailUrl
        );
    }

    public static NewsMessage toCacheEntry(ApiMessage message) {
        if (message == null) {
            return null;
        }
        // mediaType stays null when the API gives none. Any API type other than the three listed
        // becomes UNKNOWN.
        MediaType mediaType = null;
        if (message.getMediaType() != null) {
            switch (message.getMediaType()) {
                case IMAGE:
                    mediaType = MediaType.IMAGE;
                    break;
                case CAROUSEL_ALBUM:
                    mediaType = MediaType.CAROUSEL_ALBUM;
                    break;
                case VIDEO:
                    mediaType = MediaType.VIDEO;
                    break;
                default:
                    mediaType = MediaType.UNKNOWN;
                    break;
            }
        }
        // A null or unmatched API source becomes UNKNOWN, so the result's source is never null.
        final MessageSource source = message.getSource() == null ? MessageSource.UNKNOWN : (message.getSource() ==
                ApiMessage.Source.XILNEX ? MessageSource.XILNEX : (message.getSource() ==
                ApiMessage.Source.INSTAGRAM ? MessageSource.INSTAGRAM : MessageSource.UNKNOWN));

        return new NewsMessage(message.getId(), message.getTitle(), message.getBody(),
                mediaType, message.getPermalink(), message.getMediaUrl(), message.getGid(),
                message.getGis(), message.getPublishDate(), source, message.getTag(),
                message.getAuthor(), message.getThumbnailUrl()
        );
    }
}

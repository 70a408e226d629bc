/*
 * Converts message data between API, Room-entity and NewsMessage forms, with the int kind choosing
 * which conversion apply() performs. Kind 0 turns stored entities into NewsMessages, and kind 2
 * does the same for a single API message. Kind 3 maps one entity, and any other kind looks up the
 * follow-up message. Kind 1 is the refresh path: it filters API messages and writes them as
 * entities through the owner's dao. It also combines the writes with a TimestampUpdater, then
 * re-reads rows with gis 1 through a kind-0 mapper. The kinds depend on one another, and
 * MessageRepository supplies both the converters and the dao.
 */
package app.news;
import io.reactivex.Completable;
import completable.CompletableOperator;
import io.reactivex.functions.Function;
import single.SingleOperator;
import singles.SingleSideEffect;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Single;

import app.common.ReportRunnable;
import app.messages.api.ApiMessage;
import app.messages.db.MessageDao;
import app.messages.db.MessageEntity;
import app.messages.db.MessageQueryCallable;
import app.messages.db.MultiTaskCallable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class MessageMapper implements Function {
    public final int kind;
    public final MessageRepository owner;

    public MessageMapper(MessageRepository messageRepository, int i) {
        this.kind = i;
        this.owner = messageRepository;
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts obj to the type that kind expects, so a wrong input type for a kind
        // throws ClassCastException.
        switch (kind) {
            case 0:
                List list = (List) obj;
                ArrayList arrayList = new ArrayList();
                // Entities that fromEntity cannot convert (null entries) are skipped rather than
                // added as nulls.
                for (MessageEntity messageEntity : (List<MessageEntity>) list) {
                    NewsMessage fromEntity = MessageRepository.fromEntity(messageEntity);
                    if (fromEntity != null) {
                        arrayList.add(fromEntity);
                    }
                }
                return Single.just(arrayList);
            case 1:
                List<ApiMessage> list2 = (List) obj;
                ArrayList arrayList2 = new ArrayList();
                for (ApiMessage apiMessage : list2) {
                    NewsMessage cacheEntry = MessageRepository.toCacheEntry(apiMessage);
                    // Only IMAGE, CAROUSEL_ALBUM and VIDEO survive, so a null or UNKNOWN media
                    // type is dropped; three API messages with one UNKNOWN leave two.
                    if (cacheEntry != null && (cacheEntry.mediaType == MediaType.IMAGE ||
                            cacheEntry.mediaType == MediaType.CAROUSEL_ALBUM ||
                            cacheEntry.mediaType == MediaType.VIDEO)) {
                        arrayList2.add(cacheEntry);
                    }
                }
                MessageRepository messageRepository = owner;
                ArrayList messageEntities = new ArrayList();
                ArrayList arrayList3 = arrayList2;
                Iterator iterator = arrayList3.iterator();
                while (iterator.hasNext()) {
                    NewsMessage newsMessage = (NewsMessage) iterator.next();
                    String id = newsMessage.id;
                    MediaType mediaType = newsMessage.mediaType;
                    String mediaTypeName = mediaType == null ? null : mediaType.getName();
                    String sourceName = newsMessage.source.getName();
                    String tag = newsMessage.tag;
                    String author = newsMessage.author;
                    String thumbnailUrl = newsMessage.thumbnailUrl;
                    String title = newsMessage.title;
                    String body = newsMessage.body;
                    String permalink = newsMessage.permalink;
                    String mediaUrl = newsMessage.mediaUrl;
                    long startTime = newsMessage.startTime;
                    long endTime = newsMessage.endTime;
                    Date date = newsMessage.publishDate;
                    // The second argument is always 0L. The startTime and endTime slots carry the
                    // API gid and gis values, because toCacheEntry places them there.
                    messageEntities.add(new MessageEntity(id, 0L, title, body, mediaTypeName, permalink,
                            mediaUrl, startTime, endTime, date, sourceName, tag, author, thumbnailUrl));
                }
                MessageDao messageDao = messageRepository.dao;
                // The first task is built from the dao and is combined with the batch insert of
                // every converted entity. A TimestampUpdater is then added, so the write chain
                // also stamps lastUpdated.
                Completable clearTask = Completable.fromRunnable(new ReportRunnable(3, messageDao));
                Completable insertTask = Completable.fromCallable(new MultiTaskCallable(messageDao, 0, messageEntities));
                CompletableOperator singleDoOnSuccess = new CompletableOperator(clearTask, insertTask, 0);
                TimestampUpdater timestampUpdater = new TimestampUpdater(messageRepository);
                CompletableOperator singleDoOnSuccess2 = new CompletableOperator(singleDoOnSuccess, timestampUpdater, 0);
                // Only rows with gis = 1 are read back, mapped to NewsMessages by kind 0, and
                // returned with the write chain attached through SingleSideEffect.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE gis = 1", 0);
                Single querySource = RxRoom.createSingle(new MessageQueryCallable(messageDao, query, 0));
                SingleOperator cachedMessages = new SingleOperator(querySource, new MessageMapper(messageRepository, 0), 0);
                return new SingleSideEffect(cachedMessages, singleDoOnSuccess2, 0);
            case 2:
                ApiMessage apiMessage = (ApiMessage) obj;
                NewsMessage cacheEntry2 = MessageRepository.toCacheEntry(apiMessage);
                if (cacheEntry2 == null || !(cacheEntry2.mediaType == MediaType.IMAGE ||
                        cacheEntry2.mediaType == MediaType.CAROUSEL_ALBUM ||
                        cacheEntry2.mediaType == MediaType.VIDEO)) {
                    // A filtered-out or null message returns null here, not an empty Single.
                    return null;
                }
                return Single.just(cacheEntry2);

            case 3:
                MessageEntity messageEntity2 = (MessageEntity) obj;
                return MessageRepository.fromEntity(messageEntity2);
            default:
                // This branch uses owner, so it needs a non-null repository. For an entity with
                // gid 7 and gis 1, it queries gid 7 and gis 2.
                MessageEntity messageEntity3 = (MessageEntity) obj;
                // message with the same gid and the following gis
                return owner.findMessage(messageEntity3.gid, (int) (messageEntity3.gis + 1));
        }
    }
}

/*
 * Hands out one cached repository per news source or per tag. forSource looks in a static map
 * under a fixed key, or under the trimmed tag for NEWS_TAG. On a miss it builds a
 * MessageRepository from a Retrofit-created MessageApi and the DAO of a Room database named for
 * that source, then stores it. Because the method is synchronized, concurrent callers of forSource
 * get the same instance for a key.
 */
package app.news;

import app.messages.api.MessageApi;
import app.messages.db.MessageRoomProvider;

import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import java.util.HashMap;

public abstract class NewsRepositoryFactory {
    /**
     * Keys are "_primary", "_secondary", "_tertiary", "_popup" or a trimmed tag. Values are
     * repositories typed as UserProfile.
     */
    public static final HashMap RETROFIT_CLIENT = new HashMap();

    public static synchronized UserProfile forSource(NewsSource newsSource, String newsTag) {
        UserProfile messageRepository;
        UserProfile newestMessage;
        UserProfile droppedMessage;
        UserProfile errorMessage;
        UserProfile repository;

        // The four fixed sources share one pattern: a lookup under a fixed key, and creation with
        // a null tag on a miss.
        if (newsSource == NewsSource.PRIMARY_SOURCE) {
            messageRepository = (UserProfile) RETROFIT_CLIENT.get("_primary");
            if (messageRepository == null) {
                messageRepository = new MessageRepository((MessageApi)
                        RetrofitClient.getInstance().getRetrofit().create(MessageApi.class),
                        MessageRoomProvider.getRoom("com.obtevia.loyalty.message.primaryNews").messageDao(),
                        newsSource, null);
                RETROFIT_CLIENT.put("_primary", messageRepository);
            }
            return messageRepository;
        } else if (newsSource == NewsSource.SECONDARY_SOURCE) {
            newestMessage = (UserProfile) RETROFIT_CLIENT.get("_secondary");
            if (newestMessage == null) {
                newestMessage = new MessageRepository((MessageApi)
                        RetrofitClient.getInstance().getRetrofit().create(MessageApi.class),
                        MessageRoomProvider.getRoom("com.obtevia.loyalty.message.secondaryNews").messageDao(),
                        newsSource, null);
                RETROFIT_CLIENT.put("_secondary", newestMessage);
            }
            return newestMessage;
        } else if (newsSource == NewsSource.TERTIARY_SOURCE) {
            droppedMessage = (UserProfile) RETROFIT_CLIENT.get("_tertiary");
            if (droppedMessage == null) {
                droppedMessage = new MessageRepository((MessageApi)
                        RetrofitClient.getInstance().getRetrofit().create(MessageApi.class),
                        MessageRoomProvider.getRoom("com.obtevia.loyalty.message.tertiaryNews").messageDao(),
                        newsSource, null);
                RETROFIT_CLIENT.put("_tertiary", droppedMessage);
            }
            return droppedMessage;
        } else if (newsSource == NewsSource.POPUP_SOURCE) {
            errorMessage = (UserProfile) RETROFIT_CLIENT.get("_popup");
            if (errorMessage == null) {
                errorMessage = new MessageRepository((MessageApi)
                        RetrofitClient.getInstance().getRetrofit().create(MessageApi.class),
                        MessageRoomProvider.getRoom("com.obtevia.loyalty.message.popupNews").messageDao(),
                        newsSource, null);
                RETROFIT_CLIENT.put("_popup", errorMessage);
            }
            return errorMessage;
        } else if (newsSource == NewsSource.NEWS_TAG) {
            // A null or blank tag throws IllegalStateException before any lookup.
            if (newsTag == null || newsTag.trim().isEmpty()) {
                throw new IllegalStateException("'newsTag' or not provided");
            }
            // The trimmed tag is used for the key and the database name, but the untrimmed tag
            // goes into the repository. " sale " and "sale" therefore share one instance, carrying
            // whichever spelling arrived first.
            repository = (UserProfile) RETROFIT_CLIENT.get(newsTag.trim());
            if (repository == null) {
                repository = new MessageRepository((MessageApi)
                        RetrofitClient.getInstance().getRetrofit().create(MessageApi.class),
                        MessageRoomProvider.getRoom("com.obtevia.loyalty.message." + newsTag.trim()).messageDao(),
                        newsSource, newsTag);
                RETROFIT_CLIENT.put(newsTag.trim(), repository);
            }
            return repository;
        } else {
            // Every NewsSource constant is handled above, so this branch is reached only by a null
            // newsSource.
            throw new IllegalStateException("Unsupported news type");
        }
    }
}

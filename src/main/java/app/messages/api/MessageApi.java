package app.messages.api;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The loyalty backend's news feeds. Each call answers the feed's items, newest first as the
 * backend orders them; the repository keeps only image, carousel and video items.
 */
public interface MessageApi {
    @GET("news/primary")
    Single<List<ApiMessage>> getPrimaryNews();

    @GET("news/secondary")
    Single<List<ApiMessage>> getSecondaryNews();

    @GET("news/tertiary")
    Single<List<ApiMessage>> getTertiaryNews();

    @GET("news/popup")
    Single<List<ApiMessage>> getPopupNews();

    @GET("news")
    Single<List<ApiMessage>> getNewsByTag(@Query("tag") String tag);
}

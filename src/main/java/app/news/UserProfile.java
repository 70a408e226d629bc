package app.news;

import io.reactivex.Maybe;

/**
 * A news feed's repository (NewsRepositoryFactory keeps one per feed): reads the feed's cached
 * items page by page.
 */
public interface UserProfile {
    /** The cached item of group gid at page gis; completes empty when there is none. */
    Maybe findMessage(long gid, long gis);
}

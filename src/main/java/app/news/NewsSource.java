/*
 * Chooses which repository NewsRepositoryFactory returns. Ordinals are written into parcels, so
 * the order of constants matters.
 */
package app.news;

public enum NewsSource {
    PRIMARY_SOURCE,
    SECONDARY_SOURCE,
    TERTIARY_SOURCE,
    POPUP_SOURCE,
    NEWS_TAG
}

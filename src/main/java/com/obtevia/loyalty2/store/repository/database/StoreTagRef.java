package com.obtevia.loyalty2.store.repository.database;

/**
 * A row of table store_tag_ref: one store carries one tag.
 */
public final class StoreTagRef {
    public final long storeId;
    public final String tagId;

    public StoreTagRef(long storeId, String tagId) {
        this.storeId = storeId;
        this.tagId = tagId;
    }
}

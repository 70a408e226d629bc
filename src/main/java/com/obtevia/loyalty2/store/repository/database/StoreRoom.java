package com.obtevia.loyalty2.store.repository.database;

import androidx.room.RoomDatabase;

import app.database.StoreDao;

/**
 * The local store cache (database com.obtevia.loyalty.store, version 2): tables store, store_tag
 * and store_tag_ref. StoreRoom_Impl is its generated implementation.
 */
public abstract class StoreRoom extends RoomDatabase {
    public abstract StoreDao storeDao();
}

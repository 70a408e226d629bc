/*
 * Room database implementation behind StoreRoom. createOpenHelper wraps RoomSchemaDelegate in a
 * RoomOpenHelper and passes it to the configured SQLite helper factory. init keeps the configured
 * callbacks in f. j receives the opened database and starts invalidation tracking over the three
 * tables named in createInvalidationTracker. storeDao lazily builds a single StoreRepository, and
 * clearAllTables empties all three tables in one transaction.
 */
package com.obtevia.loyalty2.store.repository.database;

import M0.c_2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.RoomSchemaDelegate;
import app.database.StoreDao;
import app.database.StoreRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The generated implementation of StoreRoom. RoomSchemaDelegate creates and checks its schema and
 * calls back into a (the open database), f (the callbacks) and j (start invalidation tracking).
 */
public final class StoreRoom_Impl extends StoreRoom {
    public volatile StoreDao _storeDao;
    public volatile c_2 a;
    public List f;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        f = configuration.callbacks;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The hex string is the schema identity hash that Room compares with the one stored in the
        // database when it opens.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomSchemaDelegate(this), "2f4bb886dea16f537c88436b41be246e");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only the three plain tables are observed
        // for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "store", "store_tag", "store_tag_ref");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // A single transaction makes the three deletes commit or roll back together.
            beginTransaction();
            db.execSQL("DELETE FROM `store`");
            db.execSQL("DELETE FROM `store_tag`");
            db.execSQL("DELETE FROM `store_tag_ref`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint runs and its cursor is closed.
            // VACUUM is skipped while an outer transaction is still open, since SQLite refuses to
            // vacuum inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Starts invalidation tracking on the database just opened. */
    public void j(c_2 db) {
        // mDatabase takes db.db before the tracker is initialised on the same handle.
        mDatabase = db.db;
        internalInitInvalidationTracker(db.db);
    }

    @Override
    public StoreDao storeDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under the lock makes concurrent first calls share one StoreRepository.
        if (_storeDao != null) {
            return _storeDao;
        }
        synchronized (this) {
            if (_storeDao == null) {
                _storeDao = new StoreRepository(this);
            }
            return _storeDao;
        }
    }
}

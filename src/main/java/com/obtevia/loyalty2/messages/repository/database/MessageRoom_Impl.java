/*
 * Implements that Room database over one table, message. Room passes its configuration to init,
 * which keeps the configuration's callbacks, and createOpenHelper wraps a RoomSchemaDelegate for
 * this database in a RoomOpenHelper. The helper is then built by the configured factory. j stores
 * an opened database handle and starts invalidation tracking on it, using the tracker that
 * createInvalidationTracker sets up for the message table. clearAllTables empties that table in a
 * transaction and then compacts the file. messageDao creates one shared DAO lazily, with
 * double-checked locking.
 */
package com.obtevia.loyalty2.messages.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.RoomOpenHelper;

import app.database.RoomSchemaDelegate;

import android.content.Context;

import app.messages.db.MessageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRoom_Impl extends MessageRoom {
    /**
     * Volatile so that the unlocked read in messageDao sees a DAO that another thread has fully
     * built inside the synchronized block.
     */
    public volatile MessageDao _messageDao;

    /** The open database, wrapped as RoomSchemaDelegate sees it, and the open callbacks (mCallbacks). */
    public volatile M0.c_2 a;
    /**
     * Callback list copied from the configuration in init; it stays null until Room calls init.
     */
    public java.util.List f;

    @Override
    public void init(androidx.room.DatabaseConfiguration configuration) {
        super.init(configuration);
        f = configuration.callbacks;
    }

    /** Starts invalidation tracking on the database just opened (RoomSchemaDelegate's onOpen). */
    public void j(M0.c_2 db) {
        mDatabase = db.db;
        internalInitInvalidationTracker(db.db);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so the tracker watches
        // only the message table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper gets the schema delegate built around this database, plus two identity
        // strings that it checks when the file is opened.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomSchemaDelegate(this), "d1b5ccc92ed2d8bee5bbb6e441cca7f2", "447f93257ff20cabfbe9f6ec42d56320");
        final Context _context = config.context;
        Intrinsics.checkNotNullParameter(_context, "context");
        // The SQLite helper is built with the configured database name and the Room callback. The
        // configuration's factory decides the concrete helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto migrations are declared, so Room gets an empty list, and
        // getRequiredAutoMigrationSpecs likewise returns an empty set.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Object>> _typeConvertersMap = new HashMap<Class<?>, List<Object>>();
        // MessageDao is registered with an empty converter list, which tells Room that the DAO
        // needs no type converters.
        _typeConvertersMap.put(MessageDao.class, Collections.<Object>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // The delete, checkpoint and VACUUM all block, so a call on the main thread is rejected
        // here before any work starts.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in its own transaction, so the whole table is cleared as one unit.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `message`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This is in finally so it runs even if the delete throws. The full checkpoint moves
            // the write-ahead log into the main file, and VACUUM runs only when no outer
            // transaction is still open, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final MessageDao messageDao() {
        // Fast path without a lock. The synchronized block checks again, so concurrent first calls
        // still create only one DAO.
        if (_messageDao != null) {
            return _messageDao;
        } else {
            synchronized(this) {
                if(_messageDao == null) {
                    _messageDao = new MessageDao(this);
                }
                return _messageDao;
            }
        }
    }
}

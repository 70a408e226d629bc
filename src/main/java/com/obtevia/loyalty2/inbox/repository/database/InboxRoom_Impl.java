/*
 * Room's implementation of the inbox database, which has one table, notification_message. Room
 * calls init and then createOpenHelper; the helper's schema delegate is given this instance and
 * calls j once the database opens, which records the database and starts invalidation tracking for
 * that table. The DAO is created on first use and then shared, and clearAllTables empties the
 * table.
 */
package com.obtevia.loyalty2.inbox.repository.database;

import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.inbox.dao.NotificationDao;
import app.database.RoomSchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxRoom_Impl extends InboxRoom {
  // Volatile so that the unlocked read in notificationDao sees a fully built DAO.
  public volatile NotificationDao _notificationDao;

  /** The open database, wrapped as RoomSchemaDelegate sees it, and the open callbacks (mCallbacks). */
  public volatile M0.c_2 a;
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
  public final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The two strings go to RoomOpenHelper as the schema's identity hashes, which it checks
    // against the hash stored in the database when it opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomSchemaDelegate(this),"cb2b04684bd84e37967687ea61d06df0","3d645d5aa3d4f6af078bf41a3a7ff466");

    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);

  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because the database has no shadow tables or views; only
    // notification_message is observed for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_message");
  }


  @Override
  public final List getAutoMigrations(
      Map autoMigrationSpecs) {
    // No auto-migrations are declared, so the list and the required specs below are empty.
    return new ArrayList();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // NotificationDao is registered with an empty list of type converters.
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Room forbids this on the main thread; the check throws there rather than blocking the UI.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notification_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even on failure: the checkpoint writes the log back into
      // the database file, and VACUUM, which SQLite will not run inside a transaction, is skipped
      // if an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized (this) {
        // Checked again under the lock, since another thread may have created the DAO between the
        // unlocked read and taking the lock.
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao(this);
        }
        return _notificationDao;
      }
    }
  }
}

/*
 * Executes a Room query against the owning DAO's database on whichever thread invokes call(), and
 * maps the cursor's fourteen named columns into MessageEntity objects. Kind 0 builds a list, and
 * any other kind maps a single entity or returns null. The query object is kept across calls and
 * released only in finalize(), so the same callable can run the query again and again until it is
 * garbage-collected.
 */
package app.messages.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import columns.ColumnUtils;


import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Runs a prepared message query and maps each row to a MessageEntity. Kind 0 returns every row.
 * Every other kind returns only the first row, or null if there is none.
 */
public final class MessageQueryCallable implements Callable {
   /**
    * Sets the result shape in call() and is switched on again in finalize(). Only 0 yields a list;
    * every other value, including negative ones, takes the single-row mapping.
    */
   public final int kind;
   /**
    * Supplies the database the query runs on; call() reads only its database field.
    */
   public final MessageDao owner;
   /**
    * Run on each call() and released in finalize(), so it stays usable between calls.
    */
   public final RoomSQLiteQuery query;

   public MessageQueryCallable(MessageDao owner, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.query = query;
   }

   /**
    * Opens a new cursor on every invocation, so repeated calls re-run the query and build fresh
    * entities each time.
    */
   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            // maybeCopy is false and no cancellation signal is passed, so the cursor is used as
            // returned rather than copied into memory, and the query cannot be cancelled partway.
            Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);
            ArrayList<MessageEntity> records;
            try {
               // Column positions are resolved by name once, before any row is read, so the SELECT
               // may list the fourteen columns in any order. A lookup that throws still reaches
               // the finally block, which closes the cursor.
               int midIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "_mid");
               int uidIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "uid");
               int ttIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "tt");
               int ctIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "ct");
               int mtIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "mt");
               int mulIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "mul");
               int sulIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "sul");
               int gidIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "gid");
               int gisIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "gis");
               int coIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "co");
               int srcIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "src");
               int srcnIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "srcn");
               int srculIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "srcul");
               int actdeIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "actde");
               // Presized to the row count, so adding every row never grows the list. An empty
               // result gives an empty list, not null.
               records = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  // Declared inside the loop, so a row with NULL actde cannot inherit the previous
                  // row's value.
                  String actde = null;
                  String mid = cursor.isNull(midIndex) ? null : cursor.getString(midIndex);
                  // uid, gid and gis are read as primitives with no isNull check, unlike the
                  // nullable text columns around them.
                  long uid = cursor.getLong(uidIndex);
                  String tt = cursor.isNull(ttIndex) ? null : cursor.getString(ttIndex);
                  String ct = cursor.isNull(ctIndex) ? null : cursor.getString(ctIndex);
                  String mt = cursor.isNull(mtIndex) ? null : cursor.getString(mtIndex);
                  String mul = cursor.isNull(mulIndex) ? null : cursor.getString(mulIndex);
                  String sul = cursor.isNull(sulIndex) ? null : cursor.getString(sulIndex);
                  long gid = cursor.getLong(gidIndex);
                  long gis = cursor.getLong(gisIndex);
                  Long co;
                  // co is boxed so that SQL NULL stays distinct from a stored 0.
                  if (cursor.isNull(coIndex)) {
                     co = null;
                  } else {
                     co = cursor.getLong(coIndex);
                  }
                  Date coDate;
                  if (co == null) {
                     coDate = null;
                  } else {
                     // co holds epoch milliseconds: a stored 1000 becomes a Date one second past
                     // the epoch, and NULL gives a null Date.
                     coDate = new Date(co.longValue());
                  }
                  String src = cursor.isNull(srcIndex) ? null : cursor.getString(srcIndex);
                  String srcn = cursor.isNull(srcnIndex) ? null : cursor.getString(srcnIndex);
                  String srcul;
                  if (cursor.isNull(srculIndex)) {
                     srcul = null;
                  } else {
                     srcul = cursor.getString(srculIndex);
                  }
                  if (!cursor.isNull(actdeIndex)) {
                     actde = cursor.getString(actdeIndex);
                  }
                  // The constructor is positional and takes many Strings in a row, so the argument
                  // order must match its parameters exactly. Swapping two text columns would still
                  // compile but would store each value in the other's field.
                  records.add(new MessageEntity(mid, uid, tt, ct, mt, mul, sul, gid, gis, coDate, src, srcn, srcul, actde));
               }
            } finally {
               // Runs on success and on exception, so the cursor is closed before the list is
               // returned or the error propagates.
               cursor.close();
            }
            return records;
         }
         case 1: {
            Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);
            MessageEntity record;
            try {
               int midIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "_mid");
               int uidIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "uid");
               int ttIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "tt");
               int ctIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "ct");
               int mtIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "mt");
               int mulIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "mul");
               int sulIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "sul");
               int gidIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "gid");
               int gisIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "gis");
               int coIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "co");
               int srcIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "src");
               int srcnIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "srcn");
               int srculIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "srcul");
               int actdeIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "actde");
               // Only the first row is mapped and any further rows are ignored. An empty result
               // leaves record null, which is what the caller gets.
               boolean moveToFirst = cursor.moveToFirst();
               String actde = null;
               record = null;
               if (moveToFirst) {
                  String mid = cursor.isNull(midIndex) ? null : cursor.getString(midIndex);
                  long uid = cursor.getLong(uidIndex);
                  String tt = cursor.isNull(ttIndex) ? null : cursor.getString(ttIndex);
                  String ct = cursor.isNull(ctIndex) ? null : cursor.getString(ctIndex);
                  String mt = cursor.isNull(mtIndex) ? null : cursor.getString(mtIndex);
                  String mul = cursor.isNull(mulIndex) ? null : cursor.getString(mulIndex);
                  String sul = cursor.isNull(sulIndex) ? null : cursor.getString(sulIndex);
                  long gid = cursor.getLong(gidIndex);
                  long gis = cursor.getLong(gisIndex);
                  Long co;
                  if (cursor.isNull(coIndex)) {
                     co = null;
                  } else {
                     co = cursor.getLong(coIndex);
                  }
                  Date coDate = co == null ? null : new Date(co.longValue());
                  String src = cursor.isNull(srcIndex) ? null : cursor.getString(srcIndex);
                  String srcn = cursor.isNull(srcnIndex) ? null : cursor.getString(srcnIndex);
                  String srcul = cursor.isNull(srculIndex) ? null : cursor.getString(srculIndex);
                  if (!cursor.isNull(actdeIndex)) {
                     actde = cursor.getString(actdeIndex);
                  }
                  record = new MessageEntity(mid, uid, tt, ct, mt, mul, sul, gid, gis, coDate, src, srcn, srcul, actde);
               }
            } finally {
               cursor.close();
            }
            return record;
         }
         // Every kind other than 0 and 1 lands here and behaves exactly like kind 1.
         default: {
            Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);
            MessageEntity record;
            try {
               int midIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "_mid");
               int uidIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "uid");
               int ttIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "tt");
               int ctIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "ct");
               int mtIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "mt");
               int mulIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "mul");
               int sulIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "sul");
               int gidIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "gid");
               int gisIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "gis");
               int coIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "co");
               int srcIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "src");
               int srcnIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "srcn");
               int srculIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "srcul");
               int actdeIndex = ColumnUtils.getColumnIndexOrThrow(cursor, "actde");
               boolean moveToFirst = cursor.moveToFirst();
               String actde = null;
               record = null;
               if (moveToFirst) {
                  String mid = cursor.isNull(midIndex) ? null : cursor.getString(midIndex);
                  long uid = cursor.getLong(uidIndex);
                  String tt = cursor.isNull(ttIndex) ? null : cursor.getString(ttIndex);
                  String ct = cursor.isNull(ctIndex) ? null : cursor.getString(ctIndex);
                  String mt = cursor.isNull(mtIndex) ? null : cursor.getString(mtIndex);
                  String mul = cursor.isNull(mulIndex) ? null : cursor.getString(mulIndex);
                  String sul = cursor.isNull(sulIndex) ? null : cursor.getString(sulIndex);
                  long gid = cursor.getLong(gidIndex);
                  long gis = cursor.getLong(gisIndex);
                  Long co;
                  if (cursor.isNull(coIndex)) {
                     co = null;
                  } else {
                     co = cursor.getLong(coIndex);
                  }
                  Date coDate = co == null ? null : new Date(co.longValue());
                  String src = cursor.isNull(srcIndex) ? null : cursor.getString(srcIndex);
                  String srcn = cursor.isNull(srcnIndex) ? null : cursor.getString(srcnIndex);
                  String srcul = cursor.isNull(srculIndex) ? null : cursor.getString(srculIndex);
                  if (!cursor.isNull(actdeIndex)) {
                     actde = cursor.getString(actdeIndex);
                  }
                  record = new MessageEntity(mid, uid, tt, ct, mt, mul, sul, gid, gis, coDate, src, srcn, srcul, actde);
               }
            } finally {
               cursor.close();
            }
            return record;
         }
      }
   }

   /**
    * Runs when the callable is garbage-collected. All three branches do the same release, which
    * hands the query back to Room's shared pool, so the query must not be used elsewhere once this
    * object is unreachable.
    */
   @Override
   public final void finalize() {
      switch (this.kind) {
         case 0:
            this.query.release();
            break;
         case 1:
            this.query.release();
            break;
         default:
            this.query.release();
      }

   }
}

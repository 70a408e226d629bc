/*
 * Holds the table definitions for three Room databases (store, inbox notifications and messages)
 * and picks among them by a variant fixed in the constructor that matches the database type passed
 * in. Method a passes CREATE TABLE statements to db.n, plus a room_master_table row holding a
 * per-variant hash string. Method b passes the matching DROP TABLE statements and then calls
 * StoreCacheUtils.clearLastUpdate once per entry in the database's list f. Method k rebuilds the
 * expected column layout of each table and compares it with what e_2.a returns for the same name.
 * Methods h and i walk the same list f, with i first storing db in the database's field a and
 * handing it to the database's own j. Every method switches on variant and casts database back to
 * the concrete type the constructor paired with it.
 */
package app.database;

import androidx.room.RoomDatabase;
import I0.r_2;
import I0.s_2;

import J0.e_2;

import M0.c_2;

import a.a_2;

import com.obtevia.loyalty2.inbox.repository.database.InboxRoom_Impl;
import com.obtevia.loyalty2.messages.repository.database.MessageRoom_Impl;
import com.obtevia.loyalty2.store.repository.database.StoreRoom_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RoomSchemaDelegate extends r_2 {

    /**
     * The concrete database this instance was built for; every method casts it back to the type
     * that matches variant, so the two final fields must stay paired exactly as the constructors
     * set them.
     */
    public final RoomDatabase database;
    /**
     * 0 selects the store tables, 1 the notification_message table and 2 the message table; every
     * switch sends any value other than 0 or 1 to the message branch.
     */
    public final int variant;

    /**
     * Each of the three constructors passes its own integer to r_2 (2, 1 and 3) and fixes variant
     * at 0, 1 or 2, so the database type alone decides which branch every later switch takes.
     */
    public RoomSchemaDelegate(StoreRoom_Impl database) {
        super(2);
        this.variant = 0;
        this.database = database;
    }

    public RoomSchemaDelegate(InboxRoom_Impl database) {
        super(1);
        this.variant = 1;
        this.database = database;
    }

    /**
     * Variant 2 is reached only through the default branches, since no switch has a case 2.
     */
    public RoomSchemaDelegate(MessageRoom_Impl database) {
        super(3);
        this.variant = 2;
        this.database = database;
    }

    /**
     * Because of IF NOT EXISTS, a table that is already present is left as it is, and INSERT OR
     * REPLACE overwrites the id 42 row instead of failing on a duplicate key, so a second call on
     * the same db does not raise an error.
     */
    @Override
    public final void a(c_2 db) {
        switch (variant) {
            case 0:
                // The store table has 35 columns with _sid as its single key column; only _sid,
                // lat, lon and ns are NOT NULL, and the expected map in k for store must list
                // these same columns with the same types.
                db.n("CREATE TABLE IF NOT EXISTS `store` (`_sid` INTEGER NOT NULL, `lid` TEXT, `cd` TEXT, `nm` TEXT, `dnm` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `tul` TEXT, `iul` TEXT, `al1` TEXT, `al2` TEXT, `al3` TEXT, `al4` TEXT, `str` TEXT, `pce` TEXT, `ct` TEXT, `stt` TEXT, `cty` TEXT, `sul` TEXT, `des` TEXT, `ctno` TEXT, `st` TEXT, `ophrs` TEXT, `fid` TEXT, `ns` INTEGER NOT NULL, `cfv1` TEXT, `cfv2` TEXT, `cfv3` TEXT, `cfv4` TEXT, `cfv5` TEXT, `cfv6` TEXT, `cfv7` TEXT, `cfv8` TEXT, `cfv9` TEXT, `cfv10` TEXT, PRIMARY KEY(`_sid`))");
                db.n("CREATE TABLE IF NOT EXISTS `store_tag` (`_tid` TEXT NOT NULL, `tnm` TEXT, PRIMARY KEY(`_tid`))");
                // The two-column key lets one _sid appear with many _tid values, but each (_sid,
                // _tid) pair only once.
                db.n("CREATE TABLE IF NOT EXISTS `store_tag_ref` (`_sid` INTEGER NOT NULL, `_tid` TEXT NOT NULL, PRIMARY KEY(`_sid`, `_tid`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This keeps a single row with id 42 and replaces its hash on a repeated call;
                // each of the three variants writes its own string here.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f4bb886dea16f537c88436b41be246e')");
                return;
            case 1:
                // AUTOINCREMENT makes SQLite hand out ids that are not reused after rows are
                // deleted; notification_is_read is the only other NOT NULL column.
                db.n("CREATE TABLE IF NOT EXISTS `notification_message` (`notification_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_title` TEXT, `notification_body` TEXT, `notification_image_url` TEXT, `notification_timestamp` INTEGER, `notification_is_read` INTEGER NOT NULL, `notification_userId` TEXT, `notification_category` TEXT)");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb2b04684bd84e37967687ea61d06df0')");
                return;
            default:
                // The message table is keyed by the text column _mid; uid, gid, gis and src are
                // the other NOT NULL columns.
                db.n("CREATE TABLE IF NOT EXISTS `message` (`_mid` TEXT NOT NULL, `uid` INTEGER NOT NULL, `tt` TEXT, `ct` TEXT, `mt` TEXT, `mul` TEXT, `sul` TEXT, `gid` INTEGER NOT NULL, `gis` INTEGER NOT NULL, `co` INTEGER, `src` TEXT NOT NULL, `srcn` TEXT, `srcul` TEXT, `actde` TEXT, PRIMARY KEY(`_mid`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1b5ccc92ed2d8bee5bbb6e441cca7f2')");
                return;
        }
    }

    /**
     * Passes a DROP TABLE IF EXISTS for each table of the variant to db.n, so a table that is
     * already gone is skipped rather than raising an error. Only then does it call
     * StoreCacheUtils.clearLastUpdate(db) once per element of the database's list f.
     * room_master_table is not dropped here.
     */
    @Override
    public final void b(c_2 db) {
        switch (variant) {
            case 0:
                db.n("DROP TABLE IF EXISTS `store`");
                db.n("DROP TABLE IF EXISTS `store_tag`");
                db.n("DROP TABLE IF EXISTS `store_tag_ref`");
                // If f is null, no clearLastUpdate call happens; with three elements it is called
                // three times with the same db, and the element itself is never passed to it.
                List callbacks = ((StoreRoom_Impl) database).f;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    // Each element must be a non-null StoreCacheUtils, because the cast throws
                    // ClassCastException otherwise and getClass throws NullPointerException on
                    // null; the getClass result is discarded.
                    while (iterator.hasNext()) {
                        ((StoreCacheUtils) iterator.next()).getClass();
                        StoreCacheUtils.clearLastUpdate(db);
                    }
                }
                return;
            case 1:
                db.n("DROP TABLE IF EXISTS `notification_message`");
                // Even for the inbox database, the elements of f are cast to StoreCacheUtils, so
                // the same element-type rule holds in all three variants.
                List callbacks2 = ((InboxRoom_Impl) database).f;
                if (callbacks2 != null) {
                    Iterator iterator2 = callbacks2.iterator();
                    while (iterator2.hasNext()) {
                        ((StoreCacheUtils) iterator2.next()).getClass();
                        StoreCacheUtils.clearLastUpdate(db);
                    }
                }
                return;
            default:
                db.n("DROP TABLE IF EXISTS `message`");
                // Same order as the other variants: the drop comes first, then one clearLastUpdate
                // per list element, so clearLastUpdate runs after the message table has been
                // dropped.
                List callbacks3 = ((MessageRoom_Impl) database).f;
                if (callbacks3 != null) {
                    Iterator iterator3 = callbacks3.iterator();
                    while (iterator3.hasNext()) {
                        ((StoreCacheUtils) iterator3.next()).getClass();
                        StoreCacheUtils.clearLastUpdate(db);
                    }
                }
                return;
        }
    }

    /**
     * For each table of the variant, builds a map from column name to a J0.a_2, wraps it in an e_2
     * with the table name and compares it by equals with e_2.a(db, name). The first table that
     * differs ends the check with an s_2 carrying the mismatch text and false. s_2(null, true) is
     * returned only when every table of the variant matched.
     */
    @Override
    public final s_2 k(c_2 db) {
        switch (variant) {
            case 0:
                // The initial capacity equals the column count, 35 here. Each entry mirrors a
                // column of the CREATE statement in a: the boolean is true exactly for the NOT
                // NULL columns, and the int is the column's place in the PRIMARY KEY, or 0 when it
                // is not part of it.
                HashMap hashMap = new HashMap(35);
                hashMap.put("_sid", new J0.a_2("_sid", "INTEGER", true, 1, null, 1));
                hashMap.put("lid", new J0.a_2("lid", "TEXT", false, 0, null, 1));
                hashMap.put("cd", new J0.a_2("cd", "TEXT", false, 0, null, 1));
                hashMap.put("nm", new J0.a_2("nm", "TEXT", false, 0, null, 1));
                hashMap.put("dnm", new J0.a_2("dnm", "TEXT", false, 0, null, 1));
                // lat and lon are the only REAL columns and get true, matching their NOT NULL
                // declaration in a.
                hashMap.put("lat", new J0.a_2("lat", "REAL", true, 0, null, 1));
                hashMap.put("lon", new J0.a_2("lon", "REAL", true, 0, null, 1));
                hashMap.put("tul", new J0.a_2("tul", "TEXT", false, 0, null, 1));
                hashMap.put("iul", new J0.a_2("iul", "TEXT", false, 0, null, 1));
                hashMap.put("al1", new J0.a_2("al1", "TEXT", false, 0, null, 1));
                hashMap.put("al2", new J0.a_2("al2", "TEXT", false, 0, null, 1));
                hashMap.put("al3", new J0.a_2("al3", "TEXT", false, 0, null, 1));
                hashMap.put("al4", new J0.a_2("al4", "TEXT", false, 0, null, 1));
                hashMap.put("str", new J0.a_2("str", "TEXT", false, 0, null, 1));
                hashMap.put("pce", new J0.a_2("pce", "TEXT", false, 0, null, 1));
                hashMap.put("ct", new J0.a_2("ct", "TEXT", false, 0, null, 1));
                hashMap.put("stt", new J0.a_2("stt", "TEXT", false, 0, null, 1));
                hashMap.put("cty", new J0.a_2("cty", "TEXT", false, 0, null, 1));
                hashMap.put("sul", new J0.a_2("sul", "TEXT", false, 0, null, 1));
                hashMap.put("des", new J0.a_2("des", "TEXT", false, 0, null, 1));
                hashMap.put("ctno", new J0.a_2("ctno", "TEXT", false, 0, null, 1));
                hashMap.put("st", new J0.a_2("st", "TEXT", false, 0, null, 1));
                hashMap.put("ophrs", new J0.a_2("ophrs", "TEXT", false, 0, null, 1));
                hashMap.put("fid", new J0.a_2("fid", "TEXT", false, 0, null, 1));
                // ns is the one NOT NULL INTEGER besides the key, so it is the only other non-key
                // entry with true.
                hashMap.put("ns", new J0.a_2("ns", "INTEGER", true, 0, null, 1));
                hashMap.put("cfv1", new J0.a_2("cfv1", "TEXT", false, 0, null, 1));
                hashMap.put("cfv2", new J0.a_2("cfv2", "TEXT", false, 0, null, 1));
                hashMap.put("cfv3", new J0.a_2("cfv3", "TEXT", false, 0, null, 1));
                hashMap.put("cfv4", new J0.a_2("cfv4", "TEXT", false, 0, null, 1));
                hashMap.put("cfv5", new J0.a_2("cfv5", "TEXT", false, 0, null, 1));
                hashMap.put("cfv6", new J0.a_2("cfv6", "TEXT", false, 0, null, 1));
                hashMap.put("cfv7", new J0.a_2("cfv7", "TEXT", false, 0, null, 1));
                hashMap.put("cfv8", new J0.a_2("cfv8", "TEXT", false, 0, null, 1));
                hashMap.put("cfv9", new J0.a_2("cfv9", "TEXT", false, 0, null, 1));
                hashMap.put("cfv10", new J0.a_2("cfv10", "TEXT", false, 0, null, 1));
                // Two empty sets go in alongside the map; every table checked in this method is
                // built the same way.
                e_2 tableInfo = new e_2("store", hashMap, new HashSet(0), new HashSet(0));
                e_2 actual = e_2.a(db, "store");
                // On a mismatch the text names the table, then gives the expected description
                // before the one found, each after its own label, and store_tag and store_tag_ref
                // are not checked.
                if (!tableInfo.equals(actual)) {
                    return new s_2("store(com.obtevia.loyalty2.store.repository.database.StorePo).\n Expected:\n" + tableInfo + "\n Found:\n" + actual, false);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("_tid", new J0.a_2("_tid", "TEXT", true, 1, null, 1));
                hashMap2.put("tnm", new J0.a_2("tnm", "TEXT", false, 0, null, 1));
                e_2 tableInfo2 = new e_2("store_tag", hashMap2, new HashSet(0), new HashSet(0));
                e_2 actual2 = e_2.a(db, "store_tag");
                if (!tableInfo2.equals(actual2)) {
                    return new s_2("store_tag(com.obtevia.loyalty2.store.repository.database.StoreTagPo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + actual2, false);
                }
                // _sid gets key position 1 and _tid position 2, the same order as PRIMARY
                // KEY(`_sid`, `_tid`) in a.
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("_sid", new J0.a_2("_sid", "INTEGER", true, 1, null, 1));
                hashMap3.put("_tid", new J0.a_2("_tid", "TEXT", true, 2, null, 1));
                e_2 tableInfo3 = new e_2("store_tag_ref", hashMap3, new HashSet(0), new HashSet(0));
                e_2 actual3 = e_2.a(db, "store_tag_ref");
                if (!tableInfo3.equals(actual3)) {
                    return new s_2("store_tag_ref(com.obtevia.loyalty2.store.repository.database.StoreTagRef).\n Expected:\n" + tableInfo3 + "\n Found:\n" + actual3, false);
                }
                // Reached only when store, store_tag and store_tag_ref all matched.
                return new s_2(null, true);
            case 1:
                // Eight entries, one per notification_message column; notification_id and
                // notification_is_read are the two with true, as declared in a.
                HashMap hashMap4 = new HashMap(8);
                hashMap4.put("notification_id", new J0.a_2("notification_id", "INTEGER", true, 1, null, 1));
                hashMap4.put("notification_title", new J0.a_2("notification_title", "TEXT", false, 0, null, 1));
                hashMap4.put("notification_body", new J0.a_2("notification_body", "TEXT", false, 0, null, 1));
                hashMap4.put("notification_image_url", new J0.a_2("notification_image_url", "TEXT", false, 0, null, 1));
                // notification_timestamp is a nullable INTEGER, unlike the NOT NULL read flag, so
                // its entry carries false.
                hashMap4.put("notification_timestamp", new J0.a_2("notification_timestamp", "INTEGER", false, 0, null, 1));
                hashMap4.put("notification_is_read", new J0.a_2("notification_is_read", "INTEGER", true, 0, null, 1));
                hashMap4.put("notification_userId", new J0.a_2("notification_userId", "TEXT", false, 0, null, 1));
                hashMap4.put("notification_category", new J0.a_2("notification_category", "TEXT", false, 0, null, 1));
                e_2 tableInfo4 = new e_2("notification_message", hashMap4, new HashSet(0), new HashSet(0));
                e_2 actual4 = e_2.a(db, "notification_message");
                if (!tableInfo4.equals(actual4)) {
                    return new s_2("notification_message(com.obtevia.loyalty2.inbox.repository.entity.InboxMessagePo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + actual4, false);
                }
                return new s_2(null, true);
            default:
                // Fourteen entries for the message table, with _mid at key position 1 and co as
                // the only nullable INTEGER.
                HashMap hashMap5 = new HashMap(14);
                hashMap5.put("_mid", new J0.a_2("_mid", "TEXT", true, 1, null, 1));
                hashMap5.put("uid", new J0.a_2("uid", "INTEGER", true, 0, null, 1));
                hashMap5.put("tt", new J0.a_2("tt", "TEXT", false, 0, null, 1));
                hashMap5.put("ct", new J0.a_2("ct", "TEXT", false, 0, null, 1));
                hashMap5.put("mt", new J0.a_2("mt", "TEXT", false, 0, null, 1));
                hashMap5.put("mul", new J0.a_2("mul", "TEXT", false, 0, null, 1));
                hashMap5.put("sul", new J0.a_2("sul", "TEXT", false, 0, null, 1));
                hashMap5.put("gid", new J0.a_2("gid", "INTEGER", true, 0, null, 1));
                hashMap5.put("gis", new J0.a_2("gis", "INTEGER", true, 0, null, 1));
                hashMap5.put("co", new J0.a_2("co", "INTEGER", false, 0, null, 1));
                // src is the only NOT NULL TEXT column apart from the key _mid.
                hashMap5.put("src", new J0.a_2("src", "TEXT", true, 0, null, 1));
                hashMap5.put("srcn", new J0.a_2("srcn", "TEXT", false, 0, null, 1));
                hashMap5.put("srcul", new J0.a_2("srcul", "TEXT", false, 0, null, 1));
                hashMap5.put("actde", new J0.a_2("actde", "TEXT", false, 0, null, 1));
                e_2 tableInfo5 = new e_2("message", hashMap5, new HashSet(0), new HashSet(0));
                e_2 actual5 = e_2.a(db, "message");
                // As in the other branches, this returns at once with the table name, the expected
                // text and the found text.
                if (!tableInfo5.equals(actual5)) {
                    return new s_2("message(com.obtevia.loyalty2.messages.repository.database.MessagePo).\n Expected:\n" + tableInfo5 + "\n Found:\n" + actual5, false);
                }
                return new s_2(null, true);
        }
    }

    /**
     * db is not used in this method; for each variant it only walks the database's list f, casting
     * each element to StoreCacheUtils and calling getClass on it. A null list skips the loop
     * entirely.
     */
    @Override
    public final void h(c_2 db) {
        switch (variant) {
            case 0:
                List callbacks = ((StoreRoom_Impl) database).f;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((StoreCacheUtils) iterator.next()).getClass();
                    }
                }
                return;
            case 1:
                List callbacks2 = ((InboxRoom_Impl) database).f;
                if (callbacks2 != null) {
                    Iterator iterator2 = callbacks2.iterator();
                    while (iterator2.hasNext()) {
                        ((StoreCacheUtils) iterator2.next()).getClass();
                    }
                }
                return;
            default:
                List callbacks3 = ((MessageRoom_Impl) database).f;
                if (callbacks3 != null) {
                    Iterator iterator3 = callbacks3.iterator();
                    while (iterator3.hasNext()) {
                        ((StoreCacheUtils) iterator3.next()).getClass();
                    }
                }
                return;
        }
    }

    /**
     * For the chosen variant, stores db in the database's field a, passes db to the database's own
     * j, and only then walks list f the way h does.
     */
    @Override
    public final void i(c_2 db) {
        switch (variant) {
            case 0:
                ((StoreRoom_Impl) database).a = db;
                ((StoreRoom_Impl) database).j(db);
                // The list is read after the assignment and the j call, so the loop sees f as
                // those two steps left it.
                List callbacks = ((StoreRoom_Impl) database).f;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((StoreCacheUtils) iterator.next()).getClass();
                    }
                }
                return;
            case 1:
                ((InboxRoom_Impl) database).a = db;
                ((InboxRoom_Impl) database).j(db);
                List callbacks2 = ((InboxRoom_Impl) database).f;
                if (callbacks2 != null) {
                    Iterator iterator2 = callbacks2.iterator();
                    while (iterator2.hasNext()) {
                        ((StoreCacheUtils) iterator2.next()).getClass();
                    }
                }
                return;
            default:
                ((MessageRoom_Impl) database).a = db;
                ((MessageRoom_Impl) database).j(db);
                List callbacks3 = ((MessageRoom_Impl) database).f;
                if (callbacks3 != null) {
                    Iterator iterator3 = callbacks3.iterator();
                    while (iterator3.hasNext()) {
                        ((StoreCacheUtils) iterator3.next()).getClass();
                    }
                }
                return;
        }
    }

    /**
     * All three branches make the same call, a_2.h(db), so the outcome does not depend on variant.
     */
    @Override
    public final void j(c_2 db) {
        switch (variant) {
            case 0:
                a_2.h(db);
                return;
            case 1:
                a_2.h(db);
                return;
            default:
                a_2.h(db);
                return;
        }
    }
}

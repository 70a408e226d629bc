/*
 * Carries one row of the store table between SQLite and Java. read builds an instance from the
 * cursor's current row, looking each column up by name. bind writes the fields back by position,
 * with placeholder n holding COLUMNS[n-1], so COLUMNS, the field order and the bind indexes must
 * change together. Text columns keep SQL NULL as Java null in both directions; lat and lon are
 * doubles, and ns is stored as an integer. Neither read nor bind touches tags.
 */
package com.obtevia.loyalty2.store.repository.database;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.KeyValue;

import java.util.ArrayList;

/**
 * A row of table store, field per column in the table's order, with the tags joined through
 * store_tag_ref (filled by the queries that load them).
 */
public final class StorePo {
    /** The table's columns, in the order of CREATE TABLE store. */
    public static final String[] COLUMNS = {
            "_sid", "lid", "cd", "nm", "dnm", "lat", "lon", "tul", "iul", "al1", "al2", "al3", "al4", "str", "pce", "ct", "stt", "cty", "sul", "des", "ctno", "st", "ophrs", "fid", "ns", "cfv1", "cfv2", "cfv3", "cfv4", "cfv5", "cfv6", "cfv7", "cfv8", "cfv9", "cfv10"
    };

    /**
     * Read from _sid and bound to placeholder 1.
     */
    public long sid;
    /**
     * lid, cd, nm and dnm are nullable text at positions 2 to 5; tul through fid are nullable text
     * at positions 8 to 24.
     */
    public String lid;
    public String cd;
    public String nm;
    public String dnm;
    /**
     * lat and lon have no null handling: read uses getDouble and bind uses bindDouble directly.
     */
    public double lat;
    public double lon;
    public String tul;
    public String iul;
    public String al1;
    public String al2;
    public String al3;
    public String al4;
    public String str;
    public String pce;
    public String ct;
    public String stt;
    public String cty;
    public String sul;
    public String des;
    public String ctno;
    public String st;
    public String ophrs;
    public String fid;
    /**
     * Stored as an integer: read treats any nonzero value as true, and bind writes 1 or 0.
     */
    public boolean ns;
    public String cfv1;
    public String cfv2;
    public String cfv3;
    public String cfv4;
    public String cfv5;
    public String cfv6;
    public String cfv7;
    public String cfv8;
    public String cfv9;
    public String cfv10;
    /**
     * Final, so a row keeps one list for its whole life; bind writes no tags, so tags are saved
     * only as separate store_tag_ref rows.
     */
    public final ArrayList<KeyValue> tags = new ArrayList<>();

    /** Reads the row under the cursor; columns are looked up by name. */
    public static StorePo read(Cursor cursor) {
        // Each call creates a new instance from the current row only, so the caller moves the
        // cursor and calls read once per row.
        StorePo row = new StorePo();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // query must select every name in COLUMNS, not a subset.
        row.sid = cursor.getLong(cursor.getColumnIndexOrThrow("_sid"));
        row.lid = string(cursor, cursor.getColumnIndexOrThrow("lid"));
        row.cd = string(cursor, cursor.getColumnIndexOrThrow("cd"));
        row.nm = string(cursor, cursor.getColumnIndexOrThrow("nm"));
        row.dnm = string(cursor, cursor.getColumnIndexOrThrow("dnm"));
        row.lat = cursor.getDouble(cursor.getColumnIndexOrThrow("lat"));
        row.lon = cursor.getDouble(cursor.getColumnIndexOrThrow("lon"));
        row.tul = string(cursor, cursor.getColumnIndexOrThrow("tul"));
        row.iul = string(cursor, cursor.getColumnIndexOrThrow("iul"));
        row.al1 = string(cursor, cursor.getColumnIndexOrThrow("al1"));
        row.al2 = string(cursor, cursor.getColumnIndexOrThrow("al2"));
        row.al3 = string(cursor, cursor.getColumnIndexOrThrow("al3"));
        row.al4 = string(cursor, cursor.getColumnIndexOrThrow("al4"));
        row.str = string(cursor, cursor.getColumnIndexOrThrow("str"));
        row.pce = string(cursor, cursor.getColumnIndexOrThrow("pce"));
        row.ct = string(cursor, cursor.getColumnIndexOrThrow("ct"));
        row.stt = string(cursor, cursor.getColumnIndexOrThrow("stt"));
        row.cty = string(cursor, cursor.getColumnIndexOrThrow("cty"));
        row.sul = string(cursor, cursor.getColumnIndexOrThrow("sul"));
        row.des = string(cursor, cursor.getColumnIndexOrThrow("des"));
        row.ctno = string(cursor, cursor.getColumnIndexOrThrow("ctno"));
        row.st = string(cursor, cursor.getColumnIndexOrThrow("st"));
        row.ophrs = string(cursor, cursor.getColumnIndexOrThrow("ophrs"));
        row.fid = string(cursor, cursor.getColumnIndexOrThrow("fid"));
        // 0 reads as false; any other value, for example 2, reads as true.
        row.ns = cursor.getInt(cursor.getColumnIndexOrThrow("ns")) != 0;
        row.cfv1 = string(cursor, cursor.getColumnIndexOrThrow("cfv1"));
        row.cfv2 = string(cursor, cursor.getColumnIndexOrThrow("cfv2"));
        row.cfv3 = string(cursor, cursor.getColumnIndexOrThrow("cfv3"));
        row.cfv4 = string(cursor, cursor.getColumnIndexOrThrow("cfv4"));
        row.cfv5 = string(cursor, cursor.getColumnIndexOrThrow("cfv5"));
        row.cfv6 = string(cursor, cursor.getColumnIndexOrThrow("cfv6"));
        row.cfv7 = string(cursor, cursor.getColumnIndexOrThrow("cfv7"));
        row.cfv8 = string(cursor, cursor.getColumnIndexOrThrow("cfv8"));
        row.cfv9 = string(cursor, cursor.getColumnIndexOrThrow("cfv9"));
        row.cfv10 = string(cursor, cursor.getColumnIndexOrThrow("cfv10"));
        // tags is still empty at this point.
        return row;
    }

    /**
     * isNull is checked first so that SQL NULL becomes Java null instead of whatever getString
     * returns for it.
     */
    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** Binds the 35 columns to the placeholders 1..35 of an INSERT over COLUMNS. */
    public void bind(SupportSQLiteStatement statement) {
        // Placeholder positions are fixed, from 1 for _sid to 35 for cfv10, in COLUMNS order;
        // inserting a column anywhere shifts every later index.
        statement.bindLong(1, sid);
        // Each nullable text field binds NULL explicitly, because the platform's bindString
        // rejects a null value.
        if (lid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, lid);
        }
        if (cd == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, cd);
        }
        if (nm == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, nm);
        }
        if (dnm == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, dnm);
        }
        // lat and lon go to placeholders 6 and 7 as doubles with no null case, matching their
        // primitive type.
        statement.bindDouble(6, lat);
        statement.bindDouble(7, lon);
        if (tul == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, tul);
        }
        if (iul == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, iul);
        }
        if (al1 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, al1);
        }
        if (al2 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, al2);
        }
        if (al3 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, al3);
        }
        if (al4 == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, al4);
        }
        if (str == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, str);
        }
        if (pce == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, pce);
        }
        if (ct == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, ct);
        }
        if (stt == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, stt);
        }
        if (cty == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, cty);
        }
        if (sul == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, sul);
        }
        if (des == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, des);
        }
        if (ctno == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, ctno);
        }
        if (st == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, st);
        }
        if (ophrs == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, ophrs);
        }
        if (fid == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, fid);
        }
        // true is written as 1 and false as 0, at placeholder 25.
        statement.bindLong(25, ns ? 1 : 0);
        // cfv1 to cfv10 fill placeholders 26 to 35 in order: cfvN goes to 25 + N, so cfv4 goes to
        // 29.
        if (cfv1 == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, cfv1);
        }
        if (cfv2 == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, cfv2);
        }
        if (cfv3 == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, cfv3);
        }
        if (cfv4 == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, cfv4);
        }
        if (cfv5 == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, cfv5);
        }
        if (cfv6 == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, cfv6);
        }
        if (cfv7 == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, cfv7);
        }
        if (cfv8 == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, cfv8);
        }
        if (cfv9 == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, cfv9);
        }
        // cfv10 at 35 is the last placeholder; an INSERT built from COLUMNS has exactly 35.
        if (cfv10 == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, cfv10);
        }
    }
}

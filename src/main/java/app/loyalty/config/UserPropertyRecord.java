/*
 * An immutable parcelable record of 32 final fields, built by one of two constructors and written
 * field by field to a Parcel. The first constructor requires a non-empty name and turns an empty
 * origin into null. It also fixes expiredEventTime at 0 and nullField at null. The second
 * constructor copies every argument as given. writeToParcel writes each field under a numeric tag
 * inside one enclosing block, and CREATOR is the Parcelable.Creator that produces this type, so
 * tags and types must stay in step with it.
 */
package app.loyalty.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.Preconditions;
import creators.ParcelCreator;
import parcel.ParcelWriter;
import parcelable.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

public final class UserPropertyRecord extends AbstractParcelable {

    public static final Parcelable.Creator<UserPropertyRecord> CREATOR = new ParcelCreator(10);

    /**
     * Never empty when the record comes from the first constructor; the second constructor accepts
     * any value, including null.
     */
    public final String name;

    /**
     * The first constructor stores null here, never an empty string.
     */
    public final String origin;

    public final String value;

    public final long creationTimestamp;

    public final String triggerName;

    public final long triggerTimeout;

    public final long timeToLive;

    public final String timeoutName;

    public final boolean active;

    public final boolean triggerEventsEnabled;

    public final String expiredEventName;

    /**
     * Always 0 from the first constructor; only the second constructor sets it from an argument.
     */
    public final long expiredEventTime;

    public final long triggeredEventTime;

    public final int priority;

    public final boolean flagB;

    public final boolean flagC;

    public final String defaultValue;

    /**
     * Nullable. When it is null, tag 21 is left out of the parcel, so null and false stay
     * distinct.
     */
    public final Boolean boolValue;

    public final long triggerTime;

    /**
     * Written with writeStringList, so the elements must be Strings. A null list leaves tag 23 out
     * of the parcel.
     */
    public final List tokenList;

    /**
     * Always null from the first constructor; only the second constructor sets it.
     */
    public final String nullField;

    public final String triggerEventName;

    public final String timeoutEventName;

    public final String triggeredEventName;

    public final boolean flagL;

    public final long createdTime;

    public final int level;

    public final String conditionText;

    public final int mode;

    public final long sequenceTime;

    public final String tagValue;

    public final String tagName;

    /**
     * The argument order differs from the field order and from the second constructor. Here
     * creationTimestamp is fourth, while there it is tenth, and this constructor takes 30
     * arguments against 32. Mixing up the two constructors can misplace values of the same type
     * with no compile error.
     */
    public UserPropertyRecord(String name, String origin, String value, long creationTimestamp,
            String triggerName, long triggerTimeout, long timeToLive, String timeoutName, boolean active,
            boolean triggerEventsEnabled, String expiredEventName, long triggeredEventTime, int priority, boolean flagB,
            boolean flagC, String defaultValue, Boolean boolValue, long triggerTime, List tokenList,
            String triggerEventName, String timeoutEventName, String triggeredEventName, boolean flagL,
            long createdTime, int level, String conditionText, int mode, long sequenceTime, String tagValue,
            String tagName) {
        // The name must pass checkNotEmpty before any field is assigned.
        Preconditions.checkNotEmpty(name);
        this.name = name;
        // TextUtils.isEmpty treats null and "" alike, so both become null.
        origin = TextUtils.isEmpty(origin) ? null : origin;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.triggerName = triggerName;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.timeoutName = timeoutName;
        this.active = active;
        this.triggerEventsEnabled = triggerEventsEnabled;
        this.expiredEventName = expiredEventName;
        this.expiredEventTime = 0L;
        this.triggeredEventTime = triggeredEventTime;
        this.priority = priority;
        this.flagB = flagB;
        this.flagC = flagC;
        this.defaultValue = defaultValue;
        this.boolValue = boolValue;
        this.triggerTime = triggerTime;
        this.tokenList = tokenList;
        this.nullField = null;
        this.triggerEventName = triggerEventName;
        this.timeoutEventName = timeoutEventName;
        this.triggeredEventName = triggeredEventName;
        this.flagL = flagL;
        this.createdTime = createdTime;
        this.level = level;
        this.conditionText = conditionText;
        this.mode = mode;
        this.sequenceTime = sequenceTime;
        this.tagValue = tagValue;
        this.tagName = tagName;
    }

    /**
     * Copies all 32 arguments unchanged, with no checks and no normalising of name or origin.
     */
    public UserPropertyRecord(String name, String origin, String value, String triggerName, long triggerTimeout,
            long timeToLive, String timeoutName, boolean active, boolean triggerEventsEnabled, long creationTimestamp,
            String expiredEventName, long expiredEventTime, long triggeredEventTime, int priority, boolean flagB,
            boolean flagC, String defaultValue, Boolean boolValue, long triggerTime, ArrayList tokenList,
            String nullField, String triggerEventName, String timeoutEventName, String triggeredEventName,
            boolean flagL, long createdTime, int level, String conditionText, int mode, long sequenceTime,
            String tagValue, String tagName) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.triggerName = triggerName;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.timeoutName = timeoutName;
        this.active = active;
        this.triggerEventsEnabled = triggerEventsEnabled;
        this.expiredEventName = expiredEventName;
        this.expiredEventTime = expiredEventTime;
        this.triggeredEventTime = triggeredEventTime;
        this.priority = priority;
        this.flagB = flagB;
        this.flagC = flagC;
        this.defaultValue = defaultValue;
        this.boolValue = boolValue;
        this.triggerTime = triggerTime;
        this.tokenList = tokenList;
        this.nullField = nullField;
        this.triggerEventName = triggerEventName;
        this.timeoutEventName = timeoutEventName;
        this.triggeredEventName = triggeredEventName;
        this.flagL = flagL;
        this.createdTime = createdTime;
        this.level = level;
        this.conditionText = conditionText;
        this.mode = mode;
        this.sequenceTime = sequenceTime;
        this.tagValue = tagValue;
        this.tagName = tagName;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // start is handed back to endHeader after the last field, which closes the block opened
        // here.
        int start = ParcelWriter.beginHeader(out, 20293);
        // Strings go through writeString under their tag. Tags run from 2 to 36 and skip 17, 20
        // and 33, and each must match what the reader expects for that tag.
        ParcelWriter.writeString(out, 2, this.name);
        ParcelWriter.writeString(out, 3, this.origin);
        ParcelWriter.writeString(out, 4, this.value);
        ParcelWriter.writeString(out, 5, this.triggerName);
        // Fixed-size fields are written as a header holding the tag and a byte size (8 for long, 4
        // for int and boolean), followed by the raw value.
        ParcelWriter.writeHeader(out, 6, 8);
        out.writeLong(this.triggerTimeout);
        ParcelWriter.writeHeader(out, 7, 8);
        out.writeLong(this.timeToLive);
        ParcelWriter.writeString(out, 8, this.timeoutName);
        ParcelWriter.writeHeader(out, 9, 4);
        // Booleans are written as the int 1 or 0.
        out.writeInt(this.active ? 1 : 0);
        ParcelWriter.writeHeader(out, 10, 4);
        out.writeInt(this.triggerEventsEnabled ? 1 : 0);
        ParcelWriter.writeHeader(out, 11, 8);
        out.writeLong(this.creationTimestamp);
        ParcelWriter.writeString(out, 12, this.expiredEventName);
        ParcelWriter.writeHeader(out, 13, 8);
        out.writeLong(this.expiredEventTime);
        ParcelWriter.writeHeader(out, 14, 8);
        out.writeLong(this.triggeredEventTime);
        ParcelWriter.writeHeader(out, 15, 4);
        out.writeInt(this.priority);
        ParcelWriter.writeHeader(out, 16, 4);
        out.writeInt(this.flagB ? 1 : 0);
        ParcelWriter.writeHeader(out, 18, 4);
        out.writeInt(this.flagC ? 1 : 0);
        ParcelWriter.writeString(out, 19, this.defaultValue);
        Boolean boolValue = this.boolValue;
        if (boolValue != null) {
            ParcelWriter.writeHeader(out, 21, 4);
            out.writeInt(boolValue.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeHeader(out, 22, 8);
        out.writeLong(this.triggerTime);
        List list = this.tokenList;
        if (list != null) {
            // A nested begin/end pair wraps the variable-length string list under tag 23.
            int listStart = ParcelWriter.beginHeader(out, 23);
            out.writeStringList(list);
            ParcelWriter.endHeader(out, listStart);
        }
        ParcelWriter.writeString(out, 24, this.nullField);
        ParcelWriter.writeString(out, 25, this.triggerEventName);
        ParcelWriter.writeString(out, 26, this.timeoutEventName);
        ParcelWriter.writeString(out, 27, this.triggeredEventName);
        ParcelWriter.writeHeader(out, 28, 4);
        out.writeInt(this.flagL ? 1 : 0);
        ParcelWriter.writeHeader(out, 29, 8);
        out.writeLong(this.createdTime);
        ParcelWriter.writeHeader(out, 30, 4);
        out.writeInt(this.level);
        ParcelWriter.writeString(out, 31, this.conditionText);
        ParcelWriter.writeHeader(out, 32, 4);
        out.writeInt(this.mode);
        ParcelWriter.writeHeader(out, 34, 8);
        out.writeLong(this.sequenceTime);
        ParcelWriter.writeString(out, 35, this.tagValue);
        ParcelWriter.writeString(out, 36, this.tagName);

        // Must run last so that the block opened at start covers every field written above.
        ParcelWriter.endHeader(out, start);
    }
}

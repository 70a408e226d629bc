/*
 * Rebuilds app model objects from a Parcel for the Android Parcelable machinery, with one creator
 * instance per model type. kind is fixed at construction and picks both the reader in
 * createFromParcel and the element type in newArray, so the two always agree for a given instance.
 * Each reader fills a fresh object field by field with plain Parcel primitives. Enums and dates
 * come back through enumAt and dateAt, which turn the sentinel values into null.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import app.vouchers.BackgroundStyle;
import app.vouchers.DisplaySettings;
import app.vouchers.LayoutMode;
import app.vouchers.ListConfig;
import app.vouchers.MembershipFilter;
import app.vouchers.NameValuePair;
import app.vouchers.Orientation;
import app.vouchers.RewardCategory;
import app.vouchers.RewardType;
import app.vouchers.TaskStatus;
import app.vouchers.ViewConfig;
import app.loyalty.auth.Gender;
import app.loyalty.auth.Profile;
import app.loyalty.auth.Race;
import com.obtevia.loyalty2.common.session.UserSession;

/**
 * Parcelable.Creator selected by kind. Kind 9: UserSession; 14 NameValuePair, 15 DisplaySettings,
 * 16 ListConfig, 17 ViewConfig, 27 Profile.
 */
@SuppressWarnings("unchecked")
public final class ParcelableFactory<T> implements Parcelable.Creator<T> {
    /**
     * Any value other than 14, 15, 16, 17 or 27 falls to the default branches and yields
     * UserSession, so kind 9 and any unlisted kind behave alike.
     */
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel in) {
        switch (kind) {
            case 14:
                return (T) readNameValuePair(in);
            case 15:
                return (T) readDisplaySettings(in);
            case 16:
                return (T) readListConfig(in);
            case 17:
                return (T) readViewConfig(in);
            case 27:
                return (T) readProfile(in);
            default:
                // UserSession reads itself through its own Parcel constructor instead of through a
                // reader here.
                return (T) new UserSession(in);
        }
    }

    @Override
    public T[] newArray(int size) {
        switch (kind) {
            case 14:
                // Returns an array of the concrete type, not Object[], so the caller's cast to T[]
                // holds for the matching kind.
                return (T[]) new NameValuePair[size];
            case 15:
                return (T[]) new DisplaySettings[size];
            case 16:
                return (T[]) new ListConfig[size];
            case 17:
                return (T[]) new ViewConfig[size];
            case 27:
                return (T[]) new Profile[size];
            default:
                return (T[]) new UserSession[size];
        }
    }

    // Each reader takes the fields in the order of the class's writeToParcel; an enum written as
    // -1 is null.

    private static NameValuePair readNameValuePair(Parcel in) {
        NameValuePair pair = new NameValuePair();
        pair.label = in.readString();
        pair.value = in.readString();
        return pair;
    }

    private static DisplaySettings readDisplaySettings(Parcel in) {
        DisplaySettings settings = new DisplaySettings();
        settings.scale = in.readFloat();
        // A boolean travels as one byte; any non-zero byte reads as true.
        settings.showTitle = in.readByte() != 0;
        settings.showSubtitle = in.readByte() != 0;
        settings.showImage = in.readByte() != 0;
        settings.showPrice = in.readByte() != 0;
        return settings;
    }

    private static ListConfig readListConfig(Parcel in) {
        ListConfig config = new ListConfig();
        config.width = in.readFloat();
        config.height = in.readFloat();
        config.enabled = in.readByte() != 0;
        // Each enum travels as its ordinal in an int: for example 1 gives values()[1], and a
        // negative value gives null through enumAt.
        config.style = enumAt(BackgroundStyle.values(), in.readInt());
        config.filter = enumAt(MembershipFilter.values(), in.readInt());
        config.category = enumAt(RewardCategory.values(), in.readInt());
        config.statusFilter = enumAt(TaskStatus.values(), in.readInt());
        config.columns = in.readInt();
        config.spacing = in.readInt();
        return config;
    }

    private static ViewConfig readViewConfig(Parcel in) {
        ViewConfig config = new ViewConfig();
        config.orientation = enumAt(Orientation.values(), in.readInt());
        config.layout = enumAt(LayoutMode.values(), in.readInt());
        config.rewardType = enumAt(RewardType.values(), in.readInt());
        // The nested label is read with NameValuePair's class loader so the Parcel can find its
        // creator; it comes back null if null was written.
        config.label = in.readParcelable(NameValuePair.class.getClassLoader());
        config.visible = in.readByte() != 0;
        config.clickable = in.readByte() != 0;
        config.selected = in.readByte() != 0;
        config.enabled = in.readByte() != 0;
        config.position = in.readInt();
        config.ratio = in.readFloat();
        return config;
    }

    private static Profile readProfile(Parcel in) {
        Profile profile = new Profile();
        profile.fullName = in.readString();
        profile.nickname = in.readString();
        profile.phone = in.readString();
        profile.email = in.readString();
        profile.addressLine1 = in.readString();
        profile.addressLine2 = in.readString();
        profile.postcode = in.readString();
        profile.city = in.readString();
        profile.state = in.readString();
        profile.country = in.readString();
        profile.occupation = in.readString();
        profile.employer = in.readString();
        profile.race = enumAt(Race.values(), in.readInt());
        profile.gender = enumAt(Gender.values(), in.readInt());
        profile.lastUpdated = dateAt(in.readLong());
        // readValue carries a type tag and allows null, so height and weight stay nullable,
        // whereas the blood-pressure and body measures below use readDouble and always get a
        // number.
        profile.heightCm = (Double) in.readValue(Double.class.getClassLoader());
        profile.weightKg = (Double) in.readValue(Double.class.getClassLoader());
        profile.appointmentDate = dateAt(in.readLong());
        profile.visitCount = in.readInt();
        profile.systolicBp = in.readDouble();
        profile.diastolicBp = in.readDouble();
        profile.restingPulse = in.readDouble();
        profile.bodyFatPercent = in.readDouble();
        profile.muscleMass = in.readDouble();
        profile.boneMass = in.readDouble();
        profile.waterPercent = in.readDouble();
        // createdAt is a raw long, unlike the Date fields, so no -1 conversion applies to it.
        profile.createdAt = in.readLong();
        profile.status = in.readString();
        profile.reference = in.readString();
        profile.verified = in.readByte() != 0;
        profile.dateOfBirth = dateAt(in.readLong());
        profile.remarks = in.readString();
        profile.reviewDate = dateAt(in.readLong());
        profile.active = in.readByte() != 0;
        return profile;
    }

    // A date is written as epoch milliseconds, -1 for null.
    private static java.util.Date dateAt(long millis) {
        // For example 1000 gives a Date one second after the epoch; only exactly -1 maps to null,
        // and other negative values become dates before 1970.
        return millis == -1L ? null : new java.util.Date(millis);
    }

    private static <E> E enumAt(E[] values, int ordinal) {
        // Any negative ordinal gives null; an ordinal at or past values.length throws
        // ArrayIndexOutOfBoundsException, so the enum's constants must keep the order they had
        // when written.
        return ordinal < 0 ? null : values[ordinal];
    }
}

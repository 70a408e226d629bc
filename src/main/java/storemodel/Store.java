/*
 * Holds one store and makes it Parcelable so it can travel between screens. The Parcel constructor
 * reads values in exactly the order writeToParcel writes them, and both pass through the main
 * constructor, which also fills the mirror fields. getAddress builds a one-line address from the
 * address parts that are not blank.
 */
package storemodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One store: the row of table store (35 columns, in the constructor's order) plus its tags. The
 * fields keep the names the screens read; street, status, hours, alias and certified/hasPromotion
 * are the same values as subtitle, state, openingHours, title and isOpen.
 */
public class Store implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds a Store from a Parcel;
     * createFromParcel goes through the protected Parcel constructor.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            // The new array holds only nulls; the framework fills it.
            return new Store[size];
        }
    };

    /**
     * Written first to the parcel as a long and read back first.
     */
    public final long id;
    public final String code;
    public final String name;
    public final String address;
    public final String city;
    public final double latitude;
    public final double longitude;
    public final String phone;
    public final String email;
    public final String title;
    public final String subtitle;
    public final String openingHours;
    public final String website;
    public final String postcode;
    public final String suburb;
    public final String district;
    public final String state;
    public final String country;
    public final String fax;
    public final String mall;
    public final String level;
    public final String unit;
    public final String category;
    public final String brand;
    /**
     * Travels in the parcel as an int, 1 for true and 0 for false.
     */
    public final boolean isOpen;
    /**
     * Never null once constructed, so the tags.size() call in writeToParcel cannot fail.
     */
    public final ArrayList<StoreTag> tags;
    public final String shopType;
    public final String searchText;
    public final String imageUrl;
    public final String iconUrl;
    public final String mapUrl;
    public final String externalId;
    public final String ownerId;
    public final String cluster;
    public final String createdAt;
    public final String updatedAt;
    /**
     * The six mirror fields are never written to the parcel; the constructor derives them again on
     * each rebuild, so they always match their source fields.
     */
    public final String street;
    public final String status;
    public final String hours;
    public final String alias;
    public final boolean certified;
    public final boolean hasPromotion;

    public Store(long id,
                 String code,
                 String name,
                 String address,
                 String city,
                 double latitude,
                 double longitude,
                 String phone,
                 String email,
                 String title,
                 String subtitle,
                 String openingHours,
                 String website,
                 String postcode,
                 String suburb,
                 String district,
                 String state,
                 String country,
                 String fax,
                 String mall,
                 String level,
                 String unit,
                 String category,
                 String brand,
                 boolean isOpen,
                 ArrayList<StoreTag> tags,
                 String shopType,
                 String searchText,
                 String imageUrl,
                 String iconUrl,
                 String mapUrl,
                 String externalId,
                 String ownerId,
                 String cluster,
                 String createdAt,
                 String updatedAt) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.address = address;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.phone = phone;
        this.email = email;
        this.title = title;
        this.subtitle = subtitle;
        this.openingHours = openingHours;
        this.website = website;
        this.postcode = postcode;
        this.suburb = suburb;
        this.district = district;
        this.state = state;
        this.country = country;
        this.fax = fax;
        this.mall = mall;
        this.level = level;
        this.unit = unit;
        this.category = category;
        this.brand = brand;
        this.isOpen = isOpen;
        // A null list becomes an empty one, so a store built without tags still parcels as a count
        // of 0.
        this.tags = tags != null ? tags : new ArrayList<>();
        this.shopType = shopType;
        this.searchText = searchText;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.mapUrl = mapUrl;
        this.externalId = externalId;
        this.ownerId = ownerId;
        this.cluster = cluster;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // These assignments take the values just passed in, not separate arguments, so no caller
        // can make a mirror field disagree with its source.
        this.street = subtitle;
        this.status = state;
        this.hours = openingHours;
        this.alias = title;
        // certified and hasPromotion both take the value of isOpen.
        this.certified = isOpen;
        this.hasPromotion = isOpen;
    }

    /**
     * Java evaluates the arguments left to right, so each read takes the next value in
     * writeToParcel's order; adding, removing or moving a field in one method without the other
     * would shift later values into the wrong fields.
     */
    protected Store(Parcel in) {
        // The id comes first as a long, then the string and double fields follow in constructor
        // order, with isOpen as an int where any nonzero value means true, and the tag list read
        // by readTags.
        this(in.readLong(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readDouble(),
                in.readDouble(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt() != 0,
                readTags(in),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString());
    }

    /**
     * Reads the count that writeToParcel puts before the tags, then one id and label pair for each
     * tag.
     */
    private static ArrayList<StoreTag> readTags(Parcel in) {
        int size = in.readInt();
        // Math.max keeps the capacity at 0 or more, because ArrayList rejects a negative capacity;
        // when the count is 0 or negative, the loop does not run and the list stays empty.
        ArrayList<StoreTag> tags = new ArrayList<>(Math.max(size, 0));
        for (int i = 0; i < size; i++) {
            // The two reads run in argument order, id and then label, which matches the order
            // writeToParcel writes tag.id and tag.value.
            tags.add(new StoreTag(in.readString(), in.readString()));
        }
        return tags;
    }

    /** The postal address on one line: street address, postcode and city, state and country. */
    public String getAddress() {
        StringBuilder builder = new StringBuilder();
        // Postcode and city are each trimmed, joined with a space, and the result is trimmed
        // again, so a missing part leaves no stray space: null and " Ipoh" give "Ipoh".
        String place = ((postcode == null ? "" : postcode.trim()) + " " + (city == null ? "" : city.trim())).trim();
        // A part is kept only when it is not null, empty or blank, and ", " goes only between kept
        // parts. For example, address "1 Main St", no postcode or city, state "Selangor" and a
        // null country give "1 Main St, Selangor". When every part is blank, the result is "".
        for (String part : new String[]{address, place, state, country}) {
            if (!TextUtils.isEmpty(part) && !part.trim().isEmpty()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(part.trim());
            }
        }
        return builder.toString();
    }

    /** The store sheet shows the branch's address in this row; same value as getAddress(). */
    public String branchCode() {
        return getAddress();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order of the Parcel constructor.
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(openingHours);
        dest.writeString(website);
        dest.writeString(postcode);
        dest.writeString(suburb);
        dest.writeString(district);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(fax);
        dest.writeString(mall);
        dest.writeString(level);
        dest.writeString(unit);
        dest.writeString(category);
        dest.writeString(brand);
        dest.writeInt(isOpen ? 1 : 0);
        // The tag count comes before the pairs so readTags knows how many to read.
        dest.writeInt(tags.size());
        for (StoreTag tag : tags) {
            dest.writeString(tag.id);
            dest.writeString(tag.value);
        }
        dest.writeString(shopType);
        dest.writeString(searchText);
        dest.writeString(imageUrl);
        dest.writeString(iconUrl);
        dest.writeString(mapUrl);
        dest.writeString(externalId);
        dest.writeString(ownerId);
        dest.writeString(cluster);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}

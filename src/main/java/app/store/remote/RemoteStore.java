/*
 * Gson maps the backend's JSON store object onto these public fields by the names in
 * @SerializedName, and StoreMapper.toRow copies them into a database row. A key missing from the
 * JSON leaves its field at the Java default: null for strings and tags, 0 for id and coordinates,
 * false for promotion.
 */
package app.store.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One store as the backend sends it, in JSON.
 */
public final class RemoteStore {
    @SerializedName("id")
    public long id;
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("street")
    public String street;
    @SerializedName("postcode")
    public String postcode;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("country")
    public String country;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("openingHours")
    public String openingHours;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("promotion")
    public boolean promotion;
    /**
     * Null when the JSON has no tags; toRow checks for that before copying them.
     */
    @SerializedName("tags")
    public List<Tag> tags;

    /** A tag of the store: its id and its label. */
    public static final class Tag {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
    }
}

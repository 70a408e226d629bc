package dto;

import com.google.gson.annotations.SerializedName;

/**
 * One modifier of a receipt line: its name, quantity and price.
 */
public final class ReceiptOption {
    @SerializedName("name")
    private String name;
    @SerializedName("quantity")
    private double latitude;
    @SerializedName("price")
    private double longitude;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

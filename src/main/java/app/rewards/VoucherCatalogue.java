/*
 * Gson model of a voucher catalogue entry with lazily parsed activation and expiry dates. activeOn
 * and expiredOn are transient, so Gson skips them. Their getters parse activeOnText or
 * expiredOnText with DateFormatter on first use and cache only a successful result. After a
 * ParseException or IllegalArgumentException the field stays null and the next call parses again.
 */
package app.rewards;

import dates.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;

public class VoucherCatalogue {

    @SerializedName("catalogueId")
    private long catalogueId;

    @SerializedName("rulesDescription")
    private String rulesDescription;

    @SerializedName("rulesTitle")
    private String rulesTitle;

    @SerializedName("tnc")
    private String tnc;

    @SerializedName("activeOn")
    private String activeOnText;

    @SerializedName("expiredOn")
    private String expiredOnText;

    @SerializedName("maxRedemptionPerClient")
    private int maxRedemptionPerClient;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("thumbnailHqUrl")
    private String thumbnailHqUrl;

    @SerializedName("photoUrl")
    private String photoUrl;

    @SerializedName("photoHqUrl")
    private String photoHqUrl;

    /**
     * A primitive double, so it reads 0.0 when the JSON has no cost.
     */
    @SerializedName("cost")
    private double cost;

    @SerializedName("voucherNumber")
    private String voucherNumber;

    @SerializedName("type")
    private String voucherType;

    public transient Date activeOn;
    public transient Date expiredOn;

    public Date getActiveOn() {
        if (activeOn == null) {
            try {
                activeOn = DateFormatter.parse(activeOnText);
            } catch (ParseException | IllegalArgumentException e) {
                activeOn = null;
            }
        }

        return activeOn;
    }

    public long getCatalogueId() {
        return catalogueId;
    }

    public double getCost() {
        return cost;
    }

    public Date getExpiredOn() {
        // Mirrors getActiveOn: null is never cached as a result, so a bad expiredOnText is parsed
        // again on every call.
        if (expiredOn == null) {
            try {
                expiredOn = DateFormatter.parse(expiredOnText);
            } catch (ParseException | IllegalArgumentException e){
                expiredOn = null;
            }
        }
        return expiredOn;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRulesDescription() {
        return rulesDescription;
    }

    public String getRulesTitle() {
        return rulesTitle;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTnc() {
        return tnc;
    }
}

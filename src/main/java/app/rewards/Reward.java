/*
 * Gson model of a reward whose status and type strings map to nested enums through their
 * SerializedName values. validUntil is transient, so Gson ignores it. getValidUntil fills it by
 * parsing validUntilText and caches only a successful result.
 */
package app.rewards;

import dates.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;

public class Reward {

    @SerializedName("id")
    private long id;

    @SerializedName("campaignId")
    private String campaignId;

    @SerializedName("campaign")
    private String campaign;

    @SerializedName("description")
    private String description;

    /**
     * Under Gson's default enum handling, a status string that matches no ACTIVE, REDEEMED,
     * EXPIRED or VOIDED name deserializes to null, so callers must allow for a null status.
     */
    @SerializedName("status")
    private RewardStatus rewardStatus;

    @SerializedName("type")
    private RewardType rewardType;

    @SerializedName("remark")
    private String remark;

    @SerializedName("redeemedAt")
    private String redeemedAt;

    @SerializedName("redemptionCode")
    private String redemptionCode;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("photoUrl")
    private String photoUrl;

    @SerializedName("thumbnailHqUrl")
    private String thumbnailHqUrl;

    @SerializedName("photoHqUrl")
    private String photoHqUrl;

    @SerializedName("voucherNumber")
    private String voucherNumber;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("redeemedOn")
    private String redeemedOn;

    @SerializedName("tnc")
    private String tnc;

    @SerializedName("validUntil")
    private String validUntilText;

    public transient Date validUntil;

    public String getCampaign() {
        return campaign;
    }

    public String getDescription() {
        return description;
    }

    public Date getValidUntil() {
        // A ParseException or IllegalArgumentException leaves validUntil null, so the next call
        // retries the parse instead of reusing the failure.
        if (validUntil == null) {
            try {
                validUntil = DateFormatter.parse(validUntilText);
            } catch (ParseException | IllegalArgumentException e) {
                validUntil = null;
            }
        }
        return validUntil;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public RewardStatus getRewardStatus() {
        return rewardStatus;
    }

    public String getTnc() {
        return tnc;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public RewardType getRewardType() {
        return rewardType;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }

    /**
     * JSON type values VOUCHER and CAMPAIGN map to these constants by their SerializedName
     * strings; getRewardType returns null for any other value.
     */
    public enum RewardType {
        @SerializedName("VOUCHER")
        VOUCHER,
        @SerializedName("CAMPAIGN")
        CAMPAIGN
    }

    /**
     * The four accepted status strings; matching is exact, so lowercase or unknown values do not
     * map to any constant.
     */
    public enum RewardStatus {
        @SerializedName("ACTIVE")
        ACTIVE,
        @SerializedName("REDEEMED")
        REDEEMED,
        @SerializedName("EXPIRED")
        EXPIRED,
        @SerializedName("VOIDED")
        VOIDED
    }
}

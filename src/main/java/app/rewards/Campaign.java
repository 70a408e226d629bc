/*
 * Gson model of a campaign in which annotated private fields receive JSON values. The three Date
 * fields are transient, so Gson skips them, and they are filled by parsing the matching date
 * strings on demand. getExpiryDate parses and caches itself. parseStartDate and parseLastJoinDate
 * must be called before startDate or lastJoinDate is read, and those fields otherwise stay null.
 */
package app.rewards;

import dates.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class Campaign {

    @SerializedName("campaignId")
    private long campaignId;

    @SerializedName("campaignName")
    private String campaignName;

    @SerializedName("campaignDescription")
    private String campaignDescription;

    @SerializedName("campaignTnc")
    private String campaignTnc;

    @SerializedName("campaignStartDate")
    private String startDateText;

    @SerializedName("lastCampaignJoinDate")
    private String lastJoinDateText;

    @SerializedName("expiryDate")
    private String expiryDateText;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("photoUrl")
    private String photoUrl;

    @SerializedName("campaignType")
    private String campaignType;

    @SerializedName("joinMethod")
    private String joinMethod;

    @SerializedName("redeemableVoucherNo")
    private String redeemableVoucherNo;

    /**
     * Per-rule progress entries; null when the JSON has no trackers key.
     */
    @SerializedName("trackers")
    private List<RuleProgress> trackers;

    public transient Date startDate;
    public transient Date lastJoinDate;
    public transient Date expiryDate;

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCampaignTnc() {
        return campaignTnc;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public String getJoinMethod() {
        return joinMethod;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public List<RuleProgress> getTrackers() {
        return trackers;
    }

    public Date getExpiryDate() {
        // A failed parse leaves expiryDate null, so the failure is not cached and every later call
        // tries to parse again.
        if (expiryDate == null) {
            try {
                expiryDate = DateFormatter.parse(expiryDateText);
            } catch (ParseException | IllegalArgumentException e) {
                expiryDate = null;
            }
        }

        return expiryDate;
    }

    /**
     * Returns nothing, unlike getExpiryDate; callers read the public startDate field afterwards,
     * and a ParseException or IllegalArgumentException leaves it null.
     */
    public void parseStartDate() {
        if (startDate == null) {
            try {
                startDate = DateFormatter.parse(startDateText);
            } catch (ParseException | IllegalArgumentException e){
                startDate = null;
            }
        }
    }

    /**
     * Same lazy, retry-on-failure parsing as parseStartDate, applied to lastJoinDateText.
     */
    public void parseLastJoinDate() {
        if (lastJoinDate == null) {
            try {
                lastJoinDate = DateFormatter.parse(lastJoinDateText);
            } catch (ParseException | IllegalArgumentException e) {
                lastJoinDate = null;
            }
        }
    }


}

// Stands in for the loyalty backend (test and start-example server): a stamp or badge campaign
// with its trackers, with the JSON names of the app's app.rewards.Campaign and RuleProgress.
package backend;

import java.util.ArrayList;
import java.util.List;

public final class Campaign {
    long campaignId;
    String campaignName;
    String campaignDescription;
    String campaignTnc;
    String campaignStartDate;
    String lastCampaignJoinDate;
    String expiryDate;
    String thumbnailUrl;
    String photoUrl;
    /** STAMPS or BADGES. */
    String campaignType;
    String joinMethod;
    String redeemableVoucherNo;
    List<Tracker> trackers = new ArrayList<>();
    transient long expiryMillis;

    public static final class Tracker {
        double currentProgress;
        long rulesId;
        String rulesTitle;
        double totalProgress;

        Tracker(long rulesId, String rulesTitle, double currentProgress, double totalProgress) {
            this.rulesId = rulesId;
            this.rulesTitle = rulesTitle;
            this.currentProgress = currentProgress;
            this.totalProgress = totalProgress;
        }
    }
}

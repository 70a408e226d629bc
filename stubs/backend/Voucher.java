// Stands in for the loyalty backend (test and start-example server): a voucher a member holds,
// with the JSON names of the app's Reward.
package backend;

public final class Voucher {
    long id;
    String campaignId;
    String campaign;
    String description;
    /** ACTIVE, REDEEMED, EXPIRED or VOIDED. */
    String status;
    /** VOUCHER or CAMPAIGN. */
    String type;
    String remark;
    String redeemedAt;
    String redemptionCode;
    String thumbnailUrl;
    String photoUrl;
    String thumbnailHqUrl;
    String photoHqUrl;
    String voucherNumber;
    String groupName;
    String redeemedOn;
    String tnc;
    String validUntil;
    /** validUntil in milliseconds, for the expiry check. */
    transient long validUntilMillis;

    public String status() {
        return status;
    }

    public String voucherNumber() {
        return voucherNumber;
    }

    public String campaign() {
        return campaign;
    }
}

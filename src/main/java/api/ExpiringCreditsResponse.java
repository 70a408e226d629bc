package api;

import com.google.gson.annotations.SerializedName;

/**
 * The member's credit balance and the part of it that expires next (MembershipApi).
 */
public final class ExpiringCreditsResponse {
    @SerializedName("balance")
    public double balance;
    @SerializedName("expiringAmount")
    public double expiringAmount;
    /** ISO date of the next expiry, or null when nothing expires. */
    @SerializedName("expiryDate")
    public String expiryDate;
}

// Stands in for the loyalty backend (test and start-example server): one customer of the POS
// behind it, with the app account bound to it once registered.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Member {
    /** The profile keys that the backend owns: an update or a registration does not set them. */
    static final Set<String> SERVER_KEYS = new HashSet<>(Arrays.asList(
            "accountExpiration", "buddyPoint", "pointFactor", "derivedRate", "epRequiredToUpgrade",
            "epRequiredToMaintain", "targetEPToUpgrade", "targetEPToMaintain", "createDate",
            "lifetimePointRenewDate", "isEmailVerified", "verified", "targetPoint", "currentPoint",
            "lifetimePointValue", "lastLifetimePointValue", "xilnexClientId", "accountType",
            "accumulateValueRenewDate", "createdOutlet"));

    /** The POS customer id (xilnexClientId). */
    public final long clientId;
    /** The member code, one of the POS lookups (CODE). */
    final String memberCode;
    /** The UserProfile JSON keys, without the point balance. */
    final JsonObject profile = new JsonObject();
    /** Login name (the phone number with calling code, or the email); null until registered. */
    String username;
    String password;
    /** The Facebook user bound to the account, or null. */
    String facebookId;
    boolean registered;
    /** An account made with an email stays unverified until its link is followed. */
    boolean verified;
    double points;
    long lastLogin;
    final List<Voucher> vouchers = new ArrayList<>();
    /** Joined campaigns: campaign id → (rules id → progress). */
    final Map<Long, Map<Long, Double>> progress = new LinkedHashMap<>();

    Member(long clientId, String memberCode) {
        this.clientId = clientId;
        this.memberCode = memberCode;
    }

    public String username() {
        return username;
    }

    public double points() {
        return points;
    }

    /** The member's vouchers, newest first. */
    public List<Voucher> vouchers() {
        return Collections.unmodifiableList(vouchers);
    }

    String email() {
        return Call.string(profile, "email");
    }

    String contactNumber() {
        return Call.string(profile, "contactNumber");
    }

    /** True when the login name, phone number or email names this member. */
    boolean answersTo(String name) {
        return name != null && (name.equalsIgnoreCase(String.valueOf(username))
                || !digits(name).isEmpty() && digits(name).equals(digits(contactNumber()))
                || name.equalsIgnoreCase(String.valueOf(email())));
    }

    /** Copies the member-editable keys of a sent profile (a UserProfile JSON) onto this one. */
    void applyProfile(JsonObject sent) {
        if (sent == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : sent.entrySet()) {
            if (!SERVER_KEYS.contains(entry.getKey()) && !entry.getValue().isJsonNull()) {
                profile.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    /** The UserProfile JSON that GET accounts answers. */
    JsonObject toProfileJson() {
        JsonObject json = profile.deepCopy();
        json.addProperty("xilnexClientId", clientId);
        json.addProperty("currentPoint", points);
        json.addProperty("verified", verified);
        json.addProperty("isEmailVerified", verified && email() != null);
        return json;
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}

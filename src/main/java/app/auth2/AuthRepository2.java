/*
 * Extends AuthRepository with static helpers that turn token and profile data into auth-layer
 * types, and holds one profile cache for the whole process. buildSessionInfo, parseRace and the
 * enum-to-string converters are pure functions that the mapper classes in this package call.
 * cachedProfile and lastUpdated are static, so every instance and every mapper shares the same
 * cache. The mappers fill it when a profile is mapped, and the clear tasks set it back to null.
 */
package app.auth2;

import app.loyalty.auth.Gender;
import app.loyalty.auth.IdentifierType;
import app.loyalty.auth.Profile;
import app.loyalty.auth.Race;
import app.loyalty.auth.SessionInfo;

import auth.api.AuthApi;

import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class AuthRepository2 extends AuthRepository {
    /**
     * The same AuthApi passed to the superclass, kept here as a public field.
     */
    public final AuthApi api;
    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    public static final long SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    /**
     * Static, so it is shared across all instances; AuthResponseMapper kind 3 stores the newest
     * mapped profile here, and the clear paths reset it to null.
     */
    public static Profile cachedProfile;
    /**
     * Epoch milliseconds of the last time a profile was cached, set together with cachedProfile;
     * clearing the cache leaves this value untouched.
     */
    public static long lastUpdated;
    
    public AuthRepository2(final AuthApi api) {
        super(api);
        this.api = api;
    }
    
    /**
     * A null token yields a null result rather than an exception, but a token whose expiry date is
     * null fails with NullPointerException at the requireNonNull check. The authMethod argument is
     * copied into the session as given and may be null.
     */
    public static SessionInfo buildSessionInfo(final AuthRepository2 repo, final TokenInfo tokenInfo, final String authMethod) {
        SessionInfo sessionInfo;
        if (tokenInfo == null) {
            sessionInfo = null;
        } else {
            final String tokenSource = tokenInfo.getTokenSource();
            final String uid = tokenInfo.getUid();
            final String token = tokenInfo.getToken();
            final boolean verified = tokenInfo.isVerified();
            final Date expiredOnDate = tokenInfo.getExpiredOnDate();
            Objects.requireNonNull(expiredOnDate);
            final Date lastLoginDate = tokenInfo.getLastLoginDate();
            sessionInfo = new SessionInfo(tokenSource, uid, authMethod, token, verified, expiredOnDate, lastLoginDate);
        }
        return sessionInfo;
    }
    
    /**
     * Only MALE and FEMALE have string forms; null and any other constant, such as NOT_SPECIFIED,
     * give null.
     */
    public static String genderToString(final Gender gender) {
        if (gender == null) {
            return null;
        }
        switch (gender) {
            case MALE: {
                return "MALE";
            }
            case FEMALE: {
                return "FEMALE";
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Returns the constant's name for the four named groups; null and NOT_SPECIFIED both give
     * null, which parseRace turns back into NOT_SPECIFIED.
     */
    public static String raceToString(final Race race) {
        if (race == null) {
            return null;
        }
        switch (race) {
            case MALAY: {
                return "MALAY";
            }
            case CHINESE: {
                return "CHINESE";
            }
            case INDIAN: {
                return "INDIAN";
            }
            case OTHERS: {
                return "OTHERS";
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Matching ignores case because the input is upper-cased first: "malay" gives MALAY, while
     * null or an unrecognised value such as "OTHER" gives NOT_SPECIFIED, so the method never
     * returns null.
     */
    public static Race parseRace(String upperCase) {
        final Race default_NOT_SPECIFIED = Race.NOT_SPECIFIED;
        if (upperCase == null) {
            return default_NOT_SPECIFIED;
        }
        upperCase = upperCase.toUpperCase();
        Race race;
        switch (upperCase) {
            case "INDIAN": {
                race = Race.INDIAN;
                break;
            }
            case "OTHERS": {
                race = Race.OTHERS;
                break;
            }
            case "NOT_SPECIFIED": {
                race = Race.NOT_SPECIFIED;
                break;
            }
            case "MALAY": {
                race = Race.MALAY;
                break;
            }
            case "CHINESE": {
                race = Race.CHINESE;
                break;
            }
            default: {
                race = Race.NOT_SPECIFIED;
                break;
            }
        }
        return race;
    }
    
    /**
     * Converts a raw list of IdentifierType values into their names, keeping order and duplicates:
     * [MOBILE, EMAIL] gives ["MOBILE", "EMAIL"]. A null list or a null element throws
     * NullPointerException, an element that is not an IdentifierType throws ClassCastException,
     * and a constant outside the five handled ones throws IllegalArgumentException.
     */
    public static ArrayList lookupMethodsToNames(final ArrayList list) {
        final ArrayList list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            switch ((IdentifierType) list.get(i)) {
                case EMAIL:
                    list2.add("EMAIL");
                    break;
                case MOBILE:
                    list2.add("MOBILE");
                    break;
                case CODE:
                    list2.add("CODE");
                    break;
                case NRIC:
                    list2.add("NRIC");
                    break;
                case ALTERNATE_LOOKUP:
                    list2.add("ALTERNATE_LOOKUP");
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported lookup method");
            }
        }
        return list2;
    }
}

/*
 * One RxJava callback class whose behaviour is picked by the kind given at construction. accept
 * resets the shared profile cache. apply maps a token to a session Single (kind 2), a UserProfile
 * to a Profile Single while refreshing the cache (kind 3), a country list to display values (kind
 * 4), or an error to a Completable (any other kind). Inputs are cast without checks, so each kind
 * must only be wired to a stream of the matching type. Shared state lives in AuthRepository2's
 * static cache fields.
 */
package app.auth2;

import app.loyalty.auth.Gender;
import app.loyalty.auth.Profile;
import app.loyalty.auth.ProfileDraft;
import app.loyalty.auth.ValueWithSuffix;

import com.obtevia.loyalty2.auth.repository.service.dto.CountryInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.UserProfile;

import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import completion.EmptyResult;

import retrofit2.HttpException;

public final class AuthResponseMapper implements Consumer, Function {
    /**
     * Selects the branch in both accept and apply.
     */
    public final int kind;
    /**
     * Only forwarded to AuthRepository2.buildSessionInfo in kind 2.
     */
    public final AuthRepository2 repository;

    public AuthResponseMapper(final AuthRepository2 repository, final int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    /**
     * Both branches do the same thing, so every kind ignores its argument and discards the cached
     * profile.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    AuthRepository2.cachedProfile = null;
                    return;
                }
            default:
                {
                    AuthRepository2.cachedProfile = null;
                    return;
                }
        }
    }

    /**
     * The return type differs by kind: a Single for kinds 2 and 3, a plain ArrayList for kind 4,
     * and a Completable otherwise, so callers must know which kind they built.
     */
    @Override
    public Object apply(Object o) {
        AuthRepository2 repository = this.repository;
        switch (kind) {
            case 2:
                // With a null token, buildSessionInfo returns null, and RxJava 2's Single.just
                // rejects that with NullPointerException.
                return Single.just(AuthRepository2.buildSessionInfo(repository, (TokenInfo) o, null));
            case 3:
                {
                    UserProfile userProfile = (UserProfile) o;
                    // Each draft field takes the value of exactly the getter on its line, with no
                    // conversion except for race and gender.
                    ProfileDraft profileDraft = new ProfileDraft();
                    profileDraft.fullName = userProfile.getFirstName();
                    profileDraft.nickname = userProfile.getLastName();
                    profileDraft.phone = userProfile.getNric();
                    profileDraft.email = userProfile.getContactNumber();
                    profileDraft.addressLine2 = userProfile.getStreet();
                    profileDraft.postcode = userProfile.getStreet2();
                    profileDraft.city = userProfile.getStreet3();
                    profileDraft.state = userProfile.getHomeCity();
                    profileDraft.country = userProfile.getZipCode();
                    profileDraft.occupation = userProfile.getHomeState();
                    profileDraft.employer = userProfile.getCountry();
                    profileDraft.lastUpdated = userProfile.getDateOfBirth();
                    profileDraft.createdAt = userProfile.getXilnexClientId();
                    profileDraft.status = userProfile.getAccountType();
                    profileDraft.verified = userProfile.isAllowNewsfeed();
                    profileDraft.heightCm = userProfile.getPointFactor();
                    profileDraft.weightKg = userProfile.getDerivedRate();
                    profileDraft.addressLine1 = userProfile.getEmail();
                    profileDraft.reference = userProfile.getReferralCode();
                    profileDraft.appointmentDate = userProfile.getAccumulateValueRenewDate();
                    profileDraft.visitCount = userProfile.getAvatarIcon();
                    // parseRace already falls back to NOT_SPECIFIED for null or unknown text.
                    profileDraft.race = AuthRepository2.parseRace(userProfile.getRace());
                    String gender = userProfile.getGender();
                    Gender parsedGender;
                    // Same case-insensitive rule as parseRace: "female" becomes FEMALE, while null
                    // or anything other than MALE or FEMALE, such as "M", becomes NOT_SPECIFIED.
                    if (gender == null) {
                        parsedGender = Gender.NOT_SPECIFIED;
                    } else {
                        String upperGender = gender.toUpperCase();
                        parsedGender = !upperGender.equals("MALE") ? !upperGender.equals("FEMALE") ? Gender.NOT_SPECIFIED : Gender.FEMALE
                                : Gender.MALE;
                    }
                    profileDraft.gender = parsedGender;
                    profileDraft.dateOfBirth = userProfile.getCreateDate();
                    profileDraft.remarks = userProfile.getCreatedOutlet();
                    profileDraft.systolicBp = userProfile.getCurrentPoint();
                    profileDraft.diastolicBp = userProfile.getLifetimePointValue();
                    profileDraft.restingPulse = userProfile.getLastLifetimePointValue();
                    profileDraft.bodyFatPercent = userProfile.getEpRequiredToUpgrade();
                    profileDraft.muscleMass = userProfile.getEpRequiredToMaintain();
                    profileDraft.boneMass = userProfile.getTargetEPToUpgrade();
                    profileDraft.waterPercent = userProfile.getTargetEPToMaintain();
                    profileDraft.reviewDate = userProfile.getLifetimePointRenewDate();
                    profileDraft.active = userProfile.isEmailVerified();
                    // The cached profile and the emitted one come from two separate toEntity calls
                    // on the same draft.
                    Profile profile = profileDraft.toEntity();
                    AuthRepository2.cachedProfile = profile;
                    // Stamps the cache with the current epoch milliseconds alongside the profile.
                    AuthRepository2.lastUpdated = new Date().getTime();
                    return Single.just(profileDraft.toEntity());
                }
            case 4:
                {
                    List list = (List) o;
                    ArrayList countries;
                    // A null list yields an empty list instead of failing.
                    if (list == null) {
                        countries = new ArrayList<>();
                    } else {
                        countries = new ArrayList<>();
                        for (CountryInfo countryInfo : (List<CountryInfo>) list) {
                            ValueWithSuffix value;
                            // Null entries are skipped rather than added.
                            if (countryInfo == null) {
                                value = null;
                            } else {
                                String name = countryInfo.getName();
                                String code = countryInfo.getCountryCode();
                                String dialCode = countryInfo.getCallingCode();
                                value = new ValueWithSuffix();
                                // Trimming strips surrounding spaces, so " MY " becomes "MY"; a
                                // null name, code or calling code throws NullPointerException
                                // here.
                                value.displayLabel = name.trim();
                                value.value = code.trim();
                                value.suffix = dialCode.trim();
                            }
                            if (value != null) {
                                countries.add(value);
                            }
                        }
                    }
                    return countries;
                }
            default:
                {
                    // The input must be a Throwable; anything else fails with ClassCastException.
                    Throwable throwable = (Throwable) o;
                    Completable result;
                    // A server error clears the cached profile and completes without an error.
                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
                        AuthRepository2.cachedProfile = null;
                        result = EmptyResult.INSTANCE;
                    } else {
                        // When no error parser is registered, the original throwable is emitted
                        // unchanged; otherwise the parser's translated error is used.
                        ErrorParser errorParser = RetrofitClient.errorParser;
                        result = Completable.error(errorParser != null ? errorParser.parseThrowable(throwable) : throwable);
                    }
                    return result;
                }
        }
    }
}

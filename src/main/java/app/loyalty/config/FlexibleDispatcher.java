/*
 * Acts as one object that plays several roles, with the final kind field choosing what get() and
 * apply() do. get() reads one flag or limit from a measurement configuration holder: it fetches
 * the holder from a static supplier, null-checks it, reads a static entry and, for boxed results,
 * null-checks the value before returning it. apply() turns a server profile or device record into
 * login results. It also turns a throwable into an error, first passing it through
 * RetrofitClient's shared error parser when one is set. The callback methods do nothing or only
 * log.
 */
package app.loyalty.config;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.C4_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.E4_2;
import com.google.android.gms.internal.measurement.F4_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.w4;
import com.google.android.gms.internal.measurement.x4_2;
import com.google.android.gms.internal.measurement.y4_2;
import com.google.android.gms.internal.measurement.z4_2;

import com.obtevia.loyalty2.auth.repository.service.dto.DeviceInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.ProfileDto;
import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import app.auth2.AuthRepository2;
import app.callback2.Handler2;
import app.events.Callback;
import io.reactivex.functions.Function;
import app.loyalty.auth.Gender;
import app.loyalty.auth.LinkedAccount;
import app.loyalty.auth.LoginResult;
import app.loyalty.auth.ProfileDraft;
import app.operators.FailedResult;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Merged implementation selected by {@code kind}: configuration values, result mappers
 * and no-op callbacks.
 */
public final class FlexibleDispatcher
        implements ValueSupplier, Function, Handler2, Callback {

    /**
     * Chosen at construction and never changed. get() handles 0 to 18 and sends every other value
     * to its default branch, while apply() handles 20 to 24 and treats every other value as a
     * throwable to rethrow, so one instance gives a meaningful result from only one of the two
     * methods.
     */
    public final int kind;

    public FlexibleDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void write(String text, long time) {
    }

    /**
     * Does not forward the bundle; it only writes a debug line when the FirebaseCrashlytics tag
     * allows level 3, which is Log.DEBUG.
     */
    @Override
    public void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Returns null for every kind, so callers get no text from this object.
     */
    @Override
    public String getText() {
        return null;
    }

    /**
     * Returns the configuration value selected by {@code kind}.
     */
    @Override
    public Object get() {
        // Every branch follows the same order: get the holder from the static o supplier, cast it
        // to its concrete type, and call getClass() so a null holder fails fast with
        // NullPointerException. Only then is the static entry read through a().
        switch (this.kind) {
            case 0: {
                v3_2 properties = (v3_2) (s3_2) t3_2.o.get();
                properties.getClass();
                Boolean value = (Boolean) v3_2.a.a();
                // getClass() throws NullPointerException if the entry yields null, so a Boolean
                // result never reaches the caller as null.
                value.getClass();
                return value;
            }
            case 1: {
                k3_2 properties2 = (k3_2) (l3_2) i3_2.o.get();
                properties2.getClass();
                Long value = (Long) k3_2.b.a();
                value.getClass();
                return value;
            }
            case 2: {
                k3_2 properties3 = (k3_2) (l3_2) i3_2.o.get();
                properties3.getClass();
                Long value = (Long) k3_2.g.a();
                value.getClass();
                return value;
            }
            case 3: {
                k3_2 properties4 = (k3_2) (l3_2) i3_2.o.get();
                properties4.getClass();
                Long value = (Long) k3_2.W.a();
                value.getClass();
                return value;
            }
            case 4: {
                k3_2 properties5 = (k3_2) (l3_2) i3_2.o.get();
                properties5.getClass();
                Long value = (Long) k3_2.S.a();
                value.getClass();
                return value;
            }
            case 5: {
                l4_2 properties6 = (l4_2) (i4_2) j4_2.o.get();
                properties6.getClass();
                Long value = (Long) l4_2.e.a();
                value.getClass();
                return value;
            }
            case 6: {
                l4_2 properties7 = (l4_2) (i4_2) j4_2.o.get();
                properties7.getClass();
                Double value = (Double) l4_2.c.a();
                value.getClass();
                return value;
            }
            case 7: {
                k3_2 properties8 = (k3_2) (l3_2) i3_2.o.get();
                properties8.getClass();
                Long value = (Long) k3_2.G.a();
                value.getClass();
                return value;
            }
            // The Long is cast down to int, keeping only its low 32 bits: 300 stays 300, but
            // 4294967297 becomes 1. A null entry fails on the unboxing call; kinds 15 and 16 do
            // the same.
            case 8:
                k3_2 properties9 = (k3_2) (l3_2) i3_2.o.get();
                properties9.getClass();
                return (int) ((Long) k3_2.l.a()).longValue();
            // String entries are returned without a null check, unlike the boxed branches, so null
            // can pass through.
            case 9: {
                k3_2 properties10 = (k3_2) (l3_2) i3_2.o.get();
                properties10.getClass();
                return (String) k3_2.v.a();
            }
            case 10: {
                k3_2 properties11 = (k3_2) (l3_2) i3_2.o.get();
                properties11.getClass();
                return (String) k3_2.E.a();
            }
            case 11: {
                N3_2 properties12 = (N3_2) (K3_2) L3_2.o.get();
                properties12.getClass();
                Boolean value = (Boolean) N3_2.c.a();
                value.getClass();
                return value;
            }
            case 12: {
                E4_2 properties13 = (E4_2) (F4_2) C4_2.o.get();
                properties13.getClass();
                Boolean value = (Boolean) E4_2.a.a();
                value.getClass();
                return value;
            }
            case 13: {
                y4_2 properties14 = (y4_2) (z4_2) w4.o.get();
                properties14.getClass();
                Boolean value = (Boolean) y4_2.b.a();
                value.getClass();
                return value;
            }
            case 14: {
                y4_2 properties15 = (y4_2) (z4_2) w4.o.get();
                properties15.getClass();
                Boolean value = (Boolean) y4_2.d.a();
                value.getClass();
                return value;
            }
            case 15:
                k3_2 properties16 = (k3_2) (l3_2) i3_2.o.get();
                properties16.getClass();
                return (int) ((Long) k3_2.R.a()).longValue();
            case 16:
                k3_2 properties17 = (k3_2) (l3_2) i3_2.o.get();
                properties17.getClass();
                return (int) ((Long) k3_2.U.a()).longValue();
            case 17: {
                x4_2 properties18 = (x4_2) (u4_2) v4_2.o.get();
                properties18.getClass();
                Boolean value = (Boolean) x4_2.b.a();
                value.getClass();
                return value;
            }
            case 18: {
                C3_2 properties19 = (C3_2) (D3_2) A3_2.o.get();
                properties19.getClass();
                Boolean value = (Boolean) C3_2.a.a();
                value.getClass();
                return value;
            }
            // Reached for kind 19 and for any other unmatched kind, including negative values and
            // the 20 to 24 used by apply().
            default: {
                p3_2 properties20 = (p3_2) (m3_2) n3_2.o.get();
                properties20.getClass();
                Boolean value = (Boolean) p3_2.b.a();
                value.getClass();
                return value;
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    public Object apply(Object obj) {
        // Cases 20, 22, 24 and the default all take a Throwable. They pass it to
        // RetrofitClient.errorParser, read fresh on each call, when that static parser is set, and
        // otherwise use the original throwable unchanged. They differ only in how the result is
        // wrapped.
        switch (this.kind) {
            case 20: {
                Throwable e = (Throwable) obj;
                ErrorParser parser = RetrofitClient.errorParser;
                Throwable realException = parser != null ? parser.parseThrowable(e) : e;
                // A parser that returns null makes this throw NullPointerException with the
                // message "exception is null" instead of building a FailedResult around null.
                ObjectHelper.requireNonNull(realException, "exception is null");
                // Unlike the other error branches, this returns the failure as a value rather than
                // as a Single or Completable error.
                return new FailedResult(0, realException);
            }

            // Copies each profile field one to one into a fresh draft, then derives the gender and
            // race fields. The draft is then converted to an entity and paired with the account
            // id.
            case 21: {
                ProfileDto profile = (ProfileDto) obj;
                ProfileDraft draft = new ProfileDraft();
                draft.fullName = profile.getFullName();
                draft.nickname = profile.getNickname();
                draft.phone = profile.getPhone();
                draft.email = profile.getEmail();
                draft.addressLine2 = profile.getAddressLine2();
                draft.postcode = profile.getPostcode();
                draft.city = profile.getCity();
                draft.state = profile.getState();
                draft.country = profile.getCountry();
                draft.occupation = profile.getOccupation();
                draft.employer = profile.getEmployer();
                draft.lastUpdated = profile.getLastUpdated();
                draft.createdAt = profile.getCreatedAt();
                draft.status = profile.getStatus();
                draft.verified = profile.getVerified();
                draft.heightCm = profile.getHeightCm();
                draft.weightKg = profile.getWeightKg();
                draft.addressLine1 = profile.getAddressLine1();
                draft.reference = profile.getReference();
                draft.appointmentDate = profile.getAppointmentDate();
                String genderValue = profile.getGender();
                Gender gender_enum;
                // Gender is matched case-insensitively through toUpperCase(): "female" gives
                // FEMALE and "Male" gives MALE. Null, an empty string or any other text, such as
                // "other", gives NOT_SPECIFIED.
                if (genderValue == null) {
                    gender_enum = Gender.NOT_SPECIFIED;
                } else {
                    String upper = genderValue.toUpperCase();
                    gender_enum = !upper.equals("MALE") ? !upper.equals("FEMALE") ? Gender.NOT_SPECIFIED : Gender.FEMALE
                            : Gender.MALE;
                }
                draft.gender = gender_enum;
                // Race text is parsed by AuthRepository2.parseRace; this branch adds no handling
                // of its own for null or unknown values.
                draft.race = AuthRepository2.parseRace(profile.getRace());
                draft.remarks = profile.getRemarks();
                // The returned Single emits at once, but the conversion above runs eagerly inside
                // apply. A failing getter therefore throws from apply itself, not as a Single
                // error.
                return Single.just(new LoginResult(profile.getAccountId(), draft.toEntity()));
            }

            case 22: {
                Throwable t2 = (Throwable) obj;
                ErrorParser parser = RetrofitClient.errorParser;
                // Errors are re-emitted as a failed Single, so the stream keeps its error path
                // instead of turning the error into a value.
                return Single.error(parser != null ? parser.parseThrowable(t2) : t2);
            }

            case 23: {
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                return Single.just(new LinkedAccount(deviceInfo.getUsername(), deviceInfo.getSerialNumber()));
            }

            case 24: {
                Throwable t3 = (Throwable) obj;
                ErrorParser parser = RetrofitClient.errorParser;
                // Same parsing as kind 22, but it produces a failed Completable, for streams that
                // carry no value.
                return Completable.error(parser != null ? parser.parseThrowable(t3) : t3);
            }

            default: {
                Throwable t = (Throwable) obj;
                ErrorParser parser = RetrofitClient.errorParser;
                // Covers every unmatched kind, including 0 to 19 used by get(), and behaves
                // exactly like kind 22. A non-Throwable argument fails with ClassCastException.
                return Single.error(parser != null ? parser.parseThrowable(t) : t);
            }
        }
    }
}

/*
 * Combines three roles behind the final kind field. get() reads one flag, limit or text from a
 * measurement configuration holder, and apply() maps one-time-password and registration responses,
 * or errors, into RxJava results. The Listener tracking hooks do nothing. Error mapping passes
 * throwables through RetrofitClient's static error parser when one is set. wrapComponents()
 * separately rebuilds a registrar's component list, wrapping the factory of each named component.
 */
package app.loyalty.config;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.V3;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.x4_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.measurement.z3_2;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.components.ComponentInfo;
import io.reactivex.functions.Function;
import app.loyalty.auth.AuthProvider;
import app.loyalty.auth.AuthStatus;
import app.loyalty.auth.AuthToken;
import app.operators.SuccessResult;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import app.support.ComponentWrapper;
import app.tracking.Listener;

import com.obtevia.loyalty2.auth.repository.service.dto.OtpDetails;
import com.obtevia.loyalty2.auth.repository.service.dto.RegistrationStatus;
import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

/**
 * Merged implementation selected by {@code kind}: configuration values, result mappers
 * and no-op screen tracking.
 */
public final class SwitchDispatcher
        implements ValueSupplier, Function, Listener {

    /**
     * Set once at construction. get() handles 0 to 18 and sends every other value, including the
     * 20 to 24 read by apply(), to its default branch. apply() handles 20 to 24 and treats all
     * other values as a throwable.
     */
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * All four tracking hooks ignore their arguments and record nothing, so registering this
     * object as a Listener has no effect.
     */
    @Override
    public void trackContext(Context context) {
    }

    @Override
    public void trackFragment(Fragment fragment) {
    }

    @Override
    public void trackFragmentScreen(Fragment fragment, String str) {
    }

    @Override
    public void trackContextScreen(Context context, String str) {
    }

    /**
     * Returns the configuration value selected by {@code kind}.
     */
    @Override
    public Object get() {
        // Each branch fetches its holder from the static o supplier, casts it, and calls
        // getClass() so a null holder raises NullPointerException before the static entry is read
        // through a().
        switch (this.kind) {
            case 0: {
                k3_2 properties = (k3_2) (l3_2) i3_2.o.get();
                properties.getClass();
                // String results skip the null check that the Boolean and Long branches make, so a
                // null entry is returned as null.
                return (String) k3_2.X.a();
            }
            case 1: {
                k3_2 properties2 = (k3_2) (l3_2) i3_2.o.get();
                properties2.getClass();
                // Boxed Long and Boolean values are null-checked with getClass(), so they never
                // reach the caller as null.
                Long value = (Long) k3_2.Y.a();
                value.getClass();
                return value;
            }
            case 2: {
                k3_2 properties3 = (k3_2) (l3_2) i3_2.o.get();
                properties3.getClass();
                Long value = (Long) k3_2.s.a();
                value.getClass();
                return value;
            }
            case 3: {
                k3_2 properties4 = (k3_2) (l3_2) i3_2.o.get();
                properties4.getClass();
                Long value = (Long) k3_2.J.a();
                value.getClass();
                return value;
            }
            case 4: {
                k3_2 properties5 = (k3_2) (l3_2) i3_2.o.get();
                properties5.getClass();
                // Narrowed to int by dropping the high 32 bits: 120 stays 120, while 2147483648
                // becomes -2147483648. Kinds 7 and 13 do the same.
                return (int) ((Long) k3_2.p.a()).longValue();
            }
            case 5: {
                l4_2 properties6 = (l4_2) (i4_2) j4_2.o.get();
                properties6.getClass();
                return (String) l4_2.f.a();
            }
            case 6: {
                v3_2 properties7 = (v3_2) (s3_2) t3_2.o.get();
                properties7.getClass();
                Boolean value = (Boolean) v3_2.d.a();
                value.getClass();
                return value;
            }
            case 7: {
                k3_2 properties8 = (k3_2) (l3_2) i3_2.o.get();
                properties8.getClass();
                return (int) ((Long) k3_2.c.a()).longValue();
            }
            case 8: {
                k3_2 properties9 = (k3_2) (l3_2) i3_2.o.get();
                properties9.getClass();
                return (String) k3_2.f.a();
            }
            case 9: {
                k3_2 properties10 = (k3_2) (l3_2) i3_2.o.get();
                properties10.getClass();
                Long value = (Long) k3_2.h.a();
                value.getClass();
                return value;
            }
            case 10: {
                N3_2 properties11 = (N3_2) (K3_2) L3_2.o.get();
                properties11.getClass();
                Boolean value = (Boolean) N3_2.b.a();
                value.getClass();
                return value;
            }
            case 11: {
                k3_2 properties12 = (k3_2) (l3_2) i3_2.o.get();
                properties12.getClass();
                return (String) k3_2.e.a();
            }
            case 12: {
                H3_2 properties13 = (H3_2) (E3_2) F3_2.o.get();
                properties13.getClass();
                Boolean value = (Boolean) H3_2.b.a();
                value.getClass();
                return value;
            }
            case 13: {
                k3_2 properties14 = (k3_2) (l3_2) i3_2.o.get();
                properties14.getClass();
                return (int) ((Long) k3_2.O.a()).longValue();
            }
            case 14: {
                T3_2 properties15 = (T3_2) (Q3_2) R3_2.o.get();
                properties15.getClass();
                Boolean value = (Boolean) T3_2.a.a();
                value.getClass();
                return value;
            }
            case 15: {
                r4_2 properties16 = (r4_2) (o4_2) p4_2.o.get();
                properties16.getClass();
                Boolean value = (Boolean) r4_2.e.a();
                value.getClass();
                return value;
            }
            case 16: {
                r4_2 properties17 = (r4_2) (o4_2) p4_2.o.get();
                properties17.getClass();
                Boolean value = (Boolean) r4_2.d.a();
                value.getClass();
                return value;
            }
            case 17: {
                x4_2 properties18 = (x4_2) (u4_2) v4_2.o.get();
                properties18.getClass();
                Boolean value = (Boolean) x4_2.a.a();
                value.getClass();
                return value;
            }
            case 18: {
                U3_2 properties19 = (U3_2) (V3) S3_2.o.get();
                properties19.getClass();
                Boolean value = (Boolean) U3_2.a.a();
                value.getClass();
                return value;
            }
            // Handles kind 19 and every other unmatched kind, so a SwitchDispatcher built for
            // apply() still returns a value here rather than failing.
            default: {
                B3_2 properties20 = (B3_2) (y3_2) z3_2.o.get();
                properties20.getClass();
                Boolean value = (Boolean) B3_2.a.a();
                value.getClass();
                return value;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // All throwable branches read RetrofitClient.errorParser on every call and use the
        // original throwable when the parser is null. They differ only in the type of error they
        // emit.
        switch (this.kind) {
            case 20: {
                OtpDetails otpDetails = (OtpDetails) obj;
                Maybe success;
                // A null response yields an empty Maybe, so downstream sees completion with no
                // token instead of an error.
                if (otpDetails == null) {
                    success = Maybe.empty();
                } else {
                    // The token takes the identifier, serial, code and verified token, in that
                    // order.
                    AuthToken authToken = new AuthToken(otpDetails.getIdentifier(), otpDetails.getSerial(), otpDetails.getCode(), otpDetails.getOtpVerifiedToken());
                    success = new SuccessResult(1, authToken);
                }
                return success;
            }
            case 21: {
                RegistrationStatus registrationStatus = (RegistrationStatus) obj;
                // A null provider makes the string switch throw NullPointerException, since
                // switching on a null String is not allowed.
                String provider = registrationStatus.getAuthProvider();
                AuthProvider ap;
                switch (provider) {
                    case "FACEBOOK":
                        ap = AuthProvider.FACEBOOK;
                        break;
                    case "XILNEX":
                        ap = AuthProvider.XILNEX;
                        break;
                    // Matching is case-sensitive. Any unrecognized provider, for example
                    // "facebook" or "GOOGLE", is treated as XILNEX, the same as an explicit
                    // "XILNEX".
                    default:
                        ap = AuthProvider.XILNEX;
                        break;
                }

                // The status combines the registered flag, the client id and the resolved
                // provider, and is emitted at once as a Single.
                AuthStatus authStatus = new AuthStatus(registrationStatus.isRegistered(), registrationStatus.getXilnexClientId(), ap);
                return Single.just(authStatus);
            }
            case 22: {
                Throwable t2 = (Throwable) obj;
                ErrorParser parser = RetrofitClient.errorParser;
                return Single.error(parser != null ? parser.parseThrowable(t2) : t2);
            }
            case 23: {
                Throwable t3 = (Throwable) obj;
                ErrorParser parser = RetrofitClient.errorParser;
                // Only this branch emits a Completable error; kinds 22, 24 and the default emit a
                // Single error carrying the same parsed throwable.
                return Completable.error(parser != null ? parser.parseThrowable(t3) : t3);
            }
            case 24: {
                Throwable t4 = (Throwable) obj;
                ErrorParser parser = RetrofitClient.errorParser;
                return Single.error(parser != null ? parser.parseThrowable(t4) : t4);
            }
            // Reached for every kind outside 20 to 24, including 0 to 19 used by get(). Passing a
            // non-Throwable fails with ClassCastException.
            default: {
                Throwable t = (Throwable) obj;
                ErrorParser parser = RetrofitClient.errorParser;
                return Single.error(parser != null ? parser.parseThrowable(t) : t);
            }
        }
    }

    /**
     * Builds a new list in the registrar's order. Components without a name are added as they are,
     * while named ones are replaced by a copy whose factory is a ComponentWrapper around the
     * original info. The list from getComponents() is iterated but not modified.
     */
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        // The cast assumes getComponents() returns ComponentInfo elements; any other element type
        // fails with ClassCastException during iteration.
        for (ComponentInfo info : (List<ComponentInfo>) componentRegistrar.getComponents()) {
            String str = info.name;
            if (str != null) {
                // Named components are rebuilt with a factory wrapping the original one.
                ComponentWrapper componentWrapper = new ComponentWrapper(str, 11, info);
                // Every field but the factory is copied from the original, so the interfaces,
                // dependencies, instantiation, type and published events stay the same.
                info = new ComponentInfo(str, info.providedInterfaces, info.dependencies, info.instantiation, info.type, componentWrapper, info.publishedEvents);
            }
            // Both rebuilt and unnamed entries are added, so the output has the same size as the
            // input.
            arrayList.add(info);
        }
        return arrayList;
    }
}

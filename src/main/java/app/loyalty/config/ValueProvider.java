/*
 * Another class that stands in for several interfaces, where the final kind picks what each method
 * does. getFlagValue returns one value per kind from 0 to 18, with a default branch for all other
 * kinds. apply turns DeviceInfo or Throwable inputs into RxJava Singles for kinds 20 to 24 and its
 * default. It also serves as a view-model factory: f and u return a new NavViewModel whatever
 * class is requested, while k passes itself to ViewModelFactories.create. mapToTrueTask ignores
 * both its input and kind.
 */
package app.loyalty.config;

import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.w4;
import com.google.android.gms.internal.measurement.y4_2;

import app.loyalty.auth.LinkedAccount;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceInfo;
import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;
import factories.ViewModelFactories;
import io.reactivex.functions.Function;
import navigation.NavViewModel;
import io.reactivex.Single;
import taskutil.ErrorMapper;
import tasks.SuccessContinuation;
import tasks.Task;
import kotlin.reflect.KClass;
import viewmodel.CreationExtras;

/**
 * Unified implementation for various function-like interfaces.
 */
public final class ValueProvider implements
        Provider,
        Function,
        androidx.lifecycle.U_2,
        SuccessContinuation {

    // Selects which behaviour each interface method performs.
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getFlagValue() {
        // As in TaskDispatcher.getFlagValue, each case calls get() on one static and discards the
        // result, then reads and unboxes a(). Kinds 1 and 8 return Strings. Kinds 0, 4, 7 and 12
        // narrow a Long to int, keeping only the low 32 bits.
        switch (kind) {
            case 0:
                i3_2.o.get();
                return (int) ((Long) k3_2.P.a()).longValue();
            case 1:
                i3_2.o.get();
                return ((String) k3_2.j.a());
            case 2:
                t3_2.o.get();
                return ((Boolean) v3_2.b.a()).booleanValue();
            case 3:
                i3_2.o.get();
                return ((Long) k3_2.A.a()).longValue();
            case 4:
                i3_2.o.get();
                return (int) ((Long) k3_2.k.a()).longValue();
            case 5:
                i3_2.o.get();
                return ((Long) k3_2.y.a()).longValue();
            case 6:
                i3_2.o.get();
                return ((Long) k3_2.d.a()).longValue();
            case 7:
                i3_2.o.get();
                return (int) ((Long) k3_2.q.a()).longValue();
            case 8:
                i3_2.o.get();
                return ((String) k3_2.F.a());
            case 9:
                M3_2.o.get();
                return ((Boolean) O3_2.a.a()).booleanValue();
            case 10:
                i3_2.o.get();
                return ((Long) k3_2.C.a()).longValue();
            case 11:
                L3_2.o.get();
                return ((Boolean) N3_2.a.a()).booleanValue();
            case 12:
                o3_2.o.get();
                return (int) ((Long) q3_2.a.a()).longValue();
            case 13:
                q4_2.o.get();
                return ((Boolean) s4_2.a.a()).booleanValue();
            case 14:
                w4.o.get();
                return ((Boolean) y4_2.a.a()).booleanValue();
            case 15:
                d4_2.o.get();
                return ((Boolean) f4_2.a.a()).booleanValue();
            case 16:
                p4_2.o.get();
                return ((Boolean) r4_2.f.a()).booleanValue();
            case 17:
                p4_2.o.get();
                return ((Boolean) r4_2.a.a()).booleanValue();
            case 18:
                u3_2.o.get();
                return ((Boolean) w3_2.a.a()).booleanValue();
            // Kind 19 and every higher kind, including the 20 to 24 that apply uses, end here.
            default:
                S3_2.o.get();
                return ((Boolean) U3_2.b.a()).booleanValue();
        }
    }

    @Override
    public androidx.lifecycle.ViewModel f(Class modelClass) {
        return new NavViewModel();
    }

    @Override
    public androidx.lifecycle.ViewModel k(KClass modelClass, CreationExtras extras) {
        return ViewModelFactories.create(this, modelClass, extras);
    }

    @Override
    public androidx.lifecycle.ViewModel u(Class modelClass, CreationExtras extras) {
        return f(modelClass);
    }

    @Override
    public Object apply(Object obj) {
        // Cases 21 to 24 behave alike: each routes the Throwable through
        // RetrofitClient.errorParser when one is set and wraps the result in Single.error, so with
        // no parser set the original throwable passes through. Kind 20 and the default branch both
        // build a LinkedAccount from the username and serial number of the DeviceInfo.
        switch (kind) {
            case 20:
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                return Single.just(new LinkedAccount(
                        deviceInfo.getUsername(),
                        deviceInfo.getSerialNumber()
                ));
            case 21:
                Throwable throwable = (Throwable) obj;
                // The static parser is read on each call, so a parser assigned after this object
                // was created still applies.
                ErrorParser errorParser = RetrofitClient.errorParser;
                return Single.error(errorParser != null
                        ? errorParser.parseThrowable(throwable)
                        : throwable);
            case 22:
                Throwable throwable2 = (Throwable) obj;
                ErrorParser errorParser2 = RetrofitClient.errorParser;
                return Single.error(errorParser2 != null
                        ? errorParser2.parseThrowable(throwable2)
                        : throwable2);
            case 23:
                Throwable throwable3 = (Throwable) obj;
                ErrorParser errorParser3 = RetrofitClient.errorParser;
                return Single.error(errorParser3 != null
                        ? errorParser3.parseThrowable(throwable3)
                        : throwable3);
            case 24:
                Throwable throwable4 = (Throwable) obj;
                ErrorParser errorParser4 = RetrofitClient.errorParser;
                return Single.error(errorParser4 != null
                        ? errorParser4.parseThrowable(throwable4)
                        : throwable4);
            // Every unlisted kind casts obj to DeviceInfo, so a Throwable arriving here throws
            // ClassCastException.
            default:
                DeviceInfo deviceInfo2 = (DeviceInfo) obj;
                return Single.just(new LinkedAccount(
                        deviceInfo2.getUsername(),
                        deviceInfo2.getSerialNumber()
                ));
        }
    }

    @Override
    public Task mapToTrueTask(Object obj) {
        return ErrorMapper.completedTask(Boolean.TRUE);
    }
}

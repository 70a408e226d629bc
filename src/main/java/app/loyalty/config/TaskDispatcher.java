/*
 * One class stands in for several single-method interfaces, and the final int kind chosen at
 * construction decides what each method does. getFlagValue returns one value per kind from 0 to
 * 18, with every other kind going to its default branch. apply handles kinds 21 to 24 and sends
 * any other kind to its default. onSettingsFetched acts only for kind 20. A static helper also
 * builds navigation back-stack entries, each with a fresh random id.
 */
package app.loyalty.config;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.w4;
import com.google.android.gms.internal.measurement.y4_2;

import app.loyalty.auth.LinkedAccount;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceInfo;
import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;
import io.reactivex.functions.Function;
import navigation.BackStackEntry;
import androidx.navigation.NavDestination;
import navigation.NavViewModel;
import io.reactivex.Single;
import io.reactivex.Completable;
import tasks.Continuation;
import tasks.Task;

import java.util.UUID;

/**
 * Unified implementation for various function-like interfaces.
 */
public final class TaskDispatcher implements
        Provider,
        Continuation,
        Function {

    // Selects which behaviour each interface method performs.
    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Each call gets a new random UUID string as the entry id, so two entries for the same
     * destination and bundle still differ; the last constructor argument is always null.
     */
    public static BackStackEntry createBackStackEntry(Context context, NavDestination destination, Bundle bundle,
            androidx.lifecycle.Lifecycle.State hostLifecycleState, NavViewModel viewModel) {
        String id = UUID.randomUUID().toString();
        return new BackStackEntry(context, destination, bundle, hostLifecycleState, viewModel, id, null);
    }

    @Override
    public Object getFlagValue() {
        // Each case first calls get() on one static and discards the result, then reads a() from
        // another static and unboxes it; a null from a() would throw NullPointerException on
        // unboxing. Kinds 9 and 10 return Strings. Kinds 4, 7, 11, 14 and 18 narrow a Long to int,
        // which keeps only the low 32 bits, so a stored 4294967297 comes back as 1.
        switch (kind) {
            case 0:
                G3_2.o.get();
                return ((Boolean) I3_2.b.a()).booleanValue();
            case 1:
                i3_2.o.get();
                return ((Long) k3_2.I.a()).longValue();
            case 2:
                i3_2.o.get();
                return ((Long) k3_2.K.a()).longValue();
            case 3:
                i3_2.o.get();
                return ((Long) k3_2.x.a()).longValue();
            case 4:
                i3_2.o.get();
                return (int) ((Long) k3_2.V.a()).longValue();
            case 5:
                j4_2.o.get();
                return ((Boolean) l4_2.a.a()).booleanValue();
            case 6:
                j4_2.o.get();
                return ((Long) l4_2.b.a()).longValue();
            case 7:
                i3_2.o.get();
                return (int) ((Long) k3_2.m.a()).longValue();
            case 8:
                i3_2.o.get();
                return ((Long) k3_2.H.a()).longValue();
            case 9:
                i3_2.o.get();
                return ((String) k3_2.D.a());
            case 10:
                i3_2.o.get();
                return ((String) k3_2.Z.a());
            case 11:
                i3_2.o.get();
                return (int) ((Long) k3_2.Q.a()).longValue();
            case 12:
                e4_2.o.get();
                return ((Boolean) g4_2.a.a()).booleanValue();
            case 13:
                w4.o.get();
                return ((Boolean) y4_2.c.a()).booleanValue();
            case 14:
                i3_2.o.get();
                return (int) ((Long) k3_2.M.a()).longValue();
            case 15:
                d4_2.o.get();
                return ((Boolean) f4_2.b.a()).booleanValue();
            case 16:
                p4_2.o.get();
                return ((Boolean) r4_2.b.a()).booleanValue();
            case 17:
                p4_2.o.get();
                return ((Boolean) r4_2.h.a()).booleanValue();
            case 18:
                i3_2.o.get();
                return (int) ((Long) k3_2.N.a()).longValue();
            // Every kind not listed above lands here, including 20 to 24, which the other methods
            // use.
            default:
                Y3_2.o.get();
                return ((Boolean) a4_2.a.a()).booleanValue();
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 22 and 24 and the default branch all pass the throwable through
        // RetrofitClient.errorParser when one is set and keep it unchanged otherwise. The parser
        // is read from the static field on each call, so a parser set later still applies.
        switch (kind) {
            // Maps a DeviceInfo to a Single that emits a LinkedAccount built from its username and
            // serial number.
            case 21:
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                return Single.just(new LinkedAccount(
                        deviceInfo.getUsername(),
                        deviceInfo.getSerialNumber()
                ));
            case 22:
                Throwable throwable = (Throwable) obj;
                ErrorParser errorParser = RetrofitClient.errorParser;
                return Single.error(errorParser != null
                        ? errorParser.parseThrowable(throwable)
                        : throwable);
            // Unlike the other error cases, this one returns an ErrorResult built from 0 and the
            // mapped throwable rather than a reactive error type.
            case 23:
                Throwable throwable2 = (Throwable) obj;
                ErrorParser errorParser2 = RetrofitClient.errorParser;
                if (errorParser2 != null) {
                    throwable2 = errorParser2.parseThrowable(throwable2);
                }
                // Throws NullPointerException with this message if the input was null or the
                // parser returned null, before any result is built.
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(throwable2, "exception is null");
                return new operators.ErrorResult(0, throwable2);
            // Same mapping as kind 22, but the error is wrapped in a Completable, for chains that
            // carry no value.
            case 24:
                Throwable throwable3 = (Throwable) obj;
                ErrorParser errorParser3 = RetrofitClient.errorParser;
                return Completable.error(errorParser3 != null
                        ? errorParser3.parseThrowable(throwable3)
                        : throwable3);
            // Kinds 0 to 20 also reach this branch. Because obj is cast to Throwable, a DeviceInfo
            // passed here throws ClassCastException.
            default:
                Throwable throwable4 = (Throwable) obj;
                ErrorParser errorParser4 = RetrofitClient.errorParser;
                return Single.error(errorParser4 != null
                        ? errorParser4.parseThrowable(throwable4)
                        : throwable4);
        }
    }

    @Override
    public Object onSettingsFetched(Task task) {
        // Every kind except 20 returns null without looking at the task.
        if (kind != 20) {
            return null;
        }
        // A failed task is logged with its exception under the tag shown. Success and failure both
        // return null, so nothing is passed down the chain.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}

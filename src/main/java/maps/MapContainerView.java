/*
 * A FrameLayout that reads map settings from layout attributes into GoogleMapOptions, then passes
 * them, with the context and itself, to a SettingsProvider that holds the delegate, queued
 * callbacks, queued lifecycle events and saved state. Each lifecycle method checks that provider.
 * With a LoadedDelegate present, pause, resume, stop and state saving call its remote proxy
 * directly and wrap RemoteException in RemoteCallException. Without one, create, start and resume
 * are dispatched as tasks and pause and stop trim the queue. getMapAsync2 splits the same way,
 * adding to the delegate or to the provider's pending list.
 */
package maps;

import lifecycle.SettingsProvider;

import remote.RemoteCallException;

import validation.Checks;

import parcelable.AbstractParcelable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tasks.Task;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.CreateTask;
import dynamic.LifecycleTask;
import dynamic.PendingEvent;

import delegates.LoadedDelegate;

import wrapping.ServiceWrapper;


import delegate.ParcelUtils;

import mapsapi.MapAttributes;

import mapproxy.CrashReporter;
import mapproxy.RemoteMapProxy;

import java.util.ArrayList;
import java.util.LinkedList;

import org.xms.g.maps.MapView;

public final class MapContainerView extends FrameLayout {
    /**
     * Holds the delegate, pendingCallbacks, pendingEvents and savedState that every method below
     * reads; it is built once in the constructor.
     */
    public final SettingsProvider controller;
    /**
     * Target of moveCamera's getMapAsync call, stored as given.
     */
    public final MapView mapView;

    public MapContainerView(MapView mapView, Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mapView = mapView;
        Parcelable.Creator<GoogleMapOptions> creator = GoogleMapOptions.CREATOR;
        LatLngBounds bounds = null;
        AbstractParcelable parsedOptions = null;
        // With a null context or a null attributeSet nothing is parsed and the provider receives
        // null options.
        if (context != null && attributeSet != null) {
            Resources resources = context.getResources();
            int[] attrs = MapAttributes.attrs;
            // The same attrs array is obtained three times, here and for the bounds and camera
            // reads, and each TypedArray is recycled after its own reads.
            TypedArray attributes = resources.obtainAttributes(attributeSet, attrs);
            GoogleMapOptions options = new GoogleMapOptions();
            // Each option is copied only when its attribute is present, so an absent one keeps the
            // value the new GoogleMapOptions already holds; the fallback passed to getInt,
            // getBoolean and getFloat is never used because hasValue was checked first.
            if (attributes.hasValue(16)) {
                options.p = attributes.getInt(16, -1);
            }
            if (attributes.hasValue(26)) {
                options.n = attributes.getBoolean(26, false);
            }
            if (attributes.hasValue(25)) {
                options.o = attributes.getBoolean(25, false);
            }
            if (attributes.hasValue(17)) {
                options.s = attributes.getBoolean(17, true);
            }
            if (attributes.hasValue(19)) {
                options.w = attributes.getBoolean(19, true);
            }
            if (attributes.hasValue(21)) {
                options.D = attributes.getBoolean(21, true);
            }
            if (attributes.hasValue(20)) {
                options.t = attributes.getBoolean(20, true);
            }
            if (attributes.hasValue(22)) {
                options.v = attributes.getBoolean(22, true);
            }
            if (attributes.hasValue(24)) {
                options.u = attributes.getBoolean(24, true);
            }
            if (attributes.hasValue(23)) {
                options.r = attributes.getBoolean(23, true);
            }
            if (attributes.hasValue(13)) {
                options.x = attributes.getBoolean(13, false);
            }
            if (attributes.hasValue(18)) {
                options.y = attributes.getBoolean(18, true);
            }
            if (attributes.hasValue(0)) {
                options.z = attributes.getBoolean(0, false);
            }
            if (attributes.hasValue(4)) {
                options.A = attributes.getFloat(4, Float.NEGATIVE_INFINITY);
            }
            if (attributes.hasValue(3)) {
                options.B = attributes.getFloat(3, Float.POSITIVE_INFINITY);
            }
            if (attributes.hasValue(1)) {
                options.E = attributes.getColor(1, GoogleMapOptions.H);
            }
            if (attributes.hasValue(15)) {
                String string = attributes.getString(15);
                // A null or empty string is skipped, leaving options.F unchanged.
                if (string != null && !string.isEmpty()) {
                    options.F = string;
                }
            }
            if (attributes.hasValue(14)) {
                options.G = attributes.getInt(14, 0);
            }
            // Bounds are only set when all four corner values are present.
            TypedArray boundsAttributes = context.getResources().obtainAttributes(attributeSet, attrs);
            // Each corner is boxed as a Float, so a missing attribute stays null and can be told
            // apart from a stored 0.
            boolean hasValue = boundsAttributes.hasValue(11);
            float defaultTilt = 0.0F;
            Float southWestLatitude;
            if (hasValue) {
                southWestLatitude = boundsAttributes.getFloat(11, 0.0F);
            } else {
                southWestLatitude = null;
            }
            Float southWestLongitude;
            if (boundsAttributes.hasValue(12)) {
                southWestLongitude = boundsAttributes.getFloat(12, 0.0F);
            } else {
                southWestLongitude = null;
            }
            Float northEastLatitude;
            if (boundsAttributes.hasValue(9)) {
                northEastLatitude = boundsAttributes.getFloat(9, 0.0F);
            } else {
                northEastLatitude = null;
            }
            Float northEastLongitude;
            if (boundsAttributes.hasValue(10)) {
                northEastLongitude = boundsAttributes.getFloat(10, 0.0F);
            } else {
                northEastLongitude = null;
            }
            boundsAttributes.recycle();
            // For example, with 11, 12 and 9 set but 10 absent, northEastLongitude is null and
            // bounds stays null.
            if (southWestLatitude != null && southWestLongitude != null && northEastLatitude != null && northEastLongitude != null) {
                LatLng southWest = new LatLng(southWestLatitude.floatValue(), southWestLongitude.floatValue());
                LatLng northEast = new LatLng(northEastLatitude.floatValue(), northEastLongitude.floatValue());
                bounds = new LatLngBounds(southWest, northEast);
                parsedOptions = bounds;
            }
            // options.C receives null unless all four corners were present.
            options.C = bounds;
            TypedArray cameraAttributes = context.getResources().obtainAttributes(attributeSet, attrs);
            // Missing camera attributes fall back to 0; for example, only attribute 8 set to 12
            // gives target (0, 0), zoom 12, tilt 0 and bearing 0.
            float latitude = cameraAttributes.hasValue(5) ? cameraAttributes.getFloat(5, 0.0F) : 0.0F;
            float longitude = cameraAttributes.hasValue(6) ? cameraAttributes.getFloat(6, 0.0F) : 0.0F;
            LatLng target = new LatLng(latitude, longitude);
            float zoom = cameraAttributes.hasValue(8) ? cameraAttributes.getFloat(8, 0.0F) : 0.0F;
            float bearing = cameraAttributes.hasValue(2) ? cameraAttributes.getFloat(2, 0.0F) : 0.0F;
            float tilt = cameraAttributes.hasValue(7) ? cameraAttributes.getFloat(7, 0.0F) : defaultTilt;
            cameraAttributes.recycle();
            // CameraPosition takes zoom before tilt and bearing, so attribute 7 feeds tilt and
            // attribute 2 feeds bearing.
            options.q = new CameraPosition(target, zoom, tilt, bearing);
            attributes.recycle();
            // When parsing ran, the provider receives this options object.
            parsedOptions = options;
        }
        SettingsProvider provider = new SettingsProvider();
        // CreatedListener is given the provider itself, so the two refer to each other.
        provider.initializer = new SettingsProvider.CreatedListener(provider);
        // Starts empty; getMapAsync2 appends here while no delegate is loaded.
        provider.pendingCallbacks = new ArrayList<>();
        provider.container = this;
        provider.context = context;
        provider.options = parsedOptions;
        this.controller = provider;
        this.setClickable(true);
    }

    /**
     * Both checks run before the provider is touched. A loaded delegate gets the callback at once
     * through addCallback; otherwise the callback is appended to pendingCallbacks, and duplicates
     * are kept because the ArrayList does not filter them.
     */
    public final void getMapAsync2(CameraHolder callback) {
        Checks.checkMainThread("getMapAsync() must be called on the main thread");
        Checks.checkNotNull("callback must not be null.", callback);
        SettingsProvider provider = this.controller;
        LoadedDelegate delegate = (LoadedDelegate) provider.delegate;
        if (delegate != null) {
            delegate.addCallback(callback);
        } else {
            ((ArrayList) provider.pendingCallbacks).add(callback);
        }
    }

    /**
     * No camera move happens here: the holder is wrapped in a ServiceWrapper and a
     * MapReadyCallbackBox and passed to mapView.getMapAsync, and a null holder is passed on as
     * null.
     */
    public final void moveCamera(CameraHolder cameraHolder) {
        MapReadyCallbackBox wrapper;
        wrapper = cameraHolder == null ? null : new MapReadyCallbackBox(new ServiceWrapper(cameraHolder));
        this.mapView.getMapAsync(wrapper);
    }

    public final void onCreate(Bundle bundle) {
        SettingsProvider provider = this.controller;
        // Temporarily relax the thread policy while the map is created.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // Builder(threadPolicy) keeps the current settings, and permitAll lifts every restriction
        // for this thread only.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            // The bundle goes both to dispatch and into the CreateTask.
            provider.dispatch(bundle, new CreateTask(provider, bundle));
            // If dispatch leaves no delegate, showUnavailable is given this view.
            if (provider.delegate == null) {
                SettingsProvider.showUnavailable(this);
            }
        } finally {
            // Restoring in finally brings back the original policy even when dispatch or
            // showUnavailable throws.
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Destroy and start go through dispatch, and resume does until loaded; pause, resume and stop
     * call the remote directly once loaded.
     */
    public final void onDestroy() {
        // Stage 1 goes to dispatch with a null bundle whether or not a delegate is loaded.
        SettingsProvider provider = this.controller;
        provider.dispatch(null, new LifecycleTask(provider, 1));
    }

    /**
     * With a loaded delegate the pause goes straight to the remote; otherwise queued events of
     * stage 5 (resume) or later are trimmed from the tail only, e.g. stages 1, 4, 5 become 1, 4.
     */
    public final void onPause() {
        SettingsProvider settingsProvider = this.controller;
        LoadedDelegate loadedDelegate = (LoadedDelegate) settingsProvider.delegate;
        // Without a delegate, the trim stops at the first tail event below 5; for example, queued
        // stages 5, 1 are left as they are.
        if (loadedDelegate != null) {
            try {
                F_2 remote = (RemoteMapProxy) loadedDelegate.remote;
                remote.E(remote.B(), 5);
            } catch (RemoteException remoteException) {
                // RemoteCallException lets the RemoteException leave a method that has no throws
                // clause, and 16 is passed along with it.
                throw new RemoteCallException(remoteException, 16);
            }
        } else {
            // Drop queued lifecycle events from this stage onwards.
            while (!((LinkedList) settingsProvider.pendingEvents).isEmpty() && ((PendingEvent) ((LinkedList) settingsProvider.pendingEvents).getLast()).getStage() >= 5) {
                ((LinkedList) settingsProvider.pendingEvents).removeLast();
            }
        }
    }

    /**
     * Resume is forwarded when the delegate exists; without one it is queued, like start.
     */
    public final void onResume() {
        // Unlike pause and stop, the no-delegate path here adds work to the queue instead of
        // trimming it.
        LoadedDelegate loadedDelegate = (LoadedDelegate) this.controller.delegate;
        if (loadedDelegate != null) {
            try {
                F_2 remote = (RemoteMapProxy) loadedDelegate.remote;
                // Code 6 here, against 5 for pause and 4 for stop.
                remote.E(remote.B(), 6);
            } catch (RemoteException remoteException) {
                throw new RemoteCallException(remoteException, 16);
            }
        } else {
            // A stage 2 task, dispatched with a null bundle.
            this.controller.dispatch(null, new LifecycleTask(this.controller, 2));
        }
    }

    public final void onStart() {
        SettingsProvider settingsProvider = this.controller;
        // Always dispatched as stage 0, even when a delegate is loaded.
        settingsProvider.dispatch(null, new LifecycleTask(settingsProvider, 0));
    }

    /**
     * Like pause, but trims queued events of stage 4 (start) or later; e.g. stages 1, 4 become 1.
     */
    public final void onStop() {
        SettingsProvider settingsProvider = this.controller;
        LoadedDelegate loadedDelegate = (LoadedDelegate) settingsProvider.delegate;
        // Without a delegate, queued stages 4, 1, 5 lose only the trailing 5, because the 1 below
        // it ends the trim.
        if (loadedDelegate != null) {
            try {
                F_2 remote = (RemoteMapProxy) loadedDelegate.remote;
                remote.E(remote.B(), 4);
            } catch (RemoteException remoteException) {
                throw new RemoteCallException(remoteException, 16);
            }
        } else {
            // Drop queued lifecycle events from this stage onwards.
            while (!((LinkedList) settingsProvider.pendingEvents).isEmpty() && ((PendingEvent) ((LinkedList) settingsProvider.pendingEvents).getLast()).getStage() >= 4) {
                ((LinkedList) settingsProvider.pendingEvents).removeLast();
            }
        }
    }

    public final void saveState(Bundle bundle) {
        SettingsProvider settingsProvider = this.controller;
        LoadedDelegate loadedDelegate = (LoadedDelegate) settingsProvider.delegate;
        if (loadedDelegate != null) {
            try {
                // A fresh Bundle carries the state out and back: it goes through copyBundle with
                // the caller's bundle, is written to the data parcel, and after the call it is
                // copied back into bundle.
                Bundle state = new Bundle();
                CrashReporter.copyBundle(bundle, state);
                F_2 remote = (RemoteMapProxy) loadedDelegate.remote;
                Parcel data = remote.B();
                ParcelUtils.write(data, state);
                Parcel reply = remote.g(data, 7);
                // A non-zero int marks a bundle that follows in the reply; zero leaves state as it
                // was written.
                if (reply.readInt() != 0) {
                    state.readFromParcel(reply);
                }
                reply.recycle();
                CrashReporter.copyBundle(state, bundle);
            } catch (RemoteException remoteException) {
                throw new RemoteCallException(remoteException, 16);
            }
        } else {
            // Without a delegate, the provider's savedState is merged into bundle, and putAll
            // overwrites keys already there; a null savedState leaves bundle untouched.
            Bundle savedState = (Bundle) settingsProvider.savedState;
            if (savedState != null) {
                bundle.putAll(savedState);
            }
        }
    }
}

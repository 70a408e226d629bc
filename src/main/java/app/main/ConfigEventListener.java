/*
 * Forwards host events to a FragmentManager, but only while isParentAdded() is true. Kind 0
 * dispatches a configuration change and ignores the value. Kind 1 dispatches low memory for one
 * level value. Kind 2 passes the picture-in-picture flag, and any other kind passes the
 * multi-window flag. Each dispatch passes false as its second argument.
 */
package app.main;

import androidx.annotation.NonNull;

import compat.MultiWindowModeChangedInfo;
import compat.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

/**
 * Forwards a host callback to the fragment manager; {@link #kind} selects which one.
 */
public final class ConfigEventListener implements Consumer {
    public final int kind;
    public final FragmentManager activity;

    public ConfigEventListener(@NonNull FragmentManager activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // The value must have the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                if (activity.isParentAdded()) {
                    activity
                            .dispatchConfigurationChanged(false);
                }
                break;
            }
            case 1: {
                Integer level = (Integer) value;
                // Only a level of exactly 80 triggers the dispatch. A null value throws
                // NullPointerException when it is unboxed.
                if (activity.isParentAdded() && level.intValue() == 80) {
                    activity
                            .dispatchLowMemory(false);
                }
                break;
            }
            case 2: {
                PictureInPictureModeChangedInfo pictureInPictureInfo = (PictureInPictureModeChangedInfo) value;
                if (activity.isParentAdded()) {
                    activity
                            .dispatchPictureInPictureModeChanged(pictureInPictureInfo.inPictureInPictureMode, false);
                }
                break;
            }
            default: {
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) value;
                if (activity.isParentAdded()) {
                    activity
                            .dispatchMultiWindowModeChanged(multiWindowModeChangedInfo.inMultiWindowMode, false);
                }
            }
        }
    }
}

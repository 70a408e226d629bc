// Stands in for androidx.core.app.PictureInPictureModeChangedInfo (core 1.7+; the classpath has
// core 1.3.2): the picture-in-picture mode that an activity hands to its listeners.
package compat;

public final class PictureInPictureModeChangedInfo {
    public final boolean inPictureInPictureMode;

    public PictureInPictureModeChangedInfo(boolean inPictureInPictureMode) {
        this.inPictureInPictureMode = inPictureInPictureMode;
    }
}

package util;

import maps.CameraDelegate;
import maps.CameraHolder;

/**
 * Small helpers that R8 outlined from several classes.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    /** The Google-side map-ready callback for an XMS one. */
    public static CameraHolder createCameraHolder(CameraDelegate delegate) {
        return new CameraHolder(delegate);
    }
}

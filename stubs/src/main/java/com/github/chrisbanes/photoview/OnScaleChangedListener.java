/*
 * Stand-in for Chris Banes' PhotoView (com.github.chrisbanes.photoview), which can't be had here.
 * Only the members the app calls are written.
 */
package com.github.chrisbanes.photoview;

/**
 * Told each time a pinch changes the zoom of a {@link PhotoView}.
 */
public interface OnScaleChangedListener {
    /**
     * @param scaleFactor the factor applied by this step of the gesture (above 1 zooms in)
     * @param focusX      focal point of the gesture, in view coordinates
     * @param focusY      focal point of the gesture, in view coordinates
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}

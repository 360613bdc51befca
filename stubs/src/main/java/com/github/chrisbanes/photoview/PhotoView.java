/*
 * Stand-in for Chris Banes' PhotoView (com.github.chrisbanes.photoview), which can't be had here.
 * A plain ImageView that zooms by pinch and steps through three zoom levels by double tap; only
 * the members the app calls are written.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content can be zoomed between a minimum, a medium and a maximum scale.
 * The zoom is applied as the view's own scale around the gesture's focus.
 */
public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private float scale = 1.0f;

    private OnScaleChangedListener onScaleChangeListener;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float target = Math.max(minimumScale, Math.min(maximumScale, scale * factor));
                applyScale(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps minimum -> medium -> maximum -> minimum, like the library.
                float target;
                if (scale < mediumScale) {
                    target = mediumScale;
                } else if (scale < maximumScale) {
                    target = maximumScale;
                } else {
                    target = minimumScale;
                }
                applyScale(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * Zooms by scaling the whole view about the focus point, so zoomed content can spread past the
     * view's bounds; the library's PhotoView instead transforms the drawable through the image
     * matrix inside the view.
     */
    private void applyScale(float target, float focusX, float focusY) {
        float factor = target / scale;
        scale = target;
        setPivotX(focusX);
        setPivotY(focusY);
        setScaleX(scale);
        setScaleY(scale);
        if (onScaleChangeListener != null && factor != 1.0f) {
            onScaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    /**
     * Only pinch and double tap are handled here; the library's PhotoView also lets a zoomed image
     * be dragged and flung.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    /** The current zoom, relative to the fitted image (1 = not zoomed). */
    public float getScale() {
        return scale;
    }

    /**
     * Sets the three zoom levels; they must be increasing. The current zoom is kept within them.
     */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        if (!(minimumScale < mediumScale && mediumScale < maximumScale)) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom, and Medium zoom has to be less than Maximum zoom");
        }
        this.minimumScale = minimumScale;
        this.mediumScale = mediumScale;
        this.maximumScale = maximumScale;
        float clamped = Math.max(minimumScale, Math.min(maximumScale, scale));
        if (clamped != scale) {
            applyScale(clamped, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangedListener onScaleChangedListener) {
        this.onScaleChangeListener = onScaleChangedListener;
    }
}

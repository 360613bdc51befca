/*
 * A MapView that creates itself and requests its GoogleMap during construction, then hands the map
 * to a MapDelegate that it exposes as a MapDelegateHolder. On each touch-down and touch-up it asks
 * the nearest NestedScrollView ancestor not to intercept, so map gestures are not taken over by
 * scrolling.
 */
package com.prilavik.one.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.prilavik.one.utils.MapDelegate

class DelegatedMapView(context: Context, attributeSet: AttributeSet) : MapView(context, attributeSet), OnMapReadyCallback, MapDelegate.MapDelegateHolder {

    // Nearest NestedScrollView ancestor, if any
    private val scrollParent: NestedScrollView? by lazy {
        var view = parent
        while (view != null && view !is NestedScrollView) {
            view = view.parent
        }
        view as? NestedScrollView
    }
    private val mapDelegate: MapDelegate = MapDelegate(this)

    override fun getMapDelegate(): MapDelegate = mapDelegate

    private fun disallowParentIntercept() {
        scrollParent?.requestDisallowInterceptTouchEvent(true)
    }

    init {
        // Create the map view before requesting the map
        super.onCreate(null)
        getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map arrives asynchronously, so the delegate has no map until this callback runs.
        mapDelegate.setMap(googleMap)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Other actions, such as moves, pass through without another request.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                disallowParentIntercept()
            }
            MotionEvent.ACTION_UP -> {
                disallowParentIntercept()
            }
        }
        return super.dispatchTouchEvent(event)
    }
}

/*
 * Keeps a list of map markers and draws them on a GoogleMap that may arrive later. Until setMap
 * supplies the map, markers are only stored; setMap then draws them all and moves the camera. Each
 * drawn marker sets pendingMarkers, and refresh then clears the map, redraws every marker, re-fits
 * the camera and resets the flag. Once requestSetup has run, each later camera update with a map
 * also enables the my-location layer and button.
 */
package com.prilavik.one.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.briribex.one.engine.controls.layout.MapControl;
import com.briribex.one.engine.microapps.appdata.ViewModelFields;
import com.prilavik.one.imagetools.ImageUtils;
import com.prilavik.one.backend.MapMarker;

import java.util.ArrayList;
import java.util.List;

public class MapDelegate {
	public interface MapDelegateHolder {
		MapDelegate getMapDelegate();
	}

	/**
	 * Camera target when there are no markers and setCenter has not been called.
	 */
	private static final LatLng DEFAULT_CENTER = new LatLng(0, 0);
	private LatLng center = MapDelegate.DEFAULT_CENTER;
	private List<MapMarker> markers = new ArrayList<>();
	private GoogleMap map;
	/**
	 * Stays true once requestSetup sets it, so configureMap repeats on every later updateCamera.
	 */
	private boolean pendingSetup;
	private boolean pendingMarkers;
	/**
	 * Used only to defer a camera move until the view has been laid out.
	 */
	private View mapView;

	private MapDelegate() {
	}

	public MapDelegate(View mapView) {
		this();
		this.mapView = mapView;
	}

	private void addMarker(MapMarker marker) {
		if (hasMap()) {
			// The returned Marker handle is stored on the MapMarker so that moveCameraToMarkers
			// can fit bounds to drawn icons.
			marker.setIcon(map.addMarker(new MarkerOptions().position(marker.getPosition()).title(marker.getLabel())
													.icon(BitmapDescriptorFactory.defaultMarker(210f))));
			pendingMarkers = true;
		}
	}

	private void addAllMarkers() {
		for (MapMarker marker : markers) {
			addMarker(marker);
		}
	}

	private void configureMap() {
		map.setMyLocationEnabled(true);
		UiSettings settings = map.getUiSettings();
		settings.setMyLocationButtonEnabled(true);
	}

	private boolean hasMap() {
		return map != null;
	}

	/**
	 * No markers zooms to center at level 15, and one marker zooms to its position. Two or more
	 * fit the bounds of their drawn icons with 50dp padding.
	 */
	private void moveCameraToMarkers() {
		LatLng target = null;
		if (markers.isEmpty()) {
			target = center;
		}
		else if (markers.size() == 1) {
			target = markers.get(0).getPosition();
		}

		CameraUpdate cameraUpdate;
		if (target != null) {
			cameraUpdate = CameraUpdateFactory.newLatLngZoom(target, 15);
		}
		else {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (MapMarker marker : markers) {
				Marker icon = marker.getIcon();
				if (icon != null) {
					builder.include(icon.getPosition());
				}
			}
			cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), ImageUtils.dpToPx(50));
		}
		try {
			map.moveCamera(cameraUpdate);
		}
		catch (IllegalStateException ise) {
			// The map view has no size yet; apply the update once it has been laid out.
			if (mapView != null) {
				if (mapView.getViewTreeObserver().isAlive()) {
					final CameraUpdate pendingUpdate = cameraUpdate;
					mapView.getViewTreeObserver()
						   .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							   @Override
							   public void onGlobalLayout() {
								   // Removing the listener first makes the deferred move run on
								   // the first layout only.
								   mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								   map.moveCamera(pendingUpdate);
							   }
						   });
				}
			}
		}
	}

	/**
	 * Does nothing without a map. forceUpdate re-aims the camera, and a requested setup is applied
	 * after it.
	 */
	private void updateCamera(boolean forceUpdate) {
		if (map != null) {
			if (forceUpdate) {
				moveCameraToMarkers();
			}
			if (pendingSetup) {
				configureMap();
			}
		}
	}

	public void addItem(MapMarker marker) {
		// Duplicates, judged by MapMarker equality, are ignored.
		if (!markers.contains(marker)) {
			markers.add(marker);
			addMarker(marker);
		}
	}

	public void clear() {
		if (map != null) {
			map.clear();
		}
		markers.clear();
	}

	void requestSetup(boolean forceUpdate) {
		pendingSetup = true;
		updateCamera(forceUpdate);
	}

	/**
	 * googleMap must be non-null. map is assigned before addAllMarkers so that addMarker actually
	 * draws.
	 */
	public void setMap(GoogleMap googleMap) {
		map = googleMap;
		UiSettings settings = googleMap.getUiSettings();
		settings.setCompassEnabled(true);
		settings.setZoomControlsEnabled(true);
		settings.setZoomGesturesEnabled(true);
		addAllMarkers();
		updateCamera(true);

		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				marker.showInfoWindow();
				// Returning false keeps the map's default marker-click behaviour as well.
				return false;
			}
		});
	}

	public void refresh() {
		if (pendingMarkers && hasMap()) {
			map.clear();
			addAllMarkers();
			moveCameraToMarkers();
			pendingMarkers = false;
		}
	}

	void setCenter(LatLng center) {
		this.center = center;
		updateCamera(true);
	}

	/**
	 * The map parameter shadows the GoogleMap field. Location display is handed entirely to the
	 * permissions delegate, which receives this delegate.
	 */
	public void bindTo(MapControl map, ViewModelFields model, PermissionsDelegate permissionsDelegate) {
		permissionsDelegate.showCurrentLocation(this, map, model);
	}
}

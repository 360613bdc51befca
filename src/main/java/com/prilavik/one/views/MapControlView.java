/*
 * Shows a map control inside an app form and places markers on it from view-model data.
 * onInitialize inflates the layout, keeps the map view and its MapDelegate, asks for location
 * permission and binds the delegate if the control wants the current position, and sizes the view.
 * onUpdate then clears the delegate and adds one marker per list item, or one for the whole view
 * model. It refreshes the map and invokes the completion callback. Most lifecycle overrides check
 * for a null map view before forwarding to it.
 */
package com.prilavik.one.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.briribex.one.engine.controls.layout.MapControl;
import com.briribex.one.engine.microapps.MicroAppHost;
import com.briribex.one.engine.microapps.appdata.BindingResolver;
import com.briribex.one.engine.microapps.appdata.ViewModelFields;
import com.briribex.one.metrics.Metrics;
import com.prilavik.one.R;
import com.prilavik.one.backend.MapMarker;
import com.prilavik.one.utils.MapDelegate;
import com.prilavik.one.utils.PermissionsDelegate;
import com.prilavik.one.utils.UiUtils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MapControlView extends AppFieldLayout<MapControl> implements FieldView, ViewHost {
    private DelegatedMapView mapView;
    private MapDelegate mapDelegate;
    
    /**
     * Registering with fullHost routes lifecycle calls here; mapView stays null until onInitialize
     * assigns it.
     */
    public MapControlView(Context context, MicroAppHost appHost, MapControl mapControl, ViewModelFields viewModel, Metrics.MetricsId metricsId, FullScreenHost fullHost) {
        super(context, appHost, mapControl, viewModel, metricsId);
        fullHost.addLifeCycleListener(this);
    }


    @Override
    public void updateContentDescription() {
        var accessibilityText = BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getAccessibilityText());
        mapView.setContentDescription(accessibilityText);
    }

    @Override
    public void pause() {
        // Before onInitialize has run, mapView is null and this call does nothing.
        if (mapView != null)
            mapView.onStop();
    }

    @Override
    public void resume() {
        if (mapView != null)
            mapView.onStart();
    }

    @Override
    public void reset() {
        if(mapView != null)
            mapView.onResume();
    }

    @Override
    public void apply() {
        if(mapView != null)
            mapView.onPause();
    }

    @Override
    public void release() {
        if(mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void restoreState(Bundle state) {
        if (mapView != null)
            mapView.onSaveInstanceState(state);
    }

    @Override
    public void setAccessibilityImportance(int forAccessibility) {
        mapView.setImportantForAccessibility(forAccessibility);
    }
    
    @Override
    public void onLowMemory() {
        if(mapView != null)
            mapView.onLowMemory();
    }
    

    @Override
    protected void onUpdate() {
        var completionCallback = getCompletionCallback();
        
        // Clearing first means every update rebuilds the marker set instead of adding to earlier
        // markers.
        mapDelegate.clear();
            
        // When the field named by the control's items holds a List, each element is a separate
        // view model with its own coordinates.
        var arrayValue = this.getViewModel().getField(this.getOneControl().getItems());
        
        if(arrayValue != null && arrayValue.getInternalValue() instanceof List) {
            var items = (List<ViewModelFields>) arrayValue.getInternalValue();
            for(var item : items)
                addMarker(mapDelegate, this.getOneControl(), item);
        }
        else {
            // Without a list, the view model itself supplies the coordinates for a single marker.
            addMarker(mapDelegate, this.getOneControl(), this.getViewModel());
        }

        mapDelegate.refresh();
            
        invokeCallback(completionCallback);
    }
    
    /**
     * Returns whether a marker was added; onUpdate ignores the result.
     */
    private boolean addMarker(MapDelegate mapDelegate, MapControl mapControl, ViewModelFields viewModel) {
        var longitudeStr = BindingResolver.resolveBindings(viewModel, getContext(), mapControl.getLongitude());
        var latitudeStr = BindingResolver.resolveBindings(viewModel, getContext(), mapControl.getLatitude());
        
        // A null binding becomes 0, which fails the non-zero test below, so no marker is added. A
        // non-numeric string makes parseDouble throw NumberFormatException. Example: longitude
        // "13.4" with a null latitude gives 13.4 and 0, so nothing is added.
        double longitude = Double.parseDouble(longitudeStr == null ? "0" : longitudeStr);
        double latitude = Double.parseDouble(latitudeStr == null ? "0" : latitudeStr);
        
        // Only if both coordinates are non-zero
        if(longitude != 0 && latitude != 0) {
            // LatLng takes latitude first, the reverse of the order in which the strings were
            // resolved.
            var position = new LatLng(latitude, longitude);

            // The label stays null when the control has no display member.
            String label = null;
            if (mapControl.getDisplayMember() != null) {
                label = BindingResolver.resolveBindings(
                        viewModel,
                        this.getContext(),
                        mapControl.getDisplayMember());
            }
            
            var item = new MapMarker();
            item.setPosition(position);
            item.setLabel(label);
            mapDelegate.addItem(item);
            return true;
        }
        
        return false;
    }
    
    @Override
    protected void onInitialize() {
        MapControl mapField = this.getOneControl();
        var view = inflate(getContext(), R.layout.component_map_control, this);
        
        mapView = view.findViewById(R.id.map_view);
        mapDelegate = mapView.getMapDelegate();

        // Requires the context to be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        var activity = (AppCompatActivity)getContext();

        // Only when the control asks for the current position is a permission request issued and
        // the delegate bound with that permissions helper.
        if(mapField.getShowCurrentPosition()) {
            var permissions = PermissionsDelegate.getInstance(activity);
            permissions.requestMapLocation(mapView);
            mapView.getMapDelegate().bindTo(mapField, this.getViewModel(), permissions);
        }
        
        // Note: The height is set as a multiple of 1/10 of the screen height
        var params = mapView.getLayoutParams();
        // Example: on a 2000 px screen with height 3, this gives (2000 / 10) * 3 = 600 px, and the
        // integer division drops any remainder first. A height of 0 or less keeps the layout's own
        // height.
        if(this.getOneControl().getHeight() > 0)
            params.height = (UiUtils.INSTANCE.getScreenHeight(activity) / 10) * this.getOneControl().getHeight();

        mapView.setLayoutParams(params);
    }
}

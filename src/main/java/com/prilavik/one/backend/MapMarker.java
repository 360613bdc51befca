package com.prilavik.one.backend;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.c_2;

/**
 * Holds a map position, label and icon; all three start null until set.
 */
public class MapMarker {

    private LatLng position;
    private String label;
    private c_2 icon;

    public LatLng getPosition() {
        return position;
    }

    public c_2 getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(c_2 icon) {
        this.icon = icon;
    }

    /**
     * Markers are equal when label and position match; the icon is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;
        if (!(obj instanceof MapMarker)) return false;
        MapMarker marker = (MapMarker)obj;
        return marker.getLabel().equals(label) && marker.getPosition().equals(position);
    }

    public void setLabel(String label) {
        this.label = label;
    }

}

/*
 * Holds a map marker's position, label and map Marker icon as plain mutable fields. Equality and
 * hashing use only the label and the position, so the icon never affects how markers compare.
 */
package com.prilavik.one.backend;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapMarker {

    private LatLng position;
    private String label;
    private Marker icon;

    public LatLng getPosition() {
        return position;
    }

    public Marker getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(Marker icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;
        if (!(obj instanceof MapMarker)) return false;
        MapMarker marker = (MapMarker)obj;
        // Two markers with the same label and an equal LatLng are equal even when their icons
        // differ; a null field matches only another null.
        return (label == null ? marker.getLabel() == null : label.equals(marker.getLabel()))
                && (position == null ? marker.getPosition() == null : position.equals(marker.getPosition()));
    }

    @Override
    public int hashCode() {
        // With both label and position null the hash is 0; otherwise it is 31 times the label hash
        // plus the position hash, the same two fields equals compares.
        int result = label == null ? 0 : label.hashCode();
        return 31 * result + (position == null ? 0 : position.hashCode());
    }

    public void setLabel(String label) {
        this.label = label;
    }

}

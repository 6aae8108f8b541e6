// Stand-in for the Google Maps SDK: Marker, shown by the stand-in map as an image view.
package com.google.android.gms.maps.model;

import android.widget.ImageView;

public final class Marker {

    private final LatLng position;
    private final ImageView icon;
    private Object tag;

    public Marker(MarkerOptions options, ImageView icon) {
        this.position = options.getPosition();
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public ImageView getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

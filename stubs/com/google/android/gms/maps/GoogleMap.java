// Stand-in for the Google Maps SDK (a renderer that can't be had here): GoogleMap keeps its
// markers as image views of its MapView, placed by latitude (top to bottom, north first) and
// longitude (left to right) within the box around all markers, and reports taps on them.
package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView icon = new ImageView(mapView.getContext());
        // With no icon set this throws, while the real map falls back to its default marker.
        icon.setImageBitmap(options.getIcon().getBitmap());
        Marker marker = new Marker(options, icon);
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) {
                // The return value is ignored here, while the real map centres the camera and
                // opens the info window when it is false.
                markerClickListener.onMarkerClick(marker);
            }
        });
        markers.add(marker);
        mapView.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutMarkers();
        return marker;
    }

    public void clear() {
        for (Marker marker : markers) {
            mapView.removeView(marker.getIcon());
        }
        markers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void layoutMarkers() {
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (Marker marker : markers) {
            minLat = Math.min(minLat, marker.getPosition().latitude);
            maxLat = Math.max(maxLat, marker.getPosition().latitude);
            minLng = Math.min(minLng, marker.getPosition().longitude);
            maxLng = Math.max(maxLng, marker.getPosition().longitude);
        }
        for (Marker marker : markers) {
            ImageView icon = marker.getIcon();
            double x = maxLng > minLng ? (marker.getPosition().longitude - minLng) / (maxLng - minLng) : 0.5;
            double y = maxLat > minLat ? (maxLat - marker.getPosition().latitude) / (maxLat - minLat) : 0.5;
            int width = icon.getDrawable().getIntrinsicWidth();
            int height = icon.getDrawable().getIntrinsicHeight();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
            params.leftMargin = (int) (x * Math.max(0, mapView.getWidth() - width));
            params.topMargin = (int) (y * Math.max(0, mapView.getHeight() - height));
            icon.setLayoutParams(params);
        }
    }
}

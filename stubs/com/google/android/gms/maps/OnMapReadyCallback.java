// Stand-in for the Google Maps SDK (a renderer that can't be had here): OnMapReadyCallback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

// Stand-in for the Maps SDK's Polyline (play-services-maps), a handle on a line that the Google Play services map
// draws: it keeps the points, colour and width, which the stand-in GoogleMap draws.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final List<LatLng> points;
    private int color;
    private final float width;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = options.getPoints();
        color = options.getColor();
        width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        map.redraw();
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        map.removeShape(this);
    }
}

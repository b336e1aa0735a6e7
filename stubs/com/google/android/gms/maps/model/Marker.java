// Stand-in for the Maps SDK's Marker (play-services-maps), a handle on a marker that the Google Play services map
// draws. It keeps the marker's options and tag; the stand-in GoogleMap draws it and shows its info window. The
// public members past the served ones (icon, anchors) are what that map reads.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private String title;
    private final String snippet;
    private BitmapDescriptor descriptor;
    private Drawable icon;
    private final float anchorU, anchorV, infoWindowAnchorU, infoWindowAnchorV;
    private final boolean visible;
    private Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        descriptor = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        infoWindowAnchorU = options.getInfoWindowAnchorU();
        infoWindowAnchorV = options.getInfoWindowAnchorV();
        visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.redraw();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        icon = null;
        map.redraw();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public void remove() {
        map.removeShape(this);
    }

    /** The icon's picture: its resource, or a red dot as the served map's default pin. */
    public Drawable icon(Context context) {
        if (icon == null) {
            icon = descriptor != null ? descriptor.drawable(context) : null;
            if (icon == null) {
                ShapeDrawable dot = new ShapeDrawable(new OvalShape());
                int size = (int) (24 * context.getResources().getDisplayMetrics().density);
                dot.setIntrinsicWidth(size);
                dot.setIntrinsicHeight(size);
                dot.getPaint().setColor(0xFFEA4335);
                icon = dot;
            }
        }
        return icon;
    }

    public float anchorU() {
        return anchorU;
    }

    public float anchorV() {
        return anchorV;
    }

    public float infoWindowAnchorU() {
        return infoWindowAnchorU;
    }

    public float infoWindowAnchorV() {
        return infoWindowAnchorV;
    }
}

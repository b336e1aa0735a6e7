// Stand-in for the Maps SDK's GoogleMap (play-services-maps), which draws and runs inside the Google Play services
// process. The map keeps its markers, circles, polylines, camera, info window and listeners, draws them on a plain
// background (no map tiles: the tiles come from Google's servers) in the Web Mercator projection, and hands a tap on a
// marker, on the info window or on the map, and a long press, to the app's listeners as the served map does; an info
// window is drawn from the app's InfoWindowAdapter view, and as in the served map a tap anywhere on it is one info-window
// click. The my-location layer follows the device's LocationManager. Camera moves take effect at once; the idle
// callback comes after the animation's time. No gestures move the camera. The public members past the served ones
// (removeShape, redraw, showInfoWindow, hideInfoWindow) are what the marker, circle and line handles call.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    // the served OnCameraMoveStartedListener's reasons
    private static final int REASON_API_ANIMATION = 2, REASON_DEVELOPER_ANIMATION = 3;

    final Context context;
    final Surface surface;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private float minZoom = 2, maxZoom = 21;
    private int mapType = MAP_TYPE_NORMAL;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private Marker infoWindowMarker;
    private Runnable pendingIdle;
    private CancelableCallback pendingCallback;
    private Location myLocation;
    private LocationListener myLocationLayer;

    private OnMapClickListener onMapClick;
    private OnMapLongClickListener onMapLongClick;
    private OnMarkerClickListener onMarkerClick;
    private OnInfoWindowClickListener onInfoWindowClick;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraMoveStartedListener onCameraMoveStarted;
    private OnCameraIdleListener onCameraIdle;
    private OnMyLocationChangeListener onMyLocationChange;
    private OnMyLocationButtonClickListener onMyLocationButtonClick;

    GoogleMap(Context context) {
        this.context = context;
        this.surface = new Surface(context);
    }

    public void setMapType(int type) {
        mapType = type;
        surface.invalidate();
    }

    public boolean setIndoorEnabled(boolean enabled) {
        return false; // no map here has indoor plans
    }

    public boolean setMapStyle(MapStyleOptions style) {
        // This stub neither parses nor applies the style, so any non-null style reports success;
        // the real map returns false when it cannot parse the style.
        return style != null;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * This stub always returns 21, while the real map's maximum depends on the map type and on the
     * area the camera shows.
     */
    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        if (camera.zoom < zoom) camera = CameraPosition.builder(camera).zoom(zoom).build();
    }

    public Projection getProjection() {
        return new Projection(camera, surface.getWidth(), surface.getHeight(), context.getResources().getDisplayMetrics().density);
    }

    /**
     * With no duration given, this stub posts the idle callback with no delay, while the real map
     * first runs an animation of its default length.
     */
    public void animateCamera(CameraUpdate update) {
        move(update.apply(camera), REASON_DEVELOPER_ANIMATION, 0, null);
    }

    /**
     * The real map throws IllegalArgumentException when the duration is not strictly positive;
     * this stub accepts such a duration, and move clamps it to zero, so the idle callback is
     * posted at once.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update.apply(camera), REASON_DEVELOPER_ANIMATION, durationMs, callback);
    }

    /** A new move cancels the one still running; the camera idles once the last one has had its time. */
    private void move(CameraPosition to, int reason, int durationMs, CancelableCallback callback) {
        if (pendingIdle != null) {
            main.removeCallbacks(pendingIdle);
            if (pendingCallback != null) pendingCallback.onCancel();
        }
        if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(reason);
        camera = CameraPosition.builder(to).zoom(Math.max(minZoom, Math.min(maxZoom, to.zoom))).build();
        surface.requestLayout();
        surface.invalidate();
        pendingCallback = callback;
        pendingIdle = () -> {
            pendingIdle = null;
            pendingCallback = null;
            if (callback != null) callback.onFinish();
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        };
        main.postDelayed(pendingIdle, Math.max(durationMs, 0));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        surface.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        surface.invalidate();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        surface.invalidate();
        return polyline;
    }

    public void clear() {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
        circles.clear();
        polylines.clear();
        surface.invalidate();
    }

    /** Called by the shapes: a removed one is forgotten, a changed one redrawn. */
    public void removeShape(Object shape) {
        if (shape == infoWindowMarker) hideInfoWindow(infoWindowMarker);
        markers.remove(shape);
        circles.remove(shape);
        polylines.remove(shape);
        surface.invalidate();
    }

    public void redraw() {
        surface.requestLayout();
        surface.invalidate();
    }

    /** As the served map: the adapter's window, else its contents in a frame, else the title and snippet. */
    public void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            if (contents == null && marker.getTitle() == null) return;
            if (contents == null) {
                TextView text = new TextView(context);
                text.setTextColor(Color.BLACK);
                text.setText(android.text.TextUtils.isEmpty(marker.getSnippet()) ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
                contents = text;
            }
            FrameLayout frame = new FrameLayout(context);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            frame.setPadding(pad, pad, pad, pad);
            frame.setBackgroundColor(Color.WHITE);
            detach(contents);
            frame.addView(contents);
            window = frame;
        }
        surface.window.removeAllViews();
        detach(window);
        surface.window.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoWindowMarker = marker;
        redraw();
    }

    public void hideInfoWindow(Marker marker) {
        if (marker == null || marker != infoWindowMarker) return;
        surface.window.removeAllViews();
        infoWindowMarker = null;
        redraw();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** The my-location layer: the device's location, as its LocationManager gives it; the served map asks for the permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (myLocationLayer != null) locationManager.removeUpdates(myLocationLayer);
        myLocationLayer = null;
        if (!enabled) {
            myLocation = null;
        } else {
            myLocationLayer = location -> {
                myLocation = location;
                surface.invalidate();
                if (onMyLocationChange != null) onMyLocationChange.onMyLocationChange(location);
            };
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (myLocation == null || last.getTime() > myLocation.getTime())) myLocation = last;
                locationManager.requestLocationUpdates(provider, 1000, 0f, myLocationLayer, Looper.getMainLooper());
            }
        }
        surface.invalidate();
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClick = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClick = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClick = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStarted = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdle = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChange = listener;
    }

    /** Kept: this map draws no my-location button, so nothing calls it. */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClick = listener;
    }

    /** The map's view: the shapes drawn under the info window, which lies above its marker's icon. */
    final class Surface extends FrameLayout {
        final FrameLayout window;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestures;

        Surface(Context context) {
            super(context);
            setWillNotDraw(false);
            window = new FrameLayout(context);
            addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    tap(e.getX(), e.getY());
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (onMapLongClick != null) onMapLongClick.onMapLongClick(at(e.getX(), e.getY()));
                }
            });
        }

        private LatLng at(float x, float y) {
            return getProjection().fromScreenLocation(new Point((int) x, (int) y));
        }

        private void tap(float x, float y) {
            if (infoWindowMarker != null && window.getChildCount() > 0
                    && x >= window.getLeft() && x < window.getRight() && y >= window.getTop() && y < window.getBottom()) {
                if (onInfoWindowClick != null) onInfoWindowClick.onInfoWindowClick(infoWindowMarker);
                return;
            }
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker marker = markers.get(i);
                if (!marker.isVisible() || !iconBounds(marker).contains((int) x, (int) y)) continue;
                if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker)) return;
                marker.showInfoWindow();
                move(CameraPosition.builder(camera).target(marker.getPosition()).build(), REASON_API_ANIMATION, 300, null);
                return;
            }
            hideInfoWindow(infoWindowMarker);
            if (onMapClick != null) onMapClick.onMapClick(at(x, y));
        }

        private Rect iconBounds(Marker marker) {
            Drawable icon = marker.icon(context);
            Point p = getProjection().toScreenLocation(marker.getPosition());
            int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
            int left = Math.round(p.x - w * marker.anchorU()), top = Math.round(p.y - h * marker.anchorV());
            return new Rect(left, top, left + w, top + h);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return true; // the info window is a picture on the map: the map takes every touch
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestures.onTouchEvent(event);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (infoWindowMarker == null) return;
            Rect icon = iconBounds(infoWindowMarker);
            int x = Math.round(icon.left + icon.width() * infoWindowMarker.infoWindowAnchorU());
            int y = Math.round(icon.top + icon.height() * infoWindowMarker.infoWindowAnchorV());
            int w = window.getMeasuredWidth(), h = window.getMeasuredHeight();
            window.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Only satellite and hybrid change the drawing in this stub, to a flat colour; terrain
            // and none draw like the normal map, whereas the real none type shows no base map
            // tiles.
            canvas.drawColor(mapType == MAP_TYPE_SATELLITE || mapType == MAP_TYPE_HYBRID ? 0xFF4E6B45 : 0xFFEDE9DF);
            Projection projection = getProjection();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(0x22000000); // the tile grid, so that a move shows
            float tile = projection.tileSize();
            Point origin = projection.toScreenLocation(new LatLng(0, 0));
            for (float x = ((origin.x % tile) + tile) % tile; x < getWidth(); x += tile) canvas.drawLine(x, 0, x, getHeight(), paint);
            for (float y = ((origin.y % tile) + tile) % tile; y < getHeight(); y += tile) canvas.drawLine(0, y, getWidth(), y, paint);
            // This stub draws by kind and then in the order added: circles, then lines, then
            // markers. The real map orders circles, lines and markers by their z-index.
            for (Circle circle : circles) {
                Point c = projection.toScreenLocation(circle.getCenter());
                float radius = (float) (circle.getRadius() / projection.metersPerPixel(circle.getCenter().latitude));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(c.x, c.y, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(c.x, c.y, radius, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            for (Polyline line : polylines) {
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                Point last = null;
                // This stub joins points with straight screen segments, so a geodesic line, which
                // the real map draws along the great circle, looks the same as a plain one here.
                for (LatLng point : line.getPoints()) {
                    Point p = projection.toScreenLocation(point);
                    if (last != null) canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                    last = p;
                }
            }
            for (Marker marker : markers) {
                if (!marker.isVisible()) continue;
                Drawable icon = marker.icon(getContext());
                icon.setBounds(iconBounds(marker));
                icon.draw(canvas);
            }
            // This stub draws only a dot at the last fix; the real layer also shows the location's
            // accuracy circle and the bearing.
            if (myLocationLayer != null && myLocation != null) {
                Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                float density = getResources().getDisplayMetrics().density;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p.x, p.y, 9 * density, paint);
                paint.setColor(0xFF4285F4);
                canvas.drawCircle(p.x, p.y, 7 * density, paint);
            }
        }
    }

    /** What the map fragments share: their map, made with their view when the device has Play services, and the callbacks waiting for it. */
    static final class Host {
        private GoogleMap map;
        private final List<OnMapReadyCallback> waiting = new ArrayList<>();

        View createView(Context context) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                TextView notice = new TextView(context);
                notice.setGravity(android.view.Gravity.CENTER);
                notice.setText(context.getString(com.google.android.gms.base.R.string.common_google_play_services_install_text,
                        context.getApplicationInfo().loadLabel(context.getPackageManager())));
                return notice;
            }
            map = new GoogleMap(context);
            for (OnMapReadyCallback callback : waiting) ready(callback);
            waiting.clear();
            return map.surface;
        }

        void getMapAsync(OnMapReadyCallback callback) {
            if (map != null) ready(callback);
            else waiting.add(callback);
        }

        private void ready(OnMapReadyCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }
}

/*
 * Shows a qibla compass screen. It takes a position, first the stored city and then live location
 * updates, and computes the bearing and distance to the Kaaba. It also turns accelerometer and
 * magnetometer readings, or rotation-vector readings, into an azimuth and a pitch. updateLocation
 * writes the bearing into the compass views and texts, onSensorChanged keeps azimuthDegrees and
 * pitchDegrees current, and CompassHandler is driven by numbered messages sent from the lifecycle,
 * location and accuracy methods. The paused flag, set in onPause and cleared in onResume, stops
 * location and accuracy handling while the screen is hidden.
 */
package qibla;

import app.landebex.DateUtils;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;
import app.kenburns.KenBurnsEffect;
import app.quran.proto.ValueUtils;
import remoteapi.ServiceHub;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import broadcast.LocalBroadcast;
import location.LocationHelper;
import priority.LocationPriority;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import android.view.WindowManager;

/**
 * A qibla screen fragment that registers itself as the listener for its own sensors, so
 * onSensorChanged and onAccuracyChanged receive every reading while it is resumed.
 */
public final class QiblaFragment extends PrayerBaseFragment implements SensorEventListener {

    public LinearInterpolator interpolator;

    public ServiceHub serviceHub;
    public RectF frameBounds;

    public boolean paused = false;

    public View rootView;

    public float[] accelerometerValues;
    public float[] magnetometerValues;

    /**
     * Used by fitRotatedRect as 360 minus this value to form the heading that the qibla bearing is
     * measured against.
     */
    public float bearingOffset = 0f;
    public float lastBearing = 0f;

    public Sensor accelerometer;
    public Sensor magnetometer;
    public SensorManager sensorManager;
    public KenBurnsEffect kenBurnsEffect;

    /**
     * Loaded from the "ismetric" preference, default true; when false, distanceKm holds miles
     * instead of kilometres.
     */
    public boolean useMetric = true;
    /**
     * Initial bearing to the Kaaba in degrees, kept in the range 0 to 360 by updateLocation.
     */
    public float qiblaBearing = 0f;
    /**
     * Heading in whole degrees, 0 to 359, written by onSensorChanged.
     */
    public int azimuthDegrees = 0;
    /**
     * Despite its name, holds miles when useMetric is false, because updateLocation converts it in
     * place.
     */
    public double distanceKm = 0;

    public TextView yearView;
    public TextView hourView;
    public TextView titleView;
    public TextView monthView;
    public TextView dayView;
    public TextView directionView;
    public TextView locationView;
    public TextView distanceView;

    public LinearLayout splashLayout;
    public ConstraintLayout infoLayout;

    public ImageView compassView;
    public ImageView compassNeedleView;
    public ImageView signalView;

    public RelativeLayout revealLayout;
    public LottieAnimationView lottieView;
    public ValueAnimator revealAnimator;
    public KenBurnsView backgroundView;

    public PrayerTimes prayerCalculator;

    public Location location;

    public float[] inclinationMatrix;
    public float[] rotationMatrix;

    public boolean revealShown = false;

    public PermissionGrantedReceiver permissionReceiver;
    /** The helper of the running location updates; a new request or the view's end stops it. */
    public LocationHelper locationHelper;
    /**
     * Set to true by onSensorChanged once a rotation matrix has been produced; it is never reset
     * to false here.
     */
    public boolean orientationKnown = false;
    public Sensor rotationSensor;
    public float lastTilt = 0;
    /**
     * The last accuracy passed to onAccuracyChanged, starting at 2 before any report.
     */
    public int accuracyLevel = 2;

    /**
     * Pitch mapped into 0 to 360 degrees, so a tilt of -10 degrees is stored as 350.
     */
    public float pitchDegrees = 0f;
    /** Magnetic declination at the current location; CompassHandler computes it once while it is 0. */
    public float magneticDeclination = 0f;
    /**
     * Filled by SensorManager.getOrientation with azimuth, pitch and roll in radians, in that
     * order.
     */
    public final float[] orientationAngles = new float[3];

    /**
     * Receives the numbered messages 0 to 4 sent throughout this class; it holds a reference to
     * this fragment.
     */
    public final CompassHandler uiHandler = new CompassHandler(this);

    public final CompassAnimatorListener needleAnimatorListener = new CompassAnimatorListener(this);

    // Fits the child rect into the parent and shifts it horizontally by the angle between heading and qibla
    public static RectF fitRotatedRect(QiblaFragment compassFragment, RectF parentRect, RectF childRect, boolean centered) {
        // Scales the child to fit inside the parent while keeping the child's aspect ratio,
        // matching the parent's height when the parent is relatively wider and its width
        // otherwise.
        RectF scaledRect;
        if (parentRect.width() / parentRect.height() > childRect.width() / childRect.height()) {
            float ratio = parentRect.height() / childRect.height();
            scaledRect = new RectF(0f, 0.0f, childRect.width() * ratio, parentRect.height());
        } else {
            float ratio = parentRect.width() / childRect.width();
            scaledRect = new RectF(0f, 0.0f, parentRect.width(), childRect.height() * ratio);
        }
        // Example: parent 1000x500 and child 400x400 give a ratio of 500/400 = 1.25 and a scaled
        // size of 500x500, so availableWidth is 500 and availableHeight is 0.
        float scaledWidth = scaledRect.width();
        float scaledHeight = scaledRect.height();
        int availableWidth = (int) (parentRect.width() - scaledWidth);
        int availableHeight = (int) (parentRect.height() - scaledHeight);
        ServiceHub serviceHub = compassFragment.serviceHub;
        float totalAzimuth = 360.0f - compassFragment.bearingOffset;
        float qiblaBearing = compassFragment.qiblaBearing;
        serviceHub.getClass();
        // With bearingOffset 0, totalAzimuth is 360, so a qibla bearing of 150 gives rotationAngle
        // -210.
        int rotationAngle = (int) (qiblaBearing - totalAzimuth);
        // availableWidth / 2 is integer division; continuing the example, 250 - (-210 * 500/360)
        // is about 541.67, truncated to 541.
        int horizontalOffset = (int) ((availableWidth / 2) - (rotationAngle * (availableWidth / 360.0f)));
        // The check avoids division by zero when the child fills the full width. Java's remainder
        // keeps the dividend's sign, so the result lies strictly between -availableWidth and
        // availableWidth, and 541 % 500 gives 41.
        int wrappedOffset = availableWidth != 0 ? (horizontalOffset % availableWidth) : horizontalOffset;
        // The centered case ignores the heading and places the child halfway across. Both cases
        // put the top at the full leftover height, not half of it.
        if (centered) {
            float left = availableWidth / 2;
            float top = availableHeight;
            return new RectF(left, top, left + scaledWidth, top + scaledHeight);
        }
        float left = wrappedOffset;
        float top = availableHeight;
        return new RectF(left, top, left + scaledWidth, top + scaledHeight);
    }

    public final void requestLocationUpdates() {
        try {
            try {
                // Stops any earlier helper first, so only one location request runs at a time; the
                // new helper is kept in the field so onDestroyView can stop it.
                if (this.locationHelper != null) {
                    this.locationHelper.stop();
                }
                LocationHelper locationHelper = this.locationHelper = new LocationHelper(this.getHostActivity());
                locationHelper.setCallback(new ViewportController(this));

                // Asks for high-accuracy updates with the value 1000 passed as the last argument;
                // results arrive through AccuracyLocationListener, which is given both this
                // fragment and the helper.
                locationHelper.requestUpdates(
                        new AccuracyLocationListener(this, locationHelper),
                        LocationPriority.PRIORITY_HIGH_ACCURACY,
                        1000L);

                return;
            } catch (SecurityException e) {
                try {
                    Toast.makeText(this.getHostActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
                } catch (SecurityException e1) {
                    Toast.makeText(this.getHostActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateLocation(Location newLocation) {
        // A null location is ignored, leaving the previous bearing and texts in place.
        if (newLocation != null) {
            try {
                ((EzanTextView) this.rootView.findViewById(R.id.activity_kible_text_distance)).setVisibility(View.GONE);
            } catch (Exception e) {
            }

            // The location is stored even while paused, but the bearing, distance and views are
            // only recomputed when the fragment is not paused.
            this.location = newLocation;
            if (!this.paused) {
                Location kaaba = new Location("passive");
                kaaba.setLatitude(21.4225553);
                kaaba.setLongitude(39.826074);
                float[] results = new float[3];
                if (this.location != null) {
                    // Distance and initial bearing to the Kaaba
                    Location.distanceBetween(this.location.getLatitude(), this.location.getLongitude(), 21.422508, 39.826138, results);
                    // Location.distanceBetween puts the distance in metres in results[0] and the
                    // initial bearing in degrees, from -180 to 180, in results[1].
                    this.qiblaBearing = results[1];
                    // Moves negative bearings into 0 to 360, so -45 becomes 315.
                    if (this.qiblaBearing < (float) 0.0) {
                        this.qiblaBearing += ((float) 360);
                    }

                    // Metres to kilometres, then optionally to miles: 1,000,000 m gives 1000 km,
                    // or 621.37 when useMetric is false.
                    this.distanceKm = (double) (results[0] / (float) 1000.0);
                    if (!this.useMetric) {
                        this.distanceKm *= 0.62137;
                    }
                }

                try {
                    ((ConstraintLayout.LayoutParams) this.compassView.getLayoutParams()).circleAngle = this.qiblaBearing;
                    float angle = ((ConstraintLayout.LayoutParams) this.compassNeedleView.getLayoutParams()).circleAngle = this.qiblaBearing;
                    this.compassView.setRotation(angle);
                    NumberFormat format = (NumberFormat) (new DecimalFormat("##0.0" + (char) 176));
                    this.directionView.setText(this.getString(R.string.tablet_yonunuz) + " : " + format.format((double) this.qiblaBearing));
                    format = (NumberFormat) (new DecimalFormat("##0.0"));
                    TextView textView = this.distanceView;
                    textView.setText(
                            format.format((double) this.distanceKm)
                                    .toString() + " " + (this.useMetric
                                    ? this.getString(R.string.geneltmm_kilometre)
                                    : this.getString(R.string.geneltmm_mil)));
                    // Computes today's prayer times at the current coordinates using the city's
                    // configuration; the extra line is added only when lastWidget falls strictly
                    // between lastCity and lastPrefs.
                    UpdateTimes times = PrayerTimes.computePrayerDay(
                            new Date(),
                            this.prayerCalculator.city.adConfig,
                            this.location.getLatitude(),
                            this.location.getLongitude(), 0, null);
                    if (times.lastWidget.getTime() > times.lastCity.getTime() && times.lastWidget.getTime() < times.lastPrefs.getTime()) {
                        textView = this.directionView;
                        textView.setText(
                                textView.getText()
                                        + "\n"
                                        + this.getString(R.string.tablet_kerahat_sonu)
                                        + " : "
                                        + DateUtils.formatTime(times.lastWidget, true));
                    }

                    // The threshold is compared in the displayed unit, so in miles mode it means
                    // 500 miles.
                    if (this.distanceKm < (double) 500) {
                        this.distanceView.setText(
                                this.distanceView.getText()
                                        + "\nYou are very close to the Qabah. Due to the sensitivity of the compass, it may not show the correct direction.");
                        this.distanceView.setTextColor(this.getResources().getColor(R.color.parlafitekibla));
                    }
                } catch (Exception e) {
                }

                this.uiHandler.sendEmptyMessage(0);
            }
        }
    }

    public final void revealContent() {
        // The flag is set before the paused check, so a call while paused marks the splash as
        // shown without animating it.
        revealShown = true;
        if (paused) return;
        try {

            ImageView storyImage = (ImageView) this.rootView.findViewById(R.id.activity_kible_hikaye_resim);
            TextView storyText = (TextView) this.rootView.findViewById(R.id.activity_kible_text_hikaye);
            Glide.with(storyImage).load(R.drawable.img_kible_hikaye).into(storyImage);
            storyText.setText(this.getString(R.string.kible_didyouknow));
            // Reveals the splash layout as a circle that grows from the centre of revealLayout up
            // to a radius equal to that layout's height; the splash must be made visible before
            // the animation starts.
            Animator animator = ViewAnimationUtils.createCircularReveal(
                    (View) this.splashLayout,
                    this.revealLayout.getWidth() / 2,
                    this.revealLayout.getHeight() / 2,
                    0.0F,
                    (float) this.revealLayout.getHeight());
            this.splashLayout.setVisibility(View.VISIBLE);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (!this.paused) {
            // Together with the next check, this handles only magnetic field sensor events (type
            // 2) when rotationSensor is null, and only rotation vector events (type 11) when it is
            // set.
            if (rotationSensor != null || sensor.getType() == 2) {
                if (rotationSensor == null || sensor.getType() == 11) {
                    try {
                        // The platform reports accuracy from 0 to 3, which selects the signal
                        // drawable with suffix 1 to 4 by resource name.
                        int identifier = this.getResources().getIdentifier("kible_sinyal_0" + (accuracy + 1), "drawable", this.getHostActivity().getPackageName());
                        this.signalView.setImageResource(identifier);
                    } catch (Exception ignored) {
                    }
                    try {
                        accuracyLevel = accuracy;
                        // Below high accuracy (3), the splash is revealed if it is hidden.
                        // Otherwise a shown splash is hidden, so a second low-accuracy report also
                        // hides it.
                        if (accuracy < 3 && !revealShown) {
                            revealContent();
                        } else if (revealShown) {
                            this.splashLayout.setVisibility(View.GONE);
                            revealShown = false;
                        }
                        // Below medium accuracy, message 4 is sent again; at medium or high
                        // accuracy, pending message 4 is dropped and the signal icon is shown.
                        if (accuracy < 2) {
                            this.uiHandler.sendEmptyMessage(4);
                        } else {
                            this.uiHandler.removeMessages(4);
                            this.signalView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            prayerCalculator = new PrayerTimes(getHostActivity());
            SharedPreferences prefs;
            try {
                // Prefers the application's shared preferences object and falls back to the
                // "AYARLAR" file when the application is of another type.
                EzanVaktiApplication app = (EzanVaktiApplication) this.getHostActivity().getApplication();
                prefs = app.prefs;
            } catch (Exception ignored) {
                prefs = this.getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            }
            this.useMetric = prefs.getBoolean("ismetric", true);
            this.splashLayout = this.rootView.findViewById(R.id.activity_kible_splash);
            this.serviceHub = new ServiceHub();

            this.infoLayout = (ConstraintLayout) rootView.findViewById(R.id.fragment_compass_root);
            this.signalView = (ImageView) rootView.findViewById(R.id.signal_view);
            this.titleView = (TextView) rootView.findViewById(R.id.title_view);
            this.lottieView = (LottieAnimationView) rootView.findViewById(R.id.confetti_view);

            this.yearView = (TextView) this.infoLayout.findViewById(R.id.year_view);
            this.monthView = (TextView) this.infoLayout.findViewById(R.id.month_view);
            this.dayView = (TextView) this.infoLayout.findViewById(R.id.day_view);
            this.hourView = (TextView) this.infoLayout.findViewById(R.id.hour_view);

            this.compassView = (ImageView) this.infoLayout.findViewById(R.id.compass_view);
            this.directionView = (TextView) this.rootView.findViewById(R.id.tablet_text_kerahat);
            this.locationView = (TextView) this.rootView.findViewById(R.id.activity_kible_tablet_location_name);

            this.revealLayout = (RelativeLayout) this.rootView.findViewById(R.id.reveal_layout);
            this.distanceView = (TextView) this.rootView.findViewById(R.id.activity_kible_text_distance);
            this.compassNeedleView = (ImageView) this.infoLayout.findViewById(R.id.activity_kible_univers_bg);
            Button mapButton = this.rootView.findViewById(R.id.activity_kible_harita);
            mapButton.setOnClickListener(new KaabaMapClickListener(this));
            // Starts from the saved city's coordinates, so the compass has a bearing before any
            // live fix arrives.
            Location city = new Location("passive");
            city.setLatitude(this.prayerCalculator.city.latitude);
            city.setLongitude(this.prayerCalculator.city.longitude);
            city.setAltitude(100);
            this.updateLocation(city);
            // These buffers are allocated only after the first updateLocation call; the 9-element
            // matrix holds a 3x3 rotation matrix.
            accelerometerValues = new float[3];
            magnetometerValues = new float[3];
            inclinationMatrix = new float[3];
            rotationMatrix = new float[9];
            try {
                this.sensorManager = (SensorManager) this.getHostActivity().getSystemService(Context.SENSOR_SERVICE);
                // The false argument asks for the non-wake-up variant of each sensor; a device
                // without a sensor leaves the field null, which onResume and onPause check for.
                this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER, false);
                this.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
        }

        interpolator = new LinearInterpolator();

        KenBurnsView kbv = backgroundView = rootView.findViewById(R.id.kbv);
        int height = displayMetrics.heightPixels;

        // Smaller background on lower-resolution screens
        if (height < 1440) {
            (Glide.with(kbv).load(R.drawable.qibla_background).override(2000, 360)).into(backgroundView);
        } else {
            (Glide.with(kbv).load(R.drawable.qibla_background).override(4000, 720)).into(backgroundView);
        }
        backgroundView.setTransitionGenerator(new ViewportController(this));
        // Runs the location permission step 300 ms after layout has been posted.
        backgroundView.postDelayed(new LocationPermissionRunnable(this), 300);

        uiHandler.sendEmptyMessage(4);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fazilet_kenburns, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops location updates when the view goes away so the helper no longer calls back into
        // this fragment.
        if (this.locationHelper != null) {
            this.locationHelper.stop();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Setting paused makes updateLocation and onAccuracyChanged skip their work until onResume
        // clears it.
        this.paused = true;
        try {
            if (this.accelerometer != null) {
                this.sensorManager.unregisterListener(this, accelerometer);
            }
            if (magnetometer != null) {
                sensorManager.unregisterListener(this, magnetometer);
            }
            Sensor rotationSensor = this.rotationSensor;
            if (rotationSensor != null) {
                sensorManager.unregisterListener(this, rotationSensor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Unregisters the receiver created in the matching onResume call.
        LocalBroadcast.getInstance(this.getHostActivity()).unregisterReceiver(permissionReceiver);
        uiHandler.removeMessages(1);
        // FLAG_KEEP_SCREEN_ON was set in onResume. Only message 1 is removed here;
        // any still-pending 0, 2 or 3 will still be delivered.
        this.getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Releases whatever screen orientation was requested while this screen was shown.
        this.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled; success requires exactly one result equal to 0, which is
        // PERMISSION_GRANTED, and any other outcome shows the toast.
        if (requestCode == 2) {
            if (grantResults.length == 1 && grantResults[0] == 0) {
                this.requestLocationUpdates();
            } else {
                try {
                    Toast.makeText(this.getHostActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.paused = false;
        // A new receiver is created on every resume and listens for the permission-granted
        // broadcast, so it can be paired with the unregister call in onPause.
        this.permissionReceiver = new PermissionGrantedReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.draverio.ezanvakti.permission_granted");
        LocalBroadcast.getInstance(this.getHostActivity()).registerReceiver(permissionReceiver, intentFilter);
        try {
            if (this.accelerometer != null) {
                // Rate 2 is SENSOR_DELAY_UI; only the accelerometer and magnetometer are
                // registered here.
                this.sensorManager.registerListener(this, accelerometer, 2);
            }
            if (magnetometer != null) {
                sensorManager.registerListener(this, magnetometer, 2);
            }
        } catch (Exception ignored) {
        }
        // Delivered in the order 0 after 10 ms, then 2, 1 and 3 at 1.5, 3.5 and 4.5 seconds.
        uiHandler.sendEmptyMessageDelayed(2, 1500);
        uiHandler.sendEmptyMessageDelayed(1, 3500);
        uiHandler.sendEmptyMessageDelayed(3, 4500);
        uiHandler.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {

        float[] values;

        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Copies the event values, because the platform may reuse the event's array, and
                // passes them with the stored array to ValueUtils.smoothValues.
                values = sensorEvent.values.clone();
                ValueUtils.smoothValues(values, accelerometerValues);
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                // A rotation vector event gives the orientation directly and returns early,
                // skipping the accelerometer and magnetometer path below.
                orientationKnown = true;
                SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                // The cast applies to the sum before the remainder: -30 degrees becomes 330, and
                // 45 degrees becomes 405, then 45.
                azimuthDegrees = (int) (Math.toDegrees(orientationAngles[0]) + 360.0) % 360;
                pitchDegrees = (float) (Math.toDegrees(orientationAngles[1]) + 360.0) % 360;
                return;
            case Sensor.TYPE_MAGNETIC_FIELD:
                values = sensorEvent.values.clone();
                ValueUtils.smoothValues(values, magnetometerValues);
                break;
            default:
                break;
        }

        // Recomputed after every accelerometer, magnetometer or other event from the latest stored
        // readings; the platform returns false when the readings cannot give a matrix, such as
        // during free fall, and the last azimuth and pitch are then kept.
        boolean success = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometerValues, magnetometerValues);

        if (success) {
            orientationKnown = true;
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            azimuthDegrees = (int) (Math.toDegrees(orientationAngles[0]) + 360.0) % 360;
            pitchDegrees = (float) (Math.toDegrees(orientationAngles[1]) + 360.0) % 360;
        }
    }

}

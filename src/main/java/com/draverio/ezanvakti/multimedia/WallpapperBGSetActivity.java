/*
 * Lets the user choose a horizontal part of a cached image to use as a background. onCreate
 * decodes the cached temp file and, after the image is first laid out, sizes a frame to the
 * screen's aspect ratio at the image's displayed height. The touch listener drags that frame
 * sideways by changing its left margin, kept in onmovex. Apply crops the bitmap at a position
 * derived from onmovex, writes it as a JPEG into app files and asks the application's settings
 * activity to update the wallpaper. Cancel just finishes.
 */
package com.draverio.ezanvakti.multimedia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.io.File;
import java.io.FileOutputStream;

public class WallpapperBGSetActivity extends BasePlusActivity {

    public DisplayMetrics windowMetrics;

    public Button applyButton;
    public Button cancelButton;

    public ImageView imageView;
    public LinearLayout lllinear;

    public SharedPreferences pre;

    /**
     * onmovex is the frame's left margin in pixels, kept between 0 and screen width minus frame
     * width; newx is the x of the last down event; blockscroll is true from down until up.
     */
    public float onmovex = 0;
    public float newx = -1;
    public boolean blockscroll = false;


    public Bitmap bitmap;
    public int ID;
    public RelativeLayout.LayoutParams linearParams;
    /**
     * The frame width in pixels, set once after the first layout and 0 before that.
     */
    public int imgbgsize = 0;
    public boolean islock = false;
    public boolean islight = false;


    private void cancelButtonRef(View view) {
        finish();
    }


    /**
     * Returns early once the activity is destroyed. A failed save shows the failure toast; a
     * successful one shows the success toast and calls updateWallpaper, ignoring any exception it
     * throws.
     */
    private void applyButtonClickRef(View view) {
        if (isDestroyed()) {
            return;
        }
        hideProgress();
        if (!saveWallpaper()) {
            if (!isDestroyed()) {
                Toast.makeText(getApplicationContext(), getString(R.string.share_screenshot_failed), Toast.LENGTH_LONG).show();
                return;
            } else {
                return;
            }
        }
        if (isDestroyed()) {
            return;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.set_background_success), Toast.LENGTH_LONG).show();
        try {
            updateWallpaper();
        } catch (Exception e) {
        }
    }


    public boolean saveWallpaper() {
        try {
            // Height over width, e.g. a 2000x1000 bitmap gives 0.5.
            double originalRatio = (bitmap.getHeight() * 1f / bitmap.getWidth());
            String path = getFilesDir() + "/mm/";
            File f = new File(path);
            if(!f.exists())
            {
                f.mkdirs();
            }
            // An offset of 0 is raised to 1 before the crop position is computed.
            if(onmovex == 0)
                onmovex = 1;
            // The crop's x offset is the frame offset divided by the ratio, e.g. offset 100 at
            // ratio 0.5 gives 200; negative results are raised to 0.
            int y = (int) (onmovex / originalRatio);
            if (y < 0) {
                y = 0;
            }
            // The crop width is the smaller of the bitmap width and screen width times the ratio;
            // the height is the smaller of the screen height and the bitmap height. createBitmap
            // throws IllegalArgumentException when the region extends past the bitmap, and the
            // catch below returns false.
            Bitmap cropResult = Bitmap.createBitmap(bitmap, y, 0, Math.min(bitmap.getWidth(), (int) (windowMetrics.widthPixels * originalRatio)), Math.min(windowMetrics.heightPixels, bitmap.getHeight()));
            // Written to a fixed path, so each apply overwrites the previous file.
            try (FileOutputStream fos = new FileOutputStream(path+"mm.mobilex")) {
                cropResult.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                fos.flush();
            }
            EzanVaktiApplication app = (EzanVaktiApplication) getApplication();
            ((BasePlusActivity) app.appSettings).updateWallpaper();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true for every event keeps the whole gesture going to this listener.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    blockscroll = true;
                    newx = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (blockscroll) {
                        // x is relative to the frame, which moves along, so the offset from the down point is the step
                        onmovex += event.getX() - newx;

                        if (onmovex < 0) {
                            onmovex = 0;
                        } else if (onmovex > windowMetrics.widthPixels - imgbgsize) {
                            onmovex = windowMetrics.widthPixels - imgbgsize;
                        }
                        updateImagePosition();
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    blockscroll = false;
                    break;
            }

            return true;
        }
    };


    public final void updateImagePosition() {
        // The frame is moved by giving it a left margin equal to the current offset.
        linearParams.setMargins((int) onmovex, 0, 0, 0);
        lllinear.setLayoutParams(linearParams); //causes layout update
        lllinear.invalidate();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapperbgset);

        // getExtras() must be non-null here; a missing "islock" reads as false.
        islock = getIntent().getExtras().getBoolean("islock");

        windowMetrics = new DisplayMetrics();

        try {
            EzanVaktiApplication app = (EzanVaktiApplication) getApplication();
            pre = app.prefs;
        } catch (Exception e) {
            pre = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }

        getWindowManager().getDefaultDisplay().getMetrics(windowMetrics);

        imageView = findViewById(R.id.image);

        // islight is true only when the "tema" preference, default 3, equals 2.
        this.islight = pre.getInt("tema", 3) == 2;

        this.ID = getIntent().getIntExtra("id", 0);
        try {
            System.gc();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inScaled = false;
            options.inPurgeable = true;
            // decodeFile returns null when the temp file is missing; the image then stays empty
            // and a later saveWallpaper fails inside its try and returns false.
            bitmap = BitmapFactory.decodeFile(getCacheDir() + "/wp/" + "temp" + ".tmp", options);


            imageView.setImageBitmap(bitmap);
            lllinear = findViewById(R.id.lllinear);


            linearParams = (RelativeLayout.LayoutParams) lllinear.getLayoutParams();
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself so the frame is sized only once, on the image's
                    // first layout.
                    imageView.removeOnLayoutChangeListener(this);

                    // The frame keeps the screen's aspect ratio at the image's height.
                    linearParams.width = (int) (imageView.getHeight() * windowMetrics.widthPixels / (float) windowMetrics.heightPixels);
                    // E.g. an image laid out 1200 px tall on a 1080x2400 screen gives a 540 px
                    // frame.
                    imgbgsize = linearParams.width;

                    lllinear.setLayoutParams(linearParams);
                    lllinear.setBackgroundResource(R.drawable.wall_bg);

                    updateImagePosition();

                    // Dragging is enabled only after sizing, so the clamp in touchListener uses
                    // the real frame width.
                    lllinear.setOnTouchListener(touchListener);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(view -> cancelButtonRef(view));
        applyButton = findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(view -> applyButtonClickRef(view));
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}

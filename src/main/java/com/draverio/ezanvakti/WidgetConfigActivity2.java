/*
 * Colour setup screen for the small widget. It follows the same flow as WidgetConfigActivity but
 * uses the wis_widget preview and saves two colours. Background, text and highlight start as the
 * black preset and change through the preset buttons or three pickers that share one listener,
 * with pickerTarget telling the listener which colour to change. refreshColors paints the
 * background as a small rounded sweep-gradient bitmap and recolours the preview's two texts with
 * the text colour. Saving stores the background and text colours under keys that carry the widget
 * id, returns RESULT_OK with that id, triggers WidgetService updates and finishes.
 */
package com.draverio.ezanvakti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draverio.ezanvakti.servisler.WidgetService;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.ColorPickerPanelView;

public class WidgetConfigActivity2 extends BasePlusActivity {

    public int textColor;
    public int highlightColor;
    public int backgroundColor;
    public View previewView;
    /**
     * Set by each pick method before its dialog opens: 0 for background, 1 for text, 2 for
     * highlight. Any other value changes no colour.
     */
    public int pickerTarget;
    /**
     * 0 when the intent carries no appWidgetId.
     */
    public int widgetId;
    /**
     * Updates the colour chosen by pickerTarget and then repaints the swatches and the preview.
     */
    public ColorPickerDialog.OnColorChangedListener colorListener = new ColorPickerDialog.OnColorChangedListener() {

        @Override
        public void onColorChanged(int color) {

            if (pickerTarget != 0) {
                if (pickerTarget != 1) {
                    if (pickerTarget == 2)
                        highlightColor = color;
                } else {
                    textColor = color;
                }
            } else {
                backgroundColor = color;
            }
            refreshColors();
    }
    };

    private void pickBackgroundColor(View view) {
        pickerTarget = 0;
        // Opens at the current background colour. pickerTarget is set first because the shared
        // listener reads it.
        ColorPickerDialog pickerDialog = new ColorPickerDialog(this, backgroundColor);
        pickerDialog.A();
        pickerDialog.F = colorListener;
        try {
            pickerDialog.show();
        } catch (Exception unused) {
        }
    }

    private void pickTextColor(View view) {
        pickerTarget = 1;
        ColorPickerDialog pickerDialog = new ColorPickerDialog(this, textColor);
        pickerDialog.A();
        pickerDialog.F = colorListener;
        try {
            pickerDialog.show();
        } catch (Exception unused) {
        }
    }

    private void pickHoverColor(View view) {
        pickerTarget = 2;
        ColorPickerDialog pickerDialog = new ColorPickerDialog(this, highlightColor);
        pickerDialog.A();
        pickerDialog.F = colorListener;
        try {
            pickerDialog.show();
        } catch (Exception unused) {
        }
    }

    private void onSaveClick(View view) {
        saveWidgetSettings();
    }

    private void applyBlackTheme(View view) {
        // Alpha 0xAA is about 67% opaque black.
        backgroundColor = Color.parseColor("#AA000000");
        textColor = Color.WHITE;
        highlightColor = getResources().getColor(R.color.nav_selection);
        refreshColors();
    }

    private void applyWhiteTheme(View view) {
        // About 67% opaque white background with black text.
        backgroundColor = Color.parseColor("#AAffffff");
        textColor = Color.BLACK;
        highlightColor = getResources().getColor(R.color.nav_selection);
        refreshColors();
    }

    private void showColorPanel(View view) {
        ((LinearLayout) findViewById(R.id.counts_layout)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.buttons_layout)).setVisibility(View.VISIBLE);
    }

    public final void applyTransparentTheme(View view) {
        // Alpha 00 gives a fully transparent background under white text.
        backgroundColor = Color.parseColor("#00ffffff");
        textColor = Color.WHITE;
        highlightColor = getResources().getColor(R.color.nav_selection);
        refreshColors();
    }

    public final void onSaveClick2(View view) {
        saveWidgetSettings();
    }

    public final void showMainPanel(View view) {
        ((LinearLayout) findViewById(R.id.counts_layout)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.buttons_layout)).setVisibility(View.GONE);
    }

    /**
     * Needs previewView, which onCreate inflates first. The highlight colour shows only on its
     * swatch, because both preview texts take the text colour.
     */
    public final void refreshColors() {
        ((ColorPickerPanelView) findViewById(R.id.color_widget_bg)).setColor(backgroundColor);
        ((ColorPickerPanelView) findViewById(R.id.color_widget_tx)).setColor(textColor);
        ((ColorPickerPanelView) findViewById(R.id.color_widget_hv)).setColor(highlightColor);
        ImageView imageView = (ImageView) previewView.findViewById(R.id.widget);
        Bitmap bitmap = null;
        try {
            // Keeps the background's alpha for both stops and changes only the HSV value, which is
            // the brightness. The start is 0.1 darker, and the end is 0.3 above that start, so 0.2
            // brighter than the original. With a value of 0.5, the stops use 0.4 and 0.7.
            int alpha = Color.alpha(backgroundColor);
            float[] hsv = new float[3];
            Color.colorToHSV(backgroundColor, hsv);
            hsv[2] = (float) (((double) hsv[2]) - 0.1d);
            int startColor = Color.HSVToColor(alpha, hsv);
            // hsv[2] already holds the lowered value here, so the +0.3 is measured from it and not
            // from the original.
            hsv[2] = (float) (((double) hsv[2]) + 0.3d);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, Color.HSVToColor(alpha, hsv)});
            gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
            // Eight radii, an x and a y value for each of the four corners, all 5 px.
            gradientDrawable.setCornerRadii(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f});
            float density = getResources().getDisplayMetrics().density;
            // 70 by 40 dp converted to pixels: at density 2.0 the bitmap is 140 by 80.
            int width = Math.round(70.0f * density);
            int height = Math.round(density * 40.0f);
            Bitmap gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(gradientBitmap);
            // The bounds cover the whole canvas, so the gradient fills the bitmap.
            gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradientDrawable.draw(canvas);
            bitmap = gradientBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If drawing failed, bitmap is still null and the preview image is cleared.
        imageView.setImageBitmap(bitmap);
        ((TextView) previewView.findViewById(R.id.kucuk_preview_name)).setTextColor(textColor);
        ((TextView) previewView.findViewById(R.id.kucuk_preview_time)).setTextColor(textColor);
    }

    public final void saveWidgetSettings() {
        SharedPreferences.Editor edit = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit();
        // Stores background and text colours under keys suffixed with the widget id
        edit.putInt(StringHelper.putIntAndReset(edit, "kucukbg" + widgetId, backgroundColor, "kucuktx").append(widgetId).toString(), textColor);
        edit.apply();
        Intent intent = new Intent();
        intent.putExtra("appWidgetId", widgetId);
        // Returning appWidgetId with it tells the host that configuration finished.
        setResult(RESULT_OK, intent);
        // apply() has already updated the in-memory preferences, so reads made after this call see
        // the new colours.
        WidgetService.sendWidgetUpdates(this);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        setContentView(R.layout.widget_settings);
        // Same starting colours as the black preset.
        this.backgroundColor = Color.parseColor("#AA000000");
        this.textColor = Color.WHITE;
        this.highlightColor = getResources().getColor(R.color.nav_selection);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.widgetId = extras.getInt("appWidgetId", 0);
        }
        ((ColorPickerPanelView) findViewById(R.id.color_widget_bg)).setOnClickListener(view -> pickBackgroundColor(view));
        ((ColorPickerPanelView) findViewById(R.id.color_widget_tx)).setOnClickListener(view -> pickTextColor(view));
        ((ColorPickerPanelView) findViewById(R.id.color_widget_hv)).setOnClickListener(view -> pickHoverColor(view));
        ((Button) findViewById(R.id.btn_save)).setOnClickListener(view -> onSaveClick(view));
        ((Button) findViewById(R.id.btn_t_black)).setOnClickListener(view -> applyBlackTheme(view));
        ((Button) findViewById(R.id.btn_t_white)).setOnClickListener(view -> applyWhiteTheme(view));
        ((Button) findViewById(R.id.btn_t_trasnparent)).setOnClickListener(view -> applyTransparentTheme(view));
        ((Button) findViewById(R.id.btn_t_custom)).setOnClickListener(view -> showColorPanel(view));
        ((Button) findViewById(R.id.btn_t_save)).setOnClickListener(view -> onSaveClick2(view));
        ((Button) findViewById(R.id.btn_t_back)).setOnClickListener(view -> showMainPanel(view));
        // The wis_widget layout has to contain widget, kucuk_preview_name and kucuk_preview_time,
        // because refreshColors looks each of them up and uses it.
        this.previewView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wis_widget, null);
        ((LinearLayout) findViewById(R.id.right_layout)).addView(this.previewView);
        refreshColors();
    }
}

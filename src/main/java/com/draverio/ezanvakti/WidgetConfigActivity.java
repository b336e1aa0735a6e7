/*
 * Lets the user choose background, text and highlight colours for a widget and shows them live on
 * a preview of the wis_widget_klasik layout. The colours start as the black preset and change
 * through three colour-picker dialogs or the preset buttons. Each change ends in refreshColors,
 * which repaints the swatches and the preview. The three pickers share one listener, so each
 * picker sets pickerTarget before it opens, telling the listener which colour to update. Saving
 * writes the colours to "AYARLAR" under keys that carry the widget id, returns RESULT_OK with that
 * id, asks WidgetService to update widgets and closes the screen.
 */
package com.draverio.ezanvakti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class WidgetConfigActivity extends BasePlusActivity {
    public int textColor;
    public int highlightColor;
    public int backgroundColor;
    /**
     * 0 means background, 1 text and 2 highlight. For any other value the listener drops the
     * picked colour but still refreshes.
     */
    public int pickerTarget;
    public View previewView;
    /**
     * Stays 0 when the launching intent has no extras or no appWidgetId.
     */
    public int widgetId;
    /**
     * Writes the picked colour into the field chosen by pickerTarget and repaints, so the preview
     * follows each pick.
     */
    public final ColorPickerDialog.OnColorChangedListener colorListener = new ColorPickerDialog.OnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            if (pickerTarget != 0) {
                if (pickerTarget != 1) {
                    if (pickerTarget == 2) {
                        highlightColor = color;
                    }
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
        // The picker starts from the current background colour. pickerTarget is set first because
        // the shared listener reads it.
        ColorPickerDialog pickerDialog = new ColorPickerDialog(this, backgroundColor);
        pickerDialog.A();
        pickerDialog.F = colorListener;
        // If the picker fails to show, the failure is swallowed and the colours stay as they were.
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
        // Alpha 0xAA is 170 of 255, about 67% opaque black.
        backgroundColor = Color.parseColor("#AA000000");
        textColor = Color.WHITE;
        highlightColor = getResources().getColor(R.color.nav_selection);
        refreshColors();
    }

    private void applyWhiteTheme(View view) {
        // About 67% opaque white with opaque black text.
        backgroundColor = Color.parseColor("#AAffffff");
        textColor = Color.BLACK;
        highlightColor = getResources().getColor(R.color.nav_selection);
        refreshColors();
    }

    private void applyTransparentTheme(View view) {
        // Alpha 00 makes the background fully transparent, with white text.
        backgroundColor = Color.parseColor("#00ffffff");
        textColor = Color.WHITE;
        highlightColor = getResources().getColor(R.color.nav_selection);
        refreshColors();
    }

    /**
     * Swaps the main panel (counts_layout) for the custom-colour panel (buttons_layout);
     * showMainPanel swaps them back.
     */
    private void showColorPanel(View view) {
        ((LinearLayout) findViewById(R.id.counts_layout)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.buttons_layout)).setVisibility(View.VISIBLE);
    }

    /**
     * The custom panel's save button saves the same way as the main one.
     */
    private void onSaveClick2(View view) {
        saveWidgetSettings();
    }

    private void showMainPanel(View view) {
        ((LinearLayout) findViewById(R.id.counts_layout)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.buttons_layout)).setVisibility(View.GONE);
    }

    /**
     * Repaints the three swatches and the preview. It needs previewView, so onCreate calls it only
     * after inflating the preview.
     */
    private void refreshColors() {
        ((ColorPickerPanelView) findViewById(R.id.color_widget_bg)).setColor(this.backgroundColor);
        ((ColorPickerPanelView) findViewById(R.id.color_widget_tx)).setColor(this.textColor);
        ((ColorPickerPanelView) findViewById(R.id.color_widget_hv)).setColor(this.highlightColor);
        // In the preview texts below, tx03 and tx04 take the highlight colour and every other text
        // takes the text colour.
        ImageView imageView = (ImageView) this.previewView.findViewById(R.id.widget);
        GradientDrawable gradientDrawable = (GradientDrawable) imageView.getDrawable();
        // Both gradient stops are the background colour, so the preview image becomes a flat fill
        // in that colour.
        imageView.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{this.backgroundColor, this.backgroundColor}));
        ((TextView) this.previewView.findViewById(R.id.klasik_preview_title)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx01)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx02)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx03)).setTextColor(this.highlightColor);
        ((TextView) this.previewView.findViewById(R.id.tx04)).setTextColor(this.highlightColor);
        ((TextView) this.previewView.findViewById(R.id.tx05)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx06)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx07)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx08)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx09)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx10)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.tx11)).setTextColor(this.textColor);
        ((TextView) this.previewView.findViewById(R.id.klasik_preview_time)).setTextColor(this.textColor);
    }

    private void saveWidgetSettings() {
        SharedPreferences.Editor edit = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit();
        // Stores background, text and highlight colours under keys suffixed with the widget id
        edit.putInt(StringHelper.putIntAndReset(edit, StringHelper.putIntAndReset(edit, "klasikwidgetbg" + this.widgetId, this.backgroundColor, "klasikwidgettx").append(this.widgetId).toString(), this.textColor, "klasikwidgethv").append(this.widgetId).toString(), this.highlightColor);
        edit.apply();
        Intent intent = new Intent();
        intent.putExtra("appWidgetId", this.widgetId);
        // The result must carry appWidgetId, or the host treats configuration as cancelled and
        // drops the widget.
        setResult(RESULT_OK, intent);
        // apply() updates the in-memory preferences before returning, so reads made from here on
        // see the new colours while the disk write is still pending.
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
        // Inflated without a parent, then added to right_layout. refreshColors looks up the widget
        // image and text ids inside it.
        this.previewView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wis_widget_klasik, null);
        ((LinearLayout) findViewById(R.id.right_layout)).addView(this.previewView);
        refreshColors();
    }
}

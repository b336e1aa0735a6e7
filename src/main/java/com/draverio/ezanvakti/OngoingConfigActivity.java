/*
 * Settings screen for an ongoing display run by WidgetService. A switch turns it on or off, a
 * checked text toggles the "ogissigdir" option, three radios choose the background colour and two
 * choose the text colour. Every choice is stored right away in the "AYARLAR" preferences. The
 * switch starts or stops WidgetService, while every other change sends a "tema_degisti" broadcast
 * carrying a colour value. Listeners are attached before the saved colours are restored at the end
 * of onCreate, so restoring them also writes and broadcasts them again.
 */
package com.draverio.ezanvakti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public class OngoingConfigActivity extends Activity {

    /**
     * clr0, clr1 and clr2 set background colour 0, 1 and 2; clrl0 and clrl1 set text colour 0 and
     * 1.
     */
    RadioButton clr0clickRadio;
    RadioButton clr1clickRadio;
    RadioButton clr2clickRadio;
    RadioButton clrl0clickRadio;
    RadioButton clrl1clickRadio;
    LinearLayout linear;
    EzanTextView ezanText;
    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);

        setContentView(R.layout.ongoing_widget_ayar);
        clr0clickRadio = (RadioButton) findViewById(R.id.radioButton1);
        clr1clickRadio = (RadioButton) findViewById(R.id.radioButton2);
        clr2clickRadio = (RadioButton) findViewById(R.id.radioButton3);
        clrl0clickRadio = (RadioButton) findViewById(R.id.radioButton4);
        clrl1clickRadio = (RadioButton) findViewById(R.id.radioButton5);

        linear = (LinearLayout) findViewById(R.id.linearLayout);
        ezanText = (EzanTextView) findViewById(R.id.textView1);

        boolean isot = prefs.getBoolean("ogissigdir", false);

        // Without a saved value, text colour defaults to 1 on versions after KitKat and 0 on
        // KitKat and older, and background defaults to 0.
        int ogtextcolor = prefs.getInt("ogtextcolor", (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) ? 1 : 0);
        int ogbackcolor = prefs.getInt("ogbackcolor", 0);

        SwitchCompat tbutton = (SwitchCompat) findViewById(R.id.toggleButton1);

        // The switch is set before its listener is attached, so restoring it does not start or
        // stop the service. If it starts unchecked, the colour panel and the text keep the
        // visibility given by the layout.
        tbutton.setChecked(prefs.getBoolean("isongoing", true));

        if (tbutton.isChecked()) {
            linear.setVisibility(View.VISIBLE);
            ezanText.setVisibility(View.INVISIBLE);
        }

        tbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                prefs.edit().putBoolean("isongoing", isChecked).apply();

                if (isChecked) {
                    linear.setVisibility(View.VISIBLE);
                    ezanText.setVisibility(View.INVISIBLE);
                    // Turning on starts WidgetService and shows the colour panel in place of the
                    // text. Turning off stops the service and cancels all of this app's
                    // notifications.
                    startService(new Intent(getApplicationContext(), WidgetService.class));
                } else {
                    linear.setVisibility(View.INVISIBLE);
                    ezanText.setVisibility(View.VISIBLE);
                    stopService(new Intent(getApplicationContext(), WidgetService.class));

                    NotificationManagerCompat nm = NotificationManagerCompat.from(getApplicationContext());
                    nm.cancelAll();
                }
            }
        });

        CheckedTextView cbChecked = (CheckedTextView) findViewById(R.id.toggleButton);

        cbChecked.setChecked(isot);

        cbChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isChecked;

                // A plain CheckedTextView does not toggle itself on click, so the new state is
                // flipped here by hand before being stored.
                if (((CheckedTextView) view).isChecked() == false) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }

                ((CheckedTextView) view).setChecked(isChecked);

                prefs.edit()
                        .putBoolean("ogissigdir", isChecked).apply();

                // This broadcast carries the saved background colour, not the new "ogissigdir"
                // value.
                Intent temaDegisti = new Intent(
                        "com.draverio.ezanvakti.tema_degisti")
                        .putExtra("ogbackcolor",
                                prefs.getInt("ogbackcolor", 0));
                sendBroadcast(temaDegisti);
            }
        });


        clr0clickRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.edit()
                            .putInt("ogbackcolor", 0).apply();
                    Intent temaDegisti = new Intent(
                            "com.draverio.ezanvakti.tema_degisti").putExtra(
                            "ogbackcolor", 0);
                    sendBroadcast(temaDegisti);
                }
            }
        });

        clr1clickRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.edit()
                            .putInt("ogbackcolor", 1).apply();
                    Intent temaDegisti = new Intent(
                            "com.draverio.ezanvakti.tema_degisti").putExtra(
                            "ogbackcolor", 1);
                    // Background 1 also selects text colour 1. That radio's own listener then
                    // stores and broadcasts it, so one tap can send two broadcasts, the text one
                    // first.
                    clrl1clickRadio.setChecked(true);
                    sendBroadcast(temaDegisti);
                }
            }
        });

        clr2clickRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.edit()
                            .putInt("ogbackcolor", 2).apply();
                    Intent temaDegisti = new Intent(
                            "com.draverio.ezanvakti.tema_degisti").putExtra(
                            "ogbackcolor", 2);
                    // Background 2 likewise forces text colour 0 through that radio's listener.
                    clrl0clickRadio.setChecked(true);
                    sendBroadcast(temaDegisti);
                }
            }
        });

        clrl0clickRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.edit()
                            .putInt("ogtextcolor", 0)
                            .apply();
                    Intent temaDegisti = new Intent(
                            "com.draverio.ezanvakti.tema_degisti").putExtra(
                            "ogtextcolor", 0);
                    sendBroadcast(temaDegisti);
                }
            }
        });

        clrl1clickRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.edit()
                            .putInt("ogtextcolor", 1)
                            .apply();
                    Intent temaDegisti = new Intent(
                            "com.draverio.ezanvakti.tema_degisti").putExtra(
                            "ogtextcolor", 1);
                    sendBroadcast(temaDegisti);
                }
            }
        });

        // Saved colours were read into locals earlier, so a text colour forced by the background
        // restore is set right again next. For example, saved background 1 with text 0 first
        // checks text 1 and writes 1, then the text restore checks text 0 and writes 0 back.
        // Values outside 0 to 2 and 0 to 1 check no radio.
        if (ogbackcolor == 0) {
            clr0clickRadio.setChecked(true);
        } else if (ogbackcolor == 1) {
            clr1clickRadio.setChecked(true);
        } else if (ogbackcolor == 2) {
            clr2clickRadio.setChecked(true);
        }

        if (ogtextcolor == 0) {
            clrl0clickRadio.setChecked(true);
        } else if (ogtextcolor == 1) {
            clrl1clickRadio.setChecked(true);
        }
    }
}

/*
 * Wizard step where the user sets a group of on/off switches, saves them into the AYARLAR
 * preferences and moves on. onCreate detects a television UI mode, reads the local value, resets
 * tvalarmswhenoff to false and fills in default switch states. The button handler copies each
 * switch into its own preference key. It then opens HolderActivityTv on a television or
 * TemaWizardActivity otherwise. Back returns to WizardGPSActivity without saving.
 */
package com.draverio.ezanvakti.wizard;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.draverio.ezanvakti.HolderActivityTv;
import com.draverio.ezanvakti.R;

public class UyariAyarlariActivity extends AppCompatActivity

{
    /**
     * AYARLAR store, opened in onCreate and reused by the save button.
     */
    SharedPreferences prefs;
    /**
     * Value of the local preference, 0 when unset; only the exact value 1 keeps s3, s4, s13 and
     * s14 on by default.
     */
    int localMode;
    /**
     * True when the UI mode is television; it gates the checkBox9 switch both when defaults are
     * set and when values are saved.
     */
    boolean tvMode = false;

    /**
     * Sets the starting state of each switch: all on except s11, then s3, s4, s13 and s14 off
     * unless localMode is 1. Example: with local 0, only s1, s5, s6, s12, s15 and s16 start on.
     */
    private void applyDefaultSwitches() {
        SwitchCompat s1 = (SwitchCompat) findViewById(R.id.checkBox1);
        SwitchCompat s3 = (SwitchCompat) findViewById(R.id.checkBox3);
        SwitchCompat s4 = (SwitchCompat) findViewById(R.id.checkBox4);
        SwitchCompat s5 = (SwitchCompat) findViewById(R.id.checkBox5);
        SwitchCompat s6 = (SwitchCompat) findViewById(R.id.checkBox6);
        SwitchCompat s11 = (SwitchCompat) findViewById(R.id.checkBox11);
        SwitchCompat s12 = (SwitchCompat) findViewById(R.id.checkBox12);
        SwitchCompat s13 = (SwitchCompat) findViewById(R.id.checkBox13);
        SwitchCompat s14 = (SwitchCompat) findViewById(R.id.checkBox14);
        SwitchCompat s15 = (SwitchCompat) findViewById(R.id.checkBox15);
        SwitchCompat s16 = (SwitchCompat) findViewById(R.id.checkBox16);
        s1.setChecked(true);
        s3.setChecked(true);
        s4.setChecked(true);
        s5.setChecked(true);
        s6.setChecked(true);
        s11.setChecked(false);
        s12.setChecked(true);
        s13.setChecked(true);
        s14.setChecked(true);
        s15.setChecked(true);
        s16.setChecked(true);
        if (localMode != 1) {
            s3.setChecked(false);
            s4.setChecked(false);
            s13.setChecked(false);
            s14.setChecked(false);
        }
        // checkBox9 is only touched on a television; elsewhere its state is neither set nor saved.
        if (tvMode) {
            SwitchCompat s9 = (SwitchCompat) findViewById(R.id.checkBox9);
            s9.setChecked(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wizard_uyari_ayarlari);
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
            tvMode = true;
        prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        localMode = prefs.getInt("local", 0);
        // Resetting the flag first means that on non-television devices, which never save
        // checkBox9, this activity leaves tvalarmswhenoff false.
        prefs.edit().putBoolean("tvalarmswhenoff", false).apply();
        // Must run after localMode and tvMode are set, since both change the defaults.
        applyDefaultSwitches();
        Button b = (Button) findViewById(R.id.button1);
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)

            {
                // Switch ids and preference keys are paired one to one below; changing which id
                // feeds a key changes which setting that switch saves.
                SharedPreferences.Editor edit = prefs.edit();
                SwitchCompat s1 = (SwitchCompat) findViewById(R.id.checkBox1);
                SwitchCompat s3 = (SwitchCompat) findViewById(R.id.checkBox3);
                SwitchCompat s4 = (SwitchCompat) findViewById(R.id.checkBox4);
                SwitchCompat s5 = (SwitchCompat) findViewById(R.id.checkBox5);
                SwitchCompat s6 = (SwitchCompat) findViewById(R.id.checkBox6);
                SwitchCompat s11 = (SwitchCompat) findViewById(R.id.checkBox11);
                SwitchCompat s12 = (SwitchCompat) findViewById(R.id.checkBox12);
                SwitchCompat s13 = (SwitchCompat) findViewById(R.id.checkBox13);
                SwitchCompat s14 = (SwitchCompat) findViewById(R.id.checkBox14);
                SwitchCompat s15 = (SwitchCompat) findViewById(R.id.checkBox15);
                SwitchCompat s16 = (SwitchCompat) findViewById(R.id.checkBox16);
                edit.putBoolean("sabahezanonoff", s1.isChecked());
                edit.putBoolean("ogleezanonoff", s3.isChecked());
                edit.putBoolean("ikindiezanonoff", s4.isChecked());
                edit.putBoolean("aksamezanonoff", s5.isChecked());
                edit.putBoolean("yatsiezanonoff", s6.isChecked());
                edit.putBoolean("imsakuyarionoff", s11.isChecked());
                edit.putBoolean("gunesuyarionoff", s12.isChecked());
                edit.putBoolean("ogleuyarionoff", s13.isChecked());
                edit.putBoolean("ikindiuyarionoff", s14.isChecked());
                edit.putBoolean("aksamuyarionoff", s15.isChecked());
                edit.putBoolean("yatsiuyarionoff", s16.isChecked());
                if (tvMode) {
                    SwitchCompat s9 = (SwitchCompat) findViewById(R.id.checkBox9);
                    edit.putBoolean("tvalarmswhenoff", s9.isChecked());
                }
                // All keys are committed together by one asynchronous apply before the next screen
                // starts.
                edit.apply();
                Intent i;
                // Television devices skip TemaWizardActivity and go straight to HolderActivityTv.
                UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
                if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                    i = new Intent(UyariAyarlariActivity.this, HolderActivityTv.class);
                else i = new Intent(UyariAyarlariActivity.this, TemaWizardActivity.class);
                startActivity(i);
                try
                {
                    finish();
                }
                catch (Exception e) {}

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed and routes to WizardGPSActivity without writing any switch state.
        boolean result=true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent play = new Intent(this, WizardGPSActivity.class);
            startActivity(play);
            finish();
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}

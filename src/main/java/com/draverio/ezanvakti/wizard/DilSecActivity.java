/*
 * Runs a language picker: a tap on one of the views udil1 to udil18 selects a language number from
 * 1 to 18 and its locale code. That locale becomes the process default and is applied to the base
 * context's resource configuration. The number is saved under "local" in the "AYARLAR"
 * preferences, and the isautoclosepopup and isceviri flags are set to false. The activity then
 * opens WizardGPSActivity and finishes.
 */
package com.draverio.ezanvakti.wizard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.draverio.ezanvakti.R;

import java.util.Locale;

public class DilSecActivity extends AppCompatActivity {
    /**
     * Starts at 1 and keeps its last value if the tapped id matches no branch, so a tap on an
     * unknown view saves whatever number was last held.
     */
    private int selectedLanguage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wdil);
    }

    /**
     * Takes the tapped view and does nothing at all for a null view; the id comparison picks the
     * language, e.g. a tap on udil3 yields 3 and "de".
     */
    public void itemClick(View v) {
        if (v != null) {
            // Highlights the tapped row so the choice shows before the screen is replaced.
            v.setBackgroundColor(Color.parseColor("#44FFFFFF"));
            SharedPreferences settings = getSharedPreferences("AYARLAR",
                    MODE_PRIVATE);
            SharedPreferences.Editor edit = settings.edit();
            Locale locale = null;
            // The fallback when no id matches: the current default locale is then set again
            // unchanged, while a number is still stored.
            locale = Locale.getDefault();
            if (v.getId() == R.id.udil1) {
                selectedLanguage = 1;
                locale = new Locale("tr");
            } else if (v.getId() == R.id.udil2) {
                selectedLanguage = 2;
                locale = new Locale("en");
            } else if (v.getId() == R.id.udil3) {
                selectedLanguage = 3;
                locale = new Locale("de");
            } else if (v.getId() == R.id.udil4) {
                selectedLanguage = 4;
                locale = new Locale("id");
            } else if (v.getId() == R.id.udil5) {
                selectedLanguage = 5;
                locale = new Locale("nl");
            } else if (v.getId() == R.id.udil6) {
                selectedLanguage = 6;
                locale = new Locale("ms");
            } else if (v.getId() == R.id.udil7) {
                selectedLanguage = 7;
                locale = new Locale("fr");
            } else if (v.getId() == R.id.udil8) {
                selectedLanguage = 8;
                locale = new Locale("ar");
            } else if (v.getId() == R.id.udil9) {
                selectedLanguage = 9;
                locale = new Locale("ur");
            } else if (v.getId() == R.id.udil10) {
                selectedLanguage = 10;
                locale = new Locale("bn");
            } else if (v.getId() == R.id.udil11) {
                selectedLanguage = 11;
                locale = new Locale("zh");
            } else if (v.getId() == R.id.udil12) {
                selectedLanguage = 12;
                locale = new Locale("es");
            } else if (v.getId() == R.id.udil13) {
                selectedLanguage = 13;
                locale = new Locale("ru");
            }
            else if (v.getId() == R.id.udil14) {
                selectedLanguage = 14;
                locale = new Locale("fa");
            }
            else if (v.getId() == R.id.udil15) {
                selectedLanguage = 15;
                locale = new Locale("az");
            }
            else if (v.getId() == R.id.udil16) {
                selectedLanguage = 16;
                locale = new Locale("sq");
            }
            else if (v.getId() == R.id.udil17) {
                selectedLanguage = 17;
                locale = new Locale("pt");
            }
            else if (v.getId() == R.id.udil18) {
                selectedLanguage = 18;
                locale = new Locale("sw");
            }
            // Sets both the JVM default and this context's resource configuration, so strings
            // looked up afterwards through this context come from the chosen language's resources.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            // Stores the number, not the locale code; DiyanetSecActivity reads "local" and treats
            // 1 (the "tr" choice) specially when upper-casing search text.
            edit.putInt("local", selectedLanguage);
            edit.putBoolean("isautoclosepopup", false);
            edit.apply();

            Intent i = new Intent(this, WizardGPSActivity.class);
            // Uses a separate editor and apply, so this flag is written independently of the batch
            // committed just above.
            settings.edit().putBoolean("isceviri", false).apply();
            startActivity(i);
            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }

    }

}

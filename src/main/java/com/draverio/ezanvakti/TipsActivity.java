/*
 * Shows a tips screen whose button closes it, first storing "tipsgosterme" as true in "AYARLAR"
 * when the checkbox is ticked.
 */
package com.draverio.ezanvakti;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class TipsActivity extends Activity {
    CheckBox cb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epubtips);

        cb = (CheckBox) findViewById(R.id.checkBox1);
        Button btn = (Button) findViewById(R.id.button1);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a ticked box writes the flag; an unticked box leaves any earlier stored
                // value as it was. commit writes synchronously, so the flag is saved before finish
                // runs.
                if (cb.isChecked()) {
                    SharedPreferences prefsa = getSharedPreferences("AYARLAR",
                            MODE_PRIVATE);
                    SharedPreferences.Editor prefEditor = prefsa.edit();
                    prefEditor.putBoolean("tipsgosterme", true);
                    prefEditor.commit();
                }
                finish();
            }
        });
    }
}

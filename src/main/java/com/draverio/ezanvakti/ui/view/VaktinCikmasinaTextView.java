/*
 * Stacks a small title over a large clock line in a vertical layout. The owner pushes hour, minute
 * and second values through setTime and can swap the title with setKerahat. Tapping the title
 * shows the installed version name in a toast.
 */
package com.draverio.ezanvakti.ui.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.R;

import fonts.FontLoader;

public class VaktinCikmasinaTextView extends LinearLayout {
    public int textColor = Color.WHITE;


    public TextView titleView;

    public TextView timeView;


    public  VaktinCikmasinaTextView(Context context) {
        super(context);
        buildViews();
    }

    public final void buildViews(){
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // This replaces the Color.WHITE default before either child is styled, so both texts use
        // nightmode_color.
        textColor =  getContext().getResources().getColor(R.color.nightmode_color);


        titleView = new TextView(getContext());
        try {
            titleView.setTypeface(FontLoader.loadTypeface(R.font.greeting_font_01,getContext()));
        } catch (Exception ex) {
        }
        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        double x = getContext().getResources().getDisplayMetrics().density;
        // The cast binds to the density alone, so at 2.75 the bottom margin is 2 * 15 = 30 px.
        lp.setMargins(0, 0, 0, (int) x * 15);
        titleView.setLayoutParams(lp);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(textColor);
        titleView.setText(getContext().getString(R.string.notify_vakit_cikmadan_bar));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        // clickListener is already set here, because field initializers run right after super()
        // and before the constructor body calls buildViews.
        titleView.setOnClickListener(clickListener);
        addView(titleView);

        timeView = new TextView(getContext());
        timeView.setTextColor(textColor);

        try {
            timeView.setTypeface(FontLoader.loadTypeface(R.font.greeting_font_01,getContext()));
        } catch (Exception ex) {
        }
        timeView.setGravity(Gravity.CENTER);
        LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        // The digit size scales with the screen's smallest width, capped at 80: 360 dp gives 72,
        // while 480 dp gives 96, which is capped to 80.
        int bestknwn=Math.min(getResources().getConfiguration().smallestScreenWidthDp/5,80);

        // The negative margins pull neighbouring space over the tall text's line box. With density
        // 3 and size 72, the top margin is -3*72/8 = -27 px and the bottom is -216/10 = -21 px
        // after integer truncation.
        lp1.setMargins(0,-(int) getContext().getResources().getDisplayMetrics().density * bestknwn / 8,0,-(int) getContext().getResources().getDisplayMetrics().density * bestknwn / 10);
        timeView.setLayoutParams(lp1);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,bestknwn);
        addView(timeView);
    }

    public final View.OnClickListener clickListener = (this::showVersion);

    public final void showVersion(View view) {
        String pName;
        try {
            // Flags 0 asks only for the base package info; if the lookup fails, the toast shows
            // the fixed fallback text instead.
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            pName = " Version: " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pName = "Bilgi Yok";
        }

        Toast.makeText(getContext(), pName, Toast.LENGTH_LONG).show();

    }

    /**
     * Each part is zero-padded to at least two digits but is not range-checked, so (5, 3, 9) shows
     * 05:03:09 and an hour of 125 shows as 125.
     */
    public void setTime(int hour, int minute, int second) {
        StringBuilder sb;
        sb = new StringBuilder("");

        sb.append(String.format("%02d", hour));
        sb.append(":");
        sb.append(String.format("%02d", minute));
        sb.append(":");
        sb.append(String.format("%02d", second));

        timeView.setText(sb);
    }

    /**
     * Only the title changes; the time keeps the last value from setTime.
     */
    public void setKerahat() {


        titleView.setText(getContext().getString(R.string.kerahat_vakti));

    }
}

/*
 * Shows a card list of permissions the app still needs, with an animation, a title and a back
 * control that finishes the activity. Each onResume rebuilds the list, and items are only gathered
 * when the launching intent carries the "first" extra. A candidate is made for each unmet
 * condition and tagged with a numeric code in dayNumber, and only codes 1 and 3 reach the list.
 * Tapping a code 1 item requests the exact alarm permission through PermissionManager; tapping a
 * code 3 item asks for battery optimisation exemption.
 */
package com.draverio.ezanvakti.activity;

import app.landebex.CardAdapter;
import app.landebex.LandebexSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.util.ArrayList;

import fonts.FontLoader;

import app.autostart.PermissionManager;

import app.landebex.AppHelper;

public class PermissionsActivity extends BasePlusActivity {
    public ListView permissionList;

    /**
     * Replaced on every onResume and handed to the adapter, so a clicked position indexes the list
     * on screen.
     */
    public ArrayList<LandebexSettings> permissions;

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_permissions);

        LinearLayout wgrave = findViewById(R.id.linearWGrave);

        LottieAnimationView ani = new LottieAnimationView(this);

        // 200 dp converted to pixels: at density 2.0 the view is 400 by 400 px.
        int sp = (int) (displayMetrics.density * 200);
        ani.setLayoutParams(new LinearLayoutCompat.LayoutParams(sp, sp));
        ani.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
        ani.setAnimation("animations/permission_needed.json");
        ani.playAnimation();


        // Index 0 places the animation before the container's other children.
        wgrave.addView(ani, 0);

        permissionList = findViewById(R.id.permissionList);

        TextView app_title = findViewById(R.id.app_title);
        app_title.setText(getString(R.string.permissions_title));
        app_title.setVisibility(View.VISIBLE);

        TextView pagerBack = findViewById(R.id.textialert);
        pagerBack.setText(getString(R.string.back));

        findViewById(R.id.dissuresec).setVisibility(View.VISIBLE);
        findViewById(R.id.dissuresec).setOnClickListener(this::onCloseClick);
    }

    /**
     * Only codes 1 and 3 act; any other code does nothing.
     */
    private void onPermissionItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (permissions.get(position).dayNumber == 1) {
            //exactAlarm
            // creates the shared instance before the request
            PermissionManager.instance.getValue();
            PermissionManager.requestPermission(this, true, true);

        } else if (permissions.get(position).dayNumber == 3) {

            AppHelper.requestBatteryExemption(this);

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        new AppHelper(this);

        // Rebuilt each time, so after the user returns from a system settings screen, items whose
        // condition now holds disappear.
        permissions = new ArrayList<>();
        // Without the "first" extra the list stays empty.
        if (getIntent().hasExtra("first")) {
            ArrayList<LandebexSettings> tmp = new ArrayList<>();
            SharedPreferences _pref = ((EzanVaktiApplication) getApplicationContext()).preferences;
            if (PermissionManager.instance.getValue().isPermissionRequired(this)) {
                LandebexSettings hz = new LandebexSettings();
                hz.dayNumber = 1;
                hz.kind = R.drawable.ic_alarm_add_black_24dp;
                hz.label = getString(R.string.exact_alarm_permission);
                tmp.add(hz);
            }

            PowerManager pwrMgr = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

            // The battery item is added when PowerManager is available and the app is not yet exempt.
            if (pwrMgr != null && !pwrMgr.isIgnoringBatteryOptimizations(this.getPackageName())) {
                LandebexSettings ims_min = new LandebexSettings();
                ims_min.dayNumber = 3;
                pwrMgr.isIgnoringBatteryOptimizations(this.getPackageName());
                ims_min.kind = R.drawable.ic_thumb_up_black_24dp;
                ims_min.label = getString(R.string.c_fast_forward);
                tmp.add(ims_min);
            }

            // The overlay item is only considered above Android P, when overlays are not allowed
            // and "notifonly" is false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(this)) {

                if (!_pref.getBoolean("notifonly", false)) {  //check notifonly
                    LandebexSettings mam = new LandebexSettings();
                    mam.dayNumber = 4;
                    Settings.canDrawOverlays(this);
                    mam.label = getString(R.string.c_draw_over_other_apps);
                    tmp.add(mam);

                }
            }
            if (AppHelper.isNotificationPolicyDenied(this)) {
                LandebexSettings dnd = new LandebexSettings();
                dnd.dayNumber = 5;
                AppHelper.isNotificationPolicyDenied(this);
                dnd.label = getString(R.string.dnd1);
                tmp.add(dnd);
            }

            try { //MIUI check

                // SystemProperties is reached by reflection; the receiver is ignored because get
                // is static. A missing class or method is caught below, and an empty or absent
                // value adds no item.
                if (!TextUtils.isEmpty((String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(this, "ro.miui.ui.version.code"))) {

                    LandebexSettings miui = new LandebexSettings();
                    miui.dayNumber = 6;
                    miui.label = getString(R.string.miui_instruction);
                    tmp.add(miui);
                }
            } catch (Exception ignored) {
            }

            // Keeps the exact alarm (1) and battery (3) items in the order they were added.
            for (LandebexSettings each : tmp){
                if(each.dayNumber == 1 || each.dayNumber == 3)
                    permissions.add(each);
            }

        }


        permissionList.setDivider(null);
        // A 10 dp gap between cards: at density 3.0 it is 30 px.
        permissionList.setDividerHeight((int) (10 * displayMetrics.density));

        CardAdapter adapter = new CardAdapter(this, 0, permissions);
        adapter.context = this;
        adapter.items = permissions;

        // If the font fails to load, the adapter's typeface stays unset.
        try {
            adapter.typeface = FontLoader.loadFont( R.font.quicksand_light,this);
        } catch (Exception err) {
        }
        adapter.scale = adapter.context.getResources().getDisplayMetrics().density;
        permissionList.setAdapter(adapter);
        permissionList.setOnItemClickListener(this::onPermissionItemClick);
    }
}

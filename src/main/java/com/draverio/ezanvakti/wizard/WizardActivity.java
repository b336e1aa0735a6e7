/*
 * Hosts the setup wizard's steps in one frame. showFragment swaps the steps and records
 * currentFragment, which back handling, permission results and onResume all read. onCreate starts
 * at LocationFragment when the "aktifsehir" extra is present, and at PermissionFragment otherwise.
 * A location grant on request 41 tells a showing LocationFragment to request location; any other
 * outcome shows a toast and moves to CitySearchFragment.
 */
package com.draverio.ezanvakti.wizard;

import app.landebex.PrayerBaseFragment;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import app.citysearch.CitySearchFragment;
import app.citysearch.PermissionFragment;
import app.citysearch.LocationFragment;

public class WizardActivity extends BasePlusActivity{
    public FragmentManager fragmentManager;
    public PrayerBaseFragment currentFragment;
    public int activeCity=0;
    public boolean isEditMode;
    /** The language ("local") accepted on the welcome step. */
    public int localId;

    public void showFragment(PrayerBaseFragment fragment){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        fragmentTransaction.replace(R.id.frame_wizard,fragment,fragment.getTag());
        // Each step is added to the back stack under its class name, so onBackPressed can pop back
        // to the previous step.
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        currentFragment = fragment;
        try{
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // If the current fragment's isSupportedFeature returns true, the back press ends here and
        // nothing else happens.
        if (currentFragment!=null && currentFragment.isSupportedFeature()){
            return;
        }
        // From city search, or with one step or fewer on the stack, the wizard closes instead of
        // popping to an empty frame.
        if (currentFragment instanceof CitySearchFragment || fragmentManager.getBackStackEntryCount()<=1){
            finish();
        }
        else{
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null ignores saved state, so fragments are not restored and the wizard always
        // begins at its first step.
        super.onCreate(null);
        if (useLandscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        fragmentManager = getSupportFragmentManager();
        isEditMode=getIntent().hasExtra("isedit");
        try{
            // Defaults to 1 when the extra is absent.
            activeCity=getIntent().getIntExtra("aktifsehir",1);
        }
        catch (Exception ignored){
        }

        setContentView(R.layout.activity_wizard);
        // Only the presence of the extra picks the first step, not its value.
        if (getIntent().hasExtra("aktifsehir")){
            showFragment(new LocationFragment());
        }
        else{
            showFragment(new PermissionFragment());
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        isRequestingPermission=false;
        // Only code 41 is checked. The first fine or coarse location permission that is granted
        // ends handling here.
        if (requestCode==41) {
            for (int i=0;i<permissions.length;i++){
                if (permissions[i].equalsIgnoreCase("android.permission.ACCESS_FINE_LOCATION") || permissions[i].equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (currentFragment != null && currentFragment instanceof LocationFragment) {
                            ((LocationFragment) currentFragment).requestLocation();
                        }
                        return;
                    }
                }
            }
        }
        try{
            Toast.makeText(this,"Security Exception Please Permit App to Access Location Services",Toast.LENGTH_LONG).show();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Reached on a denial, on any other request code, or when no location permission appears
        // in the results.
        showFragment(new CitySearchFragment());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A showing PermissionFragment has its onResume called again by the activity, on top of
        // its own lifecycle call.
        if(currentFragment!=null && currentFragment instanceof PermissionFragment){
            currentFragment.onResume();
        }
    }
}

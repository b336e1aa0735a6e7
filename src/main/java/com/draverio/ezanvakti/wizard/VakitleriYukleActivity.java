/*
 * Saves the chosen city's data on a background thread and then moves the wizard on. onCreate
 * starts a spinner, copies the incoming extras into fields and runs a thread. The thread calls
 * VakitleriInstaller.install and writes the city fields into the SEHIRLER preferences under keys
 * that start with sehir and the slot number. It then posts message 1 to resultHandler, which shows
 * success or failure. Half a second later, message 2 opens UyariAyarlariActivity for a new setup
 * or the holder screen when editing. The success field carries the install result from the thread
 * to the handler.
 */
package com.draverio.ezanvakti.wizard;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.HolderActivityTv;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.ui.ProgressWheel;

import unnamed.VakitleriInstaller;

public class VakitleriYukleActivity extends Activity

{
    ProgressWheel progressWheel;
    ImageView imageView;
    /**
     * Set by message 2; once true, resultHandler ignores every later message.
     */
    boolean loaded;
    private String countryName="";
    private String cityName="";
    private int cityId;
    double latitude;
    double longitude;
    String countryCode;
    boolean isEdit;
    /**
     * Slot the city is written to. It stays 0 when the intent has no ulke extra, since the default
     * 1 only applies inside that branch.
     */
    private int activeCityId;
    private boolean success;
    /**
     * Runs on the main thread, so views can be changed here: message 1 reports the result and
     * message 2 navigates.
     */
    private Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)

        {
           if(!loaded){
               if(msg.what==1){
                   TextView text=(TextView) findViewById(R.id.aeksi);
                   progressWheel.stopSpinning();
                   // Message 2 is queued before the text is set, so the result stays on screen for
                   // about 500 ms before leaving.
                   resultHandler.sendEmptyMessageDelayed(2,500);
                   if(success){
                       text.setText(getString(R.string.vakitleirkayitbasarili));
                       imageView.setVisibility(View.VISIBLE);
                       imageView.invalidate();

                   }else{
                       // On failure, message 2 still arrives but matches neither branch, so the
                       // screen stays with the error text.
                       text.setText(getString(R.string.hata));
                       Toast.makeText(VakitleriYukleActivity.this,R.string.vakitlerikayitbasarisiz,Toast.LENGTH_SHORT).show();
                   }

               }else if(msg.what==2){

                   // kurmagunu is reset to 0 on every message 2, whether or not the install
                   // succeeded.
                   VakitleriYukleActivity.this.getSharedPreferences("AYARLAR",MODE_PRIVATE).edit().putLong("kurmagunu",0).apply();
                   loaded=true;
                   // New setups continue to UyariAyarlariActivity; edits go back to the holder
                   // screen chosen by UI mode.
                   if(success && !isEdit)
                   {
                       Intent play = new Intent(VakitleriYukleActivity.this, UyariAyarlariActivity.class);
                       startActivity(play);
                       finish();
                       try{
                           VakitleriYukleActivity.this.onPause();
                           VakitleriYukleActivity.this.onStop();
                           VakitleriYukleActivity.this.onDestroy();

                       }catch(Exception e){

                       }

                   }else if(success && isEdit){
                       Intent play;
                       UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
                       if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                           play=new Intent(getApplicationContext(),HolderActivityTv.class);
                       else play = new Intent(getApplicationContext(), HolderActivity.class);
                       play.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

                       startActivity(play);
                       finish();
                       try{
                           VakitleriYukleActivity.this.onPause();
                           VakitleriYukleActivity.this.onStop();
                           VakitleriYukleActivity.this.onDestroy();

                       }catch(Exception e){

                       }

                   }

               }
           }

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        loaded=false;
        setContentView(R.layout.wvakityukle);
        imageView=(ImageView) findViewById(R.id.imageView1);
        progressWheel=(ProgressWheel) findViewById(R.id.progressBar1);
        progressWheel.startSpinning();
        Intent intent=getIntent();
        // Without an ulke extra, every city field keeps its default: empty names, id 0 and
        // coordinates 0.
        if(intent.hasExtra("ulke")){
            isEdit=intent.getBooleanExtra("isedit",false);
            countryName=intent.getStringExtra("ulke");
            cityName=intent.getStringExtra("sehir");
            cityId=intent.getIntExtra("sehirid",0);
            countryCode=intent.getStringExtra("countryCode");
            latitude=intent.getDoubleExtra("lat",0);
            longitude=intent.getDoubleExtra("lon",0);
            activeCityId = intent.getIntExtra("aktifsehir", 1);
        }
        new Thread(){

            @Override
            public void run()

            {
                // The install runs off the main thread; only preferences and the handler are used
                // here, never views.
                VakitleriInstaller installer= new VakitleriInstaller(VakitleriYukleActivity.this);

                SharedPreferences prefs = getSharedPreferences("AYARLAR", MODE_PRIVATE);

                success = installer.install(cityId,activeCityId);
                // localizedinit is set to true even when install returns false.
                prefs.edit().putBoolean("localizedinit", true).apply();
                SharedPreferences preferences=getSharedPreferences("SEHIRLER",MODE_PRIVATE);
                SharedPreferences.Editor edit=preferences.edit();
                // Keys embed the slot number: for example, activeCityId 2 gives sehir2ulkeadi,
                // sehir2lat and so on. Coordinates are narrowed to float.
                edit.putString("sehir"+activeCityId+"ulkeadi",countryName);
                edit.putString("sehir"+activeCityId+"sehiradi",cityName);
                edit.putFloat("sehir"+activeCityId+"lat",(float)latitude);
                edit.putFloat("sehir"+activeCityId+"lon",(float) longitude);
                edit.putInt("sehir"+activeCityId+"sehirid",cityId);
                edit.putString("sehir"+activeCityId+"countrycode", countryCode);
                edit.apply();
                // Posting message 1 hands control back to the main thread after the preference
                // edits are applied.
                resultHandler.sendEmptyMessage(1);
            }
        }.start();

    }


}

/*
 * Lets the user search for a place by name through Places autocomplete and turns the picked
 * suggestion into a city hand-off to SehirOnayActivity. A pick in the dropdown starts a
 * getPlaceById lookup. placeResultCallback keeps the first result in the shared place field and
 * sends message 0 to resultHandler. The handler reverse-geocodes the coordinates through
 * AddressHelper and starts SehirOnayActivity with the country, the coordinates and the incoming
 * aktifsehir and isedit values. The apiClient built in onCreate is shared by the adapter and every
 * lookup. Back returns to WizardGPSActivity unless the screen was opened in edit mode.
 */
package com.draverio.ezanvakti.wizard;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.draverio.ezanvakti.R;

import unnamed.AddressHelper;
import unnamed.PlaceAutocompleteAdapter;

public class GPSSehirBulActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener

{
    /**
     * Slot number read from the aktifsehir extra (default 1) and forwarded unchanged to the next
     * screen.
     */
    int activeCity;
    /**
     * Copied from the isedit extra; it decides where Back goes and is also sent forward as isedit.
     */
    boolean editMode=false;
     protected GoogleApiClient apiClient;
    private AutoCompleteTextView searchView;

    // Adapter that handles Autocomplete requests from the Places Geo Data API.
    private PlaceAutocompleteAdapter placesAdapter;

    private TextView placeDetailsView;

    private TextView attributionView;
    /**
     * Frozen copy of the last resolved place, written by placeResultCallback before message 0 is
     * sent and read by resultHandler afterwards.
     */
    Place place;
    /**
     * Runs when the user taps a suggestion: position i indexes the adapter's current predictions,
     * and only the place id is passed on for a details lookup.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)

        {
            AutocompletePrediction item = placesAdapter.getPrediction(i);
            final String placeId = item.getPlaceId();
            final CharSequence primaryText = item.getPrimaryText(null);
            Log.e("onItemClicked",""+placesAdapter.getPrediction(i).toString());
            // The lookup is asynchronous, so its result arrives in placeResultCallback rather than
            // here.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(apiClient, placeId);

            // Set a callback for PlaceBuffer results (getPlaceById)
            placeResult.setResultCallback(placeResultCallback);
        }
    };


    private ResultCallback<PlaceBuffer> placeResultCallback = new ResultCallback <PlaceBuffer>() {
        public void handlePlaceBuffer(PlaceBuffer places)

        {
            // On a failed lookup the buffer is released and nothing else happens, so the user
            // stays on the search screen and can pick again.
            if (!places.getStatus().isSuccess()) {
                places.release();
                return;
            }
           Log.e("ResultCallBack",""+places.get(0).toString());
            // freeze() makes a copy that outlives the buffer, which is needed because the buffer
            // is released below while the handler still reads place later.
            place = places.get(0).freeze();

            // Attributions arrive as HTML and are rendered with Html.fromHtml; the view is hidden
            // when there are none.
            CharSequence attributions = places.getAttributions();

            if(attributions==null) {
                attributionView.setVisibility(View.GONE);
            }else{
                attributionView.setVisibility(View.VISIBLE);

                attributionView.setText(Html.fromHtml(attributions.toString()));
            }

            places.release();
            // Message 0 is the only value resultHandler acts on.
            resultHandler.sendEmptyMessage(0);
        }

        @Override
        public void onResult(PlaceBuffer result)

        {
            handlePlaceBuffer(result);
        }
    };


    /**
     * Created during field initialisation on the activity's thread, so handleMessage runs on the
     * main thread and may start activities.
     */
    private Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)

        {
            if(msg.what==0){

                Log.e("handler",""+place.toString());
                // Coordinates are narrowed to float for the reverse geocode, while the extras
                // below carry the full double values.
                Address address = new AddressHelper().getAddress(getApplicationContext(),(float)place.getLatLng().latitude,(float) place.getLatLng().longitude);
                // If no address is found, nothing is sent and the activity stays open, so the user
                // has to pick another suggestion.
                if(address!=null){
                    // The extra keys below are what SehirOnayActivity receives. finish() removes
                    // this screen, so Back from there does not land here.
                    Intent intent = new Intent(GPSSehirBulActivity.this,SehirOnayActivity.class);
                    intent.putExtra("countryCode",address.getCountryCode());
                    intent.putExtra("lat",place.getLatLng().latitude);
                    intent.putExtra("lon",place.getLatLng().longitude);
                    intent.putExtra("sender",3);
                    intent.putExtra("sehir",place.getName());
                    intent.putExtra("ulke",address.getCountryName());
                    intent.putExtra("aktifsehir",activeCity);
                    intent.putExtra("isedit",editMode);
                    startActivity(intent);
                    finish();
                }


            }
        }
    };



    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only reports the error code in a short toast; no retry is attempted.
        Toast.makeText(this, "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // routes failures to onConnectionFailed. The client must exist before the adapter below is
        // built with it.
        apiClient = new GoogleApiClient.Builder(this).enableAutoManage(this,0,this).addApi(Places.GEO_DATA_API).build();
        setContentView(R.layout.wsehirbuluniversal);

        // Both extras are read before any listener can fire, because the handler and the Back key
        // depend on them.
        activeCity=getIntent().getIntExtra("aktifsehir",1);
        editMode=getIntent().getBooleanExtra("isedit",false);
        searchView =(AutoCompleteTextView) findViewById(R.id.autocomplete_places);
        searchView.setOnItemClickListener(itemClickListener);
        searchView.setFocusable(true);
        // The search IME action only hides the keyboard and keeps focus in the field; it does not
        // choose a suggestion.
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchView.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
        searchView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)

            {

                AutocompletePrediction item = placesAdapter.getPrediction(i);
                final String placeId = item.getPlaceId();
                final CharSequence primaryText = item.getPrimaryText(null);

                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(apiClient, placeId);

                // Set a callback for PlaceBuffer results (getPlaceById)
                placeResult.setResultCallback(placeResultCallback);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)

            {

            }
        });


        placeDetailsView= (TextView) findViewById(R.id.place_details);
         attributionView= (TextView) findViewById(R.id.place_attribution);
        // The filter restricts which place types the adapter's predictions include; the adapter
        // also gets the same apiClient used for lookups.
        AutocompleteFilter filter = new AutocompleteFilter.Builder().setTypeFilter(4).build();

        placesAdapter = new PlaceAutocompleteAdapter(this,apiClient,null,filter);
        searchView.setAdapter(placesAdapter);

        // Keyboard or D-pad selection follows the same lookup path as a tap, so both end in
        // placeResultCallback.
        searchView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)

            {
               Log.e("onItemSelected",""+placesAdapter.getPrediction(i).toString());
                AutocompletePrediction item = placesAdapter.getPrediction(i);
                final String placeId = item.getPlaceId();
                final CharSequence primaryText = item.getPrimaryText(null);

                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(apiClient, placeId);

                // Set a callback for PlaceBuffer results (getPlaceById)
                placeResult.setResultCallback(placeResultCallback);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)

            {

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed by returning true, so the default finish is replaced by the routing
        // below; other keys fall through to the superclass.
        boolean result=true;

        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(editMode){
                finish();
            }else{
                // Outside edit mode, Back opens WizardGPSActivity with sender 2 and closes this
                // screen.
                Intent play = new Intent(this, WizardGPSActivity.class);
                assert play != null;
                play.putExtra("sender",2);
                startActivity(play);
                finish();
            }
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume()


    {

        super.onResume();

    }
}

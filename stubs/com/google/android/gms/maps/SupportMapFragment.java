// Stand-in for the Maps SDK's SupportMapFragment (play-services-maps), whose map comes from the Google Play services
// process. Its view is the stand-in GoogleMap when the device has Play services, else the served library's notice that
// the app won't run without them (and, as there, the map callbacks never come).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap.Host host = new GoogleMap.Host();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return host.createView(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        host.getMapAsync(callback);
    }
}

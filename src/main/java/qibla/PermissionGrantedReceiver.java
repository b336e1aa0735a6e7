package qibla;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

// Konum izni verildiğinde sinyal alan BroadcastReceiver
public final class PermissionGrantedReceiver extends BroadcastReceiver {
    // Ana fragment referansı
    public final QiblaFragment fragment;

    // Yapıcı metot
    public PermissionGrantedReceiver(QiblaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only an exact match of this action starts location updates. A null or different action is
     * ignored. This completes the flow in which the permission request returned without starting
     * updates.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // İzin verildiği sinyalini alırsak
        if (Objects.equals(intent.getAction(), "com.draverio.ezanvakti.permission_granted")) {
            this.fragment.requestLocationUpdates(); // Konum güncellemelerini başlat
        }
    }
}

package qibla;

import android.location.Location;

import app.location.LocationCallback;
import location.LocationHelper;

// GPS doğruluğunu kontrol eden ve istenilen doğruluk sağlandığında konum dinlemeyi durduran sınıf
public final class AccuracyLocationListener implements LocationCallback {
    // Ana fragment referansı
    public final QiblaFragment fragment;
    // Konum yardımcısı sınıfı
    public final LocationHelper callback;

    // Yapıcı metot
    public AccuracyLocationListener(QiblaFragment fragment, LocationHelper callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * Every non-null fix is applied first, even an inaccurate one. Listening stops only once a fix
     * reports accuracy under 30 m. Fixes without an accuracy value never stop it.
     */
    @Override
    public final void onLocationChanged(Location gpsLocation) {
        // Eğer yeni bir konum bilgisi varsa
        if (gpsLocation != null) {
            fragment.updateLocation(gpsLocation); // Ana fragment'taki konumu güncelle

            // Eğer konum doğruluğu varsa ve doğruluk 30 metreden küçükse
            if (gpsLocation.hasAccuracy() && gpsLocation.getAccuracy() < 30.0f) {
                this.callback.stopListening(); // Konum dinlemeyi durdur
            }
            return;
        }
    }
}

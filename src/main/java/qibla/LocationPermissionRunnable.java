package qibla;

import compat.PermissionRequester;
import app.sdkutil.PermissionChecker;

// Konum izni kontrolünü gerçekleştiren ve gerekli durumlarda izin isteyen sınıf
public final class LocationPermissionRunnable implements Runnable {
    // Ana fragment referansı
    public final QiblaFragment fragment;

    // Yapıcı metot
    public LocationPermissionRunnable(QiblaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any result other than granted (0) requests the permission with request code 2 and returns
     * without starting updates. PermissionGrantedReceiver starts them later. If the check or
     * request throws, updates are started anyway.
     */
    @Override
    public final void run() {
        try {
            // Konum izninin verilip verilmediğini kontrol et
            if (PermissionChecker.check(this.fragment.getHostActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                // İzin verilmemişse, kullanıcıdan konum izni iste
                PermissionRequester.request(fragment.getHostActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
                return;
            }

            // İzin verilmişse, konum güncellemelerini başlat
            fragment.requestLocationUpdates();
        } catch (Exception e2) {
            fragment.requestLocationUpdates(); // Hata durumunda yine de konum güncellemelerini başlatmayı dene
        }
    }
}

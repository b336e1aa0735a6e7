package qibla;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.HaritaActivity;

// Kaaba simgesine tıklandığında haritayı açan sınıf
public final class KaabaMapClickListener implements View.OnClickListener {
    // Ana fragment referansı
    public final QiblaFragment fragment;

    // Yapıcı metot
    public KaabaMapClickListener(QiblaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the map screen with the "kabe" extra set to true. The host activity is used both as
     * the intent context and as the launcher.
     */
    @Override
    public final void onClick(View v) {
        // HaritaActivity'yi başlatan niyeti oluştur
        Intent intent = new Intent(fragment.getHostActivity(), HaritaActivity.class).putExtra("kabe", true);
        // HaritaActivity'yi başlat
        fragment.getHostActivity().startActivity(intent);
    }
}

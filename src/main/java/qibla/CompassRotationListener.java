package qibla;

import android.animation.ValueAnimator;
import android.view.View;

import java.text.DecimalFormat;
import java.text.NumberFormat;

// Pusula ibresinin dönüşünü ve derece bilgisini güncelleyen sınıf
public final class CompassRotationListener implements ValueAnimator.AnimatorUpdateListener {
    // Ana fragment referansı
    public final QiblaFragment fragment;

    // Yapıcı metot
    public CompassRotationListener(QiblaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Targets from CompassHandler can lie up to 360° outside [0, 360). Adding 360 before the
     * modulo folds them back, so -10 becomes 350 and 370 becomes 10.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Eğer fragment duraklatılmamışsa
        if (!this.fragment.paused) {
            // Açı değerini 0-360 derece arasında normalleştir
            float angle = (((Float) animation.getAnimatedValue()).floatValue() + 360.0f) % 360.0f;
            this.fragment.bearingOffset = angle; // Fragment'taki açı değerini güncelle

            // Views and text use the mirrored angle: an angle of 90 shows "270°".
            float angleMirrored = 360.0f - angle; // Açının tersini hesapla
            this.fragment.infoLayout.setRotation(angle); // Bilgi düzeninin dönüşünü ayarla
            // Eğer yıl görünümü varsa
            View yearView = fragment.yearView;
            // Without yearView, only bearingOffset and infoLayout are updated.
            if (yearView != null) {
                // Görünümleri ters açıyla döndür
                yearView.setRotation(angleMirrored);
                fragment.monthView.setRotation(angleMirrored);
                fragment.dayView.setRotation(angleMirrored);
                fragment.hourView.setRotation(angleMirrored);
                fragment.compassNeedleView.setRotation(angleMirrored); // Pusula ibresini döndür

                // Dereceyi metin olarak göster
                NumberFormat numberFormat = new DecimalFormat("##0°");
                fragment.locationView.setText(numberFormat.format(Math.round(angleMirrored) % 360));
            }
        }
    }
}

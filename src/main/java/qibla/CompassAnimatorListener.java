package qibla;

import android.animation.Animator;

// Pusula ibresinin animasyonunu dinleyen ve animasyon bitişinde aksiyon alan sınıf
public final class CompassAnimatorListener implements android.animation.Animator.AnimatorListener {
    // Ana fragment referansı
    public final QiblaFragment fragment;

    // Yapıcı metot
    public CompassAnimatorListener(QiblaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled needle animation still
     * posts code 0 and keeps the loop running. While paused nothing is posted, and the loop stays
     * stopped until code 0 is sent again.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Eğer fragment duraklatılmamışsa
        if (!this.fragment.paused) {
            // 0 numaralı mesajı gönder (pusula ibresini yeniden döndürmek için)
            this.fragment.uiHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}

package qibla;

import android.graphics.RectF;
import android.location.Location;

import app.kenburns.KenBurnsEffect;
import app.kenburns.KenBurnsFactory;
import app.location.LocationCallback;

// Ken Burns geçişlerini üreten ve gelen konumu fragment'a ileten sınıf
public final class ViewportController implements LocationCallback, KenBurnsFactory {
    // Ana fragment referansı
    public final QiblaFragment fragment;

    // Yapıcı metot
    public ViewportController(QiblaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts the new pan from the previous effect's end rect so motion continues smoothly. It
     * starts from a freshly fitted rect when there is no previous effect, when kabeRect differs
     * from the stored frameBounds, or when the aspect ratio moved by more than 0.01.
     */
    @Override
    public KenBurnsEffect generate(RectF kabeRect, RectF viewportRect) {
        RectF bounds = fragment.frameBounds;
        KenBurnsEffect kenBurns = fragment.kenBurnsEffect;
        boolean reset;
        RectF endRect;
        boolean changed;

        // Eğer önceki bir efekt yoksa, başlangıç durumunu ayarla
        if (kenBurns == null) {
            endRect = null;
            reset = true;
            changed = true;
        } else {
            endRect = kenBurns.endRect; // Mevcut bitiş dikdörtgeni
            reset = !kabeRect.equals(bounds); // Dikdörtgen değiştiyse sıfırla

            // Önceki ve yeni en-boy oranlarını üç basamağa yuvarlayarak hesapla
            float oldRatio = Math.round(endRect.width() / endRect.height() * (float) Math.pow(10, 3)) / (float) Math.pow(10, 3);
            // Ratios are rounded to three decimals: 1.7777 becomes 1.778. Comparing 1.778 with
            // 1.770 gives 0.008, so the old end rect is kept.
            float newRatio = Math.round(viewportRect.width() / viewportRect.height() * (float) Math.pow(10, 3)) / (float) Math.pow(10, 3);
            // Oranlar arasındaki fark 0.01'den fazlaysa (ya da karşılaştırılamıyorsa) da sıfırla
            changed = !(Math.abs(oldRatio - newRatio) <= 0.01f);
        }

        // Başlangıç dikdörtgenini belirle
        RectF startRect = endRect == null || reset || changed ? QiblaFragment.fitRotatedRect(fragment, kabeRect, viewportRect, true) : endRect;
        // Yeni efekti oluştur
        KenBurnsEffect newKenBurns = new KenBurnsEffect(startRect, QiblaFragment.fitRotatedRect(fragment, kabeRect, viewportRect, false), 50L, fragment.interpolator);
        fragment.kenBurnsEffect = newKenBurns; // Yeni efekti kaydet
        // A copy is stored, so later changes to the caller's rect do not alter the next
        // comparison.
        fragment.frameBounds = new RectF(kabeRect); // Yeni dikdörtgeni kaydet

        return newKenBurns;
    }

    /**
     * Null fixes are ignored.
     */
    @Override
    public void onLocationChanged(Location gpsLocation) {
        // Eğer yeni bir konum bilgisi varsa, konumu güncelle
        if (gpsLocation != null) {
            fragment.updateLocation(gpsLocation);
            return;
        }
    }
}

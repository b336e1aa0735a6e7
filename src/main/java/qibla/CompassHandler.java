package qibla;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;

import java.util.Calendar;

/**
 * Drives the compass screen by message code. Code 0 animates the needle and keeps itself looping.
 * Code 2 checks the sensors, code 3 reveals content and code 4 blinks the signal view. Code 1 is
 * only cleared.
 */
public final class CompassHandler extends Handler {
    public final QiblaFragment fragment;

    public CompassHandler(QiblaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // While paused, pending codes 0–3, including this message's own code, are dropped, so
        // every loop stops until something posts again. Code 4 is not removed.
        if (fragment.paused) {
            fragment.uiHandler.removeMessages(2);
            fragment.uiHandler.removeMessages(1);
            fragment.uiHandler.removeMessages(3);
            fragment.uiHandler.removeMessages(0);
            return;
        }

        if (msg.what == 0) {
            Location location = fragment.location;
            // Declination is computed only while it is exactly 0, so once set it is kept until
            // reset.
            if (location != null && fragment.magneticDeclination == 0.0f) {
                float latitude = (float) location.getLatitude();
                float longitude = (float) location.getLongitude();
                float altitude = (float) location.getAltitude();
                long time = Calendar.getInstance().getTimeInMillis();
                fragment.magneticDeclination = new GeomagneticField(latitude, longitude, altitude, time).getDeclination();
            }

            // Pusula ibresinin yeni dönüş açısını hesapla
            float degrees = 360.0f - (float) (double) fragment.azimuthDegrees;
            fragment.lastBearing = degrees; // Son dönüş açısını kaydet

            try {
                // 0-360 derece geçişini düzeltmek için
                // Örneğin, açı 355 derece iken yeni açı 5 derece ise,
                // animasyonun 360 üzerinden devam etmesini sağlar.
                if (degrees < 90.0f && fragment.bearingOffset > 270.0f) {
                    degrees += 360.0f;
                } else if (degrees > 270.0f && fragment.bearingOffset < 90.0f) {
                    degrees -= 360.0f;
                }

                // Fragment duraklatılmamışsa devam et
                if (!fragment.paused) {
                    float currentBearingOffset = fragment.bearingOffset;
                    // Açı değişikliği çok küçükse (1 dereceden az) güncelleme yapma
                    if (Math.abs(currentBearingOffset - degrees) < 1.0f) {
                        // Sadece 250ms sonra tekrar kontrol et
                        if (!fragment.paused) {
                            fragment.uiHandler.sendEmptyMessageDelayed(0, 250L);
                        }
                    } else {
                        // Mevcut animasyonu temizle ve yeni bir tane başlat
                        if (fragment.revealAnimator != null) {
                            // Listeners are detached from the replaced animator so its updates and
                            // end cannot drive views or post extra code 0 messages.
                            fragment.revealAnimator.removeAllUpdateListeners();
                            fragment.revealAnimator.removeListener(fragment.needleAnimatorListener);
                        }

                        // Yeni pusula ibresi animasyonunu oluştur
                        fragment.revealAnimator = ValueAnimator.ofFloat(fragment.bearingOffset, degrees).setDuration(500L);
                        fragment.revealAnimator.setInterpolator(new LinearInterpolator()); // Doğrusal enterpolasyon
                        // Animasyon bittiğinde needleAnimatorListener, yeni güncelleme mesajını göndersin
                        fragment.revealAnimator.addListener(fragment.needleAnimatorListener);
                        // Animasyon güncelleyicisini ekle (pusula ibresini döndürmek için)
                        fragment.revealAnimator.addUpdateListener(new CompassRotationListener(fragment));
                        fragment.revealAnimator.start(); // Animasyonu başlat

                        // Kabe'ye göre pusula yönünü kontrol et
                        float lastBearing = 360.0f - fragment.lastBearing; // Pusula yönünü düzelt
                        // With a heading of 30 and a qibla of 100, (30 + 360 - 100) % 360 = 290,
                        // which is over 180 and takes the "sag" branch. A heading of 150 gives 50
                        // and takes the else branch. Headings strictly within ±5° count as facing
                        // the qibla.
                        float relativeBearing = (lastBearing + 360.0f - fragment.qiblaBearing) % 360.0f; // Kabe açısına göre göreceli açı

                        // Kabe yönünü belirten mesajları göster/gizle
                        if (relativeBearing < 5.0f || relativeBearing > 355.0f) {
                            // Kabe yönünde olunduğunda
                            fragment.titleView.setText("");
                            // Eğer sağ veya sol animasyonu oynuyorsa durdur, "tamam" animasyonunu başlat
                            if (!fragment.lottieView.getTag().equals("")) {
                                fragment.lottieView.loop(true);
                                fragment.lottieView.setAnimation("animations/kible_okeydir.json");
                                fragment.lottieView.playAnimation();
                                fragment.lottieView.setTag("");
                            }
                        } else if (relativeBearing > 180.0f) {
                            // Kabe sağda kalıyorsa
                            fragment.titleView.setText(fragment.getString(R.string.qibla_turn_right));
                            if (fragment.lottieView.getVisibility() == 4) { // Eğer görünmüyorsa
                                fragment.lottieView.setVisibility(View.VISIBLE); // Görünür yap
                            }
                            // Sağ animasyonu oynat
                            if (!fragment.lottieView.getTag().equals("sag")) {
                                fragment.lottieView.loop(true);
                                fragment.lottieView.setAnimation("animations/right_anim.json");
                                fragment.lottieView.playAnimation();
                                fragment.lottieView.setTag("sag");
                            }
                        } else {
                            // Kabe solda kalıyorsa
                            fragment.titleView.setText(fragment.getString(R.string.qibla_turn_left));
                            if (fragment.lottieView.getVisibility() == 4) { // Eğer görünmüyorsa
                                fragment.lottieView.setVisibility(View.VISIBLE); // Görünür yap
                            }
                            // Sol animasyonu oynat
                            if (!fragment.lottieView.getTag().equals("sol")) {
                                fragment.lottieView.loop(true);
                                fragment.lottieView.setAnimation("animations/left_anim.json");
                                fragment.lottieView.playAnimation();
                                fragment.lottieView.setTag("sol");
                            }
                        }
                    }
                }
            } catch (Exception e) { /* Hata durumunu yok say */ }

            // Arka plan görünümünün görünürlüğünü ayarla (açıya göre)
            if (fragment.pitchDegrees > 60.0f && fragment.pitchDegrees < 300.0f) {
                // Arka planı göster
                if (fragment.backgroundView.getVisibility() != 0) {
                    fragment.backgroundView.setVisibility(View.VISIBLE);
                    View qiblaCompass = fragment.getHostActivity().findViewById(R.id.qibla_compass);
                    qiblaCompass.setVisibility(View.GONE); // Pusulayı gizle
                    // Dairesel bir arka plan kullan
                    fragment.getHostActivity().findViewById(R.id.layout_action).setBackgroundResource(R.drawable.qibla_action_circle);
                }
            } else {
                // Arka planı gizle
                if (fragment.backgroundView.getVisibility() != 8) {
                    fragment.backgroundView.setVisibility(View.GONE);
                    fragment.getHostActivity().findViewById(R.id.qibla_compass).setVisibility(View.VISIBLE); // Pusulayı göster
                    fragment.getHostActivity().findViewById(R.id.layout_action).setBackground(null); // Arka planı kaldır
                }
            }
        }

        // Mesaj kodu 2 ise (pusula sensörü kontrolü)
        if (msg.what == 2) {
            // Eğer yön zaten biliniyorsa çık
            if (fragment.orientationKnown) {
                // Once orientation is known, the check ends without rescheduling.
                return;
            }

            fragment.uiHandler.removeMessages(2); // Önceki mesajları temizle

            // When a rotation sensor is already set, a dialog is shown and the check is not
            // rescheduled. Otherwise the accelerometer and magnetometer are dropped in favour of
            // the default sensor, and the check repeats after 1.5 s. A null sensor leaves
            // rotationSensor null, so the next check tries again.
            if (fragment.rotationSensor != null) {
                String locationName = fragment.getString(R.string.compass_sensor_missing);

                FragmentActivity hostActivity = fragment.getHostActivity();
                AlertDialog dialog = new AlertDialog.Builder(hostActivity).create();
                // Must stay before show().
                dialog.requestWindowFeature(1); // Başlık çubuğunu kaldır
                dialog.setMessage(locationName); // Mesajı ayarla
                dialog.setCancelable(true); // Dışarı tıklayınca kapatılabilir
                // Olumlu butonu ayarla
                dialog.setButton(-1, fragment.getString(R.string.ok_action), new DismissDialogListener());
                try {
                    // Eğer fragment aktifse diyaloğu göster
                    if (!fragment.paused) {
                        dialog.show();
                    }
                } catch (Exception e2) { /* Hata durumunu yok say */ }
            } else {
                // Eğer dönme sensörü yoksa, ivme ve manyetometre sensörlerini dinlemeyi durdur
                fragment.sensorManager.unregisterListener(fragment, fragment.accelerometer);
                fragment.sensorManager.unregisterListener(fragment, fragment.magnetometer);
                fragment.accelerometer = null;
                fragment.magnetometer = null;

                // Dönme sensörünü al ve dinlemeye başla
                Sensor defaultSensor = fragment.sensorManager.getDefaultSensor(11, false);
                fragment.rotationSensor = defaultSensor;
                if (defaultSensor != null) {
                    fragment.sensorManager.registerListener(fragment, defaultSensor, 2); // SENSOR_DELAY_UI
                }
                // 1.5 saniye sonra tekrar kontrol mesajı gönder
                fragment.uiHandler.sendEmptyMessageDelayed(2, 1500L);
            }
        }

        // Mesaj kodu 1 ise
        if (msg.what == 1) {
            fragment.uiHandler.removeMessages(1); // Bu mesajı temizle
        } else if (msg.what == 3) {
            // Mesaj kodu 3 ise (içeriği açma)
            // Koşullar sağlanmıyorsa içeriği açma
            if (fragment.accuracyLevel >= 2 || fragment.revealShown || !fragment.orientationKnown) {
                return;
            }
            fragment.revealContent(); // İçeriği aç
        } else if (msg.what == 4) {
            // Mesaj kodu 4 ise (sinyal göstergesini yanıp söndürme)
            try {
                // Sinyal göstergesini aç/kapa
                if (fragment.signalView.getVisibility() == 4) {
                    fragment.signalView.setVisibility(View.VISIBLE);
                } else {
                    fragment.signalView.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e3) { /* Hata durumunu yok say */ }
        }
    }
}

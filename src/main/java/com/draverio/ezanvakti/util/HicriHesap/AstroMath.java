package com.draverio.ezanvakti.util.HicriHesap;

public class AstroMath {

    // Verilen derece, dakika ve saniye değerlerini ondalık dereceye çevirir
    static public double dmsToDegrees(int degrees, int minutes, double seconds) {
        // The result is negative if any part is negative, so (0, -30, 0) gives -0.5. The
        // magnitudes are always added together.
        boolean isPositive = (degrees >= 0) && (minutes >= 0) && (!(seconds < 0));
        return (isPositive ? 1 : -1) *
                (Math.abs(degrees) +
                        (Math.abs(minutes) / 60.0) +
                        (Math.abs(seconds) / 3600.0));
    }
    // Sayının kesirli kısmını hesaplar
    static public double fraction(double number) {
        // The cast truncates toward zero, so negative input keeps its sign. Example: -1.25 gives
        // -0.25.
        return number - (long) number;
    }
    // --------------normal orantı ile kök kestirim işlemleri---------------------//
    // x0 ve x1 arası için fx = 0 olan değeri döndürür
    // eps cözüm hassasiyetini ayarlamak icin kullanılır
    // eğer 30 iterasyon sonunda çözüm bulunamadıysa converged false dönmesi icin
    // fonksiyona gönderilen diziye işlenir
    static public double findRoot(
            AngleFunction fx,
            double x0,
            double x1,
            double eps,
            boolean[] converged) {
        double fx0 = fx.evaluate(x0);
        double fx1 = fx.evaluate(x1);
        double x, fx2;

        converged[0] = false;

        // Without a sign change between the ends, x0 is returned and converged stays false.
        if (fx0 * fx1 < 0) {
            int iteration = 0;

            do {
                iteration++;
                // Secant step through the two current ends.
                x = x1 - fx1 / ((fx1 - fx0) / (x1 - x0));
                fx2 = fx.evaluate(x);
                if (fx2 * fx1 <= 0) {
                    x0 = x1;
                    fx0 = fx1;
                    x1 = x;
                    fx1 = fx2;
                } else {
                    // If the root stayed on the same side, the kept end's value is scaled down so
                    // that end keeps moving toward the root.
                    fx0 = fx0 * fx1 / (fx1 + fx2);
                    x1 = x;
                    fx1 = fx2;
                }
                // The answer is whichever end has the smaller |f|.
                if (Math.abs(fx0) < Math.abs(fx1)) x = x0; else x = x1;
                // Convergence is judged on bracket width, not on f. The search stops after 30
                // steps either way.
                converged[0] = (Math.abs(x1 - x0) <= eps);
            } while (!converged[0] && (iteration < 30));
        } else {
            x = x0;
        }

        return x;
    }
}

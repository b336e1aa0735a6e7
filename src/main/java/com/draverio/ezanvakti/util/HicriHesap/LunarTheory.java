package com.draverio.ezanvakti.util.HicriHesap;

public class LunarTheory {
    // Ay'ın ekliptik boylam ve enlemini (radyan cinsinden) döndürür
    static public double[] moonCoordinates(double T) {
        // Lo stays in revolutions, while l, M, D and F are in radians. LonCorr is in arcseconds
        // and is divided by 1296000 (arcseconds per revolution) before being added to Lo.
        double pi2 = 2.0 * Math.PI;

        // Ortalama boylam (devir cinsinden)
        double Lo = AstroMath.fraction(0.606433 + 1336.855225 * T);
        // Uydu'nun ortalama anomalisi
        double l = pi2 * AstroMath.fraction(0.374897 + 1325.55241 * T);
        // Güneş'in ortalama anomalisi
        double M = pi2 * AstroMath.fraction(0.993133 + 99.997361 * T);
        // Uydu-Güneş'in ortalama açısı
        double D = pi2 * AstroMath.fraction(0.827361 + 1236.853086 * T);
        // Uydu'nun ortalama enlem argümanı
        double F = pi2 * AstroMath.fraction(0.259086 + 1342.227825 * T);

        // Boylamdaki periyodik düzeltmeler (yay saniyesi cinsinden)
        double LonCorr = 22640 * Math.sin(l)
                - 4586 * Math.sin(l - 2 * D)
                + 2370 * Math.sin(2 * D)
                + 769 * Math.sin(2 * l)
                - 668 * Math.sin(M)
                - 412 * Math.sin(2 * F)
                - 212 * Math.sin(2 * l - 2 * D)
                - 206 * Math.sin(l + M - 2 * D)
                + 192 * Math.sin(l + 2 * D)
                - 165 * Math.sin(M - 2 * D)
                - 125 * Math.sin(D)
                - 110 * Math.sin(l + M)
                + 148 * Math.sin(l - M)
                - 55 * Math.sin(2 * F - 2 * D);

        // Artmış uydu boylamını hesaplayalım
        double lo = pi2 * AstroMath.fraction(Lo + LonCorr / 1296000);

        // Enlem'i hesaplayalım.
        double S = F + (LonCorr + 412 * Math.sin(2 * F) + 541 * Math.sin(M)) / 206264.80624709636;
        // H = F - 2D is the common argument of the latitude terms in N.
        double H = F - 2 * D;
        double N = -526 * Math.sin(H)
                + 44 * Math.sin(l + H)
                - 31 * Math.sin(-l + H)
                - 23 * Math.sin(M + H)
                + 11 * Math.sin(-M + H)
                - 25 * Math.sin(-2 * l + F)
                + 21 * Math.sin(-l + F);

        // 206264.806 is arcseconds per radian, so the result is in radians. The main term's
        // amplitude of 18520 arcseconds is about 5.14 degrees.
        double Latit = (18520.0 * Math.sin(S) + N) / 206264.80624709636;

        // lo lies in [0, 2pi) only when its argument is non-negative, because fraction truncates
        // toward zero.
        return new double[]{lo, Latit};
    }
    // Güneş'in yol-ekseni boylamını hesaplar (radyan cinsinden)
    static public double sunLongitude(double T) {
        // Güneş'in ortalama anomalisi
        double M = 0.993133 + 99.997361 * T;

        M = Math.PI * 2 * AstroMath.fraction(M);

        // hesabın düzeltilip bulunması
        double DL = 6893 * Math.sin(M) + 72 * Math.sin(2 * M);

        // Everything is in revolutions: M / 2pi goes back to revolutions, and the arcsecond terms
        // are divided by 1296E3.
        double L0 = 0.7859453 + M / Math.PI / 2 + (6191.2 * T + DL) / 1296E3;

        return Math.PI * 2 * AstroMath.fraction(L0);
    }
}

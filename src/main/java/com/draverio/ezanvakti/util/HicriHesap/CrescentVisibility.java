/*
 * Gives a function of time in centuries that is positive while the Moon-Sun separation, taken as
 * the root of squared longitude difference plus squared latitude, is under 8 degrees.
 */
package com.draverio.ezanvakti.util.HicriHesap;

public class CrescentVisibility extends AngleFunction {
    @Override
    public double evaluate(double T) {
        double deltaT = 1.5818693436763253E-7;	// centuries
        double M = LunarTheory.sunLongitude(T - deltaT);
        double[] lunar = LunarTheory.moonCoordinates(T);

        double m = lunar[0];
        double b = lunar[1];

        // Ay-Güneş uzaklığı
        double angle = Math.sqrt((m - M) * (m - M) + b * b);

        // 8 dereceden büyük olma şartı
        double minimum = 8.0 * Math.PI / 180.0;

        return minimum - angle;
    }
}

/*
 * Measures Moon longitude minus Sun longitude wrapped into [-π, π), using floor in modulo: a
 * difference of 3π/2 becomes 5π/2 mod 2π = π/2, then -π/2.
 */
package com.draverio.ezanvakti.util.HicriHesap;

public class Elongation extends AngleFunction {
    @Override
    public double evaluate(double T) {
        double deltaT = 1.5818693436763253E-7;	// centuries
        double M = LunarTheory.sunLongitude(T - deltaT);
        double[] lunar = LunarTheory.moonCoordinates(T);

        double m = lunar[0];

        return modulo((m - M) + Math.PI, 2 * Math.PI) - Math.PI;
    }
    public final double fraction(double arg) {
        return arg - Math.floor(arg);
    }
    public final double modulo(double arg, double mod) {
        return mod * fraction(arg / mod);
    }
}

package com.draverio.ezanvakti.util.HicriHesap;

/**
 * A function of time T (Julian centuries from J2000) whose root AstroMath.findRoot searches.
 */
public abstract class AngleFunction {
    public abstract double evaluate(double T);
}

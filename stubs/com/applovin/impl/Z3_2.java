// Stand-in for com.applovin.impl.Z3_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class Z3_2 {
    public static Object j2;
    public static Object x2;
    public static Z3_2 K;
    public static Object n0;
    public static Z3_2 J1;
    public static Z3_2 P1;
    public static Z3_2 F2;
    public static Z3_2 K2;
    public static Object p3;
    public static Z3_2 M2;
    public static Z3_2 H4;
    public static Z3_2 N4;
    public static Object r4;
    public static Z3_2 U0;
    public static Object t2;
    public static Z3_2 T_3;
}

// Stand-in for o_2, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package com.airbnb.lottie;

public class o_2 {
    public float L;
    public float M;
    public o_2() {}
}

// Stand-in for f_2, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package com.airbnb.lottie;

public class f_2 {
    public f_2() {}
}

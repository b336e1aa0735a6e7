// Stand-in for s3_2, an AppLovin SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.applovin.impl;

public class s3_2 {
    public static java.util.HashMap A;
    public s3_2() {}
}

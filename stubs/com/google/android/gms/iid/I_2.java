// Stand-in for I_2, a Google Play services Instance ID internal (shrunk name); only the members the bundled code calls.
package com.google.android.gms.iid;

public class I_2 {
    public I_2() {}
    public static java.util.Set O(String[] a0) { return new java.util.HashSet(java.util.Arrays.asList(a0)); }
}

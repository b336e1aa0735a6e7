// Stand-in for L3_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class L3_2 {
    public L3_2() {}
    public static android.util.TypedValue B(int a0, android.content.Context a1) { return null; }
    public static android.util.TypedValue H(android.content.Context a0, int a1, String a2) { return null; }
    public static boolean R(types.KotlinType a0) { return false; }
    public static types.KotlinType M(types.KotlinType a0) { return null; }
    public static java.util.List I(types.KotlinType a0) { return null; }
    public static Iterable O(types.KotlinType a0) { return null; }
    public static void P(types.KotlinType a0) {}
    public static types.SimpleType D(builtins.BuiltIns a0, annotations.AnnotationSet a1, types.KotlinType a2, java.util.List a3, Object a4, Object a5, boolean a6) { return null; }
}

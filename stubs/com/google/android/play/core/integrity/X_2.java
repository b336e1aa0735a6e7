// Stand-in for X_2, a Play Integrity client internal (renamed); only the members the bundled code calls.
package com.google.android.play.core.integrity;

public class X_2 {
    /** The process's Play Integrity factory component (see v_2), made once. */
    public static v_2 A;
    public X_2() {}
    public static void A(app.template.SaveTemplateTask a0, int a1) {}
    /** The file text as UTF-8. */
    public static String K(java.io.File file) throws java.io.IOException { return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8); }
}

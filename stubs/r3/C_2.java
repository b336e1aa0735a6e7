// Stand-in for a renamed kotlin-reflect modality, used by app/util3/AppUtils.kt.
package r3;

public enum C_2 { FINAL, SEALED, OPEN, ABSTRACT }

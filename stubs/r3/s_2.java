// Stand-in for a renamed kotlin-reflect class kind, used by app/util3/AppUtils.kt.
package r3;

public enum s_2 { CLASS, INTERFACE, ENUM_CLASS, ENUM_ENTRY, ANNOTATION_CLASS, OBJECT }

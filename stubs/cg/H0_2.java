// Stand-in for a renamed kotlin-reflect metadata visibility, used by app/util4/MiscUtils.kt.
package cg;

public enum H0_2 { INTERNAL, PRIVATE, PROTECTED, PUBLIC, PRIVATE_TO_THIS, LOCAL }

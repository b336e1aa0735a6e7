// Stand-in for a renamed kotlin-reflect metadata member kind, used by app/util4/MiscUtils.kt.
package cg;

public enum k_2 { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }

// Stand-in for a renamed kotlin-reflect callable-member kind, used by app/util3/AppUtils.kt and app/util4/MiscUtils.kt.
package r3;

public enum f_2 { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }

// Stand-in for a renamed kotlin-reflect callable-member kind, used by app/util3/AppUtils.kt.
package descriptors;

public enum CallableMemberKind { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }

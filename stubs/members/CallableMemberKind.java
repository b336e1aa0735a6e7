// Stand-in for a renamed kotlin-reflect callable-member kind, used by app/util3/AppUtils.kt.
package members;

public enum CallableMemberKind { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }

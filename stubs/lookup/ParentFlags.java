// Stand-in for a renamed kotlin-reflect flag set for walking containing declarations, used by app/util3/AppUtils.kt.
package lookup;

public final class ParentFlags {
    public static final ParentFlags DEFAULT = new ParentFlags();
}

// Stand-in for the renamed kotlin stdlib empty list, used by app/util3/AppUtils.kt.
package listutil;

public final class EmptyItems {
    public static final java.util.List INSTANCE = java.util.Collections.emptyList();
}

// Stand-in for ClassIdUtils, a kotlin-reflect internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package ids;

import requests.ResultCallback2;

public final class ClassIdUtils {
    public static Object classIdOf(ResultCallback2 node) {
        return null;
    }

    public static Object findAncestor(Object classId, Object filter) {
        return null;
    }

    public static Object fqNameOf(Object classId) {
        return classId;
    }

    public static Object qualifiedNameOf(ResultCallback2 node) {
        return null;
    }
}

// Stand-in for BuiltInNameTables (the built-in name tables), a kotlin-reflect internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package loaders;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BuiltInNameTables {
    public static final Map<Object, Object> labelFactories = new HashMap<>();
    public static final Set<Object> knownNames = new HashSet<>();
    public static final Set<Object> knownFqNames = new HashSet<>();
}

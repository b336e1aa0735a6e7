// Stand-in for the renamed kotlin-reflect default type preparator, used by app/json3/JsonUtils.kt.
package app.typecheck;

public class DefaultTypePreparator extends TypePreparator {
    public static final DefaultTypePreparator INSTANCE = new DefaultTypePreparator();
}

// Stand-in for a renamed kotlin-reflect type preparator, used by app/json3/JsonUtils.kt.
package app.typecheck;

public class TypePreparator {
}

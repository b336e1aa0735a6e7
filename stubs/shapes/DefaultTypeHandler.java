// Stand-in for a renamed kotlin-reflect handler for code 0, used by app/util3/AppUtils.kt.
package shapes;

public class DefaultTypeHandler extends handlers.TypeHandler {
}

// Stand-in for a renamed kotlin-reflect handler for code 1, used by app/util3/AppUtils.kt.
package shapes;

public class AlternateTypeHandler extends handlers.TypeHandler {
}

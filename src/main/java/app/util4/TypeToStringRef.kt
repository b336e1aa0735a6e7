/*
 * Function object that formats a Type by delegating to MiscUtils.typeToString.
 */
package app.util4

import java.lang.reflect.Type

object TypeToStringRef : (Type) -> String {
    override fun invoke(p1: Type): String {
        return MiscUtils.typeToString(p1)
    }
}

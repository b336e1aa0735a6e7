/*
 * Sets a JsonBuilder to lenient, unknown-key-ignoring, value-coercing, compact-output mode.
 */
package app.cleanup

object FlagsConfigurator : Function1<JsonBuilder, Unit> {
    override fun invoke(p1: JsonBuilder) {
        p1.apply {
            isLenient = true
            ignoreUnknownKeys = true
            prettyPrint = false
            isCoerceInputValues = true
        }
    }
}

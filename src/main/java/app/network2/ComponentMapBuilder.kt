package app.network2

// Builds a map from each registered tag to the value stored under it.
object ComponentMapBuilder : () -> Map<*, *> {
    override fun invoke(): Map<*, *> {
        val registry = ValueRegistry.cache
        // Every cache value must be a TaggedValue, or this cast throws.
        return registry.mapValues { (it.value as TaggedValue).value }
    }
}

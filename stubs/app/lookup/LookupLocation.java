// Stand-in for a renamed kotlin-reflect lookup location, used by app/json3/JsonUtils.kt.
package app.lookup;

public enum LookupLocation { FROM_BUILTINS, FROM_REFLECTION, NO_LOCATION }

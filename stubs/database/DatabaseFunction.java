// Stand-in for database.DatabaseFunction, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package database;

public interface DatabaseFunction {
    default Object apply(Object a0) { return null; }
}

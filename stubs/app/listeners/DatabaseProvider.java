// Stand-in for DatabaseProvider, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package app.listeners;

public class DatabaseProvider {
    public DatabaseProvider() {}
}

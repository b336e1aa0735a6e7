// Stand-in for Event, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.sqlite;

public class Event {
    public android.database.sqlite.SQLiteProgram program;
    public Event() {}
    public Event(android.database.sqlite.SQLiteProgram program) { this.program = program; }
}

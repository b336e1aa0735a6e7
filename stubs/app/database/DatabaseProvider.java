// Stand-in for app.database.DatabaseProvider, the view-event info that the web container hands on, a Pangle (ByteDance) ad SDK internal (renamed) of its web render layer; no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.database;

public class DatabaseProvider extends viewevent.ViewEvent {
}

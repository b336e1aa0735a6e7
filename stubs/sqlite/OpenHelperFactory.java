// Stand-in for sqlite.OpenHelperFactory, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package sqlite;

public interface OpenHelperFactory {
    default sqlite.OpenHelper create(sqlite.BroadcastRegistry a0) { return null; }
}

// Stand-in for TrackerBase, a Pangle (ByteDance) ad SDK internal (renamed) of its dynamic/web render tracking; no ad, report or tracking request reaches a network; only the members the bundled code calls. The bundled code casts it to the concrete tracker.
package tracker;

public interface TrackerBase {
}

// Stand-in for OomFallback, the out-of-memory fallback of the Pangle (ByteDance) ad SDK's thread pool (renamed); only the members the bundled code calls.
package concurrent.tasks;

public interface OomFallback extends n.A_2 {
}

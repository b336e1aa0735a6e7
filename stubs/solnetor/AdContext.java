// Stand-in for AdContext, the ad context handed to a render request of the Pangle (ByteDance) ad SDK (renamed); the bundled code casts it to its concrete type.
package solnetor;

public interface AdContext {
}

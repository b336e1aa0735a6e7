// Stand-in for RenderConfig, the render settings of the Pangle (ByteDance) ad SDK (renamed); the bundled code casts it to its concrete type.
package solnetor;

public interface RenderConfig {
}

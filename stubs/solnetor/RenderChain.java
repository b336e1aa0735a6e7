// Stand-in for RenderChain, the render-task chain type of the Pangle (ByteDance) ad SDK (renamed); the bundled code casts it to TaskChain.
package solnetor;

public interface RenderChain {
}

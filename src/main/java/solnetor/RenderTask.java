/*
 * One step of a TaskChain: start runs it against the chain, and cancel stops it.
 */
package solnetor;

public interface RenderTask {
	void start(RenderChain chain);
	void cancel();
}

/*
 * Receives a TaskChain's final result: the rendered view provider, or an error code.
 */
package solnetor;

public interface RenderListener {
	void onRenderSuccess(RenderViewProvider view, RenderResult result);

	void onRenderFail(int errorCode);
}

/*
 * Runnable that replays AdWebContainer.applyLayout later with a stored render result, width and
 * height.
 */
package webview;

import solnetor.RenderResult;

public final class DeferredLayoutTask implements Runnable {
    public final RenderResult target;
    public final float width;
    public final float height;
    public final AdWebContainer owner;

    /**
     * value is stored as width and direction as height.
     */
    public DeferredLayoutTask(AdWebContainer container, RenderResult renderResult, float value, float direction) {
        this.owner = container;
        this.target = renderResult;
        this.width = value;
        this.height = direction;
    }

    @Override
    public final void run() {
        this.owner.applyLayout(this.target, this.width, this.height);
    }
}

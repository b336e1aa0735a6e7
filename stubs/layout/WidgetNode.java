// Stand-in for WidgetNode, a node of the Pangle (ByteDance) ad SDK's dynamic layout tree (renamed): its model and frame; no ad is fetched or shown.
package layout;

import render.RenderModel;

public class WidgetNode {
    public RenderModel model;
    public int x, y, width, height;
}

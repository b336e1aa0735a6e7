// Stand-in for the Pangle SDK dynamic-layout node (renamed by the shrinker): element data, child rows/items and the measured size.
package app.layout.node;

public class BroadcastRegistry {
    public String id;
    public LayoutElement element;
    public java.util.List rows;
    public java.util.List items;
    public float width;
    public float height;
}

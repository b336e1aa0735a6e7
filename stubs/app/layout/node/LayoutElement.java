// Stand-in for the Pangle SDK dynamic-layout node data (renamed by the shrinker): its type, text content and style.
package app.layout.node;

public class LayoutElement {
    public String type;
    public String content;
    public NodeStyle style;
}

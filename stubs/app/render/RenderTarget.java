// Stand-in for a renamed target of an animated position, used by app/json3/JsonUtils.kt.
package app.render;

public class RenderTarget {
    public float x, y;
}

// Stand-in for a renamed Lottie shape group, used by app/json3/JsonUtils.kt.
package app.lottie.shape;

public class ShapeGroup {
    public final String name;
    public final java.util.List<Object> items;
    public final boolean hidden;

    public ShapeGroup(String name, java.util.List<Object> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }
}

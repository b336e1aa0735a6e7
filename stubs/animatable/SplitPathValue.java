// Stand-in for a renamed Lottie position animated as separate x and y values, used by app/json3/JsonUtils.kt and app/util2/SdkUtils.kt.
package animatable;

public class SplitPathValue extends AnimatableValue {
    public final R6.B_2 x, y;

    public SplitPathValue(R6.B_2 x, R6.B_2 y) {
        super(new java.util.ArrayList<>());
        this.x = x;
        this.y = y;
    }

    @Override public boolean isStatic() { return x.isStatic() && y.isStatic(); }
}

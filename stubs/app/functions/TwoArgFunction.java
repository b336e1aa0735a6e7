// Stand-in for a renamed kotlin stdlib two-argument function (a suspend block with its continuation), used by app/util3/AppUtils.kt.
package app.functions;

public interface TwoArgFunction {
    Object invoke(Object receiver, Object continuation);
}

// Stand-in for ads.core.TransactionBlock, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.core;

public class TransactionBlock {
    public Object hasSubscriber(Object a0) { return null; }
    public Object sdk;
    public Object publish(Object a0, Object a1) { return null; }
}

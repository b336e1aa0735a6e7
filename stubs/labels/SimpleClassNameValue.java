// Stand-in for SimpleClassNameValue, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package labels;

public class SimpleClassNameValue {
    public SimpleClassNameValue() {}
    public SimpleClassNameValue(String a0) {}
}

// Stand-in for JsonException, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package json;

public class JsonException {
    public JsonException() {}
    public JsonException(String a0) {}
    public JsonException(Object a0) {}
}

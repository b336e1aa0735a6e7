// Stand-in for DeeplinkInfo, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package deeplink;

public class DeeplinkInfo {
    public String deeplinkUrl;
    public int fallbackType;
    public String fallbackUrl;
    public DeeplinkInfo() {}
    public org.json.JSONObject toJson() { return null; }
}

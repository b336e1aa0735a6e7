// Stand-in for ads.model.AdInfo, a Pangle (ByteDance) ad SDK internal (renamed): an ad image's address and size; only the members the bundled code calls.
package ads.model;

public class AdInfo {
    public String tag, url;
    public int placeholder, width;
}

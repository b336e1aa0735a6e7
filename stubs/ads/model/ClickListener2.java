// Stand-in for ads.model.ClickListener2, a Pangle (ByteDance) ad SDK internal (renamed): an ad's template data; only the members the bundled code calls.
package ads.model;

public class ClickListener2 {
    public String template, md5, id, productJson;
}

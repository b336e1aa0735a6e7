// Stand-in for ads.model.TemplateData, a Pangle (ByteDance) ad SDK internal (renamed): an ad's template data; only the members the bundled code calls.
package ads.model;

public class TemplateData {
    public String template, md5, id, productJson;
}

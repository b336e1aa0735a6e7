// Stand-in for ads.model.AdMaterial, a Pangle (ByteDance) ad SDK internal (renamed): an ad's material with its template; only the members the bundled code calls.
package ads.model;

public class AdMaterial extends TrackingSession {
    public TemplateData templateData;
    public int renderType;
}

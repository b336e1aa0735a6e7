// Stand-in for OmSdkInitializer, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package omsdk;

public class OmSdkInitializer {
    public static omsdk.OmSdkInitializer config = new omsdk.OmSdkInitializer();
    public boolean activated;
    public OmSdkInitializer() {}
}

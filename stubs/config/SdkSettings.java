// Stand-in for SdkSettings, the render settings of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code reads.
package config;

public class SdkSettings {
    public static final SdkSettings instance = new SdkSettings();
    public boolean loopSlides;
}

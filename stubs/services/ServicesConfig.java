// Stand-in for ServicesConfig, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package services;

public class ServicesConfig {
    public ServicesConfig() {}
    public ServicesConfig(android.content.Context a0, java.io.InputStream a1, Object a2, Object a3) {}
    public String getString(String a0) { return null; }
}

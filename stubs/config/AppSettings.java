// Stand-in for AppSettings, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package config;

public class AppSettings {
    public String nameOverride;
    public String name;
    public android.content.Context appContext;
    public AppSettings() {}
}

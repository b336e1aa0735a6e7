// Stand-in for AppComponentHolder, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package config;

public class AppComponentHolder {
    public config.AppSettings settings;
    public AppComponentHolder() {}
    public static config.AppComponentHolder getInstance() { return new config.AppComponentHolder(); }
}

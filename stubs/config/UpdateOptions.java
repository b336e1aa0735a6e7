// Stand-in for UpdateOptions, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package config;

public class UpdateOptions {
    public Object resourceDir;
    public UpdateOptions() {}
    public static config.UpdateOptions getDefault() { return new config.UpdateOptions(); }
}

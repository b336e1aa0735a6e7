// Stand-in for DatabaseProvider, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package async;

public class DatabaseProvider {
    public app.template.AppUtils task;
    public DatabaseProvider() {}
}

/*
 * Saves or deletes a template record through TemplateStats under the owner's lock, then may ask
 * TemplatePackageManager to check for updates. The constructor only captures its arguments, each
 * in a field whose name differs from its parameter's.
 */
package app.template;

import android.text.TextUtils;

public final class SaveTemplateTask extends tasks.BaseTask {
    public SaveTemplateTask(TemplateStats owner, String fileName, String content, String sessionId, String taskId, String packageNameSource, String signature) {
        super("saveTemplate");
        this.owner = owner;
        this.key = fileName;
        this.name = content;
        this.body = sessionId;
        this.title = taskId;
        this.packageName = packageNameSource;
        this.id = signature;
    }

    @Override
    public final void run() {
        String fileName = this.key;
        String content = this.name;
        String sessionId = this.body;
        String taskId = this.title;
        String packageNameSource = this.packageName;
        String signature = this.id;
        // An existing template with an empty taskId or sessionId returns early, so the update
        // check is skipped. With both present it is saved whether or not it exists; otherwise it
        // is deleted.
        synchronized (this.owner) {
            if (TemplateStats.findTemplate(fileName) != null) {
                if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(sessionId)) {
                    return;
                }
                this.owner.save(signature, fileName, sessionId, content, taskId, packageNameSource);
            } else if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(sessionId)) {
                this.owner.save(signature, fileName, sessionId, content, taskId, packageNameSource);
            } else {
                this.owner.delete(content, signature, fileName);
            }
            // The update check runs when hasValidPackage is false or the config allows
            // packageNameSource.
            boolean allowed = AppUtils.isPackageAllowed(packageNameSource);
            if (!TemplatePackageManager.getInstance().hasValidPackage || allowed) {
                TemplatePackageManager.getInstance().checkAndUpdate(true);
            }
        }
    }

    public final TemplateStats owner;
    public final String key;
    public final String name;
    public final String body;
    public final String title;
    public final String packageName;
    public final String id;
}

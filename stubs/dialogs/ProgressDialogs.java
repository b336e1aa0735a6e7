// Stand-in for ProgressDialogs, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package dialogs;

public class ProgressDialogs {
    public ProgressDialogs() {}
    public static typesystem.KotlinType getDefaultType(classifiers.ClassDescriptor2 a0) { return null; }
}

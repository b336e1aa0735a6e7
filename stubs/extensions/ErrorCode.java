// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): the extension function a member maps to: none here.
package extensions;

public final class ErrorCode {
    public static model.FunctionNode getExtensionFunction(model.FunctionNode function) {
        return null;
    }
}

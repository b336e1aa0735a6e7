// Stand-in for loading.LoadCallback, UMP's form-load failure listener (shrunk copy, renamed); only the members the bundled code calls.
package loading;

public interface LoadCallback extends listeners.FormLoadFailureListener {
}

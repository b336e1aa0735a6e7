/*
 * Three load phases: load, loading and show.
 */
package loadstate;

public enum LoadState {
    LOAD, LOADING, SHOW;

    LoadState() {
    }
}

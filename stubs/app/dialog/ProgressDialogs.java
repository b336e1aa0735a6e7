// Stand-in for app.dialog.ProgressDialogs, the Pangle JS bridge's base class of a bridge method (shrunk, missing; not the app's dialog.ProgressDialogs).
package app.dialog;

public abstract class ProgressDialogs {
}

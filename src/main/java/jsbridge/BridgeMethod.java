/*
 * Abstract base for handlers passed to JsBridge.addHandler; it declares no members of its own.
 */
package jsbridge;

import app.dialog.ProgressDialogs;

public abstract class BridgeMethod extends ProgressDialogs {

}

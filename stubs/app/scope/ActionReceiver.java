// Stand-in for app.scope.ActionReceiver, kotlin-reflect's name filter accepting every name (bundled copy, renamed); only the members the bundled code calls.
package app.scope;

public class ActionReceiver {
    public static final ActionReceiver INSTANCE = new ActionReceiver();
}

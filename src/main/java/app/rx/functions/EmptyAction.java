/*
 * Action whose run does nothing, named for debugging output.
 */
package app.rx.functions;

import reactive.Action;

public final class EmptyAction implements Action {
    @Override // reactive.Action
    public void run() {
    }

    @Override
    public String toString() {
        return "EmptyAction";
    }
}

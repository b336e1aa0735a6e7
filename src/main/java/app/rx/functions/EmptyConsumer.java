/*
 * Consumer that discards every value, named for debugging output.
 */
package app.rx.functions;

import reactive.Consumer;

public final class EmptyConsumer implements Consumer {
    @Override // reactive.Consumer
    public void accept(Object obj) {
    }

    @Override
    public String toString() {
        return "EmptyConsumer";
    }
}

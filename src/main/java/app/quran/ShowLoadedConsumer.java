/*
 * Posts message 1 to the fragment's handler once the stage it is attached to completes; the value
 * itself is ignored.
 */
package app.quran;

import java.util.function.Consumer;

public final class ShowLoadedConsumer implements Consumer {
    public final KhatmFragment fragment;

    public ShowLoadedConsumer(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.fragment.handler.sendEmptyMessage(1);
    }
}

/*
 * Reads a string result as a boolean into the adapter's succeeded flag and then posts message 1 to
 * the adapter's handler; a null string does neither.
 */
package app.quran;

import java.util.function.Consumer;

public final class BooleanStringConsumer implements Consumer {
    public final KhatmListAdapter adapter;

    public BooleanStringConsumer(KhatmListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        String value = (String) obj;
        if (value != null) {
            try {
                // parseBoolean gives true only for "true" in any letter case, so any other text,
                // such as "1" or "yes", stores false.
                adapter.succeeded = Boolean.parseBoolean(value);
            } catch (Exception e) {
            }
            adapter.handler.sendEmptyMessage(1);
        }
    }
}

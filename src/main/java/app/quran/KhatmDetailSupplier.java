/*
 * Fetches the detail of one khatm by its id for a CompletableFuture, and returns null in place of
 * throwing when the fetch fails.
 */
package app.quran;

import java.util.function.Supplier;

public final class KhatmDetailSupplier implements Supplier {
    public final KhatmListAdapter adapter;
    public final Khatm khatm;

    public KhatmDetailSupplier(KhatmListAdapter adapter, Khatm khatm) {
        this.adapter = adapter;
        this.khatm = khatm;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        try {
            return KhatmApi.getKhatmDetail(this.khatm.id);
        } catch (Exception e) {
            return null;
        }
    }
}

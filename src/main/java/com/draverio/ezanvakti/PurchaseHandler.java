package com.draverio.ezanvakti;

import com.android.billingclient.api.h;

/**
 * Passes each billing response straight to HolderActivity's static handler.
 */
public final class PurchaseHandler {
    public final void onResponse(h result) {
        HolderActivity.handleBillingResult(result);
    }
}

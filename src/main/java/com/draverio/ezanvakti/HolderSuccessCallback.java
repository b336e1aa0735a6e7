/*
 * On success, passes the result to StringFormatter.handleResult, then calls
 * HolderActivity.applyResult with the stored activity and null.
 */
package com.draverio.ezanvakti;

import text.StringFormatter;

public final class HolderSuccessCallback {

    public final HolderActivity activity;

    public HolderSuccessCallback(HolderActivity holderactivity) {
        activity = holderactivity;
    }

    public final void onSuccess(Object obj) {
        StringFormatter.handleResult(obj);
        HolderActivity.applyResult(activity, null);
    }
}

/*
 * Opens the tapped entry's file with an ACTION_VIEW intent started from the handler's fragment. A
 * short toast is shown when no activity can handle the intent.
 */
package rentevio;

import app.landebex.AppHelper;

import app.util5.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public final class RentevioItemClickListener implements AdapterView.OnItemClickListener {
    public final RentevioHandler handler;

    public RentevioItemClickListener(RentevioHandler rentevioHandler) {
        handler = rentevioHandler;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // This listener holds only the handler and reaches the fragment through it.
        RentevioFragment fragment = handler.fragment;
        try {
            // URL is download base + "/rentevio/" + region language code + "/" + file. Position i
            // indexes fragment.entries directly.
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppUtils.getEncodedDownloadUrl() + "/rentevio/" + AppHelper.toLanguageCode(fragment.regionId) + "/" + ((RentevioEntry) fragment.entries.get(i)).file)));
        } catch (ActivityNotFoundException unused) {
            // Only ActivityNotFoundException is caught, so other exceptions raised while building
            // the URL propagate.
            Toast.makeText(fragment.getHostActivity(), "Activity not found", Toast.LENGTH_SHORT).show();
        }
    }
}

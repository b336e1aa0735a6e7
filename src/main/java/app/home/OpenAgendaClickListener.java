/*
 * Opens the agenda screen of a separate app by explicit component name, passing the adapter's city
 * id as "bolge" and its kerahat minutes as "kerahat".
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

public final class OpenAgendaClickListener implements View.OnClickListener {

    public final FeedAdapter adapter;

    public OpenAgendaClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.draverio.agenda",
                    "com.draverio.agenda.AgendaView"));
            intent.putExtra("bolge", adapter.cityId);
            intent.putExtra("adkey", "");
            intent.putExtra("kerahat",
                    adapter.appModel.kerahatMinutes);
            // If that app is not installed, the ActivityNotFoundException is swallowed and the
            // click does nothing.
            adapter.context.startActivity(intent);
        } catch (ClassCastException | ActivityNotFoundException e) {
        }
    }
}

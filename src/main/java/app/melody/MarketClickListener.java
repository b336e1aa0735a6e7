package app.melody;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the ringtone module's store page through the market: scheme. If no app handles that
 * scheme, startActivity throws and a toast is shown instead.
 */
public final class MarketClickListener implements View.OnClickListener {
    public final Context context;

    public MarketClickListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.parse("market://details?id=com.draverio.ezanvakti.ringtonemodule")));
        }
        catch(Exception e) {
            Toast.makeText(context, "Market activity not found!", Toast.LENGTH_SHORT).show();
        }
    }
}

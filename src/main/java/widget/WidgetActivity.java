/*
 * Builds the screen in code with no layout file: a vertical list inside a ScrollView, holding the
 * hint text and then one button per provider. Each button's click passes its provider class to
 * requestPin. requestPin is the only method here that talks to AppWidgetManager, and when pinning
 * is not possible it falls back to a toast of the same hint.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.updateMTwidget;
import com.draverio.ezanvakti.updatepiewidget;
import com.draverio.ezanvakti.updatewidget;
import com.draverio.ezanvakti.updatewidget2;
import com.draverio.ezanvakti.updateyeniwidget;
import com.draverio.ezanvakti.updateyeniwidgetmini;
import com.draverio.ezanvakti.updateyeniwidgetorta;

/**
 * The "Widgets" menu screen: one button for each home-screen widget of the app. A tap asks the
 * launcher to place that widget (Android 8 and later); where the launcher can't, a hint tells how
 * to add it by hand.
 */
public class WidgetActivity extends PrayerBaseFragment {

    /**
     * PROVIDERS and LABELS are parallel arrays. They must keep the same length and order, since
     * onCreateView reads LABELS at each index of PROVIDERS and a shorter LABELS would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final Class<?>[] PROVIDERS = {updatewidget.class, updatewidget2.class, updatepiewidget.class,
            updateMTwidget.class, updateyeniwidget.class, updateyeniwidgetmini.class, updateyeniwidgetorta.class};
    public static final int[] LABELS = {R.string.widget_klasik_name, R.string.widget_kucuk_name, R.string.widget_pie_name,
            R.string.widget_moon_name, R.string.widget_yeni_name, R.string.widget_yenimini_name, R.string.widget_orta_name};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp turned into whole pixels by the screen density and truncated; for example,
        // density 2.75 gives 44 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(context);
        hint.setText(R.string.widget_add_hint);
        list.addView(hint);
        for (int i = 0; i < PROVIDERS.length; i++) {
            Button button = new Button(context);
            button.setText(LABELS[i]);
            // The provider is copied to a final local so that each lambda captures its own class
            // rather than the changing loop index.
            final Class<?> provider = PROVIDERS[i];
            button.setOnClickListener(v -> requestPin(v.getContext(), provider));
            list.addView(button);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }

    /** Asks the launcher to place the widget; returns false when it can't. */
    public boolean requestPin(Context context, Class<?> provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The && chain stops early, so the pin calls, which need Android 8, are never reached
        // below it. The null extras and callback mean no result comes back. A true result means
        // only that the launcher was asked, not that the user placed the widget.
        boolean asked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()
                && manager.requestPinAppWidget(new ComponentName(context, provider), null, null);
        if (!asked) {
            Toast.makeText(context, R.string.widget_add_hint, Toast.LENGTH_LONG).show();
        }
        return asked;
    }
}

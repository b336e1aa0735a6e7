/*
 * Runs on the handler's thread after HikmetLoader posts message 0. It stops the refresh spinner
 * and, when the fragment's list area is still empty, fills it with a message text and a card
 * holding an image grid. filterByKind runs before the adapter is created because ImageAdapter
 * reads filteredItems. Any exception while building the views is swallowed, leaving only the
 * spinner stopped.
 */
package app.melody;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fonts.FontLoader;

import com.draverio.ezanvakti.R;

public final class ContentUpdateHandler extends Handler {
    public final HikmetFragment fragment;

    public ContentUpdateHandler(HikmetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            // The spinner stops for every message 0, even when nothing new is built.
            this.fragment.refreshLayout.setRefreshing(false);

            try {
                // Views are built only into an empty layout, so later refreshes leave the existing
                // views in place. Nothing is built while the host activity or resources are
                // missing.
                if (this.fragment.listLayout.getChildCount() <= 0 && this.fragment.getHostActivity() != null && this.fragment.getResources() != null) {
                    TextView emptyText = new TextView(this.fragment.getHostActivity());
                    // Horizontal padding is twice the default padding; vertical padding is the
                    // default once.
                    emptyText.setPadding(this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default) * 2, this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default), this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default) * 2, this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default));
                    emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
                    emptyText.setTextColor(this.fragment.getResources().getColor(R.color.silver));
                    try {
                        emptyText.setTypeface(FontLoader.load(R.font.arimo_regular, this.fragment.getHostActivity()));
                    } catch (Exception ignored) {}

                    // kind 0 selects the hikmet text; any other kind selects the wallpaper text.
                    emptyText.setText(this.fragment.kind == 0 ? this.fragment.getString(R.string.empty_hikmet) : this.fragment.getString(R.string.empty_wallpaper));
                    this.fragment.listLayout.addView(emptyText);

                    // Filtre uygula
                    this.fragment.filterByKind();

                    // RecyclerView’ı CardView içinde oluştur
                    CardView card = new CardView(this.fragment.getHostActivity());
                    card.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.microsoft_darkgray_text));
                    // Radius and elevation are given in dp and scaled by density: 16 dp at density
                    // 2 is 32 px.
                    card.setRadius(16f * this.fragment.displayMetrics.density);
                    card.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    // The bottom padding is 45 dp, converted with the exact density,
                    // so density 1.5 gives 67 px.
                    card.setPadding(this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default), this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default), this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default), (int) (this.fragment.displayMetrics.density * 45));
                    card.setCardElevation(2.0F * this.fragment.displayMetrics.density);

                    RecyclerView recyclerView = new RecyclerView(this.fragment.getHostActivity());
                    // One column per 150 dp of screen width, rounded down: 360 dp gives 2 and 480
                    // dp gives 3. A width under 150 dp gives 0, which GridLayoutManager rejects,
                    // ending in the outer catch.
                    recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getHostActivity(), this.fragment.getResources().getConfiguration().screenWidthDp / 150));
                    // The adapter reads the fragment's filteredItems when it counts and binds
                    // rows.
                    recyclerView.setAdapter(new ImageAdapter(this.fragment));
                    recyclerView.setHasFixedSize(true);

                    card.addView(recyclerView);
                    this.fragment.listLayout.addView(card);

                    // Ayrı margin ayarı (kart dışından)
                    LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) card.getLayoutParams();
                    // Margins are changed on params already attached by addView. The bottom margin
                    // is -20 dp: density 1.5 gives -30 px.
                    cardParams.setMargins(
                            this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default),
                            this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default),
                            this.fragment.getResources().getDimensionPixelSize(R.dimen.padding_default),
                            (int) (-this.fragment.displayMetrics.density * 20)
                    );
                }
            } catch (Exception ignored) {}
        }
    }
}

package app.quran.ui2;

import android.view.View;
import android.widget.TextView;

/** Steps the settings dialog's juz repeat counter 1..5, then infinite (9999), then off, and hands it to the player. */
public final class ScrollIndexClickListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public ScrollIndexClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(View view) {
        int count = reader.scrollIndex < 5 ? reader.scrollIndex + 1 : reader.scrollIndex == 5 ? 9999 : 0;
        reader.scrollIndex = count;
        ((TextView) view).setText(count == 0 ? "" : count == 9999 ? "\u221E" : "" + count);
        try {
            reader.audioPlayer.setAyah(count);
        } catch (Exception e) {
        }
    }
}

/*
 * Holder for one reading row. The constructor looks up the title, checkbox, date, score text and
 * two buttons. In dark mode it swaps in a theme-resolved background, and it always puts a
 * long-click listener on the whole row.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.util.ui.EzanButton;

public final class ViewHolder extends RecyclerView.ViewHolder {
   public final ReadingAdapter adapter;
   public final CheckBox checkBox;
   public final TextView dateText;
   public final EzanButton downButton;
   public final View itemView;
   public final TextView scoreText;
   public final TextView title;
   public final EzanButton upButton;

   public ViewHolder(ReadingAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      this.itemView = view;
      KhatmFragment fragment = adapter.fragment;
      // The background lookup is wrapped so that a missing attribute or drawable only prints a
      // stack trace and the row keeps its default look.
      if(fragment.darkMode) {
         try {
            TypedValue value = new TypedValue();
            fragment.getHostActivity().getTheme().resolveAttribute(16843534, value, true);
            view.setBackground(fragment.getHostActivity().getDrawable(value.resourceId));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      this.title = (TextView)view.findViewById(R.id.reading_title);
      this.checkBox = (CheckBox)view.findViewById(R.id.cb_sabah_ezan);
      this.dateText = (TextView)view.findViewById(R.id.dateText);
      this.scoreText = (TextView)view.findViewById(R.id.reading_dates);
      this.upButton = (EzanButton)view.findViewById(R.id.greet_save_share);
      this.downButton = (EzanButton)view.findViewById(R.id.greet_save);
      // The listener gets this holder, so a long press can reach the adapter and the row's views.
      this.itemView.setOnLongClickListener(new LongClickListener(this));
   }
}

/*
 * Keeps a label showing when the selected day ends. On each spinner choice it takes today plus the
 * chosen number of days, sets the time to 23:59:59 and shows it through the ozelgun_until string.
 * Position 0 gives today at 23:59, and position 2 gives the day after tomorrow at 23:59.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DayOffsetSelectionListener implements AdapterView.OnItemSelectedListener {
   public final EzanTextView dateLabel;
   public final Spinner daySpinner;
   public final PrayerBaseFragment fragment;

   public DayOffsetSelectionListener(PrayerBaseFragment fragment, Spinner daySpinner, EzanTextView dateLabel) {
      this.fragment = fragment;
      this.daySpinner = daySpinner;
      this.dateLabel = dateLabel;
   }

   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      Calendar calendar = Calendar.getInstance();
      // Reads daySpinner's current selection, not the position argument.
      calendar.add(Calendar.DAY_OF_YEAR, this.daySpinner.getSelectedItemPosition());
      calendar.set(Calendar.HOUR_OF_DAY, 23);
      calendar.set(Calendar.MINUTE, 59);
      calendar.set(Calendar.SECOND, 59);
      // The pattern has no seconds, so 23:59:59 shows as 23:59. Formatting uses the default
      // locale.
      DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");

      try {
         EzanTextView label = this.dateLabel;
         PrayerBaseFragment owner = this.fragment;
         String formatted = format.format(calendar.getTime());
         String text = owner.getString(R.string.ozelgun_until, formatted);
         label.setText(text);
      } catch (Exception ignored) {
      }
   }

   /**
    * With no selection, the label keeps its last text.
    */
   public final void onNothingSelected(AdapterView parent) {
   }
}

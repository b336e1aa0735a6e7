/*
 * Adapter for a grid menu of ReminderConfig entries, where each row shows the entry's icon and
 * label. Some entries switch to an active icon based on the public highlight and time fields,
 * which getView reads each time it builds a row.
 */
package app.home;

import com.draverio.ezanvakti.R;
import app.landebex.ReminderConfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class ItemListAdapter extends ArrayAdapter {
   public int currentIndex;
   /**
    * Epoch millis; the entry with firstIndex 45 shows its active icon only while the current time
    * is before this value.
    */
   public long notifyUntil;
   /**
    * Compared with currentIndex; the entry with firstIndex 30 is highlighted only when the two
    * differ.
    */
   public int savedIndex;
   public final ArrayList items;
   public final LayoutInflater inflater;
   public boolean highlightZero = false;
   public boolean highlightThirty = false;

   public ItemListAdapter(FragmentActivity activity, ArrayList items) {
      super(activity, R.layout.grid_menu_item, items);
      this.items = items;
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ReminderConfig item = (ReminderConfig)this.items.get(position);
      int layoutId = R.layout.grid_menu_item;
      // firstIndex 9996 marks the special entry: it gets its own layout and skips every
      // active-icon check below.
      if(item.firstIndex == 9996) {
         layoutId = R.layout.grid_menu_item_special;
      }

      // A new row is inflated on every call and convertView is not reused, so each position can
      // get a different layout.
      convertView = this.inflater.inflate(layoutId, (ViewGroup)null);
      TextView labelView = (TextView)convertView.findViewById(R.id.dateText);
      ImageView iconView = (ImageView)convertView.findViewById(R.id.themeSepia);
      iconView.setVisibility(View.VISIBLE);
      iconView.setImageResource(item.thirdIndex);
      labelView.setText(item.label);
      if(item.firstIndex != 9996) {
         if(item.firstIndex == 0 && this.highlightZero) {
            iconView.setImageResource(R.drawable.menu_namazdayim_active);
         } else if(item.firstIndex == 45 && Calendar.getInstance().getTimeInMillis() < this.notifyUntil) {
            iconView.setImageResource(R.drawable.menu_customdays_active);
         } else if(item.firstIndex == 30 && this.highlightThirty && this.currentIndex != this.savedIndex) {
            iconView.setImageResource(R.drawable.menu_vaktinde_active);
         }
      }

      // The tag maps the row back to its ReminderConfig.
      convertView.setTag(item);
      convertView.setContentDescription(item.label);
      return convertView;
   }
}

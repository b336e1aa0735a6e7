/*
 * Shows the six daily prayer times of PrayerTimesFragment2 as cards, in a fixed order from imsak
 * to yatsi. Each card's time comes from a Date field of the fragment's currentData. TimeUtil
 * formats it with the fragment's formatter and 24-hour setting. The card for the prayer derived
 * from currentDayInfo gets a highlight color. Card height is worked out once from the screen
 * metrics when the adapter is built.
 */
package app.prayer.ui;

import com.draverio.ezanvakti.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import time.TimeUtil;

import java.util.ArrayList;
import java.util.Date;

public final class ForecastCardAdapter extends ArrayAdapter {

   /**
    * The constructor's lookup may fail and leave this null, so getView retries it before
    * inflating.
    */
   public LayoutInflater inflater;
   public final int cardHeight;
   public final PrayerTimesFragment2 fragment;

   public ForecastCardAdapter(PrayerTimesFragment2 fragment, FragmentActivity activity, ArrayList list) {
      super(activity, 0, list);
      this.fragment = fragment;

      try {
         this.inflater = (LayoutInflater)fragment.getHostActivity().getSystemService("layout_inflater");
      } catch (Exception e) {
         ;
      }

      // Screens under 380 pixels tall get a fixed 40. Otherwise the width is capped at 400 dp, 60
      // dp is taken off, and the rest is split into four. Example: 1080 px wide at density 3 gives
      // min(1080, 1200) = 1080, minus 180 = 900, and 900 / 4 = 225.
      if(fragment.displayMetrics.heightPixels < 380) {
         this.cardHeight = 40;
      } else {
         float width = Math.min((float)fragment.displayMetrics.widthPixels, 400.0F * fragment.displayMetrics.density);
         this.cardHeight = (int)(width - 60.0F * fragment.displayMetrics.density) / 4;
      }

   }

   public final int getCount() {
      // Six no matter what the backing list holds, matching positions 0 to 5 handled in getView.
      return 6;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      if(this.inflater == null) {
         this.inflater = (LayoutInflater)this.fragment.getHostActivity().getSystemService("layout_inflater");
      }

      View view = convertView;
      // Height and the small-screen card style are applied only when a view is inflated; recycled
      // views already carry them.
      if(convertView == null) {
         view = this.inflater.inflate(R.layout.prayer_time_card, (ViewGroup)null);
         ((FrameLayout.LayoutParams)view.findViewById(R.id.right_layout).getLayoutParams()).height = this.cardHeight;
         if(this.fragment.displayMetrics.heightPixels < 380) {
            CardView card = (CardView)view.findViewById(R.id.time_card);
            card.setRadius(3.0F * this.fragment.displayMetrics.density);
            card.setUseCompatPadding(false);
         }
      }

      TextView nameText = (TextView)view.findViewById(R.id.topShadow);
      TextView timeText = (TextView)view.findViewById(R.id.midMarker);
      Date date;
      PrayerTimesFragment2 owner;
      if(position == 0) {
         nameText.setText(this.fragment.getString(R.string.imsak));
         date = this.fragment.currentData.lastLocation;
         owner = this.fragment;
         TimeUtil.setTimeText(owner.dateFormatter, date, owner.is24Hour, timeText);
      } else if(position == 1) {
         nameText.setText(this.fragment.getString(R.string.gunes));
         date = this.fragment.currentData.lastCity;
         owner = this.fragment;
         TimeUtil.setTimeText(owner.dateFormatter, date, owner.is24Hour, timeText);
      } else if(position == 2) {
         nameText.setText(this.fragment.getString(R.string.ogle));
         date = this.fragment.currentData.lastMethod;
         owner = this.fragment;
         TimeUtil.setTimeText(owner.dateFormatter, date, owner.is24Hour, timeText);
      } else if(position == 3) {
         nameText.setText(this.fragment.getString(R.string.ikindi));
         date = this.fragment.currentData.lastDistance;
         owner = this.fragment;
         TimeUtil.setTimeText(owner.dateFormatter, date, owner.is24Hour, timeText);
      } else if(position == 4) {
         nameText.setText(this.fragment.getString(R.string.aksam));
         date = this.fragment.currentData.lastPrefs;
         owner = this.fragment;
         TimeUtil.setTimeText(owner.dateFormatter, date, owner.is24Hour, timeText);
      } else if(position == 5) {
         nameText.setText(this.fragment.getString(R.string.yatsi));
         date = this.fragment.currentData.lastAlarm;
         owner = this.fragment;
         TimeUtil.setTimeText(owner.dateFormatter, date, owner.is24Hour, timeText);
      }

      // The prayer index is offset by two; -1 wraps around to the last card
      int current = this.fragment.currentDayInfo.nextPrayerIndex - 2;
      // Example: nextPrayerIndex 3 gives 1 and highlights the gunes card; 1 gives -1, mapped to 5,
      // the yatsi card; 0 gives -2, which matches no position, so no card is highlighted.
      if(current == -1) {
         current = 5;
      }

      // The inflated root is cast to CardView, so the background color covers the whole card.
      CardView card = (CardView)view;
      int colorId;
      if(current == position) {
         colorId = R.color.halaka_thumb_bg;
      } else {
         colorId = R.color.melody_background;
      }

      card.setCardBackgroundColor(this.fragment.getResources().getColor(colorId));
      return view;
   }
}

/*
 * Builds two pager pages from the fragment's LocationData. Page 1 shows one day: a weekday name, a
 * main value with high and low, and an icon. Page 0 lists up to five day rows, starting today.
 * Every number is floored and printed with no decimals and a degree sign. Every icon is taken from
 * LocationData.ICON_IDS at an index parsed from one of the data's string fields. Nested catches
 * keep whatever was filled in before a failure. Pages are neither cached nor saved:
 * instantiateItem rebuilds each one and destroyItem only removes its view.
 */
package app.prayer.ui;

import com.draverio.ezanvakti.R;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.landebex.LocationData;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ForecastPagerAdapter extends PagerAdapter {

   public final PrayerTimesFragment2 fragment;

   public ForecastPagerAdapter(PrayerTimesFragment2 fragment) {
      this.fragment = fragment;
   }

   /**
    * The object is the view returned by instantiateItem, so it can be removed directly.
    */
   public final void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }

   public final void finishUpdate(ViewGroup container) {}

   public final int getCount() {
      // Only positions 0 and 1 get content; the pager asks for no others.
      return 2;
   }

   public final Object instantiateItem(ViewGroup container, int position) {
      int[] icons = LocationData.ICON_IDS;

      // The container itself is used when no page could be inflated
      View view = container;
      if(position == 1) {
         try {
            view = ((LayoutInflater)this.fragment.getHostActivity().getSystemService("layout_inflater")).inflate(R.layout.forecast_page_now, (ViewGroup)null);
            Calendar calendar = Calendar.getInstance();

            // DAY_OF_WEEK is 1 for Sunday, so Sunday reads entry 0 of the
            // array. Failures inside are swallowed, so a partly filled page is still added.
            try {
               ((TextView)view.findViewById(R.id.forecast_day_name)).setText("" + this.fragment.getResources().getStringArray(R.array.week_days)[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
               ImageView iconView = (ImageView)view.findViewById(R.id.forecast_icon);
               ((TextView)view.findViewById(R.id.forecast_temp)).setText(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.timezone))}).concat(""));
               TextView highText = (TextView)view.findViewById(R.id.forecast_high);
               TextView lowText = (TextView)view.findViewById(R.id.forecast_low);
               highText.setText(" H:".concat(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.timezone))})));
               lowText.setText(" L:".concat(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.elevation))})));
               // A zero entry in ICON_IDS means no icon, so Glide is not called and the view keeps
               // what the layout gives it.
               int iconId = icons[LocationData.parseIndex(this.fragment.locationData.cityName)];
               if(iconId != 0) {
                  Glide.with(iconView).load(iconId).into(iconView);
               }
            } catch (Exception e) {
               ;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else if(position == 0) {
         try {
            view = ((LayoutInflater)this.fragment.getHostActivity().getSystemService("layout_inflater")).inflate(R.layout.forecast_page_days, (ViewGroup)null);
            Calendar calendar = Calendar.getInstance();
            // Each day row has three children in order, day name, value text and icon, and the
            // casts depend on that order.
            LinearLayout todayRow = (LinearLayout)view.findViewById(R.id.forecast_day1);
            TextView todayDay = (TextView)todayRow.getChildAt(0);
            TextView todayTemp = (TextView)todayRow.getChildAt(1);
            ImageView todayIcon = (ImageView)todayRow.getChildAt(2);

            try {
               // EEE gives the short weekday name in the default locale, such as Mon.
               todayDay.setText(new SimpleDateFormat("EEE").format(calendar.getTime()));
               todayTemp.setText("deneme" + this.fragment.locationData.elevation);
               todayTemp.setText(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.elevation))}) + "/" + String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.timezone))}));
               int iconId = icons[LocationData.parseIndex(this.fragment.locationData.cityName)];
               // On this page a missing icon is hidden, whereas page 1 only skips loading it.
               if(iconId != 0) {
                  todayIcon.setImageResource(iconId);
               } else {
                  todayIcon.setVisibility(View.GONE);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            LinearLayout secondRow = (LinearLayout)view.findViewById(R.id.forecast_day2);
            // Adds one day, so this row shows tomorrow.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            TextView secondDay = (TextView)secondRow.getChildAt(0);
            TextView secondTemp = (TextView)secondRow.getChildAt(1);
            ImageView secondIcon = (ImageView)secondRow.getChildAt(2);
            secondDay.setText(new SimpleDateFormat("EEE").format(calendar.getTime()));

            try {
               secondTemp.setText(new StringBuilder("").append(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.latitude))})).append("/").append(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.asrFactor))})).toString());
               int iconId = icons[LocationData.parseIndex(this.fragment.locationData.countryName)];
               if(iconId != 0) {
                  secondIcon.setImageResource(iconId);
               } else {
                  secondIcon.setVisibility(View.GONE);
               }
            } catch (Exception e) {
               ;
            }

            try {
               LocationData data = this.fragment.locationData;
               // Rows three to five keep the layout's default visibility unless one of these two
               // values is nonzero. Each row shown is made visible and moves the calendar on one
               // more day, so rows three, four and five show two, three and four days after today.
               if(data.longitude != 0.0D || data.dhuhrOffset != 0.0D) {
                  LinearLayout thirdRow = (LinearLayout)view.findViewById(R.id.forecast_day3);
                  calendar.add(Calendar.DAY_OF_YEAR, 1);
                  thirdRow.setVisibility(View.VISIBLE);
                  TextView thirdDay = (TextView)thirdRow.getChildAt(0);
                  TextView thirdTemp = (TextView)thirdRow.getChildAt(1);
                  ImageView thirdIcon = (ImageView)thirdRow.getChildAt(2);

                  try {
                     thirdDay.setText(new SimpleDateFormat("EEE").format(calendar.getTime()));
                     thirdTemp.setText(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.dhuhrOffset))}) + "/" + String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.longitude))}));
                     int iconId = icons[LocationData.parseIndex(this.fragment.locationData.adminArea)];
                     if(iconId != 0) {
                        thirdIcon.setImageResource(iconId);
                     } else {
                        thirdIcon.setVisibility(View.GONE);
                     }
                  } catch (Exception e) {
                     ;
                  }

                  LinearLayout fourthRow = (LinearLayout)view.findViewById(R.id.forecast_day4);
                  calendar.add(Calendar.DAY_OF_YEAR, 1);
                  fourthRow.setVisibility(View.VISIBLE);
                  TextView fourthDay = (TextView)fourthRow.getChildAt(0);
                  TextView fourthTemp = (TextView)fourthRow.getChildAt(1);
                  ImageView fourthIcon = (ImageView)fourthRow.getChildAt(2);

                  try {
                     fourthDay.setText(new SimpleDateFormat("EEE").format(calendar.getTime()));
                     fourthTemp.setText(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.ishaAngle))}) + "/" + String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.maghribAngle))}));
                     int iconId = icons[LocationData.parseIndex(this.fragment.locationData.countryCode)];
                     if(iconId != 0) {
                        // Like page 1, these rows load the icon with Glide and leave the view
                        // visible when the id is zero.
                        Glide.with(fourthIcon).load(iconId).into(fourthIcon);
                     }
                  } catch (Exception e) {
                     ;
                  }

                  LinearLayout fifthRow = (LinearLayout)view.findViewById(R.id.forecast_day5);
                  calendar.add(Calendar.DAY_OF_YEAR, 1);
                  fifthRow.setVisibility(View.VISIBLE);
                  TextView fifthDay = (TextView)fifthRow.getChildAt(0);
                  TextView fifthTemp = (TextView)fifthRow.getChildAt(1);
                  ImageView fifthIcon = (ImageView)fifthRow.getChildAt(2);

                  try {
                     fifthDay.setText(new SimpleDateFormat("EEE").format(calendar.getTime()));
                     fifthTemp.setText(String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.midnightOffset))}) + "/" + String.format("%.0f\u00b0", new Object[]{Double.valueOf(Math.floor(this.fragment.locationData.sunriseAngle))}));
                     int iconId = icons[LocationData.parseIndex(this.fragment.locationData.timeZoneId)];
                     if(iconId != 0) {
                        Glide.with(fifthIcon).load(iconId).into(fifthIcon);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // After a failed inflation view is still the container, which cannot be added to itself.
      // Returning it still gives isViewFromObject a key.
      if(view != container) {
         container.addView(view);
      }
      return view;
   }

   public final boolean isViewFromObject(View view, Object object) {
      boolean result;
      // A page matches its key only by identity, because instantiateItem returns the page view
      // itself as the key.
      if(view == object) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * No page state is kept, so restoring does nothing and saveState returns null.
    */
   public final void restoreState(Parcelable state, ClassLoader loader) {}

   public final Parcelable saveState() {
      return null;
   }
}

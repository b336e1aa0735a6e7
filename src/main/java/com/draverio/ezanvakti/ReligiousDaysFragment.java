/*
 * Shows a ViewPager with one tab per year, where each page is a ListView of that year's religious
 * and special days. loadYearTabs decides which years exist by probing string resources.
 * DayPagerAdapter then builds each page through buildDayList, which turns per-year date strings
 * and the optional url and description arrays into ReligiousDay entries, drops the undated ones
 * and sorts the rest by date. DayAdapter renders each row, dimming past days and showing a day
 * countdown, and the item click listener opens a page chosen by the day's type. onResume posts a
 * delayed message so the first year's list scrolls to the next upcoming day.
 */
package com.draverio.ezanvakti;

import time.TimeUtil;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.landebex.PrayerBaseFragment;
import app.landebex.DateUtils;
import text.StringFormatter;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Fields are shared by the fragment, its two inner adapters and the handler. onCreateView must run
 * before onActivityCreated, because the latter finds the tab layout and pager inside rootView.
 */
public class ReligiousDaysFragment extends PrayerBaseFragment {
	/**
	 * First year probed by loadYearTabs. onActivityCreated sets it equal to currentYear just
	 * before the probe.
	 */
	public int startYear;
	public int currentYear;
	public TabLayout tabLayout;
	public DisplayMetrics metrics;
	public ViewPager pager;
	/**
	 * Becomes true only in television UI mode, and then every year list gets the background_footer
	 * selector.
	 */
	public boolean darkMode;
	/**
	 * Read from the "local" preference, defaulting to 1. The value 1 enables row clicks and keeps
	 * the color indicator; any other value hides the indicator and leaves rows unclickable.
	 */
	public int localSetting;
	public View rootView;
	/**
	 * When false, getView never touches the countdown label, so it keeps whatever the layout
	 * inflated.
	 */
	public boolean showCountdown = true;
	/**
	 * Year labels as decimal strings. Their order fixes the tab order, the page position and the
	 * ListView id of each page.
	 */
	public ArrayList<String> yearTabs = new ArrayList<String>();
	/**
	 * Position of the last selected tab. The delayed handler scrolls only while this is 0.
	 */
	public int selectedTab = 0;

	/**
	 * Orders days by epoch milliseconds. Every element must have a non-null date, which is why
	 * buildDayList removes undated entries before sorting.
	 */
	public static final Comparator<ReligiousDay> BY_DATE = Comparator
			.comparingLong(d -> d.getDate().getTime());

	/**
	 * Renders each ReligiousDay of the list it was created with into a row. It tags the row with
	 * its day so that itemClickListener can recover it.
	 */
	public class DayAdapter extends ArrayAdapter<ReligiousDay> {
		public ArrayList<ReligiousDay> days;
		public DateUtils htmlHelper = new DateUtils();
		/**
		 * The pattern gives the day of month, the full month name and the full weekday name, in
		 * the default locale.
		 */
		public SimpleDateFormat df = new SimpleDateFormat("d MMMM EEEE");
		/**
		 * Captured once when the adapter is built. The past/future split and every countdown
		 * therefore stay fixed until the page is rebuilt by instantiateItem.
		 */
		public Date today = new Date();

		/**
		 * Returns the same list the adapter displays. The scroll code uses it to find the first
		 * upcoming day.
		 */
		public ArrayList<ReligiousDay> getDays() {
			return days;
		}

		public DayAdapter(Context context, int textViewResourceId,
				ArrayList<ReligiousDay> objects) {
			super(context, textViewResourceId, objects);

			this.days = objects;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Each call inflates a new row with no parent, so every field below is set on a fresh
			// view.
			LayoutInflater inflater = (LayoutInflater) getHostActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.religious_days_list_items,
					null);

			ReligiousDay rday = days.get(position);

			TextView lblName = (TextView) row
					.findViewById(R.id.lblReligiousDayTitle);
			TextView txtDate = (TextView) row
					.findViewById(R.id.lblReligiousDayDate);
			TextView txtDetail = (TextView) row
					.findViewById(R.id.lblReligiousDaySubtitle);

			TextView lblContdown = (TextView) row
					.findViewById(R.id.lblReligiousDayCountdown);

			// Days that fall before the captured today are drawn at 30% opacity. All other days
			// are set back to full opacity.
			if (rday.getDate().getTime() < today.getTime()) {
				row.setAlpha(0.3f);
			} else {
				row.setAlpha(1.0f);
			}

			lblName.setText(rday.getTitle());
			txtDate.setText(df.format(rday.getDate()));

			if (showCountdown) {

				// daysBetween truncates toward zero. A day 2.5 days ahead gives 2, a day 10 hours
				// ahead gives 0, and a day 3 days past gives -3.
				int diff = daysBetween(rday.getDate(), today);
				// Zero means the day is less than one full day away in either direction, so the
				// r_daysafterlastday text is shown instead of a number.
				if (diff == 0) {
					lblContdown
							.setText(getString(R.string.r_daysafterlastday));
				} else {
					// StringFormatter writes the count into the builder first, and the r_daysleft
					// text is appended after it.
					StringBuilder builder = new StringBuilder();
					StringFormatter.appendFormatted("%d", new Object[]{diff}, builder, " ");
					lblContdown.setText(builder.append(
							getString(R.string.r_daysleft)).toString());
				}
			}

			// A null subtitle hides the detail line with GONE, so the line takes no space in the
			// row.
			if (rday.getSubtitle() != null) {
				txtDetail.setVisibility(View.VISIBLE);
				txtDetail.setText(rday.getSubtitle());
			} else {
				txtDetail.setVisibility(View.GONE);
			}

			final TextView indicator = (TextView) row
					.findViewById(R.id.lblReligiousDayColor);
			final TextView lblUrl = (TextView) row
					.findViewById(R.id.lblReligiousDayUrl);

			// The color indicator stays visible only when localSetting is 1.
			if (localSetting != 1) {
				indicator.setVisibility(View.GONE);
			}

			// setUrl has already turned the text "null" into null, so the link label appears only
			// for a real value.
			if (rday.getUrl() != null) {
				lblUrl.setVisibility(View.VISIBLE);

				// Opens the url through ACTION_VIEW. A failure to start the activity is printed
				// and ignored, and the row stays as it is.
				lblUrl.setOnClickListener(v -> {
					Intent i = new Intent(Intent.ACTION_VIEW,
							Uri.parse(rday.getUrl()));
					try {
						getHostActivity().startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				});

			} else {
				lblUrl.setVisibility(View.GONE);
			}

			// itemClickListener reads this tag to find which day was clicked.
			row.setTag(rday);

			return row;
		}
	}

	/**
	 * Plain holder for one listed day. buildDayList fills every field, while the adapter and click
	 * listener read title, subtitle, date, url and type.
	 */
	public static class ReligiousDay {

		public String title;
		public int year;
		public Date date;
		public String url;
		public String subtitle;
		public int color;
		/**
		 * getDayUrl switches on this value. buildDayList assigns it from 0 to 17, one value per
		 * occasion, and gives the same value to an occasion's first and second entries.
		 */
		public int type;

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public int getType() {
			return type;
		}

		public Date getDate() {
			return date;
		}

		public String getUrl() {
			return url;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setColor(int c) {
			color = c;
		}

		public void setSubtitle(String s) {
			subtitle = s;
		}

		public void setType(int s) {
			type = s;
		}

		public void setDate(Date date) {
			this.date = date;
		}

		/**
		 * Clears the field first, then keeps the argument only if it is non-null and is not the
		 * word "null" in any letter case. An array entry written as "null" therefore counts as
		 * absent.
		 */
		public void setUrl(String url) {
			this.url = null;
			if (url != null && !url.equalsIgnoreCase("null"))
				this.url = url;
		}

		public void setYear(int y) {
			this.year = y;
		}
	}

	/**
	 * Probes up to 50 consecutive years from startYear using the rarefe<year> string.
	 * getIdentifier returns 0 for a missing name and getString(0) throws, which ends the scan at
	 * the first missing year. A present but empty string skips that year and the scan continues.
	 * Example: with strings for startYear and the next two years, three tabs are added.
	 */
	public final void loadYearTabs() {
		for (int i = 0; i < 50; i++) {

			int rarefeDayId = getHostActivity().getResources().getIdentifier(
					"rarefe" + (startYear + i), "string",
					getHostActivity().getPackageName());

			try {
				String rarefeDay = getString(rarefeDayId);
				if (rarefeDay.length() > 0) {
					// Stored as text so it can serve as the tab label, and DayPagerAdapter parses
					// it back with Integer.parseInt.
					yearTabs.add((startYear + i) + "");
				}
			} catch (Exception e) {
				break;
			}

		}
	}

	/**
	 * Builds one year's list. Each occasion gets a first entry, but one whose "<key><year>"
	 * string is missing keeps a null date and is dropped before sorting. A second entry is added only when a
	 * "<key>2<year>" resource exists. The url and rdesc arrays are optional, and every index into
	 * them is guarded, so a missing or short array just leaves that field null.
	 */
	public static ArrayList<ReligiousDay> buildDayList(int year, Context context) {

		// Both arrays stay null if their lookup throws, and every later use checks for null before
		// indexing.
		String[] url = null;
		String[] rdesc = null;

		int identifier;

		try {
			url = context.getResources().getStringArray(R.array.r_detail_urls);
		} catch (Exception e) {
		}

		try {
			rdesc = context.getResources().getStringArray(
					R.array.r_special_days);
		} catch (Exception e) {
		}

		// ARAFE 1
		ReligiousDay d = null;

		ArrayList<ReligiousDay> days = new ArrayList<>();

		d = new ReligiousDay();
		// Titles are composed by TimeUtil.buildLabel from two string resources joined by a space.
		// The same r_dayofarefa part is combined with r_bec further down for type 4.
		d.setTitle(TimeUtil.buildLabel(context, R.string.r_snt, new StringBuilder()," ", R.string.r_dayofarefa));

		// date strings are looked up by key and year
		identifier = context.getResources().getIdentifier(TimeUtil.concat("rarefe", year),
				"string", context.getPackageName());
		// getIdentifier returns 0 when no resource has this name, so the date stays null and the
		// entry is removed at the end.
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		d.setType(0);
		if (url != null) {
			try {
				// A short array makes the index throw ArrayIndexOutOfBoundsException. The empty
				// catch absorbs it and leaves url null.
				d.setUrl(url[9]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[0]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#774F86"));
		days.add(d);

		// ARAFE 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("rarefe2", year),
				"string", context.getPackageName());
		// Second entries test > 0 here, while a few occasions below test != 0. getIdentifier gives
		// 0 for a missing name, so both forms behave the same.
		if (identifier > 0) {

			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context, R.string.r_snt, new StringBuilder()," ", R.string.r_dayofarefa));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(0);
			if (url != null) {
				try {
					d.setUrl(url[9]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[0]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#774F86"));
			days.add(d);
		}

		// RAMAZAN BAYRAMI 1
		d = new ReligiousDay();
		d.setTitle(TimeUtil.buildLabel(context,R.string.r_snt,new StringBuilder()," ", R.string.r_widsfitr));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("rbir", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 1 uses url[5] and rdesc[1]. getDayUrl sends types 1 to 3 to the same page.
		d.setType(1);
		if (url != null) {
			try {
				d.setUrl(url[5]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[1]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#75368D"));
		days.add(d);


		// RAMAZAN BAYRAMI 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("rbir2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context,R.string.r_snt,new StringBuilder()," ", R.string.r_widsfitr));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(1);
			if (url != null) {
				try {
					d.setUrl(url[5]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[1]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#75368D"));
			days.add(d);
		}

		// RAMAZAN KANDİLİ 1
		d = new ReligiousDay();
		d.setTitle(TimeUtil.buildLabel(context,R.string.r_snt,new StringBuilder()," ", R.string.r_nOfRamazanKandili));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("riki", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Types 2, 3, 6, 7 and 8 get neither url nor subtitle, so their rows never show the link
		// label or the detail line.
		d.setType(2);
		d.setColor(Color.parseColor("#75368D"));
		days.add(d);

		// RAMAZAN KANDİLİ 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("riki2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context,R.string.r_snt,new StringBuilder()," ", R.string.r_nOfRamazanKandili));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(2);
			d.setColor(Color.parseColor("#75368D"));
			days.add(d);
		}

		// RAMAZAN UC KANDİL 1
		d = new ReligiousDay();
		d.setTitle(TimeUtil.buildLabel(context,R.string.r_snt,new StringBuilder()," ", R.string.r_bec_uc));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("ruc", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		d.setType(3);
		d.setColor(Color.parseColor("#75368D"));
		days.add(d);

		// RAMAZAN UC KANDİL 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("ruc2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context,R.string.r_snt,new StringBuilder()," ", R.string.r_bec_uc));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(3);
			d.setColor(Color.parseColor("#75368D"));
			days.add(d);
		}

		// KURBAN ARAFE 1
		d = new ReligiousDay();
		d.setTitle(TimeUtil.buildLabel(context,R.string.r_bec,new StringBuilder()," ", R.string.r_dayofarefa));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("karefe", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		d.setColor(Color.parseColor("#774F86"));
		// Type 4 uses the same url[9] as type 0 but its own rdesc[2]. The setColor call after the
		// subtitle is the one that stays.
		d.setType(4);
		if (url != null) {
			try {
				d.setUrl(url[9]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[2]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#75368D"));
		days.add(d);

		// KURBAN ARAFE 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("karefe2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context,R.string.r_bec,new StringBuilder()," ", R.string.r_dayofarefa));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setColor(Color.parseColor("#774F86"));
			d.setType(4);
			if (url != null) {
				try {
					d.setUrl(url[9]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[2]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#75368D"));
			days.add(d);
		}
		// KURBAN BAYRAM 1
		d = new ReligiousDay();
		d.setTitle(TimeUtil.buildLabel(context, R.string.r_bec, new StringBuilder(), " ", R.string.r_widsfitr));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("kbir", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 5 reads url[10] and rdesc[3]. getDayUrl maps types 5 to 8 to one page.
		d.setType(5);
		if (url != null) {
			try {
				d.setUrl(url[10]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[3]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#75368D"));
		days.add(d);

		// KURBAN BAYRAM 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("kbir2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context, R.string.r_bec, new StringBuilder(), " ", R.string.r_widsfitr));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(5);
			if (url != null) {
				try {
					d.setUrl(url[10]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[3]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#75368D"));
			days.add(d);
		}

		// KURBAN KANDİL 1
		d = new ReligiousDay();
		d.setTitle(TimeUtil.buildLabel(context,R.string.r_bec,new StringBuilder()," ", R.string.r_nOfRamazanKandili));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("kiki", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		d.setType(6);
		d.setColor(Color.parseColor("#75368D"));
		days.add(d);

		// KURBAN KANDİL 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("kiki2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context,R.string.r_bec,new StringBuilder()," ", R.string.r_nOfRamazanKandili));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(6);
			d.setColor(Color.parseColor("#75368D"));
			days.add(d);
		}

		// KURBAN UC KANDİL 1
		d = new ReligiousDay();
		d.setTitle(TimeUtil.buildLabel(context,R.string.r_bec,new StringBuilder()," ", R.string.r_bec_uc));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("kuc", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		d.setType(7);
		d.setColor(Color.parseColor("#75368D"));
		days.add(d);

		// KURBAN UC KANDİL 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("kuc2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context,R.string.r_bec,new StringBuilder()," ", R.string.r_bec_uc));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(7);
			d.setColor(Color.parseColor("#75368D"));
			days.add(d);
		}

		// KURBAN DÖRT KANDİL 1
		d = new ReligiousDay();
		d.setTitle(TimeUtil.buildLabel(context,R.string.r_bec,new StringBuilder()," ", R.string.r_bec_dort));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("kdort", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		d.setType(8);
		d.setColor(Color.parseColor("#75368D"));
		days.add(d);

		// KURBAN DÖRT KANDİL 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("kdort2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(TimeUtil.buildLabel(context,R.string.r_bec,new StringBuilder()," ", R.string.r_bec_dort));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(8);
			d.setColor(Color.parseColor("#75368D"));
			days.add(d);
		}

		// YILBAŞI 1
		d = new ReligiousDay();
		// From here on, titles come from a single string resource instead of a composed label.
		d.setTitle(context.getString(R.string.r_foy));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("yilbasi", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 9 reuses url[9], the same index as types 0 and 4, with rdesc[4].
		d.setType(9);
		if (url != null) {
			try {
				d.setUrl(url[9]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[4]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#FFB64B"));
		days.add(d);

		// YILBAŞI 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("yilbasi2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(context.getString(R.string.r_foy));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(9);
			if (url != null) {
				try {
					d.setUrl(url[9]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[4]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#FFB64B"));
			days.add(d);
		}

		// ASURE 1
		d = new ReligiousDay();
		d.setTitle(context.getString(R.string.r_asure));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("asure", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 10 reads url[1] and rdesc[5]. Each occasion's url index and rdesc index differ, so
		// the two arrays are not ordered alike.
		d.setType(10);
		if (url != null) {
			try {
				d.setUrl(url[1]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[5]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#31B9B3"));
		days.add(d);

		// ASURE 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("asure2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(context.getString(R.string.r_asure));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(10);
			if (url != null) {
				try {
					d.setUrl(url[1]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[5]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#31B9B3"));
			days.add(d);
		}

		// RAMAZAN 1
		d = new ReligiousDay();
		d.setTitle(context.getString(R.string.r_bebl));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("ramazan", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 11 sets a url but no subtitle, so its rows show the link but no detail line.
		d.setType(11);
		if (url != null) {
			try {
				d.setUrl(url[8]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#313841"));
		days.add(d);

		// RAMAZAN 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("ramazan2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(context.getString(R.string.r_bebl));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(11);
			if (url != null) {
				try {
					d.setUrl(url[8]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#313841"));
			days.add(d);
		}

		// UC AYLAR 1
		d = new ReligiousDay();
		d.setTitle(context.getString(R.string.r_uca));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("ucaylar", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		d.setColor(Color.parseColor("#909090"));
		// Type 12 uses url[3] and rdesc[6]. Its color is set before the type here, which has no
		// effect because the setters only assign fields.
		d.setType(12);
		if (url != null) {
			try {
				d.setUrl(url[3]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[6]);
			} catch (Exception e) {
			}
		}
		days.add(d);

		// UC AYLAR 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("ucaylar2", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d = new ReligiousDay();
			// The date is set before the title here. The order of setters does not matter, since
			// each one only stores a field.
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setTitle(context.getString(R.string.r_uca));
			d.setYear(year);
			d.setColor(Color.parseColor("#909090"));
			d.setType(12);
			if (url != null) {
				try {
					d.setUrl(url[3]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[6]);
				} catch (Exception e) {
				}
			}
			days.add(d);
		}

		// MEVLİD
		d = new ReligiousDay();
		d.setTitle(context.getString(R.string.r_nOfMevlid));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("mevlid", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		d.setColor(Color.parseColor("#55864F"));
		// Type 13 uses url[2] and rdesc[7].
		d.setType(13);
		if (url != null) {
			try {
				d.setUrl(url[2]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[7]);
			} catch (Exception e) {
			}
		}
		days.add(d);

		// MEVLİD2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("mevlid2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(context.getString(R.string.r_nOfMevlid));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setColor(Color.parseColor("#55864F"));
			d.setType(13);
			if (url != null) {
				try {
					d.setUrl(url[2]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[7]);
				} catch (Exception e) {
				}
			}
			days.add(d);
		}

		// REGAİB 1
		d = new ReligiousDay();
		d.setTitle(context.getString(R.string.r_nOfRegaib));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("regaib", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 14 uses url[4] and rdesc[8].
		d.setType(14);
		if (url != null) {
			try {
				d.setUrl(url[4]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[8]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#149861"));
		days.add(d);

		// REGAİB 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("regaib2", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d = new ReligiousDay();
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
			d.setTitle(context.getString(R.string.r_nOfRegaib));

			d.setYear(year);
			d.setType(14);
			if (url != null) {
				try {
					d.setUrl(url[4]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[8]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#149861"));
			days.add(d);
		}

		// MİRAC 1
		d = new ReligiousDay();
		d.setTitle(context.getString(R.string.r_nOfMirac));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("mirac", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 15 uses url[11], the highest url index read, so a url array shorter than 12 leaves
		// this entry without a link.
		d.setType(15);
		if (url != null) {
			try {
				d.setUrl(url[11]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[9]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#9F6033"));
		days.add(d);

		// MİRAC 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("mirac2", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d = new ReligiousDay();
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
			d.setTitle(context.getString(R.string.r_nOfMirac));
			d.setYear(year);
			d.setType(15);
			if (url != null) {
				try {
					d.setUrl(url[11]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[9]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#9F6033"));
			days.add(d);
		}

		// BERAT 1
		d = new ReligiousDay();
		d.setTitle(context.getString(R.string.r_nOfBeraat));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("berat", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 16 uses url[6] and rdesc[10].
		d.setType(16);
		if (url != null) {
			try {
				d.setUrl(url[6]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[10]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#B2BAC5"));
		days.add(d);

		// BERAT 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("berat2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(context.getString(R.string.r_nOfBeraat));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(16);
			if (url != null) {
				try {
					d.setUrl(url[6]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[10]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#B2BAC5"));
			days.add(d);
		}

		// KADİR 1
		d = new ReligiousDay();
		d.setTitle(context.getString(R.string.r_nOfKadirGecesi));

		identifier = context.getResources().getIdentifier(TimeUtil.concat("kadir", year), "string",
				context.getPackageName());
		if (identifier != 0) {
			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));
		}
		d.setYear(year);
		// Type 17 uses url[7] and rdesc[11], the highest rdesc index read.
		d.setType(17);
		if (url != null) {
			try {
				d.setUrl(url[7]);
			} catch (Exception e) {
			}
		}
		if (rdesc != null) {
			try {
				d.setSubtitle(rdesc[11]);
			} catch (Exception e) {
			}
		}
		d.setColor(Color.parseColor("#FFB64B"));
		days.add(d);

		// KADİR 2
		identifier = context.getResources().getIdentifier(TimeUtil.concat("kadir2", year), "string",
				context.getPackageName());
		if (identifier > 0) {
			d = new ReligiousDay();
			d.setTitle(context.getString(R.string.r_nOfKadirGecesi));

			d.setDate(DateUtils.parseDotDate(context.getString(identifier)));

			d.setYear(year);
			d.setType(17);
			if (url != null) {
				try {
					d.setUrl(url[7]);
				} catch (Exception e) {
				}
			}
			if (rdesc != null) {
				try {
					d.setSubtitle(rdesc[11]);
				} catch (Exception e) {
				}
			}
			d.setColor(Color.parseColor("#FFB64B"));
			days.add(d);
		}

		// Walks backwards so that removing an element does not shift the indexes still to be
		// visited. Every entry whose date is null is removed, whatever left it null.
		for (int i = days.size() - 1; i >= 0; i--) {
			if (days.get(i).getDate() == null) {
				days.remove(i);
			}
		}
		// Collections.sort is stable, so entries with equal dates keep the insertion order above.
		Collections.sort(days,BY_DATE);
		return days;
	}

	/**
	 * Returns the whole days from day2 to day1, positive when day1 is later. The millisecond gap
	 * is divided by 86,400,000 in long arithmetic, and only the quotient is narrowed to int.
	 */
	public static int daysBetween(Date day1, Date day2) {
		return (int) ((day1.getTime() - day2.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Handles message 0, which onResume posts. While tab 0 is selected, it scrolls the first
	 * year's list to the first upcoming day.
	 */
	public Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (selectedTab == 0) {
					try {
						// kaydır
						ArrayList<ReligiousDay> days = ((DayAdapter) ((ListView) pager
								.findViewById(0)).getAdapter()).getDays();
						// If no day lies after the current time, index stays 0 and the list
						// scrolls to its top.
						int index = 0;

						// The list is sorted by date, so the first later day found is the nearest
						// upcoming one.
						for (int i = 0; i < days.size(); i++) {
							if (days.get(i).getDate().getTime() > (new Date())
									.getTime()) {
								index = i;

								break;
							}
						}

						((ListView) pager.findViewById(0))
								.smoothScrollToPosition(index);
					} catch (Exception e) {
					}

				}
			}
		}
	};

	/**
	 * Maps a ReligiousDay type to a fixed page address. Several types share one page, and any
	 * value outside 0 to 17 returns the site root.
	 */
	public final String getDayUrl(int day) {
		switch (day) {
		case 0:
			return "http://www.prayer-times.example/dini-gunler/arefe.html";
		case 1:
		case 2:
		case 3:
			return "http://www.prayer-times.example/dini-gunler/ramazan-bayrami.html";
		case 4:
			return "http://www.prayer-times.example/dini-gunler/kurban-arefe.html";
		case 5:
		case 6:
		case 7:
		case 8:
			return "http://www.prayer-times.example/dini-gunler/kurban-bayrami.html";
		case 9:
			return "http://www.prayer-times.example/dini-gunler/hicri-yilbasi.html";
		case 10:
			return "http://www.prayer-times.example/dini-gunler/asure.html";
		case 11:
			return "http://www.prayer-times.example/dini-gunler/ramazan-ayi.html";
		case 12:
			return "http://www.prayer-times.example/dini-gunler/uc-aylar.html";
		case 13:
			return "http://www.prayer-times.example/dini-gunler/mevlid-kandili.html";
		case 14:
			return "http://www.prayer-times.example/dini-gunler/regaib-kandili.html";
		case 15:
			return "http://www.prayer-times.example/dini-gunler/mirac-kandili.html";
		case 16:
			return "http://www.prayer-times.example/dini-gunler/berat-kandili.html";
		case 17:
			return "http://www.prayer-times.example/dini-gunler/kadir-gecesi.html";
		default:
			return "http://www.prayer-times.example";
		}
	}

	/**
	 * Attached only to lists when localSetting is 1. The row tag is the ReligiousDay set in
	 * getView; a missing or non-ReligiousDay tag leaves d null and the click does nothing.
	 */
	public AdapterView.OnItemClickListener itemClickListener = (parent, view, position,
			id) -> {

		ReligiousDay d = null;
		try {
			d = (ReligiousDay) view.getTag();
		} catch (Exception e) {
		}

		if (d != null) {

			// The activity receives the type-based page from getDayUrl together with the external
			// flag, not the day's own url.
			Intent i = new Intent(getHostActivity(), HtmlKitapOkuyanActivity.class);
			i.putExtra("external", true);
			i.putExtra("path", getDayUrl(d.getType()));
			startActivity(i);

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Kept in rootView because onActivityCreated looks up the tab layout and the pager inside
		// it.
		rootView = inflater.inflate(R.layout.fragment_religiousdays, container,
				false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		UiModeManager uiManager = (UiModeManager) getHostActivity().getSystemService(Context.UI_MODE_SERVICE);
		// Only television mode sets darkMode. Nothing here sets it back to false.
		if (uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
			darkMode = true;
		}

		metrics = new DisplayMetrics();
		getHostActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		Date today = new Date();
		try {
			// Prefers the application's prefs object. If the cast or the access throws, it falls
			// back to the AYARLAR shared preferences, and both paths default to 1.
			EzanVaktiApplication app = (EzanVaktiApplication) getHostActivity()
					.getApplication();
			localSetting = app.prefs.getInt("local", 1);
		} catch (Exception e) {
			localSetting = getHostActivity().getSharedPreferences("AYARLAR",
					android.content.Context.MODE_PRIVATE).getInt("local", 1);
		}

		// Date.getYear counts from 1900, so adding 1900 gives the calendar year.
		currentYear = today.getYear() + 1900;
		startYear = currentYear;
		// Must run before the tabs and the pager are built, because both read yearTabs.
		loadYearTabs();

		tabLayout = rootView.findViewById(R.id.tabYears);

		// Tabs are added in yearTabs order, so tab position i and pager page i refer to the same
		// year.
		for (String s : yearTabs) {
			TabLayout.Tab tabAt = tabLayout.newTab().setText(s);
			tabLayout.addTab(tabAt);
		}

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		pager = rootView.findViewById(R.id.pager);
		pager.setAdapter(new DayPagerAdapter());

		// Swipes update the tab strip through this listener, and the tab listener below moves the
		// pager, keeping the two in step both ways.
		pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Moving the pager to the page it already shows leaves it in place, so a tab
				// change caused by a swipe does not jump pages.
				pager.setCurrentItem(tab.getPosition());

				// Recorded so the delayed handler scrolls only while the first tab is still
				// selected.
				selectedTab = tab.getPosition();

				// Repeats the handler's scroll when the first tab is selected, jumping to the next
				// upcoming day on list id 0.
				if (tab.getPosition() == 0) {
					try {
						// kaydır
						ArrayList<ReligiousDay> days = ((DayAdapter) ((ListView) pager
								.findViewById(0)).getAdapter()).getDays();
						int index = 0;

						for (int i = 0; i < days.size(); i++) {
							if (days.get(i).getDate().getTime() > (new Date())
									.getTime()) {
								index = i;

								break;
							}
						}

						((ListView) pager.findViewById(0))
								.smoothScrollToPosition(index);
					} catch (Exception e) {
					}

				}

			}
		});

	}

	/**
	 * One page per entry in yearTabs, each a ListView built for the year in yearTabs at position. saveState
	 * returns null and restoreState ignores its input, so nothing about the pages survives
	 * recreation. They are rebuilt from resources each time.
	 */
	public class DayPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// One page per year label, so a scan that found no years leaves the pager empty.
			return yearTabs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ListView itself as the page key, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ViewPager vp = (ViewPager) container;

			View view = (View) object;
			// Removes the page view. A page destroyed here is rebuilt from resources the next time
			// the pager needs it.
			vp.removeView(view);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewPager vp = (ViewPager) container;

			ListView v = new ListView(getHostActivity());
			// The id equals the page position. The scroll code depends on id 0 being the first
			// year's list.
			v.setId(position);
			v.setCacheColorHint(Color.TRANSPARENT);

			v.setDivider(getResources()
					.getDrawable(R.drawable.horizontal_line));
			// With a divider height of 0, the horizontal_line drawable takes no space between
			// rows.
			v.setDividerHeight(0);

			if (darkMode)
				v.setSelector(R.drawable.background_footer);
			v.setVerticalScrollBarEnabled(false);

			// Each page parses its year label back to int and builds a fresh day list. A page
			// recreated after destroyItem repeats the resource lookups.
			DayAdapter adapter = new DayAdapter(getHostActivity(),
					0, buildDayList(Integer.parseInt(yearTabs.get(position)), getHostActivity()));

			v.setAdapter(adapter);

			// Row clicks open the detail activity only when localSetting is 1, matching the rule
			// under which getView keeps the indicator.
			if (localSetting == 1) {
				v.setOnItemClickListener(itemClickListener);
			}

			vp.addView(v);
			return v;
		}

		@Override
		public void restoreState(Parcelable savedState, ClassLoader classLoader) {
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// The 200 ms delay lets the pager attach its first page before the handler looks up list
		// id 0. If the page is still not attached, the scroll is skipped.
		h.sendEmptyMessageDelayed(0, 200);

	}

}

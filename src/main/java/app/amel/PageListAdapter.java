/*
 * Renders each AmelRecord of the fragment's main list as a row with a title, a subtitle and a
 * badge image. A type 88 record becomes a darker row. Its layouts and badge all send clicks to the
 * fragment's dateHandler, and it returns early with its subtitle hidden. Other records get a badge
 * showing whether they were updated today, a row click to itemDismissListener, and a subtitle
 * built from type, pending state, progress and period. Pending records wire the badge to
 * dayClickListener; the rest show the day button instead. Rows are recycled through convertView,
 * so the non-88 path restores the colours, backgrounds, visibility and listeners a type 88 row may
 * have left.
 */
package app.amel;

import app.io.StringUtils2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class PageListAdapter extends BaseAdapter {

    public PageListAdapter(AmelFragment owner, FragmentActivity fragmentActivity, ArrayList items) {
        this.owner = owner;
        this.context = fragmentActivity;
        this.items = items;
    }

    public final AmelFragment owner;
    public final ArrayList items;
    public final Context context;

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_row_simple_right_btn_badge, (ViewGroup) null);
        EzanTextView titleView = (EzanTextView) view.findViewById(R.id.titleTextView);
        EzanTextView subtitleView = (EzanTextView) view.findViewById(R.id.subTitleTextView);
        ImageView badgeImg = view.findViewById(R.id.imageView1);
        // Items must be AmelRecord instances; anything else throws ClassCastException.
        AmelRecord entry = (AmelRecord) this.items.get(position);
        titleView.setText(entry.name);

        // Starts empty because the weekday loops below add a comma only when the subtitle already
        // holds text.
        String subtitle = "";
        if (entry.type == 88) {

            Button dayButton = view.findViewById(R.id.dayButton);
            dayButton.setOnClickListener(owner.dateHandler);
            // Every clickable part of this row gets the row position as a string tag and shares
            // one listener, so each click carries the same position.
            dayButton.setTag(position + "");
            dayButton.setVisibility(View.GONE);

            subtitleView.setVisibility(View.GONE);
            titleView.setTextColor(Color.WHITE);

            // Set Date handler
            badgeImg.setOnClickListener(owner.dateHandler);
            badgeImg.setTag(position + "");
            badgeImg.setImageResource(R.drawable.chevron_right);


            LinearLayout layout1 = view.findViewById(R.id.mainLayout);
            layout1.setBackgroundResource(R.drawable.fragment_ebook_bg);
            layout1.setOnClickListener(owner.dateHandler);
            layout1.setTag(position + "");


            LinearLayout layout2 = view.findViewById(R.id.leftImageLinLayout);
            layout2.setBackgroundColor(Color.parseColor("#447c7c7c"));
            layout2.setOnClickListener(owner.dateHandler);
            layout2.setTag(position + "");

            // Returning here skips the subtitle text, since the subtitle view is hidden for this
            // row.
            return view;
        }

        subtitleView.setVisibility(View.VISIBLE);

        // A checked circle when updatedToday is true, an empty clock otherwise.
        badgeImg.setImageResource(entry.updatedToday ? R.drawable.check_circle_black : R.drawable.clock_empty);

        LinearLayout badgeLayout = view.findViewById(R.id.mainLayout);
        badgeLayout.setTag("" + position);
        badgeLayout.setOnClickListener(owner.itemDismissListener);

        Button dayButton1 = view.findViewById(R.id.dayButton);
        dayButton1.setVisibility(View.GONE);
        // Black undoes the white title that a recycled type 88 row may have set.
        titleView.setTextColor(Color.parseColor("#000000"));

        LinearLayout firstLayout = view.findViewById(R.id.mainLayout);
        firstLayout.setBackgroundResource(R.drawable.fragment_ebook_bg_white);

        LinearLayout secondLayout = view.findViewById(R.id.leftImageLinLayout);
        secondLayout.setBackgroundResource(R.drawable.fragment_ebook_bg_2);
        // A recycled type 88 row leaves dateHandler and a tag on this layout, so both are cleared
        // here.
        secondLayout.setOnClickListener(null);
        secondLayout.setClickable(false);
        secondLayout.setTag(null);

        // Pending records describe the next step and make the badge clickable; the else branch
        // shows the day button instead.
        if (entry.pending) {

            // The page or minute to reach. If the record was already updated today, it is the last
            // one done: startPage + donePages - 1. Otherwise dailyAmount is added. Example:
            // startPage 10, donePages 5 and dailyAmount 3 give 14 after today's update and 17
            // before it.
            int pagesCount = entry.updatedToday ? entry.startPage + entry.donePages - 1 : entry.startPage + entry.donePages + entry.dailyAmount - 1;
            // Types 2 and 4 are counted in pages, type 3 in minutes, type 0 shows its page total
            // and type 1 uses sunnetCount. Every other type is described by its period.
            if (entry.type == 2 || entry.type == 4) {
                StringBuilder sb1 = new StringBuilder();
                if (entry.updatedToday) {
                    sb1.append(owner.getString(R.string.continueToreadin)).append(": ");
                    StringUtils2.appendFormat("%d", new Object[]{pagesCount}, sb1, ". ");
                } else {
                    sb1.append(owner.getString(R.string.nextTodayText)).append(" ").append(owner.getString(R.string.Page)).append(": ");
                    StringUtils2.appendFormat("%d", new Object[]{pagesCount}, sb1, ". ");
                }
                subtitle = sb1.append(owner.getString(R.string.Page)).toString();
            } else if (entry.type == 3) {
                StringBuilder sb1 = new StringBuilder();
                if (entry.updatedToday) {
                    sb1.append(owner.getString(R.string.continueToListen)).append(": ");
                    StringUtils2.appendFormat("%d", new Object[]{pagesCount}, sb1, ". ");
                } else {
                    sb1.append(owner.getString(R.string.nextTodayText)).append(" ").append(owner.getString(R.string.Minutes)).append(": ");
                    StringUtils2.appendFormat("%d", new Object[]{pagesCount}, sb1, ". ");
                }
                subtitle = sb1.append(owner.getString(R.string.Minutes)).toString();
            } else if (entry.type == 0) {
                StringBuilder sb1 = new StringBuilder();
                // Type 0 shows the notReadYet label followed by the record's page total.
                sb1.append(owner.getString(R.string.notReadYet)).append(" ").append(String.format("%d", entry.pages)).toString();
                subtitle = sb1.toString();
            } else if (entry.type == 1) {
                StringBuilder sb1 = new StringBuilder();
                if (entry.updatedToday) {
                    // With progress today the subtitle reads completedToday / sunnetCount, e.g. "2
                    // / 4", or "0 / 4" when none is done (-1). With the full target (0), sunnetCount
                    // appears on both sides.
                    if (entry.todayDone != 0) {
                        StringUtils2.appendFormat("%d", new Object[]{Math.max(entry.todayDone, 0)}, sb1, " / ");
                        StringUtils2.appendFormat("%d", new Object[]{entry.sunnetCount}, sb1, " ");
                    } else {
                        StringUtils2.appendFormat("%d", new Object[]{entry.sunnetCount}, sb1, " / ");
                        StringUtils2.appendFormat("%d", new Object[]{entry.sunnetCount}, sb1, " ");
                    }
                } else {
                    // Before any progress today, the subtitle shows the whole sunnetCount under
                    // the tonightEntry label.
                    sb1.append(owner.getString(R.string.tonightEntry)).append(": ");
                    StringUtils2.appendFormat("%d", new Object[]{entry.sunnetCount}, sb1, " ");
                }
                subtitle = sb1.append(owner.getString(R.string.SunnetCount)).toString();
            } else {
                // Period 0 lists specific weekdays, and periods 1, 2 and 3 give weekly, monthly
                // and yearly amounts. Any other period leaves the subtitle empty.
                if (entry.period == 0) {
                    // weekDays is a comma-prefixed list of day indexes. Only this exact string,
                    // all seven days 0 to 6 in order, is shown as EveryDay; the same days in
                    // another order go through the loop.
                    if (entry.weekDays.equals(",0,1,2,3,4,5,6")) {
                        subtitle = owner.getString(R.string.EveryDay);
                    } else {
                        SimpleDateFormat day = new SimpleDateFormat("EEE");
                        // 2014-06-01 is a Sunday; day indexes are offsets from it
                        Date date1 = new Date(114, 5, 1, 1, 1, 1);
                        // Each pass drops everything up to the first comma and parses the next
                        // index. Example: ",1,3" becomes "1,3", giving 1, then "3", giving 3, and
                        // then the loop stops. From the Sunday base this yields Monday's and then
                        // Wednesday's short names, joined by a comma. A trailing comma leaves an
                        // empty piece, and parseInt throws NumberFormatException.
                        String days = entry.weekDays;

                        while (days.contains(",")) {
                            days = days.substring(days.indexOf(",") + 1, days.length());

                            int now;
                            if (days.contains(",")) {
                                now = Integer.parseInt(days.substring(0, days.indexOf(",")));
                                if (subtitle.length() != 0)
                                    subtitle = subtitle.concat(",");
                            } else {
                                now = Integer.parseInt(days);
                                if (subtitle.length() != 0)
                                    subtitle = subtitle.concat(",");
                            }

                            // The day offset is computed in int arithmetic. Six days is
                            // 518,400,000 ms, and any index up to 24 fits in an int before it is
                            // added to the long time. Day names follow SimpleDateFormat's default
                            // locale.
                            subtitle = StringUtils2.toBuilder(subtitle).append(day.format(new Date(date1.getTime() + now * 1000 * 60 * 60 * 24))).toString();
                        }
                    }
                    // All seven days with dailyAmount 1 stay just EveryDay. Otherwise the amount
                    // and the times label follow; for example, dailyAmount 3 appends 3 and times.
                    if (entry.weekDays.equals(",0,1,2,3,4,5,6")) {
                        if (entry.dailyAmount != 1) {
                            StringBuilder stringBuilderWithSeparator = StringUtils2.toBuilderWithSeparator(subtitle, " ");
                            StringUtils2.appendFormat("%d", new Object[]{entry.dailyAmount}, stringBuilderWithSeparator, " ");
                            subtitle = stringBuilderWithSeparator.append(owner.getString(R.string.times)).toString();
                        }
                    } else {
                        // Specific days always get the On label and the amount, even when
                        // dailyAmount is 1.
                        StringBuilder stringBuilderWithSeparator = StringUtils2.toBuilderWithSeparator(subtitle, " ");
                        stringBuilderWithSeparator.append(owner.getString(R.string.On)).append(" ");
                        StringUtils2.appendFormat("%d", new Object[]{entry.dailyAmount}, stringBuilderWithSeparator, " ");
                        subtitle = stringBuilderWithSeparator.append(owner.getString(R.string.times)).toString();
                    }
                } else if (entry.period == 1) {
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(owner.getString(R.string.EveryWeek)).append(" ");
                    StringUtils2.appendFormat("%d", new Object[]{entry.dailyAmount}, sb1, " ");
                    subtitle = sb1.append(owner.getString(R.string.times)).toString();
                } else if (entry.period == 2) {
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(owner.getString(R.string.EveryMonth)).append(" ");
                    StringUtils2.appendFormat("%d", new Object[]{entry.dailyAmount}, sb1, " ");
                    subtitle = sb1.append(owner.getString(R.string.times)).toString();
                } else if (entry.period == 3) {
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(owner.getString(R.string.EveryYear)).append(" ");
                    StringUtils2.appendFormat("%d", new Object[]{entry.dailyAmount}, sb1, " ");
                    subtitle = sb1.append(owner.getString(R.string.times)).toString();
                }
            }

            // Only pending rows make the badge clickable, routing it to dayClickListener with the
            // position tag.
            badgeImg.setTag("" + position);
            badgeImg.setOnClickListener(owner.dayClickListener);
        } else {
            // Non-pending rows show the day button, tagged and wired like the row itself. The
            // badge is made inert so that a listener from a recycled pending row does not remain.
            Button button = view.findViewById(R.id.dayButton);
            button.setVisibility(View.VISIBLE);
            button.setTag("" + position);
            button.setOnClickListener(owner.itemDismissListener);
            badgeImg.setOnClickListener(null);
            badgeImg.setClickable(false);
            badgeImg.setTag(null);

            if (entry.type == 2 || entry.type == 4) {
                StringBuilder sb = new StringBuilder();
                String nextToday = owner.getString(R.string.nextTodayText);
                sb.append(nextToday).append(owner.getString(R.string.Page)).append(": ");
                // Remaining amount. With pages 600, startPage 10 and donePages 5 this gives 585.
                int remainingPages = entry.pages - entry.startPage - entry.donePages;
                StringUtils2.appendFormat("%d", new Object[]{remainingPages}, sb, ". ");
                subtitle = sb.append(owner.getString(R.string.Page)).toString();
            } else if (entry.type == 3) {
                StringBuilder sb = new StringBuilder();
                String nextToday = owner.getString(R.string.nextTodayText);
                sb.append(nextToday).append(owner.getString(R.string.Minutes)).append(": ");
                // The same remaining count as the page branch, read as minutes.
                int remainingMinutes = entry.pages - entry.startPage - entry.donePages;
                StringUtils2.appendFormat("%d", new Object[]{remainingMinutes}, sb, ". ");
                sb.append(owner.getString(R.string.Minutes));
                subtitle = sb.toString();
            } else if (entry.type == 0) {
                subtitle = owner.getString(R.string.notReadYet);
            } else if (entry.type == 1) {
                StringBuilder sb = new StringBuilder();
                sb.append(owner.getString(R.string.tonightEntry)).append(": ");
                StringUtils2.appendFormat("%d", new Object[]{entry.sunnetCount}, sb, " ");
                // Here the times label follows the count, where the pending branch uses
                // SunnetCount.
                sb.append(owner.getString(R.string.times));
                subtitle = sb.toString();
            } else {
                if (entry.period == 0) {
                    if (entry.weekDays.equals(",0,1,2,3,4,5,6")) {
                        subtitle = owner.getString(R.string.EveryDay);
                    } else {
                        SimpleDateFormat day = new SimpleDateFormat("EEE");
                        // 2014-06-01 is a Sunday; day indexes are offsets from it
                        Date date1 = new Date(114, 5, 1, 1, 1, 1);
                        String days = entry.weekDays;

                        while (days.contains(",")) {
                            days = days.substring(days.indexOf(",") + 1, days.length());

                            int now;
                            if (days.contains(",")) {
                                now = Integer.parseInt(days.substring(0, days.indexOf(",")));
                                if (subtitle.length() != 0)
                                    subtitle = subtitle.concat(",");
                            } else {
                                now = Integer.parseInt(days);
                                if (subtitle.length() != 0)
                                    subtitle = subtitle.concat(",");
                            }

                            // The same weekday-name loop as in the pending branch, with the same
                            // parsing and offset rules.
                            subtitle = StringUtils2.toBuilder(subtitle).append(day.format(new Date(date1.getTime() + now * 1000 * 60 * 60 * 24))).toString();
                        }
                    }

                    // For period 0, the day list or EveryDay is followed by the On and today
                    // labels.
                    StringBuilder stringBuilderWithSeparator = StringUtils2.toBuilderWithSeparator(subtitle, " ");
                    subtitle = stringBuilderWithSeparator.append(owner.getString(R.string.On)).append(" ").append(owner.getString(R.string.today)).toString();
                } else if (entry.period == 1) {
                    // Periods 1 to 3 show a single label; any other period leaves the subtitle
                    // empty.
                    subtitle = owner.getString(R.string.Weekly);
                } else if (entry.period == 2) {
                    subtitle = owner.getString(R.string.Monthly);
                } else if (entry.period == 3) {
                    subtitle = owner.getString(R.string.Yearly);
                }
            }
        }

        // Every non-88 row sets the subtitle here, so an empty string clears text left on a
        // recycled view.
        subtitleView.setText(subtitle);

        return view;
    }
}

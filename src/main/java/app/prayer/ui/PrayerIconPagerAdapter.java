/*
 * Lays out the application's menu entries as a paged grid of icon buttons for PrayerTimesFragment.
 * The constructor measures the top pager, decides rows (tabCount), columns (tabSpacing), row
 * height (tabPosition) and cell width, and stores them on the fragment, then derives the page
 * count from the entry list. instantiateItem builds each page as a vertical stack of rows of
 * cells. Each cell carries its ReminderConfig as tag and shares the fragment's click listener. On
 * phones page 0 is a special card built by the fragment, and icon pages are shifted by one.
 */
package app.prayer.ui;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.LightingColorFilter;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.landebex.ReminderConfig;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.util.ArrayList;
import java.util.Calendar;
import android.graphics.Color;

public final class PrayerIconPagerAdapter extends PagerAdapter {
    public final PrayerTimesFragment fragment;
    public int pageCount;
    public final LightingColorFilter filter;
    /**
     * Used as the label text size in sp.
     */
    public int itemsPerPage;
    /**
     * Raw list of ReminderConfig entries taken from the application and indexed page by page in
     * instantiateItem.
     */
    public final ArrayList menuEntries;

    public PrayerIconPagerAdapter(PrayerTimesFragment fragment) {
        this.fragment = fragment;
        this.pageCount = 0;
        // The multiplier 0 removes each icon's own color, and the added value leaves either black
        // (gray theme) or white, so most icons become flat silhouettes.
        this.filter = fragment.isGrayTheme ? new LightingColorFilter(0x00000000, 0xFF000000) : new LightingColorFilter(0x00000000, 0xFFFFFFFF);
        TypedArray attrs = fragment.getHostActivity().getTheme().obtainStyledAttributes(new int[]{fragment.isTablet ? R.attr.buttontext : R.attr.buttontextlarge});
        attrs.getResourceId(0, 0);
        attrs.recycle();
        UiModeManager uiModeManager = (UiModeManager) fragment.getHostActivity().getSystemService(Context.UI_MODE_SERVICE);
        fragment.topPager.requestLayout();
        // Before layout, getHeight returns 0, so a fallback is chosen by UI mode or screen class;
        // for example, class 360 at density 2.0 gives 360 px. Other classes keep 0.
        int height = fragment.topPager.getHeight();
        if (height < 1) {
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
                height = (int) (80.0f * fragment.density);
            } else if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                height = (int) (120.0f * fragment.density);
            } else if (fragment.screenSizeClass == 320 || fragment.screenSizeClass == 360) {
                height = (int) (180.0f * fragment.density);
            } else if (fragment.screenSizeClass > 360) {
                height = (int) (240.0f * fragment.density);
            }
        }
        // Car mode uses one row of 7 columns spanning the whole height. TV uses 8 columns, and
        // rows come from calcColumns with 80 dp. Classes 320 and 360 set only rows from 60 dp and
        // keep the fragment's existing column count. Classes 361 to 609 use 5 columns, and larger
        // classes derive columns from the screen width and 90 dp. Row height is height divided by
        // rows, so 360 px over 3 rows gives 120 px rows.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
            fragment.tabCount = 1;
            fragment.tabSpacing = 7;
            fragment.tabPosition = height;
        } else if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            fragment.tabCount = PrayerTimesFragment.calcColumns(fragment, height, (int) (80.0f * fragment.density));
            fragment.tabSpacing = 8;
            fragment.tabPosition = height / fragment.tabCount;
        } else if (fragment.screenSizeClass == 320 || fragment.screenSizeClass == 360) {
            fragment.tabCount = PrayerTimesFragment.calcColumns(fragment, height, (int) (60.0f * fragment.density));
            fragment.tabPosition = height / fragment.tabCount;
        } else if (fragment.screenSizeClass > 360 && fragment.screenSizeClass < 610) {
            fragment.tabCount = PrayerTimesFragment.calcColumns(fragment, height, (int) (80.0f * fragment.density));
            fragment.tabSpacing = 5;
            fragment.tabPosition = height / fragment.tabCount;
        } else if (fragment.screenSizeClass > 609) {
            fragment.tabCount = PrayerTimesFragment.calcColumns(fragment, height, (int) (80.0f * fragment.density));
            fragment.tabSpacing = PrayerTimesFragment.calcColumns(fragment, fragment.screenWidthPx, (int) (90.0f * fragment.density));
            fragment.tabPosition = height / fragment.tabCount;
        }
        // Cell width splits the screen evenly across columns, for example 1080 px over 5 columns
        // gives 216 px.
        fragment.cellWidth = fragment.screenWidthPx / fragment.tabSpacing;
        fragment.tickState = true;
        // Class 320 gets 10 sp labels and all larger classes 13 sp; any other class keeps 0.
        if (fragment.screenSizeClass == 320) {
            itemsPerPage = 10;
        } else if (fragment.screenSizeClass == 360) {
            itemsPerPage = 13;
        } else if (fragment.screenSizeClass > 360 && fragment.screenSizeClass < 610) {
            itemsPerPage = 13;
        } else if (fragment.screenSizeClass > 609) {
            itemsPerPage = 13;
        }
        menuEntries = ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).menuEntries;
        fragment.getHostActivity();

        try {
            // If rows times columns is 0, the division throws, the catch swallows it, and
            // pageCount stays 0 before the adjustments below.
            pageCount = menuEntries.size() / (fragment.tabCount * fragment.tabSpacing);
        } catch (Exception ex) {
        }

        // Rounds up to whole pages: 23 entries at 3 rows by 5 columns gives 23/15 = 1, and 15 < 23
        // makes it 2; on phones one more page is then added for the special card, giving 3.
        if (pageCount * fragment.tabCount * fragment.tabSpacing < menuEntries.size()) {
            pageCount++;
        }
        if (!fragment.isTablet) {
            pageCount++;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int currentPage) {
        LinearLayout bigBox = new LinearLayout(fragment.getHostActivity());
        bigBox.setOrientation(LinearLayout.VERTICAL);
        bigBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bigBox.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bigBox.setId(currentPage);
        // On phones the first page is the special view, so icon pages start one later
        int pageIndex = fragment.isTablet ? currentPage + 1 : currentPage;
        // Phones show the special card on page 0; every other page, and every tablet page, is an
        // icon grid.
        if (currentPage > 0 || fragment.isTablet) {
            try {
                for (int x = 0; ; x++) {
                    if (x >= fragment.tabCount) {
                        break;
                    }
                    LinearLayout t25Box = new LinearLayout(fragment.getHostActivity());
                    t25Box.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.tabPosition));
                    t25Box.setGravity(Gravity.TOP | Gravity.START);
                    t25Box.setOrientation(LinearLayout.HORIZONTAL);
                    int totalSize = menuEntries.size();
                    int count = fragment.tabSpacing;
                    // Index of the row's first entry: on the second icon page, row 1 with 5
                    // columns and 3 rows gives 1*5 + (2-1)*5*3 = 20.
                    int offset = x * count + (pageIndex - 1) * count * fragment.tabCount;
                    // Near the end of the list this is short or not positive; for example 23
                    // entries at offset 25 give -2, so the row is added with no cells.
                    int min = Math.min(totalSize - offset, count);
                    for (int column = 0; column < min; column++) {
                        int sizeIndex = offset + column;
                        ReminderConfig item = (ReminderConfig) menuEntries.get(sizeIndex);
                        LinearLayout ixBox = new LinearLayout(fragment.getHostActivity(), null, R.style.appwidget_inner_required_month);
                        ixBox.setLayoutParams(new LinearLayout.LayoutParams(fragment.cellWidth, fragment.tabPosition));
                        ixBox.setOrientation(LinearLayout.VERTICAL);
                        ixBox.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        ixBox.setFocusable(true);
                        ImageView icon = new ImageView(fragment.getHostActivity());
                        // Big icons are squares of 5/7 of the row height; otherwise both branches
                        // give 60% of the row height in width and 50% in height.
                        LinearLayout.LayoutParams iconParams = fragment.isBigIcons
                                ? new LinearLayout.LayoutParams((fragment.tabPosition * 5) / 7, (fragment.tabPosition * 5) / 7)
                                : (fragment.screenSizeClass == 360 && !fragment.hasMenuKey)
                                ? (new LinearLayout.LayoutParams((fragment.tabPosition * 60) / 100, (fragment.tabPosition * 50) / 100))
                                : new LinearLayout.LayoutParams((fragment.tabPosition * 60) / 100, (fragment.tabPosition * 50) / 100);
                        int lockIcon = (int) (5.0f * fragment.displayMetrics.density);
                        icon.setPadding(lockIcon, lockIcon, lockIcon, lockIcon);
                        icon.setLayoutParams(iconParams);
                        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        icon.setImageResource(item.thirdIndex);
                        // Entry 9996 keeps its own colors. Entries 0 and 30 switch to a drawable
                        // in its own colors when their fragment flags are set: isInitialized for
                        // 0, isFlagged with readIndex different from doneIndex for 30. Entries 0,
                        // 30 and 45 always get their fixed view ids.
                        if (item.firstIndex != 9996) {
                            icon.setColorFilter(this.filter);
                        }
                        if (item.firstIndex == 0 && fragment.isInitialized) {
                            icon.setColorFilter(null);
                            icon.setImageResource(R.drawable.test10);
                        }
                        if (item.firstIndex == 0) {
                            icon.setId(R.id.test_icon);
                        }
                        // Entry 45 shows a different drawable in its own colors until the current
                        // time reaches fragment.customDayTargetMillis.
                        if (item.firstIndex == 45 && Calendar.getInstance().getTimeInMillis() < fragment.customDayTargetMillis) {
                            icon.setColorFilter(null);
                            icon.setImageResource(R.drawable.unsuccessful);
                        }
                        if (item.firstIndex == 45) {
                            icon.setId(R.id.unlock_icon);
                        }
                        if (item.firstIndex == 30 && fragment.isFlagged && fragment.readIndex != fragment.doneIndex) {
                            icon.setColorFilter(null);
                            icon.setImageResource(R.drawable.wt2);
                        }
                        if (item.firstIndex == 30) {
                            icon.setId(R.id.qibla_icon);
                        }
                        ixBox.addView(icon);
                        if (!fragment.isBigIcons) {
                            EzanTextView iconLabel = new EzanTextView(fragment.getHostActivity());
                            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The label is pulled up by a third of its text size; 13 sp at a scale
                            // of 2.0 is 26 px, giving a margin of about -8 px.
                            labelParams.setMargins(0, -((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.itemsPerPage, fragment.displayMetrics) / 3.0f)), 0, 0);
                            iconLabel.setLayoutParams(labelParams);
                            iconLabel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            iconLabel.setLines(2);
                            iconLabel.setSingleLine(false);
                            iconLabel.setEllipsize(TextUtils.TruncateAt.END);
                            iconLabel.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -2.0f, fragment.displayMetrics), 1.0f);
                            if (fragment.isGrayTheme) {
                                iconLabel.setTextColor(Color.BLACK);
                            } else {
                                iconLabel.setTextColor(-1);
                            }
                            // Labels of 12 or more characters are drawn 1 sp smaller to fit the
                            // two lines.
                            if (item.label.length() < 12) {
                                iconLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.itemsPerPage);
                            } else {
                                iconLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.itemsPerPage - 1);
                            }
                            iconLabel.setText(item.label);
                            ixBox.setContentDescription(item.label);
                            ixBox.addView(iconLabel);
                        }
                        ixBox.setOnClickListener(fragment.iconClickListener);
                        ixBox.setTag(item);
                        ixBox.setClickable(true);
                        // Only the cell background differs between tablets and phones.
                        if (fragment.isTablet)
                            ixBox.setBackgroundResource(R.drawable.rounded_gray_writeable_tab);
                        else
                            ixBox.setBackgroundResource(R.drawable.texture_button);
                        t25Box.addView(ixBox);
                    }
                    bigBox.addView(t25Box);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            PrayerTimesFragment.buildSpecialCard(fragment, bigBox);
        }
        container.addView(bigBox);
        return bigBox;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is kept, which matches the empty restoreState.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }
}

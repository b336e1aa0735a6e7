/*
 * Supplies two settings pages to a ViewPager: position 0 inflates settings_general and position 1
 * inflates settings_reminder. Any other position, or an exception while inflating, gives an empty
 * View instead, so instantiateItem always adds and returns a page. Pages are matched by reference,
 * and no state is saved or restored.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class LayoutPagerAdapter extends PagerAdapter {
    public final AmelFragment fragment;

    public LayoutPagerAdapter(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public final void finishUpdate(View view) {
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        View page;
        // This is created before the try so that both the unknown-position branch and the catch
        // block can fall back to it.
        View fallbackPage = new View(this.fragment.getHostActivity());
        try {
            LayoutInflater layoutInflater = (LayoutInflater) this.fragment.getHostActivity().getSystemService("layout_inflater");
            if (i == 0) {
                page = layoutInflater.inflate(R.layout.settings_general, null);
            } else if (i == 1) {
                page = layoutInflater.inflate(R.layout.settings_reminder, null);
            } else {
                page = fallbackPage;
            }
        } catch (Exception e) {
            page = fallbackPage;
        }
        ((ViewPager) view).addView(page);
        // The page is added to the pager before being returned because isViewFromObject matches
        // pages by reference.
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }
}

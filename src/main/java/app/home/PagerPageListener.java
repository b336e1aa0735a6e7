/*
 * Watches the gallery pager. Once the scrolled position reaches items.size(), one past the last
 * item, it opens MultimediaActivity with id 0 and moves the pager back to the last item.
 */
package app.home;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

public final class PagerPageListener implements ViewPager.OnPageChangeListener {
    public final MultimediaViewHolder holder;

    public PagerPageListener(MultimediaViewHolder multimediaViewHolder) {
        this.holder = multimediaViewHolder;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        MultimediaViewHolder multimediaViewHolder = this.holder;
        // Example: with 5 items, position 5 triggers the launch and setCurrentItem(4) moves back;
        // positions 0 to 4 do nothing.
        if (i >= multimediaViewHolder.adapter.items.size()) {
            Intent intent = new Intent(multimediaViewHolder.adapter.context, MultimediaActivity.class);
            intent.putExtra("id", 0);
            multimediaViewHolder.adapter.context.startActivity(intent);
            multimediaViewHolder.pager.setCurrentItem(multimediaViewHolder.adapter.items.size() - 1);
        }
    }

    @Override
    public void onPageSelected(int i) {
    }
}

package app.quran;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * Tab callbacks: a moves the pager, b dims the tab's view to 20% opacity, c does nothing.
 */
public final class TabSelectionListener implements TabLayout.d_2 {
    public final KhatmFragment fragment;

    public TabSelectionListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void a(TabLayout.g_2 tab) {
        this.fragment.viewPager.setCurrentItem(tab.g());
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void b(TabLayout.g_2 tab) {
        // A tab without a view fails requireNonNull, and the catch skips the dimming.
        try {
            View view = tab.e();
            Objects.requireNonNull(view);
            view.setAlpha(0.2f);
        } catch (Exception e) {
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void c(TabLayout.g_2 tab) {
    }
}

/*
 * Lets the user pick a theme by swiping a ViewPager2 of six preview fragments. Each tab is titled
 * with the theme label and its 1-based number. The pager opens on the page stored under "tema",
 * and the send button stores the current page plus one under that key before finishing. A
 * composite transformer scales and spaces the pages, and each page's disableLayoutTransitions is
 * called once its activity is created. A pause while finishing starts HolderActivity.
 */
package com.draverio.ezanvakti;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.landebex.PrayerBaseFragment;
import app.prayer.ui.HomeFragment;
import app.prayer.ui.PrayerTimesFragment;
import app.prayer.ui.PrayerTimesFragment2;
import app.prayer.ui.PrayerTimesFragment3;
import app.prayer.ui.VakitFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class TemaDegisimActivity extends AppCompatActivity {

    /**
     * Its item count comes from the list it shares with the activity. createFragment builds a
     * fresh page and puts it in that list's slot.
     */
    public static class ThemePagerAdapter extends FragmentStateAdapter {

        public ArrayList<Fragment> fragments;

        public ThemePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment f;
            // The mapping matches the order of the activity's initial list. Position 2 falls to
            // the default and gets a VakitFragment, which matches index 2 there.
            switch (position) {
                case 0:
                    f = new PrayerTimesFragment2(0);
                    break;
                case 1:
                    f = new PrayerTimesFragment(0);
                    break;
                case 3:
                    f = new PrayerTimesFragment3(0);
                    break;
                case 4:
                    f = new HomeFragment(5, 0);
                    break;
                case 5:
                    f = new HomeFragment(6, 0);
                    break;
                case 6:
                    f = new HomeFragment(7, 0);
                    break;
                default:
                    f = new VakitFragment(0);
                    break;
            }
            fragments.set(position, f);
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }


    public static void applyScaleTransform(View view, float position) {
        // Only the vertical scale changes. A centred page (position 0) keeps 1.0, a neighbour at
        // ±1 shrinks to 0.85, and one at ±0.5 gets 0.925.
        float scale = 0.85f + (1 - Math.abs(position)) * 0.15f;
        view.setScaleY(scale);
    }

    public SharedPreferences preferences;
    public ViewPager2 viewPager;
    public ThemePagerAdapter pagerAdapter;
    public TabLayout tabLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super receives an empty bundle instead of savedInstanceState, so no earlier fragment
        // state is restored and the pages are always built fresh.
        super.onCreate(new Bundle());
        setContentView(R.layout.temadegistir);

        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Nor does the pager keep its state: it would name pages that are not restored.
        viewPager.setSaveEnabled(false);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setClipChildren(false);
        // The pager's first child is its internal RecyclerView. Turning its overscroll off removes
        // the edge glow when swiping past the first or last theme.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        preferences = ((EzanVaktiApplication) getApplication()).prefs;

        CompositePageTransformer transformer = new CompositePageTransformer();
        // The density is cut to an int before it is multiplied. For example, 2.75 becomes 2,
        // giving a 10 px margin.
        transformer.addTransformer(new MarginPageTransformer((int) getResources().getDisplayMetrics().density * 5));

        transformer.addTransformer((page, position) -> {
            applyScaleTransform(page, position);
        });

        viewPager.setPageTransformer(transformer);

        findViewById(R.id.imageButtonGonder).setOnClickListener((view) -> {
            saveThemeAndFinish(view);
        });


        viewPager.setOffscreenPageLimit(3);
        viewPager.setClipToPadding(false);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new PrayerTimesFragment2(0));
        fragments.add(new PrayerTimesFragment(0));
        fragments.add(new VakitFragment(0));
        fragments.add(new PrayerTimesFragment3(0));
        fragments.add(new HomeFragment(5, 0));
        fragments.add(new HomeFragment(6, 0));

        // wrapInCard keeps a page's layout animations inside its card, but the pages make them in
        // onActivityCreated, after the card; so they are kept in again there. Animating the page
        // itself, they pull it back while the pager scrolls, and the pager throws.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // The cast requires that every fragment reported by this manager be a
            // PrayerBaseFragment. Passing false means fragments nested inside pages are not
            // reported.
            @Override
            public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                ((PrayerBaseFragment) f).disableLayoutTransitions(f.getView());
            }
        }, false);
        pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(pagerAdapter);

        new TabLayoutMediator(
                tabLayout,
                viewPager,
                (tab, position) -> setTabTitle(tab, position)
        ).attach();

        // "tema" is stored 1-based and pager pages are 0-based. The default of 3 opens page 2, and
        // the jump does not animate.
        viewPager.setCurrentItem(preferences.getInt("tema", 3) - 1, false);

    }

    public final void saveThemeAndFinish(View v) {
        // The +1 keeps the stored value in the same 1-based form that onCreate subtracts from.
        int tema = viewPager.getCurrentItem()+1;

        preferences.edit().putInt("tema", tema).apply();
        finish();
    }

    public final void setTabTitle(TabLayout.Tab tab, int position) {

        tab.setText(getResources().getString(R.string.temaPref) + " " + (position + 1));

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause that ends the picker (finish() after saving, or back) starts HolderActivity;
        // leaving it for another app or turning the screen does not.
        if (isFinishing()) {
            Intent intent = new Intent(TemaDegisimActivity.this, HolderActivity.class);
            startActivity(intent);
        }
    }
}

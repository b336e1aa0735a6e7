/*
 * Builds each reader page for the ViewPager. Text modes inflate a plain or scrolling page layout.
 * Image mode extracts the page's SVG from an archive into the cache and renders it on a worker
 * thread, or loads a PNG with Glide. It then sizes the image, the side and main backgrounds, the
 * color filter and the touch handlers. lastLoadTime and slowFrameCount are shared with
 * SlowDeviceCallback, which uses them to spot a slow device. Each page container gets id position
 * + 8000 so it can be found later.
 */
package app.quran.ui2;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.ui.KuranScrollView;

import java.io.File;
import java.util.Date;

import imaging.ImageRequestListener;
import svg.SvgDocument;
import svg.SvgReader;
import zip.ZipArchive;

public final class SvgPagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public final QuranFragment owner;
    /**
     * Set when an SVG page starts loading; SlowDeviceCallback subtracts it from the finish time.
     */
    public long lastLoadTime = 0;
    /**
     * Only increased, by SlowDeviceCallback; nothing here resets it.
     */
    public int slowFrameCount = 0;
    /**
     * Opened once in the constructor and shared by every page extraction.
     */
    public ZipArchive svgArchive;

    public SvgPagerAdapter(QuranFragment quranFragment) {
        this.owner = quranFragment;
        // Any failure is swallowed, leaving inflater or svgArchive null, so later page creation
        // that uses them throws.
        try {
            LayoutInflater layoutInflater = (LayoutInflater) quranFragment.activityRef().getSystemService("layout_inflater");
            this.inflater = layoutInflater;
            TypedValue typedValue = new TypedValue();
            quranFragment.activityRef().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
            quranFragment.getResources().getDimensionPixelSize(typedValue.resourceId);
            // The path is plain concatenation, so svgPath must already end with a separator.
            ZipArchive archive = new ZipArchive(new File(quranFragment.svgPath + "svg.zip"));
            this.svgArchive = archive;
            // The archive password is taken from a string resource.
            char[] charArray = quranFragment.getString(R.string.LibVer).toCharArray();
            archive.password = charArray;
        } catch (Exception e) {
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void finishUpdate(ViewGroup viewGroup) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // Same counts as ListPagerAdapter, so both pagers stay in step for a given mode.
        return this.owner.isSureMode ? 114 : 605;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(View view, int i) {
        View view2;
        final QuranFragment quranFragment = this.owner;
        if (quranFragment.isTextMode) {
            // Text pages get no image, background or listener setup here; only the container id
            // and color below apply.
            view2 = this.inflater.inflate(quranFragment.isScrollMode ? R.layout.scroll_page : R.layout.page, (ViewGroup) null);
        } else {
            view2 = this.inflater.inflate(R.layout.image_page, (ViewGroup) null);
            final AppCompatImageView appCompatImageView = (AppCompatImageView) view2.findViewById(R.id.Picture3);
            try {
                // When true, pages come from the SVG archive; otherwise they come from PNG files
                // under pngPath.
                if (quranFragment.needsImageDownload) {
                    // The name comes from the mapped position, not the pager index: if
                    // pageIndexToPosition returns 12, the entry is "12.svg".
                    String svgName = quranFragment.pageIndexToPosition(i) + ".svg";
                    final File file = new File(quranFragment.activityRef().getCacheDir() + "/svg/" + svgName);
                    // Taken before any extraction, so extraction time also counts toward the 2000
                    // ms slow threshold.
                    lastLoadTime = new Date().getTime();
                    // Extracts the page from the SVG archive when it is not cached yet
                    boolean extracted = true;
                    // A page already in the cache is reused; only a missing file is pulled from
                    // the archive.
                    if (!file.exists()) {
                        ZipArchive archive = this.svgArchive;
                        try {
                            archive.extractFile(svgName, quranFragment.activityRef().getCacheDir() + "/svg/");
                        } catch (Exception unused) {
                            KuranPageFragment.showImageModeErrorDialog((KuranPageFragment) quranFragment);
                            // After a failed extraction the error dialog is shown and no render is
                            // started.
                            extracted = false;
                        }
                    }
                    if (extracted) {
                        loadSvg(file, appCompatImageView);
                    }
                } else {
                    // The PNG path uses the same mapped position, e.g. pngPath + "12.png".
                    Glide.with(appCompatImageView).load(new File(quranFragment.pngPath + quranFragment.pageIndexToPosition(i) + ".png")).into(appCompatImageView);
                }
            } catch (Exception e) {
            }
            // Requires Picture3 to sit in a RelativeLayout, since this cast fails otherwise and is
            // not caught.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appCompatImageView.getLayoutParams();
            layoutParams.height = quranFragment.pageHeight;
            layoutParams.width = quranFragment.pageWidth;
            appCompatImageView.setLayoutParams(layoutParams);
            ((RelativeLayout) view2.findViewById(R.id.DownloadLayout)).removeAllViews();
            // The side and main backgrounds are only handled in portrait.
            if (!quranFragment.landscape) {
                ImageView imageView = (ImageView) view2.findViewById(R.id.LeftBackground);
                ImageView imageView2 = (ImageView) view2.findViewById(R.id.RightBackground);
                ImageView imageView3 = (ImageView) view2.findViewById(R.id.MainBackground);
                try {
                    if (quranFragment.isSplitLayout) {
                        // 0 is VISIBLE and 8 is GONE; visibility is only changed when it differs.
                        if (imageView.getVisibility() != 0) {
                            imageView.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.VISIBLE);
                        }
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        // Each side fills half of the unused width: widthPixels 1080 and pageWidth
                        // 800 give 140 px per side.
                        layoutParams2.width = (quranFragment.metrics.widthPixels - quranFragment.pageWidth) / 2;
                        imageView.setLayoutParams(layoutParams2);
                        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) imageView2.getLayoutParams();
                        layoutParams3.width = (quranFragment.metrics.widthPixels - quranFragment.pageWidth) / 2;
                        imageView2.setLayoutParams(layoutParams3);
                    } else if (imageView.getVisibility() != 8) {
                        imageView.setVisibility(View.GONE);
                        imageView2.setVisibility(View.GONE);
                    }
                    // metricsSet decides whether the main background shows.
                    if (quranFragment.metricsSet) {
                        if (imageView3.getVisibility() != 0) {
                            imageView3.setVisibility(View.VISIBLE);
                        }
                    } else if (imageView3.getVisibility() != 8) {
                        imageView3.setVisibility(View.GONE);
                    }
                } catch (Exception unused2) {
                }
            }
            try {
                // Dark mode always inverts through colorMatrix. Otherwise the matrix applies only
                // when textColor is -1, the color int for opaque white, and any other color clears
                // the filter.
                if (quranFragment.darkMode) {
                    appCompatImageView.setColorFilter(new ColorMatrixColorFilter(quranFragment.colorMatrix));
                } else if (quranFragment.textColor != -1) {
                    appCompatImageView.setColorFilter(null);
                } else {
                    appCompatImageView.setColorFilter(new ColorMatrixColorFilter(quranFragment.colorMatrix));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // All three handlers need the owner to be a KuranPageFragment.
            appCompatImageView.setOnTouchListener(((KuranPageFragment) quranFragment).pageScrollListener);
            appCompatImageView.setOnLongClickListener(new VerseLongClickListener((KuranPageFragment) quranFragment));
            appCompatImageView.setOnClickListener(new ItemClickListener2(quranFragment));
        }
        // Scrolling containers are used for landscape image pages and for text pages in scroll
        // mode; every other case uses MainLayout.
        if ((quranFragment.landscape && !quranFragment.isTextMode) || (quranFragment.isTextMode && quranFragment.isScrollMode)) {
            KuranScrollView kuranScrollView = (KuranScrollView) view2.findViewById(R.id.scrollView);
            // findViewById returns null when the inflated layout has no view with this id, and
            // then the id and color are left unset.
            if (kuranScrollView != null) {
                // Position 5 gets id 8005, keeping these ids clear of ListPagerAdapter's position
                // ids below 605.
                kuranScrollView.setId(i + 8000);
                kuranScrollView.setBackgroundColor(quranFragment.backgroundColor);
            }
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(R.id.MainLayout);
            if (relativeLayout != null) {
                relativeLayout.setId(i + 8000);
                relativeLayout.setBackgroundColor(quranFragment.backgroundColor);
            }
        }
        ((ViewPager) view).addView(view2);
        return view2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Parcelable saveState() {
        // With null saved, restoreState has nothing to restore.
        return null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void startUpdate(ViewGroup viewGroup) {
    }

    // Loads an SVG page with the SVG parser on a worker thread, sized to the page
    public final void loadSvg(File file, AppCompatImageView appCompatImageView) {
        // A logo placeholder shows until the worker thread posts the rendered picture. A new
        // thread is started for every page, and only UI work is posted back to the image view's
        // thread.
        QuranFragment quranFragment = this.owner;
        // The smaller page side is the width the page is drawn at.
        int min = Math.min(quranFragment.pageWidth, quranFragment.pageHeight);
        // With min as width and max as height, 800×1200 and 1200×800 both render at 800 wide and
        // 1200 tall.
        int max = Math.max(quranFragment.pageWidth, quranFragment.pageHeight);
        appCompatImageView.setImageResource(R.drawable.logo_newer);
        ImageRequestListener listener = new SlowDeviceCallback(this);
        // Called before the thread starts to match the listener's lifecycle; it has no effect in
        // SlowDeviceCallback.
        listener.onStart();
        new Thread(() -> {
            try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                SvgDocument page = new SvgReader().read(in);
                page.svg.setDocumentWidth(min);
                page.svg.setDocumentHeight(max);
                android.graphics.drawable.PictureDrawable drawable = new android.graphics.drawable.PictureDrawable(page.svg.renderToPicture());
                // Views must be touched on the UI thread, so the drawable is posted back there.
                // onTick then runs after it is set, which is when the slow-load check happens.
                appCompatImageView.post(() -> {
                    appCompatImageView.setImageDrawable(drawable);
                    listener.onTick();
                });
            } catch (Exception e) {
                // Any read, parse or render failure is reported on the UI thread, where
                // SlowDeviceCallback shows the error dialog.
                appCompatImageView.post(listener::onError);
            }
        }).start();
    }
}

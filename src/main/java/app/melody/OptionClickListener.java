/*
 * Acts on the wallpaper option dialog by index. Option 1 starts WallpaperCaptureThread, option 2
 * starts WallpaperSetThread, and option 0 depends on fragment.theme; any other index does nothing.
 * Each branch that starts work first makes fragment.progressBar visible.
 */
package app.melody;

import android.view.View;
import android.content.DialogInterface;
import android.widget.Toast;

import app.util5.AppUtils;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final WallpaperFragment fragment;

    public OptionClickListener(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(which != 0) {
            if(which != 1) {
                if(which == 2) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    new WallpaperSetThread(fragment).start();
                    return;
                }

                return;
            }

            fragment.progressBar.setVisibility(View.VISIBLE);
            new WallpaperCaptureThread(fragment).start();
            return;
        }

        // Themes above 3 get only a toast naming the theme, and no progress bar is shown. Theme 3
        // starts WallpaperScaleThread. Lower themes also need AppUtils.isConnectedOrTv; when that
        // check fails, the progress bar shown just before is hidden again.
        if(fragment.theme > 3) {
            Toast.makeText(fragment.getHostActivity(), "Not applicable for active app-theme:" + fragment.theme, Toast.LENGTH_SHORT).show();
            return;
        }

        fragment.progressBar.setVisibility(View.VISIBLE);
        if(fragment.theme == 3) {
            try {
                new WallpaperScaleThread(fragment).start();
                return;
            }
            catch(Exception e) {
                return;
            }
        }

        if(AppUtils.isConnectedOrTv(fragment.getHostActivity())) {
            System.gc();
            new WallpaperActivityThread(fragment).start();
        } else {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}

/*
 * Click handler that shares the pager's current image: it finds the ImageView tagged with the
 * current page index, writes its bitmap as a JPEG to a share folder and hands the file's absolute
 * path to PrayerService.shareFile. Any failure, such as no view for that tag or a drawable that is
 * not a BitmapDrawable, is logged and reported with an error toast.
 */
package app.melody;

import com.draverio.ezanvakti.R;

import app.landebex.PrayerService;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareImageClickListener implements View.OnClickListener {

    public final WallpaperFragment owner;

    public ShareImageClickListener(WallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        File shareDir;
        String shareDirPath;
        ViewPager viewPager = owner.viewPager;
        ImageView iv = viewPager.findViewWithTag(viewPager.getCurrentItem());
        // External cache when shared storage is mounted, otherwise the files/share folder in
        // internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            shareDirPath = owner.getActivity().getExternalCacheDir() + "/";
        } else {
            shareDirPath = owner.getActivity().getFilesDir() + "/share/";
        }
        try {
            BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
            Bitmap src = drawable.getBitmap();
            shareDir = new File(shareDirPath);
            shareDir.mkdirs();
            // A fixed name, so every share overwrites the previous image.
            File sharePic = new File(shareDir, "fb.jpg");
            FileOutputStream out = new FileOutputStream(sharePic);
            try {
                src.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            PrayerService.shareFile(owner.getActivity(), sharePic.getAbsolutePath());
        } catch (Exception e4) {
            e4.printStackTrace();
            Toast.makeText(owner.getActivity(), owner.getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Scales the current wallpaper image to screen width, keeping its aspect ratio, and stores it as a
 * PNG in files/mm/mmm.mobilex, reporting 0 or 1 through messageHandler. It first calls
 * saveWallpaper for the current item and then decodes cache wp/temp.tmp, so it depends on that
 * file being present.
 */
package app.melody;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public final class WallpaperScaleThread extends Thread {

    public final WallpaperFragment owner;

    public WallpaperScaleThread(WallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {

            String saveTo = owner.getActivity().getFilesDir() + "/mm/";
            File file1 = new File(saveTo);
            file1.mkdirs();

            String extStorageDirectory2 = saveTo;
            File file = new File(extStorageDirectory2, "mmm.mobilex");
            if (file.exists()) {
                file.delete();
            }
            WallpaperFragment.saveWallpaper(owner, ((ContentItem) owner.items.get(owner.viewPager.getCurrentItem())).id);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inScaled = false;

            options.inPurgeable = true;
            // decodeFile returns null if the file is missing or unreadable; bmp.getWidth() then
            // throws and the catch sends 1.
            Bitmap bmp = BitmapFactory.decodeFile(owner.getActivity().getCacheDir() + "/wp/temp.tmp", options);

            int targetWidth = owner.displayMetrics.widthPixels;
            int oriWidth = bmp.getWidth();
            int oriHeight = bmp.getHeight();
            // Height follows the aspect ratio: a 1440x2560 source on a 1080-wide screen gives 1080
            // * 2560 / 1440 = 1920.
            int targetHeight = (int) (targetWidth * oriHeight * 1.0F / oriWidth);
            Bitmap out = Bitmap.createScaledBitmap(bmp, owner.displayMetrics.widthPixels, targetHeight, false);
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                out.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                bmp.recycle();
                out.recycle();
                if (fOut != null) {
                    fOut.close();
                }
            }
            owner.messageHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            owner.messageHandler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }
}

/*
 * Runs a one-time setup wizard that downloads three zip archives in turn (a Quran database, a
 * translations database and page images sized to the screen width), unpacks them and then opens
 * CepMainActivity. After the storage permission step and a yes/no dialog, QuranDownloadTask
 * starts. Each AsyncTask posts a code to the shared handler when it ends, and the handler advances
 * a four-label ViewPager and starts the next task only while hasError is false. Worker threads set
 * errorMessage, hasError and extractedCount before posting to the handler. The progress wheel
 * takes values on a 0 to 360 scale for downloads and for extraction.
 */
package com.draverio.ezanvakti.kuran;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.ui.ProgressWheel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.QuranDatabase;
import unnamed.NetworkChecker;

public class KuranLoaderActivty extends AppCompatActivity {
    /**
     * Built during activity construction on the main thread, so every message is handled on the UI
     * thread, including those sent from doInBackground and unzip, and views may be touched there.
     * Codes: 0 and 1 end the first two downloads, 3 ends the wizard, 5 redraws unzip progress, 98
     * rebuilds the pager labels and 99 shows errorMessage.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 0 comes from QuranDownloadTask.onPostExecute even after a failed download.
            // The page still moves to 1, but the translations download only starts when hasError
            // is false.
            if (msg.what == 0 && !stopped) {
                //QuranDatabase Loaded
                progressWheel.setProgress(0);
                // The page change is delayed 100 ms and followed by message 98 another 100 ms
                // later, so the labels are rebuilt after the current item has changed and the new
                // step is drawn at full alpha.
                pager.postDelayed(new Runnable() {
                    public void run() {
                        pager.setCurrentItem(1, true);
                        handler.sendEmptyMessageDelayed(98, 100);
                    }
                }, 100);
                imageView.setImageResource(R.drawable.meal_dosyalari_icon);
                MealsDownloadTask mealsDownloadTask = new MealsDownloadTask();
                if(!hasError) mealsDownloadTask.execute(1);
            } else if (msg.what == 1 && !stopped) {
                //Meals Database Loaded
                progressWheel.setProgress(0);
                pager.postDelayed(new Runnable() {
                    public void run() {
                        pager.setCurrentItem(2, true);
                        handler.sendEmptyMessageDelayed(98, 100);
                    }
                }, 100);
                imageView.setImageResource(R.drawable.kuran_sayfalari_icon);
                ImagesDownloadTask imagesDownloadTask = new ImagesDownloadTask();
                // As with message 0, the images step starts only when no earlier step has set
                // hasError.
                if(!hasError)  imagesDownloadTask.execute(1);
            } else if (msg.what == 3 && !stopped) {
                //Images Downloaded and unzipped
                //Done
                SharedPreferences sp = getSharedPreferences("AYARLAR",MODE_PRIVATE);
                // Both flags are written on the main thread before the next activity starts;
                // kuranv4 was already set by onImagesDownloaded just before message 3 was posted.
                sp.edit().putBoolean("kuranv2image", true).apply();
                sp.edit().putBoolean("kuranv41", true).apply();

                Intent intent = new Intent(getApplicationContext(),
                        CepMainActivity.class);
                startActivity(intent);
                // Finishing removes the wizard from the back stack, so leaving CepMainActivity
                // does not return here.
                finish();
            } else if (msg.what == 5) {
                //update progress wheel
                progressWheel.setProgress(extractedCount * 360 / 605);
            } else if (msg.what == 98) {
                // Because the adapter's getItemPosition returns POSITION_NONE, this makes the
                // ViewPager destroy and re-create every label, which is how the highlighted step
                // follows the current item.
                pager.getAdapter().notifyDataSetChanged();
            } else if (msg.what == 99) {
                // errorMessage is set by the worker before it sends 99, so the toast shows the
                // text of the latest failure.
                Toast.makeText(getApplicationContext(), "" + errorMessage, Toast.LENGTH_LONG).show();
            }
        }

    };
    /**
     * Read in onCreate. It gives the pager margin and, on the worker thread, the screen width that
     * selects the image archive.
     */
    DisplayMetrics displayMetrics;
    ProgressWheel progressWheel;
    ImageView imageView;
    SharedPreferences preferences;
    /**
     * errorMessage and hasError are written by the tasks and by unzip and read on the main thread.
     * hasError is only ever set to true in this class, so after one failure no later step starts.
     */
    String errorMessage = "";
    boolean hasError = false;
    float pixelsPerDp;
    ViewPager pager;
    /**
     * When true, both database downloads run even if their files already exist. It is set in
     * onCreate from the installed translation database.
     */
    boolean needsUpdate = false;

    /**
     * When the permission is missing, shows a non-cancelable dialog whose only button requests
     * WRITE_EXTERNAL_STORAGE with request code 0, and onRequestPermissionsResult then shows the
     * download dialog. When the permission is already granted it goes straight to
     * showDownloadDialog.
     */
    private void checkStoragePermission() {
        if (ActivityCompat.checkSelfPermission(KuranLoaderActivty.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            final android.app.AlertDialog.Builder localBuilder = new android.app.AlertDialog.Builder(KuranLoaderActivty.this);
            localBuilder.setMessage(getString(R.string.sdizin))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.tamam), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            ActivityCompat.requestPermissions(KuranLoaderActivty.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            dialog.dismiss();
                        }
                    });
            final android.app.AlertDialog alert = localBuilder.create();
            alert.setTitle(getString(R.string.lutfenokuyun));
            alert.show();
        } else {
            showDownloadDialog();
        }
    }

    /**
     * Yes starts QuranDownloadTask only when NetworkChecker.isOnline returns true. Otherwise it
     * shows a toast and leaves the activity open with no download running. No finishes the
     * activity.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(KuranLoaderActivty.this);
        builder.setTitle(getString(android.R.string.dialog_alert_title));
        builder
                .setMessage(getString(R.string.indirilsinmi))
                .setCancelable(false)
                .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        //Download Resource

                        if (NetworkChecker.isOnline(KuranLoaderActivty.this)) {
                            QuranDownloadTask downloadTask = new QuranDownloadTask();

                            downloadTask.execute(1);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.internetyok), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * The handler ignores messages 0, 1 and 3 while this is true; in this class it is only ever
     * false.
     */
    boolean stopped = false;

    /**
     * First step of the chain. It downloads the Quran database archive into the cache directory
     * and unpacks it into the app's database folder. onPostExecute posts message 0 whether or not
     * this succeeded.
     */
    class QuranDownloadTask extends AsyncTask<Integer, Integer, String> {

        String downloadUrl = "https://download.draverio.com/kuran/v4/kuran.zip";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the first label is selected and
            // the wheel is cleared before any progress arrives.
            pager.setCurrentItem(0, true);
            progressWheel.setProgress(0);
        }

        @Override
        protected void onPostExecute(String result) {
            onQuranDownloaded(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        @Override
        protected String doInBackground(Integer... params) {
            return downloadQuran(params);
        }

        protected void onQuranDownloaded(String result) {
            handler.sendEmptyMessage(0);
        }

        protected void updateProgress(Integer... values) {
            progressWheel.setProgress(values[0]);
        }

        /**
         * Skips all work when quran.db3 already exists and needsUpdate is false. It then returns
         * null, so message 0 is still sent and the chain moves on at once.
         */
        protected String downloadQuran(Integer... params) {


            long total = 0;

            if (!getDatabasePath("quran.db3").exists() || needsUpdate) {
                //Download File
                try {
                    InputStream downloadStream = null;

                    try {
                        URL url = new URL(downloadUrl);
                        URLConnection connectionUrl = url.openConnection();
                        connectionUrl.connect();
                        int lenghtOfFile = connectionUrl.getContentLength();
                        // total holds the server's Content-Length, which is the divisor for
                        // progress.
                        total = lenghtOfFile;
                        downloadStream = new BufferedInputStream(url.openStream());
                    } catch (Exception e) {
                        e.printStackTrace();
                        downloadStream = null;
                    }

                    OutputStream output = new FileOutputStream(getCacheDir() + "/kuran.zip");

                    byte data[] = new byte[4096];

                    long fileSize = 0;
                    int count;
                    while ((count = downloadStream.read(data)) != -1) {
                        fileSize += count;
                        // Progress is scaled to the wheel's 0 to 360 range in long arithmetic. For
                        // example, 1,000,000 of 4,000,000 bytes gives 360 * 1000000 / 4000000 =
                        // 90.
                        int prog = (int) (360 * fileSize / total);

                        output.write(data, 0, count);
                        publishProgress(prog);
                    }

                    output.flush();
                    output.close();
                    downloadStream.close();

                    //Unzip File Create Database
                    unzip(getCacheDir() + "/kuran.zip", getDatabasePath("test").getParentFile().getAbsolutePath());
                    try {
                        File file = new File(getCacheDir() + "/kuran.zip");
                        file.delete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the outer try ends here, including a failed connection or a
                    // failed write. The text is shown by handler code 99 on the main thread.
                    errorMessage = "Dosya indirme hatasi:\nSunucularimiz yogunluktan dolayi cevap veremiyor olabilir. Lutfen daha sonra tekrar deneyin.";
                    handler.sendEmptyMessage(99);
                    hasError = true;
                }


            }

            return null;
        }
    }
    /**
     * Second step, started by message 0. It fetches the translations archive into mealler3.zip in
     * the cache, unpacks it into the databases folder and posts message 1 when done.
     */
    class MealsDownloadTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {
            onMealsDownloaded(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        @Override
        protected String doInBackground(Integer... params) {
            return downloadMeals(params);
        }

        protected void onMealsDownloaded(String result) {
            // Message 1 is sent and mealv41 is set whether or not the download succeeded; the
            // handler checks hasError before starting the images step.
            handler.sendEmptyMessage(1);
            preferences.edit().putBoolean("mealv41", true).apply();
        }

        protected void updateProgress(Integer... values) {
            progressWheel.setProgress(values[0]);
        }

        protected String downloadMeals(Integer... params) {


            long total = 0;

            // Runs only when quran_translation.db3 is missing or needsUpdate is set; otherwise the
            // step completes at once.
            if (!getDatabasePath("quran_translation.db3").exists() || needsUpdate) {
                //Download File
                try {
                    InputStream downloadStream = null;

                    try {
                        URL url = new URL("https://download.draverio.com/kuran/mealler41.zip");
                        URLConnection connectionUrl = url.openConnection();
                        connectionUrl.connect();
                        int lenghtOfFile = connectionUrl.getContentLength();
                        total = lenghtOfFile;
                        downloadStream = new BufferedInputStream(url.openStream());
                    } catch (Exception e) {
                        //Try again once
                        URL url = new URL("https://download.draverio.com/kuran/mealler41.zip");
                        // This is the single retry. If the connection fails again, the exception
                        // escapes this catch to the outer one and is reported as a download error.
                        URLConnection connectionUrl = url.openConnection();
                        connectionUrl.connect();
                        int lenghtOfFile = connectionUrl.getContentLength();
                        total = lenghtOfFile;
                        downloadStream = new BufferedInputStream(url.openStream());
                    }

                    OutputStream output = new FileOutputStream(getCacheDir() + "/mealler3.zip");

                    byte data[] = new byte[4096];

                    long fileSize = 0;
                    int count;
                    while ((count = downloadStream.read(data)) != -1) {
                        fileSize += count;
                        int prog = (int) (360 * fileSize / total);

                        output.write(data, 0, count);
                        publishProgress(prog);
                    }

                    output.flush();
                    output.close();
                    downloadStream.close();

                    //Unzip File Create Database

                    unzip(getCacheDir() + "/mealler3.zip", getDatabasePath("test").getParentFile().getAbsolutePath());
                    try {
                        File file = new File(getCacheDir() + "/mealler3.zip");
                        file.delete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "Dosya indirme hatasi:\nSunucularimiz yogunluktan dolayi cevap veremiyor olabilir. Lutfen daha sonra tekrar deneyin.";
                    handler.sendEmptyMessage(99);
                    hasError = true;
                }


            }
            return null;
        }
    }
    /**
     * Final step. It picks a page-image archive by screen width, downloads it and publishes -1 to
     * move the pager to the extraction label. It then unpacks the archive into a png folder and,
     * when no error was flagged, posts message 3 after 200 ms.
     */
    class ImagesDownloadTask extends AsyncTask<Integer, Integer, String> {
        String baseUrl = "https://download.draverio.com/kuran/v4/";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            onImagesDownloaded(result);
        }

        protected void onImagesDownloaded(String result) {
            // When any step failed, returns before setting kuranv4 or posting message 3, so the
            // wizard stays on screen with the error toast.
            if (hasError) return;
            preferences.edit().putBoolean("kuranv4", true).apply();
            imageView.setImageResource(R.drawable.kuran_gorunum_secim);
            handler.sendEmptyMessageDelayed(3, 200);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected void updateProgress(Integer... values) {
            // A negative value is the marker published just before extraction. It switches the
            // page and is never passed to the wheel.
            if (values[0] < 0) {
                pager.postDelayed(new Runnable() {
                    public void run() {
                        pager.setCurrentItem(3, true);
                        handler.sendEmptyMessageDelayed(98, 100);
                    }
                }, 100);
            } else {
                progressWheel.setProgress(values[0]);
            }
        }

        @Override
        protected String doInBackground(Integer... params) {
            return downloadImages(params);
        }

        protected String downloadImages(Integer... params) {


            long total = 0;

            try {
                // Width in pixels chooses the archive. Below 480 gives 320.zip. From 480 to 699
                // gives 720.zip on API 16 and later, but 480.zip on 15 and earlier. From 700 to
                // 1429 gives 720.zip, and 1430 or more gives 1440.zip. For example, a
                // 1080-pixel-wide screen downloads 720.zip.
                int width = displayMetrics.widthPixels;
                String zipName = "1440.zip";
                if (width < 480) zipName = "320.zip";
                else if (width < 700)
                    zipName = (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) ? "720.zip" : "480.zip";
                else if (width < 1430) zipName = "720.zip";
                else zipName = "1440.zip";

                InputStream downloadStream = null;

                try {
                    URL url = new URL(baseUrl + zipName);
                    URLConnection connectionUrl = url.openConnection();
                    connectionUrl.connect();
                    int lenghtOfFile = connectionUrl.getContentLength();
                    total = lenghtOfFile;
                    downloadStream = new BufferedInputStream(url.openStream());
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadStream = null;
                }

                OutputStream output = new FileOutputStream(getCacheDir() + "/resimler.zip");

                byte data[] = new byte[4096];

                long fileSize = 0;
                int count;
                while ((count = downloadStream.read(data)) != -1) {
                    fileSize += count;
                    // Same 0 to 360 scaling as the database downloads.
                    int prog = (int) (360 * fileSize / (total));
                    output.write(data, 0, count);
                    publishProgress(prog);
                }
                output.flush();
                output.close();
                downloadStream.close();

                //Unzip page images
                publishProgress(-1);
                // Images go to Android/data/<package>/png/ on external storage when it is mounted,
                // and otherwise to png/ under the internal files directory.
                final String path;
                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState()))
                    path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/png/";
                else path = getFilesDir() + "/png/";
                // unzip posts message 5 after each entry, so from here the wheel shows extraction
                // progress scaled against 605 files.
                unzip(getCacheDir() + "/resimler.zip", path);
                // A .nomedia file in the folder tells the Android media scanner not to index the
                // extracted images.
                File file = new File(path, ".nomedia");
                if (!file.exists()) try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    file = new File(getCacheDir() + "/resimler.zip");
                    file.delete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "Dosya indirme hatasi:\nSunucularimiz yogunluktan dolayi cevap veremiyor olabilir. Lutfen daha sonra tekrar deneyin.";
                handler.sendEmptyMessage(99);
                hasError = true;
            }

            return null;
        }
    }

    /**
     * Sets up the views and preferences, decides needsUpdate and starts the permission or download
     * dialog, then installs the pager adapter. Dialog buttons can only be pressed after onCreate
     * returns, so the adapter is in place before any task touches the pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on during the long downloads; onPause clears the flag.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.kuran_loading_wizard);

        imageView = (ImageView) findViewById(R.id.imageView1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        displayMetrics = getBaseContext().getResources().getDisplayMetrics();
        pixelsPerDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, displayMetrics);

        progressWheel = (ProgressWheel) findViewById(R.id.progressBar1);

        pager = (ViewPager) findViewById(R.id.pager);

        preferences = getSharedPreferences("AYARLAR", MODE_PRIVATE);
        // kuranv2image and mealv41 are set true as soon as the wizard opens, before anything is
        // downloaded.
        preferences.edit().putBoolean("kuranv2image", true).apply();
        preferences.edit().putBoolean("mealv41", true).apply();

        // needsUpdate is computed only when a translation database is already installed. It
        // becomes true if either hasTable check returns false, which forces both databases to be
        // downloaded again.
        if (getDatabasePath("quran_translation.db3").exists()) {

            QuranDatabase database = new QuranDatabase(KuranLoaderActivty.this, 1);
            needsUpdate = !database.hasTable("translation_tr_diyanet") || !database.hasTable("quran_literation");
        }

        checkStoragePermission();

        // All four labels stay attached. The negative margin is the density truncated to an int
        // and then multiplied by 150, so a density of 2.625 gives -300 px. This pulls neighbouring
        // labels into view so several steps show at once.
        pager.setOffscreenPageLimit(3);
        pager.setPageMargin(-(int) displayMetrics.density * 150);


        // Each page is a plain TextView label for one wizard step. Positions 0 to 3 follow the
        // Quran, translations, page download and extraction steps.
        pager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(View container, int position) {
                TextView localLabel = new TextView(KuranLoaderActivty.this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (position == 0)
                    localLabel.setText(getString(R.string.kuran_veritabani_iniyor));
                if (position == 1) localLabel.setText(getString(R.string.mealleriniyor));
                if (position == 2) localLabel.setText(getString(R.string.sayfalariniyor));
                if (position == 3) localLabel.setText(getString(R.string.sayfalarcikariliyor));
                localLabel.setTextColor(Color.WHITE);
                // Only the current step is drawn opaque and the others are dimmed to 0.3. Since
                // labels are rebuilt on message 98, this check runs again after every page change.
                if (position == pager.getCurrentItem()) {
                    localLabel.setAlpha(1f);
                } else {
                    localLabel.setAlpha(0.3f);
                }
                localLabel.setGravity(Gravity.CENTER);
                localLabel.setLayoutParams(lp);
                localLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                ((ViewPager) container).addView(localLabel);
                return localLabel;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView((View) object);
            }

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged discard and re-create every label
                // instead of keeping the existing views.
                return POSITION_NONE;
            }

            @Override
            public Parcelable saveState() {
                return null;
            }

            @Override
            public void restoreState(Parcelable arg0, ClassLoader arg1) {
            }

            @Override
            public void finishUpdate(View arg0) {
            }

            @Override
            public void startUpdate(View arg0) {
            }
        });
        pager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //swiping is disabled, pages change only by code
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keep-screen-on flag is added only in onCreate, so it is not restored when the
        // activity resumes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 0 comes from checkStoragePermission and leads to the download dialog
        // whatever grantResults contains.
        if (requestCode == 0) {
            showDownloadDialog();
        } else {
            Toast.makeText(this, "Security Exception Please Permit App to Write External Storage", Toast.LENGTH_LONG).show();
        }
    }

    //Zip Unzip
    public static int bufferSize = 1024;
    /**
     * Written by unzip on the worker thread just before each message 5, and read by the handler to
     * draw extraction progress.
     */
    int extractedCount;

    /**
     * Extracts every entry of _zipFile under _targetLocation, creating folders as needed, then
     * deletes the archive in every path shown. Failures are not thrown to the caller: they set
     * errorMessage and hasError and post message 99, so the calling task continues and finishes
     * normally.
     */
    public void unzip(String _zipFile, String _targetLocation) {

        int size;
        byte[] buffer = new byte[bufferSize];

        try {

            //check target location
            if (!_targetLocation.endsWith("/"))
                _targetLocation += "/";

            File f = new File(_targetLocation);
            if (!f.isDirectory())
                f.mkdirs();
            // The canonical form ends with a separator so that a sibling folder whose name only
            // starts with the target's name fails the startsWith check. For example, a target of
            // /a/png/ rejects /a/pngx/f, and an entry named ../f resolves above the target and is
            // skipped.
            String canonicalTarget = f.getCanonicalPath() + File.separator;

            ZipInputStream zin = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(_zipFile), bufferSize));
            try {

                ZipEntry ze = null;
                // Counts file entries only; directories and skipped entries are not counted. It
                // increases in the finally block, so a file whose copy failed is counted before
                // the exception propagates.
                int fileCount = 0;
                while ((ze = zin.getNextEntry()) != null) {

                    //create dirs if required
                    String path = _targetLocation + ze.getName();
                    File unzipFile = new File(path);

                    //skip entries that would land outside the target folder
                    if (!unzipFile.getCanonicalPath().startsWith(canonicalTarget)) {
                        zin.closeEntry();
                        continue;
                    }

                    if (ze.isDirectory()) {

                        if (!unzipFile.isDirectory())
                            unzipFile.mkdirs();

                    }
                    //file
                    else {

                        //create parents if required
                        File parentDir = unzipFile.getParentFile();
                        if (null != parentDir)
                            if (!parentDir.isDirectory())
                                parentDir.mkdirs();

                        //extract file
                        FileOutputStream out = new FileOutputStream(unzipFile, false);
                        BufferedOutputStream fout = new BufferedOutputStream(out,
                                bufferSize);
                        try {
                            while ((size = zin.read(buffer, 0, bufferSize)) != -1) {
                                fout.write(buffer, 0, size);
                            }

                            // Moves the stream to the end of the current entry before the next
                            // getNextEntry.
                            zin.closeEntry();

                        } catch (Exception e) {
                            e.printStackTrace();
                            // The partly written file is deleted and the exception is rethrown to
                            // the outer catch, which stops extraction of the remaining entries.
                            unzipFile.delete();
                            throw e;
                        } finally {
                            fout.flush();
                            fout.close();
                            fileCount++;
                        }

                    }

                    // Posted after each directory or file entry. With 121 files extracted, the
                    // handler sets the wheel to 121 * 360 / 605 = 72.
                    extractedCount = fileCount;
                    handler.sendEmptyMessage(5);
                    /*if file count 605 Unzip progress bar 100% */

                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "Unzip Exception";
                handler.sendEmptyMessage(99);
                hasError = true;
            } finally {
                // The finally block closes the stream and deletes the archive whether extraction
                // finished or failed.
                zin.close();
                File file = new File(_zipFile);
                file.delete();
            }
        } catch (Exception e) {
            errorMessage = "Unzip Exception";
            handler.sendEmptyMessage(99);
            hasError = true;
            File file = new File(_zipFile);
            file.delete();
        }
    }
}

/*
 * Backs up the signed-in user's data once a day using JobScheduler. onStartJob reads the stored
 * user id and, if it is positive, starts BackupTask on the AsyncTask thread pool. That task builds
 * a backup object with BackupHelper, turns it into JSON with Gson and uploads it under the id.
 * When the task finishes it posts message 0 to the handler on the main thread, which ends the job
 * and calls scheduleNextBackup. A stopped run also schedules the next one, so each run sets up its
 * successor.
 */
package com.draverio.ezanvakti.servisler;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.draverio.ezanvakti.EzanVaktiApplication;

import app.backup.BackupHelper;

public class OnlineBackupJob extends JobService {
    /**
     * Every schedule call uses this id, so JobScheduler replaces any pending backup job instead of
     * adding a second one.
     */
    public static final int JOB_ID = 450;
    
    /**
     * Written in onStartJob and read by the task thread; zero or less means no upload and no
     * follow-up schedule.
     */
    public int userId = 0;
    public JobParameters jobParams;
    public BackupTask backupTask;

    public class BackupTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            // Runs on a pool thread, so the network upload stays off the main thread.
            int UID = userId;

            Object model = BackupHelper.createBackup(OnlineBackupJob.this);

            Gson gson = new Gson();
            String modelStr = gson.toJson(model);

            BackupHelper.uploadBackup(UID, modelStr);
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the main thread, and AsyncTask does not call it after cancel(true), so a
            // cancelled run never reaches jobFinished.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        jobParams = jobParameters;

        EzanVaktiApplication app = (EzanVaktiApplication) getApplicationContext();
        SharedPreferences preferences = app.prefs;
        // Falls back to reading the preference file directly when the application has not set up
        // its copy.
        if (preferences == null) {
            preferences = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_sid", 0);

        if (userId > 0) {
            backupTask = new BackupTask();
            backupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        
        // Returning true keeps the job open until jobFinished is called; returning false ends it
        // at once, and no later backup is scheduled.
        return userId > 0;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        if (backupTask != null) {
            backupTask.cancel(true);
        }
        // False means a stopped run is not retried. The next run is scheduled here instead.
        if (userId > 0) {
            scheduleNextBackup(getApplicationContext());
        }
        return false;
    }

    
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // Passing false asks for no retry of this run; any exception is ignored so the
                    // next schedule still happens.
                    jobFinished(jobParams, false);
                } catch (Exception ex) {
                }
                // bir sonraki yedeği planla
                scheduleNextBackup(getApplicationContext());
            }
        }
    };

    
    /**
     * bir sonraki (24 saat sonraki yedeği kuruyoruz)
     * @param context
     */
	public static void scheduleNextBackup(Context context)
	{
	
		ComponentName serviceComponent = new ComponentName(context, OnlineBackupJob.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, serviceComponent);

        // Interval in seconds: 60*60*24 = 86,400.
        long interval=60*60*24; // kaç saatte bir depo çalışacak. bunu en az 24 yapıyoruz, 
        
        // 86,400 * 1 * 1000 = 86,400,000 ms, so the next run waits at least 24 hours.
        builder.setMinimumLatency(interval*1*1000); // aralık
        // 86,400 * 10 * 1000 = 864,000,000 ms; after this deadline the job runs even if charging
        // and network are not met.
        builder.setOverrideDeadline(interval*10*1000); // yada 10 aralık
        
        builder.setRequiresCharging(true); // seçenek 1 - Cihaz Şarjda olsun
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);// seçenek 2 - herhangi bir ağ bağlı olsun

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);

        jobScheduler.schedule(builder.build());
	}
    
    
}

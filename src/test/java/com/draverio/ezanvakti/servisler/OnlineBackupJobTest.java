/*
 * Checks, against a local backend seeded for Istanbul with a signed-in user, that the backup job
 * accepts a start, uploads the preferences in the background and reschedules itself only after
 * that work is done. A theme value of 7 written to the AYARLAR preferences must come back inside
 * the stored backup's "data" JSON, under "ayar" as temaKodu_android.
 */
package com.draverio.ezanvakti.servisler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;

import com.draverio.ezanvakti.SocialSeed;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineBackupJobTest {

    @Test
    public void theJobUploadsTheSettingsAndSchedulesTheNextRun() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        int user = SocialSeed.signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().putInt("tema", 7).commit();
        OnlineBackupJob job = Robolectric.buildService(OnlineBackupJob.class).create().get();
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // onStartJob returning true tells the scheduler that the work goes on in the background,
        // so the upload and the rescheduling are awaited below rather than checked at once.
        assertTrue(job.onStartJob(null));
        assertNull(jobs.getPendingJob(OnlineBackupJob.JOB_ID)); // the same id scheduled now would stop this run
        SocialSeed.await(() -> server.store.containsKey("user.backup." + user) && jobs.getPendingJob(OnlineBackupJob.JOB_ID) != null);
        // The stored record holds the backup as a JSON string under "data", so it is parsed a
        // second time before the preference is read.
        JSONObject data = new JSONObject(((JSONObject) server.store.get("user.backup." + user)).getString("data"));
        assertEquals(7, data.getJSONObject("ayar").getInt("temaKodu_android"));
        server.stop();
    }
}

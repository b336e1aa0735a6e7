package com.draverio.ezanvakti.servisler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        assertTrue(job.onStartJob(null));
        SocialSeed.await(() -> server.store.containsKey("user.backup." + user));
        JSONObject data = new JSONObject(((JSONObject) server.store.get("user.backup." + user)).getString("data"));
        assertEquals(7, data.getJSONObject("ayar").getInt("temaKodu_android"));
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(OnlineBackupJob.JOB_ID));
        server.stop();
    }
}

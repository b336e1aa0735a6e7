package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestManagerTest {

    /** The client's upload timer and event cache are process-wide: none outlives the test. */
    @After
    public void tearDown() {
        if (EventUploader.timer != null) {
            EventUploader.timer.cancel();
            EventUploader.timer = null;
        }
        if (MediaPlayerService.instance != null) {
            MediaPlayerService.instance.close();
            MediaPlayerService.instance = null;
        }
    }

    /**
     * The bundled reCAPTCHA client refuses a token fetch asked with less than 5 s, with its own error,
     * and keeps the failure's report in its event cache for the next upload.
     */
    @Test
    public void shortTimeoutFailsAndItsReportWaitsForUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkRequestManager manager = new NetworkRequestManager(app);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    manager.fetchWithRetry("site-key", 1000L, new ScopeHolder(), ProtoMessageInfoFactory.DEFAULT_INSTANCE, continuation));
            fail("a fetch under 5 s must fail");
        } catch (Exception thrown) {
            RefreshException e = (RefreshException) thrown;
            assertSame(ErrorCode.ERROR_11, e.code);
            assertSame(ValueType.TYPE_45, e.type);
        }
        // The report is stored by a coroutine on the client's background scope.
        long until = System.currentTimeMillis() + 10_000;
        while (MediaPlayerService.instance == null || MediaPlayerService.instance.loadEvents().isEmpty()) {
            if (System.currentTimeMillis() > until) fail("no report was stored");
            Thread.sleep(20);
        }
        assertEquals(1, MediaPlayerService.instance.loadEvents().size());
    }
}

/*
 * The shared INSTANCE AES-encrypts and decrypts strings with a key derived from
 * ControllerHolder.key, reports link check results, and routes events to a logging thread.
 * reportLinkResult records every result and reports a success at once. On a failure it either
 * schedules a delayed LinkCheckTask retry or, once the attempt limit is reached, reports the
 * failure. Both crypto methods share ExtensionParser.cipherName and fill it with a default on
 * first use.
 */
package app.crypto;

import ads.factory.AdFactory;
import ads.util.AdUtils;
import ads.util.AppContextHolder;
import ads.util.ControllerHolder;
import app.intent.AdIntentLauncher;
import app.link.LinkCheckTask;
import app.link.LinkChecker;
import app.link.LinkRecord;
import app.report2.AppRuntime;
import app.report2.EventBuilder;
import app.report2.PrebuiltEvent;
import app.settings.ConfigManager;
import app.threads.ExecutorHolder;
import app.util.ThreadConfig;
import media.parser.ExtensionParser;
import remoteapi.EventSink;

import android.text.TextUtils;
import android.util.Base64;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class LinkTracker implements EventSink, AdFactory {
    public static final LinkTracker INSTANCE = new LinkTracker();

    /**
     * Returns the Base64 text of the ciphertext of the string's UTF-8 bytes, or null when anything
     * inside the try fails; the key decoding above the try is outside that catch.
     */
    public String encrypt(String str) {
        byte[] keyBytes = Base64.decode(ControllerHolder.key, 0);
        // Drops the first two decoded characters; the remaining bytes form the AES key and must
        // total 16, 24 or 32 bytes, or init fails and null is returned.
        String keyWithoutPrefix = new String(keyBytes).substring(2);

        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyWithoutPrefix.getBytes(), "AES");

            if (TextUtils.isEmpty(ExtensionParser.cipherName)) {
                ExtensionParser.cipherName = ExtensionParser.defaultCipher();
            }

            Cipher cipher = Cipher.getInstance(ExtensionParser.cipherName);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey);
            byte[] encryptedBytes = cipher.doFinal(str.getBytes("utf-8"));

            return Base64.encodeToString(encryptedBytes, 0);
        } catch (Throwable throwable) {
            throwable.getMessage();
            return null;
        }
    }

    /**
     * Mirrors encrypt with the same key rule, using mode 2 (Cipher.DECRYPT_MODE) and the platform
     * default charset for the result; empty input or any exception gives null.
     */
    public String decrypt(String str) {
        byte[] keyBytes = Base64.decode(ControllerHolder.key, 0);
        String keySubstring = new String(keyBytes).substring(2);

        if (!TextUtils.isEmpty(str)) {
            try {
                byte[] encryptedBytes = Base64.decode(str, 0);
                SecretKeySpec secretKeySpec = new SecretKeySpec(keySubstring.getBytes(), "AES");

                if (TextUtils.isEmpty(ExtensionParser.cipherName)) {
                    ExtensionParser.cipherName = ExtensionParser.defaultCipher();
                }

                Cipher cipher = Cipher.getInstance(ExtensionParser.cipherName);
                cipher.init(2, secretKeySpec);
                byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

                return new String(decryptedBytes);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A null record is ignored; otherwise every result is first recorded against
     * DatabaseProvider.linkTable before the method decides whether to report or retry.
     */
    public void reportLinkResult(boolean isSuccess, int errorCode, long duration, LinkRecord record) {
        if (record != null) {
            DatabaseProvider.record(
                    DatabaseProvider.linkTable,
                    isSuccess,
                    errorCode,
                    duration);

            if (isSuccess) {
                AppRuntime.reportSampledEvent("track_link_result",
                        new LinkResultEvent(true, record));
                return;
            }

            BitmapGradientDrawable gradientConfig = ConfigManager.get().getGradientConfig();

            if (gradientConfig != null) {
                int level = record.level;
                int maxAttempts;
                String key = record.key;

                // Attempt limit: 4 when disabled; when enabled, the key's override maxCount, else
                // the default rule's, else 3. Example: enabled with no rules gives 3, so levels 0
                // to 2 stay below it and level 3 is reported.
                if (!gradientConfig.enabled) {
                    maxAttempts = 4;
                } else {
                    JceDict jceDict = (JceDict) gradientConfig.overrides.get(key);

                    if (jceDict == null) {
                        JceDict defaultDict = gradientConfig.defaults;

                        if (defaultDict == null) {
                            maxAttempts = 3;
                        } else {
                            maxAttempts = defaultDict.maxCount;
                        }
                    } else {
                        maxAttempts = jceDict.maxCount;
                    }
                }
                // Below the limit nothing is reported: a retry is scheduled only if the config is
                // enabled and the record has a URL, and otherwise the result is dropped. A
                // disabled config therefore leaves levels 0 to 3 unreported.
                if (level < maxAttempts) {
                    if (gradientConfig.enabled) {
                        String deviceId = AdUtils.loadDeviceId(AppContextHolder.getContext());
                        LinkChecker linkChecker = (LinkChecker) AdIntentLauncher.create();

                        LinkCheckTask linkCheckTask = null;

                        if (!TextUtils.isEmpty(record.url)) {
                            linkCheckTask = new LinkCheckTask(linkChecker, record, deviceId);
                        }

                        if (linkCheckTask != null) {
                            Object pool = ThreadConfig.pool;
                            ScheduledExecutorService scheduledService = ExecutorHolder.getScheduled();

                            // Retry delay: per-key rule, else the default rule, else 30 seconds
                            JceDict delayDict = (JceDict) gradientConfig.overrides.get(record.key);
                            int delaySeconds;
                            if (delayDict == null) {
                                JceDict defaultDelayDict = gradientConfig.defaults;
                                delaySeconds = defaultDelayDict != null ? defaultDelayDict.delaySeconds : 30;
                            } else {
                                delaySeconds = delayDict.delaySeconds;
                            }

                            scheduledService.schedule(linkCheckTask, delaySeconds, TimeUnit.SECONDS);
                            return;
                        }
                    }
                    return;
                }
            }
            // Reached when there is no gradient config or when the level has reached the limit.
            AppRuntime.reportSampledEvent("track_link_result",
                    new LinkResultEvent(false, record));
        }
    }

    @Override
    public void onEvent(PrebuiltEvent event) {
        onResult(event);
    }

    /**
     * Uses the custom pool when ThreadConfig.useCustomPool() is true, else ExecutorHolder's
     * default executor.
     */
    public ThreadPoolExecutor getExecutor() {
        return ThreadConfig.useCustomPool()
                ? ThreadConfig.getCustomExecutor()
                : ExecutorHolder.getDefault();
    }

    @Override
    public void onResult(EventBuilder builder) {
        EventDispatchTask dispatchTask = new EventDispatchTask(builder);

        String threadPrefix = ThreadConfig.useCustomPool() ? "pag_log" : "csj_log";
        String threadName = Thread.currentThread().getName();

        // The prefix follows the same custom-pool switch as getExecutor. Off a matching thread, or
        // with an empty thread name, the task is posted with argument 5; on a logging thread it
        // runs inline.
        if (TextUtils.isEmpty(threadName) || !threadName.startsWith(threadPrefix)) {
            ThreadConfig.post(dispatchTask, 5);
        } else {
            dispatchTask.run();
        }
    }
}

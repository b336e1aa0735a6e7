/*
 * Plays Quran recitation from per-reciter MP3 part files, one verse at a time, and can also speak
 * verse translations with TextToSpeech. A bound client drives it through serviceBinder. Each verse
 * is played by seeking to its start time in a part file, and a PlaybackHandler message is timed to
 * the verse's end time so the handler can repeat, advance or stop. All playback state sits in
 * public fields that PlaybackHandler reads and rewrites directly, including currentVerse,
 * nextVerse and the repeat counters. While no client is bound (background), the service keeps a
 * foreground notification whose stop action reaches stopReceiver. Call state, audio focus,
 * noisy-output broadcasts and media session callbacks pause or resume the current MediaPlayer.
 */
package com.draverio.sesservisi;

import com.draverio.ezanvakti.R;
import app.checklist.GroupData;
import app.checklist.GroupInfo;
import app.io.StringUtils2;
import app.quran.ui2.KuranServiceStub;
import app.quran2.QuranDatabase;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;

import androidx.media.session.MediaButtonReceiver;

import com.draverio.ezanvakti.StringHelper;
import com.draverio.ezanvakti.kuran.CepMainActivity;

import broadcast.LocalBroadcast;

import androidx.core.app.NotificationCompat;

import model.AudioInfo;
import model.Surah;
import model.Verse;

import time.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class KuranService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Start of the segment set by setSegment; when repeatSurah is on and the segment's last verse
     * finishes, playback jumps back to this verse id.
     */
    public int startVerseId = 0;
    /**
     * Holds the segment's end id, the same value setSegment writes to endVerseId; PlaybackHandler
     * compares currentVerse.id with it to detect the end of a repeated segment.
     */
    public int startPageId = 0;
    /**
     * A new player is created for every prepared file by prepareVerse and PlaybackHandler, and the
     * field is null between a release and the next build, so callers either null-check it or catch
     * the resulting exception.
     */
    public MediaPlayer mediaPlayer;
    public QuranDatabase verseRepository;
    /**
     * The verse being played or spoken, and nextVerse is the one queued after it; PlaybackHandler
     * replaces both as playback advances and sets both to null when it stops.
     */
    public Verse currentVerse;
    public TextToSpeech tts;
    public boolean destroyed = false;
    public boolean playing = false;
    public boolean background = false;
    public boolean pausedByCall = false;
    public Verse nextVerse;
    /**
     * Last verse id to play: once the next verse's id is greater, playback stops.
     */
    public int endVerseId;
    /**
     * Used as both the MediaPlayer speed and the TTS speech rate; the end-of-verse timers divide
     * the remaining milliseconds by it when it is not 1.
     */
    public float playbackSpeed;
    /**
     * Set by setVolume when it tears down a playing player, so a delayed rebuild (message 89) is
     * scheduled; prepareVerse clears it.
     */
    public boolean fadeRunning = false;
    public String audioDirectory;
    public boolean repeatSurah = false;
    /**
     * Counts the extra plays of the current verse against verseRepeatLimit; with a limit of 0,
     * each verse plays once.
     */
    public int verseRepeatCount = 0;
    public int verseRepeatLimit = 0;
    /**
     * Position in milliseconds saved by setVolume; preparedListener seeks there instead of the
     * verse start, measures the first timer from it, then resets it to 0.
     */
    public int startPosition = 0;
    /**
     * PlaybackHandler's completion path uses this pair to replay a whole surah from its first
     * verse after its last verse finishes, up to juzRepeatLimit times.
     */
    public int juzRepeatCount = 0;
    public int juzRepeatLimit = 0;
    /**
     * Counts replays of the current page, starting from its first verse, that happen when the next
     * verse lies on another page; it resets once the page change goes through.
     */
    public int pageRepeatCount = 0;
    public int pageRepeatLimit = 0;
    /**
     * Counts jumps back to startVerseId for the segment set by setSegment; it resets once the
     * segment end is passed without a jump.
     */
    public int surahRepeatCount = 0;
    public int surahRepeatLimit = 0;
    /**
     * True only when the last TextToSpeech initialisation reported status 0; PlaybackHandler hands
     * verses to speech only when this is set.
     */
    public boolean ttsReady;
    /**
     * Loaded once by the binder's play(); the notification ticker indexes it with surah - 1.
     */
    public ArrayList<Surah> chapters;
    public int notificationId = 997;
    public Notification notification;
    public NotificationManager notificationManager;
    /**
     * With ttsMode on, each verse's audio is followed by its spoken translation, then audio
     * resumes with the next verse.
     */
    public boolean continuousMode = false;
    public boolean ttsMode = false;
    /**
     * Read once in onCreate; in car mode the binder's prepare() stops the service rather than
     * going to the foreground.
     */
    public boolean carMode = false;
    /**
     * When set, computeNextVerse takes verse ids from the plan's list instead of the database
     * order.
     */
    public GroupData recitationPlan;
    public MediaSessionCompat mediaSession;
    /**
     * Set after the opening segment for a special reciter is queued, so the following prepareVerse
     * for the real first verse does not queue it a second time.
     */
    public boolean skipNextVerse = false;
    /**
     * Created with the service, so its messages run on the looper of the thread that constructs
     * the service; TTS callbacks are posted here to run on that thread.
     */
    public Handler playbackHandler = new PlaybackHandler(this);
    private CallStateListener callStateListener;
    /**
     * Handles the notification's stop action: releases the player, drops every pending playback
     * message, stops speech, clears the notification and, in background, ends the foreground state
     * and the service.
     */
    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!destroyed) {
                if (intent.getAction().equals("com.draverio.ezanvakti.kuran.notification.stop")) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            // Pending end-of-verse ticks, completion handling and rebuild messages
                            // are removed so none of them runs against the released player.
                            playbackHandler.removeMessages(0);
                            playbackHandler.removeMessages(9);
                            playbackHandler.removeMessages(2);
                            playbackHandler.removeMessages(99);
                            playbackHandler.removeMessages(88);
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (tts != null && tts.isSpeaking()) {
                        tts.stop();
                    }

                    notificationManager.cancel(notificationId);
                    playing = false;
                    broadcastStopped();
                    // In background no client is bound, so nothing else will stop the service.
                    if (background) {
                        stopForeground(true);
                        stopSelf();
                    }
                }

            }
        }
    };
    /**
     * Shared by every player this service and PlaybackHandler build. When a player is prepared it
     * seeks to the verse start, applies the speed, starts playback and schedules message 0 for the
     * verse's end time.
     */
    public MediaPlayer.OnPreparedListener preparedListener;
    public final KuranServiceStub serviceBinder;
    public final MediaPlayer.OnCompletionListener completionListener;
    public final BroadcastReceiver noisyReceiver;
    public MediaSessionCompat.Callback sessionCallback;

    public KuranService() {
        preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    playing = true;
                    showNotification();
                    if (currentVerse != null) {
                        if (currentVerse.audio != null) {
                            // A start time of -1 means no seek, so the file plays from its
                            // beginning, as for the special reciters' opening segment.
                            if (currentVerse.audio.time != -1) {
                                KuranService.this.mediaPlayer.seekTo(currentVerse.audio.time);
                            }

                            broadcastVerseChanged("K");
                            KuranService.this.mediaPlayer.setPlaybackParams(
                                    KuranService.this.mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed));
                            // A position saved by a speed change overrides the verse start, so
                            // playback resumes where it was stopped.
                            if (startPosition > 0) {
                                KuranService.this.mediaPlayer.seekTo(startPosition);
                            }

                            KuranService.this.mediaPlayer.start();
                            // Example: time 12000, endTime 15500 and speed 1.5 give message 0
                            // after 3500 / 1.5, about 2333 ms, plus 2 ms; at speed 1 the delay is
                            // 3510 ms. An endTime of 0 or less schedules nothing, so the file
                            // plays to its end and the completion path (message 2) takes over.
                            if (currentVerse.audio.endTime > 0) {
                                if (playbackSpeed != 1.0F && currentVerse.audio.endTime != -1) {
                                    playbackHandler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + (int) ((currentVerse.audio.endTime - (startPosition > 0 ? startPosition : currentVerse.audio.time)) / playbackSpeed) + 2L);
                                } else {
                                    playbackHandler.sendEmptyMessageDelayed(0, currentVerse.audio.endTime - (startPosition > 0 ? startPosition : currentVerse.audio.time) + 10);
                                }
                            }

                            startPosition = 0;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        };
        // The interface a bound client uses. Several method names do not match what they do, so
        // each comment below states the effect.
        serviceBinder = new KuranServiceStub() {
            {
                // Registers this object under the interface descriptor, so a client in the same
                // process gets it directly through queryLocalInterface.
                this.attachInterface(this, "com.draverio.ezanvakti.kuran.KuranServiceInterface");
            }

            @Override
            public void setSegment(int startId, int endId) {
                startVerseId = startId;
                startPageId = endId;
                endVerseId = endId;
                if (startVerseId > 0) {
                    repeatSurah = true;
                }

            }

            @Override
            public void setRepeatCount(int count) {
                pageRepeatLimit = count;
            }

            @Override
            public void release() {
                if (tts != null) {
                    tts.shutdown();
                }
                createTextToSpeech();
            }

            @Override
            public void restart() {
                playing = false;

                try {
                    if (tts != null && tts.isSpeaking()) {
                        tts.stop();
                    }
                } catch (Exception ignored) {
                }

                broadcastVerseRemoved();
                notificationManager.cancel(notificationId);
            }

            @Override
            public void setLooping(boolean looping) {
                continuousMode = looping;
            }

            @Override
            public void setSpeed(int verseId) {
                restart();
                QuranDatabase repository = verseRepository;
                currentVerse = repository.getVerseById(verseId, false);
                repository.setCurrentVerse(currentVerse);
                speakVerse();
            }

            @Override
            public boolean isLooping() {
                return tts != null && tts.isSpeaking();
            }

            @Override
            public void start() {
                background = false;

                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        playbackHandler.sendEmptyMessageDelayed(88, 500L);
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void prepare() {
                if (!playing || carMode) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    stopSelf();
                    return;
                }

                background = true;
                if (!checkRunningInForeground()) {
                    startForegroundNotification();
                }

            }

            @Override
            public void setStreamType(int type) {
                verseRepository = new QuranDatabase(KuranService.this, type);
            }

            @Override
            public int getDuration() {
                return currentVerse.id;
            }

            @Override
            public boolean isPrepared() {
                return true;
            }

            @Override
            public int getCurrentPosition() {
                try {
                    return mediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }

            @Override
            public boolean isPlaying() {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public void setProgress(int verseId, int endId) {
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }

                        playing = false;
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                } catch (Exception ignored) {
                }

                currentVerse = verseRepository.getVerseById(verseId, false);
                nextVerse = verseRepository.getNextVerse(currentVerse);
                endVerseId = endId;
                prepareVerse();
            }

            @Override
            public void play(String directory, int type, float speed, int repeatLimit) {
                verseRepository = new QuranDatabase(KuranService.this, type);
                playbackSpeed = speed;
                audioDirectory = directory;
                verseRepeatLimit = repeatLimit;
                if (chapters == null) {
                    chapters = verseRepository.getSurahs();
                }

            }

            @Override
            public void pause() {
                if (mediaPlayer.isPlaying()) {
                    playbackHandler.removeMessages(0);
                    playbackHandler.removeMessages(2);
                    playbackHandler.removeMessages(99);
                    mediaPlayer.pause();
                    playing = false;
                } else {
                    playing = true;
                    mediaPlayer.start();
                    playbackHandler.sendEmptyMessage(0);
                }

                updateNotification();
            }

            @Override
            public void selectReciter(int limit) {
                surahRepeatLimit = limit;
            }

            @Override
            public void setSurah(int limit) {
                verseRepeatLimit = limit;
            }

            @Override
            public void stop() {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    playbackHandler.removeMessages(0);
                    playbackHandler.removeMessages(2);
                    playbackHandler.removeMessages(99);
                    playbackHandler.removeMessages(88);
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                playing = false;
                restart();
                ttsMode = false;
                updateNotification();
            }

            @Override
            public boolean isBismillahPlaying() {
                // The basmala plays as verse x000 before a surah's first verse.
                return playing && currentVerse != null && currentVerse.id % 1000 == 0;
            }

            @Override
            public void stopBismillah() {
                stop();
            }

            @Override
            public void resumePlayback() {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    pause();
                }
            }

            @Override
            public void setAyah(int limit) {
                juzRepeatLimit = limit;
            }

            @Override
            public boolean isBuffering() {
                return KuranService.this.ttsReady;
            }

            @Override
            public void playRange(int verseId, int endId, boolean continuous) {
                restart();
                ttsMode = true;
                QuranDatabase repository = verseRepository;
                currentVerse = repository.getVerseById(verseId, false);
                repository.setCurrentVerse(currentVerse);
                continuousMode = continuous;
                playing = true;
                endVerseId = endId;
                if (!continuousMode) {
                    nextVerse = verseRepository.getNextVerseWithTranslations(currentVerse);
                    speakVerse();
                } else {
                    setProgress(verseId, endId);
                }

            }

            @Override
            public void setVolume(float speed) {
                // A rebuild still pending from an earlier call is cancelled, so a quick series of
                // changes produces a single rebuild.
                playbackHandler.removeMessages(89);
                playbackSpeed = speed;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    fadeRunning = true;

                    try {
                        startPosition = mediaPlayer.getCurrentPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // fadeRunning stays set until prepareVerse clears it, so a rebuild is also
                // scheduled when an earlier speed change has not yet been followed by
                // prepareVerse.
                if (fadeRunning) {
                    playbackHandler.sendEmptyMessageDelayed(89, 500L);
                }

            }
        };
        completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlaybackCompleted(mp);
            }
        };

        // Pauses the player when Android reports that audio is becoming noisy, such as when
        // headphones are unplugged.
        noisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } catch (Exception ignored) {
                }

            }
        };
        // Handles media-session transport controls; each handler changes the player only when a
        // verse is loaded, and reports the new state to the session.
        sessionCallback = new MediaSessionCompat.Callback() {
            @Override
            public void onPause() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    if (currentVerse != null) {
                        mediaPlayer.pause();
                        // The ticks are removed so no end-of-verse check fires while the player is
                        // paused; onPlay sends a fresh one.
                        playbackHandler.removeMessages(0);
                        playbackHandler.removeMessages(2);
                        playbackHandler.removeMessages(99);
                        applyPlaybackState(2);
                        playing = false;
                    }
                }
            }

            @Override
            public void onPlay() {
                super.onPlay();
                // Playback resumes only once audio focus has been granted.
                if (requestAudioFocus()) {
                    mediaSession.setActive(true);
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        if (currentVerse == null) {
                            return;
                        }

                        mediaPlayer.start();
                        applyPlaybackState(3);
                        playing = true;
                        playbackHandler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onStop() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    if (currentVerse != null) {
                        mediaPlayer.stop();
                        playbackHandler.removeMessages(0);
                        playbackHandler.removeMessages(2);
                        playbackHandler.removeMessages(99);
                        applyPlaybackState(1);
                        playing = false;
                    }
                }
            }
        };
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener.
     */
    public static boolean onPlayerError(MediaPlayer player, int what, int extra) {
        return true;
    }

    /**
     * Scans the running services for one with this class name that is flagged foreground; the
     * binder's prepare() uses this to avoid calling startForeground a second time.
     */
    public final boolean checkRunningInForeground() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService("activity");
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (this.getClass().getName().equals(info.service.getClassName()) && info.foreground) {
                return true;
            }
        }
        return false;
    }

    public final void onTtsInit(int status) {
        // Status 0 is TextToSpeech.SUCCESS; the broadcast lets the UI react to the engine becoming
        // ready or failing.
        ttsReady = status == 0;
        TimeUtil.sendAction("com.draverio.ezanvakti.TTS", LocalBroadcast.getInstance(this));
    }

    public final void onPlaybackCompleted(MediaPlayer player) {
        // The pending end-of-verse tick is cancelled first so it cannot advance the verse as well
        // as the completion message.
        playbackHandler.removeMessages(0);
        playbackHandler.sendEmptyMessage(2);
    }

    /**
     * Runs on the handler thread after an utterance ends. In continuous mode, audio resumes with
     * the database's next verse. Otherwise the next verse is spoken after 300 ms while verses
     * remain and playback is on; in every other case playback stops.
     */
    public final void onTtsUtteranceCompleted(String utteranceId) {
        if (continuousMode && nextVerse.id <= endVerseId) {
            currentVerse = verseRepository.getNextVerse(currentVerse);
            prepareVerse();
        } else if (nextVerse.id <= endVerseId && playing) {
            Verse upcoming = nextVerse;
            currentVerse = upcoming;
            nextVerse = verseRepository.getNextVerseWithTranslations(upcoming);
            if (playing) {
                playbackHandler.sendEmptyMessageDelayed(9, 300L);
            }

        } else {
            playing = false;
            broadcastStopped();
        }
    }

    public final void applyPlaybackState(int state) {
        // The action mask depends only on whether the state is 3, which onPlay passes; onPause
        // passes 2 and onStop 1. Position is reported as unknown (-1), at speed 0.
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        builder.setActions(state == 3 ? 514L : 516L);
        builder.setState(state, -1L, 0.0F);
        mediaSession.setPlaybackState(builder.build());
    }

    public final void updateVerseState() {
        // The current verse ends where the next verse starts in the same part file. Example: if
        // the current verse is in part 3 and the next verse starts in part 3 at 45200 ms, endTime
        // becomes 45200. If the next verse is in another surah or part, its time is set to -1, so
        // no timer is scheduled and the end of the file finishes the verse.
        QuranDatabase repository = this.verseRepository;
        AudioInfo nextAudio = repository.getAudioPart(this.nextVerse.ayah, this.nextVerse.surah);
        this.nextVerse.audio = nextAudio;
        if (this.nextVerse.surah != this.currentVerse.surah || this.currentVerse.audio.part != nextAudio.part) {
            nextAudio.time = -1;
        }

        this.currentVerse.audio.endTime = nextAudio.time;
    }

    public final void setupPlaceholder() {
    }

    /**
     * Builds the player notification only in background. A stop action is added only while a verse
     * is playing, and the notification goes out only if it was built and the service is still in
     * background.
     */
    public final void showNotification() {
        if (this.background) {
            // Above API 30 the content intent is updatable and immutable, while older versions use
            // a one-shot intent; the stop broadcast intent is always updatable, and immutable
            // above API 30.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 21, (new Intent(this, CepMainActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            Intent stopAction = new Intent("com.draverio.ezanvakti.kuran.notification.stop");
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 2, stopAction, Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "player_channel_id");
                builder.setSmallIcon(R.drawable.quran_notification_icon);
                builder.setContentIntent(contentIntent);
                builder.setContentTitle(this.getString(R.string.quran_recitation));
                builder.setContentText("Player");
                builder.setChannelId("player_channel_id");
                builder.setOngoing(true);
                builder.setStyle(null);
                if (this.currentVerse != null && this.playing) {
                    builder.addAction(R.drawable.quran_notification_stop, this.getString(R.string.quran_notification_stop), stopIntent);
                }

                try {
                    if (this.currentVerse != null && this.playing) {
                        // The ticker takes the surah name from chapters at surah - 1; if chapters
                        // is still null, the exception is caught and the ticker is left out.
                        builder.setTicker(this.chapters.get(this.currentVerse.surah - 1).name + " " + this.getString(R.string.khatm_part_surah) + " " + this.currentVerse.ayah + ". " + this.getString(R.string.ayet));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The channel is created on API 26 and later, on every call; creating a channel
                // that already exists does not replace it.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    NotificationManager manager = (NotificationManager) this.getSystemService("notification");
                    NotificationChannel channel = new NotificationChannel("player_channel_id", "Player", NotificationManager.IMPORTANCE_LOW);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.setBypassDnd(true);
                    channel.setShowBadge(false);
                    manager.createNotificationChannel(channel);
                }

                try {
                    this.notification = builder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (this.notification != null && this.notificationManager != null && this.background) {
                    this.notificationManager.notify(this.notificationId, this.notification);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Speaks the current verse's translations. It does nothing after destruction, or when there is
     * no verse or no speech engine.
     */
    public final void speakVerse() {
        if (!this.destroyed && this.currentVerse != null && this.tts != null) {
            this.showNotification();
            String[] labels = this.getResources().getStringArray(R.array.quran_translation_names);
            // A leading translation with translationIndex 10 is removed from the verse's own list
            // before building the text, so it stays removed for later uses of this verse.
            if (this.currentVerse.translations.size() > 0 && this.currentVerse.translations.get(0).translationIndex == 10) {
                this.currentVerse.translations.remove(0);
            }

            String text;
            // A single translation is spoken as plain text with its HTML markup removed. Several
            // are joined by the helper with a newline string, each preceded by its label from
            // quran_translation_names at translationIndex.
            if (this.currentVerse.translations.size() == 1) {
                text = Html.fromHtml(this.currentVerse.translations.get(0).text).toString();
            } else {
                text = "";
                for (int i = 0; i < this.currentVerse.translations.size(); ++i) {
                    text = StringUtils2.appendToStringBuilder(text, "\n")
                            .append(labels[this.currentVerse.translations.get(i).translationIndex])
                            .append(". ")
                            .append(Html.fromHtml(this.currentVerse.translations.get(i).text).toString())
                            .toString();
                }
            }

            // With empty text nothing is spoken and no completion arrives, so automatic advancing
            // stops at this verse.
            if (!TextUtils.isEmpty(text)) {
                HashMap<String, String> params = new HashMap<>();
                // The parameters select stream 3 (STREAM_MUSIC) and use the verse id as
                // utteranceId; the legacy completion listener is only called for utterances that
                // carry an id. Queue mode 0 flushes any earlier speech.
                params.put("streamType", String.valueOf(3));
                params.put("utteranceId", "" + this.currentVerse.id);

                try {
                    this.tts.setSpeechRate(this.playbackSpeed);
                    this.tts.speak(text, 0, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.broadcastVerseChanged("M");
                KuranService service = this;
                // The engine calls this listener off the main thread, so the work is posted to
                // playbackHandler, where all other playback state changes happen.
                this.tts.setOnUtteranceCompletedListener((completedId) -> {
                    service.playbackHandler.post(() -> service.onTtsUtteranceCompleted(completedId));
                });
            }

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        background = false;
        notificationManager.cancel(notificationId);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playbackHandler.sendEmptyMessageDelayed(88, 500L);
        }

        return this.serviceBinder;
    }

    /**
     * Builds the notification and enters the foreground with it, with service type 2 (media
     * playback) on API 29 and later. If showNotification built nothing, for example because
     * background is false, the service does not enter the foreground.
     */
    public final void startForegroundNotification() {
        this.showNotification();
        int sdk = Build.VERSION.SDK_INT;
        if (this.notification != null) {
            if (sdk >= 29) {
                this.startForeground(this.notificationId, this.notification, 2);
                return;
            }
            this.startForeground(this.notificationId, this.notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            this.callStateListener = new CallStateListener();
            ((TelephonyManager) this.getSystemService("phone")).listen(this.callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception ignored) {
        }

        // Mode type 3 is car mode; in car mode, prepare() stops the service instead of going
        // foreground.
        if (((UiModeManager) this.getSystemService("uimode")).getCurrentModeType() == 3) {
            this.carMode = true;
        }

        this.notificationManager = (NotificationManager) this.getSystemService("notification");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.ezanvakti.kuran.notification.stop");
        // The stop receiver is registered with the app's local broadcaster and with the system.
        // The notification's PendingIntent sends a system broadcast, so the system registration is
        // what receives it.
        LocalBroadcast.getInstance(this).register(this.stopReceiver, filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(this.stopReceiver, filter, RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(this.stopReceiver, filter);
        }

        createTextToSpeech();
        setupPlaceholder();
        this.registerNoisyReceiver();
    }

    @Override
    public void onDestroy() {
        // Set first so that queued handler messages, the call listener and the stop receiver
        // ignore everything that arrives during and after teardown.
        this.destroyed = true;
        this.stopForeground(true);

        try {
            if (this.callStateListener != null) {
                ((TelephonyManager) this.getSystemService("phone")).listen(this.callStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception ignored) {
        }

        try {
            this.notificationManager.cancel(this.notificationId);
            LocalBroadcast.getInstance(this).unregister(this.stopReceiver);

            this.unregisterReceiver(this.stopReceiver);

            try {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                }
                this.mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.tts != null) {
                this.tts.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((AudioManager) this.getSystemService("audio")).abandonAudioFocus(this);
        this.unregisterReceiver(this.noisyReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes media-button intents to the media session's callback.
        MediaButtonReceiver.handleIntent(this.mediaSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * reading is "K" while audio plays, "M" while speech plays, and "N" when message 88 finds
     * nothing playing; the notification is refreshed only while playing.
     */
    public final void broadcastVerseChanged(String reading) {
        try {
            LocalBroadcast.getInstance(this).send((new Intent("com.draverio.ezanvakti.AYET_DEGISTI")).putExtra("ayetindex", this.currentVerse.id).putExtra("reading", reading));
            if (this.playing) {
                this.updateNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void broadcastVerseRemoved() {
        LocalBroadcast broadcast = LocalBroadcast.getInstance(this);
        TimeUtil.sendAction("com.draverio.ezanvakti.AYETI_SIL", broadcast);
    }

    public final void broadcastFileMissing() {
        LocalBroadcast broadcast = LocalBroadcast.getInstance(this);
        TimeUtil.sendAction("com.draverio.ezanvakti.DOSYA_YOK", broadcast);
        this.notificationManager.cancel(this.notificationId);
    }

    public final void broadcastStopped() {
        // Tells the UI playback ended and removes the notification; only in background are the
        // last verse and page saved to preferences for a later session.
        LocalBroadcast broadcast = LocalBroadcast.getInstance(this);
        TimeUtil.sendAction("com.draverio.ezanvakti.DURDU", broadcast);
        this.notificationManager.cancel(this.notificationId);
        if (this.background && this.currentVerse != null) {
            SharedPreferences.Editor editor = this.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit();
            editor.putInt("sonayet", this.currentVerse.id).apply();
            editor.putInt("sonsayfa", this.currentVerse.page).apply();
        }

    }

    public final boolean requestAudioFocus() {
        AudioManager audioManager = (AudioManager) this.getSystemService("audio");
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public final void prepareVerse() {
        // Prepares currentVerse for playback: loads its audio part, may first queue an opening
        // segment before a surah's first verse, picks nextVerse, derives the end time, then builds
        // and synchronously prepares a new player. Playback starts in preparedListener. If the
        // part file is missing, file-missing is broadcast and no player is built.
        if (this.currentVerse != null) {
            this.fadeRunning = false;
            this.currentVerse.audio = this.verseRepository.getAudioPart(this.currentVerse.ayah, this.currentVerse.surah);
            Verse opening;
            // Before the first verse of a surah, an extra segment numbered ayah 0 is played first
            if (this.currentVerse.surah != 1 && this.currentVerse.surah != 9 && this.currentVerse.ayah == 1 && !QuranDatabase.isSpecialReciter(this.verseRepository.reciterId)) {
                // For ordinary reciters, except in surahs 1 and 9, an opening verse with id one
                // less (for example 2000 before 2001) shares the first verse's AudioInfo and
                // starts at 0. updateVerseState then ends it where ayah 1 starts, so the file
                // plays from its beginning up to the first verse.
                opening = new Verse();
                opening.translations.clear();
                opening.startOffset = 0.0F;
                opening.endOffset = 0.0F;
                opening.id = this.currentVerse.id - 1;
                opening.surah = this.currentVerse.surah;
                opening.ayah = this.currentVerse.ayah - 1;
                opening.order = 0;
                opening.page = this.currentVerse.page;
                opening.juz = this.currentVerse.juz;
                opening.audio = this.currentVerse.audio;
                opening.audio.time = 0;
                opening.audio.endTime = opening.audio.time;
                opening.audio.part = this.currentVerse.audio.part;
                this.nextVerse = this.currentVerse;
                this.currentVerse = opening;
            } else if (this.currentVerse.surah != 9 && this.currentVerse.ayah == 1 && QuranDatabase.isSpecialReciter(this.verseRepository.reciterId) && !this.skipNextVerse) {
                opening = new Verse();
                opening.translations.clear();
                opening.startOffset = 0.0F;
                opening.endOffset = 0.0F;
                opening.id = this.currentVerse.id - 1;
                opening.surah = this.currentVerse.surah;
                opening.ayah = this.currentVerse.ayah - 1;
                opening.order = 0;
                opening.page = this.currentVerse.page;
                opening.juz = this.currentVerse.juz;
                opening.audio = this.currentVerse.audio;
                opening.audio.time = -1;
                opening.audio.part = 0;
                this.nextVerse = this.currentVerse;
                this.currentVerse = opening;
                this.skipNextVerse = true;
            } else {
                this.skipNextVerse = false;
                this.nextVerse = this.computeNextVerse(this.currentVerse);
            }

            // If the audio info carries surah 0, no file name is built and no player is prepared.
            if (this.currentVerse.audio.surah != 0) {
                // The file name is built from the reciter, the surah and the part number, and ends
                // in .mp3.
                String fileName = StringHelper.appendIntAndString(new StringBuilder("").append(this.currentVerse.audio.reciter).append("-").append(this.currentVerse.audio.surah).append("-"), this.currentVerse.audio.part, ".mp3");
                if (!(new File(StringUtils2.joinPath(new StringBuilder(), this.audioDirectory, fileName))).exists()) {
                    this.broadcastFileMissing();
                    return;
                }

                Verse following;
                // When a plan is active and the planned next verse is not the database's next
                // verse, the end time is taken from the database's next verse, where the current
                // verse actually stops in the file. The planned verse's audio is still loaded for
                // when it becomes current.
                if (this.recitationPlan != null && (following = this.verseRepository.getNextVerse(this.currentVerse)).id != (this.nextVerse != null ? this.nextVerse.id : -1)) {
                    AudioInfo followingAudio = this.verseRepository.getAudioPart(following.ayah, following.surah);
                    if (this.nextVerse != null) {
                        this.nextVerse.audio = this.verseRepository.getAudioPart(this.nextVerse.ayah, this.nextVerse.surah);
                    }
                    if (followingAudio.surah != this.currentVerse.surah || this.currentVerse.audio.part != followingAudio.part) {
                        followingAudio.time = -1;
                    }
                    this.currentVerse.audio.endTime = followingAudio.time;
                } else {
                    this.updateVerseState();
                }

                try {
                    if (this.mediaPlayer != null) {
                        if (this.mediaPlayer.isPlaying()) {
                            this.mediaPlayer.stop();
                        }

                        this.mediaPlayer.release();
                        this.mediaPlayer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.mediaPlayer = new MediaPlayer();

                try {
                    this.mediaPlayer.setOnErrorListener(KuranService::onPlayerError);
                } catch (Exception ignored) {
                }

                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setOnCompletionListener(this.completionListener);
                this.mediaPlayer.setLooping(false);
                // Wake mode 1 (a partial wake lock) keeps the CPU running while the screen is off.
                this.mediaPlayer.setWakeMode(this, 1);

                try {
                    this.mediaPlayer.setDataSource(this.audioDirectory + fileName);
                    this.mediaPlayer.setOnPreparedListener(this.preparedListener);
                    // prepare() is synchronous. A failure such as an unreadable file stops
                    // playback and notifies the UI.
                    this.mediaPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.playing = false;
                    this.broadcastStopped();
                }
            }

        }
    }

    public final Verse computeNextVerse(Verse verse) {
        // Returns the verse to play after this one. With a recitation plan, ids come from the
        // plan's list in order; ids ending in 000 (the opening entries) fall back to the
        // database's next verse and do not use up a plan position.
        GroupData plan = this.recitationPlan;
        // Verse ids are encoded as surah * 1000 + ayah
        if (plan != null && verse.id - verse.id / 1000 * 1000 != 0) {
            QuranDatabase db = this.verseRepository;
            // The plan's list is built on first use. Group type 0 adds every verse of surah
            // childCount, so surah 112 with 4 verses adds 112001 to 112004. Group type 1 adds the
            // id range typeId to flags inclusive, for example 2255, 2256 and 2257.
            if (plan.entries == null) {
                plan.entries = new ArrayList<>();
                ArrayList surahs = db.getSurahs();
                for (Object group : plan.groups) {
                    GroupInfo info = (GroupInfo) group;
                    if (info.groupIndex == 0) {
                        for (int i = 0; i < ((Surah) surahs.get(info.childCount - 1)).verseCount; ++i) {
                            plan.entries.add(info.childCount * 1000 + i + 1);
                        }
                    } else if (info.groupIndex == 1) {
                        for (int start = info.typeId; start <= info.flags; ++start) {
                            plan.entries.add(start);
                        }
                    }
                }
            }
            if (plan.entries == null) {
                return null;
            }
            Verse resolved = null;
            if (plan.position < plan.entries.size()) {
                resolved = db.getVerseById((Integer) plan.entries.get(plan.position), false);
            }
            // The position advances even past the end, and once the list is used up null is
            // returned, which PlaybackHandler treats as the end of playback.
            plan.position++;
            return resolved;
        }
        return this.verseRepository.getNextVerse(verse);
    }

    public final void registerNoisyReceiver() {
        IntentFilter filter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        this.registerReceiver(this.noisyReceiver, filter);
    }

    public final void createTextToSpeech() {
        KuranService service = this;
        this.tts = new TextToSpeech(this, (status) -> {
            service.onTtsInit(status);
        });
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        MediaPlayer player;
        float volume;
        if (focusChange != -3) {
            if (focusChange == -2) {
                if (this.mediaPlayer == null || !this.mediaPlayer.isPlaying()) {
                    return;
                }

                this.mediaPlayer.pause();
                this.playing = false;
                return;
            }

            if (focusChange == -1) {
                if (this.mediaPlayer == null || !this.mediaPlayer.isPlaying()) {
                    return;
                }

                this.mediaPlayer.stop();
                this.playing = false;
                return;
            }

            if (focusChange != 1) {
                return;
            }

            MediaPlayer current = this.mediaPlayer;
            if (current == null) {
                return;
            }

            if (!current.isPlaying()) {
                this.mediaPlayer.start();
            }

            player = this.mediaPlayer;
            volume = 1.0F;
        } else {
            player = this.mediaPlayer;
            if (player == null) {
                return;
            }

            volume = 0.3F;
        }

        player.setVolume(volume, volume);
    }

    public void updateNotification() {
        this.showNotification();
    }

    /**
     * A ringing call (state 1) pauses audio that is playing. The idle state (0) resumes it only if
     * this listener paused it. Other states change nothing.
     */
    public class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            if (!destroyed) {
                try {
                    if (state == 0) {
                        if (pausedByCall) {
                            mediaPlayer.start();
                        }
                        pausedByCall = false;
                    } else if (state == 1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        pausedByCall = true;
                    }
                } catch (Exception ignored) {
                }
            }

        }
    }
}

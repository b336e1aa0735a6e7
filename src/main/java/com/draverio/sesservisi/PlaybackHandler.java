/*
 * Moves recitation forward for KuranService by handling the messages posted to the service's
 * playbackHandler, reading and rewriting its public fields directly. Message 0 is the end-of-verse
 * tick for verses that share a part file, 2 follows file completion, 9 speaks the current verse,
 * 88 re-broadcasts the reading state, and 89 rebuilds the player after a speed change. When a
 * verse ends, the checks run in a fixed order: verse repeat, segment repeat, surah repeat
 * (completion only), page repeat, hand-off to speech in continuous TTS mode, then advance or stop.
 * Every message is ignored once the service is destroyed.
 */
package com.draverio.sesservisi;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import com.draverio.ezanvakti.StringHelper;

import model.AudioInfo;
import model.Verse;

public class PlaybackHandler extends Handler {
    private final KuranService owner;
    /**
     * Last player position read by message 0; the next tick delay is measured from it, and it
     * keeps its old value if reading the position throws.
     */
    public int lastPosition = 0;

    public PlaybackHandler(KuranService service) {
        this.owner = service;
    }

    /**
     * Returning true marks the player error as handled, so the completion listener is not called
     * for it.
     */
    public static boolean onPlayerError(MediaPlayer player, int what, int extra) {
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        if (owner.destroyed) {
            return;
        }
        int what = message.what;
        // End-of-verse tick. If the player has passed the verse's end time, the verse either
        // repeats, jumps, hands off to speech or advances. Otherwise, or after an in-file advance,
        // the tick is rescheduled for the new end time.
        if (what == 0) {
            Verse verse = owner.currentVerse;
            if (verse == null) {
                return;
            }
            if (verse.audio == null) {
                verse.audio = owner.verseRepository.getAudioPart(owner.currentVerse.ayah, owner.currentVerse.surah);
            }

            // An endTime of -1 means the verse runs to the end of its file, so the tick is dropped
            // and completion (message 2) drives what happens next.
            if (owner.currentVerse.audio.endTime != -1 && owner.mediaPlayer != null) {
                try {
                    lastPosition = owner.mediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (owner.currentVerse.audio.endTime <= lastPosition) {
                    // Verse repeat inside the same file: seek back to the verse start and schedule
                    // the next tick for the whole span. Example: time 8000, endTime 11000 at speed
                    // 1 gives 3010 ms.
                    if (owner.verseRepeatCount < owner.verseRepeatLimit) {
                        owner.verseRepeatCount++;
                        owner.mediaPlayer.pause();
                        owner.mediaPlayer.seekTo(owner.currentVerse.audio.time);
                        owner.mediaPlayer.start();
                        owner.playing = true;
                        if (owner.currentVerse.audio.endTime > 0) {
                            if (owner.playbackSpeed != 1.0F) {
                                if (owner.currentVerse.audio.endTime != -1) {
                                    AudioInfo audio = owner.currentVerse.audio;
                                    float span = audio.endTime - audio.time;
                                    owner.playbackHandler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + (int) (span / owner.playbackSpeed) + 2L);
                                }
                                return;
                            }
                            AudioInfo audio = owner.currentVerse.audio;
                            owner.playbackHandler.sendEmptyMessageDelayed(0, audio.endTime - audio.time + 10);
                        }
                        return;
                    }

                    owner.verseRepeatCount = 0;
                    // At the end of a repeated segment, playback jumps back to its first verse and
                    // rebuilds the player there.
                    if (owner.repeatSurah && owner.currentVerse.id == owner.startPageId && owner.surahRepeatCount < owner.surahRepeatLimit) {
                        owner.surahRepeatCount++;
                        owner.currentVerse = owner.verseRepository.getVerseById(owner.startVerseId, false);
                        owner.prepareVerse();
                        return;
                    }
                    if (owner.repeatSurah && owner.currentVerse.id == owner.startPageId) {
                        owner.surahRepeatCount = 0;
                    }

                    // When the next verse lies on a different page, a page repeat reloads that
                    // page's first verse.
                    if (owner.pageRepeatCount < owner.pageRepeatLimit && owner.currentVerse.page != owner.nextVerse.page) {
                        owner.pageRepeatCount++;
                        owner.currentVerse = owner.verseRepository.loadVerses(owner.currentVerse.page, false, false).verses.get(0);
                        owner.prepareVerse();
                        return;
                    }
                    if (owner.currentVerse.page != owner.nextVerse.page) {
                        owner.pageRepeatCount = 0;
                    }

                    // In continuous TTS mode the player is released and the verse is handed to
                    // speech. onTtsUtteranceCompleted later resumes audio with the next verse.
                    if (owner.continuousMode && owner.ttsMode && owner.ttsReady && !owner.currentVerse.translations.isEmpty()) {
                        try {
                            owner.mediaPlayer.stop();
                            owner.mediaPlayer.release();
                            owner.mediaPlayer = null;
                        } catch (Exception ignored) {
                        }

                        owner.playbackHandler.removeMessages(0);
                        try {
                            owner.serviceBinder.setSpeed(owner.currentVerse.id);
                        } catch (Exception ignored) {
                        }
                        return;
                    }

                    Verse upcoming = owner.nextVerse;
                    // If the next id is not the current id plus one, as after an opening segment,
                    // a plan jump or a segment change, its audio may start elsewhere, so the
                    // player is rebuilt through prepareVerse.
                    if (upcoming.id - owner.currentVerse.id != 1) {
                        try {
                            owner.mediaPlayer.stop();
                            owner.mediaPlayer.release();
                            owner.mediaPlayer = null;
                        } catch (Exception ignored) {
                        }

                        owner.playbackHandler.removeMessages(0);
                        owner.currentVerse = owner.nextVerse;
                        owner.prepareVerse();
                        return;
                    }

                    // The next verse follows on directly in the same file, so the player keeps
                    // running and only the verse pointers and the end time change.
                    owner.currentVerse = upcoming;
                    upcoming.audio = owner.verseRepository.getAudioPart(owner.currentVerse.ayah, owner.currentVerse.surah);
                    owner.nextVerse = owner.computeNextVerse(owner.currentVerse);
                    // Playback stops when there is no current verse, its id is beyond endVerseId,
                    // or its id is the fixed value 114007.
                    if (owner.currentVerse == null || owner.currentVerse.id > owner.endVerseId || owner.currentVerse.id == 114007) {
                        owner.broadcastStopped();
                        owner.playing = false;
                        owner.currentVerse = null;
                        owner.nextVerse = null;
                        try {
                            owner.mediaPlayer.stop();
                            owner.mediaPlayer.release();
                            owner.mediaPlayer = null;
                        } catch (Exception ignored) {
                        }

                        owner.playbackHandler.removeMessages(0);
                        try {
                            if (owner.background) {
                                owner.stopForeground(true);
                                owner.stopSelf();
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        return;
                    }

                    if (owner.recitationPlan == null) {
                        owner.updateVerseState();
                    } else {
                        Verse following = owner.verseRepository.getNextVerse(owner.currentVerse);
                        // When the plan is used up, the current verse becomes the last one to
                        // play, and the database's next verse is used only to compute where it
                        // ends.
                        if (owner.nextVerse == null) {
                            owner.endVerseId = owner.currentVerse.id;
                            owner.nextVerse = owner.verseRepository.getNextVerse(owner.currentVerse);
                        }

                        if (following.id == owner.nextVerse.id) {
                            owner.updateVerseState();
                        } else {
                            AudioInfo followingAudio = owner.verseRepository.getAudioPart(following.ayah, following.surah);
                            owner.nextVerse.audio = owner.verseRepository.getAudioPart(owner.nextVerse.ayah, owner.nextVerse.surah);
                            if (followingAudio.surah != owner.currentVerse.surah || owner.currentVerse.audio.part != followingAudio.part) {
                                followingAudio.time = -1;
                            }
                            owner.currentVerse.audio.endTime = followingAudio.time;
                        }
                    }

                    owner.broadcastVerseChanged("K");
                }

                if (!owner.playing) {
                    return;
                }
                if (owner.currentVerse.audio.endTime <= 0) {
                    return;
                }

                // The tick is rescheduled from the last position read. Example: endTime 20000,
                // lastPosition 18500 and speed 0.75 give 1500 / 0.75 + 2 = 2002 ms; at speed 1 the
                // delay is 1510 ms. A tick that fires early simply schedules itself again.
                owner.playbackHandler.removeMessages(0);
                if (owner.playbackSpeed != 1.0F) {
                    if (owner.currentVerse.audio.endTime == -1) {
                        return;
                    }
                    float remaining = owner.currentVerse.audio.endTime - lastPosition;
                    owner.playbackHandler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + (int) (remaining / owner.playbackSpeed) + 2L);
                    return;
                }

                owner.playbackHandler.sendEmptyMessageDelayed(0, owner.currentVerse.audio.endTime - lastPosition + 10);
                return;
            }

            owner.playbackHandler.removeMessages(0);
            return;
        }

        // The file finished playing. Once the verse's repeats are used up, this path tries the
        // segment, surah and page repeats, then the speech hand-off, then advances or stops.
        // Otherwise the file is played again.
        if (what == 2) {
            owner.broadcastVerseRemoved();
            if (owner.verseRepeatCount >= owner.verseRepeatLimit) {
                owner.verseRepeatCount = 0;
                if (owner.repeatSurah && owner.currentVerse.id == owner.startPageId && owner.surahRepeatCount < owner.surahRepeatLimit) {
                    owner.surahRepeatCount++;
                    owner.currentVerse = owner.verseRepository.getVerseById(owner.startVerseId, false);
                    owner.prepareVerse();
                    return;
                }

                if (owner.repeatSurah && owner.currentVerse.id == owner.startPageId) {
                    owner.surahRepeatCount = 0;
                }
                try {
                    // The juz fields are used here to replay the whole surah from its first verse
                    // after its last verse ends; if a lookup throws, this step is skipped.
                    boolean lastOfSurah = owner.currentVerse.ayah == owner.verseRepository.getLastVerseOfSurah(owner.currentVerse.surah).ayah;
                    if (lastOfSurah && owner.juzRepeatCount < owner.juzRepeatLimit) {
                        owner.currentVerse = owner.verseRepository.getFirstVerseOfSurah(owner.currentVerse.surah);
                        owner.juzRepeatCount++;
                        owner.prepareVerse();
                        return;
                    }
                    if (lastOfSurah) {
                        owner.juzRepeatCount = 0;
                    }
                } catch (Exception ignored) {
                }

                if (owner.nextVerse != null && owner.pageRepeatCount < owner.pageRepeatLimit && owner.currentVerse.page != owner.nextVerse.page) {
                    owner.pageRepeatCount++;
                    owner.currentVerse = owner.verseRepository.loadVerses(owner.currentVerse.page, false, false).verses.get(0);
                    owner.prepareVerse();
                    return;
                }
                if (owner.nextVerse != null && owner.currentVerse.page != owner.nextVerse.page) {
                    owner.pageRepeatCount = 0;
                }

                // The hand-off to speech also requires that playback is still on.
                if (owner.ttsMode && owner.continuousMode && owner.ttsReady && owner.playing) {
                    try {
                        owner.mediaPlayer.stop();
                        owner.mediaPlayer.release();
                        owner.mediaPlayer = null;
                    } catch (Exception ignored) {
                    }

                    owner.playbackHandler.removeMessages(0);
                    try {
                        owner.serviceBinder.setSpeed(owner.currentVerse.id);
                    } catch (Exception ignored) {
                    }
                    return;
                }

                // playing is cleared before the next prepare, and preparedListener sets it again
                // once the new player starts.
                owner.playing = false;
                Verse upcoming = owner.nextVerse;
                if (upcoming != null) {
                    // Advance while the next verse is within range and the current id is not
                    // 114006; otherwise playback stops and the service ends if it is in
                    // background.
                    if (upcoming.id <= owner.endVerseId && owner.currentVerse.id != 114006) {
                        owner.currentVerse = owner.nextVerse;
                        owner.prepareVerse();
                        return;
                    }

                    owner.broadcastStopped();
                    owner.playing = false;
                    owner.playbackHandler.removeMessages(0);
                    owner.currentVerse = null;
                    owner.nextVerse = null;

                    try {
                        owner.mediaPlayer.stop();
                        owner.mediaPlayer.release();
                        owner.mediaPlayer = null;
                        if (owner.background) {
                            owner.stopForeground(true);
                            owner.stopSelf();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    owner.broadcastVerseRemoved();
                    return;
                }

                // There is no next verse, so playback stops and the service ends if it is in
                // background.
                owner.broadcastStopped();
                try {
                    owner.mediaPlayer.stop();
                    owner.mediaPlayer.release();
                    owner.mediaPlayer = null;
                } catch (Exception ignored) {
                }
                if (owner.background) {
                    owner.stopForeground(true);
                    owner.stopSelf();
                }
                return;
            }

            // Replays the verse by rebuilding a player for the same file; preparedListener seeks
            // back to the verse start and schedules its end.
            owner.verseRepeatCount++;
            String fileName = StringHelper.appendIntAndString(new StringBuilder("").append(owner.currentVerse.audio.reciter).append("-").append(owner.currentVerse.audio.surah).append("-"), owner.currentVerse.audio.part, ".mp3");
            try {
                owner.mediaPlayer.stop();
                owner.mediaPlayer.release();
                owner.mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            owner.mediaPlayer = new MediaPlayer();
            owner.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            owner.mediaPlayer.setOnPreparedListener(owner.preparedListener);
            owner.mediaPlayer.setOnCompletionListener(owner.completionListener);
            owner.mediaPlayer.setLooping(false);
            try {
                owner.mediaPlayer.setDataSource(owner.audioDirectory + fileName);
                owner.mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (what == 88) {
            // Reports "N" when no audio is playing and "K" when it is, and "M" overrides both
            // while speech is in progress.
            String reading = owner.mediaPlayer == null || !owner.mediaPlayer.isPlaying() ? "N" : "K";
            TextToSpeech tts = owner.tts;
            if (tts != null && tts.isSpeaking()) {
                reading = "M";
            }
            owner.broadcastVerseChanged(reading);
            return;
        }

        if (what != 89) {
            // Message 9 comes from onTtsUtteranceCompleted after 300 ms; the verse is spoken only
            // if playback was not stopped in the meantime.
            if (what == 9 && owner.playing) {
                owner.speakVerse();
            }
            return;
        }

        // Message 89 rebuilds the player after setVolume changed the speed. preparedListener
        // applies the new speed and seeks to the saved startPosition.
        Verse verse = owner.currentVerse;
        if (verse == null || verse.audio == null) {
            return;
        }

        String fileName = StringHelper.appendIntAndString(new StringBuilder("").append(owner.currentVerse.audio.reciter).append("-").append(owner.currentVerse.audio.surah).append("-"), owner.currentVerse.audio.part, ".mp3");
        owner.mediaPlayer = new MediaPlayer();

        try {
            owner.mediaPlayer.setOnErrorListener(PlaybackHandler::onPlayerError);
        } catch (Exception ignored) {
        }

        owner.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        owner.mediaPlayer.setOnCompletionListener(owner.completionListener);
        owner.mediaPlayer.setLooping(false);
        owner.mediaPlayer.setWakeMode(owner, 1);

        try {
            owner.mediaPlayer.setDataSource(owner.audioDirectory + fileName);
            owner.mediaPlayer.setOnPreparedListener(owner.preparedListener);
            owner.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

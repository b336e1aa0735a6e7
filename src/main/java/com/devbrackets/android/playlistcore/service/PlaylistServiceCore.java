package com.devbrackets.android.playlistcore.service;

import android.app.Service;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import unnamed.PlaybackListener;
import unnamed.PlaybackProgress;
import unnamed.PlaylistManager;

public abstract class PlaylistServiceCore<I, M> extends Service implements PlaybackListener {
    @NonNull
    protected PlaylistManager a = new PlaylistManager();

    @NonNull
    protected PlaylistServiceCore<I, M>.a b_2 = new a();

    @NonNull
    protected PlaybackProgress c = new PlaybackProgress(0L, 0, 0L);

    @NonNull
    protected b d = b.PREPARING;

    protected int e = -1;
    protected boolean f = false;

    protected boolean g = false;
    protected boolean h = false;

    protected boolean i = false;

    @Nullable
    protected Intent j = null;


    /**
     * Seven playback states; the service's state field starts at PREPARING, not STOPPED.
     */
    public enum b {
        RETRIEVING,
        PREPARING,
        PLAYING,
        PAUSED,
        SEEKING,
        STOPPED,
        ERROR
    }

    /**
     * Non-static inner class, so each instance is bound to the enclosing service instance that
     * created it.
     */
    public class a {
        private int b = 0;

        protected a() {
        }
    }
}

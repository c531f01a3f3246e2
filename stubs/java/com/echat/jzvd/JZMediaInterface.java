package com.echat.jzvd;

import android.view.Surface;

/**
 * Stand-in for the JiaoZi video player bundled with the eChat SDK (com.echat.jzvd, not served by Maven Central here): the media engine a JZVideoPlayer plays
 * through. An engine plays dataSource onto the surface it is given and reports to listener.
 */
public abstract class JZMediaInterface {
    /** What an engine reports to the player. */
    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onVideoSizeChanged(int width, int height);
    }

    public VideoDataSource dataSource;
    public Listener listener;

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);
}

/*
 * Works to the same contract as the MediaPlayer engine, but over IjkMediaPlayer. prepare builds
 * and configures a new player, hands it the source and prepares asynchronously, and callbacks are
 * posted to the view's listener on the main thread. When the source is a file descriptor, prepare
 * keeps a duplicate in openedFd, and release closes it along with the player, so the engine owns
 * at most one descriptor at a time. Control calls do nothing while no player exists.
 */
package com.landaria.echatsdk.utils.pub.media;

import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.Surface;

import com.echat.jzvd.JZMediaInterface;

import java.io.FileDescriptor;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player's engine over ijkplayer (more formats than MediaPlayer), for urls, local paths and
 * file descriptors. A file descriptor is duplicated and opened through its /proc/self/fd path,
 * which both ffmpeg and the system player read as a file. Events reach the player's listener on
 * the main thread.
 */
public class JZMediaIjkplayer extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public IjkMediaPlayer ijkMediaPlayer;
    /**
     * The duplicated descriptor the player reads through its /proc path; it must stay open until
     * release, or the path would point at nothing.
     */
    private ParcelFileDescriptor openedFd;

    @Override
    public void start() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.start();
        }
    }

    @Override
    public void prepare() {
        // Closes any earlier player and descriptor before setting up the next source.
        release();
        ijkMediaPlayer = new IjkMediaPlayer();
        // Decodes with the hardware MediaCodec decoder.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        // Keeps the player paused once prepared, so playback begins only when start is called.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // Lets network streams reconnect after a dropped connection.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            Object source = dataSource == null ? null : dataSource.getCurrentSource();
            if (source instanceof FileDescriptor) {
                // The duplicate belongs to this engine, so the caller may close its own
                // descriptor; /proc/self/fd/N names this process's open descriptor N as a path.
                openedFd = ParcelFileDescriptor.dup((FileDescriptor) source);
                ijkMediaPlayer.setDataSource("/proc/self/fd/" + openedFd.getFd());
            } else {
                ijkMediaPlayer.setDataSource(String.valueOf(source));
            }
            ijkMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Setup failures reach the listener as an error with what = -1, posted like any player
            // error.
            onError(ijkMediaPlayer, -1, 0);
        }
    }

    @Override
    public void pause() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
        }
        // Closed after the player is released, so the player stops reading through the path before
        // the descriptor goes.
        if (openedFd != null) {
            try {
                openedFd.close();
            } catch (IOException ignored) {
                // already closed
            }
            openedFd = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    private void post(final ListenerCall call) {
        mainHandler.post(() -> {
            Listener l = listener;
            if (l != null) {
                call.run(l);
            }
        });
    }

    private interface ListenerCall {
        void run(Listener listener);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        post(Listener::onPrepared);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        post(Listener::onCompletion);
    }

    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {
        post(l -> l.onError(what, extra));
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, final int width, final int height, int sarNum, int sarDen) {
        // The sample aspect ratio is dropped; the listener takes width and height only.
        post(l -> l.onVideoSizeChanged(width, height));
    }
}

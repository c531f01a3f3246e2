/*
 * Drives a video through android.media.MediaPlayer for the player view. prepare builds a fresh
 * player and starts asynchronous preparation, and the player's callbacks are forwarded to the
 * view's listener by posting to the main looper. Every control method checks the player field
 * first, so calls before prepare or after release do nothing, and the getters return 0. release
 * drops the player, and prepare calls it first, so one instance never holds two players.
 */
package com.landaria.echatsdk.utils.pub.media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.echat.jzvd.JZMediaInterface;
import com.landaria.echatsdk.core.utils.Utils;

import java.io.FileDescriptor;

/**
 * The player's engine over android.media.MediaPlayer, for urls, local paths, content:// uris and
 * file descriptors alike. Events reach the player's listener on the main thread.
 */
public class JZCustomMediaSystem extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Bound to the main looper so listener calls run on the UI thread, whatever thread MediaPlayer
     * reports on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void prepare() {
        // Frees the player of a previous source before making a new one.
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.setLooping(false);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            Object source = dataSource == null ? null : dataSource.getCurrentSource();
            if (source instanceof FileDescriptor) {
                mediaPlayer.setDataSource((FileDescriptor) source);
            } else {
                String url = String.valueOf(source);
                // setDataSource(String) takes file paths and network urls; these uri schemes need
                // the Context and Uri overload, which resolves them through the content resolver.
                if (url.startsWith("content://") || url.startsWith("android.resource://")) {
                    mediaPlayer.setDataSource(Utils.getApp(), Uri.parse(url));
                } else {
                    mediaPlayer.setDataSource(url);
                }
            }
            // Returns at once; onPrepared arrives once the source is ready, and MediaPlayer can
            // only start after that.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Reports a failed setup as an error through the same main-thread path as player
            // errors, so the view handles both alike.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            // MediaPlayer takes the position as int milliseconds.
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    private void post(final ListenerCall call) {
        // The listener is read when the task runs, not when it is posted, so events for a view
        // whose listener is gone by then are dropped.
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
    public void onPrepared(MediaPlayer mp) {
        post(Listener::onPrepared);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        post(Listener::onCompletion);
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        post(l -> l.onError(what, extra));
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // afterwards.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        post(l -> l.onVideoSizeChanged(width, height));
    }
}

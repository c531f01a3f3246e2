/*
 * Wraps one MediaPlayer that each prepare builds anew and release frees, passing its callbacks to
 * the listener. Calls made while there is no player do nothing, and position and duration then
 * read 0. A source that cannot be set is reported to the listener as MEDIA_ERROR_UNKNOWN with
 * extra 0.
 */
package com.echat.jzvd;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.FileDescriptor;

/** Stand-in for the JiaoZi video player bundled with the eChat SDK (com.echat.jzvd, not served by Maven Central here): the default engine, Android's MediaPlayer. */
public class JZMediaSystem extends JZMediaInterface {
    private MediaPlayer player;

    @Override
    public void prepare() {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onError(what, extra);
            }
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        });
        try {
            Object source = dataSource != null ? dataSource.getCurrentSource() : null;
            if (source instanceof FileDescriptor) {
                player.setDataSource((FileDescriptor) source);
            } else {
                player.setDataSource(String.valueOf(source));
            }
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }
}

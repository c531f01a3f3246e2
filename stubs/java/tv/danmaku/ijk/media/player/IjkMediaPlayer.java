/*
 * Every call goes to one wrapped MediaPlayer, and isPlaying, getCurrentPosition and getDuration
 * give false or 0 when that player is in a state that throws. Listeners are wrapped so they
 * receive this object rather than the MediaPlayer.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ijkplayer (not served by Maven Central here): the player, playing through Android's
 * MediaPlayer. ijkplayer's native options are kept (getOption) but the system player has no use
 * for them. Before opening a data source the OnNativeInvokeListener is asked with
 * OnNativeInvokeListener.EVENT_WILL_HTTP_OPEN and a bundle holding the "url", which it may rewrite.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static int logLevel;

    private final MediaPlayer player = new MediaPlayer();
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private float speed = 1f;
    private OnNativeInvokeListener nativeInvokeListener;

    public interface OnNativeInvokeListener {
        int EVENT_WILL_HTTP_OPEN = 131075;

        boolean onNativeInvoke(int what, Bundle args);
    }

    public IjkMediaPlayer() {
    }

    /** Log level of the player; Android's MediaPlayer keeps its own, so this is only recorded. */
    public static void native_setLogLevel(int level) {
        logLevel = level;
        Log.i("IjkMediaPlayer", "log level " + level);
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        this.nativeInvokeListener = listener;
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public Object getOption(int category, String name) {
        return options.get(category + ":" + name);
    }

    private String rewrite(String url) {
        if (nativeInvokeListener != null && url != null) {
            Bundle args = new Bundle();
            args.putString("url", url);
            nativeInvokeListener.onNativeInvoke(OnNativeInvokeListener.EVENT_WILL_HTTP_OPEN, args);
            return args.getString("url", url);
        }
        return url;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        // The listener is asked once here, for the data source only, unlike ijkplayer, whose
        // native layer asks it each time it opens an http connection.
        dataSource = rewrite(path);
        player.setDataSource(dataSource);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            setDataSource(uri.toString());
            return;
        }
        dataSource = uri.toString();
        player.setDataSource(context, uri);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
        applySpeed();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void reset() {
        player.reset();
        dataSource = null;
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    /** The system player reports square pixels. */
    @Override
    public int getVideoSarNum() {
        // Fixed at 1 here and in onVideoSizeChanged, while ijkplayer reports the stream's own
        // sample aspect ratio.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }
}

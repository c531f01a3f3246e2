/*
 * Plays video through Android's VideoView: init installs its own info listener, which shows or
 * hides the buffering indicator and then passes each event to the listener given to
 * setOnInfoListener. setVideoURI sends http and https addresses through one CacheServer shared by
 * every view and built on first use, then starts playback right away.
 */
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import tv.danmaku.ijk.media.cache.CacheServer;

/**
 * Stand-in for ijkplayer (not served by Maven Central here): a video view, playing through
 * Android's VideoView and MediaPlayer. With setCacheEnable(true) network videos go through the
 * disk cache (CacheServer); a buffering indicator is shown while the player buffers; a
 * MediaControlView set with setMediaController is shown and hidden by taps.
 */
public class IPCVideoView extends VideoView {
    private static CacheServer cacheServer;

    private boolean cacheEnable;
    private View bufferingIndicator;
    private MediaControlView controller;
    private MediaPlayer.OnInfoListener infoListener;

    public IPCVideoView(Context context) {
        super(context);
        init();
    }

    public IPCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IPCVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnInfoListener((mp, what, extra) -> {
            if (bufferingIndicator != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    bufferingIndicator.setVisibility(VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                        || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    bufferingIndicator.setVisibility(GONE);
                }
            }
            return infoListener != null && infoListener.onInfo(mp, what, extra);
        });
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setCacheEnable(boolean enable) {
        this.cacheEnable = enable;
    }

    public void setBufferingIndicator(View view) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        this.bufferingIndicator = view;
    }

    @Override
    public void setVideoURI(Uri uri) {
        if (cacheEnable && uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
            synchronized (IPCVideoView.class) {
                if (cacheServer == null) {
                    cacheServer = new CacheServer.Builder(getContext()).build();
                }
            }
            uri = Uri.parse(cacheServer.getProxyUrl(uri.toString()));
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        super.setVideoURI(uri);
        start();
    }

    public void setMediaController(MediaControlView controller) {
        if (this.controller != null) {
            this.controller.hide();
        }
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(true);
        }
    }

    /** Opens the current video again from the start and plays it. */
    @Override
    public void resume() {
        super.resume();
        start();
    }

    /** Stops playback and frees the player. */
    public void release() {
        stopPlayback();
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }
}

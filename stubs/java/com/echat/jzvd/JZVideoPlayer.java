/*
 * A black frame holding one TextureView, with one engine and at most one full-screen player shared
 * statically. setUp makes this player the engine's listener and hands it the surface, and playback
 * starts as soon as the engine reports that it is prepared. Unlike the library's player, it draws
 * no controls, progress bar, title or thumbnail.
 */
package com.echat.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the JiaoZi video player bundled with the eChat SDK (com.echat.jzvd, not served by Maven Central here): a video player view. startFullscreen
 * lays a player over the whole activity and plays the data source through the engine set with
 * setMediaInterface (Android's MediaPlayer by default); backPress closes it again and
 * releaseAllVideos stops playback.
 */
public class JZVideoPlayer extends FrameLayout implements JZMediaInterface.Listener, TextureView.SurfaceTextureListener {
    /** Screen orientation the activity goes back to when full screen ends. */
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;

    private static JZMediaInterface mediaInterface = new JZMediaSystem();
    private static JZVideoPlayer fullscreenPlayer;

    protected VideoDataSource dataSource;
    protected final TextureView textureView;
    private Surface surface;
    private boolean prepared;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A tap only pauses or resumes, and does nothing before onPrepared. The library's player
        // instead shows and hides its controls on a tap.
        setOnClickListener(v -> togglePlay());
    }

    public static void setMediaInterface(JZMediaInterface engine) {
        mediaInterface = engine;
    }

    public static JZMediaInterface getMediaInterface() {
        return mediaInterface;
    }

    /** Shows a new player of the given class over context's activity and plays dataSource. */
    public static JZVideoPlayer startFullscreen(Context context, Class<? extends JZVideoPlayer> type, VideoDataSource dataSource) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("no activity to show the player in");
        }
        releaseAllVideos();
        JZVideoPlayer player;
        try {
            player = type.getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
        fullscreenPlayer = player;
        player.setUp(dataSource);
        return player;
    }

    /** Closes a full-screen player; true when there was one. */
    public static boolean backPress() {
        JZVideoPlayer player = fullscreenPlayer;
        if (player == null) {
            return false;
        }
        releaseAllVideos();
        return true;
    }

    /** Stops playback and removes the full-screen player. */
    public static void releaseAllVideos() {
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface.listener = null;
        }
        JZVideoPlayer player = fullscreenPlayer;
        fullscreenPlayer = null;
        if (player != null) {
            player.onReleased();
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            Activity activity = findActivity(player.getContext());
            if (activity != null) {
                activity.setRequestedOrientation(NORMAL_ORIENTATION);
            }
        }
    }

    /** Plays dataSource in this player. */
    public void setUp(VideoDataSource dataSource) {
        this.dataSource = dataSource;
        prepared = false;
        mediaInterface.release();
        mediaInterface.dataSource = dataSource;
        mediaInterface.listener = this;
        mediaInterface.prepare();
        if (surface != null) {
            mediaInterface.setSurface(surface);
        }
    }

    public VideoDataSource getDataSource() {
        return dataSource;
    }

    protected void togglePlay() {
        if (!prepared) {
            return;
        }
        if (mediaInterface.isPlaying()) {
            mediaInterface.pause();
        } else {
            mediaInterface.start();
        }
    }

    /** Called when playback of this player is released. */
    protected void onReleased() {
    }

    @Override
    public void onPrepared() {
        prepared = true;
        mediaInterface.start();
    }

    /**
     * Completion and errors are both ignored in this stub, so the view keeps its last frame or
     * stays black. The library's player changes state and shows its own completion or retry views.
     */
    @Override
    public void onCompletion() {
    }

    @Override
    public void onError(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (width <= 0 || height <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
        LayoutParams params = new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER);
        textureView.setLayoutParams(params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaInterface.listener == this) {
            mediaInterface.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaInterface.listener == this) {
            mediaInterface.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

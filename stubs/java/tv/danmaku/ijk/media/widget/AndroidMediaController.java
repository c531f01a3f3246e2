/*
 * ensureViews builds and wires the child views once, on the first setMediaPlayer, show or
 * setmFullscreenVisible call; settings stored before then, such as setPlayPauseRes, are applied
 * when the views are built. While the controller is shown, progressRunnable refreshes the bar
 * every second as long as the player plays. Each show reposts hideRunnable, which ends the
 * showing.
 */
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import com.rynatsa.xtrendlite.R;

/**
 * Stand-in for ijkplayer (not served by Maven Central here): a playback control bar (play/pause,
 * position, seek bar, duration, full-screen button) over a MediaController.MediaPlayerControl.
 * Its views come from makeControllerView, which subclasses may replace; they are found by the ids
 * controller_stop_play, controller_current_time, controller_end_time, controller_progress_bar and
 * full_screen_image. Shown, it hides itself after 3 seconds unless show(0) was used.
 */
public class AndroidMediaController extends FrameLayout implements MediaControlView {
    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnPauseListener {
        void onPause(boolean paused);
    }

    private static final int DEFAULT_TIMEOUT = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaController.MediaPlayerControl player;
    private View controllerView;
    private ImageView playPause;
    private TextView currentTime;
    private TextView endTime;
    private SeekBar progress;
    private ImageView fullscreen;
    private boolean showing;
    private boolean dragging;
    private boolean instantSeeking = true;
    private boolean disableProgress;
    private int playRes;
    private int pauseRes;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;
    private OnPauseListener pauseListener;
    private View.OnClickListener fullscreenListener;

    private final Runnable hideRunnable = this::hide;
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing && player != null && player.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public AndroidMediaController(Context context, boolean useFastForward) {
        // useFastForward is ignored here, while Android's MediaController uses it to decide
        // whether rewind and fast-forward buttons are shown.
        super(context);
        setVisibility(GONE);
    }

    public AndroidMediaController(Context context) {
        this(context, false);
    }

    /** Builds the control views inside this controller and returns the view to search them in. */
    public View makeControllerView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_media_controller, this, false);
    }

    private void ensureViews() {
        if (controllerView != null) {
            return;
        }
        controllerView = makeControllerView();
        // The view that makeControllerView gives is added here, as MediaController does.
        addView(controllerView);
        playPause = controllerView.findViewById(R.id.controller_stop_play);
        currentTime = controllerView.findViewById(R.id.controller_current_time);
        endTime = controllerView.findViewById(R.id.controller_end_time);
        progress = controllerView.findViewById(R.id.controller_progress_bar);
        fullscreen = controllerView.findViewById(R.id.full_screen_image);
        if (playPause != null) {
            playPause.setOnClickListener(v -> {
                togglePause();
                show(DEFAULT_TIMEOUT);
            });
        }
        if (fullscreen != null) {
            fullscreen.setOnClickListener(v -> {
                if (fullscreenListener != null) {
                    fullscreenListener.onClick(v);
                }
            });
        }
        if (progress != null) {
            progress.setMax(1000);
            progress.setEnabled(!disableProgress);
            progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    if (fromUser && instantSeeking) {
                        seekTo(value);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    dragging = true;
                    show(0);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    dragging = false;
                    if (!instantSeeking) {
                        seekTo(seekBar.getProgress());
                    }
                    show(DEFAULT_TIMEOUT);
                }
            });
        }
        updatePlayPause();
    }

    private void seekTo(int value) {
        if (player != null && player.getDuration() > 0) {
            player.seekTo((int) ((long) player.getDuration() * value / 1000));
            updateProgress();
        }
    }

    private void togglePause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayPause();
        if (pauseListener != null) {
            pauseListener.onPause(!player.isPlaying());
        }
    }

    private void updatePlayPause() {
        if (playPause == null || player == null) {
            return;
        }
        int res = player.isPlaying() ? pauseRes : playRes;
        if (res != 0) {
            playPause.setImageResource(res);
        }
    }

    private void updateProgress() {
        if (player == null || dragging) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progress != null && duration > 0) {
            progress.setProgress((int) (1000L * position / duration));
            progress.setSecondaryProgress(player.getBufferPercentage() * 10);
        }
        if (currentTime != null) {
            currentTime.setText(format(position));
        }
        if (endTime != null) {
            endTime.setText(format(duration));
        }
        updatePlayPause();
    }

    private static String format(int millis) {
        int seconds = Math.max(0, millis / 1000);
        int hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        ensureViews();
        updateProgress();
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        ensureViews();
        if (!showing) {
            showing = true;
            setVisibility(VISIBLE);
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        if (timeout > 0) {
            handler.postDelayed(hideRunnable, timeout);
        }
    }

    @Override
    public void hide() {
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
        if (showing) {
            showing = false;
            setVisibility(GONE);
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /** Puts this controller, when it is in no layout yet, at the bottom of the anchor's parent. */
    @Override
    public void setAnchorView(View view) {
        // Android's MediaController instead shows its bar in a window of its own over the anchor,
        // rather than adding itself to the anchor's parent.
        if (getParent() != null || view == null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(this, parent.indexOfChild(view) + 1, params);
    }

    @Override
    public void attachView(View view) {
        setAnchorView(view);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (playPause != null) {
            playPause.setEnabled(enabled);
        }
        if (progress != null) {
            progress.setEnabled(enabled && !disableProgress);
        }
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            setLayoutParams(params);
        } else {
            setMinimumWidth(width);
        }
    }

    /** True: seek while the seek bar is dragged; false: seek when it is let go. */
    public void setInstantSeeking(boolean instantSeeking) {
        this.instantSeeking = instantSeeking;
    }

    public void setmDisableProgress(boolean disableProgress) {
        this.disableProgress = disableProgress;
        if (progress != null) {
            progress.setEnabled(isEnabled() && !disableProgress);
        }
    }

    public void setmFullscreenVisible(boolean visible) {
        ensureViews();
        if (fullscreen != null) {
            fullscreen.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setPlayPauseRes(int playRes, int pauseRes) {
        this.playRes = playRes;
        this.pauseRes = pauseRes;
        updatePlayPause();
    }

    public void setOnFullscreenClickListener(View.OnClickListener listener) {
        this.fullscreenListener = listener;
    }

    public void setOnShownListener(OnShownListener listener) {
        this.shownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        this.hiddenListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        this.pauseListener = listener;
    }
}

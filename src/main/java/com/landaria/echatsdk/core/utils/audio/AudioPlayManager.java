/*
 * Keeps a single shared MediaPlayer. The public methods lock the instance. startPlay first stops
 * anything that is playing, then requests transient audio focus, prepares the Uri on the calling
 * thread and starts it. Completion, playback errors and start failures all end in reset, which
 * releases the player, gives up audio focus and clears the Uri and the listener. The listener
 * hears onComplete or onStop depending on the path taken.
 */
package com.landaria.echatsdk.core.utils.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one voice message at a time; starting another stops the current one.
 */
public class AudioPlayManager {

    public static final String TAG = "EChat_Audio";

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;
    private AudioManager audioManager;

    private AudioPlayManager() {
    }

    public synchronized void startPlay(Context context, final Uri uri, IAudioPlayListener playListener) {
        // Stopping comes first, so the previous listener gets onStop even when the new context or
        // Uri is null and nothing starts.
        stopPlay();
        if (context == null || uri == null) {
            return;
        }
        this.listener = playListener;
        this.playingUri = uri;
        // The application context is used, so the singleton keeps no Activity referenced.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnCompletionListener(mp -> {
            // The listener and Uri are copied because reset clears them, and onComplete still
            // needs the finished Uri.
            IAudioPlayListener current = listener;
            Uri done = playingUri;
            reset();
            if (current != null) {
                current.onComplete(done);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "play error " + what + "/" + extra + " " + uri);
            stopPlay();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. The listener hears onStop instead.
            return true;
        });
        try {
            player.setDataSource(context.getApplicationContext(), uri);
            // prepare() blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
            // onStart fires only after start succeeds. A failure earlier goes to stopPlay, so the
            // listener hears onStop without ever getting onStart.
            if (listener != null) {
                listener.onStart(uri);
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + uri, e);
            stopPlay();
        }
    }

    public synchronized void stopPlay() {
        if (player == null) {
            return;
        }
        IAudioPlayListener current = listener;
        Uri stopped = playingUri;
        // isPlaying can throw IllegalStateException in some player states.
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        reset();
        if (current != null) {
            current.onStop(stopped);
        }
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void reset() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (audioManager != null) {
            // The null argument matches the null listener given to requestAudioFocus.
            audioManager.abandonAudioFocus(null);
        }
        playingUri = null;
        listener = null;
    }
}

/*
 * Playback hooks: start, pause and stop, plus volume, seek position and duration values.
 */
package callbacks;

public interface PlaybackCallback {

    void onVolume(float volume);

    void onSeek(long value);

    void onStart();

    void onPause();

    void onDuration(long value);

    void onStop();

}

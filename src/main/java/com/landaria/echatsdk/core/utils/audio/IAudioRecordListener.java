package com.landaria.echatsdk.core.utils.audio;

import android.net.Uri;

/**
 * Hears a voice recording of AudioRecordManager, and when to show which hint.
 */
public interface IAudioRecordListener {

    void initTipView();

    /** Seconds left before the recording stops by itself. */
    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    /** The recording was too short and is dropped. */
    void setAudioShortTipView();

    /** Releasing now would cancel the recording. */
    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    /** The recording is saved: the file and its length in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** Loudness of the input, 0 (silence) to 8. */
    void onAudioDBChanged(int db);
}

package com.landaria.echatsdk.core.utils.audio;

import android.net.Uri;

/**
 * Hears the playback of a voice message.
 */
public interface IAudioPlayListener {

    void onStart(Uri uri);

    /** Stopped before the end (stopPlay or another message started). */
    void onStop(Uri uri);

    void onComplete(Uri uri);
}

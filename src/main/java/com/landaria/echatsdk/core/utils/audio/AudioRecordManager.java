/*
 * A process-wide recorder driven by a tick on the main thread. startRecord prepares a
 * MediaRecorder into a file named by timestamp and posts the tick. Every 150 ms the tick checks
 * the time left, reports the countdown and loudness, and calls stopRecord when the limit is
 * reached. stopRecord and a failed start both go through release, which removes the tick and frees
 * the recorder. A non-null recorder is the recording state checked by startRecord, stopRecord, the
 * cancel toggles and the tick. The tick shares these fields without a lock.
 */
package com.landaria.echatsdk.core.utils.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * Records voice messages (AAC in an .m4a file in the save path). startRecord starts, stopRecord
 * saves, and between them willCancelRecord / continueRecord arm and disarm a cancel: stopping
 * while armed drops the recording. Recordings under a second are dropped; at the maximum length
 * the recording saves itself, with a countdown over the last ten seconds.
 */
public class AudioRecordManager {

    public static final String TAG = "EChat_Audio";
    public static final int MIN_DURATION_MILLIS = 1000;
    public static final int COUNTDOWN_SECONDS = 10;

    @SuppressLint("StaticFieldLeak")
    private static volatile AudioRecordManager instance;

    /**
     * Only the context from the first call is used; later calls ignore theirs.
     */
    public static AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String savePath;
    /**
     * In seconds; the default is 60.
     */
    private int maxVoiceDuration = 60;
    private IAudioRecordListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancelArmed;

    private AudioRecordManager(Context context) {
        this.context = context;
    }

    public void setAudioSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** Longest recording, in seconds. */
    public void setMaxVoiceDuration(int seconds) {
        this.maxVoiceDuration = seconds;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A second start while recording is ignored.
        if (recorder != null) {
            return;
        }
        // Without a save path, recordings go to the app cache folder.
        File dir = new File(savePath != null ? savePath : context.getCacheDir().getPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        file = new File(dir, System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot record", e);
            // release frees the half-set-up recorder. The tip view is destroyed here although
            // initTipView was never called.
            release();
            if (listener != null) {
                listener.destroyTipView();
            }
            return;
        }
        // elapsedRealtime ignores wall-clock changes. It is the base for both the one-second
        // minimum and the limit.
        startTime = SystemClock.elapsedRealtime();
        cancelArmed = false;
        if (listener != null) {
            listener.initTipView();
            listener.onStartRecord();
            listener.setRecordingTipView();
        }
        // The first tick runs right away on the main thread.
        handler.post(tick);
    }

    /** Releasing now cancels the recording. */
    public void willCancelRecord() {
        if (recorder != null) {
            cancelArmed = true;
            if (listener != null) {
                listener.setCancelTipView();
            }
        }
    }

    /** Back from the cancel position: releasing saves again. */
    public void continueRecord() {
        if (recorder != null) {
            cancelArmed = false;
            if (listener != null) {
                listener.setRecordingTipView();
            }
        }
    }

    /**
     * Ends the recording: saved (onFinish), dropped when too short, or dropped when the cancel is
     * armed.
     */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // The duration is taken before stopping. release comes before the file is deleted or
        // handed on because MediaRecorder only finishes the MPEG-4 file on stop.
        long duration = SystemClock.elapsedRealtime() - startTime;
        File recorded = file;
        boolean cancel = cancelArmed;
        release();
        if (cancel) {
            // A cancelled recording is deleted without a tip; only destroyTipView follows.
            recorded.delete();
        } else if (duration < MIN_DURATION_MILLIS) {
            recorded.delete();
            if (listener != null) {
                listener.setAudioShortTipView();
            }
        } else if (listener != null) {
            // Rounds up, so 1,200 ms reports 2 seconds and 59,100 ms reports 60.
            listener.onFinish(Uri.fromFile(recorded), (int) Math.ceil(duration / 1000.0));
        }
        if (listener != null) {
            listener.destroyTipView();
        }
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // right after start or when start failed. It is caught so the recorder is still
                // released.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.w(TAG, "stop without data", e);
            }
            recorder.release();
            recorder = null;
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // For example, with the 60-second limit and 50,500 ms elapsed, left = 60 − 50 = 10 and
            // the countdown shows 10. At 60,000 ms, left is 0 and the recording is saved.
            int left = maxVoiceDuration - (int) (elapsed / 1000);
            if (left <= 0) {
                // Clearing the cancel makes a timed stop always save.
                cancelArmed = false;
                stopRecord();
                return;
            }
            if (listener != null) {
                // The countdown is held back while a cancel is armed, so the cancel hint stays on
                // screen.
                if (left <= COUNTDOWN_SECONDS && !cancelArmed) {
                    listener.setTimeoutTipView(left);
                }
                int amplitude = recorder.getMaxAmplitude();
                // getMaxAmplitude gives the peak since its last call, from 0 to 32767. Dividing by
                // 3600 turns 7200 into 2 and 32767 into 9, which is capped to 8.
                listener.onAudioDBChanged(Math.min(8, amplitude / 600 / 6));
            }
            // The tick reschedules itself until release removes it or the recorder is null.
            handler.postDelayed(this, 150);
        }
    };
}

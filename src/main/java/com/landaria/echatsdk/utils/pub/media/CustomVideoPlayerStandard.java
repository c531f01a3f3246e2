package com.landaria.echatsdk.utils.pub.media;

import android.content.Context;
import android.util.AttributeSet;

import com.echat.jzvd.JZVideoPlayerStandard;
import com.echat.jzvd.VideoDataSource;

/**
 * The chat's full-screen video player: tells a listener when the video ended, and a long press
 * on the player offers the video for download (when its data source carries the extras
 * identity key, file name and download url).
 */
public class CustomVideoPlayerStandard extends JZVideoPlayerStandard {

    /**
     * Told when the video played to its end.
     */
    public interface OnPlayerListener {
        void onPlayerComplete();
    }

    /**
     * Told of a long press on a video that can be downloaded.
     */
    public interface OnLongClickDownloadCallback {
        void onPreDownload(String identityKey, String fileName, String downloadUrl);
    }

    public OnPlayerListener playerListener;
    public OnLongClickDownloadCallback downloadCallback;
    public VideoDataSource videoDataSource;

    public CustomVideoPlayerStandard(Context context) {
        super(context);
    }

    public CustomVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerListener(OnPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * A long press on the player hands the video's identity key, file name and download url to
     * the callback; videos without those extras are not offered.
     */
    public void setDownloadCallback(OnLongClickDownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        setOnLongClickListener(v -> {
            VideoDataSource source = videoDataSource != null ? videoDataSource : getDataSource();
            Object[] extras = source == null ? null : source.extras;
            if (this.downloadCallback == null || extras == null || extras.length < 3) {
                return false;
            }
            this.downloadCallback.onPreDownload(String.valueOf(extras[0]), String.valueOf(extras[1]), String.valueOf(extras[2]));
            return true;
        });
    }

    @Override
    public void setUp(VideoDataSource dataSource) {
        this.videoDataSource = dataSource;
        super.setUp(dataSource);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (playerListener != null) {
            playerListener.onPlayerComplete();
        }
    }
}

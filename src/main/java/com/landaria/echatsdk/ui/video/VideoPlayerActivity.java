/*
 * Plays one video full screen from a URL or content uri passed in through start. doBusiness picks
 * the ijk backend when an IjkMediaPlayer can be built, and otherwise stays on the system backend.
 * It then builds the data source, opens the fullscreen player and listens for completion to finish
 * the screen. Under ijk, content uris are read through a descriptor held in videoFd until
 * onDestroy closes it. Pausing releases all videos.
 */
package com.landaria.echatsdk.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.echat.jzvd.JZVideoPlayer;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.BaseActivity;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.utils.pub.media.CustomVideoPlayerStandard;
import com.landaria.echatsdk.utils.pub.media.JZCustomMediaSystem;
import com.landaria.echatsdk.utils.pub.media.JZMediaIjkplayer;

import java.io.FileDescriptor;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayerActivity extends BaseActivity implements CustomVideoPlayerStandard.OnPlayerListener {
    public static final String TAG = "EChat_Video";

    /**
     * Stays empty when the extra is absent, which makes doBusiness finish the screen at once.
     */
    public String videoUrl = "";

    /** The content uri's descriptor that the player reads, open until the screen is destroyed. */
    private ParcelFileDescriptor videoFd;

    /**
     * Does nothing for a null context; the extra key must match the one read in initData.
     */
    public static void start(Context context, String videoUrl) {
        if (context != null) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("extra_video_url", videoUrl);
            context.startActivity(intent);
        }
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initData(@NonNull Bundle extras) {
        videoUrl = extras.getString("extra_video_url", "");
    }

    @Override
    public void onDebouncingClick(@NonNull View view) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView) {
        setRequestedOrientation(EChatCore.getInstance().getOrientation());
    }

    @Override
    public void doBusiness() {
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }

        // Set first so that the system backend remains in place if the ijk probe below fails.
        JZVideoPlayer.setMediaInterface(new JZCustomMediaSystem());
        boolean is_ijkplayer = false;
        try {
            // Probe: building and releasing a throwaway player throws when ijk cannot be loaded.
            // The catch is on Throwable so Errors as well as exceptions leave is_ijkplayer false.
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
            ijkMediaPlayer.release();
            JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
            is_ijkplayer = true;
        } catch (Throwable e) {
            // ignore
        }

        try {
            com.echat.jzvd.VideoDataSource jzDataSource;
            if (EChatCoreUtils.isContent(videoUrl)) {
                // Only the ijk backend is given a file descriptor; the system backend receives the
                // content uri string unchanged.
                if (is_ijkplayer) {
                    videoFd = EChatCoreUtils.getUri2Fd(getBaseContext(), Uri.parse(videoUrl));
                    // If the uri cannot be opened, a null descriptor is passed on to the data
                    // source.
                    FileDescriptor fd = videoFd == null ? null : videoFd.getFileDescriptor();
                    jzDataSource = new com.echat.jzvd.VideoDataSource(fd);
                } else {
                    jzDataSource = new com.echat.jzvd.VideoDataSource(videoUrl);
                }
            } else {
                jzDataSource = new com.echat.jzvd.VideoDataSource(videoUrl);
            }

            // The listener is attached only when the returned player is the custom class, since
            // only that class calls back into onPlayerComplete.
            JZVideoPlayer jzvd = JZVideoPlayer.startFullscreen(this, CustomVideoPlayerStandard.class, jzDataSource);
            if (jzvd instanceof CustomVideoPlayerStandard) {
                CustomVideoPlayerStandard customVideoPlayerStandard = (CustomVideoPlayerStandard) jzvd;

                customVideoPlayerStandard.setPlayerListener(this);
            }
        } catch (Throwable e) {
            // A failure building the source or starting the player is logged and toasted, and the
            // screen stays open.
            LogUtils.eTag(TAG, e);

            ToastUtils.showShort(R.string.echat_play_video_fail);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        JZVideoPlayer.backPress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isLifecycleDebug() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releases every player on each pause, not only when the screen is finishing.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The descriptor stays open through playback because the player reads from it, and it is
        // closed only here.
        if (videoFd != null) {
            try {
                videoFd.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    @Override
    public void onPlayerComplete() {
        // 播放结束
        if (!this.isFinishing() || this.isDestroyed()) {
            finish();
        }
    }
}

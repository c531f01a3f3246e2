/*
 * Bridges video requests from the web page to native playback and saving. handle parses the JSON
 * into a VideoMessage and, depending on playMode, either runs playVideoMessage or hands the
 * message to a custom player loader or VideoPlayerActivity. playVideoMessage records the video in
 * the media repository on an IO thread, then plays it on the UI thread. A player download request
 * leads through onPreDownload, the choice dialog and DownloadChoiceListener to
 * downloadAndSaveVideo. The content-URI descriptor in videoFd is owned here and closed on
 * replacement or in onDestroy.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.echat.jzvd.JZVideoPlayer;
import com.echat.jzvd.VideoDataSource;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.base.dialog.ListFragmentDialog;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.EncryptUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.datalib.entity.FileData;
import com.landaria.echatsdk.download.DownloadImpl;
import com.landaria.echatsdk.model.VideoMessage;
import com.landaria.echatsdk.ui.video.VideoPlayerActivity;
import com.landaria.echatsdk.utils.pub.EChatCustoms;
import com.landaria.echatsdk.utils.pub.media.CustomVideoPlayerStandard;
import com.landaria.echatsdk.utils.pub.media.JZCustomMediaSystem;
import com.landaria.echatsdk.utils.pub.media.JZMediaIjkplayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

public class VideoBridge extends JsBridge implements CustomVideoPlayerStandard.OnLongClickDownloadCallback {

    
	public static final int MODE_JZ_PLAYER = 1;
	public static final int MODE_PLAYER_LOADER = 2;
	public static final String VIDEO_TYPE = "video";
	/**
	 * Fixed at construction; the two-argument constructor uses MODE_JZ_PLAYER, and any value other
	 * than the two modes makes handle play nothing.
	 */
	public final int playMode;
	/** The last content video's descriptor that the player reads, open until the next one or destroy. */
	private ParcelFileDescriptor videoFd;

	public VideoBridge(Activity activity, AgentWeb agentWeb) {
		super(activity, agentWeb);
		playMode = MODE_JZ_PLAYER;
	}

	public VideoBridge(Activity activity, AgentWeb agentWeb, int playMode) {
		super(activity, agentWeb);
		this.playMode = playMode;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onDestroy() {
		closeVideoFd();
		super.onDestroy();
	}

	private void closeVideoFd() {
		if (videoFd != null) {
			try {
				videoFd.close();
			} catch (IOException ignored) {
				// already closed
			}
			// Cleared so a second call, such as from onDestroy after a replacement, does nothing.
			videoFd = null;
		}
	}

	@Override
	public String getErrorFunctionName() {
		return VIDEO_TYPE;
	}

	@Override
	public int getType() {
		return 4;
	}

	@Override
	public String handle(String json) {
		// Errors from parsing or playback are only logged, and the method returns null on every
		// path.
		try {
			VideoMessage videoMessage = VideoMessage.parseObject(json);
			// Only a message with neither a remote URL nor a local path is rejected; either one
			// alone is enough to attempt playback.
			if (TextUtils.isEmpty(videoMessage.getUrl()) && TextUtils.isEmpty(videoMessage.getLocalVideoPath())) {
				sendErrorWithReason(0, "The url is null!");
				ToastUtils.showShort(R.string.echat_play_video_fail);
				return null;
			}
			if (playMode == MODE_JZ_PLAYER) {
				playVideoMessage(videoMessage);
			} else if (playMode == MODE_PLAYER_LOADER) {
				// 有自定义播放器时交给它处理
				if (EChatSDK.getPlayerLoader() != null) {
					// This mode passes the raw download URL, which may be empty, whereas
					// playVideoMessage substitutes the play URL when it is.
					EChatSDK.getPlayerLoader().playerVideo(getActivity(), videoMessage.getTitle(), videoMessage.getUrl(), videoMessage.getLocalVideoPath(), videoMessage.getFileName(), videoMessage.getDownloadUrl());
				} else {
					VideoPlayerActivity.start(getActivity(), videoMessage.getUrl());
				}
			}

		} catch (Exception e) {
			LogUtils.eTag("EChat_Bridge", e);
		}
		return null;
	}
  
  	/**
	 * 预下载
	 *
	 * @param identityKey key
	 * @param fileName    文件名
	 * @param downloadUrl 下载链接地址
	 */
	@Override
	public void onPreDownload(final String identityKey, final String fileName, final String downloadUrl) {
		// Any other activity type gets no dialog, so the download request is ignored there.
		if (getActivity() instanceof FragmentActivity) {
			new ListFragmentDialog(new DownloadChoiceListener(this, identityKey, fileName, downloadUrl)).show((((FragmentActivity) getActivity()).getSupportFragmentManager()), "");
		}
	}

	/**
	 * 下载视频并保存到公共视频目录
	 *
	 * @param identityKey key
	 * @param fileName    文件名
	 * @param downloadUrl 下载链接地址
	 */
	public final void downloadAndSaveVideo(final String identityKey, final String fileName, final String downloadUrl) {
		// Runs blocking work on an IO thread and reports the Boolean from the Movies copy as a
		// toast in onSuccess; any exception goes to onFail.
		ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
			@Override
			public Boolean doInBackground() throws Throwable {
				FileData asset = EChatCore.getInstance().getMediaRepository().load(identityKey);
				String filePath;
				// 第一步：判断是否存在
				if (asset != null) {
					filePath = asset.getFilePath();
					if (!TextUtils.isEmpty(filePath)) {
						File file = new File(filePath);
						if (file.exists() && !file.isDirectory()) {
							LogUtils.iTag("EChat_Bridge", "[Video] copy to public dir, filename ->" + fileName);
							return EChatCoreUtils.saveFile2Movies(getActivity(), filePath, null, fileName);
						}
					}
				}

				// A record that exists but whose file is gone is reused as it is. Only a missing
				// record gets a new one with the URL and key, saved before the download so the key
				// is stored even if the download fails.
				if (asset == null) {
					asset = new FileData();
					asset.setUrl(downloadUrl);
					asset.setType(3);
					asset.setIdentityKey(identityKey);
					EChatCore.getInstance().getMediaRepository().saveFile(asset);
					LogUtils.iTag("EChat_Bridge", "[Video] save url and key to db, key -> " + identityKey);
				}
				// 第二步：已经存在，还没下载，
				final File result = DownloadImpl.getInstance(getActivity())
						.url(downloadUrl)
						//指定下载完成后文件的路径
						.target(new File(EChatCoreUtils.getVideoDstFilePath(), fileName), null)
						.setEnableIndicator(false)
						.get();
				LogUtils.iTag("EChat_Bridge", "[Video] Download to App internal dir");
				// The new path is saved so the next request for the same key finds the file and
				// skips the download.
				asset.setFilePath(result.getAbsolutePath());
				EChatCore.getInstance().getMediaRepository().saveFile(asset);
				return EChatCoreUtils.saveFile2Movies(getActivity(), result.getAbsolutePath(), null, fileName);
			}

			@Override
			public void onFail(Throwable t) {
				LogUtils.eTag("EChat_Bridge", "[Video] Download and save error !", t);
				ToastUtils.showShort(R.string.echat_save_fail);
			}

			@Override
			public void onSuccess(final Boolean result) {
				LogUtils.iTag("EChat_Bridge", "[Video] Download and save resulet ->"	+ result);
				if (result) {
					ToastUtils.showShort(R.string.echat_save_success);
				} else {
					ToastUtils.showShort(R.string.echat_save_fail);
				}
			}

			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * 播放视频消息
	 *
	 * @param videoMessage 视频消息参数
	 */
	public final void playVideoMessage(final VideoMessage videoMessage) {
		// Without an activity there is nothing to play into, so nothing is recorded either.
		if (getActivity() == null) {
			return;
		}
		// 视频地址
		final String url = videoMessage.getUrl();
		// 远程下载的link
		final String downloadUrl = TextUtils.isEmpty(videoMessage.getDownloadUrl()) ? videoMessage.getUrl() : videoMessage.getDownloadUrl();
		// key
		final String identityKey = TextUtils.isEmpty(videoMessage.getIdentityKey()) ? EncryptUtils.encryptMD5ToString(downloadUrl) : videoMessage.getIdentityKey();
		// downloadUrl falls back to the play URL, and the key falls back to the MD5 of
		// downloadUrl. For a message with only url "a.mp4", both the download URL and the key
		// derive from "a.mp4". The runnable is built here but runs only after the repository write
		// below.
		final Runnable playRunnable = new Runnable() {
			@Override
			public void run() {
				// 有自定义播放器时交给它处理
				if (EChatSDK.getPlayerLoader() != null) {
					// A custom loader takes over completely; its exceptions are logged and the
					// built-in player is not tried.
					try {
						EChatSDK.getPlayerLoader().playerVideo(getActivity(), videoMessage.getTitle(), videoMessage.getUrl(), videoMessage.getLocalVideoPath(), videoMessage.getFileName(), downloadUrl);
					} catch (Exception e) {
						LogUtils.eTag("EChat_Bridge", e);
					}
					return;
				}
				LogUtils.iTag("EChat_Bridge", "[Video] url -> " + url + "\ntitle -> " + videoMessage.getTitle());
				// 是否是IJK播放器
				if (EChatCustoms.isIJKPlayer()) {
					JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
				}else{
					JZVideoPlayer.setMediaInterface(new JZCustomMediaSystem());
				}

				try {
					// 视频播放参数
					VideoDataSource JZDataSource = null;
					if (TextUtils.isEmpty(videoMessage.getLocalVideoPath())) {
						// 网络文件播放
						JZDataSource = new VideoDataSource(url);
						// The extras carry the key, file name and download URL, in the order
						// onPreDownload takes them, and only when a file name is given.
						if (!TextUtils.isEmpty(videoMessage.getFileName())) {
							JZDataSource.extras = new Object[] {identityKey, videoMessage.getFileName(), downloadUrl};
						}
					} else {
						// 本地文件播放
						String path = videoMessage.getLocalVideoPath();
						// Content URIs are opened as a file descriptor only for the IJK engine;
						// other engines and plain paths get the path string.
						if (EChatCoreUtils.isContent(path)) {
							// 如果是IJK且item content，转换
							if (EChatCustoms.isIJKPlayer()) {
								// The previous descriptor is closed first so at most one stays
								// open; if opening fails, the source gets a null descriptor.
								closeVideoFd();
								videoFd = EChatCoreUtils.getUri2Fd(getActivity(), Uri.parse(path));
								FileDescriptor fd = videoFd == null ? null : videoFd.getFileDescriptor();
								JZDataSource = new VideoDataSource(fd);
							} else {
								JZDataSource = new VideoDataSource(path);
							}
						} else {
							JZDataSource = new VideoDataSource(path);
						}
					}
					JZVideoPlayer.NORMAL_ORIENTATION = EChatCore.getInstance().getOrientation();
					JZVideoPlayer videoPlayer = JZVideoPlayer.startFullscreen(getActivity(), CustomVideoPlayerStandard.class, JZDataSource);
					// Registers this bridge as the player's download callback, which this class
					// implements.
					if (videoPlayer instanceof CustomVideoPlayerStandard) {
						((CustomVideoPlayerStandard) videoPlayer).setDownloadCallback(VideoBridge.this);
					}
				} catch (Throwable e) {
					// Any failure building the source or opening the player, including errors, is
					// logged and shown as a play-failure toast.
					LogUtils.eTag("EChat_Bridge", e);
					ToastUtils.showShort(R.string.echat_play_video_fail);
				}
			}

		};
		ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
			@Override
			public Object doInBackground() throws Throwable {
				// Upserts the record for this key with type 3 and the download URL, keeping any
				// stored file path on an existing record.
				FileData asset = EChatCore.getInstance().getMediaRepository().load(identityKey);
				if (asset == null) {
					asset = new FileData();
				}
				asset.setIdentityKey(identityKey);
				asset.setType(3);
				asset.setUrl(downloadUrl);
				EChatCore.getInstance().getMediaRepository().saveFile(asset);
				return null;
			}

			@Override
			public void onSuccess(Object result) {
				// Playback runs on the UI thread whether the record write succeeds or fails;
				// onCancel does not play.
				ThreadUtils.runOnUiThread(playRunnable);
			}

			@Override
			public void onFail(Throwable t) {
				// 预加载失败，还是播放
				ThreadUtils.runOnUiThread(playRunnable); 
				LogUtils.eTag("EChat_Bridge", t);
			}

			@Override
			public void onCancel() {
			}
		});
	}

}

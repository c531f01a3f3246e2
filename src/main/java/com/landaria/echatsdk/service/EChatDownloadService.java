/*
 * Downloads the file attachments of chat messages. Each start command runs startDownloads, unless
 * the same start id was seen before or a pass is already running. That method turns every pending
 * task in the DownloadTaskManager store into a configured ResourceRequest and enqueues it. The
 * request's listener writes progress and status into the message's native extra map and pushes
 * each update to the UI as JSON. When a download finishes, the task and message leave the store
 * and the message is saved to the repository. A file record is also written when the download
 * succeeded.
 */
package com.landaria.echatsdk.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.util.Pair;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.datalib.entity.FileData;
import com.landaria.echatsdk.download.DownloadException;
import com.landaria.echatsdk.download.DownloadImpl;
import com.landaria.echatsdk.download.DownloadListenerAdapter;
import com.landaria.echatsdk.download.Extra;
import com.landaria.echatsdk.download.ResourceRequest;
import com.landaria.echatsdk.sdk.pro.CachedMessageDataSource;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.DownloadFileBridge;
import com.landaria.echatsdk.sdk.pro.DownloadTaskManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Download service, enqueues the pending download tasks.
 */
public class EChatDownloadService extends Service {

	public static final String LOG_TAG = "EChat_DLS";
	/**
	 * The highest start id handled so far; start commands with an id not above it are ignored.
	 */
	public int lastStartId;

	/**
	 * Set for the duration of a startDownloads pass, so a start command arriving during that pass
	 * does not begin a second one.
	 */
	public volatile boolean downloading = false;

	public EChatDownloadService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (DebugConfig.isDebug()) {
			LogUtils.wTag(LOG_TAG, "onStartCommand ", intent, flags, startId);
		}
		// Start id 0 is always handled. Any other id must be newer than the last one, so repeated
		// or older deliveries do nothing.
		if (startId == 0 || startId > lastStartId) {
			lastStartId = startId;
			if (!downloading) {
				startDownloads();
			}
		}
		// START_STICKY lets the system restart the service with a null intent; the intent is only
		// logged.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public final void startDownloads() {
		setDownloading(true);
		// Each entry maps a message id to a pair of download URL and target file path.
		Map<String, Pair<String, String>> taskList = DownloadTaskManager.MessageStore.getInstance().getTasks();
		for (Map.Entry<String, Pair<String, String>> entry : taskList.entrySet()) {
			String messageId = entry.getKey();
			String url = entry.getValue().first;
			String fullName = entry.getValue().second;

			Map<String, Object> extra = DownloadTaskManager.MessageStore.getInstance().getMessage(messageId).getNativeExtra();
			// A missing key gives null, which toInt reads as "null", fails to parse and maps to 0.
			// So absent flags mean type 0 and no auto-open.
			int downloadType = toInt(getMapValue(extra, "downloadType"));
			int openApp = toInt(getMapValue(extra, "isNeedOpen"));
			ResourceRequest resourceRequest = DownloadImpl.getInstance(getApplicationContext())
				.url(url)
				.setTag(messageId);

			// For type 1, the target is replaced by a unique path in the same directory, so
			// existing files are not overwritten. Other types write exactly to the stored path.
			if (downloadType == 1) {
				File file = new File(fullName);
				fullName = DownloadFileBridge.uniqueFilePath(file.getParent(),file.getName());
			}

			// The file target is exposed through the app's "<package>.EChatProvider" authority.
			// Requests use 4 retries, a 30 s block limit, a 10 s connect timeout, no overall
			// download timeout, and resume and parallel download.
			resourceRequest.target(new File(fullName), getPackageName() + ".EChatProvider")
				.setUseLocalFile(true)
				.setUniquePath(false)
				.setForceDownload(true)
				.setRetry(4)
				.setBlockMaxTime(30 * 1000)
				.setConnectTimeOut(10 * 1000)
				.setDownloadTimeOut(Long.MAX_VALUE)
				.setOpenBreakPointDownload(true)
				.setQuickProgress(true)
				.setParallelDownload(true);

			if (openApp == 1) {
				resourceRequest.autoOpenIgnoreMD5();
			}

			resourceRequest.enqueue(new DownloadListenerAdapter() {
				@Override
				public void onProgress(String tag, String url, long loaded, long length, long usedTime) {
					super.onProgress(tag, url, loaded, length, usedTime);
					Log.i(LOG_TAG, "tag: " + tag + " progress:" + loaded + " url:" + url);
					ChatMessage chatMessage = DownloadTaskManager.MessageStore.getInstance().getMessage(tag);
					if (chatMessage != null) {
						// Float division gives a percentage, e.g. 512 of 2048 bytes gives 25.
						int progress = (int) (loaded * 100 / (float) length);
						Map<String, Object> tmpExtra = chatMessage.getNativeExtra();
						if (tmpExtra == null) {
							tmpExtra = new HashMap<>();
						}
						tmpExtra.put("progress", progress);
						// loadStatus is 2 while loading, 1 on success, 3 for error code 16388 and
						// 4 for any other failure.
						tmpExtra.put("loadStatus", (byte) 2);
						chatMessage.setNativeExtra(tmpExtra);
						sendProgress(chatMessage);
					}
				}

				@Override
				public boolean onResult(Throwable throwable, String tag, Uri uri, String url, Extra extra) {
					Log.i(LOG_TAG, "tag: " + tag + " path:" + uri + " url:" + url + " length:" + new File(uri.getPath()).length() + " extra.getFileMD5:" + extra.getFileMD5());

					ChatMessage chatMessage = DownloadTaskManager.MessageStore.getInstance().getMessage(tag);
					if (chatMessage != null) {
						Map<String, Object> tmpExtra = chatMessage.getNativeExtra();
						if (tmpExtra == null) {
							tmpExtra = new HashMap<>();
						}
						if (throwable == null) {
							tmpExtra.put("progress", 100);
							tmpExtra.put("loadStatus", (byte) 1);
							tmpExtra.put("localFile", uri.getPath());
						} else {
							// Failures are read as DownloadException so their code can choose
							// between the two failure statuses.
							DownloadException e = (DownloadException) throwable;
							if (e.getCode() == 16388) {
								tmpExtra.put("loadStatus", (byte) 3);
							} else {
								tmpExtra.put("loadStatus", (byte) 4);
							}
						}
						chatMessage.setNativeExtra(tmpExtra);

						// The task and message are removed before saving, so a later
						// startDownloads pass does not enqueue this finished download again.
						DownloadTaskManager.MessageStore.getInstance().removeTask(tag);
						DownloadTaskManager.MessageStore.getInstance().removeMessage(tag);

						// Only a successful download gets a file record; every result still
						// updates the stored message and the UI.
						if (throwable == null) {
							saveFileRecord(uri, url, chatMessage);
						}
						saveMessage(chatMessage);
						sendProgress(chatMessage);
					}
					return super.onResult(throwable, tag, uri, url, extra);
				}
			});
		}
		// The flag is cleared as soon as the loop over all tasks returns.
		setDownloading(false);
	}

	/**
	 * Reloads the stored message by its echat id, copies over the new native extra and saves it.
	 * From the main thread this runs on the IO pool and logs failures; from other threads it runs
	 * inline.
	 */
	public final void saveMessage(final ChatMessage chatMessage) {
		final Runnable task = new Runnable() {
			@Override
			public void run() {
				final CachedMessageDataSource message = EChatCore.getInstance().getMessageRepository();
				ChatMessage temp = message.getMessageById(chatMessage.getEchatId());
				temp.setNativeExtra(chatMessage.getNativeExtra());
				message.saveMessage(temp);
			}
		};

		if (ThreadUtils.isMainThread()) {
			ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
				@Override
				public String doInBackground() throws Throwable {
					task.run();
					return null;
				}

				@Override
				public void onSuccess(String result) {
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onFail(Throwable t) {
					LogUtils.eTag(LOG_TAG, t);
				}
			});
		} else {
			task.run();
		}
	}

	/**
	 * Synchronized setter for the volatile flag; the check in onStartCommand reads the flag
	 * without the lock.
	 */
	public synchronized void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	/**
	 * Strings are returned unchanged; anything else goes through String.valueOf, so null becomes
	 * "null".
	 */
	public String toStringSafe(Object obj) {
		if (obj instanceof String) {
			return (String) obj;
		}
		try {
			return String.valueOf(obj);
		} catch (Exception ex) {
			LogUtils.eTag(LOG_TAG, ex);
			return null;
		}
	}

	/**
	 * Returns null when the key is absent, the same as a key mapped to null.
	 */
	public Object getMapValue(Map map, String key) {
		ObjectUtils.requireNonNull(map);
		if (map.containsKey(key)) {
			return map.get(key);
		}
		return null;
	}

	/**
	 * Integers are unboxed; other values are parsed from their string form. For example "1" gives
	 * 1, while "abc" or null is logged and gives 0.
	 */
	public int toInt(Object obj) {
		if (obj instanceof Integer) {
			return (int) obj;
		}
		try {
			return Integer.parseInt(String.valueOf(obj));
		} catch (NumberFormatException e) {
			LogUtils.eTag(LOG_TAG, e);
			return 0;
		}
	}

	/**
	 * Stores the downloaded path, the source URL and the message's identity key as a type 4
	 * FileData. Like saveMessage, it uses the IO pool only when called on the main thread.
	 */
	public final void saveFileRecord(final Uri uri, final String url, final ChatMessage chatMessage) {
		final Runnable task = new Runnable() {
			@Override
			public void run() {
				FileData fileData = new FileData();
				fileData.setIdentityKey(chatMessage.getIdentityKey());
				fileData.setUrl(url);
				fileData.setFilePath(uri.getPath());
				fileData.setType(4);
				EChatCore.getInstance().getMediaRepository().saveFile(fileData);
			}
		};

		if (ThreadUtils.isMainThread()) {
			ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
				@Override
				public String doInBackground() throws Throwable {
					task.run();
					return null;
				}

				@Override
				public void onSuccess(String result) {
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onFail(Throwable t) {
					LogUtils.eTag(LOG_TAG, t);
				}
			});
		} else {
			task.run();
		}
	}

	/**
	 * Wraps the message under "value", with functionName "downloadProgress", and posts the JSON to
	 * UI listeners under HANDLE_DOWNLOAD_SERVICE_MESSAGE.
	 */
	public final void sendProgress(ChatMessage chatMessage) {
		Map<String, Object> params = new HashMap<>();
		params.put("functionName", "downloadProgress");
		params.put("value", chatMessage);
		String json = GsonUtils.toJson(params);
		Log.i(LOG_TAG, "forwardProgress: " + json);
		UiMessageUtils.getInstance().send(EChatConstants.HANDLE_DOWNLOAD_SERVICE_MESSAGE, json);
	}
}

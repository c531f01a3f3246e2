/*
 * Keeps the SDK working while JobScheduler runs this job. onStartJob first initialises the SDK
 * from a JSON config passed in the job extras. It then checks for the static foreground
 * notification, refreshes unread data and starts a keep-alive loop on a main-thread Handler. If
 * the notification is present, the foreground core service is stopped, so the job and that service
 * are not both doing the same work. Network changes are forwarded to ConnectManager only while the
 * core service is not running. onStopJob decides whether the job should be rescheduled.
 */
package com.landaria.echatsdk.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.landaria.echatsdk.connect.ConnectManager;
import com.landaria.echatsdk.core.OnePaces;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.core.utils.ServiceUtils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.EChatConnectFacade;
import com.landaria.echatsdk.sdk.pro.OnePacesInitializer;
import com.landaria.echatsdk.sdk.pro.UnreadChecker;
import com.landaria.echatsdk.utils.pub.EChatCustoms;
import com.landaria.echatsdk.utils.pub.notification.StaticNotification;

import java.util.Random;

/**
 * Job service for Android 5.0+.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class EChatCoreJobService extends JobService
	implements NetworkUtils.OnNetworkStatusChangedListener {

	public static final String LOG_TAG = "EChat_JobService";

	/**
	 * The two message codes are handled by JobHandler; onStopJob and onDestroy clear both of them.
	 */
	public static final int MSG_KEEP_ALIVE = 0x02;
	public static final int MSG_CHECK_NOTIFICATION = 0x03;

	/**
	 * This handler is bound to the main looper, so every delayed check and keep-alive message runs
	 * on the main thread.
	 */
	public final JobHandler jobHandler;

	public EChatCoreJobService() {
		jobHandler = new JobHandler(Looper.getMainLooper());
	}

	@Override
	@SuppressLint("MissingPermission")
	public void onCreate() {
		super.onCreate();
		// Registered here and unregistered in onDestroy, so callbacks only arrive while this
		// instance exists.
		NetworkUtils.registerNetworkStatusChangedListener(this);
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		// The extras carry the init config as JSON under "echat_init_config" and a start timestamp
		// under "extra_start_time". If there are no extras, init is skipped.
		PersistableBundle extras = params.getExtras();
		if (extras != null) {
			OnePaces.Config config = GsonUtils.fromJson(
				extras.getString("echat_init_config"),
				OnePaces.Config.class
			);
			OnePacesInitializer.init(getApplication(), config);

			// The delay is measured against elapsedRealtime, so it is only correct if the
			// scheduler stored the timestamp from that same clock.
			long startTime = extras.getLong("extra_start_time");
			if (DebugConfig.isLogEnabled()) {
				Log.i(LOG_TAG, "[Service] Job Service onStartJob: job "
					+ params.getJobId() + ", delay start -> " + (SystemClock.elapsedRealtime() - startTime) + "ms");
			}
		}

		if (!EChatCustoms.isNeverAutoBootService()) {
			checkStaticNotification();
			// The notification is checked now and once more after 6 s, in case it is posted after
			// the job starts.
			jobHandler.sendEmptyMessageDelayed(MSG_CHECK_NOTIFICATION, 6000);
		}

		UnreadChecker.getInstance().saveHttpUnread(true);

		if (DebugConfig.isLogEnabled()) {
			Log.i(LOG_TAG, "[Service] Job Service onStartJob: is job background id: " + params.getJobId());
		}

		if (DebugConfig.isLogEnabled()) {
			Log.i(LOG_TAG, "[Service] Time Update call checkOrConnect()");
		}

		UnreadChecker.SingletonHolder.getInstance().checkChatsInDb();

		// With max 11 and min 5, randomInRange returns 5 to 11. Multiplied by 6, the first
		// keep-alive fires after 30 to 66 seconds.
		int seconds = randomInRange(11, 5) * 6;
		jobHandler.sendEmptyMessageDelayed(MSG_KEEP_ALIVE, seconds * 1000L);

		// Returning true tells JobScheduler that work is still in progress, so the job stays
		// active until it is finished or the system stops it.
		return true;
	}

	/**
	 * Arguments are in (max, min) order. For min 5 and max 11: nextInt(11) gives 0..10, % 7 gives
	 * 0..6, and + min gives 5..11. max must be positive for nextInt, and max < min throws.
	 */
	public final int randomInRange(int max, int min) {
		if (max < min) {
			throw new IllegalArgumentException();
		}
		Random random = new Random();
		return random.nextInt(max) % (max - min + 1) + min;
	}

	/**
	 * On API 26 and above, scans the active notifications for the foreground id. If one is found,
	 * it stops EChatFasionCoreService and returns before the "no static notification" log. A
	 * failing notification API is logged and treated as not found. Below API 26 the method does
	 * nothing.
	 */
	public final void checkStaticNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				StatusBarNotification[] ns = notificationManager.getActiveNotifications();
				for (StatusBarNotification statusBarNotification : ns) {
					if (statusBarNotification.getId() == StaticNotification.getForegroundId()) {
						if (DebugConfig.isLogEnabled()) {
							Log.i(LOG_TAG, "[Service] Job Service: have static notification, close Fasion Core Service");
						}
						stopService(new Intent(this, EChatFasionCoreService.class));
						return;
					}
				}
			} catch (Exception e) {
				LogUtils.eTag(LOG_TAG, "notification api error", e);
			}
			if (DebugConfig.isLogEnabled()) {
				Log.i(LOG_TAG, "[Service] Job Service: no static notification");
			}
		}
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		// Dropping the pending messages ends the keep-alive loop and the delayed notification
		// check, so neither outlives the job.
		jobHandler.removeCallbacksAndMessages(null);

		// Reschedule when the unread checker is not closed or the connection facade is active.
		// Never reschedule when auto boot is disabled.
		boolean needLoop = (!UnreadChecker.getInstance().isClosed() || EChatConnectFacade.SingletonHolder.getInstance().isActive())
			&& !EChatCustoms.isNeverAutoBootService();

		if (DebugConfig.isDebug()) {
			Log.i(LOG_TAG, "[Service] Job Service onStopJob, cycle -> "
				+ !UnreadChecker.SingletonHolder.getInstance().isClosed()
				+ ", open -> " + EChatConnectFacade.SingletonHolder.getInstance().isActive()
				+ ", never -> " + EChatCustoms.isNeverAutoBootService());
		}

		if (DebugConfig.isLogEnabled()) {
			Log.i(LOG_TAG, "[Service] Job Service onStopJob, need keep task -> " + needLoop);
		}

		// The return value of onStopJob tells JobScheduler whether to reschedule the job.
		return needLoop;
	}

	@Override
	public void onDestroy() {
		if (DebugConfig.isLogEnabled()) {
			Log.i(LOG_TAG, "[Service] Job Service onDestroy ");
		}
		jobHandler.removeCallbacksAndMessages(null);
		NetworkUtils.unregisterNetworkStatusChangedListener(this);
		super.onDestroy();
	}

	@Override
	public void onDisconnected() {
		// The core service listens for network changes itself. It is checked here so
		// ConnectManager is not told twice.
		if (!ServiceUtils.isServiceRunning(EChatFasionCoreService.class)) {
			Log.i(LOG_TAG, "network is offline, wsd");
			ConnectManager.getInstance().networkHardwareOff();
		}
	}

	@Override
	public void onConnected(NetworkUtils.NetworkType networkType) {
		if (!ServiceUtils.isServiceRunning(EChatFasionCoreService.class)) {
			Log.i(LOG_TAG, "network is online, wsc");
			// A null network type skips the reconnect, even though the network is reported as
			// online.
			if (networkType != null) {
				ConnectManager.getInstance().networkHardwareOn().restoreKeepConnection();
			}
		}
	}

	/**
	 * Runs the keep-alive loop and the delayed notification check for the enclosing job.
	 */
	public class JobHandler extends Handler {

		public JobHandler(@NonNull Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			if (msg.what == MSG_KEEP_ALIVE) {
				if (DebugConfig.isDebug()) {
					Log.i(LOG_TAG, "[Service] Job alive " + EChatCoreJobService.this.hashCode());
				}
				// Removing before re-posting keeps at most one keep-alive pending. After the first
				// random delay, the loop then repeats every 15 s until its messages are cleared.
				removeMessages(MSG_KEEP_ALIVE);
				sendEmptyMessageDelayed(MSG_KEEP_ALIVE, 15000);
			} else if (msg.what == MSG_CHECK_NOTIFICATION) {
				// The notification check is done once here and is not re-posted.
				removeMessages(MSG_CHECK_NOTIFICATION);
				checkStaticNotification();
			}
		}
	}

}

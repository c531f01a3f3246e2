/*
 * Runs as a foreground service that boots the SDK and the job service. onCreate shows the
 * foreground notification and registers for network changes. Each start command initialises the
 * SDK asynchronously from an optional parcelable config, and scheduleBoot runs once that init
 * completes. scheduleBoot starts the job service, or polls every 500 ms while an earlier job is
 * still scheduled. It then refreshes unread data. Network loss and recovery are forwarded directly
 * to ConnectManager.
 */
package com.landaria.echatsdk.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.landaria.echatsdk.connect.ConnectManager;
import com.landaria.echatsdk.core.OnePaces;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.OnePacesInitializer;
import com.landaria.echatsdk.sdk.pro.ServiceBootManager;
import com.landaria.echatsdk.sdk.pro.UnreadChecker;
import com.landaria.echatsdk.utils.pub.EChatCustoms;
import com.landaria.echatsdk.utils.pub.notification.StaticNotification;

/**
 * Core start service.
 */
public class EChatFasionCoreService extends Service implements NetworkUtils.OnNetworkStatusChangedListener {

	public static final String LOG_TAG = "EChat_Service";

	public static final int MSG_CHECK_JOB = 0x01;

	/**
	 * Polling stops once waitCycles exceeds this value, i.e. on the 11th consecutive check, about
	 * 5.5 s after the first.
	 */
	public final static int MAX_WAIT_CYCLES = 10;
	public final int serviceMode = 0;

	public final CheckHandler checkHandler;
	/**
	 * Counts consecutive checks that found the job still scheduled; it is reset when polling gives
	 * up or boots.
	 */
	public int waitCycles;
	public StaticNotification notification;

	public EChatFasionCoreService() {
		checkHandler = new CheckHandler(Looper.getMainLooper());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	@Override
	@SuppressLint("MissingPermission")
	public void onCreate() {
		super.onCreate();
		if (DebugConfig.isDebug()) {
			Log.i(LOG_TAG, "[Service] EChat Core Service is created");
		}
		// The foreground notification is shown once per service instance, before any start command
		// is handled.
		ServiceBootManager.showForegroundNotification(this);
		NetworkUtils.registerNetworkStatusChangedListener(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (DebugConfig.isLogEnabled()) {
			LogUtils.iTag(LOG_TAG, "[Service] EChat Core Service StartCommand intent flags startId", intent, flags, startId);
		}
		ServiceBootManager.onServiceStartCommand(this, intent);
		final int serviceMode = ServiceBootManager.getServiceMode(intent);
		OnePaces.Config config = null;
		if (intent != null) {
			try {
				// A missing or unreadable config leaves null, and init goes ahead with that null.
				config = intent.getParcelableExtra("echat_init_config");
			} catch (Exception ignored) {}
		}
		// Booting waits for init to finish, so the job service starts only with an initialised
		// SDK.
		OnePacesInitializer.initAsync(getApplication(), config, new Runnable() {
			@Override
			public void run() {
				scheduleBoot(serviceMode);
			}
		});

		// With auto boot disabled, the system will not recreate the service after killing it.
		if (EChatCustoms.isNeverAutoBootService()) {
			return START_NOT_STICKY;
		}
		return START_STICKY;
	}

	public final void scheduleBoot(int serviceMode) {
		// boot the job service unless mode bit 4 is set and auto boot is disabled
		if ((serviceMode & 4) <= 0 || !EChatCustoms.isNeverAutoBootService()) {
			// If a job is still scheduled, this polls instead of booting a second one at once.
			if (isJobRunning()) {
				if (DebugConfig.isLogEnabled()) {
					Log.i(LOG_TAG, "[Service] Job is running, wait to close, delay 500ms");
				}
				checkHandler.sendEmptyMessageDelayed(MSG_CHECK_JOB, 500);
			} else {
				fastBoot();
			}
		}

		if (DebugConfig.isLogEnabled()) {
			Log.i(LOG_TAG, "[Service] Time Update call checkOrConnect()");
		}
		// The unread refresh runs whether or not a boot was attempted.
		UnreadChecker.getInstance().checkChatsInDb();
		UnreadChecker.SingletonHolder.getInstance().saveHttpUnread(true);
	}

	@Override
	public void onDestroy() {
		if (DebugConfig.isDebug()) {
			LogUtils.iTag(LOG_TAG, "[Service] EChat Core Service onDestroy, handler stop, network unregister");
		}
		// Clearing pending checks stops a delayed fastBoot from running after the service is gone.
		checkHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		ServiceBootManager.onServiceDestroy(this);
		NetworkUtils.unregisterNetworkStatusChangedListener(this);
	}

	@Override
	public void onDisconnected() {
		Log.i(LOG_TAG, "[Service] The network is offline, wsd");
		ConnectManager.getInstance().networkHardwareOff();
	}

	@Override
	public void onConnected(NetworkUtils.NetworkType networkType) {
		Log.i(LOG_TAG, "[Service] The network is online, wsc");
		if (networkType != null) {
			ConnectManager.getInstance().networkHardwareOn().restoreKeepConnection();
		}
	}

	/**
	 * Whether the job service is still scheduled.
	 *
	 * @return true if the job is scheduled
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public final boolean isJobRunning() {
		return ServiceBootManager.isJobScheduled();
	}


	/**
	 * try start job service.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public final void fastBoot() {
		if (DebugConfig.isDebug()) {
			Log.i(LOG_TAG, "[Service] fastboot Job Service");
		}

		ServiceBootManager.bootJobService(this);

		if (DebugConfig.debug) {
			Log.i(LOG_TAG, "[Service] fastboot Job Service Over");
		}
	}

	/**
	 * Runs on the main looper. Each MSG_CHECK_JOB either boots the job once it is no longer
	 * scheduled, or re-posts itself up to the cycle limit.
	 */
	public class CheckHandler extends Handler {

		public CheckHandler(@NonNull Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			if (MSG_CHECK_JOB == msg.what) {
				// Removing first keeps only one check pending at a time.
				removeMessages(MSG_CHECK_JOB);
				if (isJobRunning()) {
					waitCycles++;
					// When the limit is passed, the counter resets and no boot is attempted for
					// this round.
					if (waitCycles > MAX_WAIT_CYCLES) {
						waitCycles = 0;
						if (DebugConfig.isDebug()) {
							Log.i(LOG_TAG, "[Service] Job maybe wait start in background");
						}
					} else {
						checkHandler.sendEmptyMessageDelayed(MSG_CHECK_JOB, 500);
					}
				} else {
					if (DebugConfig.isDebug()) {
						Log.i(LOG_TAG, "[Service] Job check - boot");
					}
					waitCycles = 0;
					fastBoot();
				}
			}
		}
	}
}

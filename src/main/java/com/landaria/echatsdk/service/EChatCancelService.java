/*
 * Briefly posts the static notification, then removes it again. On versions below Android 7.1,
 * onStartCommand shows the notification and starts a worker thread. After one second that thread
 * leaves the foreground state, cancels the notification and stops the service. On newer versions
 * the service stops at once and does nothing else.
 */
package com.landaria.echatsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.utils.pub.notification.StaticNotification;

/**
 * Cancels the foreground notification on Android 4.3 - 7.0.
 */
public class EChatCancelService extends Service {

	public static final String LOG_TAG = "EChat_CancelService";

	public EChatCancelService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// N_MR1 is API 25, so this branch covers API 24 and below.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
			LogUtils.iTag(LOG_TAG, "[Service] Android 4.3 - 7.0 cancel foreground notification");
			final StaticNotification notification = new StaticNotification(this);
			notification.show(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The sleep runs on the worker thread, so the notification stays visible for
					// about a second without blocking the main thread.
					SystemClock.sleep(1000);
					stopForeground(true);
					notification.cancel();
					stopSelf();
					LogUtils.iTag(LOG_TAG, "[Service] Android 4.3 - 7.0 cancel over");
				}
			}).start();
		} else {
			LogUtils.iTag(LOG_TAG, "[Service] exclude Android 4.3 - 7.0 not to do");
			stopSelf();
		}
		// The default Service result is START_STICKY, or START_STICKY_COMPATIBILITY for very old
		// target SDKs.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

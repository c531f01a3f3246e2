/*
 * Marks whether this service's process has it running and hands start and stop events to
 * ServiceBootManager. A start command asks ServiceBootManager to start and bind the other service,
 * and onDestroy unbinds it. The static flag is set on create and cleared on destroy.
 */
package com.landaria.echatsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.ServiceBootManager;

/**
 * Main process service; tracks whether it is running.
 */
public class EChatMProcessService extends Service {

	public static final String LOG_TAG = "EChat_Service";

	/**
	 * A static field, so it only reflects this service in the current process.
	 */
	public static boolean running = false;

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
		if (DebugConfig.isLogEnabled()) {
			LogUtils.iTag(LOG_TAG, "[Service] EChat Main Process Service onDestroy");
		}
		// Undoes the binding made by startAndBindService in onStartCommand.
		ServiceBootManager.unbindService(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (DebugConfig.isLogEnabled()) {
			LogUtils.iTag(LOG_TAG, "[Service] EChat Main Process Service StartCommand intent flags startId", intent, flags, startId);
		}
		ServiceBootManager.startAndBindService(this);
		// The system will not recreate this service on its own after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	public static boolean isRunning() {
		return running;
	}
}

/*
 * Process-wide debug switches held in public static fields, mirrored into the "EChatSPDebug"
 * preferences store by every setter and restored from it by loadConfig. loadConfigAsync runs init
 * and printConfig on a CPU worker thread and logs how long that took. Turning debug on also
 * enables EChatSDK debug, but turning it off leaves the SDK flag unchanged, and isLogEnabled is
 * true when either flag is set.
 */
package com.landaria.echatsdk.sdk.pro;

import android.os.SystemClock;
import android.util.Log;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.SPUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

/**
 * EChat 统一配置
 */
public class DebugConfig {

	/**
	 * 调试开关的相关配置的key
	 */
	public static final String DEBUG_KEY = "CONTROL_DEBUG";
	public static final String FILE_DEBUG_KEY = "CONTROL_FILE_DEBUG";
	public static final String BROADCAST_DEBUG_KEY = "CONTROL_BROADCAST_DEBUG";
	public static final String CONNECT_DEBUG_KEY = "CONTROL_CONNECTDEBUG_DEBUG";
	public static final String WEBSOCKET_DEBUG_KEY = "CONTROL_WEBSOCKET_DEBUG";
	public static final String HTTP_DEBUG_KEY = "CONTROL_HTTP_DEBUG";
	public static final String HTTP_BODY_TYPE_KEY = "HTTP_BODY_TYPE";
	public static final String SHOW_LOG_HEAD_KEY = "SHOW_LOG_HEAD";
	public static final String CONSOLE_LOG_KEY = "console_log_key";


	/**
	 * 调试开关
	 */
	public static boolean debug = false;
	public static boolean fileDebug = false;
	public static boolean connectDebug = false;
	public static boolean websocketDebug = false;
	public static boolean broadcastDebug = false;
	public static boolean httpDebug = false;
	/**
	 * Stored with put/getInt as an int, so it round-trips separately from the boolean switches.
	 */
	public static int httpBodyType = 0;
	public static boolean showLogHead = false;
	public static boolean consoleLog = true;

	/**
	 * Only delegates to loadConfig, and loadConfigAsync calls it on a background thread.
	 */
	public static void init() {
		loadConfig();
	}

	public static void setConnectDebug(boolean connectDebug) {
		DebugConfig.connectDebug = connectDebug;
		DebugConfig.getPrefs().put(CONNECT_DEBUG_KEY, connectDebug);
	}

	public static void setConsoleLog(boolean consoleLog) {
		DebugConfig.consoleLog = consoleLog;
		DebugConfig.getPrefs().put(CONSOLE_LOG_KEY, consoleLog);
	}

	public static void setDebug(boolean debug) {
		DebugConfig.debug = debug;
		// Only enabling is forwarded to EChatSDK. After setDebug(false) the SDK flag can still be
		// true, so isLogEnabled may keep returning true.
		if (debug) {
			EChatSDK.setDebug(true);
		}
		DebugConfig.getPrefs().put(DEBUG_KEY, debug, true);
	}

	public static void setFileDebug(boolean fileDebug) {
		DebugConfig.fileDebug = fileDebug;
		DebugConfig.getPrefs().put(FILE_DEBUG_KEY, fileDebug);
	}

	public static void setHttpDebug(boolean httpDebug) {
		DebugConfig.httpDebug = httpDebug;
		DebugConfig.getPrefs().put(HTTP_DEBUG_KEY, httpDebug);
	}

	public static void setShowLogHead(boolean showLogHead) {
		DebugConfig.showLogHead = showLogHead;
		DebugConfig.getPrefs().put(SHOW_LOG_HEAD_KEY, showLogHead);
	}

	public static void setWebsocketDebug(boolean websocketDebug) {
		DebugConfig.websocketDebug = websocketDebug;
		DebugConfig.getPrefs().put(WEBSOCKET_DEBUG_KEY, websocketDebug);
	}

	/**
	 * 初始化调试开关配置信息
	 */
	public static void loadConfig() {
		// Each key falls back to a default when it has never been stored. Debug stays off unless a
		// true value was saved.
		debug = getPrefs().getBoolean(DEBUG_KEY, false);
		if (debug) {
			EChatSDK.setDebug(true);
		}
		// A missing file-debug key loads as true, unlike the field's false initial value, so file
		// logging is on after the first load.
		fileDebug = getPrefs().getBoolean(FILE_DEBUG_KEY, true);
		connectDebug = getPrefs().getBoolean(CONNECT_DEBUG_KEY, false);
		websocketDebug = getPrefs().getBoolean(WEBSOCKET_DEBUG_KEY, false);
		broadcastDebug = getPrefs().getBoolean(BROADCAST_DEBUG_KEY, false);
		httpDebug = getPrefs().getBoolean(HTTP_DEBUG_KEY, false);
		httpBodyType = getPrefs().getInt(HTTP_BODY_TYPE_KEY, 0);
		showLogHead = getPrefs().getBoolean(SHOW_LOG_HEAD_KEY, false);
		consoleLog = getPrefs().getBoolean(CONSOLE_LOG_KEY, true);
	}

	public static void printConfig() {
		// Sets the LogUtils log and console switches from isLogEnabled, the file, broadcast and
		// head switches from their own flags, and then logs the resulting config as text.
		LogUtils.i(LogUtils.getConfig()
				.setLogSwitch(isLogEnabled())
				.setConsoleSwitch(isLogEnabled())
				.setLog2FileSwitch(fileDebug)
				.setLog2BroadcastSwitch(broadcastDebug)
				.setLogHeadSwitch(showLogHead)
				.toString());
	}

	public static void setBroadcastDebug(boolean broadcastDebug) {
		DebugConfig.broadcastDebug = broadcastDebug;
		DebugConfig.getPrefs().put(BROADCAST_DEBUG_KEY, broadcastDebug);
	}

	public static boolean isBroadcastDebug() {
		return broadcastDebug;
	}

	public static boolean isConnectDebug() {
		return connectDebug;
	}

	public static boolean isFileDebug() {
		return fileDebug;
	}

	public static int getHttpBodyType() {
		return httpBodyType;
	}

	public static boolean isHttpDebug() {
		return httpDebug;
	}

	public static SPUtils getPrefs() {
		// All reads and writes here go to the one preferences file named "EChatSPDebug".
		return SPUtils.getInstance("EChatSPDebug");
	}

	public static void setHttpBodyType(Integer httpBodyType) {
		// The Integer argument is unboxed, so passing null throws before anything is stored.
		DebugConfig.httpBodyType = httpBodyType;
		DebugConfig.getPrefs().put(HTTP_BODY_TYPE_KEY, httpBodyType.intValue());
	}

	public static boolean isDebug() {
		return debug;
	}

	public static boolean isWebsocketDebug() {
		return websocketDebug;
	}

	public static void loadConfigAsync() {
		ThreadUtils.executeByCpu(
				new ThreadUtils.Task<Object>() {
					@Override
					public Object doInBackground() throws Throwable {
						// Elapsed-realtime timing. If it starts at 1000 and ends at 1012, the log
						// reports 12ms.
						long startLoadTime = SystemClock.elapsedRealtime();
						init();
						printConfig();
						Log.i("EChat_Logs", "Complete the initialization of the debug control configuration, time " + (SystemClock.elapsedRealtime() - startLoadTime) + "ms");
						return null;
					}

					@Override
					public void onSuccess(Object result) {

					}

					@Override
					public void onCancel() {

					}

					// A failure while loading or printing is only logged, and the static fields
					// keep whatever values they held.
					@Override
					public void onFail(Throwable t) {
						Log.w("EChat_Logs", "the debug control configuration load error", t);
					}
				}
		);
	}

	public static boolean isConsoleLog() {
		return consoleLog;
	}

	public static boolean isLogEnabled() {
		// True when the SDK-wide flag or this class's own debug flag is set.
		return EChatSDK.isDebug() || debug;
	}

	public static boolean isShowLogHead() {
		return showLogHead;
	}

	public static void enableUpdate() {
		EChatSDK.setUpdate(true);
	}

}

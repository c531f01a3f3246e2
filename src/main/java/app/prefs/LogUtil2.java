/*
 * Static wrappers around android.util.Log that write only while the static enabled flag is true;
 * setEnabled changes that flag. Two instance methods handle long output. printLongLog cuts a
 * message into byte chunks of at most 4000 and prints them as numbered segments. It uses
 * truncateBytes to cut each chunk and drop a character that may have been split at the cut. Both
 * need an instance even though the flag they read is static.
 */
package app.prefs;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志管理工具类
 * 
 */
public class LogUtil2 {
	/**
	 * Defaults to false, so nothing is logged until setEnabled(true) is called.
	 */
	public static boolean enabled;//全局开关，控制所有等级日志的开关。
	public static final String TAG = "Log";
	/** 日志输出级别 */
	public static final int LEVEL = 6;
	public static void verbose(String tag, String msg) {
		if (enabled) {
			Log.v(tag, msg);
		}
	}
	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}
	public static void debugWithThrowable(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.d(tag, msg,tr);
		}
	}
	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}
	public static void errorWithThrowable(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.e(tag, msg,tr);
		}
	}
	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}
	public static void infoWithThrowable(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.i(tag, msg,tr);
		}
	}
	public static void logError(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}
	public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.e(tag, msg,tr);
		}
	}
	public static void warn(String tag, String msg) {
		if (enabled) {
			Log.w(tag, msg);
		}
	}
	public static void warnWithThrowable(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.w(tag, msg,tr);
		}
	}
	/** 设置日志输出开关 */
	public static void setEnabled(boolean enabled2) {
		enabled = enabled2;
	}

	/**
	 * 截取byte[]固定长度的字符串，并去掉末尾可能被截断的字符
	 *
	 * @param buf 要截取的buf
	 * @param len 截取长度
	 */
	public String truncateBytes(byte[] buf, int len) {
		// Returns null for a null buffer or a len below 1. Bytes are decoded with the platform
		// default charset.
		if (buf != null && len >= 1) {
			if (len >= buf.length) {
				return new String(buf);//取[0,length)，不够的全要，这里返回
			} else {
				String substr = new String(Arrays.copyOf(buf, len));//这个会把大于n的部分各种乱码，编码对应规则，不特殊处理
				// The last decoded character is removed whether or not the cut actually split it.
				return substr.substring(0, substr.length() - 1);//截掉最后一个字符，就把被砍了的乱码也干掉了
			}
		}
		return null;
	}

	/**
	 * 输出过长的log，自动分段
	 */
	public void printLongLog(int priority, String tag, String msg) {
		int len = 4000;
		if (!enabled) return;
		// Short messages skip the byte conversion. Longer ones are split only if their encoded
		// form exceeds 4000 bytes.
		if (msg.length() < 1000) {
			Log.println(priority, tag, msg);
		} else {
			byte[] buf = msg.getBytes();
			if (len >= buf.length) {
				Log.println(priority, tag, msg);
			} else {
				int idx = 1;
				wLoop:
				while (len < buf.length) {
					// 每次最多取len个字节输出，再从剩余的字节继续
					String temp = truncateBytes(buf, len);
					Log.println(priority, tag, String.format("分段打印(%s):%s", idx, temp));
					// Advances by the re-encoded length of the text actually printed. For example,
					// if a 4000-byte cut prints text that re-encodes to 3998 bytes, the next
					// segment starts at byte 3998, so no bytes are skipped.
					buf = Arrays.copyOfRange(buf, temp.getBytes().length, buf.length);
					idx++;

					// A remainder of 4000 bytes or fewer becomes the last numbered segment, and
					// the loop ends.
					if (len >= buf.length) {
						Log.println(priority, tag, String.format("分段打印(%s):%s", idx, new String(buf)));
						break wLoop;
					}
				}

			}
		}
	}

}

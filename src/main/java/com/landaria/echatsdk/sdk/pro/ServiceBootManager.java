/*
 * Starts, binds, stops and restarts the SDK's background services. By API level and caller it
 * picks a plain service start, a foreground-service start or a JobScheduler job. Each service
 * intent carries the init config and an integer mode. onServiceStartCommand drops the foreground
 * notification only for odd modes, so the mode chosen at boot decides whether that notification
 * stays. Static fields hold process-wide state: the job id, the bound flag set by the shared
 * ServiceConnection, and whether the running service has already dropped its notification, which
 * onServiceDestroy resets.
 */
package com.landaria.echatsdk.sdk.pro;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.OnePaces;
import com.landaria.echatsdk.core.utils.AppUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ServiceUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.service.EChatCancelService;
import com.landaria.echatsdk.service.EChatCoreJobService;
import com.landaria.echatsdk.service.EChatFasionCoreService;
import com.landaria.echatsdk.service.EChatMProcessService;
import com.landaria.echatsdk.service.EChatThirdFastbootService;
import com.landaria.echatsdk.utils.pub.EChatCustoms;
import com.landaria.echatsdk.utils.pub.notification.StaticNotification;

public class ServiceBootManager {
    /**
     * Id for the core job. It starts at 1, and only nextJobId changes it, when another component
     * already holds a pending job under the current id.
     */
    public static int jobId = 1;
    /**
     * Stays null until initDebugFlag fills it from the app's debuggable state; it must be set
     * before the Activity checks unbox it.
     */
    public static Boolean debug;
    /**
     * 日志使用的 TAG
     */
    public static final String TAG = "EChat_Service";
    /**
     * 普通模式
     */
    public static final int normalMode = 1;
    // 是否已取消当前前台提示通知
    public static boolean foregroundCancelled;
    /**
     * True only after onServiceConnected runs; unbindService and a disconnect clear it.
     * startAndBindService returns early while it is true.
     */
    public static boolean bound;

    /**
     * Kept so onServiceDestroy can cancel the notification that showForegroundNotification showed.
     */
    public static StaticNotification foregroundNotification;
    /**
     * startAndBindService and unbindService both use this one instance, so unbinding releases the
     * binding this class made.
     */
    public static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (DebugConfig.isDebug()) {
                logService(TAG, "[Service] EChat Core Service is connected");
            }
            setBound(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (DebugConfig.isDebug()) {
                logService(TAG, "[Service] EChat Core Service is disconnected");
            }
            // A disconnect drops the binding outright and clears bound, so the next
            // startAndBindService call starts and binds again instead of returning early.
            unbindService(Utils.getApp());
            setBound(false);
        }
    };

    public static void logService(String tag, String msg) {
        logMessage(tag, msg);
    }

    public static void bootService(Context context, boolean hideForegroundNotification) {
        logMessage(TAG, "[Service] SDK Initialization successful, boot service");
        // API 28 and below choose the job or a direct start from the flag; above 28 the job is
        // always used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            bootCoreService(context, hideForegroundNotification);
        } else {
            // Android 9 以上直接使用 JobService 启动
            bootJobService(context);
        }
    }

    public static void initDebugFlag() {
        if (debug == null) {
            debug = AppUtils.isAppDebug();
        }
    }

    /**
     * UI 内使用这里开启 Service, 此处只能由 UI 内 Activity 调用
     */
    public static void openCoreServiceFromUi(final Context activity) {
        // This status log is written before the null check, so it appears even for a null context.
        logMessage(TAG, "SDK UI core service status : " + ServiceUtils.isServiceRunning(EChatFasionCoreService.class));
        if (activity == null) return;
        initDebugFlag();
        // The Activity requirement is enforced only in debug builds; release builds go on with any
        // Context.
        if (debug && !(activity instanceof Activity)) {
            // 必须是 Activity
            throw new IllegalArgumentException("Context must be an instance of Activity");
        }
        logMessage(TAG, "[Service] open Core Service from EChat UI");
        {
            Intent mainServiceIntent = new Intent(activity, EChatFasionCoreService.class);
            putInitConfig(mainServiceIntent);
            // Mode 1 is odd, so onServiceStartCommand removes the foreground notification for this
            // start.
            mainServiceIntent.putExtra("extra_sdk_service_mode", ServiceBootManager.normalMode);
            Intent thirdServiceIntent = new Intent(activity, EChatThirdFastbootService.class);
            try {
                // Both starts share one try, so if the first throws, the third service is never
                // started.
                activity.startService(mainServiceIntent);
                activity.startService(thirdServiceIntent);
            } catch (Exception e) {
                LogUtils.eTag(TAG, "[Service] The App is foreground, but boot service error", e);
                LogManager.getInstance().error(LogAction.NATIVE, new LogContent(
                        "service",
                        "boot",
                        "[Service] boot dual service error! \n" + ThrowableUtils.getFullStackTrace(e)
                ));
            }
        }
    }

    public static void startCoreServiceLegacy(Context context) {
        logMessage(TAG, "[Service] init Core Service, Less API 21");
        Intent mainServiceIntent = new Intent(context, EChatFasionCoreService.class);
        // Same mode 1 as the UI path, so this plain start also ends with the notification removed.
        mainServiceIntent.putExtra("extra_sdk_service_mode", ServiceBootManager.normalMode);
        putInitConfig(mainServiceIntent);
        context.startService(mainServiceIntent);
    }

    public static void bootDualService(Context activity) {
        Intent intent = new Intent(activity, EChatMProcessService.class);
        putInitConfig(intent);
        try {
            logMessage(TAG, "[Service] boot dual service, from foreground");
            activity.startService(intent);
        } catch (Exception e) {
            LogUtils.eTag(TAG, "[Service] boot dual service error!", e);
            LogManager.getInstance().error(LogAction.NATIVE, new LogContent(
                    "service",
                    "boot",
                    "[Service] boot dual service error! \n" + ThrowableUtils.getFullStackTrace(e)
            ));
        }
    }

    public static void stopServices(Context context) {
        if (ServiceUtils.isServiceRunning(EChatFasionCoreService.class)) {
            context.stopService(new Intent(context, EChatFasionCoreService.class));
        }
        if (ServiceUtils.isServiceRunning(EChatMProcessService.class)) {
            context.stopService(new Intent(context, EChatMProcessService.class));
        }
        // The job is cancelled under whatever id nextJobId resolves, which may move jobId first if
        // another component's job holds the current id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.cancel(nextJobId());
        }
    }

    public static void unbindService(Context context) {
        unbindConnection(context, serviceConnection);
        setBound(false);
    }

    public static boolean setBound(boolean bound) {
        // Returns the value just assigned.
        return ServiceBootManager.bound = bound;
    }

    public static void bootIfForeground(Context context) {
        if (context == null) return;
        initDebugFlag();
        if (debug && !(context instanceof Activity)) {
            // 必须是 Activity
            throw new IllegalArgumentException("Context must be an instance of Activity");
        }
        // Boots the dual service when either service is missing, and only while the app is in the
        // foreground.
        if (
                !ServiceUtils.isServiceRunning(EChatMProcessService.class)
                        || !ServiceUtils.isServiceRunning(EChatFasionCoreService.class)
        ) {
            if (AppUtils.isAppForeground()) {
                // 仅在前台时启动双服务
                bootDualService(context);
            }
        }
    }

    public static void bootCoreService(Context context, boolean hideForegroundNotification) {
        // true routes to the job; false starts the core service directly, as a foreground service
        // on API 26+.
        if (hideForegroundNotification) {
            logMessage(TAG, "[Service] init Core Service, first boot job Service");
            bootJobService(context);
        } else {
            logMessage(TAG, "[Service] init Core Service, first boot Fasion Core Service, not UI mode");
            bootFasionCoreService(context);
        }
    }

    public static ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void bootJobService(Context context) {
        // A pending EChatCoreJobService job with the current jobId means a boot is already queued,
        // so a second one is not scheduled.
        if (isJobScheduled()) {
            logMessage(TAG, "[Service] boot background Job Service, job is exists");
            return;
        }
        logMessage(TAG, "[Service] boot background Job Service");
        // nextJobId may switch to a new id when another component's pending job holds the current
        // one.
        JobInfo.Builder builder = new JobInfo.Builder(
                nextJobId(),
                new ComponentName(context, EChatCoreJobService.class)
        );
        PersistableBundle bundle = new PersistableBundle();
        bundle.putLong("extra_start_time", SystemClock.elapsedRealtime());
        // PersistableBundle accepts only simple values, so the config goes in as Gson JSON here,
        // while intents receive the object through putInitConfig.
        bundle.putString("echat_init_config", GsonUtils.toJson(OnePaces.getConfig()));
        // The job may run no sooner than 500 ms and must run within 5000 ms after scheduling.
        builder.setMinimumLatency(500)
                .setOverrideDeadline(5000)
                .setExtras((bundle));
        JobInfo job = builder.build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int schedule = scheduler.schedule(job);
        if (schedule < 0) {
            logWithPriority(Log.ERROR, TAG, "[Service] fastboot Job Service, job is " + schedule + " Schedule failed");
        } else {
            logMessage(TAG, "[Service] fastboot Job Service, job start successful ");
        }
    }

    public static void bootFasionCoreService(Context context) {
        Intent mainServiceIntent = new Intent(context, EChatFasionCoreService.class);
        // Mode 2 is even, so onServiceStartCommand leaves the foreground notification in place.
        mainServiceIntent.putExtra("extra_sdk_service_mode", ServiceBootManager.normalMode + 1);
        putInitConfig(mainServiceIntent);
        // From API 26 a service started this way must call startForeground soon after it starts. A
        // failure to start is logged rather than rethrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(mainServiceIntent);
            } catch (Exception e) {
                LogUtils.eTag(TAG, "[Service] boot background fasion core service error!", e);
                LogManager.getInstance().error(LogAction.NATIVE, new LogContent(
                        "service",
                        "boot",
                        "[Service] boot background fasion core service error! \n" + ThrowableUtils.getFullStackTrace(e)
                ));
            }
        } else {
            context.startService(mainServiceIntent);
        }
    }

    public static void startAndBindService(Service ctx) {
        // bound becomes true only when onServiceConnected runs, so calls made before the
        // connection arrives still get past this check.
        if (bound) return;
        Intent intent = new Intent(ctx, EChatFasionCoreService.class);
        // Mode 4 is even, so a service started here keeps its foreground notification.
        intent.putExtra("extra_sdk_service_mode", normalMode * 4);
        putInitConfig(intent);

        try {
            ctx.startService(intent);
            // The explicit start keeps the service alive after an unbind, and BIND_AUTO_CREATE
            // creates it if the start did not.
            ctx.bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // Matching by class name avoids a reference to a class that exists only on newer
            // platforms. Only this exception goes to the log store; every failure reaches
            // EChatCoreUtils.error.
            if (e.getClass().getName().equals("android.app.BackgroundServiceStartNotAllowedException")) {
                LogManager.getInstance().error(LogAction.NATIVE, new LogContent(
                        "service",
                        "boot",
                        "[Service] startAndBindService error \n" + ThrowableUtils.getFullStackTrace(e)
                ));
            }
            EChatCoreUtils.error(TAG, "[Service] startAndBindService error", e, false);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isJobScheduled() {
        JobScheduler scheduler = (JobScheduler) Utils.getApp().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getPendingJob exists from API 24; older versions scan all pending jobs. A job counts
        // only when both its id and its target service match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            JobInfo jobInfo = scheduler.getPendingJob(jobId);
            return jobInfo != null && EChatCoreJobService.class.getName().equals(jobInfo.getService().getClassName());
        } else {
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                if (job.getId() == jobId && EChatCoreJobService.class.getName().equals(job.getService().getClassName())) return true;
            }
            return false;
        }
    }

    public static void onServiceStartCommand(Service service, Intent intent) {
        if (EChatCustoms.isNeverAutoBootService()) return;
        // Only odd modes cancel: mode 1 gives 1 & 1 = 1, while modes 2, 4 and 10 give 0. A null
        // intent maps to mode 2 and keeps the notification.
        boolean notice = (getServiceMode(intent) & 1) > 0;
        // foregroundCancelled limits the cancel to once per service lifetime, until
        // onServiceDestroy resets it.
        if (notice && !foregroundCancelled) {
            // 取消前台通知
            if (DebugConfig.isDebug()) {
                logMessage(TAG, "[Service] EChat Core Service startCommand model is NORMAL/BIND_FROM_MAIN_PROCESS, cancel foreground notification");
            }
            // Below API 25 EChatCancelService, started in showForegroundNotification, removes the
            // notification, so this branch only logs but still sets the flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                logMessage(TAG, "[Service] EChat Core Service startCommand Android 4.3 - 7.0 other method to cancel");
            } else {
                logMessage(TAG, "[Service] EChat Core Service startCommand from UI / main ui service, cancel foreground notification");
                service.stopForeground(true);
            }
            foregroundCancelled = true;
        }
    }

    public static void showForegroundNotification(Service ctx) {
        if (EChatCustoms.isNeverAutoBootService()) return;
        // The new notification is kept in the static field so onServiceDestroy can cancel it
        // later.
        foregroundNotification = new StaticNotification(ctx);
        foregroundNotification.show(ctx);
        logMessage(TAG, "[Service] EChat Core Service is show foreground notification");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // 通过 EChatCancelService 取消通知
            logMessage(TAG, "EChat Core Service do cancel foreground notification, 4.3 - 7.0");
            ctx.startService(new Intent(ctx, EChatCancelService.class));
        }
        // > Android 7.1 在 onStartCommand 中自行取消
    }

    public static void onServiceDestroy(Service ctx) {
        // Reset first so the next service instance can drop its notification again.
        foregroundCancelled = false;
        if (foregroundNotification != null) {
            // 尝试做最后清理动作
            foregroundNotification.cancel(ctx);
            foregroundNotification = null;
        }
        if (EChatCustoms.isNeverAutoBootService()) return;
        // 需要保活时重新拉起核心服务
        if (EChatCore.getInstance().isKeepService() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // The restart happens only up to API 25 and uses mode 10, which is even, so the
            // restarted service keeps its foreground notification.
            Intent intent = new Intent(ctx, EChatFasionCoreService.class);
            putInitConfig(intent);
            intent.putExtra("extra_sdk_service_mode", normalMode * 10);
            try {
                ctx.startService(intent);
            } catch (Exception e) {
                LogUtils.eTag(TAG, "[Service] cycleBoot error!", e);
                LogManager.getInstance().error(LogAction.NATIVE, new LogContent(
                        "service",
                        "boot",
                        "[Service] cycleBoot error! \n" + ThrowableUtils.getFullStackTrace(e)
                ));
            }
            logMessage(TAG, "[Service] cycleBoot destroy -> boot me service");
        }
    }

    public static int getServiceMode(Intent intent) {
        if (intent == null) return normalMode * 2; // 避免空指针
        // An intent without the mode key yields 0, which onServiceStartCommand treats as even.
        return intent.getExtras().getInt("extra_sdk_service_mode");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static int nextJobId() {
        // Example: if a pending job for another service holds id 1, this returns 2 and stores it,
        // and Integer.MAX_VALUE wraps to 1. It takes only one step and does not check the new id.
        int ret = jobId;
        JobInfo jobInfo = getJobInfo(ret);
        // No pending job, or a pending job that targets EChatCoreJobService, keeps the current id.
        if (jobInfo != null && !EChatCoreJobService.class.getName().equals(jobInfo.getService().getClassName())) {
            if (ret < Integer.MAX_VALUE) {
                ret++;
            } else {
                ret = 1;
            }
            logMessage(TAG, "[Service] getJobId: last -> " + jobId + ", return -> " + ret);
            logMessage(TAG, "[Service] getJobId: " + jobInfo.getService().getClassName() + "," + EChatCoreJobService.class.getName()
                    + ", eq " + EChatCoreJobService.class.getName().equals(jobInfo.getService().getClassName())
            );
            ServiceBootManager.jobId = ret;
        } else {
            logMessage(TAG, "[Service] getJobId: return -> " + ret);
        }
        return ret;
    }

    public static void logMessage(String tag, String msg) {
        // Logs only when logging is enabled. The console path uses the given tag; the LogUtils
        // path always uses TAG.
        if (DebugConfig.isLogEnabled()) {
            if (DebugConfig.consoleLog) {
                EChatCoreUtils.customLog(tag, msg);
            } else {
                LogUtils.iTag(TAG, msg);
            }
        }
    }

    public static void unbindConnection(Context context, ServiceConnection connection) {
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound.
            // That and any other exception is swallowed, so unbinding twice does no harm.
            context.unbindService(connection);
        } catch (Exception ignore) {

        }
    }

    public static void putInitConfig(Intent intent) {

        if (intent == null) return;
        // Every service intent built in this class passes through here, so each started service
        // receives the current config.
        intent.putExtra("echat_init_config", OnePaces.getConfig());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static JobInfo getJobInfo(int jobID) {
        JobScheduler scheduler = (JobScheduler) Utils.getApp().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Same API 24 split as isJobScheduled, but returns the job whatever its target service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return scheduler.getPendingJob(jobID);
        } else {
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                if (job.getId() == jobID) return job;
            }
            return null;
        }
    }

    public static void logWithPriority(int priority, String tag, String msg) {
        if (DebugConfig.isLogEnabled()) {
            if (DebugConfig.consoleLog) {
                // Like logMessage, the console path keeps the caller's tag and priority, while
                // LogUtils gets TAG.
                EChatCoreUtils.customLog(priority, tag, msg);
            } else {
                LogUtils.log(priority, TAG, msg);
            }
        }
    }
}

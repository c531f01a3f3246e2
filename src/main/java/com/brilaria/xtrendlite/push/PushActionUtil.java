/*
 * Turns incoming push messages into something the user sees or a screen that opens: a system tray
 * notification, a floating in-app notice, a dialog, or direct navigation. handlePushMessage
 * handles a message as it arrives, and handlePushClick handles one the user tapped. Both drop a
 * message whose ttl has passed or whose uuid names a different stored user, then branch on the
 * numeric send type. Tray output goes through showBackgroundPush or showSystemPushNotification,
 * then buildNotification and buildNotificationBuilder, with a PendingIntent to PushTransferAct or
 * to an intent from buildPushIntent, which maps an action string to a screen. The code reads
 * shared state from BaseActivity's top and current activity, UserInfoDao, and MyApplication's
 * isForeground.
 */
package com.brilaria.xtrendlite.push;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import platform.device.DeviceUtils2;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargePushData;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeGiftPackHelper;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.home.SerializablePushExtraHolder;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.login.utils.LoginStateHolder;
import com.brilaria.xtrendlite.moudle.market.events.AccountBlastEvent;
import com.brilaria.xtrendlite.moudle.market.events.NoviceGiftRefreshEvent;
import com.brilaria.xtrendlite.moudle.market.events.PushMessageEvent;
import com.brilaria.xtrendlite.moudle.market.util.MarketTracker;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.operateDialog.OperateDialogUtil;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.rookie.DepositPopupHelper;
import com.brilaria.xtrendlite.moudle.suggest.activity.SuggestHistoryDetailAct;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReply;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.dialog.LossCompensateDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.LossCompensateDialog2;
import com.brilaria.xtrendlite.moudle.trade.entity.RechargeTipInfo;
import com.brilaria.xtrendlite.moudle.trade.event.CompensationEvent;
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent;
import com.brilaria.xtrendlite.moudle.trade.order.act.EntrustNotifyActivity;
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeHistoryAct;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.push.entity.MarketFastTradingReceiveObj;
import com.brilaria.xtrendlite.push.entity.PushBuryingPointObj;
import com.brilaria.xtrendlite.push.entity.PushExtraObj;
import com.brilaria.xtrendlite.push.entity.PushMsgObj;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.JsonUtils3;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.notification.FloatingNotificationManager;

import de.greenrobot.event.EventBus;

import app.badge.BadgeNotifier;
import app.prefs.LogUtil2;
import app.push.PushTracker;
import counter.EntrustRefreshEvent;
import event2.CertificationEvent;
import model.OrderDetail;
import remind.RemindNotice;

import events.EconomicProfileEvent;
import events.FluctuationEvent;
import events.PushEvent;
import events.UrlNoticeEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Every member is static, so the class is used only through its class name and keeps no
 * per-instance state.
 */
public class PushActionUtil {

    /**
     * Log tag shared by the LogUtil2 calls in this class.
     */
    public static final String TAG ="PushActionUtil";

    private static long lastPushTime = 0;
    /**
     * 打开网页
     */
    public static final String ACTION_WEB_VIEW = "webView";
    /**
     * 打开新闻
     */
    public static final String ACTION_NEWS = "news";
    /**
     * 打开首页
     */
    public static final String ACTION_MAIN = "main";
    /**
     * 打开协议
     */
    public static final String ACTION_PROTOCOL = "protocol";




    /**
     * Shows the profile-update dialog on whichever activity is on top. The first callback only
     * logs an analytics event. The second logs, then opens ProfileAct3 with editFlag true and
     * entry 1. A null event, null data, or no valid top activity shows nothing and logs nothing.
     */
    public static void showEconomicProfileDialog(EconomicProfileEvent economicProfileEvent) {
        if (economicProfileEvent == null || economicProfileEvent.getData() == null) {
            return;
        }

        // The top activity is the dialog's host, and both callbacks capture it, so they start
        // ProfileAct3 from that same activity even if another one comes to the top later.
        final Activity activity = BaseActivity.getTopActivity();

        if (!ActivityUtils2.isActivityValid(activity)) {
            return;
        }
        economicProfileEvent.getData();
        String content2 = activity.getResources().getString(R.string.s10_148);
        String negText = activity.getResources().getString(R.string.s10_145);
        String posText = activity.getResources().getString(R.string.s10_150);

        // The display event is logged before the dialog is created, so every shown dialog has one
        // display event, and each button adds its own event when tapped.
        AnalyticsUtils.logEvent2(activity, "economic_profile_dialog");
        DialogUtils.createNegPosDialog(activity, content2, negText, posText, true,
                new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message message) {
                        AnalyticsUtils.logEvent2(activity, "got_it_economic_profile_dialog");
                        return false;
                    }
                },
                new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message message) {
                        AnalyticsUtils.logEvent2(activity, "update_economic_profile_dialog");
                        Intent intent = new Intent(activity, ProfileAct3.class);
                        intent.putExtra("editFlag", true);
                        intent.putExtra("entry", 1);
                        activity.startActivity(intent);
                        return false;
                    }
                });
    }

    /**
     * 检查是否有通知权限
     * 无通知权限，则进行申请
     * @return true有通知权限，
     */
    public static boolean checkNotificationPermission(Activity activity) {
        

        // 获取是否有通知权限
        if (activity == null)
            return false;

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
        // versions the method falls through and returns true without asking. A null activity
        // returns false before this point, so the notification methods below post nothing while no
        // activity is on top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_DENIED) {
                // The permission request is asynchronous: the answer reaches the activity later
                // under request code 100, while this call has already returned false. The
                // notification that triggered the check is therefore dropped, even if the user
                // grants the permission afterwards.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
                return false;
            }
        }
        return true;
    }

    /**
     * Posts a tray notification for a product notice that opens MainActivity with the PushExtraObj
     * attached under productNoticeNotify. An empty title falls back to the app name.
     * productNoticeNotify must be non-null, because its pid is read for the notification id.
     */
    public static void showProductNoticeNotification(Context context, String title, String message, @DrawableRes int iconId,
                                                     PushExtraObj productNoticeNotify) {
        if (context == null) {
            return;
        }

        if (StringUtils2.isEmpty(title)) {
            title = context.getResources().getString(R.string.app_name);
        }
        // Permission is checked against the top activity, not the passed context, so a call made
        // while no activity is shown returns here without posting.
        Activity activity = BaseActivity.getTopActivity();

        if (!checkNotificationPermission(activity)) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An unread count of 0 is passed, so this notification never carries a badge number,
        // whatever ModuleSwitch says.
        Notification notification = buildNotification(context, title, message, notificationManager, 0);

        // NEW_TASK lets the intent start from a non-activity context. CLEAR_TOP brings an existing
        // MainActivity forward and finishes the activities above it.
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        notificationIntent.putExtra("productNoticeNotify", productNoticeNotify);

        PendingIntent pendingIntent = null;

        // From Android 12 (S) a PendingIntent must declare its mutability, or creation throws.
        // FLAG_UPDATE_CURRENT makes the newest extras replace those of an existing
        // PendingIntent with the same request code and intent.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Every product notice uses request code 0 with the same MainActivity intent, so they
            // all share one PendingIntent. With FLAG_UPDATE_CURRENT, tapping any older notice
            // delivers the newest productNoticeNotify extra.
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notification.contentIntent = pendingIntent;
        // The notification id comes from the notice's pid. A repeated pid replaces the earlier
        // notification rather than adding one; a notice without a pid takes id 0.
        notificationManager.notify(java.util.Objects.hashCode(productNoticeNotify.getPid()), notification);
    }


    /**
     * Posts a tray notification that fires the caller's own intent. requestCode serves as both the
     * PendingIntent request code and the notification id, so reusing a requestCode replaces the
     * earlier notification. An empty title falls back to the app name.
     */
    public static void showNotificationWithIntent(Context context, String title, String message, int requestCode, Intent intent) {
       

        if (context == null) {
            return;
        }

        if (StringUtils2.isEmpty(title)) {
            title = context.getResources().getString(R.string.app_name);
        }
        Activity activity = BaseActivity.getTopActivity();

        if (!checkNotificationPermission(activity)) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(context, title, message, notificationManager, 0);

        PendingIntent pendingIntent = null;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On S and later only FLAG_IMMUTABLE is set. If a PendingIntent with this request code
            // and an equal intent already exists, Android returns it with its old extras, because
            // intent equality ignores extras. Before S, FLAG_UPDATE_CURRENT overwrites those
            // extras instead.
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notification.contentIntent = pendingIntent;
        notificationManager.notify(requestCode, notification);
    }


    /**
     * Posts a tray notification that opens PushTransferAct carrying the serialized message under
     * pushJson. pushId must be non-null. The unread count reaches the builder's number only when
     * ModuleSwitch allows it, and reaches the ROM badge only on the devices checked further down.
     */
    public static void showPushNotification(Context context, String title, String message, String pushId, String pushJson, int unReadCount) {
        if (context == null) {
            return;
        }

        if (StringUtils2.isEmpty(title)) {
            title = context.getResources().getString(R.string.app_name);
        }
        Activity activity = BaseActivity.getTopActivity();

        if (!checkNotificationPermission(activity)) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(context, title, message, notificationManager, unReadCount);

        Intent notificationIntent = new Intent(context, PushTransferAct.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("pushJson", pushJson);

        PendingIntent pendingIntent = null;
        // The id is derived from the pushId string and used both as request code and as
        // notification id. showBackgroundPush passes category strings such as "entrustNotice", so
        // each category keeps one notification slot: a second push of that category replaces the
        // first, and FLAG_UPDATE_CURRENT refreshes its pushJson extra.
        int id = pushId.hashCode();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The ROM-specific badge count is applied only when DeviceUtils2.isSpecialRom() is true
        // and the API level is below 29 (Q). On all other devices the badge call is skipped.
        if (DeviceUtils2.isSpecialRom() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            BadgeNotifier.setNotificationBadgeCount(unReadCount, notification);
        }

        notification.contentIntent = pendingIntent;
        notificationManager.notify(id, notification);
    }

    /**
     * Shows a floating notice with online state for market event messages. Only send type 25
     * produces one; any other type returns silently. The title is null, the button text comes from
     * a resource, the button opens the trade scheme path, and the second callback logs a "later"
     * event. The event itself must be non-null.
     */
    public static void showMarketEventNotice(PushMessageEvent marketEventMessage) {
        final Activity activity = BaseActivity.getTopActivity();
        if (!ActivityUtils2.isActivityValid(activity)) {
            return;
        }
        int sendType = marketEventMessage.getSendType();
        if (sendType == 25) {
            FloatingNotificationManager.getInstance().showNoticeWithState(
                    null,
                    marketEventMessage.getBody(),
                    activity.getString(R.string.s13_31),
                    marketEventMessage.getPushRecordId(),
                    marketEventMessage.getSendType(),
                    marketEventMessage.getOnlineState(),
                    view -> goToTradeFromPush(activity, view),
                    () -> logLater15DaysTradePush(activity));
        }
    }

    /**
     * Posts a tray notification built from the message's own title and body. Unlike the methods
     * above, there is no fallback when the title is empty. The tap target depends on
     * PushTracker.isAllowedInPage, evaluated against the current top activity.
     */
    public static void showSystemPushNotification(Context context, PushMsgObj systemExtraValue) {
        if (context == null) {
            return;
        }

        Activity activity = BaseActivity.getTopActivity();

        if (!checkNotificationPermission(activity)) {
            return;
        }


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(context, systemExtraValue.getTitle(), systemExtraValue.getBody(), notificationManager, 0);

        Intent notificationIntent = null;

        // When isAllowedInPage is true, the tap goes through PushTransferAct with the whole
        // PushMsgObj as the systemExtraValue extra. Otherwise the intent comes straight from
        // buildPushIntent, which resolves the action to a screen now, at posting time.
        if (PushTracker.INSTANCE.isAllowedInPage(BaseActivity.getTopActivity())) {
            notificationIntent = new Intent(context, PushTransferAct.class);
            notificationIntent.putExtra("systemExtraValue", systemExtraValue);

        }else {
            notificationIntent = buildPushIntent(context, systemExtraValue);
        }

        PendingIntent pendingIntent = null;
        // A fresh random id serves as both request code and notification id. Successive system
        // pushes therefore normally stack as separate notifications with separate PendingIntents
        // instead of replacing each other.
        int id = new Random().nextInt();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification.contentIntent = pendingIntent;
        notificationManager.notify(id, notification);
    }


    /**
     * 显示支付方式验证任务弹窗
     */
    public static void showPaymentVerificationDialog(BaseActivity activity, CertificationEvent certificationEvent) {
        // A null event shows nothing and logs nothing.
        if (certificationEvent == null) {
            return;
        }

        // Type 0 selects the "not_done" event names and any other value selects "done". The value
        // is captured into both button callbacks so their events carry the same suffix as the
        // display event.
        int eventType = certificationEvent.getType();

        if (eventType == 0) {
            AnalyticsUtils.logEvent2(activity, "payment_method_verification_task_not_done_dialog_deposit");
        } else {
            AnalyticsUtils.logEvent2(activity, "payment_method_verification_task_done_dialog_deposit");
        }

        // The first callback only logs a cancel event. The second logs a verify event and then
        // opens the payAuth scheme path. Both return false.
        DialogUtils.showConfirmDialog(activity, certificationEvent.getBody(),
                activity.getString(R.string.s10_125),
                activity.getString(R.string.s10_124), true,
                message -> cancelPaymentVerification(eventType, activity, message),
                message -> verifyPaymentVerification(eventType, activity, message));
    }

    /**
     * Fire-and-forget report sent with an empty parameter map. onResponse is empty, so the
     * server's answer changes nothing on the client. The only caller, the type 142 branch of
     * handlePushMessage, returns right after calling it.
     */
    private static void reportFirstTradePush() {
        Map<String, String> paramsMap = new HashMap<>();

        HttpClient.submit("/voucher/trade/firstTrade/push", paramsMap,new ApiCallback<Object>() {

            @Override
            protected boolean shouldInMainThread()
            {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {

            }

        });
    }

    /**
     * handleAccessUrl calls onResult only with true, and only when the accessUrl carries both
     * query parameters. In every other case, including a parse failure, the callback is never
     * called.
     */
    public interface PushCallback{
        void onResult(boolean isSuccess);
    }

    /***
     * 处理 push 短链
     */
    public static void handleAccessUrl(String pushData,PushCallback pushCallback){

        // JSON parse errors and any other exception are caught and printed here, so a malformed
        // pushData neither reaches the callback nor changes StartupConfigManager.
        try {
            final Activity activity = BaseActivity.getTopActivity();
            // With no valid top activity, nothing happens: no click handling and no channel
            // storage.
            if (ActivityUtils2.isActivityValid(activity)){
                // The parsed message is handled as a tap first. The raw JSON is then parsed a
                // second time, separately, to read accessUrl.
                PushMsgObj pushMsgObj = PushMessageHelper.parsePushMessage(pushData);
                if (pushMsgObj != null){
                    handlePushClick(activity,pushMsgObj);
                }
                JSONObject jsonObject = new JSONObject(pushData);
                String accessUrl = JsonUtils3.optString(jsonObject, "accessUrl", "");
                if (StringUtils2.isNotEmpty(accessUrl)){
                    LogUtil2.debug(TAG,"push 参数："+accessUrl);
                    // Example: an accessUrl whose query is channelCode=A&sourceType=B yields both
                    // values and enters the branch. If either parameter is missing or empty, the
                    // values are not stored and the callback stays silent.
                    Uri uri = Uri.parse(accessUrl);
                    String channelCode = uri.getQueryParameter("channelCode");
                    String sourceType = uri.getQueryParameter("sourceType");
                    if (StringUtils2.isNotEmpty(channelCode) && StringUtils2.isNotEmpty(sourceType)){

                        // The callback runs before the two values are written to
                        // StartupConfigManager, so code inside onResult that reads
                        // StartupConfigManager still sees the previous channel code and source
                        // type.
                        if (pushCallback != null){
                            pushCallback.onResult(true);
                        }
                        StartupConfigManager.getInstance().setChannelCode(channelCode);
                        StartupConfigManager.getInstance().setSourceType(sourceType);
                    }

                }


            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Routes a push by its action. webView, news and protocol pushes either open at once or show a
     * floating notice whose button routes them through handleActionClick. Every other action shows
     * a floating notice whose button has no click handler. isWebOPen is true only on the tap path
     * (handlePushClick).
     */
    public static void dispatchPushEvent( PushEvent pushEvent,boolean isWebOPen)  {
        final Activity activity = BaseActivity.getTopActivity();
        if (!ActivityUtils2.isActivityValid(activity)) {
            return;
        }

        PushMsgObj pushMsgObj = pushEvent.getPushMsgObj();
        if (pushMsgObj == null) {
            return;
        }
        // The action is compared exactly, without the trim that buildPushIntent applies. An action
        // such as " webView" with a leading space therefore falls into the final else branch here,
        // even though buildPushIntent would treat it as webView.
        String action = pushMsgObj.getAction();
        LogUtil2.error("push notice", "进来了 onEventMainThread mainact"
                + "=========action:" + action + "= obj:" + pushMsgObj);
        if (ACTION_WEB_VIEW.equals(action) || ACTION_NEWS.equals(action)
                || ACTION_PROTOCOL.equals(action)) {


            // handlePushMessage always passes false, so an arriving webView push never opens a
            // page directly. It reaches the floating notice branch below instead.
            if (isWebOPen &&  ACTION_WEB_VIEW.equals(action)
                    && StringUtils2.isNotEmpty(pushMsgObj.getUrl())) {
                SchemeRouter.open(activity, pushMsgObj.getUrl());
            } else if (1 == pushMsgObj.getBackMsg() && ACTION_PROTOCOL.equals(action)
                    && StringUtils2.isNotEmpty(pushMsgObj.getUrl())) {


                // handlePushClick sets backMsg to 1 before dispatching, so a tapped protocol push
                // with a URL reaches this branch. The three named scheme paths are opened through
                // SchemeRouter, and both of those branches do the same thing. Any other path is
                // resolved by buildPushIntent.
                String  showDetial = SchemeRouter.getSchemePath(activity, pushMsgObj.getUrl());
                if ("ableTradeDialog".equals(showDetial)){
                    SchemeRouter.open(activity, pushMsgObj.getUrl());
                }else if ("copyCowDetail".equals(showDetial) || "showTradeDetail".equals(showDetial)) {
                    SchemeRouter.open(activity, pushMsgObj.getUrl());
                } else {

                    Intent intent = buildPushIntent(activity, pushMsgObj);
                    if (intent == null) {
                        return;
                    }
                    activity.startActivity(intent);

                }



            } else {
                // The button text defaults to a string resource and is replaced by the message's
                // buttonName when that is non-empty.
                String btnText = activity.getString(R.string.s8_17);

                if (StringUtils2.isNotEmpty(pushMsgObj.getButtonName())){
                    btnText =  pushMsgObj.getButtonName();

                }
                FloatingNotificationManager.getInstance().showNoticeWithDisappear(
                        pushMsgObj.getTitle(),
                        pushMsgObj.getBody(),
                       btnText,
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        view -> handleActionClick(activity, pushMsgObj, view),
                        null);

            }
        } else {
            // For actions outside the three above, the button text comes from a resource and the
            // click listener is null, so this code attaches no action to the button.
            FloatingNotificationManager.getInstance().showNoticeWithDisappear(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                    activity.getString(R.string.s5_38),
                    pushMsgObj.getPushRecordId(),
                    pushMsgObj.getSendType(),
                    null,
                    null);
        }

    }


    /**
     * Shows a closed-trade notice either as a tray notification or as a floating notice. A null
     * tradeOrder drops the notice in both cases. Exceptions thrown while showing are caught and
     * printed, so this method does not throw.
     */
    public static void showTradeCloseNotice(Context context, String pushData, String title, String message, TradeOrder tradeOrder, String pushRecordId, int actionType) {

        if (tradeOrder == null) {
            return;
        }

        try {

            // When isForeground returns true, the tray path is used with a null title, so
            // showPushNotification falls back to the app name, and "tradeCloseNotice" is the
            // category key. Otherwise the floating notice's button opens trade history.
            if(MyApplication.getInstance().isForeground(context)) {

                //后台运行
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context, null, message, "tradeCloseNotice", pushData);

            }else{
                FloatingNotificationManager.getInstance().showNotice(title, message, context.getString(R.string.s26_22),
                        pushRecordId, actionType,
                        (view) -> openTradeHistoryFromPush(context, view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a tray notification on the channel named after the package. BigTextStyle lets long
     * messages expand in full, and setGroup with the package name groups all of this app's
     * notifications together.
     */
    public static Notification buildNotification(Context context, String title, String message,
                                                  NotificationManager notificationManager, int unReadCount) {
        NotificationCompat.Builder builer = buildNotificationBuilder(context, context.getPackageName(), notificationManager);

        builer.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.pushicon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setGroup(context.getPackageName());

        // Example: with unReadCount 5 and isShowReadCount false, the number is set to 0, so no
        // count appears on the notification.
        if (ModuleSwitch.isShowReadCount()) {
            builer.setNumber(unReadCount);
        } else {
            builer.setNumber(0);
        }

        return builer.build();
    }


    /**
     * Returns a builder preset with auto-cancel, default sound and vibration, and no timestamp. On
     * O and later, a notification needs an existing channel, so the method creates one when it is
     * missing.
     */
    public static NotificationCompat.Builder buildNotificationBuilder(Context context, String channelId, NotificationManager notificationManager) {
        NotificationCompat.Builder builer;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            // An existing channel is reused as it is, so any importance or sound changes the user
            // has made to it are kept. A new channel uses the id as both its name and description,
            // with default importance.
            if (channel == null) {
                channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(channelId);
                notificationManager.createNotificationChannel(channel);
            }
            builer = new NotificationCompat.Builder(context, channelId);
        } else {
            // Before O there are no channels, so the package name passed as channel id has no
            // effect there.
            builer = new NotificationCompat.Builder(context, context.getPackageName());
            builer.setPriority(Notification.FLAG_ONGOING_EVENT);
        }

        builer.setShowWhen(false);
        // This call runs for every API level after the branch, so the default priority replaces
        // the value set in the pre-O branch.
        builer.setPriority(Notification.PRIORITY_DEFAULT);
        // Auto-cancel removes the notification when it is tapped. On O and later, the sound and
        // vibration defaults are governed by the channel rather than by the builder.
        builer.setAutoCancel(true);
        builer.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        return builer;
    }

    /**
     * 跳转到系统的通知设置界面，失败时跳转App信息界面
     */
    public static void openNotificationSettings(Context context) {
        // The first attempt opens the app's notification settings screen. Package and uid are
        // supplied under several extra keys, because different platform versions read different
        // keys.
        try {
            Intent intent = new Intent();
            //android.content.ActivityNotFoundException: No Activity found to handle Intent
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);

        }
    }

    /**
     * Maps a message to an Intent. Unless the action is protocol with a resolvable URL, the intent
     * carries gohome=true and NEW_TASK|CLEAR_TOP, and its target class is chosen by the action. A
     * null message, an empty action or an unknown action targets the quick-mode main page.
     */
    public static Intent buildPushIntent(Context context, PushMsgObj pushMsgObj) {


        Intent systemIntent = new Intent();
        systemIntent.putExtra("gohome", true);
        systemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The main page class is looked up before the try block, so an exception from
        // QuickModeRouter reaches the caller instead of being caught below.
        String mainPageClass = QuickModeRouter.getQuickModeActivity().getName();
        try {

            if (pushMsgObj == null) {
                LogUtil2.logError(TAG, "pushMsgObj == null");
                systemIntent.setClassName(context, mainPageClass);
                return systemIntent;
            }

            String action = pushMsgObj.getAction();

            if (StringUtils2.isEmpty(action)) {
                LogUtil2.logError(TAG, "action is empty");
                systemIntent.setClassName(context, mainPageClass);
                return systemIntent;
            }

            // Example: the action " news " becomes "news" after trimming and matches the news
            // branch.
            action = action.trim();
            LogUtil2.logError(TAG, "action=" + action);


            // webView and news are handled the same way: WebActivity opens with the message's
            // title and url as extras.
            if (action.equals(ACTION_WEB_VIEW)) {

                systemIntent.setClassName(context, WebActivity.class.getName());
                systemIntent.putExtra("title", pushMsgObj.getTitle());
                systemIntent.putExtra("url", pushMsgObj.getUrl());

            } else if (action.equals(ACTION_NEWS)) {

                systemIntent.setClassName(context, WebActivity.class.getName());
                systemIntent.putExtra("title", pushMsgObj.getTitle());
                systemIntent.putExtra("url", pushMsgObj.getUrl());

            } else if (action.equals(ACTION_MAIN)) {

                systemIntent.setClassName(context, mainPageClass);

            } else if (action.equals(ACTION_PROTOCOL)) {
                // For protocol, the intent SchemeRouter resolves replaces systemIntent entirely,
                // so the gohome extra is dropped and only the two flags are set again. An
                // unresolved URL falls back to the main page.
                if (SchemeRouter.getSchemeIntent(context, pushMsgObj.getUrl()) != null) {

                    systemIntent = SchemeRouter.getSchemeIntent(context, pushMsgObj.getUrl());
                    systemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                } else {
                    //协议解析错误
                    systemIntent.setClassName(context, mainPageClass);
                }
            } else {

                systemIntent.setClassName(context, mainPageClass);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return systemIntent;
    }

    /**
     * 判断推送是否有效，根据ttl和uid来确定
     * @return 当前可用 则返回true 否则false
     */
    public static boolean isPushValid(PushMsgObj pushMsgObj) {
        // ttl is parsed as an absolute expiry time in epoch milliseconds. Example: a ttl of "1000"
        // is far below the current time, so the push is invalid. A non-numeric ttl throws, the
        // exception is caught, and the push counts as valid.
        try {
            //先判断推送是否过期，过期无效
            if (StringUtils2.isNotEmpty(pushMsgObj.getTtl())) {
                if (Long.parseLong(pushMsgObj.getTtl()) < System.currentTimeMillis()) {
                    return false;
                }
            }
            //判断是否携带uid，存在用户账号相关的通知才判断
            if (StringUtils2.isNotEmpty(pushMsgObj.getUuid())) {
                UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
                if (!userInfoDao.hasUser()) {
                    return false;
                }
                if (!pushMsgObj.getUuid().equals(userInfoDao.getUser().getUserId())) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Button action of the floating notice in showMarketEventNotice: logs an event, then opens the
     * trade scheme path.
     */
    private static void goToTradeFromPush(Activity activity, View view) {
        AnalyticsUtils.logEvent2(activity, "15d_go_to_trade_push");
        SchemeRouter.open(activity, "trade");

    }

    /**
     * Second callback passed to showNoticeWithState in showMarketEventNotice. It only logs the
     * "later" event.
     */
    private static void logLater15DaysTradePush(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "15d_later_trade_push");
    }

    /**
     * Cancel button of the payment verification dialog: only logs, with the event name chosen by
     * eventType. It returns false like the verify callback.
     */
    private static boolean cancelPaymentVerification(int eventType, BaseActivity activity, Message message) {



        if (eventType == 0) {
            AnalyticsUtils.logEvent2(activity, "cancel_payment_method_verification_task_not_done_dialog_deposit");
        } else {
            AnalyticsUtils.logEvent2(activity, "cancel_payment_method_verification_task_done_dialog_deposit");

        }
        return false;
    }

    /**
     * Verify button of the payment verification dialog: logs an event chosen by eventType, then
     * opens the payAuth scheme path.
     */
    private static boolean verifyPaymentVerification(int eventType, BaseActivity activity, Message message) {

        if (eventType == 0) {
            AnalyticsUtils.logEvent2(activity, "verify_payment_method_verification_task_not_done_dialog_deposit");
        } else {
            AnalyticsUtils.logEvent2(activity, "verify_payment_method_verification_task_done_dialog_deposit");
        }

        SchemeRouter.open(activity, "payAuth");

        return false;
    }



    /**
     * History is opened from the current activity, not from the passed context, which is used only
     * for the analytics event.
     */
    private static void openTradeHistoryFromPush(Context context, View view) {
        AnalyticsUtils.logEvent2(context, "view_history_close_push");
        TradeHistoryAct.start(BaseActivity.getCurrentActivity());
    }

    /**
     * Opens the product page for the notice's exchange code and product code after logging a click
     * event. It is the button action of the arrival path's type 2 notice.
     */
    public static void openPriceDetailPush(Context context, PushExtraObj newObj, View view) {
        AnalyticsUtils.logEvent2(context, "click_detail_price_push");
        ProductActivity.start(context, newObj.getExcode(), newObj.getCode());
    }

    /**
     * Starts the intent from buildPushIntent through the passed context. The analytics event is
     * logged against the current activity.
     */
    private static void openFirstProfitPush(Context context, PushMsgObj pushMsgObj, View view) {
        Intent intent = buildPushIntent(context, pushMsgObj);
        context.startActivity(intent);
        AnalyticsUtils.logEvent2(BaseActivity.getCurrentActivity(), "click_first_profit_push");
    }

    private static void openRemindDetail(RemindNotice notifyAlt, int remindType, Context context, View view) {

        // The contract code is preferred, and the plain code is used when the contract code is
        // empty. Example: contractCode "" and code "X" give "X".
        String productCode = (TextUtils.isEmpty(notifyAlt.getContractCode())) ? notifyAlt.getCode() : notifyAlt.getContractCode();

        // Remind types 1, 2 and 3 each log their own click event. Any other type logs nothing, but
        // the product page still opens.
        if (remindType == 1) {
            AnalyticsUtils.logEvent2(context, "click_detail_price_push");
        } else if (remindType == 2) {
            AnalyticsUtils.logEvent2(context, "click_detail_float_push");
        } else if (remindType == 3) {
            AnalyticsUtils.logEvent2(context, "click_detail_trader_push");
        }

        ProductActivity.start(context, notifyAlt.getExcode(), productCode);
    }


    private static void openOpportunityDetail(Context context, RemindNotice notifyAlt, String productCode,
                                              PushMsgObj pushMsgObj, View view) {

        AnalyticsUtils.logEvent2(context, "click_detail_opportunity_push");

        // The decision uses the top activity, not the passed context, so it reflects the page the
        // user is looking at when tapping.
        Activity activity = BaseActivity.getTopActivity();
        // If the product page is already open, it opens the order panel (direction 1) when the
        // same contract is shown, or switches contract otherwise. On the pending-order page with
        // the same contract nothing happens, and the URL fallback below is not reached.
        if (activity instanceof ProductActivity
                && notifyAlt != null && StringUtils2.isNotEmpty(productCode)) {

            ProductActivity productActivity = (ProductActivity) activity;

            String contractCode = productActivity.getCode();

            if (productCode.equals(contractCode)) {
                productActivity.openCreateOrder(contractCode, 1);

            } else {
                productActivity.switchProduct(null, productCode, null, Boolean.FALSE);
            }

        } else if (activity instanceof TradeCreatePendingAct
                && notifyAlt != null && StringUtils2.isNotEmpty(productCode)) {

            TradeCreatePendingAct productActivity = (TradeCreatePendingAct) activity;

            String contractCode = productActivity.getCode();

            if (!productCode.equals(contractCode)) {
                SchemeRouter.open(context, pushMsgObj.getUrl());
            }



        } else if (StringUtils2.isNotEmpty(pushMsgObj.getUrl())) {
            SchemeRouter.open(context, pushMsgObj.getUrl());
        }
    }

    /**
     * Button action of the type 112 arrival notice: logs an event, then opens the message URL when
     * it is non-empty.
     */
    private static void openRecommendDetail(Context context, PushMsgObj pushMsgObj, View view) {
        AnalyticsUtils.logEvent2(context, "click_detail_recommends_push");
        if (StringUtils2.isNotEmpty(pushMsgObj.getUrl())) {
            SchemeRouter.open(context, pushMsgObj.getUrl());
        }
    }

    /**
     * 点击快捷交易推送通知
     */
    private static void openOptionTradePush(View view) {
        // An invalid current activity ends the method before any tracking, so the click is not
        // recorded either.
        Activity activity = BaseActivity.getCurrentActivity();
        if (!ActivityUtils2.isActivityValid(activity)) {
            return;
        }

        // A user who is not logged in gets the login screen instead of the quick trade page. The
        // click is tracked in both cases.
        if (!TradeHelper.isLoggedIn(activity)){
            LoginActivity.launch(activity);
        }else {
            SchemeRouter.openScheme(activity, "bkfxgo://optionTradeRR", null, null);
        }
        MarketTracker.clickPush2QuickTrade(activity);
    }
    /**
     * The profile page opens with entry 3 only when a user is stored. Otherwise the tap only logs
     * the analytics event.
     */
    private static void verify15DaysPush(Context context, View view) {
        AnalyticsUtils.logEvent2(context, "verify_15days_push");
        UserInfoDao userInfoDao = new UserInfoDao(BaseActivity.getCurrentActivity());

        if (userInfoDao.hasUser()) {
            ProfileAct3.openWithEntryOnly(BaseActivity.getCurrentActivity(), 3);
        }
    }

    /**
     * Opens the cashin path with two parameters, source=order_warning and appLocalCashIn=1, from
     * the activity captured when the notice was shown.
     */
    private static void openCashInPush(Activity activity, View view) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("source", "order_warning");
        maps.put("appLocalCashIn", "1");
        SchemeRouter.openUrlWithParams(activity, "cashin", maps);
    }

    /**
     * A comma in the contracts string means several contracts, so the trade list opens. Otherwise
     * that single contract's product page opens. Example: "A,B" opens the trade list, and "A"
     * opens product A. contracts must be non-null.
     */
    private static void openRedeemablePush(PushExtraObj newObj, Activity activity, View v) {
        AnalyticsUtils.logEvent2(v.getContext(), "redeemable_use_push");
        if (newObj.getContracts().contains(",")) {
            SchemeRouter.open(activity, "bkfxgo://trade");
        } else {
            ProductActivity.start(activity, newObj.getContracts());
        }
    }

    /**
     * 点击期权平仓推送通知
     */
    private static void openOptionTradeClosePush(View view) {
        // Same flow as openOptionTradePush, but the scheme URL adds the source-page query
        // parameter, and a different tracking event is recorded.
        Activity activity = BaseActivity.getCurrentActivity();
        if (!ActivityUtils2.isActivityValid(activity)) {
            return;
        }

        if (!TradeHelper.isLoggedIn(activity)){
            LoginActivity.launch(activity);
        }else {
            SchemeRouter.openScheme(activity,
                    "bkfxgo://optionTradeRR?" + OptionTradeMainAct.SOURCE_PAGE_KEY + "=" + OptionTradeMainAct.DEFAULT_FLAG_VALUE, null, null);
        }
        MarketTracker.clickProfitLossQuickTrade(activity);
    }
    /**
     * Upload button of the type 92 dialog on the arrival path: opens the por path from the current
     * activity, logs an event, then dismisses the dialog.
     */
    private static void uploadDepositDialogClick(DialogInterface dialogInterface, View view) {
        SchemeRouter.open(BaseActivity.getCurrentActivity(), "por");
        AnalyticsUtils.logEvent2(BaseActivity.getCurrentActivity(), "deposit_more2000_dialog_upload_btn");
        dialogInterface.dismiss();
    }

    /**
     * Later button of the arrival path's dialog: logs an event and dismisses the dialog, without
     * navigating.
     */
    private static void laterDepositDialogClick(DialogInterface dialogInterface, View view) {
        AnalyticsUtils.logEvent2(BaseActivity.getCurrentActivity(), "deposit_more2000_dialog_later_btn");
        dialogInterface.dismiss();
    }

    /**
     * Button action of the tap path's type 2 notice. Its body matches openPriceDetailPush.
     */
    private static void openPriceDetailFromPush(Context context, PushExtraObj newObj, View view) {
        AnalyticsUtils.logEvent2(context, "click_detail_price_push");
        ProductActivity.start(context, newObj.getExcode(), newObj.getCode());
    }

    /**
     * Same navigation as openCashInPush, used by the tap path's type 35 notice.
     */
    private static void openCashInFromPush(Activity activity, View view) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("source", "order_warning");
        maps.put("appLocalCashIn", "1");
        SchemeRouter.openUrlWithParams(activity, "cashin", maps);
    }

    /**
     * Upload button on the tap path: like uploadDepositDialogClick, but it navigates and logs
     * through the passed context instead of the current activity.
     */
    private static void uploadDepositClick(Context context, DialogInterface dialogInterface, View view) {
        SchemeRouter.open(context, "por");
        AnalyticsUtils.logEvent2(context, "deposit_more2000_dialog_upload_btn");
        dialogInterface.dismiss();
    }

    /**
     * Later button on the tap path: logs through the passed context and dismisses the dialog.
     */
    private static void laterDepositClick(Context context, DialogInterface dialogInterface, View view) {
        AnalyticsUtils.logEvent2(context, "deposit_more2000_dialog_later_btn");
        dialogInterface.dismiss();
    }

    /**
     * Button action of the floating notice in dispatchPushEvent. It follows the same scheme-path
     * routing as the protocol branch there, but checks neither the action nor whether the URL is
     * empty.
     */
    private static void handleActionClick(Activity activity, PushMsgObj pushMsgObj, View view) {
        String showDetial = SchemeRouter.getSchemePath(activity, pushMsgObj.getUrl());
        if ("ableTradeDialog".equals(showDetial)){
            SchemeRouter.open(activity, pushMsgObj.getUrl());
        }else if ("copyCowDetail".equals(showDetial) || "showTradeDetail".equals(showDetial)) {
            SchemeRouter.open(activity, pushMsgObj.getUrl());
        } else {

            Intent intent = buildPushIntent(activity, pushMsgObj);
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);

        }
    }

    /**
     * Shows a floating notice whether or not a valid activity exists. The activity captured now is
     * checked again when the button is clicked; if it is no longer valid then, the click is only
     * passed to ClickTracker. The show event is logged only when the activity is valid at display
     * time.
     */
    public static void showQuotaPush(String title, String body, String contentBtn, String url) {
        Activity activity = BaseActivity.getTopActivity();
        FloatingNotificationManager.getInstance().showChangeModelNotice(title, body, contentBtn, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (!ActivityUtils2.isActivityValid(activity)) {
                    return;
                }
                AnalyticsUtils.logEvent2(activity, "A8_qutost_push_click");
                SchemeRouter.open(activity, url);
            }
        });
        if (!ActivityUtils2.isActivityValid(activity)) {
            return;
        }
        AnalyticsUtils.logEvent2(activity, "A8_qutost_push_show");
    }

    /**
     * Handles a message as it arrives. After dropping an expired message or one for a different
     * user, it records tracking, prompts for the notification permission, and may return early. It
     * then shows the message according to its send type. In most branches, isForeground returning
     * true selects the tray notification, and false selects an in-app notice, dialog or event.
     */
    @SuppressLint("StringFormatInvalid")
    public static void handlePushMessage(final Context context, PushMsgObj pushMsgObj) {
        if (pushMsgObj == null) {
            return;
        }
        LogUtil2.warn("PushActionUtil", "push data open :" + pushMsgObj);

        //先判断推送是否过期，过期无效
        try {
            // ttl is an absolute expiry time in epoch milliseconds. A value that cannot be parsed
            // is caught and ignored, so the message is still handled.
            if (StringUtils2.isNotEmpty(pushMsgObj.getTtl())) {
                if (Long.parseLong(pushMsgObj.getTtl()) < System.currentTimeMillis()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.getUser();

        // A uuid that does not match the stored user, or any uuid when no user is stored, is
        // tracked with its onlinestate as received, and then the message is dropped without
        // display.
        if (!StringUtils2.isEmpty(pushMsgObj.getUuid())) {

            if (userInfo == null || !pushMsgObj.getUuid().equals(userInfo.getUserId())) {
                PushTracker.INSTANCE.trackPush(pushMsgObj.getPushRecordId() , pushMsgObj.getSendType() + "", "0", pushMsgObj.getOnlinestate());
                return;
            }
        }

        // The JSON is serialized before onlinestate is set to "1" and before any branch changes
        // the data. Tray notifications that carry pushJson therefore hold the message as it was
        // received.
        String pushJson = null;
        try {
            pushJson = JsonUtils2.toJson(pushMsgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From here on, onlinestate is "1". This is the value tracked here and copied into the
        // type 25 event and data.
        pushMsgObj.setOnlinestate("1");
        PushTracker.INSTANCE.trackPush(pushMsgObj.getPushRecordId() , pushMsgObj.getSendType() + "", "0", pushMsgObj.getOnlinestate());

        // The result is ignored here. Each tray method repeats the check and returns without
        // posting while permission is missing.
        checkNotificationPermission(BaseActivity.getTopActivity());

        // When isForeground returns false and isAllowedInPage returns true, the message has been
        // tracked but nothing is shown.
        if (!MyApplication.getInstance().isForeground(context)
                && PushTracker.INSTANCE.isAllowedInPage(context)) {
            return;
        }

        if (pushMsgObj.getSendType() == 2) {

            // For type 2, the data must be a PushExtraObj. Null data shows nothing. The tray
            // branch uses the notice's pid as the notification id, so a repeated pid replaces the
            // earlier notification.
            PushExtraObj newObj = (PushExtraObj) pushMsgObj.getData();
            if (newObj != null) {

                if (MyApplication.getInstance().isForeground(context)) {

                    //后台运行
                    LogUtil2.error(TAG, "在后台运行");

                    showProductNoticeNotification(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), 0, newObj);
                } else {
                    AnalyticsUtils.logEvent2(context, "show_price_remind_push");
                    FloatingNotificationManager.getInstance().showDefaultNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                            context.getString(R.string.s5_58),
                            pushMsgObj.getPushRecordId(),
                            pushMsgObj.getSendType(),
                            (view) -> openPriceDetailPush(context, newObj, view));
                }
            }

        } else if (pushMsgObj.getSendType() == 4) {//赠金通知

            // The tray branch uses the sendCouponNotice key. The in-app branch shows the coupon
            // notification from the data's message, amount and voucher type, and shows nothing
            // when the data is null.
            if (MyApplication.getInstance().isForeground(context)) {
                //后台运行
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "sendCouponNotice", pushJson);

            }else {

                SerializablePushExtraHolder pushExtraHolder = new SerializablePushExtraHolder();
                pushExtraHolder.setPushExtra((PushExtraObj) pushMsgObj.getData());
                if (pushExtraHolder.getPushExtra() != null){
                    NoviceGiftIcon.showCouponNotification(pushExtraHolder.getPushExtra().getMessage(),
                            pushExtraHolder.getPushExtra().getAmount(),pushExtraHolder.getPushExtra().getVoucherType());
                }
            }
        } else if (pushMsgObj.getSendType() == 6) {//盈亏通知

            // Delegates to showTradeCloseNotice, which repeats the foreground test and drops the
            // notice when the data is null.
            TradeOrder tradeOrder = (TradeOrder) pushMsgObj.getData();
            showTradeCloseNotice(context, pushJson, pushMsgObj.getTitle(), pushMsgObj.getBody(), tradeOrder, pushMsgObj.getPushRecordId(), pushMsgObj.getSendType());

        }else if (pushMsgObj.getSendType() == 10) {

            // Types 10, 12, 26 and 36 share this shape: a tray notification keyed by category, or
            // dispatchPushEvent with isWebOPen false, which shows a floating notice.
            if (MyApplication.getInstance().isForeground(context)) {

                //后台运行
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "withdrawNotice", pushJson);

            } else {
                PushEvent pushEvent = new PushEvent();
                pushEvent.setPushMsgObj(pushMsgObj);
                dispatchPushEvent(pushEvent, false);
            }

        } else if (pushMsgObj.getSendType() == 12) {

            if (MyApplication.getInstance().isForeground(context)) {

                //后台运行
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "profileNotice", pushJson);

            } else {
                PushEvent pushEvent = new PushEvent();
                pushEvent.setPushMsgObj(pushMsgObj);
                dispatchPushEvent(pushEvent, false);

            }

        } else if (pushMsgObj.getSendType() == 15) {//通知委托单变更
            // The message body is copied into the order detail before either branch, so the button
            // label from getOrderStatusText and the opened order both see it. The data must be an
            // OrderDetail.
            OrderDetail orderDetail = (OrderDetail) pushMsgObj.getData();
            orderDetail.setBody(pushMsgObj.getBody());

            if (MyApplication.getInstance().isForeground(context)) {

                //后台运行
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "entrustNotice", pushJson);

            } else {
                FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(), EntrustNotifyActivity.getOrderStatusText(context, orderDetail),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> openEntrustDetail(orderDetail, view));

            }
            // The refresh event is posted after either branch, so entrust lists refresh even when
            // the tray path was taken.
            EventBus.getDefault().post(new EntrustRefreshEvent());

        } else if (pushMsgObj.getSendType() == 16) {//委托单过期

            // No order data comes with this type. A synthetic detail with status 4 is built so
            // getOrderStatusText can produce the button label and openEntrustExpire has an order
            // to open.
            OrderDetail orderDetail = new OrderDetail();
            orderDetail.setStatus(4);
            String message = pushMsgObj.getBody();
            orderDetail.setBody(message);

            if (MyApplication.getInstance().isForeground(context)) {

                //后台运行
                LogUtil2.error(TAG, "在后台运行");

                showBackgroundPush(context, pushMsgObj.getTitle(), message, "entrustExpireNotice", pushJson);

            } else {
                FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(), EntrustNotifyActivity.getOrderStatusText(context, orderDetail),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> openEntrustExpire(orderDetail, view));

            }
        } else if (pushMsgObj.getSendType() == 18 || pushMsgObj.getSendType() == 21) {
            // When isForeground returns true, only type 18 posts a tray notification, and type 21
            // shows nothing. The body is passed in place of pushJson, so the tray intent's
            // pushJson extra holds plain text, not JSON.
            if (MyApplication.getInstance().isForeground(context)) {
                LogUtil2.error(TAG, "在后台运行");
                if (pushMsgObj.getSendType() == 18){
                    showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "unVerifiedNotice", pushMsgObj.getBody());
                }
            } else {
                FloatingNotificationManager.getInstance().showNoticeWithDisappear(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                        context.getString(R.string.s10_51),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> verify15DaysPush(context, view),
                        () -> logLater15DaysPush(context));
            }

        } else if (pushMsgObj.getSendType() == 25) {//AI爆仓数据推荐

            if (MyApplication.getInstance().isForeground(context)){
                //后台运行
                LogUtil2.error(TAG,"在后台运行");

                // These setters change the data object after pushJson was serialized, so the tray
                // intent's JSON does not include them. The offline message replaces the body as
                // the notification text when it is non-empty.
                PushExtraObj pushExtraObj = (PushExtraObj) pushMsgObj.getData();
                pushExtraObj.setSendType(pushMsgObj.getSendType());
                pushExtraObj.setContent(pushMsgObj.getUrl());
                pushExtraObj.setPushRecordId(pushMsgObj.getPushRecordId());
                pushExtraObj.setOnlinestate(pushMsgObj.getOnlinestate());
                String content = pushMsgObj.getBody();
                if (!StringUtils2.isEmpty(pushExtraObj.getOfflineMessage())){
                    content =pushExtraObj.getOfflineMessage();
                }
                showBackgroundPush(context,pushMsgObj.getTitle(),content,"AINotice", pushJson);
            }else {
                // The message is rebuilt as a PushMessageEvent. showMarketEventNotice acts only on
                // type 25, which this branch always is.
                PushMessageEvent marketEventMessage = new PushMessageEvent(pushMsgObj.getSendType());
                marketEventMessage.setBody(pushMsgObj.getBody());
                marketEventMessage.setUrl(pushMsgObj.getUrl());
                marketEventMessage.setPushRecordId(pushMsgObj.getPushRecordId());
                marketEventMessage.setOnlineState(pushMsgObj.getOnlinestate());
                showMarketEventNotice(marketEventMessage);
            }

        } else if (pushMsgObj.getSendType() == 26 && userInfo != null) {

            if (MyApplication.getInstance().isForeground(context)) {
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "profileNameFail", pushMsgObj.getBody());

            } else {
                PushEvent pushEvent = new PushEvent();
                pushEvent.setPushMsgObj(pushMsgObj);
                dispatchPushEvent(pushEvent, false);
            }
        } else if (pushMsgObj.getSendType() == 35){

            if (MyApplication.getInstance().isForeground(context)){
                showBackgroundPush(context,pushMsgObj.getTitle(),pushMsgObj.getBody(),"closeToClose", pushMsgObj.getBody());
            }else {
                // The floating notice needs a non-empty activity stack. The current activity is
                // captured at display time and used when the button is tapped.
                if (BaseActivity.activityStack != null && BaseActivity.activityStack.size() > 0){
                    Activity act = BaseActivity.getCurrentActivity();
                    FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(),
                            pushMsgObj.getBody(),
                            context.getString(R.string.s6_40),
                            pushMsgObj.getPushRecordId(),
                            pushMsgObj.getSendType(),
                            (view) -> openCashInPush(act, view));
                }
            }

        } else if (pushMsgObj.getSendType() == 36){

            //成功入金 ，准备入金记录进行打点
            AnalyticsUtils.logEvent2(context,"success_deposit");
            // The three deposit analytics calls run on every arrival of type 36, before and
            // independent of the display branch.
            AnalyticsUtils.onEventFaceBookByDeposit(context);
            AnalyticsUtils.logAppsFlyerEvent(context,"af_purchase");
            if (MyApplication.getInstance().isForeground(context)){
                //后台运行
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context,pushMsgObj.getTitle(),pushMsgObj.getBody(),"rechargeSuc", pushMsgObj.getBody());
            }else {
                PushEvent pushEvent = new PushEvent();
                pushEvent.setPushMsgObj(pushMsgObj);
                dispatchPushEvent(pushEvent, false);
            }

        } else if (pushMsgObj.getSendType() == 38) {
            if (MyApplication.getInstance().isForeground(context)) {
                // Only when isForeground returns true: the login timestamp is reset to 0 and the
                // sign notification is posted. Otherwise type 38 does nothing.
                LoginStateHolder.lastTimestamp = 0L;
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "sign", pushJson);

            }
        } else if (pushMsgObj.getSendType() == 40){

         if (MyApplication.getInstance().isForeground(context)){
             LogUtil2.error(TAG,"在后台运行");
             showBackgroundPush(context,pushMsgObj.getTitle(),pushMsgObj.getBody(),"option_wave",pushJson);
         }else {
             // The in-app branch shows the fluctuation dialog directly, on the top activity.
             FluctuationEvent fluctuationEvent = new FluctuationEvent();
             fluctuationEvent.setPushMsgObj(pushMsgObj);
             showFluctuationDialog(fluctuationEvent);
         }

        } else if (pushMsgObj.getSendType() == 50){
            // isPushValid repeats the ttl and uuid checks; an invalid message shows nothing. The
            // in-app notice has an empty title, takes its text from the data's content, and
            // requires a non-empty activity stack, which is read without a null check.
            if (isPushValid(pushMsgObj)) {
                if (MyApplication.getInstance().isForeground(context)){
                    LogUtil2.error(TAG,"在后台运行");
                    showBackgroundPush(context,pushMsgObj.getTitle(),pushMsgObj.getBody(),"present_voucher",pushJson);
                }else {
                    if (BaseActivity.activityStack.size() > 0 ) {
                        Activity act = BaseActivity.getCurrentActivity();
                        PushExtraObj newObj = (PushExtraObj) pushMsgObj.getData();
                        FloatingNotificationManager.getInstance().showNotice("",
                                newObj.getContent(),
                                context.getString(R.string.s9_10),
                                pushMsgObj.getPushRecordId(),
                                pushMsgObj.getSendType(),
                                (view) -> openRedeemablePush(newObj, act, view));
                    }
                }
            }



        } else if (pushMsgObj.getSendType() == 65 || pushMsgObj.getSendType() == 57) {

            if (MyApplication.getInstance().isForeground(context)) {

                LogUtil2.error(TAG, "在后台运行");

                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "vip_recall_loss", pushJson);
            } else {
                // The in-app branch only requests the startup frame, and only when the top
                // activity is a BaseActivity. Otherwise nothing is shown.
                Activity activity1 = BaseActivity.getTopActivity();
                if (activity1 instanceof BaseActivity) {
                    OperateDialogUtil.Companion.getInstance().requestStartupFrame((BaseActivity) activity1, null);
                }
            }
        } else if (pushMsgObj.getSendType() == 61) {

            if (MyApplication.getInstance().isForeground(context)) {

                LogUtil2.error(TAG, "sendType==" + pushMsgObj.getSendType() + "=在后台运行");

                // Types 61 and 64 use the system notification rather than showBackgroundPush. The
                // in-app branch posts the PushEvent on EventBus for subscribers instead of calling
                // dispatchPushEvent.
                showSystemPushNotification(context, pushMsgObj);
            } else {
                PushEvent pushEvent = new PushEvent();
                pushEvent.setPushMsgObj(pushMsgObj);
                EventBus.getDefault().post(pushEvent);
            }

        } else if (pushMsgObj.getSendType() == 64) {

            if (MyApplication.getInstance().isForeground(context)) {

                LogUtil2.error(TAG, "sendType==" + pushMsgObj.getSendType() + "=在后台运行");

                showSystemPushNotification(context, pushMsgObj);
            } else {
                PushEvent pushEvent = new PushEvent();
                pushEvent.setPushMsgObj(pushMsgObj);
                EventBus.getDefault().post(pushEvent);
            }


        } else if (pushMsgObj.getSendType() == 68) {//期权盈亏平仓通知


            OptionTradeOrder optionTradeOrder = (OptionTradeOrder) pushMsgObj.getData();
            Activity act = BaseActivity.getCurrentActivity();
            // This branch asks isForeground about the current activity rather than the passed
            // context. On OptionTradeMainAct no notice is shown at all.
            if (MyApplication.getInstance().isForeground(act)){
                showBackgroundPush(act, pushMsgObj.getTitle(), pushMsgObj.getBody(), "option_trade_close", pushJson);
            }else if (BaseActivity.getCurrentActivity() instanceof OptionTradeMainAct){
                //在期权交易页面就不弹悬浮窗
                return;
            }else {

                if (act==null) return;
                String symbol = "";
                String positionName = "";
                int textColor = act.getResources().getColor(R.color.color_00CB6F);
                String price = "";

                // Without order data, the notice shows empty symbol, position and price in the
                // default color. The profit string selects one color resource when it has no minus
                // sign and another when it has one.
                if (optionTradeOrder != null) {
                    symbol = String.format(act.getString(R.string.s6_508), StringUtils2.nullToEmpty(optionTradeOrder.getContractName()));
                    positionName = act.getResources().getString(R.string.s6_509);
                    price = StringUtils2.nullToEmpty(optionTradeOrder.getProfitLoss());
                    if (!StringUtils2.nullToEmpty(optionTradeOrder.getProfitLoss()).contains("-")) {

                        textColor = act.getResources().getColor(R.color.color_11BF2D_or_00CB6F);
                        price = CurrencyUtil.INSTANCE.formatAmountWithSymbol(act, price);
                        price = "+" + price;
                    } else {

                        textColor = act.getResources().getColor(R.color.color_F42855);
                        // The minus is stripped before formatting and added back in front, so the
                        // currency symbol follows the sign. Example: "-12.5" becomes "12.5", is
                        // formatted with the symbol, and gets "-" in front. A value without a
                        // minus gets "+".
                        price = price.replace("-", "");
                        price = CurrencyUtil.INSTANCE.formatAmountWithSymbol(act, price);
                        price = "-" + price;
                    }
                }

                FloatingNotificationManager.getInstance().showMarketNotice(symbol,
                        StringUtils2.nullToEmpty(positionName).trim(),
                        act.getResources().getString(R.string.s9_32),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        view -> openOptionTradeClosePush(view),
                        textColor,
                        price);
                // Tracking needs a valid activity, while the notice above is shown either way.
                if (ActivityUtils2.isActivityValid(act)) {
                    MarketTracker.showProfitLossQuickTrade(act);
                }

            }



        } else if (pushMsgObj.getSendType() == 69 ){// 限时入金

            if (MyApplication.getInstance().isForeground(context)){
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "limit_time_deposit", pushJson);
            }else {
                // The in-app branch opens the first-deposit popup, passing the send type.
                DepositPopupHelper.Launcher.showFirstDepositPopup(pushMsgObj.getSendType());
            }



        }  else if (pushMsgObj.getSendType() == 88) {

            // Type 88 always goes to the tray, whatever isForeground returns.
            showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "push_suggest_reply", pushJson);
        } else if (pushMsgObj.getSendType() == 91) {
            // On CashInAct the compensation data is handed to that page through EventBus.
            // Elsewhere, types 0 and 1 open the same dialog on the top activity, other types show
            // nothing, and null data shows nothing.
            if (BaseActivity.getCurrentActivity() instanceof CashInAct) {
                CompensationObj compensationObj = (CompensationObj) pushMsgObj.getData();
                EventBus.getDefault().post(new CompensationEvent(compensationObj));
            } else {
                CompensationObj compensationObj = (CompensationObj) pushMsgObj.getData();
                if (compensationObj != null) {
                    if (compensationObj.getType() == 0) {
                        LossCompensateDialog2 compensateDialog2 = new LossCompensateDialog2(BaseActivity.getTopActivity(), compensationObj, null);
                        compensateDialog2.showDialog();
                    } else if (compensationObj.getType() == 1) {
                        LossCompensateDialog2 compensateDialog2 = new LossCompensateDialog2(BaseActivity.getTopActivity(), compensationObj, null);
                        compensateDialog2.showDialog();
                    }
                }
            }
        } else if (pushMsgObj.getSendType() == 92) {

            if (MyApplication.getInstance().isForeground(context)) {
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "push_por_guide_dialog", pushJson);

            } else {
                // The dialog is hosted by the current activity, and its two buttons use the
                // arrival-path helpers, which also read the current activity.
                DialogHelper.showHeaderContentDualButtonDialog(BaseActivity.getCurrentActivity(), null, context.getResources().getString(R.string.s32_410),
                        context.getResources().getString(R.string.s32_223)
                        , context.getResources().getString(R.string.s6_122),
                        (dialogInterface, view) -> uploadDepositDialogClick(dialogInterface, view),
                        (dialogInterface, view) -> laterDepositDialogClick(dialogInterface, view)
                );
                AnalyticsUtils.logEvent2(BaseActivity.getCurrentActivity(), "show_deposit_more2000_dialog");
            }


        } else if (pushMsgObj.getSendType() == 94) {

            if (MyApplication.getInstance().isForeground(context)) {
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "first_order_profit", pushJson);
            } else {
                FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                        context.getString(R.string.s9_32),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> openFirstProfitPush(context, pushMsgObj, view));
            }
            // The show event is logged after either branch, so it is recorded for tray and in-app
            // display alike.
            AnalyticsUtils.logEvent2(BaseActivity.getCurrentActivity(), "show_first_profit_push");

        } else if (pushMsgObj.getSendType() == 111) {

            // The try block catches a wrong data type or null data, so a bad type 111 payload
            // shows nothing instead of throwing. The remind type selects the show event as in
            // openRemindDetail.
            try {

                RemindNotice notifyAlt = (RemindNotice) pushMsgObj.getData();
                int remindType = notifyAlt.getRemindType();

                if (remindType == 1) {
                    AnalyticsUtils.logEvent2(context, "show_price_remind_push");
                } else if (remindType == 2) {
                    AnalyticsUtils.logEvent2(context, "show_float_remind_push");
                } else if (remindType == 3) {
                    AnalyticsUtils.logEvent2(context, "show_trader_remind_push");
                }

                if (MyApplication.getInstance().isForeground(context)) {

                    showSystemPushNotification(context, pushMsgObj);

                } else {
                    FloatingNotificationManager.getInstance().showDefaultNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                            context.getString(R.string.s9_32),
                            pushMsgObj.getPushRecordId(),
                            pushMsgObj.getSendType(),
                            (view) -> openRemindDetail(notifyAlt, remindType, context, view));
                }
            } catch (Exception e) {

                e.printStackTrace();
            }


        } else if (pushMsgObj.getSendType() == 113) {
            // The show event is logged before the branch. Only the in-app branch reads the data,
            // inside a try block, so a bad payload still allows the tray notification.
            AnalyticsUtils.logEvent2(context, "show_opportunity_push");
            if (MyApplication.getInstance().isForeground(context)) {
                showSystemPushNotification(context, pushMsgObj);
            } else {
                try {
                    RemindNotice notifyAlt = (RemindNotice) pushMsgObj.getData();

                    String productCode = (TextUtils.isEmpty(notifyAlt.getContractCode())) ? notifyAlt.getCode() : notifyAlt.getContractCode();


                    FloatingNotificationManager.getInstance().showSimpleNotice(context.getString(R.string.s5_410),
                            pushMsgObj.getBody(),
                            context.getString(R.string.s5_116),
                            pushMsgObj.getPushRecordId(),
                            pushMsgObj.getSendType(),
                            view -> openOpportunityDetail(context, notifyAlt, productCode, pushMsgObj, view));
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        } else if (pushMsgObj.getSendType() == 112) {
            AnalyticsUtils.logEvent2(context, "show_recommends_push");
            if (MyApplication.getInstance().isForeground(context)) {
                showSystemPushNotification(context, pushMsgObj);
            } else {
                try {
                    RemindNotice notifyAlt = (RemindNotice) pushMsgObj.getData();
                    int rate = notifyAlt.getRate();

                    String productCode = (TextUtils.isEmpty(notifyAlt.getContractCode())) ? notifyAlt.getCode() : notifyAlt.getContractCode();
                    // The product code is the notice title, and the data's rate is passed as the
                    // rating. The button opens the message URL through openRecommendDetail.
                    FloatingNotificationManager.getInstance().showRatedNotice(productCode,
                            pushMsgObj.getBody(),
                            rate,
                            context.getString(R.string.s9_32),
                            pushMsgObj.getPushRecordId(),
                            pushMsgObj.getSendType(),
                            (view) -> openRecommendDetail(context, pushMsgObj, view));
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }



        } else if (pushMsgObj.getSendType() == 116) {

            //收到期权快捷出口推送
            MarketFastTradingReceiveObj data = (MarketFastTradingReceiveObj) pushMsgObj.getData();
            if (MyApplication.getInstance().isForeground(context)) {
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(),
                        "option_trade_close", pushJson);
            }else{
                // The show tracking runs before the OptionTradeMainAct check, so it is recorded
                // even when the notice is then skipped on that page.
                Activity activity = BaseActivity.getCurrentActivity();
                if (ActivityUtils2.isActivityValid(activity)){
                    MarketTracker.showPush2QuickTrade(BaseActivity.getCurrentActivity());
                }
                if(BaseActivity.getCurrentActivity() instanceof OptionTradeMainAct) {
                    //在期权交易页面就不弹悬浮窗
                    return;
                }
                if (ActivityUtils2.isActivityValid(activity)){
                    String title = null;
                    // The data's body is preferred, with the message body used when there is no
                    // data. nullToEmpty then turns a missing text into an empty string. The title
                    // is null.
                    String message = data == null ? pushMsgObj.getBody() : data.getBody();
                    message = StringUtils2.nullToEmpty(message);
                    String negBtnText = activity.getResources().getString(R.string.s6_506);
                    FloatingNotificationManager.getInstance().showDefaultNotice(title,
                            message,
                            negBtnText,
                            pushMsgObj.getPushRecordId(),
                            pushMsgObj.getSendType(),
                            view -> openOptionTradePush(view));
                }
            }

        } else if ( pushMsgObj.getSendType() == 120 || pushMsgObj.getSendType() == 49) {

            if (MyApplication.getInstance().isForeground(context)) {
                LogUtil2.error(TAG, "在后台运行");
                RechargePushData rechargePushData = (RechargePushData) pushMsgObj.getData();
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "account_nearby_blast", pushJson);
            } else {

                // The notice has no button text and an empty click handler. The account event and
                // the optional recharge gift dialog follow on the in-app path only, and the dialog
                // appears only when its dialogId is non-empty.
                FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                        null,
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> onEmptyClick(view));
                EventBus.getDefault().post(new AccountBlastEvent());

                RechargePushData rechargePushData = (RechargePushData) pushMsgObj.getData();
                if (rechargePushData != null) {
                    if (!TextUtils.isEmpty(rechargePushData.getDialogId())) {
                        RechargeGiftPackHelper.INSTANCE.showRechargeGiftDialog(rechargePushData.getDialogId());
                    }
                }
            }
        } else if (pushMsgObj.getSendType() == 121) {//长连接H5通知消息
            // Type 121 always shows a floating notice, whatever isForeground returns. The click
            // opens the URL on the activity that is on top at click time.
            FloatingNotificationManager.getInstance().showNoticeWithDisappear(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                    context.getString(R.string.s8_17),
                    pushMsgObj.getPushRecordId(),
                    pushMsgObj.getSendType(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClickTracker.trackClick(view);
                            LogUtil2.error("OpenActivityUtil", "action=" + pushMsgObj.getAction());
                            SchemeRouter.open(BaseActivity.getTopActivity(), pushMsgObj.getUrl());
                        }
                    },
                    null);

        } else if (pushMsgObj.getSendType() == 122) {//爆仓
            // The in-app button starts buildPushIntent's intent for the message through
            // openLossOrderPush.
            if (MyApplication.getInstance().isForeground(context)) {
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "push_loss_order", pushJson);
            } else {

                FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                        context.getString(R.string.s9_32),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> openLossOrderPush(context, pushMsgObj, view));

            }

        } else if (pushMsgObj.getSendType() == 142) {//订单提醒
            // When both NoviceGiftIcon tags match, the message is reported to the server and
            // nothing is shown.
            if ("BROAD".equals(NoviceGiftIcon.tag) && "ORDER".equals(NoviceGiftIcon.getSubCheckTag())) {
                reportFirstTradePush();
                return;
            }
            FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(),
                    context.getString(R.string.s9_32),
                    pushMsgObj.getPushRecordId(),
                    pushMsgObj.getSendType(),
                    (view) -> openNoticeIntent(context, pushMsgObj, view));


        }else if (pushMsgObj.getSendType() == 143){//交易补偿
            // Only RechargeTipInfo data opens the compensation dialog. Any other payload is
            // ignored.
            if (pushMsgObj.getData() instanceof RechargeTipInfo){
                RechargeTipInfo rechargeTipInfo = (RechargeTipInfo) pushMsgObj.getData();
                LossCompensateDialog lossCompensateDialog = new LossCompensateDialog(context,rechargeTipInfo,null);
                lossCompensateDialog.showDialog();
            }


        } else if (pushMsgObj.getSendType() == 163) {
            // Any string payload posts UpdateTypeEvent. The values "21" and "12" also refresh the
            // novice gift icon first and post a refresh event.
            if (pushMsgObj.getData() instanceof String) {
                String typeData = (String) pushMsgObj.getData();
                if ("21".equals(typeData) || "12".equals(typeData)) {
                    NoviceGiftIcon.showNoviceGift(BaseActivity.getTopActivity(), "长连接刷新右下角图标");
                    EventBus.getDefault().post(new NoviceGiftRefreshEvent());

                }
                EventBus.getDefault().post(new UpdateTypeEvent(typeData));
            }

        } else if (pushMsgObj.getSendType() == 164) {
            String body = pushMsgObj.getBody();
            if (pushMsgObj.getData() instanceof String) {
                String tmpData = (String) pushMsgObj.getData();
                // The {1} placeholder is replaced with the payload parsed as a long time value and
                // formatted; an unparsable payload becomes 0. The body is written back to the
                // message, so the system notification shows the replaced text too. The body must
                // be non-null.
                if (body.contains("{1}")&&StringUtils2.isNotEmpty(tmpData)){
                    body=body.replace("{1}", DateUtils.formatTime(context,NumberUtils.parseLong(tmpData,0L)));
                    pushMsgObj.setBody(body);
                }
            }

            if (MyApplication.getInstance().isForeground(context)) {
                //后台运行
                showSystemPushNotification(context, pushMsgObj);

            } else {
                FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), body,
                        context.getString(R.string.s9_32),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> openRechargeIntent(context, pushMsgObj, view));

            }



        } else if (pushMsgObj.getSendType() == 178) {//新人任务
            if (MyApplication.getInstance().isForeground(context)) {
                //后台运行
                LogUtil2.error(TAG, "在后台运行");
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "newcomer", pushJson);

            } else {
                // The notice has no button text, and a tap opens the message URL.
                FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(),
                        pushMsgObj.getBody(),
                        null,
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        view -> openNewcomerUrl(context, pushMsgObj, view));
            }


        } else {
            // Send types not listed above, including 81 on this path, use the system notification
            // or dispatchPushEvent with isWebOPen false.
            if (MyApplication.getInstance().isForeground(context)) {
                //后台运行
                LogUtil2.error(TAG, "在后台运行");
                showSystemPushNotification(context, pushMsgObj);
            } else {
                LogUtil2.error("push", "进来了 pushaction util 1==========");
                PushEvent pushEvent = new PushEvent();
                pushEvent.setPushMsgObj(pushMsgObj);
                dispatchPushEvent(pushEvent, false);
            }
        }

    }

    /**
     * Handles a message the user tapped. It drops an expired message or one for another user, then
     * mostly navigates directly. A few types still show a floating notice or dialog. Unlike the
     * arrival path, there is no tracking, no permission prompt and, apart from type 38, no
     * isForeground test.
     */
    public static void handlePushClick(final Context context, PushMsgObj pushMsgObj) {
        if (pushMsgObj == null) {
            return;
        }

        // The click is logged before the expiry and user checks, so taps on expired or foreign
        // messages are counted too. Example: a type 15 tap logs "notification_onclick_15".
        AnalyticsUtils.logEvent2(MyApplication.getInstance(), "notification_onclick_" + pushMsgObj.getSendType());

        //先判断推送是否过期，过期无效
        try {
            if (StringUtils2.isNotEmpty(pushMsgObj.getTtl())) {
                if (Long.parseLong(pushMsgObj.getTtl()) < System.currentTimeMillis()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //清除点击后的数据
        pushMsgObj.setPushRecordId(null);

        UserInfo userInfo = null;

        UserInfoDao userInfoDao = new UserInfoDao(context);

        userInfo = userInfoDao.getUser();

        // A uuid that does not match the stored user drops the tap silently. Unlike the arrival
        // path, nothing is tracked.
        if (!StringUtils2.isEmpty(pushMsgObj.getUuid())) {

            if (userInfo == null || !pushMsgObj.getUuid().equals(userInfo.getUserId())) {
                return;
            }
        }

        String pushJson = null;
        try {
            pushJson = JsonUtils2.toJson(pushMsgObj);
        } catch (Exception e) {
            e.printStackTrace();

        }

        LogUtil2.debug("push notice", "push type:" + pushMsgObj.getSendType() + " push thread Name:"
                + Thread.currentThread().getName() + " is Main:"
                + (Looper.myLooper() == Looper.getMainLooper()));

        // backMsg is set to 1 for every type, so protocol-action messages handed to
        // dispatchPushEvent take its protocol branch. The setBackMsg calls inside some branches
        // below repeat the same value.
        pushMsgObj.setBackMsg(1);
        if (pushMsgObj.getSendType() == 2) {

            PushExtraObj newObj = (PushExtraObj) pushMsgObj.getData();
            if (newObj != null) {

                AnalyticsUtils.logEvent2(context, "show_price_remind_push");
                FloatingNotificationManager.getInstance().showDefaultNotice(pushMsgObj.getTitle(),
                        pushMsgObj.getBody(),
                        context.getString(R.string.s5_58),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> openPriceDetailFromPush(context, newObj, view));
            }

        } else if (pushMsgObj.getSendType() == 4) {//赠金通知

            SerializablePushExtraHolder pushExtraHolder = new SerializablePushExtraHolder();

            // Null data or a null context shows nothing. Otherwise the coupon notification is
            // shown, as on the arrival path.
            if (pushMsgObj.getData() != null && context != null) {

                pushExtraHolder.setPushExtra((PushExtraObj) pushMsgObj.getData());
                NoviceGiftIcon.showCouponNotification(pushExtraHolder.getPushExtra().getMessage(), pushExtraHolder.getPushExtra().getAmount(), pushExtraHolder.getPushExtra().getVoucherType());
            }
        } else if (pushMsgObj.getSendType() == 6) {//盈亏通知

            showTradeCloseNotice(context, pushJson, pushMsgObj.getTitle(), pushMsgObj.getBody(), (TradeOrder) pushMsgObj.getData(), pushMsgObj.getPushRecordId(), pushMsgObj.getSendType());



        } else if (pushMsgObj.getSendType() == 10) {

            PushEvent pushEvent = new PushEvent();
            pushMsgObj.setBackMsg(1);
            pushEvent.setPushMsgObj(pushMsgObj);
            // isWebOPen is true here, so a webView message with a URL opens at once instead of
            // showing a notice.
            dispatchPushEvent(pushEvent, true);

        } else if (pushMsgObj.getSendType() == 12) {

            PushEvent pushEvent = new PushEvent();
            pushMsgObj.setBackMsg(1);
            pushEvent.setPushMsgObj(pushMsgObj);

            dispatchPushEvent(pushEvent, true);

        } else if (pushMsgObj.getSendType() == 15) {//通知委托单变更
            // Same as on arrival, but without the EntrustRefreshEvent. The data must be an
            // OrderDetail.
            OrderDetail orderDetail = (OrderDetail) pushMsgObj.getData();
            orderDetail.setBody(pushMsgObj.getBody());

            FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(), EntrustNotifyActivity.getOrderStatusText(context, orderDetail),
                    pushMsgObj.getPushRecordId(),
                    pushMsgObj.getSendType(),
                    (view) -> openEntrustNotify(orderDetail, view));

        } else if (pushMsgObj.getSendType() == 16) {//委托单过期
            OrderDetail orderDetail = new OrderDetail();
            orderDetail.setStatus(4);
            orderDetail.setBody(pushMsgObj.getBody());

            FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(), pushMsgObj.getBody(), EntrustNotifyActivity.getOrderStatusText(context, orderDetail),
                    pushMsgObj.getPushRecordId(),
                    pushMsgObj.getSendType(),
                    (view) -> openEntrustNotifyAlt(orderDetail, view));

        } else if (pushMsgObj.getSendType() == 18 || pushMsgObj.getSendType() == 21) {
                // The tap opens the profile page with entry 3 directly, but only when a user is
                // stored.
                AnalyticsUtils.logEvent2(context, "verify_15days_push");
                UserInfoDao userInfoDao2 = new UserInfoDao(BaseActivity.getCurrentActivity());

                if (userInfoDao2.hasUser()) {
                    ProfileAct3.openWithEntryOnly(BaseActivity.getCurrentActivity(), 3);
                }

        } else if (pushMsgObj.getSendType() == 25) {//AI爆仓数据推荐
            // The market event carries a null record id, because it was cleared above.
            PushMessageEvent marketEventMessage = new PushMessageEvent(pushMsgObj.getSendType());
            marketEventMessage.setBody(pushMsgObj.getBody());
            marketEventMessage.setUrl(pushMsgObj.getUrl());
            marketEventMessage.setPushRecordId(pushMsgObj.getPushRecordId());
            marketEventMessage.setOnlineState(pushMsgObj.getOnlinestate());
            showMarketEventNotice(marketEventMessage);

        } else if (pushMsgObj.getSendType() == 26 && userInfo != null) {

            // As on arrival, a type 26 tap with no stored user falls through to the final else
            // branch.
            PushEvent pushEvent = new PushEvent();
            pushMsgObj.setBackMsg(1);
            pushEvent.setPushMsgObj(pushMsgObj);
            dispatchPushEvent(pushEvent, true);
        } else if (pushMsgObj.getSendType() == 35){

            // A non-empty activity stack is required. The notice's button opens cash-in from the
            // activity captured now.
            if (BaseActivity.activityStack != null && BaseActivity.activityStack.size() > 0){
                Activity act = BaseActivity.getCurrentActivity();
                FloatingNotificationManager.getInstance().showNotice(pushMsgObj.getTitle(),
                        pushMsgObj.getBody(),
                        context.getString(R.string.s6_40),
                        pushMsgObj.getPushRecordId(),
                        pushMsgObj.getSendType(),
                        (view) -> openCashInFromPush(act, view));
            }

        }else if (pushMsgObj.getSendType() == 36){

            // Unlike the arrival path, no deposit analytics are logged on the tap.
            PushEvent pushEvent = new PushEvent();
            pushMsgObj.setBackMsg(1);
            pushEvent.setPushMsgObj(pushMsgObj);

            dispatchPushEvent(pushEvent, true);
        }else if (pushMsgObj.getSendType() == 38) {
            // The same isForeground-gated logic as on arrival. When isForeground returns false, a
            // type 38 tap does nothing.
            if (MyApplication.getInstance().isForeground(context)) {
                LoginStateHolder.lastTimestamp = 0L;
                showBackgroundPush(context, pushMsgObj.getTitle(), pushMsgObj.getBody(), "sign", pushJson);

            }
        }else if (pushMsgObj.getSendType() == 40) {

            FluctuationEvent fluctuationEvent = new FluctuationEvent();
            fluctuationEvent.setPushMsgObj(pushMsgObj);
            showFluctuationDialog(fluctuationEvent);
        }else if (pushMsgObj.getSendType() == 50){
            // After isPushValid, the tap navigates directly instead of showing a notice. The rule
            // is the same as in openRedeemablePush, but the navigation uses the current activity.
            if (isPushValid(pushMsgObj)) {

                Activity act = BaseActivity.getCurrentActivity();
                PushExtraObj newObj = (PushExtraObj) pushMsgObj.getData();
                AnalyticsUtils.logEvent2(act, "redeemable_use_push");
                if (newObj.getContracts().contains(",")) {
                    SchemeRouter.open(act, "bkfxgo://trade");
                } else {
                    ProductActivity.start(act, newObj.getContracts());
                }
            }


        }else if (pushMsgObj.getSendType() == 65 || pushMsgObj.getSendType() == 57) {

            // When the data is a PushBuryingPointObj, its key is logged as the event name. context
            // must be a BaseActivity, because it is cast for the startup frame request.
            Object data = pushMsgObj.getData();
            if (data instanceof PushBuryingPointObj) {
                AnalyticsUtils.logEvent2(context, ((PushBuryingPointObj) data).getPushKey());
            }
            OperateDialogUtil.Companion.getInstance().requestStartupFrame((BaseActivity) context, null);

        } else if (pushMsgObj.getSendType() == 61) {
            // Types 61 and 64 log their own tap event, then dispatch with isWebOPen true. On
            // arrival they are posted to EventBus instead.
            AnalyticsUtils.logEvent2(context, "general_credit_notice_push");
            PushEvent pushEvent = new PushEvent();
            pushEvent.setPushMsgObj(pushMsgObj);
            dispatchPushEvent(pushEvent, true);

        } else if (pushMsgObj.getSendType() == 64) {

            AnalyticsUtils.logEvent2(context, "redeemable_credit_notice_push");
            PushEvent pushEvent = new PushEvent();
            pushEvent.setPushMsgObj(pushMsgObj);
            dispatchPushEvent(pushEvent, true);

        } else if (pushMsgObj.getSendType() == 68) {//期权盈亏平仓通知

            // Opens the option trade page marked with the push source key, without the
            // OptionTradeMainAct check used on arrival.
            OptionTradeMainAct.startWithSourcePage(context, OptionTradeMainAct.SOURCE_PAGE_PUSH_KEY);


        }else if (pushMsgObj.getSendType() == 69) {// 限时入金


             DepositPopupHelper.Launcher.showFirstDepositPopup(pushMsgObj.getSendType());

        } else if (pushMsgObj.getSendType() == 81) {

            LogUtil2.debug(TAG, "推送进入  3" );

            // Type 81 is handled only on the tap path. On arrival it falls into the generic
            // branch.
            CashInAct.launchCashIn(context, "newbiesExclusive");

        } else if (pushMsgObj.getSendType() == 88) {

            // Opens the reply detail page when the data is present. Null data does nothing.
            SuggestReply suggestReply = (SuggestReply) pushMsgObj.getData();
            if (suggestReply != null) {
                SuggestHistoryDetailAct.start(context, suggestReply);
            }
        } else if (pushMsgObj.getSendType() == 91) {
            SchemeRouter.open(context, "myWallet");
        } else if (pushMsgObj.getSendType() == 92) {

            // The dialog is hosted by the current activity, but its buttons log through the passed
            // context.
            DialogHelper.showHeaderContentDualButtonDialog(BaseActivity.getCurrentActivity(), null, context.getResources().getString(R.string.s32_410),
                    context.getResources().getString(R.string.s32_223)
                    , context.getResources().getString(R.string.s6_122),
                    (dialogInterface, view) -> uploadDepositClick(context, dialogInterface, view),
                    (dialogInterface, view) -> laterDepositClick(context, dialogInterface, view)
            );
            AnalyticsUtils.logEvent2(context, "show_deposit_more2000_dialog");

        } else if (pushMsgObj.getSendType() == 94) {

            // The intent is started without a null check, unlike the type 142 branch below.
            Intent intent = buildPushIntent(context, pushMsgObj);
            context.startActivity(intent);
            AnalyticsUtils.logEvent2(BaseActivity.getCurrentActivity(), "show_first_profit_push");

        } else if (pushMsgObj.getSendType() == 111) {

            // Types 111 and 112 both open the trade path, and type 113 opens the message URL. None
            // of them reads the remind data used on arrival.
            SchemeRouter.open(context, "trade");

        } else if (pushMsgObj.getSendType() == 113) {


            SchemeRouter.open(context, pushMsgObj.getUrl());

        } else if (pushMsgObj.getSendType() == 112) {

            SchemeRouter.open(context, "trade");

        } else if (pushMsgObj.getSendType() == 120 || pushMsgObj.getSendType() == 49) {
            // Only a non-empty dialogId opens the recharge gift dialog. The floating notice and
            // account event from the arrival path are not repeated here.
            RechargePushData rechargePushData = (RechargePushData) pushMsgObj.getData();
            if (rechargePushData != null) {
                if (!TextUtils.isEmpty(rechargePushData.getDialogId())) {
                    RechargeGiftPackHelper.INSTANCE.showRechargeGiftDialog(rechargePushData.getDialogId());
                }
            }


        } else if (pushMsgObj.getSendType() == 121) {//长连接H5通知消息
            // The message is wrapped so showUrlNotice can build the same floating notice used on
            // arrival.
            UrlNoticeEvent urlNoticeEvent = new UrlNoticeEvent();
            urlNoticeEvent.setPushMsgObj(pushMsgObj);
            showUrlNotice(urlNoticeEvent);


        } else if (pushMsgObj.getSendType() == 122) {
            Intent intent = buildPushIntent(context, pushMsgObj);
            context.startActivity(intent);
        } else if (pushMsgObj.getSendType() == 142) {//订单提醒
            Intent intent = buildPushIntent(context, pushMsgObj);
            if (intent != null) {
                context.startActivity(intent);
            }
        }else if (pushMsgObj.getSendType() == 178) {//新人任务

            SchemeRouter.open(context, pushMsgObj.getUrl());

        } else {

            PushEvent pushEvent = new PushEvent();
            pushMsgObj.setBackMsg(1);
            pushEvent.setPushMsgObj(pushMsgObj);
            dispatchPushEvent(pushEvent, true);

        }
    }

    /**
     * Click handler for notices that need a listener but have no action, used by types 120 and 49.
     */
    private static void onEmptyClick(View view) {

    }

    /**
     * openEntrustNotifyAlt, openEntrustNotify, openEntrustExpire and openEntrustDetail all open
     * the given order from the current activity at click time. Each is bound to a different
     * notice.
     */
    private static void openEntrustNotifyAlt(OrderDetail orderDetail, View view) {

        EntrustNotifyActivity.openOrderTarget(BaseActivity.getCurrentActivity(), orderDetail);

    }

    /**
     * Button action for type 164: starts buildPushIntent's intent for the message through the
     * passed context.
     */
    private static void openRechargeIntent(Context context, PushMsgObj pushMsgObj, View view) {
        Intent intent = buildPushIntent(context, pushMsgObj);
        context.startActivity(intent);
    }

    /**
     * Button action for type 142 on arrival: starts buildPushIntent's intent without the null
     * check used on the tap path.
     */
    private static void openNoticeIntent(Context context, PushMsgObj pushMsgObj, View view) {
        Intent intent = buildPushIntent(context, pushMsgObj);
        context.startActivity(intent);
    }

    private static void openEntrustNotify(OrderDetail orderDetail, View view) {
        EntrustNotifyActivity.openOrderTarget(BaseActivity.getCurrentActivity(), orderDetail);
    }

    /**
     * Button action for type 122 on arrival, identical in effect to openNoticeIntent.
     */
    private static void openLossOrderPush(Context context, PushMsgObj pushMsgObj, View view) {
        context.startActivity(buildPushIntent(context, pushMsgObj));
    }

    /**
     * Button action for type 178 on arrival: opens the message URL through SchemeRouter.
     */
    private static void openNewcomerUrl(Context context, PushMsgObj pushMsgObj, View view) {
        SchemeRouter.open(context, pushMsgObj.getUrl());
    }



    private static void openEntrustExpire(OrderDetail orderDetail, View view) {

        EntrustNotifyActivity.openOrderTarget(BaseActivity.getCurrentActivity(), orderDetail);

    }



    /**
     * Second callback of the type 18 and 21 floating notice: logs the "later" event only.
     */
    private static void logLater15DaysPush(Context context) {
        AnalyticsUtils.logEvent2(context, "later_15days_push");
    }

    private static void openEntrustDetail(OrderDetail orderDetail, View view) {
        EntrustNotifyActivity.openOrderTarget(BaseActivity.getCurrentActivity(), orderDetail);
    }

    /**
     * Shows the fluctuation dialog on the top activity. A null event, a missing message or no
     * valid top activity shows nothing. The first callback only logs an event. The second logs and
     * opens the product page from the data's exchange code and code, so the data must be a
     * non-null PushExtraObj for that button.
     */
    public static void showFluctuationDialog(FluctuationEvent fluctuationEvent) {
        if (fluctuationEvent == null || fluctuationEvent.getPushMsgObj() == null){
            return;
        }

        final Activity activity = BaseActivity.getTopActivity();

        if (!ActivityUtils2.isActivityValid(activity)) {
            return;
        }
        PushMsgObj pushMsgObj = fluctuationEvent.getPushMsgObj();
        PushExtraObj newObj = (PushExtraObj) pushMsgObj.getData();

        String message = pushMsgObj.getBody();
        String viewDetails = activity.getString(R.string.s29_61);
        String ok = activity.getString(R.string.s29_60);

        DialogUtils.showConfirmDialog(activity, message, viewDetails, ok, true, new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                AnalyticsUtils.logEvent2(activity, "ok_fluctuation_push");
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                AnalyticsUtils.logEvent2(activity, "view_market_fluctuation_push");
                ProductActivity.start(activity, newObj.getExcode(),
                        newObj.getCode());
                return false;
            }
        });

    }

    /**
     * Shows a floating notice for a URL message on the top activity. The button opens the message
     * URL from that same activity. With no valid top activity, nothing is shown.
     */
    public static void showUrlNotice(UrlNoticeEvent urlNoticeEvent) {
        final Activity activity = BaseActivity.getTopActivity();
        if (!ActivityUtils2.isActivityValid(activity)) {
            return;
        }
        PushMsgObj pushMsgObj = urlNoticeEvent.getPushMsgObj();
        FloatingNotificationManager.getInstance().showNoticeWithDisappear(
                pushMsgObj.getTitle(),
                pushMsgObj.getBody(),
                activity.getString(R.string.s8_17),
                pushMsgObj.getPushRecordId(),
                pushMsgObj.getSendType(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracker.trackClick(view);
                        SchemeRouter.open(activity, pushMsgObj.getUrl());
                    }
                },
                null);

    }

    /**
     * Posts a tray notification with unread count 0. pushId is a category key that
     * showPushNotification hashes into the notification id, so each category keeps a single
     * notification slot.
     */
    public static void showBackgroundPush(Context context,String title,String message,String pushId, String pushJson){

            showPushNotification(context,title,message,pushId,pushJson, 0);

    }




}

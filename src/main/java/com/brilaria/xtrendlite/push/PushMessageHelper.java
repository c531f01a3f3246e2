/*
 * Turns a push payload's JSON string into a PushMsgObj and posts it to the application's
 * main-thread handler. The payload class is chosen from the integer sendType field. Each
 * successfully parsed type is logged to analytics as "notification_notify_" followed by its
 * number.
 */
package com.brilaria.xtrendlite.push;

import android.os.Message;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargePushData;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReply;
import com.brilaria.xtrendlite.moudle.trade.entity.RechargeTipInfo;
import com.brilaria.xtrendlite.push.entity.PushExtraObj;
import com.brilaria.xtrendlite.push.entity.PushMsgObj;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.JsonUtils3;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import model.OrderDetail;

import org.json.JSONObject;

import remind.RemindNotice;

public class PushMessageHelper{
    private static final String TAG = "AppPushIntentService";
    private static int sequence = 0;

    /**
     * Returns null when sendType is missing or when parsing throws; otherwise it returns whatever
     * PushMsgObj.fromJson produced for the chosen payload class.
     */
    public static PushMsgObj parsePushMessage(String dataStr) {
        PushMsgObj pushMsgObj = null;
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            // A missing or non-integer sendType gives -1, which stops parsing before any analytics
            // event.
            int sendType = JsonUtils3.optInt(jsonObject, "sendType", -1);
            LogUtil2.logError(TAG, "sendType = " + sendType);
            if (sendType == -1) return null;
            if (sendType == 6) {
                pushMsgObj = PushMsgObj.fromJson(dataStr, TradeOrder.class);
            } else if (sendType == 15) {
                pushMsgObj = PushMsgObj.fromJson(dataStr, OrderDetail.class);
            } else if (sendType == 68) {
                pushMsgObj = PushMsgObj.fromJson(dataStr, OptionTradeOrder.class);
            } else if (sendType == 88) {
                pushMsgObj = PushMsgObj.fromJson(dataStr, SuggestReply.class);
            } else if (sendType == 91) {
                pushMsgObj = PushMsgObj.fromJson(dataStr, CompensationObj.class);
            } else if (sendType == 111 || sendType == 112 || sendType == 113) {//价格提醒推送
                pushMsgObj = PushMsgObj.fromJson(dataStr, RemindNotice.class);
            } else if (sendType == 120 || sendType == 49) {
                pushMsgObj = PushMsgObj.fromJson(dataStr, RechargePushData.class);
            } else if (sendType == 143) {
                pushMsgObj = PushMsgObj.fromJson(dataStr, RechargeTipInfo.class);
            } else if (sendType == 164) {
                pushMsgObj = PushMsgObj.fromJson(dataStr, String.class);
            } else {
                // Any sendType not listed above falls back to PushExtraObj, so unknown types still
                // produce a message.
                pushMsgObj = PushMsgObj.fromJson(dataStr, PushExtraObj.class);
            }
            // This is reached only if fromJson did not throw. For example, sendType 6 logs
            // "notification_notify_6".
            AnalyticsUtils.logEvent2(MyApplication.getInstance(), "notification_notify_" + sendType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return pushMsgObj;
    }

    public static void dispatchPushMessage(String dataStr) {
        if (StringUtils2.isEmpty(dataStr)) {
            LogUtil2.logError(TAG, "receiver data  is null");
            return;
        }
        PushMsgObj pushMsgObj = parsePushMessage(dataStr);
        if (pushMsgObj == null) {
            return;
        }
        // The parsed object travels as Message.obj, so whatever handles it on the main thread must
        // cast it back to PushMsgObj.
        Message message = new Message();
        message.obj = pushMsgObj;
        MyApplication.sendToMainHandler(message);
    }

}

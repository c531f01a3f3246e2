/*
 * Runs the app's social share flow. showShareDialog shows a bottom sheet whose rows call
 * shareToFacebook, shareToMessenger or shareToWhatsapp, or copy a link to the clipboard. Before a
 * link is shared, it is tagged with tracking query parameters: appendAppsFlyerParams is used for
 * the TRADESTATEMENT and OTHER page types, and appendShareParams for all others. Each row click
 * can log an analytics event and call an optional caller callback. A Facebook share keeps its
 * CallbackManager in a static field until a result arrives. On success it reports to the server
 * through reportShareSuccess, which can then show a success dialog.
 */
package com.brilaria.xtrendlite.moudle.share;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj;
import com.brilaria.xtrendlite.moudle.share.utils.AppInstallUtils;
import com.brilaria.xtrendlite.moudle.share.utils.FacebookShareHelper;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;

import app.prefs.LogUtil2;
import util.url.UrlUtils2;

import java.util.HashMap;

public class ShareHelper2 {

    /**
     * Option codes used by shareByOption and buildAppsFlyerUrl. shareByOption has no case for
     * SHARE_COPY_LINK, and buildAppsFlyerUrl has no case for SHARE_WHATSAPP.
     */
    public final static int SHARE_FACEBOOK = 1;
    public final static int SHARE_MESSENGER = 2;
    public final static int SHARE_COPY_LINK = 3;
    public final static int SHARE_WHATSAPP = 4;

    /**
     * The callbacks are matched to dialog rows by position. Index 0 is Facebook, 1 is Messenger
     * and 2 is Cancel, and these three run only for the INVITE event type. Index 3 is copy link
     * and index 4 is WhatsApp, and these run on every click. A caller may pass fewer callbacks,
     * because each index is length-checked before use.
     */
    public static void showShareDialog(BaseActivity activity, WebShareObj webShareObj, Handler.Callback... handlerCallbacks) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Olympic-games shares skip the dialog and all analytics, and go straight to the Facebook
        // share.
        if (webShareObj.getShareType() == ShareType.OLYMPICGAMES.getType()) {
            shareToFacebook(activity, webShareObj);
           return;
        }
        if (webShareObj.getShareType() == ShareType.TRADE_SIGNAL.getType()) {
            AnalyticsTracker.logEvent2(MyApplication.getInstance(), "show_signal_share_pop");
        }
        final Dialog dlg = new Dialog(activity, R.style.dialog_Translucent_NoTitle);
        dlg.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_webshare);
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.rynatsa.xtrendlite.R.style.dialog_trade_ani);

        View btn_facebook = dlg.findViewById(com.rynatsa.xtrendlite.R.id.line_sharefb);
        View btn_messenger = dlg.findViewById(com.rynatsa.xtrendlite.R.id.line_sharemessenger);
        View btn_copyLink = dlg.findViewById(com.rynatsa.xtrendlite.R.id.line_sharecopy);
        View btn_cancel = dlg.findViewById(com.rynatsa.xtrendlite.R.id.btn_sharecancle);
        // The Facebook and Messenger rows both depend on the same remote module switch.
        if (ModuleSwitch.isShowFBShare()) {
            btn_facebook.setVisibility(View.VISIBLE);
            btn_messenger.setVisibility(View.VISIBLE);
        } else {
            btn_facebook.setVisibility(View.GONE);
            btn_messenger.setVisibility(View.GONE);
        }
        View btn_whatsapp = dlg.findViewById(com.rynatsa.xtrendlite.R.id.line_share_whatsapp);
        // Only the IB event type makes the WhatsApp row visible here. For other types, that row
        // keeps whatever visibility the layout gives it.
        if(webShareObj.getShareEventType() == PageType.IB.getType()){
            btn_whatsapp.setVisibility(View.VISIBLE);
            btn_copyLink.setVisibility(View.VISIBLE);
        }else{
            btn_copyLink.setVisibility(View.GONE);
            // no facebook options and no copy link: the dialog is not shown
            if (!ModuleSwitch.isShowFBShare()) {
                // This returns before any listener is attached, so the dialog is created but never
                // shown.
                return;
            }
        }

        // Event type is checked before share type. So a TRADE_SIGNAL share with the TRADESTATEMENT
        // event type logs the trading-sentiment event instead of the signal event. INVITE logs
        // nothing and calls callback 0 instead.
        btn_facebook.setOnClickListener(v -> {
            if(webShareObj.getShareEventType() == PageType.TRADESTATEMENT.getType()){
                AnalyticsTracker.logEvent2(activity, getChannelName(webShareObj.getShareEventType(), "Share_trading_sentiment_to_facebook"));
            }else{
                if(webShareObj.getShareEventType() == PageType.INVITE.getType()){
                    if(handlerCallbacks.length > 0) {
                        handlerCallbacks[0].handleMessage(Message.obtain());
                    }
                }else if(webShareObj.getShareType() == ShareType.TRADE_SIGNAL.getType()){
                    AnalyticsTracker.logEvent2(MyApplication.getInstance(),"click_signal_share_fb_pop");
                }else{
                    AnalyticsTracker.logEvent2(activity,getChannelName(webShareObj.getShareEventType(),"share_activity_to_facebook_banner_"));
                }
            }
            // The share starts before the dialog is dismissed. shareToFacebook checks the activity
            // again on its own.
            shareToFacebook(activity, webShareObj);
            dlg.dismiss();
        });

        // Messenger uses the same branching as the Facebook row, with callback 1 and Messenger
        // event names.
        btn_messenger.setOnClickListener(v -> {
            if(webShareObj.getShareEventType() == PageType.TRADESTATEMENT.getType()){
                AnalyticsTracker.logEvent2(activity,getChannelName(webShareObj.getShareEventType(), "Share_trading_sentiment_to_messenger"));
            }else{
                if(webShareObj.getShareEventType() == PageType.INVITE.getType()){
                    if(handlerCallbacks.length > 1) {
                        handlerCallbacks[1].handleMessage(Message.obtain());
                    }
                }else if(webShareObj.getShareType() == ShareType.TRADE_SIGNAL.getType()){
                    AnalyticsTracker.logEvent2(MyApplication.getInstance(),"click_signal_share_msgr_pop");
                }else{
                    AnalyticsTracker.logEvent2(activity,getChannelName(webShareObj.getShareEventType(),"share_activity_to_messenger_banner_"));
                }
            }
            shareToMessenger(activity, webShareObj);
            dlg.dismiss();
        });

        // Cancel only logs or calls callback 2; nothing is shared.
        btn_cancel.setOnClickListener(v -> {
            if(webShareObj.getShareEventType() == PageType.TRADESTATEMENT.getType()){
                AnalyticsTracker.logEvent2(activity,getChannelName(webShareObj.getShareEventType(), "Cancel_trading_sentiment_share"));
            }else{
                if(webShareObj.getShareEventType() == PageType.INVITE.getType()){
                    if(handlerCallbacks.length > 2) {
                        handlerCallbacks[2].handleMessage(Message.obtain());
                    }
                }else if(webShareObj.getShareType() == ShareType.TRADE_SIGNAL.getType()){
                    AnalyticsTracker.logEvent2(MyApplication.getInstance(),"cancel_signal_share_pop");
                }else{
                    AnalyticsTracker.logEvent2(activity,getChannelName(webShareObj.getShareEventType(),"cancel_activity_share_banner_"));
                }
            }
            dlg.dismiss();
        });

        // The link is tagged the same way as in shareToFacebook but with the "copylink" channel,
        // and no shareType parameter is added.
        btn_copyLink.setOnClickListener(v -> {
            String shareUrl = webShareObj.getShareUrl();
            String shareLink = "";

            if (webShareObj.getShareEventType() == PageType.TRADESTATEMENT.getType()) {
                shareLink = ShareHelper2.appendAppsFlyerParams(shareUrl, "article", "copylink", webShareObj.getShareTag());
            } else if (webShareObj.getShareEventType() == PageType.OTHER.getType()) {
                shareLink = ShareHelper2.appendAppsFlyerParams(shareUrl, webShareObj.getAf_c(), "copylink", webShareObj.getAf_adset());
            } else {
                shareLink = ShareHelper2.appendShareParams(shareUrl, "activity", "copylink",
                        webShareObj.getShareTitle(), webShareObj.getShareEventType());
            }
            // Unlike the other rows, this logging has no INVITE or TRADE_SIGNAL branch. Every
            // non-TRADESTATEMENT type logs the banner event plus its channel suffix.
            if(webShareObj.getShareEventType() == PageType.TRADESTATEMENT.getType()) {
                AnalyticsTracker.logEvent2(activity, getChannelName(webShareObj.getShareEventType(), "Copy_link_trading_sentiment_share"));
            }else{
                AnalyticsTracker.logEvent2(activity,getChannelName(webShareObj.getShareEventType(),"copy_link_activity_share_banner_"));
            }
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets a null label; only the tagged URL text is placed on the clipboard.
            ClipData myClip = ClipData.newPlainText(null, shareLink);
            clipboardManager.setPrimaryClip(myClip);
            // The confirmation toast depends on the share type (INVITEIB gets its own text), not
            // on the event type used above.
            if(webShareObj.getShareType() == ShareType.INVITEIB.getType()) {
                activity.showToast(activity.getString(com.rynatsa.xtrendlite.R.string.s13_212));
            }else {
                activity.showToast(activity.getString(com.rynatsa.xtrendlite.R.string.s34_31));
            }
            if(handlerCallbacks.length > 3) {
                handlerCallbacks[3].handleMessage(Message.obtain());
            }
            dlg.dismiss();
        });
        // The WhatsApp row does no analytics logging of its own; callback 4 is the only hook.
        btn_whatsapp.setOnClickListener(v -> {
            if(handlerCallbacks.length > 4) {
                handlerCallbacks[4].handleMessage(Message.obtain());
            }
            shareToWhatsapp(activity, webShareObj);
            dlg.dismiss();
        });

        dlg.show();
    }

    /**
     * Holds the manager registered with the most recent Facebook ShareDialog. It is null before
     * any share and is reset to null once that share succeeds, fails or is cancelled.
     */
    public static CallbackManager callbackManager;

    //share to facebook
    public static void shareToFacebook(BaseActivity activity, WebShareObj webShareObj) {
        if (!ActivityUtils2.isActivityValid(activity)) return;

        // The base URL is tagged by page type first. TRADESTATEMENT gets af_c=article with the
        // share tag as adset, OTHER gets the object's own af_c and adset, and all other types go
        // through appendShareParams with the title as adset.
        String shareLink = webShareObj.getShareUrl();
        if (webShareObj.getShareEventType() == PageType.TRADESTATEMENT.getType()) {
            shareLink = ShareHelper2.appendAppsFlyerParams(shareLink, "article", "facebook.", webShareObj.getShareTag());
        } else if (webShareObj.getShareEventType() == PageType.OTHER.getType()) {
            shareLink = ShareHelper2.appendAppsFlyerParams(shareLink, webShareObj.getAf_c(), "facebook.", webShareObj.getAf_adset());
        } else {
            shareLink = ShareHelper2.appendShareParams(shareLink, "activity", "facebook.",
                    webShareObj.getShareTitle(), webShareObj.getShareEventType());
        }

        // shareType is appended after the tracking parameters, and only on the Facebook path.
        HashMap<String, String> shareParams = new HashMap<>();
        shareParams.put("shareType", String.valueOf(webShareObj.getShareType()));
        shareLink = UrlUtils2.appendParams(shareLink, shareParams);

        // A hashtag is attached only when the share tag is non-empty; the summary is used as the
        // quote in both cases.
        ShareLinkContent content = StringUtils2.isEmpty(webShareObj.getShareTag()) ?
                new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(shareLink))
                        .setQuote(webShareObj.getShareSummary())
                        .build() :
                new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(shareLink))
                        .setShareHashtag(new ShareHashtag.Builder().setHashtag(webShareObj.getShareTag()).build())
                        .setQuote(webShareObj.getShareSummary())
                        .build();
        FacebookDialogBase sharedialog = new ShareDialog(activity);
        // A new manager is created for every share and replaces any earlier one still pending.
        callbackManager = CallbackManager.Factory.create();
        sharedialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    // A success always reports with showSubdTips set to true. The tip text is only
                    // supplied for the INVITE event type; for others it is null.
                    callbackManager = null;
                    //分享成功上报
                    reportShareSuccess(webShareObj.getShareId(), webShareObj.getShareType(), true,
                            webShareObj.getShareEventType()== PageType.INVITE.getType()?activity.getString(com.rynatsa.xtrendlite.R.string.s36_41):null);
                }

                @Override
                public void onError(FacebookException error) {
                    callbackManager = null;
                }

                @Override
                public void onCancel() {
                    callbackManager = null;
                }
        });

        sharedialog.show(content);

    }

    //share to messenger
    public static void shareToMessenger(BaseActivity activity, WebShareObj webShareObj) {
        if (!ActivityUtils2.isActivityValid(activity)) return;

        // Messenger is found by its package name. If it is not installed, a toast naming "Message"
        // is shown and nothing is sent.
        String messenger_pkg = "com.facebook.orca";
        boolean isInstalled = AppInstallUtils.isAppInstalled(activity, messenger_pkg);
        if (!isInstalled) {
            activity.showToast(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s38_425, "Message"));
            return;
        }

        String shareLink = webShareObj.getShareUrl();

        if (webShareObj.getShareEventType() == PageType.TRADESTATEMENT.getType()) {
            shareLink = ShareHelper2.appendAppsFlyerParams(shareLink, "article", "message", webShareObj.getShareTag());
        } else if (webShareObj.getShareEventType() == PageType.OTHER.getType()) {
            shareLink = ShareHelper2.appendAppsFlyerParams(shareLink, webShareObj.getAf_c(), "message", webShareObj.getAf_adset());
        } else {
            shareLink = ShareHelper2.appendShareParams(shareLink, "activity", "message", webShareObj.getShareTitle(), webShareObj.getShareEventType());
        }
        // The send intent is limited to the Messenger package, so no chooser appears. An
        // ActivityNotFoundException is ignored without any message.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
            shareIntent.setPackage(messenger_pkg);
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            // messenger cannot handle the share intent
        }
    }
    /**
     * Unlike the other targets, this one does not check the activity or whether the app is
     * installed. It sends the raw share URL without tracking parameters, and any failure is only
     * logged.
     */
    public static void shareToWhatsapp(BaseActivity activity, WebShareObj webShareObj){
        try{
            Intent intent = new Intent();
            intent.setPackage("com.whatsapp");
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, webShareObj.getShareUrl());
            intent.setType("text/plain");
            activity.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
            LogUtil2.error("Log", "没有安装 whatsapp");
        }
    }

    /**
     * 获取安卓的分享来源的渠道参数：af_channel
     */
    public static String buildAppsFlyerUrl(String shareUrl, int shareEventType, int shareType, String shareTag) {

        HashMap<String, String> params = new HashMap<>();

        if (shareEventType != PageType.TRADESTATEMENT.getType()) {
            params.put("af_channel", "activity");
        } else {
            params.put("af_channel", "article");
        }

        switch (shareType) {
            case ShareHelper2.SHARE_FACEBOOK:
                params.put("af_channel", "facebook");
                break;
            case ShareHelper2.SHARE_MESSENGER:
                params.put("af_channel", "message");
                break;
            case ShareHelper2.SHARE_COPY_LINK:
                params.put("af_channel", "copylink");
                break;
        }
        if (!StringUtils2.isEmpty(shareTag)) {
            params.put("af_adset", shareTag);
        }
        shareUrl = UrlUtils2.appendParams(shareUrl, params);
        return shareUrl;
    }

    /**
     * @param af_c：Tradestatement的场景传"article"  活动的场景传"activity"
     * @param af_channel：渠道 facebook message copylink......
     */
    public static String appendAppsFlyerParams(String shareUrl, String af_c, String af_channel, String af_adset) {
        // Each parameter is added only when non-empty. If appending throws, the exception is
        // printed and the original URL is returned unchanged, because shareUrl is reassigned only
        // after a successful append.
        try {
            HashMap<String, String> params = new HashMap<>();
            if (!StringUtils2.isEmpty(af_c)) {
                params.put("af_c", af_c);
            }
            if (!StringUtils2.isEmpty(af_channel)) {
                params.put("af_channel", af_channel);
            }
            if (!StringUtils2.isEmpty(af_adset)) {
                params.put("af_adset", af_adset);
            }
            shareUrl = UrlUtils2.appendParams(shareUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareUrl;
    }

    /**
     * @param af_c：活动的场景传"activity"
     * @param af_channel：渠道 facebook message copylink......
     * @param af_adset：非Tradestatement和OTHER的场景会追加渠道后缀
     */
    public static String appendShareParams(String shareUrl, String af_c, String af_channel, String af_adset, int shareType) {
        // Works like appendAppsFlyerParams, except for the adset. The shareType argument is a page
        // type, and for types other than TRADESTATEMENT and OTHER the adset gets that type's
        // channel suffix appended. So a title "Promo" on an activity page becomes "Promo" plus
        // that page's suffix.
        try {
            HashMap params = new HashMap<>();
            if (!StringUtils2.isEmpty(af_c)) {
                params.put("af_c", af_c);
            }
            if (!StringUtils2.isEmpty(af_channel)) {
                params.put("af_channel", af_channel);
            }
            if (!StringUtils2.isEmpty(af_adset)) {
                if (shareType == PageType.TRADESTATEMENT.getType() || shareType == PageType.OTHER.getType()) {
                    params.put("af_adset", af_adset);
                } else {
                    params.put("af_adset", af_adset + ChannelType.Companion.getSuffixByType(shareType));
                }
            }
            shareUrl = UrlUtils2.appendParams(shareUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareUrl;
    }

    /**
     * Analytics names for TRADESTATEMENT are used as given; all other page types get their channel
     * suffix appended. The dialog handlers rely on this for every logged name except the fixed
     * TRADE_SIGNAL events.
     */
    public static String getChannelName(int shareType, String channelName) {
        if (shareType == PageType.TRADESTATEMENT.getType()) {
            return channelName;
        }
        return channelName + ChannelType.Companion.getSuffixByType(shareType);
    }

    /**
     * Uses the same suffix rule as getChannelName, with one fixed base name per case.
     */
    public static String getBannerName(int type) {
        if (type == PageType.TRADESTATEMENT.getType()) {
            return "Trading_sentiment_share";
        }
        return  "activity_share_banner_"+ChannelType.Companion.getSuffixByType(type);
    }
    
    /**
     * SHARE_COPY_LINK and any unknown value do nothing, since copying is handled only by the
     * dialog's copy row.
     */
    public static void shareByOption(int shareType, BaseActivity activity, WebShareObj webShareObj) {
        switch (shareType) {
            case SHARE_FACEBOOK:
                shareToFacebook(activity, webShareObj);
                break;
            case SHARE_MESSENGER:
                shareToMessenger(activity, webShareObj);
                break;
            case SHARE_WHATSAPP:
                shareToWhatsapp(activity, webShareObj);
                break;
        }
    }

    /**
     * Reports a success with no custom tip text, so the success dialog, if shown, gets a null tip.
     */
    public static void reportShareSuccessWithDialog(String shareId, final int shareType, final boolean showSubdTips) {
        reportShareSuccess(shareId, shareType, showSubdTips, null);
    }
    //分享成功上报
    public static void reportShareSuccess(String shareId, final int shareType, final boolean showSubdTips, final String shareSuccTip) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("shareId", shareId);
            params.put("shareOrderType",shareType+"");
            // Sends the share id and type (as shareOrderType) to the share-success endpoint.
            // Exceptions thrown while building or submitting the request are caught and printed.
            HttpClient.submit("/user/activity/facebook/share/success/v2", params, new ApiCallback<String>() {

                @Override
                public boolean shouldInMainThread() {
                    return true;
                }

                // The success dialog is shown for any response that reaches onResponse, as long as
                // showSubdTips is true; the response body is not examined.
                @Override
                public void onResponse(HttpResponse<String> responseObject) {
                    //显示弹窗
                    if (showSubdTips) {
                     FacebookShareHelper.showShareSuccessDialog(null, shareSuccTip, shareType);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

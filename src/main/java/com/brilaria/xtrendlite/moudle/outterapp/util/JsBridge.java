/*
 * Turns calls from a web page's script into native actions, and sends results back into the page
 * as JavaScript. handleJsCall parses the JSON parameters into a JSWakeNativeObj and stores its id
 * in the shared static callbackId. It then picks a branch by comparing the method name against the
 * string constants. Replies go through emitEvent or postLocalCallback, which both build a JSON
 * object and load it into the WebView as a "javascript:$emit(...)" URL. emitCallback uses the
 * stored callbackId as the event name, so it answers whichever call handleJsCall parsed most
 * recently.
 */
package com.brilaria.xtrendlite.moudle.outterapp.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.event.TokenUpdateEvent;
import com.brilaria.xtrendlite.moudle.live.NoviceLiveAct;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.outterapp.entity.JSWakeNativeObj;
import com.brilaria.xtrendlite.moudle.share.activity.SharePlacardMainAct;
import com.brilaria.xtrendlite.moudle.share.activity.ShareWebviewAct;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.H5Callback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import app.credit.CreditInfo;

/**
 * Every member is static, so one bridge state is shared by all web pages in the process.
 */
public class JsBridge {
    static String TAG = "a";

    //js wake native method
    static String LOGIN_IN = "loginIn";  //未注册的用户调登录事件
    static String SAVE_IMG = "saveimg";  //保存图片
    static String RAZORPAY = "razorpay";  //下单之后调支付
    /**
     * Name of the page-side function that both reply methods invoke with a single JSON argument.
     */
    static String EMIT = "$emit";  //callback js method
    /**
     * Holds the id of the last parsed call, across all web views; it stays "" until a call with a
     * non-null parameter object arrives.
     */
    public static String callbackId = "";
    static String FINISH = "finish";  //退出当前页面
    static String BACK = "back";  //返回上一页
    static String EASEBUZZ = "easebuzz";  //支持第三方支付
    static String OPEN_SYSTEM_BROWSER = "openSystemBrowser";  //调外部系统浏览器
    static String HIDE_LOADING = "hideLoading";
    public static String ACTIVITY_REFRESH = "activityRefresh";
    public static String OPEN_ACTIVITY = "openActivity"; //跳APP内部活动页面
    public static String OPEN_SEARCH = "openSearch"; //触发APP内部搜索
    public static String IS_SHOW_TITLE = "isShowTitle"; //是否显示titlebar
    public static String SHARE = "share"; //分享到其他应用
    public static String OAUTH_LOGIN = "oauthLogin"; //授权登录,token
    public static String UN_READ_VIP_MSG = "unReadVipMsg"; //h5 要求给网页客服未读消息数量
    public static String REQUEST = "request"; //h5要求native 调本地接口返回数据
    public static String WEB_POINT = "webPoint"; //网页打点
    public static String SCREEN_SHOT = "screenShot"; //截图
    public static String OPEN_SHARE = "openShare"; //分享
    public static String OPEN_VIDEO = "openVideo"; //跳转视频直播间

    /**
     * 调用js
     *
     * @param webContext webview
     * @param methodName js的方法名
     * @param paramMap   js方法的参数
     */
    public static void emitEvent(WebView webContext, String methodName, HashMap<String, String> paramMap) {
        // A null view makes the call a silent no-op, so callers need not check first.
        if (webContext == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", methodName);
            jsonObject.put("result", "ok");
            JSONObject dataJson = new JSONObject();
            // With a null map the "data" key is left out entirely, while an empty map still sends
            // "data":{}. For example, method "x" with map {a:"1"} loads
            // javascript:$emit({"event":"x","result":"ok","data":{"a":"1"}}).
            if (paramMap != null) {
                for (String key : paramMap.keySet()) {
                    dataJson.put(key, paramMap.get(key));
                }
                jsonObject.put("data", dataJson);
            }

            LogUtil2.error("invokJSCallback", jsonObject.toString());
            String jsCallback = "javascript:" + EMIT + "(" + jsonObject.toString() + ")";
            LogUtil2.debug(TAG, "emit js:" + jsCallback);
            // Unlike postLocalCallback, this does not post to the view, so it runs the script on
            // the caller's thread.
            webContext.loadUrl(jsCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void handleJsCall(BaseActivity context, WebView webView, String methodName, String methodParams, String viewPager) {
        // Malformed JSON makes Gson throw out of this method, since nothing here catches it; a
        // null result leaves the previous callbackId in place.
        JSWakeNativeObj jsWakeNativeObj = new Gson().fromJson(methodParams, JSWakeNativeObj.class);
        if (jsWakeNativeObj != null) {
            callbackId = jsWakeNativeObj.getId();
        }
        // Branches are tested in order with equals, so an unknown or null method name matches none
        // of them and nothing happens.
        if (LOGIN_IN.equals(methodName)) {
            SchemeRouter.openScheme(context, "bkfxgo://register");
        } else if (SAVE_IMG.equals(methodName)) {
            if(jsWakeNativeObj != null && !TextUtils.isEmpty(jsWakeNativeObj.getImgBase64())){
                ImageUtils.saveBase64Image(jsWakeNativeObj.getImgBase64());
            }
        } else if (RAZORPAY.equals(methodName)) {
        } else if (FINISH.equals(methodName)) {
            // Inside a WebActivity, leaving goes through exitToHome rather than a plain finish.
            if (context instanceof WebActivity) {
                ((WebActivity) context).exitToHome();
            } else {
                context.finish();
            }
        } else if (BACK.equals(methodName)) {

            // A WebActivity handles "back" the same way as "finish"; other activities first step
            // back through the page history and close only when there is none.
            if (context instanceof WebActivity) {
                ((WebActivity) context).exitToHome();
            } else {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    context.finish();
                }
            }
        } else if (EASEBUZZ.equals(methodName)) {

        } else if (OPEN_SYSTEM_BROWSER.equals(methodName)) {
            if (jsWakeNativeObj != null) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(jsWakeNativeObj.getUrl());//打开的Url
                intent.setData(content_url);
                context.startActivity(intent);
                // When the page asks for it, the current activity closes after the browser intent
                // has been started.
                if (jsWakeNativeObj.isFinish()) { //跳转完成是否把当前页关闭
                    context.finish();
                }
            }
        } else if (HIDE_LOADING.equals(methodName)) {
        } else if (ACTIVITY_REFRESH.equals(methodName)) {
        } else if (OPEN_ACTIVITY.equals(methodName)) {
            if (jsWakeNativeObj != null) {
                String url = jsWakeNativeObj.getUrl();
                if(context instanceof WebActivity){
                    WebActivity webActivity = (WebActivity)context;
                    if(webActivity.isFromNoviceSchool){
                        url = url + "&openEChat=1&formNoviceSchool=1&noviceSchoolSelectTab=" + webActivity.noviceSchoolTab;
                    }
                }
                SchemeRouter.openScheme(context, url);
            }

        } else if (OPEN_VIDEO.equals(methodName)) {
            // Only type "1" goes on to fetch the voucher data; any other type, or a missing
            // object, returns at once.
            if (jsWakeNativeObj == null || !"1".equals(jsWakeNativeObj.getType())) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", "");
            HttpClient.submit("/app/whwp/exchange/user/voucher/wallet/v4",
                    params, new ApiCallback<CreditInfo>() {
                        @Override
                        public void onResponse(HttpResponse<CreditInfo> response) {
                            if (response.isSuccess()) {
                                CreditInfo data = response.getData();
                                if (data != null) {
                                    // The response comes later, so the activity is checked again
                                    // before the live room is started from it.
                                    if (ActivityUtils2.isActivityValid(context)) {
                                        NoviceLiveAct.Companion.startWithVideo(context, data.getUseCreditLink(), "", data.getWatchNumber());
                                    }
                                }
                            }
                        }
                    });
        } else if (OPEN_SEARCH.equals(methodName)) {
            if (context instanceof WebActivity) {
                WebActivity webActivity = (WebActivity) context;
                // Checks visibility first, so repeated calls never stack a second display.
                if (!webActivity.productSelectHelper.isShowing()) {
                    webActivity.productSelectHelper.show();
                }
            }
        } else if (IS_SHOW_TITLE.equals(methodName)) {
            if (jsWakeNativeObj != null) {
                // Uses the top activity rather than context, so the title bar change goes to
                // whichever WebActivity is on top.
                Activity activity = BaseActivity.getTopValidActivity();
                if (activity instanceof WebActivity) {
                    WebActivity webActivity2 = (WebActivity) activity;
                    webActivity2.setTitleBarVisible(jsWakeNativeObj.isShow());
                }
            }
        } else if (SHARE.equals(methodName)) {
            doShare(context, jsWakeNativeObj);
        } else if (OAUTH_LOGIN.equals(methodName)) {
            // Passes viewPager through unchanged in the token event, then closes the current page.
            EventBus.getDefault().post(new TokenUpdateEvent(jsWakeNativeObj.getToken(), jsWakeNativeObj.getAppleId(), viewPager));
            context.finish();
        } else if (UN_READ_VIP_MSG.equals(methodName)) {
            // Only logs; the log line holds the method name and no count, and nothing is sent back
            // to the page.
            String log = " h5 要求给网页客服未读消息数量=" + methodName;
            LogUtil2.error(TAG, log);
        } else if (REQUEST.equals(methodName)) {
            if (jsWakeNativeObj != null) {
                Map<String, String> params = jsWakeNativeObj.getParams();
                String method = jsWakeNativeObj.getMethod();
                String url = jsWakeNativeObj.getUrl();
                // The comparison is case-sensitive, so only "post" and "get" issue a request; any
                // other method sends no request and no reply.
                if ("post".equals(method)) {
                    // The current callbackId is handed to the H5Callback when the request starts,
                    // so a later call overwriting the static field does not change the value this
                    // callback was built with.
                    HttpClient.submitH5(url, params, new H5Callback(callbackId) {
                        @Override
                        public void onResult(HttpResponse<String> response) {
                            LogUtil2.debug(TAG, "localH5 1：" + response.getData());
                            if (response.isSuccess()) {
                                if (response.getData() != null) {
                                    // Only a successful response with non-null data is forwarded,
                                    // under the id from response.getH5Id(); a failure sends
                                    // nothing back to the page.
                                    postLocalCallback(webView, REQUEST, response.getData(), response.getH5Id());
                                }
                            }
                        }
                    });
                } else if ("get".equals(method)) {
                    HttpClient.fetchH5(url, params, new H5Callback(callbackId) {
                        @Override
                        public void onResult(HttpResponse<String> response) {
                            LogUtil2.debug(TAG, "localH5 2：" + response.getData());
                            if (response.isSuccess()) {
                                if (response.getData() != null) {
                                    postLocalCallback(webView, REQUEST, response.getData(), response.getH5Id());
                                }
                            }
                        }
                    });
                }
            }
        } else if (SCREEN_SHOT.equals(methodName)) {
            captureScreenShot(context, jsWakeNativeObj);
        } else if (WEB_POINT.equals(methodName)) {
            // Both the parameter object and the view are needed, because the analytics call takes
            // its context from the view.
            if (jsWakeNativeObj != null && webView != null) {
                AnalyticsTracker.logEvent2(webView.getContext(), jsWakeNativeObj.getKey());
            }
        }else if(OPEN_SHARE.equals(methodName) && jsWakeNativeObj != null){
            // A non-empty html field selects the web-view share screen with its fields packed into
            // a Bundle; otherwise the poster share screen is opened with the raw fields.
            if(StringUtils2.isNotEmpty(jsWakeNativeObj.getHtml())){
                Bundle params = new Bundle();
                params.putString("shareMsg", jsWakeNativeObj.getContent());
                params.putString("shareLink", jsWakeNativeObj.getHtml());
                params.putString("shareUrl", jsWakeNativeObj.getUrl());
                params.putString("qcText", jsWakeNativeObj.getText());
                params.putString("market", "");
                ShareWebviewAct.launch(context, params);
            }else {
                SharePlacardMainAct.launchWithInvite(webView.getContext(),
                        jsWakeNativeObj.getType(),jsWakeNativeObj.getUrl(),jsWakeNativeObj.getText(),jsWakeNativeObj.getContent(),jsWakeNativeObj.getSource());
            }
        }
    }

    //截图
    public static void captureScreenShot(BaseActivity context, JSWakeNativeObj jsWakeNativeObj){
        // The screenshot is the window's decor view, so it covers the whole window rather than
        // just the WebView.
        View dView =  context.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        // Copies the drawing cache cropped to the measured size, before the cache is disabled and
        // destroyed in the next two steps.
        Bitmap bmp = Bitmap.createBitmap(dView.getDrawingCache(),0, 0, dView.getMeasuredWidth(), dView.getMeasuredHeight());
        dView.setDrawingCacheEnabled(false);
        dView.destroyDrawingCache();
        if (null != bmp) {
            try {
                File destDir;
                // Writes to external storage when ListUtils reports it is present, and otherwise
                // to the system data directory.
                if (ListUtils.hasExternalStorage()) {
                    destDir = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
                } else {
                    destDir = Environment.getDataDirectory();
                }
                // A null file from createFile skips writing, and the method returns with no sign
                // of failure.
                File file = ListUtils.createFile(destDir, "IMG_", ".png");
                if (file != null) {
                    // try-with-resources closes the stream even if compress fails; the quality of
                    // 100 has no effect for PNG, which is lossless.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    }
                }
            } catch (Exception e) {
                // Any I/O failure is only printed, and the page receives no reply whether the save
                // succeeds or not.
                e.printStackTrace();
            }
        }
    }

    /**
     * js调本地接口后，数据要返回给js
     *
     * @param methodName
     * @param data
     * @param id
     */
    public static void postLocalCallback(WebView view, String methodName, String data, String id) {
        // A null view drops the reply without any error.
        if(view == null){
            return;
        }
        // view.post runs the script on the view's UI thread, which lets network callbacks call
        // this method from any thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("event", methodName);
                    jsonObject.put("id", id);
                    jsonObject.put("result", "ok");
                    // data goes in as a string, so the page gets JSON text in a string field
                    // rather than a nested object. For example, data {"a":1} arrives as
                    // "data":"{\"a\":1}".
                    jsonObject.put("data", data);

                    LogUtil2.error("invokJSCallback", jsonObject.toString());
                    String jsCallback = "javascript:" + EMIT + "(" + jsonObject.toString() + ")";
                    view.loadUrl(jsCallback);
                    LogUtil2.debug(TAG, "localH5 emit js:" + jsCallback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 以当前callbackId为事件名回调js
     *
     * @param webContext webview
     * @param paramMap   js方法的参数
     */
    public static void emitCallback(WebView webContext, HashMap<String, String> paramMap) {
        // The last call's id becomes the event name, so the reply is matched to that call and not
        // to a fixed event.
        emitEvent(webContext, callbackId, paramMap);
    }

    public static void doShare(BaseActivity context, JSWakeNativeObj jsWakeNativeObj) {

    }

}

/*
 * Fetches server popup lists by type and shows each popup as a fixed-style dialog that cannot be
 * cancelled. Each fetch helper puts a type constant into the "type" query parameter and goes
 * through requestPopupList, which only calls the server when a user is stored. loadAndShowPopups
 * instead sends its request directly, keeps the first usable response in cachedResponse and
 * replays it on later calls. The four show methods share one layout and one sizing routine; they
 * differ in whether they skip received popups, report the popup to the server on confirm, and
 * which hook they call. isPopupShown and saveVoucherShown read and write a per-user boolean in
 * SpUtils, keyed by the voucher type.
 */
package com.brilaria.xtrendlite.moudle.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.prefs.SpUtils;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import com.brilaria.xtrendlite.tools.WindowUtils;

import java.util.HashMap;
import java.util.List;

public class PopupDialogUtils {
    /**
     * Values sent as the "type" query parameter of the popup list request; the numbering has gaps,
     * so refer to the constant rather than to a position.
     */
    public static final int TYPE_HOME = 1;
    public static final int TYPE_MARKET = 2;
    public static final int TYPE_TRADE = 3;
    public static final int TYPE_ACTIVITY = 6;
    public static final int TYPE_NEW_USER = 8;
    public static final int TYPE_NOTICE = 9;
    public static final int TYPE_COUPON = 14;// 优惠券弹窗
    public static final int TYPE_VOUCHER = 13;// 抵用券弹框

    /**
     * Shared across all callers and activities. loadAndShowPopups sets it on the first success
     * with a non-null list, and nothing in this class clears it. Once it is filled, every later
     * loadAndShowPopups call replays it without a request, whatever type it is given.
     */
    public static CommonResponse<PopupListObj> cachedResponse;

    /**
     * Sends the list request only when UserInfoDao reports a stored user; with no user nothing is
     * sent and the callback is never invoked, so callers cannot rely on a reply for logged-out
     * sessions. The context is resolved to a BaseActivity for the HTTP helper.
     */
    private static void requestPopupList(Context mContext,
                                         HashMap<String, String> optMap,
                                         ObjectNetCallback callback) {
        UserInfoDao dao = new UserInfoDao(mContext);
        if (dao.hasUser()) {
            HttpClientHelper.getWithContextCallback(
                    FormViewUtils.findBaseActivity(mContext),
                    "/user/popup/list/v2",
                    optMap, null, callback, false);
        }
    }

    /**
     * Requests voucher-type popups; like the other fetch helpers it only builds the type parameter
     * and leaves parsing and display to the callback.
     */
    public static void getVoucherPopupList(Context mContext, ObjectNetCallback<CommonResponse<PopupListObj>> callback) {
        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(TYPE_VOUCHER));
        requestPopupList(mContext, optMap, callback);
    }

    /**
     * Shows every popup of the given type on the activity, taken from cachedResponse or from a
     * fresh request; unlike requestPopupList this path does not check for a stored user. Errors
     * are ignored, so a failed request shows nothing and leaves the cache empty, and the next call
     * asks again.
     */
    public static void loadAndShowPopups(final BaseActivity activity, int type) {
        ObjectNetCallback<CommonResponse<PopupListObj>> callback = new ObjectNetCallback<CommonResponse<PopupListObj>>(PopupListObj.class) {
            @Override
            public void onSuccess(CommonResponse<PopupListObj> object) {
                // A response without data or without a list is neither cached nor shown, so the
                // next call goes back to the server.
                if (object.getData() == null || object.getData().getList() == null) {
                    return;
                }
                // 缓存弹窗数据
                PopupDialogUtils.cachedResponse = object;
                List<PopupListObj.PopupObj> popupList = object.getData().getList();
                int total = popupList.size();
                // Walks the list backwards so each new dialog stacks above the previous one. With
                // three items the dialogs 3/3, 2/3 and 1/3 are shown in that order, which leaves
                // item 1 on top to be dismissed first. An empty list shows nothing but is still
                // cached.
                for (int i = total; i > 0; i--) {
                    PopupDialogUtils.showPopupAlert(activity, popupList.get(i - 1), i, total);
                }
            }

            @Override
            public void onError(String code, String msg) {
            }
        };

        if (PopupDialogUtils.cachedResponse == null) {
            HashMap<String, String> optMap = new HashMap<>();
            optMap.put("type", String.valueOf(type));
            HttpClientHelper.getWithContextCallback(
                    FormViewUtils.findBaseActivity(activity),
                    "/user/popup/list/v2",
                    optMap, null, callback, false);
        } else {
            // Runs the success path synchronously on the caller's thread with the cached object,
            // so the same set of dialogs is built again.
            callback.onSuccess(PopupDialogUtils.cachedResponse);
        }
    }

    public static void fetchNoticePopups(Context context, ObjectNetCallback<CommonResponse<PopupListObj>> callback) {
        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(TYPE_NOTICE));
        requestPopupList(context, optMap, callback);
    }

    public static void fetchTradePopups(Context context, ObjectNetCallback<CommonResponse<PopupListObj>> callback) {
        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(TYPE_TRADE));
        requestPopupList(context, optMap, callback);
    }

    public static void fetchActivityPopups(Context context, ObjectNetCallback<CommonResponse<PopupListObj>> callback) {
        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(TYPE_ACTIVITY));
        requestPopupList(context, optMap, callback);
    }

    public static void fetchMarketPopups(Context context, ObjectNetCallback<CommonResponse<PopupListObj>> callback) {
        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(TYPE_MARKET));
        requestPopupList(context, optMap, callback);
    }

    public static void fetchNewUserPopups(Context context, ObjectNetCallback<CommonResponse<PopupListObj>> callback) {
        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(TYPE_NEW_USER));
        requestPopupList(context, optMap, callback);
    }

    public static void fetchHomePopups(Context context, ObjectNetCallback<CommonResponse<PopupListObj>> callback) {
        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(TYPE_HOME));
        requestPopupList(context, optMap, callback);
    }

    public static void fetchCouponPopups(Context context, ObjectNetCallback<CommonResponse<PopupListObj>> callback) {
        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(TYPE_COUPON));
        requestPopupList(context, optMap, callback);
    }

    /**
     * Reports a popup as shown by sending its type and code to the insert endpoint; the response
     * and any error are ignored. Null arguments send nothing, and the activity must be a
     * BaseActivity because the cast below throws otherwise.
     */
    public static void recordPopupShown(Activity activity, PopupListObj.PopupObj obj) {
        if (activity == null || obj == null) {
            return;
        }

        HashMap<String, String> optMap = new HashMap<>();
        optMap.put("type", String.valueOf(obj.getType()));
        optMap.put("code", obj.getCode());

        ObjectNetCallback callback = new ObjectNetCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(String code, String msg) {
            }
        };

        HttpClientHelper.getWithContextCallback(
                (BaseActivity) activity,
                "/user/popup/insert",
                optMap, null, callback, false);
    }

    /**
     * Reads the per-user flag written by saveVoucherShown. The key is the voucher type number
     * followed by the user id, so user id "u1" gives "13u1". With no stored user it returns false
     * without reading preferences.
     */
    public static boolean isPopupShown(BaseActivity activity) {
        UserInfoDao dao = new UserInfoDao(activity);
        String userId = "";
        if (dao.hasUser()) {
            userId = dao.getUser().getUserId();
        } else {
            return false;
        }
        return SpUtils.getBoolean(activity, TYPE_VOUCHER + userId);
    }

    /**
     * Writes the flag read by isPopupShown under the same key; with no stored user nothing is
     * written.
     */
    public static void saveVoucherShown(BaseActivity activity, boolean isShowCouponRule) {
        UserInfoDao dao = new UserInfoDao(activity);
        String userId = "";
        if (dao.hasUser()) {
            userId = dao.getUser().getUserId();
        } else {
            return;
        }
        SpUtils.putBoolean(activity, TYPE_VOUCHER + userId, isShowCouponRule);
    }

    /**
     * Shows one popup with an "n/total" counter and a confirm button that only dismisses it. It
     * neither checks isReceive nor reports the popup to the server, and it returns without a
     * dialog when canShowDialog rejects the activity.
     */
    public static void showPopupAlert(final Activity  context, final PopupListObj.PopupObj popup, int number, int total) {
        if(!ActivityUtils2.canShowDialog(context)){
            return;
        }
        // The dialog style and the title id come from the uikit R class; the layout and the other
        // ids come from the app's R class. All of them must match views in dialog_popup_alert, or
        // the findViewById results below are null.
        final Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_popup_alert);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Width rule: use the 327dp dimension unless it reaches 90% of the screen width, in which
        // case use 75% of the screen. On a 1080px screen a 981px dimension is at least 972, so the
        // width becomes 810; on a 1440px screen 981 is kept.
        int widthContext = (int) context.getResources().getDimension(com.rynatsa.xtrendlite.R.dimen.margin_327dp);
        if (widthContext >= 0.9 * screenWidth) {
            lp.width = (int) (0.75 * screenWidth);
        } else {
            lp.width = widthContext;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView title = dialog.findViewById(R.id.tv_title);
        TextView tvPercent = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_percent);
        TextView tvMsg = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_msg);
        title.setText(popup.getTitle());
        // The counter only appears when there is more than one popup; a single popup hides it with
        // GONE so it takes no space.
        if (total > 1) {
            tvPercent.setText("(" + number + "/" + total + ")");
        } else {
            tvPercent.setVisibility(View.GONE);
        }
        TextViewUtils.setContentText(tvMsg, popup.getContent());
        // Measures the message at the exact dialog width with an unspecified height (a spec of 0),
        // which gives the full text height before any cap is applied.
        int width = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        tvMsg.measure(width, 0);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The integer division runs first: a 2340px display gives 2340 / 5 = 468, times 3 = 1404,
        // which is about three fifths of the screen.
        int maxHeight = outMetrics.heightPixels / 5 * 3;
        // Text taller than the cap sets the height of the message's grandparent view, so the
        // layout has to keep the scrolling container two levels above tv_msg. Changing the nesting
        // in dialog_popup_alert changes which view gets resized; shorter text keeps the layout's
        // own height.
        if (tvMsg.getMeasuredHeight() > maxHeight) {
            ViewGroup scrollView = (ViewGroup) tvMsg.getParent().getParent();
            ViewGroup.LayoutParams scrollLayoutParams = scrollView.getLayoutParams();
            scrollLayoutParams.height = maxHeight;
        }

        //ok 按钮点击事件
        Button confirmBtn = dialog.findViewById(com.rynatsa.xtrendlite.R.id.btn_confirm);
        if (confirmBtn != null) {
            confirmBtn.setText(com.rynatsa.xtrendlite.R.string.s1_55);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    dialog.dismiss();
                }
            });
        }
        // Back presses and outside touches do not close the dialog, so the confirm button is the
        // only way for the user to dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same dialog as showPopupAlert, but it returns at once for popups already marked as received.
     * The confirm tap reports the popup through recordPopupShown before dismissing, and the button
     * keeps the text set in the layout.
     */
    public static void showUnreceivedPopup(final Activity context, final PopupListObj.PopupObj popup, int number, int total) {
        if (popup.isReceive()) return;
        if(!ActivityUtils2.canShowDialog(context)){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_popup_alert);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int widthContext = (int) context.getResources().getDimension(com.rynatsa.xtrendlite.R.dimen.margin_327dp);
        if (widthContext >= 0.9 * screenWidth) {
            lp.width = (int) (0.75 * screenWidth);
        } else {
            lp.width = widthContext;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView title = dialog.findViewById(R.id.tv_title);
        TextView tvPercent = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_percent);
        TextView tvMsg = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_msg);
        title.setText(popup.getTitle());
        // Visibility is set in both branches here, so the counter is shown even if the layout
        // starts it hidden.
        if (total > 1) {
            tvPercent.setText("(" + number + "/" + total + ")");
            tvPercent.setVisibility(View.VISIBLE);
        } else {
            tvPercent.setVisibility(View.GONE);
        }
        TextViewUtils.setContentText(tvMsg, popup.getContent());
        int width = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        tvMsg.measure(width, 0);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int maxHeight = outMetrics.heightPixels / 5 * 3;
        if (tvMsg.getMeasuredHeight() > maxHeight) {
            ViewGroup scrollView = (ViewGroup) tvMsg.getParent().getParent();
            ViewGroup.LayoutParams scrollLayoutParams = scrollView.getLayoutParams();
            scrollLayoutParams.height = maxHeight;
        }

        //ok 按钮点击事件
        Button confirmBtn = dialog.findViewById(com.rynatsa.xtrendlite.R.id.btn_confirm);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // Reporting happens on the tap, not when the dialog appears, so a popup that
                    // is shown but never confirmed is not recorded.
                    recordPopupShown(context, popup);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Like showUnreceivedPopup, but after reporting the popup it passes a new, empty Message to
     * the callback and then dismisses. The callback must be non-null because it is called without
     * a check, and its return value is ignored.
     */
    public static void showPopupWithCallback(final Activity context, final PopupListObj.PopupObj popup,
                                             int number, int total,
                                             final Handler.Callback callback) {
        if (popup.isReceive()) return;
        if(!ActivityUtils2.canShowDialog(context)){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_popup_alert);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int widthContext = (int) context.getResources().getDimension(com.rynatsa.xtrendlite.R.dimen.margin_327dp);
        if (widthContext >= 0.9 * screenWidth) {
            lp.width = (int) (0.75 * screenWidth);
        } else {
            lp.width = widthContext;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView title = dialog.findViewById(R.id.tv_title);
        TextView tvPercent = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_percent);
        TextView tvMsg = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_msg);
        title.setText(popup.getTitle());
        if (total > 1) {
            tvPercent.setText("(" + number + "/" + total + ")");
        } else {
            tvPercent.setVisibility(View.GONE);
        }
        TextViewUtils.setContentText(tvMsg, popup.getContent());
        int width = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        tvMsg.measure(width, 0);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int maxHeight = outMetrics.heightPixels / 5 * 3;
        if (tvMsg.getMeasuredHeight() > maxHeight) {
            ViewGroup scrollView = (ViewGroup) tvMsg.getParent().getParent();
            ViewGroup.LayoutParams scrollLayoutParams = scrollView.getLayoutParams();
            scrollLayoutParams.height = maxHeight;
        }

        //ok 按钮点击事件
        Button confirmBtn = dialog.findViewById(com.rynatsa.xtrendlite.R.id.btn_confirm);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    recordPopupShown(context, popup);
                    callback.handleMessage(new Message());
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows a popup without a counter and hands the confirm tap to the optional listener before
     * dismissing. Unlike the other show methods it skips the server report, and it wraps show() in
     * WindowUtils calls.
     */
    public static void showPopupWithListener(final Activity context, final PopupListObj.PopupObj popup,
                                             final View.OnClickListener clickListener) {
        if (popup.isReceive()) return;
        if(!ActivityUtils2.canShowDialog(context)){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_popup_alert);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int widthContext = (int) context.getResources().getDimension(com.rynatsa.xtrendlite.R.dimen.margin_327dp);
        if (widthContext >= 0.9 * screenWidth) {
            lp.width = (int) (0.75 * screenWidth);
        } else {
            lp.width = widthContext;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView title = dialog.findViewById(R.id.tv_title);
        TextView tvPercent = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_percent);
        TextView tvMsg = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_msg);
        title.setText(popup.getTitle());
        tvPercent.setVisibility(View.GONE);
        TextViewUtils.setContentText(tvMsg, popup.getContent());
        int width = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        tvMsg.measure(width, 0);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int maxHeight = outMetrics.heightPixels / 5 * 3;
        if (tvMsg.getMeasuredHeight() > maxHeight) {
            ViewGroup scrollView = (ViewGroup) tvMsg.getParent().getParent();
            ViewGroup.LayoutParams scrollLayoutParams = scrollView.getLayoutParams();
            scrollLayoutParams.height = maxHeight;
        }

        //ok 按钮点击事件
        Button confirmBtn = dialog.findViewById(com.rynatsa.xtrendlite.R.id.btn_confirm);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // A null listener is accepted; the tap then only dismisses the dialog.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(false);
        // The WindowUtils preparation runs before show() and the two follow-up calls run after it;
        // keep this order when changing how the dialog is shown.
        WindowUtils.prepareBeforeShow(dialog.getWindow());
        dialog.show();
        WindowUtils.applyAfterShow(dialog.getWindow());
        WindowUtils.completeAfterShow(dialog.getWindow());
    }

}

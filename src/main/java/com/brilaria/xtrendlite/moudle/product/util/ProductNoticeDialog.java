/*
 * Shows a bottom-sheet dialog listing the price reminders set for one product, and lets the user
 * add, open, delete or manage them. Construction builds the dialog and starts a chain: the
 * reminder settings are requested first, then the reminder list, and on this path the dialog is
 * shown only after the list request succeeds, so a failed or refused settings load closes it
 * before it ever appears. The fetched settings object is shared state that the add button,
 * selectNotice and loadNotices all read and partly fill in. Adding and selecting are handed to the
 * caller through ProductNoticeListener, while deletions go straight to the server and are
 * announced on the EventBus.
 */
package com.brilaria.xtrendlite.moudle.product.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import app.push.PushSettingPrompt;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.notice.activity.MyNoticeAct;
import com.brilaria.xtrendlite.moudle.product.adapter.ProductNoticeAdapter;
import com.brilaria.xtrendlite.moudle.product.entity.ProductEvent;
import com.brilaria.xtrendlite.moudle.product.entity.QuoRemindConfig;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.entity.CommonResponseBase;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;
import com.brilaria.xtrendlite.view.swpilistview.SwipeListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click handler for the add, manage and close views bound in bindViews, and is also
 * passed to the adapter when the adapter is built.
 */
public class ProductNoticeDialog implements View.OnClickListener {
    private static final int STATE_LIST = 1;
    private static final int STATE_EDIT = 2;
    /**
     * Set to STATE_LIST or -1 by loadNotices and to -1 by deleteNotices when the list empties;
     * toggleState only flips between STATE_LIST and STATE_EDIT and leaves -1 unchanged.
     */
    private int state = -1;// -1无提醒、1列表、2编辑

    TrackedDialog dialog;
    String exchangeCode;
    String stockCode;

    BaseActivity activity;

    SwipeListView listView;
    ProductNoticeAdapter adapter;

    View emptyView;

    Button rightButton;
    Button addButton;

    TextView titleView;
    /**
     * Stays null until loadSettings succeeds with data; the add button, selectNotice and
     * loadNotices all do nothing while it is null.
     */
    QuoRemindConfig productSetting;

    private ProductNoticeListener listener;

    /**
     * The fields must be assigned before createDialog runs, because it starts the settings
     * request, which reads exchangeCode, stockCode and activity.
     */
    public ProductNoticeDialog(BaseActivity activity, String exchangeCode,
                               String stockCode, ProductNoticeListener listener) {
        this.activity = activity;
        this.exchangeCode = exchangeCode;
        this.stockCode = stockCode;
        this.listener = listener;

        createDialog();
    }

    /**
     * Removes the given reminders in one request and, on success, drops them from the adapter,
     * broadcasts ProductEvent(6) and switches to the empty view once nothing is left; a null or
     * empty list sends nothing.
     */
    private void deleteNotices(final List<ProductDetailEvent> notices) {
        if (notices == null || notices.size() == 0)
            return;

        HashMap<String, Object> param = new HashMap<>();
        String pids = "";
        for (ProductDetailEvent info: notices) {
            // Builds a comma-separated id list with a trailing comma, for example pids 5 and 9
            // give "5,9," here.
            pids += info.getPid() + ",";
        }
        // Cuts the trailing comma, so "5,9," becomes "5,9"; the earlier empty-list check
        // guarantees there is at least one comma to cut.
        pids = pids.substring(0, pids.length() - 1);
        param.put("pids", pids);
        HttpClientHelper.getWithContextCallback(this.activity, "/news/api/quotes/reminder/batch/delete", param, null, new ObjectNetCallback<CommonResponseBase>() {
            @Override
            public void onSuccess(CommonResponseBase response) {
                if (response.success) {
                    // 更新列表
                    for (ProductDetailEvent info: notices) {
                        adapter.remove(info);
                    }
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new ProductEvent(6));
                    // When the last reminder is deleted, the empty view replaces the list and
                    // state goes back to -1, matching what loadNotices does for an empty response.
                    if (adapter.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        state = -1;
                    }
                }
            }

            @Override
            public void onError(String resultCode, String resultMsg) {
                activity.showToast(resultMsg);
            }
        }, true);
    }

    /**
     * Must run after setContentView in createDialog, since every lookup here searches the dialog's
     * inflated layout.
     */
    private void bindViews() {
        listView = dialog.findViewById(R.id.list_pn);
        adapter = new ProductNoticeAdapter(activity, 0, new ArrayList<>(), this);
        listView.setAdapter(adapter);

        emptyView = dialog.findViewById(R.id.line_pn_empty);

        addButton = dialog.findViewById(R.id.btn_add_pn);
        addButton.setOnClickListener(this);

        titleView = dialog.findViewById(R.id.text_pn_title);

        rightButton = dialog.findViewById(R.id.text_pn_right);
        Activity curActiviy = activity;

        // Tints the manage button's background drawable with a color resource before applying it.
        Drawable d = DrawableUtils.tintDrawableResWithColorRes(curActiviy, R.drawable.bg_me_withdraw_bg, R.color.color_3D56FF_or_327FFF);
        rightButton.setBackground(d);


        rightButton.setOnClickListener(this);

        dialog.findViewById(R.id.gobackView).setOnClickListener(this);
    }

    /**
     * 加载提醒设置信息
     */
    private void loadSettings() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("excode", exchangeCode);
        param.put("code", stockCode);
        // Requests the settings for the product this dialog was opened with; the success path is
        // the only route to loadNotices from construction.
        HttpClientHelper.getWithContextCallback(this.activity, "/news/api/quotes/reminder/product/setting/v2", param, null, new ObjectNetCallback<CommonResponse<QuoRemindConfig>>(QuoRemindConfig.class) {

            @Override
            public void onError(String resultCode, String resultMsg) {
                // An error after the activity has gone skips all UI work, since the loading
                // indicator, toast and dialog all depend on a live activity.
                if (activity == null || activity.isFinishing())
                    return;

                activity.dismissLoading2();
                activity.showToast(resultMsg);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(CommonResponse<QuoRemindConfig> response) {
                activity.dismissLoading2();

                if (response.success) {
                    productSetting = response.getData();

                    // A successful response with no data closes the dialog without loading the
                    // list, so it is never shown.
                    if (productSetting == null) {
                        dialog.dismiss();
                        return;
                    }

                    // 状态为1时提示并关闭弹窗
                    if (productSetting.getRemindTabOne() != null && productSetting.getRemindTabOne().getStatus() == 1) {
                        // Shows a separate message alert and closes this dialog instead of loading
                        // reminders.
                        DialogUtils.showMsgAlert(activity, activity.getString(R.string.s5_91), activity.getString(R.string.s5_36));
                        dialog.dismiss();
                        return;
                    }

                    // 加载提醒列表
                    loadNotices(false);
                }
            }
        }, false);
    }

    private void createDialog() {
        // Skips rebuilding while a dialog is already on screen; from the constructor the field is
        // still null, so a dialog is always built there.
        if (dialog != null && dialog.isShowing())
            return;

        dialog = new TrackedDialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.layout_productnotice_list);

        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LayoutParams wlp = window.getAttributes();
        // Full-width, content-height window pinned to the bottom of the screen with a slide
        // animation, giving the bottom-sheet look.
        wlp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = LayoutParams.WRAP_CONTENT;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        wlp.y = wlp.height;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_trade_ani);
        dialog.setCancelable(true);

        bindViews();

        listView.setAdapter(adapter);

        // Starts the settings, then list, then show chain; the dialog stays hidden until that
        // chain succeeds.
        loadSettings();
    }

    /**
     * 处理删除确认
     */
    private void onDeleteConfirmed(ProductDetailEvent productNotice, DialogInterface dialog, View view) {
        // This dismisses the confirmation dialog passed in as a parameter, which shadows the
        // field; the reminder dialog itself stays open.
        dialog.dismiss();
        AnalyticsTracker.logEvent2(activity, "click_sure_delete_dialog");
        sendDeleteRequest(productNotice);
    }

    /**
     * 处理删除取消
     */
    private void onDeleteCancelled(DialogInterface dialog, View view) {
        AnalyticsTracker.logEvent2(activity, "click_cancel_delete_dialog");
        dialog.dismiss();
    }

    /**
     * 发送删除请求
     */
    private void sendDeleteRequest(ProductDetailEvent productNotice) {
        // Picks the endpoint by reminder type: type 1 sends a single "pid" to the plain delete
        // endpoint, any other type sends "pids" plus "remindType" to the v2 endpoint; for example
        // pid 7 with type 3 sends pids "7" and remindType "3".
        HashMap<String, Object> paramHash = new HashMap<>();
        String url;
        
        if (productNotice.getRemindType() != 1) {
            paramHash.put("pids", "" + productNotice.getPid());
            paramHash.put("remindType", "" + productNotice.getRemindType());
            url = "/news/api/quotes/reminder/delete/v2";
        } else {
            paramHash.put("pid", "" + productNotice.getPid());
            url = "/news/api/quotes/reminder/delete";
        }

        HttpClientHelper.getWithContextCallback(this.activity, url, paramHash, null, new ObjectNetCallback<CommonResponseBase>() {

            @Override
            public void onError(String resultCode, String resultMsg) {
                activity.showToast(resultMsg);
            }

            @Override
            public void onSuccess(CommonResponseBase response) {
                // Unlike deleteNotices, success here leaves the adapter untouched and only posts
                // ProductEvent(6).
                if (response.success) {
                    EventBus.getDefault().post(new ProductEvent(6));
                }
            }
        }, true);
    }
    /**
     * 切换状态（列表/编辑）
     */
    private void toggleState() {
        // Flips between list and edit; from -1 it stays -1.
        if (state == STATE_LIST) {
            state = STATE_EDIT;
        } else if (state == STATE_EDIT) {
            state = STATE_LIST;
        }
    }

    /**
     * 显示删除确认对话框
     */
    private void showDeleteDialog(ProductDetailEvent productNotice) {
        AnalyticsTracker.logEvent2(activity, "show_delete_dialog");
        // Shows a two-button confirm dialog with 32 side margins; the first callback deletes the
        // reminder through sendDeleteRequest and the second only logs the cancel and closes.
        DialogHelper.showTitleDualButtonDialogWithMargins(
                activity, 32, 32,
            activity.getString(R.string.s5_192),
            activity.getString(R.string.s5_113),
            activity.getString(R.string.s5_41),
            (dialog, which) -> onDeleteConfirmed(productNotice, dialog, which),
            (dialog, which) -> onDeleteCancelled(dialog, which));
    }

    /**
     * Deletes one reminder at once with no confirmation, through the batch endpoint, and updates
     * the list on success; onDeleteRequest is the confirming path.
     */
    public void deleteSingleNotice(ProductDetailEvent productNotice) {
        List<ProductDetailEvent> cache = new ArrayList<>();
        cache.add(productNotice);
        deleteNotices(cache);
    }

    public void selectNotice(ProductDetailEvent productNotice) {
        // Every tab of the settings and the reminder's exchange code and product code must be
        // present, otherwise the selection is ignored.
        if (productSetting == null || productSetting.getRemindTabOne() == null || productSetting.getRemindTabTwo() == null
            || productSetting.getRemindTabThree() == null || productNotice == null
            || TextUtils.isEmpty(productNotice.getCode()) || TextUtils.isEmpty(productNotice.getExcode())) {
            return;
        }

        // Fills in tab one's empty codes from the chosen reminder; this changes the shared
        // settings, so later loadNotices calls query that reminder's product.
        if (TextUtils.isEmpty(productSetting.getRemindTabOne().getExcode())) {
            productSetting.getRemindTabOne().setExcode(productNotice.getExcode());
        }

        if (TextUtils.isEmpty(productSetting.getRemindTabOne().getCode())) {
            productSetting.getRemindTabOne().setCode(productNotice.getCode());
        }
        if (listener != null) {
            listener.onNoticeSelected(productNotice.getExcode(), productNotice.getCode(), productSetting, productNotice);
        }
    }

    /**
     * Fetches the reminder list for tab one's product codes when tab one exists, otherwise for the
     * dialog's own codes, then swaps the list or empty view in and shows the dialog if it is
     * hidden; isShow additionally triggers the push-setting check.
     */
    public void loadNotices(boolean isShow) {
        HashMap<String, Object> paramHash = new HashMap<>();

        if (productSetting == null) {
            return;
        } else if (productSetting.getRemindTabOne() != null) {
            paramHash.put("excode", productSetting.getRemindTabOne().getExcode());
            paramHash.put("code", productSetting.getRemindTabOne().getCode());
        } else {
            paramHash.put("excode", exchangeCode);
            paramHash.put("code", stockCode);
        }

        HttpClientHelper.postWithActivityCallback(this.activity, "/news/api/quotes/reminder/list/v2", paramHash, null, new ListNetCallback<CommonResponse4List<ProductDetailEvent>>(ProductDetailEvent.class) {

            @Override
            public void onSuccess(CommonResponse4List<ProductDetailEvent> response) {
                List<ProductDetailEvent> data = response.getData();
                if (data != null && data.size() > 0) {
                    AnalyticsTracker.logEvent2(activity, "show_layer_added");
                    listView.setVisibility(View.VISIBLE);
                    // Clears before adding so a reload replaces the list instead of appending to
                    // it.
                    adapter.clear();
                    for (ProductDetailEvent p : data) {
                        adapter.add(p);
                    }
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);

                    state = STATE_LIST;
                } else {
                    AnalyticsTracker.logEvent2(activity, "show_layer_not_added");
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                    state = -1;
                }
                // Only the first successful load shows the dialog; later reloads just refresh its
                // content.
                if (dialog != null && (!dialog.isShowing())) {
                    showDialog();
                }
                if (isShow) {
                    // Passes the fixed value 4 to the push-setting check, and only when the caller
                    // asked for it.
                    PushSettingPrompt.INSTANCE.checkPushSetting(activity, 4);
                }
            }

            @Override
            public void onError(String resultCode, String resultMsg) {
                // On failure only a toast appears; the dialog is not shown on this path.
                activity.showToast(resultMsg);
            }
        }, false);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            case R.id.btn_add_pn: {// 添加
                // The analytics event name depends on whether the empty view is visible, that is,
                // whether any reminders are listed.
                if (emptyView.getVisibility() == View.VISIBLE) {
                    AnalyticsTracker.logEvent2(v.getContext(), "click_add_btn_not_added");
                } else {
                    AnalyticsTracker.logEvent2(v.getContext(), "click_add_btn_added");
                }

                if (productSetting == null)
                    return;

                // Blocks adding once the list is at the limit from the settings; for example with
                // a limit of 5 and 5 listed reminders a toast appears and the listener is not
                // called.
                if(adapter.getCount()>=productSetting.getAddRemindLimit()) {
                    activity.showToast(activity.getResources().getString(R.string.s5_218));
                    return;
                }

                // 创建提醒
                if (productSetting.getRemindTabOne() == null || productSetting.getRemindTabTwo() == null
                        || productSetting.getRemindTabThree() == null) {
                    return;
                }

                // Starts from the dialog's own codes and prefers tab one's codes when set; empty
                // tab one codes are filled with the dialog's codes so the shared settings carry
                // them from here on.
                String ec = exchangeCode;
                String sc = stockCode;
                if (!TextUtils.isEmpty(productSetting.getRemindTabOne().getExcode())) {
                    ec = productSetting.getRemindTabOne().getExcode();
                } else {
                    productSetting.getRemindTabOne().setExcode(exchangeCode);
                }

                if (!TextUtils.isEmpty(productSetting.getRemindTabOne().getCode())) {
                    sc = productSetting.getRemindTabOne().getCode();
                } else {
                    productSetting.getRemindTabOne().setCode(stockCode);
                }
                if (listener != null) {
                    listener.onAddNotice(ec, sc, productSetting);
                }
                break;
            }
            case R.id.text_pn_right: {// 管理
                if (emptyView.getVisibility() == View.VISIBLE) {
                    AnalyticsTracker.logEvent2(v.getContext(), "click_all_btn_not_added");
                } else {
                    AnalyticsTracker.logEvent2(v.getContext(), "click_all_btn_added");
                }

                // Opens the full reminder management screen; this dialog stays open.
                MyNoticeAct.Companion.start(activity);
                break;
            }
            case R.id.gobackView:
                if (emptyView.getVisibility() == View.VISIBLE) {
                    AnalyticsTracker.logEvent2(v.getContext(), "click_close_not_added");
                } else {
                    AnalyticsTracker.logEvent2(v.getContext(), "click_close_added");
                }
                // Closing through this view dismisses the dialog after logging which state it was
                // in.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the caller to handle opening an existing reminder and creating a new one; the
     * settings object passed in may already have had tab one's codes filled in.
     */
    public interface ProductNoticeListener {
        void onNoticeSelected(String exCode, String pCode, QuoRemindConfig productNotice, ProductDetailEvent item);
        void onAddNotice(String exCode, String pCode, QuoRemindConfig productNotice);
    }

    /**
     * Replaces the list with data supplied by the caller without a request; unlike loadNotices it
     * does not change state or show the dialog.
     */
    public void showNotices(List<ProductDetailEvent> productNoticeList) {
        if(dialog!=null&&adapter!=null) {
            if (ListUtils.isNotEmpty(productNoticeList)) {
                listView.setVisibility(View.VISIBLE);
                adapter.clear();
                for (ProductDetailEvent p : productNoticeList) {
                    adapter.add(p);
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the dialog only while the activity is still alive, since showing a dialog tied to a
     * finished activity fails.
     */
    public void showDialog() {
        if(ActivityUtils2.isActivityAlive(activity)) {
            if (dialog != null)
                dialog.show();
        }
    }

    /**
     * Entry point that asks for confirmation before deleting; a null reminder is ignored.
     */
    public void onDeleteRequest(ProductDetailEvent productNotice) {
        if (productNotice == null) {
            return;
        }
        showDeleteDialog(productNotice);
    }

    /**
     * Reloads only the reminder list using the cached settings; the settings themselves are not
     * requested again.
     */
    public void loadSettingsAgain() {
        loadNotices(false);
    }
}

/*
 * Builds the daily-benefit dialog from an EveryDayInfo and picks one of three layouts. When logged
 * out it shows a register prompt. When logged in with info it lists the benefits and offers a
 * claim button, and when logged in without info it shows an empty hint and the button only closes.
 * Claiming sends the welfare key and the comma-joined award types to the server, and success or
 * either of two listed error codes dismisses the dialog and posts a WelfareRefreshEvent. The
 * constructor builds the dialog and its views, and the caller then calls show.
 */
package com.brilaria.xtrendlite.moudle.welfare.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker;
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper;
import com.brilaria.xtrendlite.moudle.welfare.adapter.EveryDayBenefitsAdapter;
import com.brilaria.xtrendlite.moudle.welfare.events.WelfareRefreshEvent;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;

import app.click.DebouncedClickListener;
import welfare.EveryDayInfo;
import welfare.EveryDayBenefit;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 福利奖励弹窗
 */

public class WelfareRewardDialog {

    /**
     * Kept for setupViews, showCashBonus, onRegisterClick and the claim callbacks, which all run
     * against this activity.
     */
    BaseActivity activity;
    /**
     * May be null, which selects the empty layout when the user is logged in; the logged-out
     * branch never reads it.
     */
    EveryDayInfo welfareInfo;
    public Dialog dialog;
    private View closeButton;
    private RecyclerView recyclerView;
    private View noDataLayout;
    private View haveDataLayout;
    private TextView emptyHintText;
    private TextView claimText;
    private TextView cashText;
    private TextView dollarBonusText;

    private View handleLayout;

    private View titleDataLayout;

    private View headLayout;

    private View claimLayout;

    /**
     * Created only in the logged-in branch with non-null info, so it stays null otherwise and
     * every use checks for null.
     */
    private EveryDayBenefitsAdapter rewardAdapter;

    public WelfareRewardDialog(final BaseActivity activity, EveryDayInfo welfareInfo) {
        this.activity = activity;
        this.welfareInfo = welfareInfo;
        // Every dismissal of the dialog, whichever path closes it, also runs
        // TradeHelper.isLoggedIn afterwards.
        dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {
            @Override
            public void dismiss() {
                super.dismiss();
                TradeHelper.isLoggedIn(activity);
            }
        };
        dialog.setContentView(R.layout.dialog_welfare);
        // Back presses and outside taps do not close it; only the close button, the claim or
        // register paths, or a successful claim dismiss it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes(); //获取对话框当前的参数值
        // Width is the screen width minus a 28dp margin on each side; for example, a 1080px screen
        // at 3x density loses 2 × 84px, giving 912px.
        lp.width = ListUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.margin_28dp) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // setupViews must run first because it looks up closeButton, which setupCloseListener
        // dereferences.
        setupViews();

        setupCloseListener();
    }

    private void setupViews() {
        recyclerView = dialog.findViewById(R.id.recycler_view);
        claimText = dialog.findViewById(R.id.tv_claim);
        closeButton = dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);

        noDataLayout = dialog.findViewById(R.id.ll_no_data);
        haveDataLayout = dialog.findViewById(R.id.ll_have_data);
        emptyHintText = dialog.findViewById(R.id.tv_empty_hint);
        dollarBonusText = dialog.findViewById(R.id.tv_dollar_bonus);
        cashText = dialog.findViewById(R.id.tv_cash);

        handleLayout = dialog.findViewById(R.id.rlt_handle_view);
        headLayout = dialog.findViewById(R.id.rlt_head);
        titleDataLayout = dialog.findViewById(R.id.ll_title_data);
        claimLayout = dialog.findViewById(R.id.rlt_claim);

        // Every section starts hidden, and each branch below reveals only the parts it needs.
        noDataLayout.setVisibility(View.GONE);
        haveDataLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.GONE);

        if (!TradeHelper.isLoggedIn(activity)) {
            headLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
            handleLayout.setVisibility(View.VISIBLE);
            titleDataLayout.setVisibility(View.GONE);
            claimText.setText(activity.getString(R.string.s1_1));
            emptyHintText.setText(R.string.s38_357);
            // Here the listener goes on claimLayout, not claimText, so the whole claim area starts
            // registration.
            claimLayout.setOnClickListener(this::onRegisterClick);
        } else {
            if (welfareInfo != null){
                titleDataLayout.setVisibility(View.VISIBLE);
                haveDataLayout.setVisibility(View.VISIBLE);
                handleLayout.setVisibility(View.VISIBLE);
                headLayout.setVisibility(View.VISIBLE);
                showCashBonus();

                // The adapter gets both the benefit list and the whole info object.
                rewardAdapter = new EveryDayBenefitsAdapter(activity, welfareInfo.getBenefits(), welfareInfo);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(rewardAdapter);

                // getBenefits() must not be null here. Margins follow the count: 1 gives
                // 37/98dp, 2 gives 42/78dp, and any other count, zero included, gives 16/55dp.
                if (welfareInfo.getBenefits().size() == 1){
                    ListUtils.setMargins(haveDataLayout, 0, activity.getResources().getDimensionPixelSize(R.dimen.margin_37dp), 0,
                            activity.getResources().getDimensionPixelSize(R.dimen.margin_98dp));
                    claimText.setText(activity.getString(R.string.s38_530));
                }else {
                    // The count is passed as a string into the format, so three benefits
                    // substitute "3".
                    claimText.setText(String.format(activity.getString(R.string.s38_531),  String.valueOf(welfareInfo.getBenefits().size())));
                    if (welfareInfo.getBenefits().size() == 2){
                        ListUtils.setMargins(haveDataLayout, 0, activity.getResources().getDimensionPixelSize(R.dimen.margin_42dp), 0,
                                activity.getResources().getDimensionPixelSize(R.dimen.margin_78dp));
                    }else {
                        ListUtils.setMargins(haveDataLayout, 0, activity.getResources().getDimensionPixelSize(R.dimen.margin_16dp), 0,
                                activity.getResources().getDimensionPixelSize(R.dimen.margin_55dp));
                    }
                }
            // When the info has benefits, a click claims all of them together, not just one; with
            // an empty list it only closes the dialog.
            claimText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (ListUtils.isNotEmpty(welfareInfo.getBenefits())) {
                        if (rewardAdapter != null && ListUtils.isNotEmpty(rewardAdapter.getBenefits())) {
                            rewardAdapter.getBenefits().size();
                        }
                        claimEveryDayReward(welfareInfo.getBenefits());
                    } else {
                        dialog.dismiss();
                    }
                }
            });
                if (rewardAdapter != null && ListUtils.isNotEmpty(rewardAdapter.getBenefits())) {
                    rewardAdapter.getBenefits().size();
                }
        }else{
                // Reached when logged in but welfareInfo is null; the button then just closes the
                // dialog.
                headLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.VISIBLE);
                handleLayout.setVisibility(View.VISIBLE);
                titleDataLayout.setVisibility(View.GONE);
                emptyHintText.setText(R.string.s38_205);
                claimText.setText(activity.getString(R.string.s1_14));
                claimText.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * The register source is recorded both through RegisterTracker and in preferences before
     * LoginActivity launches, and the dialog is dismissed afterwards.
     */
    private void onRegisterClick(View view) {
        RegisterTracker.Companion.setRegisterSource(20);
        SpUtils.putString(activity, "key_register_source", "activity_daily_register");

        LoginActivity.launch(activity);
        dialog.dismiss();
    }

    /**
     * Both texts start hidden. With both a dollar bonus and a cash amount, one combined string
     * goes into cashText. With only cash, cashText shows it, and with only a dollar bonus,
     * dollarBonusText shows it. With neither, both stay hidden. Amounts are parsed and then
     * formatted with the "0" pattern.
     */
    private void showCashBonus() {
        dollarBonusText.setVisibility(View.GONE);
        cashText.setVisibility(View.GONE);
        if (welfareInfo!=null){
            if (StringUtils2.isNotEmpty(welfareInfo.getDollarBonus())&&StringUtils2.isNotEmpty(welfareInfo.getCashAmount())){
                cashText.setVisibility(View.VISIBLE);
                cashText.setText(String.format(activity.getString(R.string.s38_532),MyApplication.getInstance().getDeviceToken(),NumberUtils.format(StringUtils2.parseNumber(welfareInfo.getDollarBonus()),"0"),NumberUtils.format(StringUtils2.parseNumber(welfareInfo.getCashAmount()),"0")));
            }else if (StringUtils2.isNotEmpty(welfareInfo.getCashAmount())){
                cashText.setVisibility(View.VISIBLE);
                cashText.setText(String.format(activity.getString(R.string.s38_287),MyApplication.getInstance().getDeviceToken(),NumberUtils.format(StringUtils2.parseNumber(welfareInfo.getCashAmount()),"0")));
            }else if (StringUtils2.isNotEmpty(welfareInfo.getDollarBonus())){
                dollarBonusText.setVisibility(View.VISIBLE);
                dollarBonusText.setText(String.format(activity.getString(R.string.s38_526),MyApplication.getInstance().getDeviceToken(),NumberUtils.format(StringUtils2.parseNumber(welfareInfo.getDollarBonus()),"0")));
            }
        }
    }

    /**
     * Replaces any earlier listener, and the overridden dismiss still runs whichever listener is
     * set.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * A null or empty list returns before any request is sent. If welfareInfo is null, the request
     * still goes out with an empty parameter map.
     */
    public void claimEveryDayReward(final List<EveryDayBenefit> rewardsList) {
        if (ListUtils.isEmpty(rewardsList)) return;
        HashMap paramsMap = new HashMap<>();
        if (welfareInfo != null) {
            paramsMap.put("welfareKey", welfareInfo.getWelfareKey());
            StringBuilder rewardTypeList = new StringBuilder();
            // A comma follows every type, so types A, B and C build "A,B,C,", and removing the
            // last comma leaves "A,B,C".
            for (int i = 0; i < rewardsList.size() ; i++) {
                rewardTypeList.append(rewardsList.get(i).getAwardType()).append(",");
            }
            if (rewardTypeList.lastIndexOf(",") != -1){
                rewardTypeList.deleteCharAt(rewardTypeList.lastIndexOf(","));
            }
            paramsMap.put("rewardTypes", rewardTypeList.toString());
        }
        HttpClientHelper.getWithContextCallback(activity, "/app/user/welfare/receive/every/day/reward/v1", paramsMap, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {
            @Override
            public void onSuccess(CommonResponse<Object> object) {
                // A response that arrives without success does nothing, and the dialog stays open.
                if (object.isSuccess()) {
                    CreditIntroHelper.INSTANCE.showCreditIntroIfNeeded(activity, false);
                    activity.showToast(activity.getString(R.string.s40_119));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Posted with false on a normal claim; the error path below posts true
                    // instead.
                    EventBus.getDefault().post(new WelfareRefreshEvent(false));
                }
            }

            @Override
            public void onError(String reCode, String reMsg) {
                // A session error only shows its message and leaves the dialog open.
                if (ErrorHandler.isSessionInvalid(reCode)){
                    activity.showToast(reMsg);
                }else if ("610000".equals(reCode) || "610004".equals(reCode)){
                    activity.showToast(reMsg);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    EventBus.getDefault().post(new WelfareRefreshEvent(true));
                }else if (!ErrorHandler.handleTokenError(activity, reCode,reMsg)){
                    activity.showToast(reMsg);
                }
            }
        }, false);
    }

    /**
     * Calling this again while the dialog is showing does nothing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Closing dismisses through the overridden dismiss, so it also runs the login check that
     * follows it.
     */
    private void setupCloseListener() {
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (dialog != null) {
                    if (rewardAdapter != null && ListUtils.isNotEmpty(rewardAdapter.getBenefits())) {
                        rewardAdapter.getBenefits().size();
                    }
                    dialog.dismiss();
                }
            }
        });
    }
}

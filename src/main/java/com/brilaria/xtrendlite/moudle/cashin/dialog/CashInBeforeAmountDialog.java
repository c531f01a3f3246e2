/*
 * Shows a recharge dialog in one of three modes: a three-column grid of recharge tiers whose
 * commit label totals the rewards of the picked tier, a retention card whose title, subtitle and
 * buttons come from a backend alert config or from local rates and deadlines, and a novice card
 * without a cancel button. The constructor or refreshArgs stores amounts, rates, deadlines and
 * config. onCreate inflates the layout, initView binds views, reads the button rules and wires
 * clicks, and then the mode's text setup runs. onStart starts a one-second subtitle countdown
 * through the shared CountDownTimerManager. A click logs an analytics event, then opens a
 * configured link or calls DialogActionListener, and ends in dismiss, which a DialogListener may
 * defer.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.DialogListener;
import com.brilaria.xtrendlite.moudle.cashin.adapter.CashInAdapter;
import com.brilaria.xtrendlite.moudle.cashin.entity.BackAlertDataObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.BackAlertObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.BackBtnObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeAmount;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.badge.DensityUtils;
import com.brilaria.xtrendlite.view.recyclDecoration.GridSpacingDecoration;

import app.prefs.LogUtil2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

/**
 * 充值时 弹窗口
 */
public class CashInBeforeAmountDialog extends BaseDialog2 {
    private static final String TAG = CashInBeforeAmountDialog.class.getSimpleName();
    /**
     * 模式：无
     */
    public static final int MODE_NONE = 0;
    /**
     * 模式：获得更多佣金弹窗 不同充值金额的提示
     */
    public static final int MODE_MORE_AMOUNT = 1;
    /**
     * 模式：充值赠金 停留弹窗
     */
    public static final int MODE_DEPOSIT_REWARD = 2;
    /**
     * 模式：新手 停留充值弹窗
     */
    public static final int MODE_NOVICE = 3;

    /**
     * 配置按钮类型：继续充值
     */
    public static final int BUTTON_TYPE_PRIMARY = 1;
    /**
     * 配置按钮类型：取消充值
     */
    public static final int BUTTON_TYPE_SECONDARY = 2;

    public static final int RECHARGE_TYPE_FIRST = 1;
    public static final int RECHARGE_TYPE_SECOND = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogModeDef {
    }

    /**
     * Outermost frame of the layout. A tap on it asks the listener to close, and dismiss() hands
     * it to dialogListener.
     */
    private FrameLayout rootLayout;

    // 获得更多佣金布局组件
    private LinearLayout moreAmountLayout;
    /**
     * Holds the tier grid. It is configured only in MODE_MORE_AMOUNT; the other modes hide its
     * parent layout.
     */
    private RecyclerView moreAmountRecycler;

    // 标题组件(共用)
    private TextView subTitleView;

    /**
     * Headline text. initView sets it for MODE_MORE_AMOUNT, setupRewardButtons for retention mode,
     * and updateTitleTexts for novice mode.
     */
    private TextView bigTitleView;

    /**
     * Made visible only in MODE_NOVICE, where the cancel button is hidden.
     */
    private View bottomView;

    // 继续充值按钮
    private AppCompatTextView commitButton;
    // 取消充值按钮
    private AppCompatTextView cancelButton;


    /**
     * One of the MODE_ constants; it picks the branch in initView, onCreate, startCountDown and
     * both click handlers. A value outside 1 to 3, such as the default MODE_NONE, matches none of
     * them: no mode text is set, and a commit click only dismisses.
     */
    private int mode = 0;
    /**
     * Fraction applied to a tier amount to get its cash reward, e.g. "0.1" on 100 gives 10. The
     * retention title also shows it as a percentage.
     */
    private String cashRate;
    /**
     * Fraction shown as a percentage in retention and novice texts after multiplying by 100, e.g.
     * "0.05" becomes "5%".
     */
    private String lowCashRate;
    /**
     * Platform credit fraction. computeRewardText uses it only when a tier has neither a positive
     * fixed credit nor its own positive credit rate.
     */
    private String creditRate;
    /**
     * Tiers listed in the MODE_MORE_AMOUNT grid; the first one flagged default starts selected.
     */
    private List<RechargeAmount> moreAmount;
    /**
     * Deadline in epoch milliseconds, compared with System.currentTimeMillis(). Countdowns pick it
     * first unless isLimitCountry is set or it is not ahead.
     */
    private Long downTime2;
    /**
     * Later deadline in epoch milliseconds. Countdowns fall back to it once the 2-hour one is
     * passed, absent or skipped.
     */
    private Long downTime7;
    /**
     * Caller-supplied timer owner that drives the one-second subtitle updates.
     */
    private CountDownTimerManager countDownTask;
    /**
     * Amount the user typed. updateCancelText shows it, and uses it as the reward base when the
     * tier amount is not positive.
     */
    private String editAmount;
    /**
     * Tier handed to the listener by the retention buttons and read for titles and subtitles. The
     * constructor writes the current rates onto it.
     */
    private RechargeAmount editModelObj;
    /**
     * Value inserted into the fallback subtitles s10_335 and s10_409.
     */
    private String creditNumber = "";
    private String symbol;

    // 弹题配置数据
    private BackAlertObj backAlert;
    /**
     * Backend copy for the retention card. initView fills it only when backAlert opts in, so it
     * stays null until onCreate has run.
     */
    private BackAlertDataObj rewardInfo = null;
    /**
     * First configured button. In MODE_DEPOSIT_REWARD it drives the commit button's text, colors
     * and action.
     */
    private BackBtnObj commitRule = null;
    /**
     * Second configured button, if the config lists more than one. Otherwise the cancel button
     * keeps its default text and action.
     */
    private BackBtnObj cancelRule = null;
    /**
     * Novice variant: 1 counts down to downTime7 showing the tier credit, 2 shows the lowCashRate
     * percentage, anything else shows the creditNumber fallback.
     */
    private Integer noviceType = 0;
    /**
     * Selects how the retention title computes cash. With 0, package "0" uses the tier's fixed
     * cash and other packages use the cashRate percentage. Any other value adds cashAmount to the
     * amount times the tier's own cash rate. Only refreshArgs changes it.
     */
    private Integer conventionType = 0;
    /**
     * When true, the 2-hour deadline is skipped in countdowns and in the 2-hour extra-credit
     * subtitle.
     */
    private boolean isLimitCountry = false;

    /**
     * When non-empty, updateTitleTexts replaces the novice title and the commit label.
     */
    private String expireExtraCredit;
    /**
     * Tier highlighted in the grid; the MODE_MORE_AMOUNT commit passes it to the listener. It
     * stays null when moreAmount is empty.
     */
    private RechargeAmount selectedModel;
    /**
     * Receives button and backdrop actions. When it is null, clicks still log, follow configured
     * links and dismiss.
     */
    private DialogActionListener listener;

    /**
     * Stores every argument as given, with initType becoming mode. It writes cashRate and
     * creditRate onto editModelObj as its timeout rates, which changes the caller's tier object,
     * then logs both deadlines formatted as dates.
     */
    public CashInBeforeAmountDialog(@NonNull Context context,
                                    int initType,
                                    String cashRate,
                                    String lowCashRate,
                                    String creditRate,
                                    List<RechargeAmount> moreAmount,
                                    Long downTime2,
                                    Long downTime7,
                                    CountDownTimerManager mCountDownTask,
                                    String editAmount,
                                    RechargeAmount editModelObj,
                                    String getCreditNumber,
                                    String symbol,
                                    boolean isLimitCountry,
                                    Integer noviceType,
                                    String expireExtraCredit,
                                    BackAlertObj backAlertObj) {
        super(context, R.style.dialog_Translucent_NoTitle);

        mode = initType;
        this.cashRate = cashRate;
        this.lowCashRate = lowCashRate;
        this.creditRate = creditRate;
        this.moreAmount = moreAmount;
        this.downTime2 = downTime2;
        this.downTime7 = downTime7;
        this.countDownTask = mCountDownTask;
        this.editAmount = editAmount;
        this.editModelObj = editModelObj;
        creditNumber = getCreditNumber;
        this.symbol = symbol;
        this.isLimitCountry = isLimitCountry;
        this.noviceType = noviceType;
        this.expireExtraCredit = expireExtraCredit;
        this.backAlert = backAlertObj;

        if (editModelObj != null) {
            editModelObj.setTimeOutCashRate(cashRate);
            editModelObj.setTimeOutCreditRate(creditRate);
        }
        LogUtil2.info("Log", "挽留弹框 数据转北京时间 2h：" + DateUtils.formatDateTime(context, downTime2)
                + " 7D:" + DateUtils.formatDateTime(context, downTime7));
    }

    /**
     * Leaves every field at its default: mode is MODE_NONE, and no deadlines, rates or config are
     * set. refreshArgs is the route for this instance to get retention-mode data.
     */
    public CashInBeforeAmountDialog(@NonNull Context context) {
        super(context, R.style.dialog_Translucent_NoTitle);
    }

    @Override
    public void show() {
        // Routes every show through the base class's showMatchHFixedWCenter rather than calling
        // Dialog.show() directly.
        super.showMatchHFixedWCenter();
    }

    public DialogActionListener getListener() {
        return listener;
    }

    public void setListener(DialogActionListener submitListener) {
        this.listener = submitListener;
    }

    /**
     * While a listener is set, dismiss() hands the dialog's root view to its onDismiss instead of
     * closing at once (the page animates the card away); the listener clears itself with
     * setDialogListener(null) and then calls dismiss() to close for real.
     */
    private DialogListener dialogListener;

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Sets how much the window behind the dialog is dimmed, from 0 (not at all) to 255 (black).
     */
    public void setDialogAlpha(int alpha) {
        // Without a window nothing happens. Otherwise the value is clamped and scaled: 128 gives
        // 128 / 255 ≈ 0.50 dim, 300 is clamped to 255 and gives 1.0, and -5 gives 0.
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(Math.max(0, Math.min(255, alpha)) / 255f);
        }
    }

    /**
     * Every close route ends here: both button handlers, and startCountDown when MODE_MORE_AMOUNT
     * has no time left. While dialogListener is set, the window stays open until the listener
     * clears itself and calls dismiss again.
     */
    @Override
    public void dismiss() {
        if (dialogListener != null) {
            dialogListener.onDismiss(rootLayout);
            return;
        }
        super.dismiss();
    }

    /**
     * Acts only when expireExtraCredit is non-empty. Type 1 fills s10_341 with the symbol joined
     * to the amount, e.g. "$" and "5" give "$5". Type 2 uses s10_349 as is. Any other type keeps
     * the title, but the commit label still changes to s1_55. It is called only from onCreate in
     * MODE_NOVICE, after initView has bound the views.
     */
    private void updateTitleTexts() {
        if (StringUtils2.isNotEmpty(expireExtraCredit)) {
            if (noviceType == 1) {
                bigTitleView.setText(Html.fromHtml(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_341, symbol + expireExtraCredit)));
            } else if (noviceType == 2) {
                bigTitleView.setText(Html.fromHtml(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_349)));
            }
            commitButton.setText(mContext.getString(com.rynatsa.xtrendlite.R.string.s1_55));
        }
    }

    /**
     * Needs the content view set first, since every field is found by id. Besides binding views,
     * it builds the grid, hides views per mode, reads the configured button rules and sets both
     * click handlers. The text setup in onCreate and the countdown in onStart depend on rewardInfo
     * and the rules read here.
     */
    private void initView() {
        rootLayout = findViewById(R.id.fl_dialog_root);
        // A backdrop tap only notifies the listener and does not dismiss by itself; with no
        // listener it does nothing beyond tracking.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (listener != null) {
                    listener.onCloseRequested(CashInBeforeAmountDialog.this);
                }
            }
        });
        moreAmountLayout = findViewById(com.rynatsa.xtrendlite.R.id.ll_more_amount);
        moreAmountRecycler = findViewById(com.rynatsa.xtrendlite.R.id.rv_more_amount);

        bottomView = findViewById(com.rynatsa.xtrendlite.R.id.view_bottom);

        subTitleView = findViewById(com.rynatsa.xtrendlite.R.id.tv_sub_title);
        commitButton = findViewById(R.id.btn_commit);
        cancelButton = findViewById(com.rynatsa.xtrendlite.R.id.btn_cancel);
        bigTitleView = findViewById(com.rynatsa.xtrendlite.R.id.tv_big_title);

        if (mode == MODE_MORE_AMOUNT) {
            bigTitleView.setText(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_336));
            //设置 获得更多佣金
            moreAmountLayout.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            // 设置默认选择项
            int pos = 0;
            // The first tier is taken as a fallback, then the first tier flagged default replaces
            // it and ends the scan. For tiers [A, B(default), C], pos becomes 1 and B is selected.
            // With no default, A at pos 0 stays selected. An empty list leaves selectedModel null
            // and pos 0. Each pick also rewrites the commit label.
            if (ListUtils.isNotEmpty(moreAmount)) {
                for (int i = 0; i < moreAmount.size(); i++) {
                    RechargeAmount modelObj = moreAmount.get(i);
                    if (i == 0) {
                        selectedModel = modelObj;
                        updateCommitText(modelObj, cashRate, creditRate);
                    }
                    if (modelObj.getDefault()) {
                        pos = i;
                        // 如果是默认值 更新金额
                        selectedModel = modelObj;
                        updateCommitText(modelObj, cashRate, creditRate);
                        break;
                    }
                }
            }
            // The adapter gets the same symbol and rates as the commit label, so tiles and label
            // start from the same inputs; select mode highlights pos.
            CashInAdapter adapter = new CashInAdapter(moreAmountRecycler, moreAmount, false);
            adapter.setCurrencySymbol(symbol);
            adapter.setRate(cashRate);
            adapter.setAmountRecommend(creditRate);
            adapter.setSelectMode(true);
            adapter.setSelectPos(pos);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, View v, int position) {
                    // A tap moves the highlight, redraws all rows and recomputes the commit label
                    // for the new tier. Items that are not RechargeAmount are ignored.
                    if (o instanceof RechargeAmount) {
                        selectedModel = (RechargeAmount) o;
                        adapter.setSelectPos(position);
                        adapter.notifyDataSetChanged();
                        updateCommitText(selectedModel, cashRate, creditRate);
                    }
                }
            });
            moreAmountRecycler.setLayoutManager(layoutManager);
            // 10 dp, converted to pixels for this screen, is used for both the horizontal and
            // vertical gaps.
            int spacing = DensityUtils.dp2px(mContext, 10f);
            moreAmountRecycler.addItemDecoration(new GridSpacingDecoration(spacing, spacing));
            moreAmountRecycler.setAdapter(adapter);
        } else if (mode == MODE_DEPOSIT_REWARD) {
            // Retention mode hides the grid; setupRewardButtons fills its title and buttons later.
            moreAmountLayout.setVisibility(View.GONE);
        } else if (mode == MODE_NOVICE) {
            moreAmountLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        }

        // Rules are read only when the config opts in. The first listed button drives the commit
        // button, and the second, if any, the cancel button. Further entries are ignored. A single
        // entry leaves cancelRule null, so the cancel button keeps its default behavior. Mode is
        // not checked here, but the rules are used only in MODE_DEPOSIT_REWARD.
        if (backAlert != null && backAlert.getUseBackAlertData()) {
            rewardInfo = backAlert.getBackAlertData();
            if (rewardInfo != null) {
                // 弹窗1 配置按钮数据
                if (ListUtils.isNotEmpty(rewardInfo.getBtns())) {
                    commitRule = rewardInfo.getBtns().get(0);
                    if (rewardInfo.getBtns().size() > 1) {
                        cancelRule = rewardInfo.getBtns().get(1);
                    }
                }
            }
        }
        LogUtil2.debug("Log", ">>>> 充值返回逻辑 弹框1 ");

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Event names depend on which deadline has passed at click time. If downTime2 has
                // passed, the "_2_reten" event is logged. Otherwise, if downTime7 has passed,
                // "_2_7_reten" is logged, else "_7_reten". Novice mode logs nothing.
                if (mode == MODE_MORE_AMOUNT) {
                    AnalyticsUtils.logEvent2(mContext, "click_deposit_higer_reward");
                } else if (mode == MODE_DEPOSIT_REWARD) {
                    if (downTime2 < System.currentTimeMillis()) {
                        AnalyticsUtils.logEvent2(mContext, "click_deposit_2_reten");
                    } else if (downTime7 < System.currentTimeMillis()) {
                        AnalyticsUtils.logEvent2(mContext, "click_deposit_2_7_reten");
                    } else {
                        AnalyticsUtils.logEvent2(mContext, "click_deposit_7_reten");
                    }
                } else if (mode == MODE_NOVICE) {

                }
                // In retention mode a configured rule wins. A non-empty link opens through
                // SchemeRouter, and no listener method is called. Otherwise rule type 1 confirms,
                // type 2 takes the alternate path, and any other type asks to close, each passing
                // editModelObj.
                if (mode == CashInBeforeAmountDialog.MODE_DEPOSIT_REWARD && commitRule != null) {
                    if (!TextUtils.isEmpty(commitRule.getBtnLink())) {
                        SchemeRouter.openScheme(mContext, commitRule.getBtnLink());
                    } else {
                        if (listener != null) {
                            if (commitRule.getType() == BUTTON_TYPE_PRIMARY) {
                                listener.onConfirmWithModel(CashInBeforeAmountDialog.this, editModelObj);
                            } else if (commitRule.getType() == BUTTON_TYPE_SECONDARY) {
                                listener.onAlternateWithModel(CashInBeforeAmountDialog.this, editModelObj);
                            } else {
                                listener.onCloseRequested(CashInBeforeAmountDialog.this);
                            }
                        }
                    }
                } else {
                    // Without a rule, MODE_MORE_AMOUNT confirms with the grid selection and
                    // retention mode with editModelObj. Novice mode and MODE_NONE call nothing.
                    if (listener != null) {
                        if (mode == MODE_MORE_AMOUNT) {
                            listener.onConfirmWithModel(CashInBeforeAmountDialog.this, selectedModel);
                        } else if (mode == MODE_DEPOSIT_REWARD) {
                            listener.onConfirmWithModel(CashInBeforeAmountDialog.this, editModelObj);
                        }
                    }
                }
                // Runs on every path, including after a link opens or the listener was asked to
                // close, so it runs in addition to whatever the listener did.
                CashInBeforeAmountDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Mirrors the commit handler, using cancelRule and the "give up" events.
                if (mode == MODE_MORE_AMOUNT) {
                    AnalyticsUtils.logEvent2(mContext, "click_cont_higer_reward");
                } else if (mode == MODE_DEPOSIT_REWARD) {
                    if (downTime2 < System.currentTimeMillis()) {
                        AnalyticsUtils.logEvent2(mContext, "click_give_up_2_reten");
                    } else if (downTime7 < System.currentTimeMillis()) {
                        AnalyticsUtils.logEvent2(mContext, "click_give_up_2_7_reten");
                    } else {
                        AnalyticsUtils.logEvent2(mContext, "click_give_up_7_reten");
                    }
                } else if (mode == MODE_NOVICE) {

                }
                if (mode == CashInBeforeAmountDialog.MODE_DEPOSIT_REWARD && cancelRule != null) {
                    if (!TextUtils.isEmpty(cancelRule.getBtnLink())) {
                        SchemeRouter.openScheme(mContext, cancelRule.getBtnLink());
                    } else {
                        if (listener != null) {
                            if (cancelRule.getType() == BUTTON_TYPE_PRIMARY) {
                                listener.onConfirmWithModel(CashInBeforeAmountDialog.this, editModelObj);
                            } else if (cancelRule.getType() == BUTTON_TYPE_SECONDARY) {
                                listener.onAlternateWithModel(CashInBeforeAmountDialog.this, editModelObj);
                            } else {
                                listener.onCloseRequested(CashInBeforeAmountDialog.this);
                            }
                        }
                    }
                } else {
                    // Without a rule, every mode takes the alternate path with editModelObj rather
                    // than the grid selection. This includes MODE_NONE and novice mode, where this
                    // button is hidden.
                    if (listener != null) {
                        listener.onAlternateWithModel(CashInBeforeAmountDialog.this, editModelObj);
                    }
                }
                CashInBeforeAmountDialog.this.dismiss();
            }
        });
    }

    /**
     * Order matters: the layout must be set before initView finds its views, and initView must run
     * before the mode setup because setupRewardButtons reads the rules it fills. Back presses and
     * outside taps are turned off, so leaving goes through the buttons, the backdrop listener or
     * an expired countdown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If requesting the no-title feature throws, the exception is printed and setup carries
        // on.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(com.rynatsa.xtrendlite.R.layout.cash_in_before_amount_dialog);

        initView();

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Only MODE_MORE_AMOUNT writes the cancel label here. Retention mode sets both buttons in
        // setupRewardButtons, and novice mode may relabel only the commit button.
        if (mode == MODE_MORE_AMOUNT) {
            subTitleView.setGravity(Gravity.START);
            updateCancelText(editAmount, editModelObj, cashRate, creditRate);
        } else if (mode == MODE_DEPOSIT_REWARD) {
            subTitleView.setGravity(Gravity.CENTER);
            setupRewardButtons();
        } else if (mode == MODE_NOVICE) {
            subTitleView.setGravity(Gravity.CENTER);

            updateTitleTexts();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the dialog starts, after onCreate has bound subTitleView and filled
        // rewardInfo.
        startCountDown();
    }

    /**
     * 以停留弹框模式重新设置参数
     */
    public void refreshArgs(String cashRate, String lowCashRate, String creditRate,
                            Long downTime2, Long downTime7, CountDownTimerManager mCountDownTask,
                            RechargeAmount editModelObj, String getCreditNumber, String symbol,
                            boolean isLimitCountry, Integer mConventionFrag, BackAlertObj backAlertObj) {
        // Switches to retention mode; 2 is MODE_DEPOSIT_REWARD. Unlike the constructor, it sets
        // conventionType, leaves moreAmount, editAmount, noviceType and expireExtraCredit
        // unchanged, and does not write the rates onto editModelObj. No view is touched; onCreate
        // and onStart read the new values.
        mode = 2;
        this.cashRate = cashRate;
        this.lowCashRate = lowCashRate;
        this.creditRate = creditRate;
        this.downTime2 = downTime2;
        this.downTime7 = downTime7;
        this.countDownTask = mCountDownTask;
        this.editModelObj = editModelObj;
        creditNumber = getCreditNumber;
        this.symbol = symbol;
        this.isLimitCountry = isLimitCountry;
        this.conventionType = mConventionFrag;
        this.backAlert = backAlertObj;
    }

    /**
     * 设置弹题1 继续充值按钮上的文案
     */
    public void updateCommitText(RechargeAmount modelObj, String cashRate, String creditRate) {
        // Does nothing before the views are bound or for a null tier. The label total is cash plus
        // the tier's extra credit plus the computed reward. Cash is the fixed cash amount for
        // package "0", otherwise amount times cashRate. Example: amount 100, package "7", cashRate
        // 0.1, extra credit 5, tier credit and credit rate 0, creditRate 0.2. That gives cash 10
        // and reward 20, so s10_339 shows the symbol with 100 and with 35.
        if (commitButton != null && modelObj != null) {
            String cash = "";
            if ("0".equals(modelObj.getPackageId())) {
                if (StringUtils2.isNotEmpty(modelObj.getCashAmount())) {
                    cash = NumberUtils.defaultIfEmpty(modelObj.getCashAmount(), "0");
                }
            } else {
                // 可领佣金=当前充值金额*赠金比例
                if (StringUtils2.isNotEmpty(cashRate)) {
                    cash = DecimalUtils.multiplyToEngineeringString(
                            NumberUtils.defaultIfEmpty(modelObj.getAmount(), "0")
                            , NumberUtils.defaultIfEmpty(cashRate, "0"));
                }
            }
            String rewardText = computeRewardText(modelObj, creditRate, null);
            String totalAmount = DecimalUtils.addToEngineeringString(
                    cash
                    , DecimalUtils.addToEngineeringString(modelObj.getExtraCredit(), rewardText)
            );

            // The total is formatted for the currency symbol, then trimmed of trailing zeros when
            // the label is built.
            String formatAmount2 = DecimalUtils.formatSymbolAmount(symbol, totalAmount, false);

            commitButton.setText(commitButton.getContext().getString(com.rynatsa.xtrendlite.R.string.s10_339,
                    symbol + DecimalUtils.formatSymbolAmount(symbol, modelObj.getAmount(), false),
                    symbol + DecimalUtils.trimTrailingZeros(formatAmount2)));

        }
    }

    /**
     * 设置弹题1继续取消文案
     */
    public void updateCancelText(String editAmount, RechargeAmount editModelObj, String cashRate, String creditRate) {
        // Uses the same cash rule on editModelObj, but adds extra credit plus reward only when
        // that sum is positive. The reward uses editAmount as the base when the tier amount is not
        // positive. A positive result gives s10_340 with the entered amount and the total;
        // otherwise, including a null editModelObj, s10_406 shows the amount alone. Example:
        // editAmount 50, tier amount 0, package "0", empty cash amount, extra credit 0, creditRate
        // 0.1. The reward is 5, so the label shows 50 and 5.
        if (cancelButton != null) {
            String cash = "";
            if (editModelObj != null) {
                if ("0".equals(editModelObj.getPackageId())) {
                    if (StringUtils2.isNotEmpty(editModelObj.getCashAmount())) {
                        cash = NumberUtils.defaultIfEmpty(editModelObj.getCashAmount(), "0");
                    }
                } else {
                    // 可领佣金=当前充值金额*赠金比例
                    if (StringUtils2.isNotEmpty(cashRate)) {
                        cash = DecimalUtils.multiplyToEngineeringString(NumberUtils.defaultIfEmpty(editModelObj.getAmount(), "0"),
                                NumberUtils.defaultIfEmpty(cashRate, "0"));
                    }
                }

                String rewardText = computeRewardText(editModelObj, creditRate, editAmount);
                String extraCredit = DecimalUtils.addToEngineeringString(editModelObj.getExtraCredit(), rewardText);
                if (NumberUtils.toDouble(extraCredit, 0) > 0) {
                    cash = DecimalUtils.addToEngineeringString(
                            NumberUtils.defaultIfEmpty(cash, "0")
                            , NumberUtils.defaultIfEmpty(extraCredit, "0"));
                }
            }


            if (NumberUtils.toDouble(cash, 0) > 0) {
                String s = DecimalUtils.formatSymbolAmount(symbol, editAmount, false);
                String r = DecimalUtils.formatSymbolAmount(symbol, cash, false);

                cancelButton.setText(cancelButton.getContext().getString(com.rynatsa.xtrendlite.R.string.s10_340, symbol + s, symbol + DecimalUtils.trimTrailingZeros(r)));
            } else {
                String s = DecimalUtils.formatSymbolAmount(symbol, editAmount, false);
                cancelButton.setText(cancelButton.getContext().getString(com.rynatsa.xtrendlite.R.string.s10_406, symbol + s));
            }
        }

    }

    /**
     * 停留弹框 开始执行倒计时
     */
    public void startCountDown() {
        // The end time is the 2-hour deadline when it is set, not skipped by isLimitCountry and
        // still ahead, else the 7-day one. Example: now 1,000, downTime2 500, downTime7 10,000.
        // The first gives -500, so 10,000 - 1,000 = 9,000 ms is counted. If neither leaves time,
        // the dialog dismisses itself; if both deadlines are 0 or less, nothing happens.
        if (mode == MODE_MORE_AMOUNT) {
            // 获得更多佣金倒计时
            if (downTime2 > 0 || downTime7 > 0) {
                long creditCountDown = 0;
                if (downTime2 > 0 && !isLimitCountry) {
                    creditCountDown = downTime2 - System.currentTimeMillis();
                }
                if (creditCountDown <= 0 && downTime7 > 0) {
                    creditCountDown = downTime7 - System.currentTimeMillis();
                }

                if (creditCountDown > 0) {
                    // The remaining wall-clock time is added to
                    // CountDownTimerManager.elapsedRealtime() to form the end, with a tick every
                    // 1000 ms written into subTitleView.
                    countDownTask.startCountDown(subTitleView, CountDownTimerManager.elapsedRealtime() + creditCountDown,
                            1000, new CountDownTimerGroup.CountDownListener() {
                                @Override
                                public void onTick2(View v, long millisUntilFinished) {
                                    // 包含了当前值 (最后一秒也是 1000ms) 所以减去1秒
                                    String[] formatTime = DateUtils.splitHms((millisUntilFinished - 1000) / 1000);
                                    // The three parts are joined with colons and inserted into
                                    // s10_337.
                                    String s = formatTime[0] + ":" + formatTime[1] + ":" + formatTime[2];
                                    subTitleView.setText(Html.fromHtml(mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_337, s)));
                                }

                                @Override
                                public void onFinish2(View v) {

                                }
                            });
                } else {
                    dismiss();
                }
            }
        } else if (mode == MODE_DEPOSIT_REWARD) {
            // 停留弹框倒计时
            if (rewardInfo != null && !TextUtils.isEmpty(rewardInfo.getSubTitle())) {
                // With a configured subtitle, a "{0}" placeholder is replaced each tick by the
                // time left until expirationTime. An unparsable expiration becomes 0, which is
                // already past, so s10_335 is shown. A subtitle without the placeholder is shown
                // once, as is.
                if (rewardInfo.getSubTitle().contains("{0}")) {
                    Long endTimeLong = NumberUtils.toLong(rewardInfo.getExpirationTime(), 0L);
                    long timeoutDuration = endTimeLong - System.currentTimeMillis();
                    if (timeoutDuration > 0) {
                        countDownTask.startCountDown(subTitleView,
                                CountDownTimerManager.elapsedRealtime() + timeoutDuration,
                                1000,
                                new CountDownTimerGroup.CountDownListener() {
                                    @Override
                                    public void onTick2(View v, long millisUntilFinished) {
                                        // 包含了当前值 (最后一秒也是 1000ms) 所以减去1秒
                                        String[] formatTime = DateUtils.splitHms((millisUntilFinished - 1000) / 1000);
                                        String time7Value = formatTime[0] + ":" + formatTime[1] + ":" + formatTime[2];
                                        String replace = rewardInfo.getSubTitle().replace("{0}", time7Value);
                                        subTitleView.setText(Html.fromHtml(replace));
                                    }

                                    @Override
                                    public void onFinish2(View v) {

                                    }
                                });
                    } else {
                        String str = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_335, creditNumber);
                        subTitleView.setText(Html.fromHtml(str));
                    }
                } else {
                    subTitleView.setText(Html.fromHtml(rewardInfo.getSubTitle()));
                }
            } else {
                // Without config, both deadlines below 0 show s10_409 directly. Deadlines of
                // exactly 0 skip this test but leave no time to count, so they reach the same text
                // below.
                if (downTime2 < 0 && downTime7 < 0) {
                    String str = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_409, creditNumber);
                    subTitleView.setText(Html.fromHtml(str));
                } else {
                    long creditCountDown = 0;
                    if (downTime2 > 0 && !isLimitCountry) {
                        creditCountDown = downTime2 - System.currentTimeMillis();
                    }
                    if (creditCountDown <= 0 && downTime7 > 0) {
                        creditCountDown = downTime7 - System.currentTimeMillis();
                    }
                    if (creditCountDown > 0) {
                        countDownTask.startCountDown(subTitleView,
                                CountDownTimerManager.elapsedRealtime() + creditCountDown,
                                1000,
                                new CountDownTimerGroup.CountDownListener() {
                                    @Override
                                    public void onTick2(View v, long millisUntilFinished) {
                                        // 包含了当前值 (最后一秒也是 1000ms) 所以减去1秒
                                        String[] formatTime = DateUtils.splitHms((millisUntilFinished - 1000) / 1000);
                                        String time7Value = formatTime[0] + ":" + formatTime[1] + ":" + formatTime[2];
                                        // Each tick picks the text again. While the 2-hour
                                        // deadline is ahead, isLimitCountry is false and the extra
                                        // credit is positive, s10_330 shows the time and the extra
                                        // credit. Else, while the 7-day deadline is ahead and
                                        // lowCashRate is positive, s10_333 shows the time in its
                                        // own color plus the percentage. Otherwise s10_335 is
                                        // shown. A null editModelObj leaves the subtitle
                                        // unchanged.
                                        if (editModelObj != null) {
                                            String extraCredit = editModelObj.getExtraCredit();
                                            // 如果2小时赠金未过期 且 有额外赠金
                                            if (downTime2 > System.currentTimeMillis()
                                                    && !isLimitCountry
                                                    && NumberUtils.toDouble(extraCredit, 0) > 0) {
                                                subTitleView.setText(Html.fromHtml(mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_330, time7Value,
                                                        symbol + extraCredit)));
                                            } else {
                                                if (downTime7 > System.currentTimeMillis() && NumberUtils.toDouble(lowCashRate, 0) > 0) {
                                                    // 显示百分比
                                                    String zRate = DecimalUtils.multiplyToEngineeringString("100", NumberUtils.defaultIfEmpty(lowCashRate, "0"));
                                                    // "0.05" times 100, trimmed of trailing zeros, gives
                                                    // "5%".
                                                    String res = DecimalUtils.trimTrailingZeros(zRate) + "%";
                                                    String format = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_333, time7Value, res);
                                                    StringUtils2.setTextWithColors(subTitleView, format,
                                                            ContextCompat.getColor(mContext, R.color.color_252C58_or_FFFFFF),
                                                            new String[]{time7Value},
                                                            new int[]{ContextCompat.getColor(mContext, com.rynatsa.xtrendlite.R.color.color_f42855)});
                                                } else {
                                                    String result = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_335, creditNumber);
                                                    subTitleView.setText(Html.fromHtml(result));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFinish2(View v) {

                                    }
                                });
                    } else {
                        String str = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_409, creditNumber);
                        subTitleView.setText(Html.fromHtml(str));
                    }
                }
            }
        } else if (mode == MODE_NOVICE) {
            // Type 1 counts only to downTime7, with no isLimitCountry check, and shows the tier
            // credit each tick. If no time is left, the subtitle is not set here.
            if (noviceType == 1) {
                long creditCountDown = 0;
                if (downTime7 > 0) {
                    creditCountDown = downTime7 - System.currentTimeMillis();
                }
                if (creditCountDown > 0) {
                    countDownTask.startCountDown(subTitleView,
                            CountDownTimerManager.elapsedRealtime() + creditCountDown,
                            1000,
                            new CountDownTimerGroup.CountDownListener() {
                                @Override
                                public void onTick2(View v, long millisUntilFinished) {
                                    // 包含了当前值 (最后一秒也是 1000ms) 所以减去1秒
                                    String[] formatTime2 = DateUtils.splitHms((millisUntilFinished - 1000) / 1000);
                                    String time7Value = formatTime2[0] + ":" + formatTime2[1] + ":" + formatTime2[2];
                                    if (editModelObj != null) {
                                        String credit2 = editModelObj.getCredit();
                                        String content = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_342, time7Value, symbol + credit2);
                                        subTitleView.setText(Html.fromHtml(content));
                                    }
                                }

                                @Override
                                public void onFinish2(View v) {

                                }
                            });
                }
            } else if (noviceType == 2 && NumberUtils.toDouble(lowCashRate, 0) > 0) {
                // 显示百分比
                String zRate = DecimalUtils.multiplyToEngineeringString("100", NumberUtils.defaultIfEmpty(lowCashRate, "0"));
                // Type 2 needs a positive lowCashRate; "0.2" becomes "20%" inside s10_350. Without
                // a positive rate it falls to the s10_335 text.
                String res = DecimalUtils.trimTrailingZeros(zRate) + "%";
                String format = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_350, res);
                subTitleView.setText(Html.fromHtml(format));
            } else {
                String result = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_335, creditNumber);
                subTitleView.setText(Html.fromHtml(result));
            }
        }
    }

    /**
     * 设置挽留弹框按钮上的文案
     */
    public void setupRewardButtons() {
        // 判断是否有后台配置数据
        if (rewardInfo != null && !TextUtils.isEmpty(rewardInfo.getTitle())) {
            // Called only in retention mode. With a configured title, the title and each
            // configured button take their text from the config. A text color that
            // Color.parseColor rejects is printed and the layout color stays. A background color
            // must start with "#"; otherwise, or when parsing fails, setBackground(null) removes
            // the background. A missing rule leaves that button with s10_331 or s10_332.
            bigTitleView.setText(Html.fromHtml(rewardInfo.getTitle()));
            if (commitRule != null) {

                commitButton.setText(Html.fromHtml(commitRule.getBtnText()));
                if (!TextUtils.isEmpty(commitRule.getBtnTextColor())) {
                    try {
                        commitButton.setTextColor(Color.parseColor(commitRule.getBtnTextColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Drawable drawable = null;
                if (!TextUtils.isEmpty(commitRule.getBtnBgColor())
                        && commitRule.getBtnBgColor().startsWith("#")) {
                    try {
                        drawable = ImageUtils.getColoredDrawable(mContext, R.drawable.white_round_3dp, Color.parseColor(commitRule.getBtnBgColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                commitButton.setBackground(drawable);
            } else {
                commitButton.setText(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_331));
            }

            if (cancelRule != null) {
                cancelButton.setText(Html.fromHtml(cancelRule.getBtnText()));
                if (!TextUtils.isEmpty(cancelRule.getBtnTextColor())) {
                    try {
                        cancelButton.setTextColor(Color.parseColor(cancelRule.getBtnTextColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Drawable drawable = null;
                if (!TextUtils.isEmpty(cancelRule.getBtnBgColor())
                        && cancelRule.getBtnBgColor().startsWith("#")) {
                    try {
                        drawable = ImageUtils.getColoredDrawable(mContext, R.drawable.white_round_3dp, Color.parseColor(cancelRule.getBtnBgColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cancelButton.setBackground(drawable);
            } else {
                cancelButton.setText(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_332));
            }
        } else if (editModelObj != null) {
            // Without a configured title, the text comes from editModelObj and the deadlines; with
            // neither, nothing on the card changes. Once downTime7 has passed, the title shows
            // only lowCashRate: an empty or "0" rate gives s10_408, any other value its percentage
            // in s10_334.
            LogUtil2.debug("Log", ">>>> 充值标题：" + editModelObj.toString());
            if (downTime7 < System.currentTimeMillis()) {
                if ("0".equals(NumberUtils.defaultIfEmpty(lowCashRate, "0"))) {
                    bigTitleView.setText(Html.fromHtml(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_408)));
                } else {
                    // 显示百分比
                    String zRate = DecimalUtils.multiplyToEngineeringString("100", NumberUtils.defaultIfEmpty(lowCashRate, "0"));
                    String res = DecimalUtils.trimTrailingZeros(zRate) + "%";
                    String strTitle = mContext.getString(com.rynatsa.xtrendlite.R.string.s10_334, res);
                    bigTitleView.setText(Html.fromHtml(strTitle));
                }

            } else {
                // 可领信用=当前充值金额*赠金比例
                String rewordText = computeRewardText(editModelObj, creditRate, null);
                // Before downTime7, the credit part is the computed reward plus the tier's extra
                // credit, e.g. reward 20 and extra 5 give 25.
                String totalCredit = DecimalUtils.addToEngineeringString(rewordText, editModelObj.getExtraCredit());
                double extraCreditValue = NumberUtils.toDouble(totalCredit, 0);

                String cashRateStr = "";
                double cashRateValue = 0;
                // For conventionType 0, package "0" shows the fixed cash amount with the symbol.
                // Other packages show cashRate as a percentage, e.g. 0.1 as "10%". A non-positive
                // rate leaves the string empty and the value 0.
                if (conventionType == 0) {
                    if (Objects.equals(editModelObj.getPackageId(), "0")) {
                        if (StringUtils2.isNotEmpty(editModelObj.getCashAmount())) {
                            cashRateValue = NumberUtils.toDouble(editModelObj.getCashAmount(), 0);
                            cashRateStr = symbol + NumberUtils.defaultIfEmpty(editModelObj.getCashAmount(), "0");
                        }
                    } else {
                        double downTime2Value = NumberUtils.toDouble(cashRate, 0);
                        if (downTime2Value > 0) {
                            cashRateValue = downTime2Value;
                            String zRate = DecimalUtils.multiplyToEngineeringString("100", NumberUtils.defaultIfEmpty(cashRate, "0"));
                            cashRateStr = DecimalUtils.trimTrailingZeros(zRate) + "%";
                        }
                    }
                } else {
                    // 现金金额 + 充值金额*现金比例
                    String cashAmount = DecimalUtils.addToEngineeringString(
                            NumberUtils.defaultIfEmpty(editModelObj.getCashAmount(), "0")
                            , DecimalUtils.multiplyToEngineeringString(NumberUtils.defaultIfEmpty(editModelObj.getAmount(), "0")
                                    , NumberUtils.defaultIfEmpty(editModelObj.getCashRate(), "0")));
                    // Example: cash amount 2 plus amount 100 times cash rate 0.03 gives 5, shown
                    // as the symbol and 5.
                    cashRateValue = NumberUtils.toDouble(cashAmount, 0);
                    cashRateStr = symbol + DecimalUtils.trimTrailingZeros(cashAmount);
                }


                // 如果可领取信用值 大于0
                if (extraCreditValue > 0) {
                    // The amount shown is the reward alone while the 2-hour deadline is ahead and
                    // downTime7 is behind, and the credit total otherwise.
                    String showAmount = downTime2 > System.currentTimeMillis() && downTime7 < System.currentTimeMillis()
                            ? NumberUtils.defaultIfEmpty(rewordText, "0")
                            : NumberUtils.defaultIfEmpty(Double.valueOf(extraCreditValue), "0");
                    String showFormat = symbol + DecimalUtils.trimTrailingZeros(showAmount);
                    // 如果有 相应可折算现金比例 设置现金比例
                    if (cashRateValue > 0) {
                        // 可领 赠金 + 佣金
                        String titleStr = mContext.getString(com.rynatsa.xtrendlite.R.string.s10_329, showFormat, cashRateStr);
                        // Credit and cash both positive use s10_329 with both values. Credit alone
                        // uses s10_375 with the amount highlighted, cash alone s10_334, and
                        // neither s10_408.
                        bigTitleView.setText(Html.fromHtml(titleStr));
                    } else {
                        String titleNewStr = String.format(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_375), showFormat);
                        StringUtils2.setHighlightText(bigTitleView, titleNewStr,
                                ContextCompat.getColor(mContext, R.color.color_252C58_or_FFFFFF),
                                showFormat, ContextCompat.getColor(mContext, com.rynatsa.xtrendlite.R.color.color_00CB6F));
                    }
                } else {
                    // 显示可领现金
                    if (cashRateValue > 0) {
                        String titleStr = mContext.getString(com.rynatsa.xtrendlite.R.string.s10_334, cashRateStr);
                        bigTitleView.setText(Html.fromHtml(titleStr));
                    } else {
                        bigTitleView.setText(Html.fromHtml(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_408)));
                    }
                }
            }
            // In this branch the button labels are the defaults, whatever the deadlines.
            commitButton.setText(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_331));
            cancelButton.setText(mContext.getString(com.rynatsa.xtrendlite.R.string.s10_332));
        }
    }

    /**
     * 计算赠金文本
     */
    private String computeRewardText(RechargeAmount modelObj, String creditRate, String rechargeAmount) {
        // A positive fixed tier credit is returned as it is. Otherwise a positive tier credit
        // rate, or else a positive platform creditRate, multiplies the base. The base is the tier
        // amount when positive and rechargeAmount otherwise. Example: credit 0, tier rate 0,
        // creditRate 0.2, tier amount 0, rechargeAmount 50 gives 10. A null tier, or no positive
        // rate, returns "".
        if (modelObj != null) {
            // 已有赠金数量时直接返回
            double timeOutCredit7 = NumberUtils.toDouble(modelObj.getCredit(), 0);
            if (timeOutCredit7 > 0) {
                return modelObj.getCredit();
            }
            String timeoutRate7 = modelObj.getCreditRate();
            double zeng7 = NumberUtils.toDouble(timeoutRate7, 0);
            double zengPingTai = NumberUtils.toDouble(creditRate, 0);
            // 赠金额金额
            if (zeng7 > 0 || zengPingTai > 0) {
                String rewordNum = rechargeAmount;
                if (NumberUtils.toDouble(modelObj.getAmount(), 0) > 0) {
                    // 优先使用档位金额
                    rewordNum = modelObj.getAmount();
                }
                if (NumberUtils.toDouble(timeoutRate7, 0) > 0) {
                    return DecimalUtils.multiplyToEngineeringString(NumberUtils.defaultIfEmpty(rewordNum, "0"), NumberUtils.defaultIfEmpty(timeoutRate7, "0"));
                } else {
                    // 按平台赠金比例计算
                    return DecimalUtils.multiplyToEngineeringString(NumberUtils.defaultIfEmpty(rewordNum, "0"), NumberUtils.defaultIfEmpty(creditRate, "0"));
                }
            }
        }
        return "";
    }

    /**
     * 弹窗按钮回调监听
     */
    public interface DialogActionListener {
        /**
         * 关闭
         */
        void onCloseRequested(Dialog dialog);

        /**
         * 选择 继续充值
         */
        void onConfirmWithModel(Dialog dialog, RechargeAmount amount);

        /**
         * 选择 取消充值
         */
        void onAlternateWithModel(Dialog dialog, RechargeAmount amount);
    }
}

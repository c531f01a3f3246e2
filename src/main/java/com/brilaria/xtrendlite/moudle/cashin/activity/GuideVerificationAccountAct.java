/*
 * Shows a verification prompt before a deposit: it states the deposit amount and limits, then lets
 * the user either continue to the recharge web page or verify their account first. A caller builds
 * the screen through launch, which packs every argument into Intent extras, and onCreate reads the
 * same keys back. onCreate then fills the amount texts from the optional RechargeInfo and decides
 * whether the continue section is shown. The continue button closes this screen and passes the
 * URL, callback and flags on to RechargeWebAct. The verify button asks BindStartUtil for the
 * user's contact details and routes to email binding, phone binding or the profile page.
 */
package com.brilaria.xtrendlite.moudle.cashin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import app.click.DebouncedClickListener;
import app.model3.BindRequest;
import app.prefs.LogUtil2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 引导充值 充值前的验证弹窗界面
 */
public class GuideVerificationAccountAct extends BaseActivity {

    /**
     * Both are read from the launching Intent; resultUrls is null when the caller passed no URLs.
     */
    private String errorCode;
    private List<String> resultUrls;
    /**
     * Both default to 0 when the Intent lacks them, and are passed unchanged to RechargeWebAct
     * when the user continues.
     */
    int webviewJs = 0;
    int stayStatus = 0;

    /**
     * Only builds and starts the Intent, so the caller's context must be able to start an
     * activity; every extra key written here is read back under the same name in onCreate.
     */
    public static void launch(Context context, String url, String windowTittle, String bannerTiltle, String callback, String rechargeType, String errorMsg, String errorCode, RechargeInfo rechargeInfo,
                              List<String> resultUrls, int webviewJs, int stayStatus) {
        Intent intent = new Intent(context, GuideVerificationAccountAct.class);
        intent.putExtra("url", url);
        intent.putExtra("callback", callback);
        intent.putExtra("errorMsg", errorMsg);
        intent.putExtra("windowTip", windowTittle);
        intent.putExtra("bannerTip", bannerTiltle);
        intent.putExtra("rechargeType", rechargeType);
        intent.putExtra("errorCode", errorCode);
        // The extra is left out when rechargeInfo is null, so the hasExtra check in onCreate
        // leaves it null and none of the amount texts are filled.
        if (rechargeInfo != null) {
            intent.putExtra("rechargeObj", rechargeInfo);
        }
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type; a null or empty list adds no extra, so resultUrls reads back as null.
        if (!CollectionUtils.isEmpty(resultUrls)) {
            intent.putStringArrayListExtra("resultUrls", new ArrayList<>(resultUrls));
        }
        intent.putExtra("enable_webviewjs", webviewJs);
        intent.putExtra("stayStatus", stayStatus);
        context.startActivity(intent);
    }

    /**
     * The analytics event is logged after the normal back handling has run.
     */
    @Override
    protected void onBackAction() {
        super.onBackAction();
        AnalyticsUtils.logEvent2(this, "click_back_verify_deposit");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_guide_verification_account);
        setGobackIcon(ImageUtils.tintDrawableResWithColorRes(this, R.drawable.img_app_goback, R.color.color_252C58_or_F2F4F7));
        setBackLayoutColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
        setTitleText(getString(R.string.s32_6));

        // Any string extra that launch did not set comes back as null here.
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        intent.getStringExtra("errorMsg");
        String callback = intent.getStringExtra("callback");
        String rechargeType = intent.getStringExtra("rechargeType");
        String windowTip = intent.getStringExtra("windowTip");
        String bannerTip = intent.getStringExtra("bannerTip");
        errorCode = intent.getStringExtra("errorCode");
        resultUrls = getIntent().getStringArrayListExtra("resultUrls");
        webviewJs = getIntent().getIntExtra("enable_webviewjs", 0);
        stayStatus = getIntent().getIntExtra("stayStatus", 0);
        RechargeInfo rechargeInfo = null;
        if (intent.hasExtra("rechargeObj")) {
            // The object travels as a Serializable extra and is cast back to RechargeInfo.
            rechargeInfo = (RechargeInfo) intent.getSerializableExtra("rechargeObj");
        }

        Button tvContinue = findViewById(R.id.tv_continue);
        TextView tvPromptContent = findViewById(R.id.tv_prompt_content);
        TextView tvCashinAmt = findViewById(R.id.tv_cashin_amt);
        View btnCertifiedAccount = findViewById(R.id.btn_certified_account);
        TextView tvAlreadyCashin = findViewById(R.id.tv_already_cashin);
        TextView tvCanCashin = findViewById(R.id.tv_can_cashin);
        View layoutContinue = findViewById(R.id.layout_continue);

        // Without a RechargeInfo, the amount texts and the visibility of the continue section keep
        // their layout defaults.
        if (rechargeInfo != null) {
            String contractAmount = rechargeInfo.getAmount();
            if (contractAmount != null) {
                // The rate is compared as text, so only a null rate or exactly "1" counts as a
                // single currency; a rate such as "1.0" still adds the local-currency bracket.
                if (rechargeInfo.getExchangeRate() != null && !"1".equals(rechargeInfo.getExchangeRate())) {
                    contractAmount = rechargeInfo.getCurrencySymbol() + rechargeInfo.getAmount() + " ( " + rechargeInfo.getLocalCurrencySymbol() + rechargeInfo.getLocalAmount() + " )";
                } else {
                    contractAmount = rechargeInfo.getCurrencySymbol() + rechargeInfo.getAmount();
                }
            }
            String amountStr = getString(R.string.s32_503, contractAmount);
            tvCashinAmt.setText(amountStr);
            tvPromptContent.setText(getString(R.string.s32_501, rechargeInfo.getMaxRechargeAmount()));
            // hidden when the amount exceeds what may still be deposited, or nothing is left
            boolean hideContinue;
            // Worked example: recharge amount "600" with remaining "500" gives 600 > 500, so the
            // section hides; "400" with "500" keeps it visible.
            if (!TextUtils.isEmpty(rechargeInfo.getRechargeAmount()) && !TextUtils.isEmpty(rechargeInfo.getRemainingAmount())) {
                // BigDecimal parses the strings first, so non-numeric text throws
                // NumberFormatException here and stops onCreate.
                double limit = new BigDecimal(rechargeInfo.getRechargeAmount()).doubleValue();
                double surplus = new BigDecimal(rechargeInfo.getRemainingAmount()).doubleValue();
                hideContinue = limit > surplus;
            } else {
                // When either value is empty, only a remaining amount of exactly "0" hides the
                // section; "0.00" or an empty value leaves it visible.
                hideContinue = "0".equals(rechargeInfo.getRemainingAmount());
            }
            if (hideContinue) {
                layoutContinue.setVisibility(View.GONE);
            } else {
                layoutContinue.setVisibility(View.VISIBLE);
                tvAlreadyCashin.setText(getString(R.string.s32_506, rechargeInfo.getDepositedAmount()));
                String canCashinStrDefault;
                // This stays empty when getRemainingAmountText is null, so both the can-deposit
                // text and the button label are formatted with an empty amount.
                String canCashinStr = "";
                if (rechargeInfo.getRemainingAmountText() != null) {
                    if (rechargeInfo.getExchangeRate() != null) {
                        if (!"1".equals(rechargeInfo.getExchangeRate())) {
                            String rateStr = NumberUtils.valueOrDefault(rechargeInfo.getExchangeRate(), "0");
                            // The remaining amount and the rate go through three DecimalUtils
                            // steps, and that result is shown in the local-currency bracket.
                            String canCashinStr1 = DecimalUtils.divideStringsScale5(rechargeInfo.getRemainingAmount(), rateStr);
                            String canCashinStr2 = DecimalUtils.roundStringScaled(canCashinStr1, 2);
                            String canCashinStr3 = DecimalUtils.trimTrailingZeros(canCashinStr2);
                            canCashinStrDefault = rechargeInfo.getCurrencySymbol() + rechargeInfo.getRemainingAmount() + " ( " + rechargeInfo.getLocalCurrencySymbol() + canCashinStr3 + " )";
                        } else {
                            canCashinStrDefault = rechargeInfo.getCurrencySymbol() + rechargeInfo.getRemainingAmount();
                        }
                    } else {
                        canCashinStrDefault = rechargeInfo.getCurrencySymbol() + rechargeInfo.getRemainingAmount();
                    }
                    canCashinStr = canCashinStrDefault;
                    LogUtil2.warn("Log", "充值其他数据：" + rechargeInfo.toString() + "\n 剩余可充 amount:" + rechargeInfo.getRemainingAmount() + " 剩余货币符号：" + rechargeInfo.getRemainingCurrencySymbol());
                }
                // The same amount string appears in the can-deposit line and on the continue
                // button.
                tvCanCashin.setText(getString(R.string.s32_507, canCashinStr));
                tvContinue.setText(getString(R.string.s32_508, canCashinStr));

            }
        }
        // These copies are what the anonymous click listener below captures, alongside url and
        // windowTip.
        String finalBannerTip = bannerTip;
        String finalCallback = callback;
        String finalRechargeType = rechargeType;
        tvContinue.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // finish only schedules the close, so this activity is still usable as the context
                // for the launch below, and the prompt does not remain behind the recharge page.
                finish();
                AnalyticsUtils.logEvent2(v.getContext(), "click_deposit_verify");
                // The RechargeInfo is not passed on; the last argument is always null from this
                // screen.
                RechargeWebAct.startRecharge(GuideVerificationAccountAct.this, url, windowTip, finalBannerTip, finalCallback, resultUrls, webviewJs, stayStatus, finalRechargeType, null);
            }
        });
        btnCertifiedAccount.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(v.getContext(), "click_verify_deposit");
                // The bind request is tagged with the recharge source type and handle type 500.
                // The callback receives the user's current contact details and decides where to go
                // next.
                BindStartUtil.INSTANCE.startBindAct(new BindRequest().setSourceType(BindRequest.SOURCE_TYPE_RECHARGE).setOtherHandleType(500).setCallBack(new BindStartUtil.ContactWayCallback() {
                    @Override
                    public void onResult(@NonNull LimitContactWayObj data) {
                        // For a third-party user, a missing email is handled first and a missing
                        // phone second, and each case returns after starting its bind screen.
                        if (data.getIsThird() == 1) {
                            if (TextUtils.isEmpty( data.getEmail() )) {
                                BindEmailPhoneReqObj obj = new BindEmailPhoneReqObj();
                                obj.setSourceType(BindRequest.SOURCE_TYPE_RECHARGE);
                                obj.setOtherHandleType(500);
                                // The email bind screen gets the same recharge source type and
                                // handle type 500 through the request object.
                                BindEmailAct.startWithRequest(GuideVerificationAccountAct.this, 97, true,
                                        false, obj);
                                return;
                            } else if (TextUtils.isEmpty( data.getTelphone() )) {
                                BindEmailPhoneReqObj obj = new BindEmailPhoneReqObj();
                                obj.setSourceType(BindRequest.SOURCE_TYPE_RECHARGE);
                                obj.setOtherHandleType(500);
                                BindPhoneAct.startWithRequest(GuideVerificationAccountAct.this, BindRequest.SOURCE_TYPE_RECHARGE, true, false, obj);
                                return;
                            }
                        }
                           // Reached when the user is not third-party or already has both
                           // contacts. The profile page opens only if a user is stored; otherwise
                           // the callback does nothing.
                           UserInfoDao userInfoDao = new UserInfoDao(GuideVerificationAccountAct.this);
                           if (userInfoDao.hasUser()) {
                               Bundle bundle = new Bundle();
                               bundle.putString("sourceOfEntry", "fv_deposit_less500");
                               ProfileAct3.openWithPageCredit(GuideVerificationAccountAct.this, "rechargePage", "fv_deposit_less500");
                               return;
                           }
                    }
                }));
            }
        });
        // The show event is logged on every onCreate, so it fires again when the activity is
        // recreated.
        AnalyticsUtils.logEvent2(this, "show_verify_deposit");
    }
}

/*
 * Runs the withdrawal screen. It requires a logged-in user, loads the available withdrawal types
 * through CashOutViewModel2, and builds tabbed pages from them once. It then reacts to any error
 * code in that response by showing dialogs, opening profile or verification screens, or locking
 * the tabs and disabling every page's submit. The pages report back through WithdrawCallback:
 * showAddresses splits saved accounts into card and wire totals, and submitDetails gathers minimum
 * amounts and balances that can trigger a low-balance prompt. EventBus and HoldOrderManager
 * callbacks drive exits, reloads, the support badge and margin notices. Both are registered in
 * onCreate and removed in onDestroy.
 */
package com.brilaria.xtrendlite.moudle.cashout.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import listener.AccountInfoListener2;
import app.prefs.LogUtil2;
import app.model.UploadInfo;
import platform.device.TradeOrderAccountInfo;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.eventbus.CustomerMsgCount;
import com.brilaria.xtrendlite.moudle.cashout.adapter.TopMarqueeAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutType;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutTypeObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod;
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutEmptyEvent;
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutRefreshEvent;
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutSuccessEvent;
import com.brilaria.xtrendlite.moudle.cashout.event.MarginNoticeEvent;
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutAutoFragment;
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutBaseFragment;
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutFastFragment;
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutFragment;
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutWireTransferFrag;
import com.brilaria.xtrendlite.moudle.cashout.listener.WithdrawCallback;
import com.brilaria.xtrendlite.moudle.cashout.util.CashOutHelper;
import com.brilaria.xtrendlite.moudle.cashout.util.ConfirmCallback;
import com.brilaria.xtrendlite.moudle.cashout.util.ThirdPartyDepositDialogs;
import com.brilaria.xtrendlite.moudle.cashout.view.InterceptTouchTabLayout;
import com.brilaria.xtrendlite.moudle.cashout.vm.AccountLiveViewModel;
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel2;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.profile.AccountPorCompletedAct;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.badge.BadgeBuilder;
import com.brilaria.xtrendlite.view.badge.BadgeView;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeView;
import com.brilaria.xtrendlite.view.widget.CustomViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CashOutAct extends BaseActivity implements View.OnClickListener, WithdrawCallback {
    /**
     * Log tag used with LogUtil2 in onCreate, the keyboard listener and submitDetails.
     */
    public static final String TAG4 = "CashOutAct";
    /**
     * Request codes for onActivityResult. In this class only REQUEST_CODE_WIRE,
     * REQUEST_CODE_BANK_CARD and REQUEST_CODE_SELECT_CARD are compared against incoming results.
     */
    public static final int REQUEST_CODE_BANK = 10;
    public static final int REQUEST_CODE_BANK_CARD = 11;
    public static final int REQUEST_CODE_WIRE = 12;
    public static final int REQUEST_CODE_TRADE_BANK = 13;
    public static final int REQUEST_CODE_TRADE_CARD = 14;
    public static final int REQUEST_CODE_FAST = 15;
    public static final int REQUEST_CODE_UNUSED = 6;
    /**
     * The select-card result is accepted only when both the request code and the result code equal
     * this value.
     */
    public static final int REQUEST_CODE_SELECT_CARD = 16; // 选择提现银行卡请求码
    /**
     * Stays null until initViewModels runs, so onResume checks it before loading account info.
     */
    CashOutViewModel2 cashOutViewModel;
    /**
     * Holds the latest successful account info. It is obtained with this activity as owner, so
     * anything using the same owner gets the same instance.
     */
    private AccountLiveViewModel cashOutInfoViewModel;

    /**
     * Each of these four fields holds the last fragment of its class created by setupPages. A
     * field stays null when the types list produced no page of that class.
     */
    private CashOutAutoFragment cardListFragment;
    private CashOutWireTransferFrag bankCardFragment;
    private CashOutFragment wireFragment;
    private CashOutFastFragment fastWithdrawFragment;
    private MarqueeView marquee_view;
    private TopMarqueeAdapter adapter;
    /**
     * The last list passed to showAddresses, together with the balance totals derived from it.
     */
    public List<CashoutMethod.CashoutBankCard> bankList;
    public double total_balance;
    public double card_balance;
    public double wire_balance;
    /**
     * Card chosen on the select-card screen, 0 until a result arrives. showAddresses counts a
     * non-wallet entry with this id even when it is not audited.
     */
    public long selectedCardId;
    View line_cashout_title;
    public CashOutTypeObj mInfo;
    InterceptTouchTabLayout tabLayout;
    private CashOutTabHelper tabHelper;
    public CustomViewPager viewPager;
    private BadgeView mBadgeView;
    private ProfileV2VM mProfileV2VM;
    private int mTime = 60;
    private int mMaxTime = 60;
    /**
     * Alias for this activity, so that code inside anonymous listeners can reach the outer
     * instance.
     */
    CashOutAct activity = CashOutAct.this;
    /**
     * The four strings below are kept by submitDetails. An empty string means that value has not
     * yet been reported by any page.
     */
    private String cashMinAmountBankCard = "";
    private String blanceBankCard = "";
    private String cashMinAmountWire = "";
    private String blanceWire = "";
    /**
     * Page fragments in build order. Index i here matches index i in pagedTypes.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Empty until a successful types response stores its code. The proof-status observer only
     * shows its dialog while this is still empty.
     */
    private String errCode = "";
    /**
     * Set false for the 70034 code, which stops checkMinAmountPrompt from showing either of its
     * dialogs.
     */
    private boolean canShowBak = true;
    /**
     * Link opened from the rules title row. It is refreshed from each successful types response.
     */
    String ruleUrl = "";

    /**
     * Turned false once a card is picked on the select-card screen.
     */
    public boolean useCardAccount = true;
    /**
     * Filled by showAddresses. New entries are appended to these lists and are not removed here.
     */
    public List<CashoutMethod.CashoutBankCard> cardList = new ArrayList<>();
    public List<CashoutMethod.CashoutBankCard> wireList = new ArrayList<>();
    /**
     * Page most recently reported by onPageSelected. The keyboard listener falls back to the first
     * fragment while this is null.
     */
    private BaseFragment currentFragment = null;

    /**
     * Set and cleared by the proof-status observer and read through isPorIncomplete.
     */
    private boolean mProofStatusIncomplete = false;
    /**
     * Set when onCreate has already raised the profile-status dialog, so the proof-status observer
     * does not raise a second one.
     */
    private boolean mHasShownPorDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.logError(TAG4, "onCreate");
        // Without a stored user the activity closes and opens login. The early return skips the
        // layout, ViewModels, EventBus registration and listener setup.
        if (!new UserInfoDao(activity).hasUser()) {
            finish();
            LoginActivity.launch(this);
            return;
        }
        // Tab setup is delegated to this helper: setTabListener attaches listeners now, and
        // bindTabs later labels the tabs with the types that built pages.
        tabHelper = new CashOutTabHelper(this);
        setContentViewWithStatusBarRes(R.layout.act_cash_out, true);
        setTitleText(getString(R.string.s11_5));
        line_cashout_title = findViewById(R.id.line_cashout_title);
        line_cashout_title.setOnClickListener(this);
        marquee_view = (MarqueeView) findViewById(R.id.marquee_view);
        tabLayout = (InterceptTouchTabLayout) findViewById(R.id.tab_layout);
        viewPager = (CustomViewPager) findViewById(R.id.vp);
        findViewById(R.id.btn_help).setOnClickListener(this);
        // The tabs are linked before the pager has an adapter. Tabs appear when setupPages sets
        // the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.margin_3dp));
        tabLayout.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.margin_32dp));
        // There are never more than two pages, so a limit of one keeps both pages attached.
        viewPager.setOffscreenPageLimit(1);
        tabHelper.setTabListener(tabLayout);

        // 初始化 BadgeView
        mBadgeView = (BadgeView) findViewById(R.id.badge_customer_service);
        mBadgeView.getBadgeBuilder().setBadgePosition(BadgeBuilder.BadgePosition.RightTop);

        // 设置客服消息数量
        int count = CustomerMsgCount.count;
        // The starting count comes from the static field on CustomerMsgCount. Later changes arrive
        // through onEventMainThread(CustomerMsgCount).
        if (count > 0) {
            mBadgeView.setBadgeText(String.valueOf(count));
        } else {
            mBadgeView.hide();
        }

        // 资料状态为 6 时按 80011 处理
        UserInfo userInfo = new UserInfoDao(activity).getUser();
        // The flag is raised before ErrorHandler runs, so the later proof-status observer will not
        // open its own dialog on top of this one.
        if (userInfo != null && userInfo.getProfileStatus() == 6) {
            mHasShownPorDialog = true;
            ErrorHandler.handleWithdrawError(activity, "80011", getString(R.string.s11_59));
        }

        // 注册 EventBus
        EventBus.getDefault().register(this);

        // Initialize ViewModels before loading data
        initViewModels();

        setupKeyboardListener();
        // Adds holdOrderListener to HoldOrderManager. onDestroy removes it.
        initData();
    }

    private void initViewModels() {
        // 初始化 Activity 级 ViewModel
        cashOutInfoViewModel = new ViewModelProvider(this).get(AccountLiveViewModel.class);
        // Obtained with this activity as owner, like the account view model above.
        cashOutViewModel = ViewModelProviders.of(this).get(CashOutViewModel2.class);
        cashOutViewModel.getAccountInfo().observe(this, new Observer<HttpResponse<AccountInfo>>() {
            @Override
            public void onChanged(HttpResponse<AccountInfo> httpResponse) {
                // Only a success carrying data updates the shared account info. On failure, the
                // withdraw error handler is tried first, then the token handler, and a toast
                // appears only if neither returns true.
                if (httpResponse.isSuccess() && httpResponse.getData() != null) {
                    cashOutInfoViewModel.setAccountInfo(httpResponse.getData());
                } else {
                    // 统一异常处理
                    if (!ErrorHandler.handleWithdrawError(activity, httpResponse.getErrorCode(), httpResponse.getErrorInfo())) {
                        if (!ErrorHandler.handleTokenError(activity, httpResponse.getErrorCode(), httpResponse.getErrorInfo())) {
                            showToast(httpResponse.getErrorInfo()); // 展示其他类型的错误信息
                        }
                    }
                }
            }
        });
        // The types response is handled by handleCashOutResponse. loadCashOutTypes is called again
        // whenever a CashOutEmptyEvent arrives.
        cashOutViewModel.getCashOutTypes().observe(this, this::handleCashOutResponse);
        cashOutViewModel.loadCashOutTypes();

        // POR 资料状态监听
        mProfileV2VM = ViewModelProviders.of(this).get(ProfileV2VM.class);
        mProfileV2VM.getProfileUploadInfoState().observe(this, new Observer<HttpResponse<UploadInfo>>() {
            @Override
            public void onChanged(HttpResponse<UploadInfo> response) {
                if (response.isSuccess() && response.getData() != null) {
                    UploadInfo porData = response.getData();
                    // Both status values must be 2 to mark the proof as incomplete. Any other pair
                    // clears the flag. A failed response or one without data leaves the flag
                    // unchanged.
                    if (porData.getProofStatus() == 2 && porData.getProofExire() == 2) {
                        mProofStatusIncomplete = true;
                        // The dialog is skipped if onCreate already showed one, or if a types
                        // response has already stored a non-empty error code.
                        if (!mHasShownPorDialog && TextUtils.isEmpty(errCode)) {
                            // 弹窗提示用户完善身份认证
                            DialogHelper.showDualButtonDialogMediumText(CashOutAct.this, "", getString(R.string.s11_59),
                                    getString(R.string.s13_107), getString(R.string.s1_9),
                                    new DialogModule.DialogClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, View view) {
                                            // The confirm button opens the proof-upload completion
                                            // screen with the proof card type and then leaves this
                                            // screen. The other button only closes the dialog.
                                            dialog.dismiss();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sourcePage", "mePage");
                                            bundle.putString("cardType", AccountPorCompletedAct.Companion.getCardTypeProof());
                                            AccountPorCompletedAct.Companion.start(CashOutAct.this, bundle);
                                            exitToHome();
                                        }
                                    }, new DialogModule.DialogClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, View view) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    } else {
                        mProofStatusIncomplete = false;
                    }
                }
            }
        });
    }

    private void handleCashOutResponse(HttpResponse httpResponse) {
        // mInfo is replaced with the response data before success is checked, so after a failed
        // request it holds whatever data that response carried.
        mInfo = (CashOutTypeObj) httpResponse.getData();
        if (httpResponse.isSuccess() && httpResponse.getData() != null) {
            List<CashOutType> datas = ((CashOutTypeObj) httpResponse.getData()).getTypes();
            ruleUrl = mInfo.getCashoutExplain();
            // Pages are built only on the first successful response that sets an adapter. Later
            // reloads update the error handling, marquee and rule link but keep the existing pages
            // and tabs.
            if (viewPager.getAdapter() == null) {
                setupPages(datas);
                tabHelper.bindTabs(tabLayout, pagedTypes);
            }
            // 在获取到提现类型后保存错误码
            errCode = ((CashOutTypeObj) httpResponse.getData()).getErrorCode();

            // 错误码处理
            if ("70034".equals(errCode)) {
                // For 70034 the low-balance prompts are suppressed, tabs and swiping are locked,
                // and the deposit dialog opens. handleErrorCode then makes every tab touch reopen
                // that dialog and disables all submit buttons.
                canShowBak = false;
                tabLayout.setEnabled(false);
                viewPager.setPagingEnabled(false);
                showPorDialog(((CashOutTypeObj) httpResponse.getData()).getErrorMsg());
                handleErrorCode(((CashOutTypeObj) httpResponse.getData()).getErrorMsg(), "70034");
            } else if ("80010".equals(errCode)) {
                // 使用 UserInfoDao 获取用户信息检查 POI 状态
                UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
                UserInfo userInfo = userInfoDao.getUser();

                if (userInfo != null) {
                    int poiStatus = userInfo.getPoiStatus();
                    if (poiStatus == 1 || poiStatus == 10 || poiStatus == 12) {
                        // 如果 POI 状态是 1, 10 或 12，跳转到身份认证中心
                        ProfileAct3.openWithEntryPage(CashOutAct.this, 3, "cashoutPage");
                    } else {
                        // 否则跳转到资料补全页面
                        Bundle bundle = new Bundle();
                        bundle.putString("sourcePage", "cashoutPage");
                        bundle.putString("cardType", AccountPorCompletedAct.Companion.getCardTypeIb());
                        AccountPorCompletedAct.Companion.start(CashOutAct.this, bundle);
                    }
                } else {
                    // 如果 userInfo 为空，默认跳转到身份认证中心
                    ProfileAct3.openWithEntryPage(CashOutAct.this, 3, "cashoutPage");
                }
                // Every path of the 80010 branch opens a verification or completion screen and
                // then closes this screen.
                exitToHome();
            } else if ("80001".equals(errCode)) {
                ProfileAct3.openWithEntryPage(CashOutAct.this, 3, "cashoutPage");
                exitToHome();
            } else if ("80008".equals(errCode)) {
                // Confirming logs the event and leaves this screen. Dismissing keeps the screen
                // open, but handleErrorCode below has already locked it.
                CashOutHelper.Companion.showConfirmDialog(activity, null, ((CashOutTypeObj) httpResponse.getData()).getErrorMsg(), new ConfirmCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        AnalyticsUtils.logEvent2(activity, "get_dialog_reject_verification");
                        exitToHome();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                handleErrorCode(((CashOutTypeObj) httpResponse.getData()).getErrorMsg(), "80008");
            } else if ("80007".equals(errCode)) {
                // Tabs and swiping are locked before the popup appears. handleErrorCode then adds
                // the touch interceptor and disables the submit buttons.
                tabLayout.setEnabled(false);
                viewPager.setPagingEnabled(false);
                ThirdPartyDepositDialogs.showBlacklistedPopup(activity);
                handleErrorCode(((CashOutTypeObj) httpResponse.getData()).getErrorMsg(), "80007");
            } else if ("80026".equals(errCode) || "80027".equals(errCode) || "80028".equals(errCode)) {
                // 这些错误码此处不弹窗
            } else if ("80029".equals(errCode) || "80044".equals(errCode) || "80045".equals(errCode)) {
                // handleErrorCode shows a dialog for each of these codes. Only 80044 and 80045
                // also disable the submit buttons, because 80029 is excluded from that step.
                handleErrorCode(((CashOutTypeObj) httpResponse.getData()).getErrorMsg(), errCode);
            } else if ("80034".equals(errCode)) {
                // 80034 is passed only to ErrorHandler. The pages are not locked.
                ErrorHandler.handleWithdrawError(CashOutAct.this, errCode, ((CashOutTypeObj) httpResponse.getData()).getErrorMsg());
            } else if ("80065".equals(errCode) || "80066".equals(errCode)) {
                // Goes straight to the completion screen with the IB card type and closes this
                // screen, without a dialog.
                Bundle bundle = new Bundle();
                bundle.putString("sourcePage", "mePage");
                bundle.putString("cardType", AccountPorCompletedAct.Companion.getCardTypeIb());
                AccountPorCompletedAct.Companion.start(CashOutAct.this, bundle);
                exitToHome();
            } else if ("80035".equals(errCode)) {
                // Same prompt as the proof-status observer, but it opens the IB card type.
                // Choosing "later" leaves the screen fully usable.
                DialogHelper.showDualButtonDialogMediumText(CashOutAct.this, "", getString(R.string.s11_59),
                        getString(R.string.s13_107), getString(R.string.s1_9),
                        new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View view) {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("sourcePage", "mePage");
                                bundle.putString("cardType", AccountPorCompletedAct.Companion.getCardTypeIb());
                                AccountPorCompletedAct.Companion.start(CashOutAct.this, bundle);
                                exitToHome();
                            }
                        }, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View view) {
                                dialog.dismiss();
                            }
                        });
            } else if ("80030".equals(errCode)) {
                ThirdPartyDepositDialogs.showThirdPartyDepositPopup(CashOutAct.this, ((CashOutTypeObj) httpResponse.getData()).getErrorMsg());
            } else if (!StringUtils2.isEmpty(errCode)) { // 其余的直接提示文本
                // Any other non-empty code is shown as a toast, and the pages stay enabled.
                showToast(((CashOutTypeObj) httpResponse.getData()).getErrorMsg());
            }


            // The marquee is shown or hidden again on every successful response, with a new
            // adapter each time it has items.
            if (!ListUtils.isEmpty(((CashOutTypeObj) httpResponse.getData()).getCashoutMarquee())) {
                marquee_view.setVisibility(View.VISIBLE);
                adapter = new TopMarqueeAdapter(CashOutAct.this, ((CashOutTypeObj) httpResponse.getData()).getCashoutMarquee());
                marquee_view.setAdapter(adapter);
            } else {
                marquee_view.setVisibility(View.GONE);
            }
            // A message without a code gets a plain confirm dialog. handleErrorCode with the empty
            // code matches no dialog branch but passes the exclusion check, so every submit button
            // is disabled.
            if (StringUtils2.isEmpty(((CashOutTypeObj) httpResponse.getData()).getErrorCode()) && !StringUtils2.isEmpty(((CashOutTypeObj) httpResponse.getData()).getErrorMsg())) {
                CashOutHelper.Companion.showConfirmDialog(activity, null, ((CashOutTypeObj) httpResponse.getData()).getErrorMsg(), null);
                handleErrorCode(((CashOutTypeObj) httpResponse.getData()).getErrorMsg(), ((CashOutTypeObj) httpResponse.getData()).getErrorCode());
            }
        } else {
            // A failed types request shows the error text and closes the screen.
            showToast(httpResponse.getErrorInfo());
            exitToHome();
        }
    }

    /**
     * 错误码统一处理
     */
    private void handleErrorCode(String tips, String code) {
        // For these two codes the tab layout intercepts touches. Each touch reopens the confirm
        // dialog through handleBlockedCode instead of switching tabs.
        if ("80007".equals(code) || "80008".equals(code)) {
            tabLayout.setEnabled(false);
            viewPager.setPagingEnabled(false);
            tabLayout.setInterceptTouchListener(() -> handleBlockedCode(tips, code));
        } else if ("70034".equals(code)) {
            tabLayout.setEnabled(false);
            viewPager.setPagingEnabled(false);
            // For 70034 each intercepted tab touch reopens the deposit dialog.
            tabLayout.setInterceptTouchListener(() -> showErrorDialog(tips));
        } else if ("80029".equals(code)) {
            // Both buttons of this dialog end in finish, which closes only this activity rather
            // than returning home.
            DialogHelper.showNightDualButtonDialog(activity, tips,
                    activity.getResources().getString(R.string.s32_223),
                    activity.getResources().getString(R.string.s6_122),
                    (dialog, view) -> onPorUploadClicked(dialog, view),
                    (dialog, view) -> onPorLaterClicked(dialog, view)
            );
            AnalyticsUtils.logEvent2(activity, "show_withdral_por_dialog");
        } else if ("80044".equals(code)) {
            // A single-button dialog that cannot be closed with a close control. Its button logs
            // the event and returns home.
            DialogModule dialog = new DialogModule.Builder(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                    .setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                    .setCancelable(true)
                    .setMargins(32, 40)
                    .setTopSpace(32)
                    .setContentText(tips, 18, ContextCompat.getColor(activity, R.color.color_030303_or_F2F4F7), 24, 0, 24, 0,
                            CashOutAct::ignoreView)
                    .setButton(getResources().getString(R.string.s6_309), 16,
                            ContextCompat.getColor(activity, R.color.white_no_theme), ContextCompat.getDrawable(activity, R.drawable.round_3d56ff_3dp),
                            (dialog1, view) -> onPorReviewKnownClicked(dialog1, view))
                    .setCloseable(false)
                    .create();
            DialogUtils.setWindowWidth350(dialog.getWindow());
            dialog.show();
            AnalyticsUtils.logEvent2(activity, "show_withdral_por_dialog_por_review");
        } else if ("80045".equals(code)) {
            // Both buttons return home. The first opens the proof scheme before leaving.
            DialogHelper.showNightDualButtonDialog(activity,
                    tips,
                    activity.getResources().getString(R.string.s11_185),
                    activity.getResources().getString(R.string.s6_122),
                    (dialog, view) -> {
                        SchemeRouter.openScheme(activity, "por");
                        AnalyticsUtils.logEvent2(BaseActivity.getLaunchActivity(), "withdral_por_fail_diolag_upload_btn");
                        dialog.dismiss();
                        exitToHome();
                    },
                    (dialog, view) -> {
                        AnalyticsUtils.logEvent2(BaseActivity.getLaunchActivity(), "withdral_por_fail_diolag_later_btn");
                        dialog.dismiss();
                        exitToHome();
                    });
            AnalyticsUtils.logEvent2(BaseActivity.getLaunchActivity(), "show_withdral_por_fail_diolag");
        }
        // Every code except the four listed disables submitting, including an empty code. Each
        // instanceof match calls the field holding the last fragment of that class created by
        // setupPages.
        if (!"80026".equals(code) && !"80027".equals(code) && !"80028".equals(code) && !"80029".equals(code)) {
            for (BaseFragment smartFragment : fragments) {
                if (smartFragment instanceof CashOutWireTransferFrag) {
                    bankCardFragment.setSubmitEnabled(false);
                }
                if (smartFragment instanceof CashOutFragment) {
                    wireFragment.setButtonsEnabled(false);
                }
                if (smartFragment instanceof CashOutAutoFragment) {
                    cardListFragment.setSubmitEnabled(false);
                }
                if (smartFragment instanceof CashOutFastFragment) {
                    fastWithdrawFragment.setSubmitEnabled(false);
                }
            }
        }
    }

    /**
     * Shows the deposit prompt. Its negative button opens the deposit page through
     * onDepositClicked and its positive button runs onLaterDepositClicked. Both leave this screen.
     */
    public void showPorDialog(String msg) {
        DialogModule dialog = new DialogModule.Builder(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(activity.getResources().getDrawable(R.drawable.icon_dialog_top_hammer))
                .setBackgroundResource(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setMargins(52, 40)
                .setTopSpace(16)
                .setContentText(msg, 18,
                        ContextCompat.getColor(activity, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0,
                        CashOutAct::makeBold)
                .setNegativeButton(getResources().getString(R.string.s11_116), 16,
                        ContextCompat.getColor(activity, R.color.white_no_theme), 0, (dialog1, which) ->
                                onDepositClicked(dialog1, which))
                .setPositiveButton(getResources().getString(R.string.s11_117), 16,
                        ContextCompat.getColor(activity, R.color.color_999999_or_A0A5B4), 0, (dialog1, which) ->
                                onLaterDepositClicked(dialog1, which)
                )
                .setCloseable(false).create();
        DialogUtils.setWindowWidth350(dialog.getWindow());
        dialog.show();
    }


    /** The types that built a page, in page order; the tabs carry their names. */
    private final List<CashOutType> pagedTypes = new ArrayList<>();

    void setupPages(List<CashOutType> data) {
        // With no types no adapter is set, so the next successful response tries to build the
        // pages again.
        if (data == null || data.isEmpty()) {
            return;
        }

        int size = data.size();
        // The tab strip visibility uses the raw number of types, including types that build no
        // page. For example, types 1 and 99 give size 2 and visible tabs, but only one page.
        if (size == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < data.size(); i++) {
            CashOutType info = data.get(i);
            LogUtil2.debug("CashOutAct", "提现信息 1 ， type：" + info.getType() + " - countryId:" + info.getCountryId());
            // Types 15 to 19 always build a fast page, whatever their country id. Their type_tag
            // is the type itself.
            if (info.getType() == 15
                    || info.getType() == 16
                    || info.getType() == 17
                    || info.getType() == 18
                    || info.getType() == 19) { // 快速提现
                fastWithdrawFragment = new CashOutFastFragment();
                Bundle b = new Bundle();
                b.putInt("type", info.getType());
                b.putInt("countryId", info.getCountryId());
                b.putInt("type_tag", info.getType());
                fastWithdrawFragment.setArguments(b);
                fragments.add(fastWithdrawFragment);
            } else if (info.getCountryId() != 0 && -1 != info.getCountryId()) { // 自动提现
                cardListFragment = new CashOutAutoFragment();
                Bundle b = new Bundle();
                b.putInt("type", info.getType());
                b.putInt("countryId", info.getCountryId());
                b.putInt("type_tag", 888293);
                b.putInt("size", size);
                cardListFragment.setArguments(b);
                fragments.add(cardListFragment);
            } else {
                // With a country id of 0 or -1, type 1 builds a CashOutWireTransferFrag and type 2
                // builds a CashOutFragment. Any other type adds no page.
                switch (info.getType()) {
                    case 1:
                        bankCardFragment = new CashOutWireTransferFrag();
                        Bundle b4 = new Bundle();
                        b4.putInt("size", size);
                        b4.putInt("type_tag", info.getType());
                        bankCardFragment.setArguments(b4);
                        fragments.add(bankCardFragment);
                        break;
                    case 2:
                        wireFragment = new CashOutFragment();
                        Bundle b5 = new Bundle();
                        b5.putInt("size", size);
                        b5.putInt("type_tag", info.getType());
                        wireFragment.setArguments(b5);
                        fragments.add(wireFragment);
                        break;
                    case 15:
                        fastWithdrawFragment = new CashOutFastFragment();
                        Bundle b6 = new Bundle();
                        b6.putInt("type", info.getType());
                        b6.putInt("countryId", info.getCountryId());
                        fastWithdrawFragment.setArguments(b6);
                        fragments.add(fastWithdrawFragment);
                        break;
                    default:
                        break;
                }
            }
            // A type is recorded only when this pass added a fragment, which keeps pagedTypes and
            // fragments the same length and in the same order.
            if (fragments.size() > pagedTypes.size()) {
                pagedTypes.add(info);
            }
        }
        // getCount is the smaller of fragments.size() and 2. Position 0 maps to the first fragment
        // and any other position to the second, so only the first two built pages are shown.
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return fragments.get(0);
                }
                return fragments.get(1);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return pagedTypes.get(0).getName();
                }
                return pagedTypes.get(1).getName();
            }

            @Override
            public int getCount() {
                int count = fragments.size();
                if (count > 2) {
                    return 2;
                } else {
                    return count;
                }
            }
        });
        // Records the selected fragment and logs an analytics event when the fast page is chosen.
        // An exception while reading the list is printed and ignored.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    currentFragment = fragments.get(position);
                    // 提现通道点击
                    if (currentFragment instanceof CashOutFastFragment) {
                        AnalyticsUtils.logEvent2(activity, "click_fast_withdraw_tab");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * First case: both minimums are above their balances. For example, card minimum 50 with
     * balance 20 and wire minimum 100 with balance 80 gives 50 > 20 and 100 > 80, so the dialog
     * shows. Its two actions either finish this screen or open trading.
     */
    public void checkMinAmountPrompt() {
        if (NumberUtils.parseDoubleOrZero(cashMinAmountBankCard, 0) > NumberUtils.parseDoubleOrZero(blanceBankCard, 0) && NumberUtils.parseDoubleOrZero(cashMinAmountWire, 0) > NumberUtils.parseDoubleOrZero(blanceWire, 0)) {
            if (!canShowBak) {
                return;
            }
            DialogUtils.createNegPosDialog(this, getResources().getString(R.string.s11_130),
                    getResources().getString(R.string.s11_117),
                    getResources().getString(R.string.s11_121), true, this::onCardBalanceConfirm, this::onTradeBalanceEnough);
        } else if (StringUtils2.isEmpty(cashMinAmountBankCard) && StringUtils2.isEmpty(blanceBankCard) && NumberUtils.parseDoubleOrZero(cashMinAmountWire, 0) > NumberUtils.parseDoubleOrZero(blanceWire, 0)) {
            if (!canShowBak) {
                return;
            }
            DialogUtils.createNegPosDialog(this, getResources().getString(R.string.s11_130),
                    getResources().getString(R.string.s11_117),
                    getResources().getString(R.string.s11_121), true, this::onWireBalanceConfirm, this::onTradeBalanceEnoughCancel);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 按下时检查当前焦点
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a press that starts outside the focused EditText hides the keyboard. The event
            // is always passed on to super, so the touch still reaches its target.
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // 如果点击在 EditText 外，则隐藏软键盘
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    KeyboardUtils.dismissKeyboard(v);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void onDepositClicked(DialogInterface dialog, View which) {
        dialog.dismiss();
        LogUtil2.debug("Log", "点击了 充值");
        // Opens the in-app deposit scheme and then closes this screen through exitToHome.
        SchemeRouter.openScheme(activity, "bkfxgo://cashin?appLocalCashIn=1");
        AnalyticsUtils.logEvent2(activity, "deposit_dialog_deposit_activity_withdraw");
        exitToHome();
    }

    private void onLaterDepositClicked(DialogInterface dialog, View which) {
        dialog.dismiss();
        LogUtil2.debug("Log", "点击了 稍后");
        AnalyticsUtils.logEvent2(activity, "later_dialog_deposit_activity_withdraw");
        exitToHome();
    }

    /**
     * These two handlers call finish, which closes only this activity, whereas the other dialog
     * handlers call exitToHome.
     */
    private void onPorUploadClicked(DialogInterface dialog, View which) {
        SchemeRouter.openScheme(activity, "por");
        AnalyticsUtils.logEvent2(activity, "withdral_por_dialog_upload_btn");
        dialog.dismiss();
        finish();
    }

    private void onPorLaterClicked(DialogInterface dialog, View which) {
        AnalyticsUtils.logEvent2(activity, "withdral_por_dialog_later_btn");
        dialog.dismiss();
        finish();
    }

    private void onPorReviewKnownClicked(DialogInterface dialog, View which) {
        AnalyticsUtils.logEvent2(activity, "withdral_por_dia_por_review_know_btn");
        dialog.dismiss();
        exitToHome();
    }

    /**
     * No-op styling callback for dialog text that needs no change.
     */
    private static void ignoreView(DialogModule.WTextView v) {
    }

    /**
     * Styling callback that turns the dialog text bold.
     */
    private static void makeBold(DialogModule.WTextView v) {
        v.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Dialog callbacks take a Message and return false. Both confirm handlers close this activity.
     */
    private boolean onWireBalanceConfirm(Message msg) {
        activity.finish();
        return false;
    }

    private boolean onCardBalanceConfirm(Message msg) {
        activity.finish();
        return false;
    }

    /* 跳转到交易 */
    private boolean onTradeBalanceEnough(Message msg) {
        // Opens trading without closing this screen.
        SchemeRouter.openScheme(activity, "trade");
        AnalyticsUtils.logEvent2(activity, "trade_balance_enough_dialog_withdraw");
        return false;
    }

    /* 跳转到交易 */
    private boolean onTradeBalanceEnoughCancel(Message msg) {
        SchemeRouter.openScheme(activity, "trade");
        AnalyticsUtils.logEvent2(activity, "trade_balance_enough_dialog_withdraw");
        return false;
    }

    @Override
    public void showAddresses(List<CashoutMethod.CashoutBankCard> bankList) {
        // Totals are reset to zero on each call. cardList and wireList are only appended to.
        this.bankList = bankList;
        total_balance = 0;
        card_balance = 0;
        wire_balance = 0;
        if (bankList != null && bankList.size() > 0) {
            for (int i = 0; i < this.bankList.size(); i++) {
                // Wallet types 1 and 2 go to the card side: type 2 always, type 1 only with audit
                // status 2 or 0, and other type 1 entries are skipped. All other entries go to the
                // wire side when audited (status 2) or when they are the selected card. Example:
                // (type 1, audit 2, "30"), (type 2, "5"), (type 0, selected, "10") gives card 35,
                // wire 10 and total 45.
                if (this.bankList.get(i).getIsEwallet() == 1 || this.bankList.get(i).getIsEwallet() == 2) {
                    if (this.bankList.get(i).getIsEwallet() == 1 && this.bankList.get(i).getAuditStatus() == 2) {
                        // Double.parseDouble throws NumberFormatException for a balance string
                        // that is not numeric.
                        card_balance += Double.parseDouble(NumberUtils.orDefault(this.bankList.get(i).getBalance(), "0"));
                        cardList.add(this.bankList.get(i));
                    } else if (this.bankList.get(i).getIsEwallet() == 1 && this.bankList.get(i).getAuditStatus() == 0) {
                        card_balance += Double.parseDouble(NumberUtils.orDefault(this.bankList.get(i).getBalance(), "0"));
                        cardList.add(this.bankList.get(i));
                    } else if (this.bankList.get(i).getIsEwallet() == 2) {
                        card_balance += Double.parseDouble(NumberUtils.orDefault(this.bankList.get(i).getBalance(), "0"));
                        cardList.add(this.bankList.get(i));
                    }
                } else {
                    if (this.bankList.get(i).getAuditStatus() == 2 || this.bankList.get(i).getCardId() == selectedCardId) {
                        wire_balance += Double.parseDouble(NumberUtils.orDefault(this.bankList.get(i).getBalance(), "0"));
                        wireList.add(this.bankList.get(i));
                    }
                }
            }
            // Only computed for a non-empty list. Otherwise total_balance stays at the zero set
            // above.
            total_balance = card_balance + wire_balance;
        }
    }

    @Override
    public void submitDetails(String cashMinAmountBC, String blanceBC, String cashMinAmountW, String blanceW) {
        // 过滤掉空参数
        if (!StringUtils2.isEmpty(cashMinAmountBC)) {
            // Empty arguments keep the earlier values, so pages can report the four values across
            // separate calls.
            cashMinAmountBankCard = cashMinAmountBC;
        }
        if (!StringUtils2.isEmpty(blanceBC)) {
            blanceBankCard = blanceBC;
        }
        if (!StringUtils2.isEmpty(cashMinAmountW)) {
            cashMinAmountWire = cashMinAmountW;
        }
        if (!StringUtils2.isEmpty(blanceW)) {
            blanceWire = blanceW;
        }
        LogUtil2.debug(TAG4, "提现这四个值 cashMinAmountBankCard：" + cashMinAmountBankCard + " blanceBankCard:" + blanceBankCard + " cashMinAmountWire:" + cashMinAmountWire + " blanceWire:" + blanceWire);
        // The prompt check runs when all four values are known, or when both card values are empty
        // and both wire values are known. For example, ("", "", "100", "80") takes the second
        // path, and checkMinAmountPrompt then shows its wire dialog because 100 > 80.
        if (!StringUtils2.isEmpty(cashMinAmountBankCard) && !StringUtils2.isEmpty(blanceBankCard) && !StringUtils2.isEmpty(cashMinAmountWire) && !StringUtils2.isEmpty(blanceWire)) {
            checkMinAmountPrompt();
        } else if (StringUtils2.isEmpty(cashMinAmountBankCard) && StringUtils2.isEmpty(blanceBankCard) && !StringUtils2.isEmpty(cashMinAmountWire) && !StringUtils2.isEmpty(blanceWire)) {
            checkMinAmountPrompt();
        }
    }

    /* 处理 onActivityResult 结果 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CARD && resultCode == REQUEST_CODE_SELECT_CARD) {
            // Needs both the wire fragment and the result intent. The card id falls back to -1
            // when the extra is missing.
            if (wireFragment != null && data != null) {
                useCardAccount = false;
                selectedCardId = data.getLongExtra("cardId", -1L);
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) instanceof CashOutFragment) {
                        // Runs once for each CashOutFragment in the list. It hides the add-wallet
                        // entry and rechecks the amount, and the adapter refresh afterwards shows
                        // the new selection.
                        if (wireFragment.textAddNewWallet != null) {
                            wireFragment.textAddNewWallet.setVisibility(View.GONE);
                            wireFragment.checkAmountOnly();
                        }
                    }
                }
                if (wireFragment.cardListAdapter != null) {
                    wireFragment.cardListAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Other results are forwarded to the fragment that owns the request code. The literal
            // codes 87654 and 87653 go to the auto and fast pages, and only when that page exists.
            if (requestCode == REQUEST_CODE_WIRE && wireFragment != null) {
                wireFragment.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == REQUEST_CODE_BANK_CARD && bankCardFragment != null) {
                bankCardFragment.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 87654 && cardListFragment != null) {
                cardListFragment.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 87653 && fastWithdrawFragment != null) {
                fastWithdrawFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /* 帮助反馈 */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens online support. When the badge is showing, the stored badge flag and the shared
        // count are cleared. The badge view itself is updated by the next count event.
        if (id == R.id.btn_help) {
            AnalyticsUtils.logEvent2(v.getContext(), "customer_service_withdraw");
            // 在线客服
            EchatHelper.getInstance().openHelpWebPageAlt(CashOutAct.this);
            // 客服点击后隐藏badge
            if (mBadgeView.isShowing()) {
                NoviceGiftIcon.setCustomerServiceBadgeShow(v.getContext(), false);
                CustomerMsgCount.count = 0;
            }
        } else if (id == R.id.line_cashout_title) {
            // The rule link opens only when the response supplied one, but the analytics event is
            // logged on every tap.
            if (StringUtils2.isNotEmpty(ruleUrl)) SchemeRouter.handleScheme(CashOutAct.this, ruleUrl, "");
            AnalyticsUtils.logEvent2(v.getContext(), "rule_credit_card_withdraw");
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration from onCreate and the listener added by initData.
        super.onDestroy();
        // 取消注册 EventBus
        EventBus.getDefault().unregister(this);
        // 移除账户信息监听
        HoldOrderManager.getInstance().removeCallback(holdOrderListener);
    }

    /**
     * 处理 Event 更新客服消息数量
     */
    public void onEventMainThread(CustomerMsgCount event) {
        if (mBadgeView != null) {
            // Reads the static count on CustomerMsgCount instead of a value carried by the event.
            int count = CustomerMsgCount.count;
            if (count > 0) {
                mBadgeView.setBadgeText(String.valueOf(count));
            } else {
                mBadgeView.hide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新账户信息
        if (cashOutViewModel != null) {
            cashOutViewModel.loadAccountInfo();
        }
    }

    /**
     * Catch the cash out refresh event and return to home.
     *
     * @param event a CashOutRefreshEvent
     */
    public void onEventMainThread(CashOutRefreshEvent event) {
        exitToHome();
    }

    /**
     * Catch the cash out success event and return to home.
     *
     * @param event a CashOutSuccessEvent
     */
    public void onEventMainThread(CashOutSuccessEvent event) {
        exitToHome();
    }

    /**
     * Catch the cash out empty event and reload the cash out types.
     *
     * @param event a CashOutEmptyEvent
     */
    public void onEventMainThread(CashOutEmptyEvent event) {
        // The pager already has an adapter at this point, so the reload refreshes error handling,
        // the marquee and the rule link without rebuilding the pages.
        cashOutViewModel.loadCashOutTypes();
    }

    /**
     * Runs on every intercepted tab touch. Unlike the first 80008 dialog in handleCashOutResponse,
     * confirming here only logs an event and stays on this screen.
     */
    private void handleBlockedCode(String tips, String code) {
        // 80007 80008 点击事件处理
        CashOutHelper.Companion.showConfirmDialog(activity, null, tips, new ConfirmCallback() {
            @Override
            public void onSuccess(Object data) {
                if ("80008".equals(code)) {
                    AnalyticsUtils.logEvent2(activity, "get_dialog_reject_verification");
                } else if ("80007".equals(code)) {
                    AnalyticsUtils.logEvent2(activity, "get_dialog_blacklist");
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Used by the 70034 touch interceptor so that each tab touch shows the same deposit dialog.
     */
    private void showErrorDialog(String message) {
        showPorDialog(message);
    }

    private void initData() {
        HoldOrderManager.getInstance().addCallback(holdOrderListener);
    }

    // 监听账户信息，保证金比例在 100~120 之间时发送提醒事件
    AccountInfoListener2 holdOrderListener = new AccountInfoListener2() {
        @Override
        public void onAccountInfo(AccountInfoObj accountInfoObj) {
            // A "-" ratio or one that cannot be parsed stays 0, and a notice with false is posted.
            // For example, "110.5" posts true with the original string, while "125" or "-" posts
            // false with an empty string. Both ends of the range count as inside.
            double marginRatio = 0;
            try {
                if (!"-".equals(accountInfoObj.getMarginRatio())) {
                    marginRatio = Double.parseDouble(NumberUtils.orDefault(accountInfoObj.getMarginRatio(), "0"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (marginRatio >= 100 && marginRatio <= 120) {
                EventBus.getDefault().post(new MarginNoticeEvent(true, accountInfoObj.getMarginRatio()));
            } else {
                EventBus.getDefault().post(new MarginNoticeEvent(false, ""));
            }
        }

        // Hold-order and order-change updates are not used by this screen.
        @Override
        public void onHoldOrders(TradeOrderAccountInfo orderAccountInfo, List<TradeOrder> holdOrderList, String s) {
        }

        @Override
        public void onOrderChanged(int i, TradeOrder tradeOrder) {
        }
    };

    // 键盘收起时通知当前显示的 Fragment
    private void setupKeyboardListener() {
        // A reported height of zero or below is treated as the keyboard closing. Only
        // CashOutBaseFragment pages that are currently added get refreshDelayed.
        KeyboardUtils.addSoftInputListener(getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                LogUtil2.debug(TAG4, "onSoftInputChanged");
                // 如果高度小于等于0，表示键盘收起
                if (height <= 0) {
                    // 通知当前显示的Fragment刷新布局
                    Fragment currentFragment = CashOutAct.this.currentFragment;
                    // 如果没有获取到当前的fragment，尝试从列表中获取
                    if (currentFragment == null && ListUtils.isNotEmpty(fragments)) {
                        // Falls back to the first page because currentFragment stays null until a
                        // page change is reported.
                        currentFragment = (Fragment) fragments.get(0);
                    }
                    if (currentFragment instanceof CashOutBaseFragment) {
                        CashOutBaseFragment baseFragment = (CashOutBaseFragment) currentFragment;
                        if (baseFragment.isAdded()) {
                            baseFragment.refreshDelayed();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the live list, so changes made by a caller affect this activity's pages.
     */
    public List<BaseFragment> getFragments() {
        return fragments;
    }

    /**
     * Empty until a successful types response. Afterwards it holds the latest response's code.
     */
    public String getErrorCode() {
        return errCode;
    }

    /**
     * True only after the proof-status observer has seen both status values equal to 2 and has not
     * since seen another pair.
     */
    public boolean isPorIncomplete() {
        return mProofStatusIncomplete;
    }

}

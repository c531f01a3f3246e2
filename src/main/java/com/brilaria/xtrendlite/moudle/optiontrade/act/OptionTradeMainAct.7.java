package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickLandGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickWeakGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.utils.PopupDialogUtils;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.model3.NoviceGuide;
import app.listener2.SelectionListener;
import app.listener2.TradeViewControl;
import navigation.LoginNavigator;
import cyvaro.OptionUpdateCallback;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener,
        OptionUpdateCallback,
        TradeViewControl {
    String logTag = OptionTradeMainAct.class.getSimpleName();
    Context context = this;
    public static final String TAB_TASK = "TASK";
    public static String CLOSE_ORDER_DATA_KEY = "CLOSE_ORDER_DATA";
    public static String SOURCE_PAGE_KEY = "sourcePage";
    public static String SOURCE_PAGE_HOME = "source_page_home";
    private static String ERROR_MSG_KEY = "error_msg";

    List<PopupListObj.PopupObj> popupList;
    private PopupListObj.PopupObj firstPopup;
    RadioGroup tabGroup;
    RadioButton optionTabButton;
    ScrollView mainScroll;
    View contentView;
    View content_view3;
    View kLineView;
    View bannerView;
    View buyButtonView;
    View buySellView;
    View currentProductView;
    View headerView;
    TextView currentProductName;
    private TextView titleText;

    HttpResponse<ShowFlag> holdListRequest;

    OptionTradeViewModel optionTradeViewModel;
    TradeProduct currentProduct;

    String defaultAmount = "0";
    String amountText2 = "0";

    private MsgTipBubbleLayout tipBubble;
    private int currentTabId = 0;

    private boolean autoRefresh = true;
    int userType = 0;

    NoviceGuideBubbleVm meAccountViewModel;
    NoviceGuide accountInfo;
    QuickWeakGuideDialog guideDialog2;
    MeViewModel accountViewModel;

    public static final int MSG_REFRESH_OPTIONS = 111;

    private MainHandler delayedRunner = new MainHandler();

    private Timer refreshTimer;

    private final String cacheKeyA;
    private final String cacheKeyB;
    private final String cacheKeyC;
    private UserInfo userInfo;

    private String errorMsg;
    private String fragmentTag;
    long lastRequestTime;
    boolean fromHomeQuick;
    int guideStep;
    long lastCloseOrderTime;
    String sourcePage;
    int guideStep2;
    int bubbleDelay;
    Runnable delayedRunnable;
    Runnable guideShowTask;

    public static final int REQUEST_CODE_B = 291;

    private void loadPopupList() {
        // Fetched only while no list is held. An error or a null payload leaves the list null, so
        // the next refresh asks again.
        if (popupList == null) {
            ObjectNetCallback<CommonResponse<PopupListObj>> netCallback = new ObjectNetCallback<CommonResponse<PopupListObj>>(PopupListObj.class) {
                @Override
                public void onSuccess(final CommonResponse<PopupListObj> commonResponse) {
                    if (commonResponse.getData() != null && commonResponse.getData().getList() != null) {
                        popupList = commonResponse.getData().getList();
                        firstPopup = popupList.get(0);
                    }
                }

                @Override
                public void onError(final String resultCode, final String resultMsg) {

                }
            };
            PopupDialogUtils.fetchNoticePopups(context, netCallback);
        }
    }

    public static void launch(final Context context) {
        Intent intent = new Intent(context, OptionTradeMainAct.class);
        context.startActivity(intent);
    }

    /**
     * User type 1 shows amountText2, 0 the free margin text, and 2 defaultAmount; any other type
     * shows "0".
     */
    private String getTabValue() {
        if (userType == 1) {
            return amountText2;
        } else if (userType == 0) {
            return getFreeMarginText();
        } else if (userType == 2) {
            return defaultAmount;
        }
        return "0";
    }

    /**
     * Missing guide data and unknown types both count as "show". Type "1" is true only while the
     * guide step is 0; type "2" follows whether bubble "B-b-2-1" was shown.
     */
    private boolean shouldShowQuickGuide() {

        if (accountInfo != null) {
            String type = accountInfo.getQuickGuideTypeValue();
            if ("0".equals(type)) {
                return true;
            }
            else if ("1".equals(type)) {
                return getGuideStep() == 0;
            } else  if ("2".equals(type)) {
                return accountInfo.isBubbleShown("B-b-2-1");
            }
        }

        return true;
    }

    public static void startWithCloseOrder(final Context context, final OptionTradeOrder closeOrderObj) {
        Intent starter = new Intent(context, OptionTradeMainAct.class);
        // The order is stored under CLOSE_ORDER_DATA_KEY, so OptionTradeOrder must be Serializable
        // or Parcelable for this overload.
        starter.putExtra(CLOSE_ORDER_DATA_KEY, closeOrderObj);
        // Needed when the given context is not an Activity, because Android requires a new task to
        // start an activity from such a context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    /**
     * For type "1", the first trade saves bubble "B-a-4-1" before the bubble logic below.
     */
    private void showQuickBubble(boolean guideEnter) {
        if (accountInfo != null && "1".equals(accountInfo.getQuickGuideTypeValue())) {
            if (accountInfo.getOptionTradeCountValue() == 1) {
                meAccountViewModel.saveNoviceBubble("B-a-4-1");
            }
        }
        if (isOpenPositionAllowed()) {
            if (accountInfo.getNewGuideValue() != null && accountInfo.getNewGuideValue().getBubbleConfig() != null) {
                // The delay is configured in seconds and posted in milliseconds; 3 becomes 3000.
                // Without a config, the previous delay is kept, starting at 0.
                bubbleDelay = accountInfo.getNewGuideValue().getBubbleConfig().getDelaySeconds() * 1000;
                if (accountInfo.getNewGuideValue() != null) {
                    tipBubble.setMsgTitleText(accountInfo.getNewGuideValue().getTitle());
                }
            }

            // With no trades, the bubble is posted only when entering from the guide. With exactly
            // one trade, a per-user stored flag decides.
            if (guideEnter && accountInfo.getOptionTradeCountValue() == 0) {
                delayedRunner.postDelayed(delayedRunnable, bubbleDelay);
            }else if (accountInfo.getOptionTradeCountValue() == 1) {
                if (userInfo != null) {
                    String showAgain = AppPrefs.instance.getString("key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "");
                    LogUtil2.error(logTag ,"onQuickWeakLastStep isShow=" + showAgain + ";bubbleDelayMiss=" + bubbleDelay);
                    // "1" shows the bubble now and moves the flag to "2". An empty flag posts the
                    // delayed task. Any other value hides the guide bubble.
                    if ("1".equals(showAgain)) {
                        AppPrefs.instance.putString("key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "2");
                        updateTipBubble();
                    } else  if (showAgain.isEmpty()) {
                        delayedRunner.postDelayed(guideShowTask, bubbleDelay);
                    } else {
                        updateGuideView(false, false);
                    }
                }
            } else {
                updateGuideView(false, false);
            }
        }
    }

    public static void startWithSourcePage(final Context context, final String sourcePage) {
        Intent starter = new Intent(context, OptionTradeMainAct.class);
        starter.putExtra(SOURCE_PAGE_KEY, sourcePage);
        context.startActivity(starter);
    }

    /**
     * Returns whether the clicked tab may be switched to.
     */
    private boolean handleTabClick(final int vId) {
        // Returns false to block the switch; blocked guest clicks put the check back on the option
        // tab.
        if (vId == R.id.optiontrade_tab_qa) {
            if (!TradeHelper.isLoggedIn(context)) {
                AnalyticsUtils.logEvent2(context, "click_help_tab_guest_qucik");
            }
        } else if (vId == R.id.optiontrade_tab_task) {
            if (!TradeHelper.isLoggedIn(context)) {
                AnalyticsUtils.logEvent2(context, "click_gift_tab_guest_qucik");
                // The register source is stored before the login page opens, so the later sign-up
                // can be attributed to this tab.
                SpUtils.putString(context, "key_register_source",
                        "quick_gift_register");
                LoginNavigator.INSTANCE.navigateToLogin(this);
                optionTabButton.setChecked(true);
                return false;
            }

        } else if (vId == R.id.optiontrade_tab_history || vId == R.id.optiontrade_tab_activity) {
            if (!TradeHelper.isLoggedIn(context)) {
                if (vId == R.id.optiontrade_tab_history) {
                    AnalyticsUtils.logEvent2(this.context, "click_history_tab_guest_qucik");
                    SpUtils.putString(context, "key_register_source",
                            "quick_trade_history_register");
                } else {
                    AnalyticsUtils.logEvent2(this.context, "click_event_tab_guest_qucik");
                    SpUtils.putString(context, "key_register_source",
                            "quick_event_register");
                }
                LoginNavigator.INSTANCE.navigateToLogin(this);
                optionTabButton.setChecked(true);
                return false;
            } else {
                if (vId != R.id.optiontrade_tab_history) {
                    AnalyticsUtils.logEvent2(this.context, "quic_mode_activity_tab_click");
                }

                if (currentTabId == R.id.optiontrade_tab_task) {
                    // A cleared autoRefresh flag is reset here and lets this one switch through
                    // without asking the task page.
                    if (!autoRefresh) {
                        autoRefresh = true;
                        return true;
                    }
                    // Otherwise the task page decides whether it can be left.
                    Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");
                    if (fragment != null && fragment instanceof TaskCenterFragment) {
                        return ((TaskCenterFragment) fragment).canLeave();
                    }
                }
            }
        } else if (vId == R.id.layout_user_head
                || vId == R.id.tv_tab_large) {
            if (tabGroup.getCheckedRadioButtonId() == R.id.optiontrade_tab_task) {
                Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");
                if (fragment != null && fragment instanceof TaskCenterFragment) {
                    return ((TaskCenterFragment) fragment).canLeave();
                }
            }
        } else if (vId == R.id.optiontrade_tab_quick) {
            if (currentTabId == R.id.optiontrade_tab_task) {
                if (!autoRefresh) {
                    autoRefresh = true;
                    return true;
                }

                Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");
                if (fragment != null && fragment instanceof TaskCenterFragment) {
                    return ((TaskCenterFragment) fragment).canLeave();
                }
            }
        }
        return true;
    }

    public static void startWithPageIndex(final Context context,
                final String sourcePage, final int pageIndex) {
        Intent starter = new Intent(context, OptionTradeMainAct.class);
        starter.putExtra(SOURCE_PAGE_KEY, sourcePage);
        context.startActivity(starter);
    }

    public static void startWithErrorMsg(final Context context, final String errorMsg) {
        Intent starter = new Intent(context, OptionTradeMainAct.class);
        starter.putExtra(ERROR_MSG_KEY, errorMsg);
        context.startActivity(starter);
    }

    /**
     * Step 4 is tracked before the throttle check, so it is recorded even when the dialog is
     * skipped.
     */
    private void showGuideDialog() {
        trackCurrentStep(4);
        // The leave dialog is shown at most once every 30 seconds
        if (lastCloseOrderTime != 0 && System.currentTimeMillis() - lastCloseOrderTime <= 30 * 1000) {
            finishGuideStep(true, false, true);
            return;
        }
        // The timestamp is taken before the dialog opens. A second cancel within 30 seconds, for
        // example at 20 s, ends the guide as a detained close instead of asking again.
        lastCloseOrderTime = System.currentTimeMillis();
        DialogHelper.showStyledHeaderDualButtonDialog(context,
                1,
                56,
                32,
                16,
                ContextCompat.getDrawable(context, R.drawable.dlg_guide_top_img),
                getResources().getString(R.string.s6_746),
                getResources().getString(R.string.s6_747),
                getResources().getString(R.string.s6_748),
                getResources().getString(R.string.s6_749), new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        trackCurrentStep(guideStep);
                        // The step is read after tracking. Any step other than 1 to 3 just
                        // dismisses the dialog.
                        int currentStep = guideStep;
                        if (currentStep == 1) {
                            showScrollGuide();
                        } else if (currentStep == 2) {
                            showGuideStep2(false);
                        } else if (currentStep == 3) {
                           showGuideStep3(false);
                        }
                    }
                }, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The skipped steps are tracked from the current guideStep inside
                        // finishGuideStep.
                        finishGuideStep(true,false, true);
                    }
                });
    }

    private void handleNoviceGuide(final NoviceGuide appData) {
        if (appData == null) {
            return;
        }
        updateChartState();
        // Type "0" means no guide. Accounts of kind 0 only get a guide on flow type 1.
        if (appData.getQuickGuideTypeValue().equals("0")) {
            return;
        }
        if (appData.getFlowTypeValue() != 1 && TradeHelper.getAccountKind(this) == 0) {
            return;
        }

        // A guide that is already running is only torn down here once it is finished; it is never
        // restarted.
        if (isGuideEnabled()) {
            if ("1".equals(appData.getQuickGuideTypeValue())) {
                if (getGuideStep() == 0 || ModuleSwitch.finishBubbleGuideStatus()) {
                    QuickLandGuide.removeGuide(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
                    finishGuideStep(false, false, false);
                    setState(1);
                }
            } else if ("2".equals(appData.getQuickGuideTypeValue())) {
                appData.isBubbleShown("B-b-1-1");
                if (ModuleSwitch.finishBubbleGuideStatus()) {
                    if (guideDialog2 != null) {
                        guideDialog2.dismiss();
                        guideDialog2 = null;
                    }
                    // This static step is shared with QuickLandGuide; -1 marks that no guide step
                    // is active.
                    QuickLandGuide.guideStep = -1;
                    setState(1);
                }
            }
            return;
        }

        // Guide mode is set before any step view is shown.
        setMode(1);
        if ("1".equals(appData.getQuickGuideTypeValue())) {
            // A stored step only replaces the current one when it is exactly 4 and ahead of a
            // non-zero current step. For example, current 2 with stored 4 jumps straight to
            // finishing. A current step of 0 is never replaced.
            int step = getGuideStep();
            if (step != 0) {
                if (guideStep2 > step) {
                    if (guideStep2 == 4) {
                        step = guideStep2;
                    }
                }
            }
            // The stored step is cleared so it is applied at most once.
            guideStep2 = 0;
            if (step == 1) {
                updateGuideView(true, false);
                showScrollGuide();
            } else if (step == 2) {
                updateGuideView(true, false);
                showGuideStep2(false);
            } else if (step == 3) {
                updateGuideView(true, false);
                showGuideStep3(false);
            } else if (step == 4) {
                finishGuideStep(true, false, false);
            } else {
                finishGuideStep(false, false, false);
            }
        } else if ("2".equals(appData.getQuickGuideTypeValue())) {
            boolean result = appData.isBubbleShown("B-b-1-1");
            if (!result) {
                reportOptionTradeRr();
                guideStep = 1;
                QuickLandGuide.guideStep = 1;
                 guideDialog2 = new QuickWeakGuideDialog(this, true, 0, isOpenPositionAllowed(), new QuickWeakGuideDialog.GuideCallback() {
                     // Both choices end the same way. The shared static step goes back to -1,
                     // meaning no guide step, and the flow moves on to the second bubble check.
                     @Override
                     public void onExperience() {
                         QuickLandGuide.guideStep = -1;
                         guideDialog2 = null;
                         continueGuide(true, appData);
                     }
                     @Override
                     public void onClose() {
                         QuickLandGuide.guideStep = -1;
                         guideDialog2 = null;
                         continueGuide(true, appData);
                     }

                 });
                 // Recorded as soon as the dialog is built, so the first weak guide dialog is not
                 // offered again.
                 meAccountViewModel.saveNoviceBubble("B-b-1-1");
            } else {
                boolean result2 = appData.isBubbleShown("B-b-2-1");
                if (!result2 ){
                    continueGuide(false, appData);
                } else {
                    finishGuideStep(false, false, false);
                }

            }
        }
        // Cleared again so the type "2" path also consumes the stored step.
        guideStep2 = 0;
    }


    /**
     * If bubble "B-b-2-1" has not been shown, this moves to step 2 and ends the guide without the
     * strong-guide cleanup. Otherwise it only refreshes the guide view.
     */
    private void continueGuide(boolean isGuideDlg, NoviceGuide noviceGuideObj) {
        boolean result2 = noviceGuideObj.isBubbleShown("B-b-2-1");
        if (!result2) {
            guideStep = 2;
            finishGuideStep(false, isGuideDlg, false);
        } else {
            updateGuideView(false, false);
        }
    }

    /**
     * formerStep and detainClose only matter when isStrong is true, and formerStep wins over
     * detainClose. Whatever the flags, the step always ends at -1 and the state goes back to 1.
     */
    private void finishGuideStep(boolean isStrong, boolean formerStep, boolean detainClose) {
        if (isStrong) {
            if (formerStep) {
                trackGuideStep(3, -1);
            } else if (detainClose){
                // Mark every step that was skipped
                if (guideStep == 1) {
                    trackGuideStep(1, -1);
                    trackGuideStep(2, -1);
                    trackGuideStep(3, -1);
                } else if (guideStep == 2) {
                    trackGuideStep(2, -1);
                    trackGuideStep(3, -1);
                } else if (guideStep == 3) {
                    trackGuideStep(3, -1);
                }
            }
            trackGuideStep(4, 4);
            QuickLandGuide.removeGuide(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
            AnalyticsUtils.logEvent2(this, "new_quis_page4_show_0");
        }
        guideStep = -1;
        setState(1);
        updateGuideView(false, true);
    }

    private void showScrollGuide() {
        guideStep = 1;
        trackGuideStep(-1, 1);
        ViewTreeObserver observer = mainScroll.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so the scroll and step one run once,
                // after the views have a measured size.
                observer.removeOnGlobalLayoutListener(this);
                mainScroll.fullScroll(View.FOCUS_DOWN);
                // This is the view height minus the content height, negative when the content is
                // taller. For example, 1000 minus 1600 gives -600.
                int lastY = mainScroll.getHeight() - mainScroll.getChildAt(0).getHeight();
                QuickLandGuide.showStepOne(OptionTradeMainAct.this,
                        (ViewGroup) findViewById(R.id.rel_optiontrade_guide), buySellView, lastY, new SelectionListener() {
                            @Override
                            public void onSelect(int result) {
                                showGuideStep2(true);
                            }

                            @Override
                            public void onCancel() {
                                showGuideDialog();
                            }
                        });
            }
        });

    }

    private void refreshData() {
        // Account, product and popup loads run only for logged-in users; the ad summary and credit
        // loads below run for guests as well.
        if (TradeHelper.isLoggedIn(context)) {
            AccountInfoManager.getInstance().requestAccountInfo();
            optionTradeViewModel.loadUserSimulation();
            if (currentProduct != null && optionTradeViewModel != null) {
                optionTradeViewModel.loadVouchers(currentProduct.getContract());
            }
            optionTradeViewModel.loadTradeProducts();
            loadPopupList();
            optionTradeViewModel.loadHomeIndex();
            if (meAccountViewModel != null) {
                meAccountViewModel.queryNoviceProcessStatus("", false);
            }
        }
        if (accountViewModel != null) {
            accountViewModel.loadHomeAdSummary();
            accountViewModel.loadUnReceiveCredit();
        }
    }

    private void switchToQuickMode() {
        LogUtil2.error(logTag, "\u5feb\u6377\u4ea4\u6613");
        NoviceGiftIcon.setCurrentMode("OPTION");
        setState(1);
        // Quick mode shows the chart, content and buy views and hides the banner and the product
        // selector.
        content_view3.setVisibility(View.VISIBLE);
        kLineView.setVisibility(View.VISIBLE);
        buyButtonView.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.GONE);
        currentProductView.setVisibility(View.GONE);
        AnalyticsUtils.logEvent2(context, "trade_quick_mode_trade");
    }

    private void showGuideStep2(boolean formerStep) {
        guideStep = 2;
        if (formerStep) {
            trackGuideStep(1, 2);
        }
        QuickLandGuide.showStepTwo(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide), null, new SelectionListener() {
            @Override
            public void onSelect(int result) {
                showGuideStep3(true);
            }

            @Override
            public void onCancel() {
                showGuideDialog();
            }
        });

    }

    private void showGuideStep3(boolean formerStep) {
        guideStep = 3;
        if (formerStep) {
            trackGuideStep(2, 3);
        }
        // Step three appears 800 ms later. The content view is clicked on either choice before the
        // guide finishes or the leave dialog opens.
        content_view3.postDelayed(new Runnable() {
            @Override
            public void run() {
            QuickLandGuide.showStepThree(OptionTradeMainAct.this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide), content_view3, new SelectionListener() {
                @Override
                public void onSelect(int result) {
                    if (content_view3 != null) {
                        content_view3.performClick();
                    }
                    finishGuideStep(true,true, false);
                }

                @Override
                public void onCancel() {
                    if (content_view3 != null) {
                        content_view3.performClick();
                    }
                    showGuideDialog();
                }
            });
            }
        }, 800);

    }

    private void checkQuickTradeStatus() {
        // Both the product and the guide data must be loaded before anything is decided.
        if (currentProduct == null || accountInfo == null) {
            return;
        }

        // Users who may already open positions, or who came in through the home quick entry, skip
        // the novice guide and only get the bubble.
        if (isOpenPositionAllowed() || fromHomeQuick) {
            setState(1);
            showQuickBubble(false);
            return;
        }

        // A product counts as unavailable when either isClosed or tradeMode is "2". This switches
        // to the first available product in list order and returns without starting the guide. If
        // the list is empty or every product is unavailable, nothing changes.
        if (!shouldShowQuickGuide()
                && ("2".equals(currentProduct.getIsClosed()) || "2".equals(currentProduct.getTradeMode()))) {
            // Switch to the first product that is still open for trading
            List<TradeProduct> productList = OptionTradeManager.getInstance().getProductList();
            if (!ListUtils.isNotEmpty(productList)) {
                return;
            }
            TradeProduct selectedProduct = null;
            for (TradeProduct product: productList) {
                if (!("2".equals(product.getIsClosed()) || "2".equals(product.getTradeMode()))) {
                    selectedProduct = product;
                    break;
                }
            }

            if (selectedProduct == null) {
                return;
            }
            onEventMainThread(new ProductSelectEvent(selectedProduct, true));
            return;
        }

        if (TradeHelper.getAccountKind(this) == 1) {
            guideStep2 = NoviceGuideStore.INSTANCE.getGuideStep(this);
        }

        // Picks the user type before the guide starts. 2 means the free margin cannot cover the
        // first listed amount but defaultAmount reaches the first voucher amount; anything else is
        // 0.
        if (!shouldShowQuickGuide()) {
            String voucherUsd = getFreeMarginText();
            double free = NumberUtils.toDouble(voucherUsd, 0.0);

            String price = "";
            if (ListUtils.isNotEmpty(currentProduct.getAmounts())) {
                price = currentProduct.getAmounts().get(0);
            }

            double amount = NumberUtils.toDouble(price, 0.0);

            String voucherAmounts = "";
            if (ListUtils.isNotEmpty(currentProduct.getVoucherAmounts())) {
                voucherAmounts = currentProduct.getVoucherAmounts().get(0);
            }

            double voucherAmount = NumberUtils.toDouble(voucherAmounts, 0.0);


            // Unparsable or empty values count as 0.0. The -0.0 fallback compares equal to 0.0, so
            // ">=" still holds when defaultAmount cannot be parsed and the first voucher amount is
            // also zero. For example, free 5, first amount 10, defaultAmount "20" and voucher 10
            // gives user type 2.
            if (free < amount && NumberUtils.toDouble(defaultAmount, -0.0) >= voucherAmount) {
                applyUserType(2);
            } else{
                applyUserType(0);
            }
        }

        handleNoviceGuide(accountInfo);
    }

    private void reportOptionTradeRr() {
        // Only reported for accounts of kind 2.
        if (TradeHelper.getAccountKind(this) == 2) {
            HashMap<String, String> mapTemp = new HashMap<>();
            mapTemp.put("strong", "2");
            mapTemp.put("deviceType", "1");
            String url = SchemeRouter.buildSchemeUrl("optionTradeRR", mapTemp);
            GuideStepApi.INSTANCE.saveGuideStatus(url, null, 1);
        }

    }

}

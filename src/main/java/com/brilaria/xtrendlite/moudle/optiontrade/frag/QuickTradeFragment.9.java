package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.banner.TradeEntranceFlags;
import app.model3.MainMergeModuleRedDot;
import app.model3.NoviceGuide;
import app.prefs.LogUtil2;
import app.reminder.UnreadCounts;
import app.theme.NightModeHelper;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.AppConfig;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickHoldDialogFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickTradeProductDlg;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.StopProfitLossDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.RefreshSourceEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionGuideHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickWeakGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import cyvaro.OptionUpdateCallback;
import cyvaro.TradeCallback;

public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {

    private Button actionButton;
    private TextView detailText;
    //新手引导
    NoviceGuide creditAccountData;
    private View bottomBarView;
    private View amountCreditGetView;
    CustomHorizontalScrollView accountScrollView;
    private TextView balanceLabel;
    FrameLayout contentFrame;
    private TextView helpText;
    QuickHoldDialogFragment holdDialog;
    OptionGuideHelper guideManager;
    View bottomView;
    StopProfitLossDialog guideDialog;
    TextView profitPercentText;
    QuickWeakGuideDialog guideController;
    TextView lossPercentText;
    View chartLayout;
    private MsgTipBubbleLayout tipBubbleLayout;
    View rootView;
    CycleAdapter2 cycleAdapter;
    OptionTradeViewModel optionTradeViewModel;
    OptionTradeOrder selectedOrder;
    private MeViewModel userViewModel;
    NoviceGuideBubbleVm accountViewModel;
    private TextView creditGetText;
    OptionTradeManager optionTradeManager;
    AccountInfoObj accountInfo;
    Optional optional;
    TradeProduct tradeProduct;
    QuickTradeExpandOrderInfoView expandOrderInfoView;
    OptionTradeOrder bubbleObj;
    private CreditInfo amountSource;
    private OptionTradeLevelsDialog guideDialogHelper;
    private Timer refreshTimer;
    TextView amountText2;
    RefreshTimer autoRefresher;
    int tradeMode;
    private RelativeLayout taskLayout;
    private MsgTipBubbleLayout tipBubble;
    private GiftInfo holdState;
    private ImageView arrowView;
    private ImageView helpIcon;
    private TextView marketHintText;
    ImageView arrowIcon;
    boolean hasDeposit = false;
    String selectedAmount = "";
    boolean enableStepGuide =true;
    int selectedAmountIndex2 = 0;
    /**
     * Kept as a numeric string so it parses to 0 before any account data arrives.
     */
    String balanceAmount ="0";
    String lastSellCount ="0";
    boolean hasLoaded = false;
    private MainHandler imageLoader;
    List<Voucher> holdItems;
    private List<String> amountOptions;
    OptionGuideDlgObj balanceInfo;
    QuickTradeProductDlg productDialog;
    ViewGroup guideContainer;
    private int bubbleDelayMs;
    long lastClickTime;
    String guideTrackName;
    /**
     * Pending guide step set from intent extras and consumed in handleTradeStep.
     */
    int guideStep;
    int dialogType;
    int bubbleStep;
    Runnable guideRunnable;
    Runnable guideRunnable2;
    /**
     * Guide step that resumeGuide restores.
     */
    int currentGuideStep;

    /**
     * Null guide data does nothing. Quick guide type "0" only requests account info. So does
     * account kind 0 when the flow type is not 1. If a step guide is already showing, the guide is
     * ended for type "1" when the step index is 0 or bubble guides are finished, and for type "2"
     * when bubble guides are finished. Otherwise a new guide starts only while the check tag is
     * "QUICK".
     */
    private void handleTradeStep(NoviceGuide creditAccountData) {
        if(creditAccountData!=null){
            resetGuideState();
            if(creditAccountData.getQuickGuideTypeValue().equals("0")){
                requestAccountInfo();
                return;
            }
            if(creditAccountData.getFlowTypeValue()!=1){
                if(TradeHelper.getAccountKind(getContext())==0){
                    requestAccountInfo();
                    return ;
                }
            }
            if(isNewGuide()){
                pushNoviceNotice();
            }
            if(isStepGuideShowing()){
                if("1".equals(creditAccountData.getQuickGuideTypeValue())){
                    if(getCurrentStepIndex()==0
                            ||ModuleSwitch.finishBubbleGuideStatus()
                    ){
                        GuideOverlayHelper.dismissGuideIfShowing((BaseActivity) getActivity(), guideContainer);
                        if(productDialog!=null){
                            productDialog.dismiss();
                        }
                        showGuideStepFour(false,false,false,false);
                        if(getActivity() instanceof MainActivity){
                            ((MainActivity)getActivity()).finishGuide(1);
                        }
                    }
                }else if("2".equals(creditAccountData.getQuickGuideTypeValue())){
                    creditAccountData.isBubbleShown("B-b-1-1");
                    if(ModuleSwitch.finishBubbleGuideStatus()){
                        if(guideController!=null){
                            guideController.dismiss();
                            guideController = null;
                        }
                        GuideOverlayHelper.currentGuideStep = -1;
                        if(getActivity() instanceof MainActivity){
                            ((MainActivity)getActivity()).finishGuide(1);
                        }
                    }

                }
            }else{
                if(!"QUICK".equals(NoviceGiftIcon.getCheckTag())){
                    return;
                }
                if(getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).startGuide(1);
                }
                if("1".equals(creditAccountData.getQuickGuideTypeValue())){
                    int step = getCurrentStepIndex();
                    if(step != 0 ){
                        // A pending guideStep overrides the stored index only when the stored
                        // index is nonzero, guideStep is larger and guideStep is exactly 4. Stored
                        // 2 with pending 4 gives step 4. Stored 0 stays 0. Stored 3 with pending 3
                        // stays 3.
                        if(guideStep>step && guideStep==4){
                            step = guideStep;
                        }
                    }
                    // Only steps 1 and 2 set the activity guide state to 0. Every other step,
                    // including 0 and 4, sets it to -1.
                    if(step==1|| step==2 ){
                        MainActivity.guideState = 0;
                    }else{
                        MainActivity.guideState = -1;
                    }
                    // The pending step is consumed here, so the override applies to one pass only.
                    guideStep = 0;
                    if(step==1){
                        updateStepGuideVisibility(true,false);
                        showGuideStepOne();
                    }else if(step==2){
                        updateStepGuideVisibility(true,false);
                        showGuideStepTwo(false);
                    }else if(step==3){
                        updateStepGuideVisibility(true,false);
                        showGuideStepThree(false);
                    }else if(step==4){
                        showGuideStepFour(true,false,false,false);
                    }else{
                        showGuideStepFour(false,false,false,false);
                    }
                }else if("2".equals(creditAccountData.getQuickGuideTypeValue())){
                    // The "B-b-1-1" key decides whether the first weak-guide bubble is still due.
                    // It is saved right after the dialog is built, so a later pass takes the else
                    // branch.
                    boolean bStep1 = creditAccountData.isBubbleShown("B-b-1-1");
                    if(!bStep1){
                        pushNoviceNotice();
                        currentGuideStep =1;
                        GuideOverlayHelper.currentGuideStep = 1;
                        dialogType=1;
                        // Both dialog callbacks clear the shared step and the reference, then
                        // continue with handleNoviceGuide(true, ...). Closing and experiencing
                        // therefore lead to the same next step.
                        guideController = new QuickWeakGuideDialog((BaseActivity) getActivity(),false,0,isNewGuide(),new QuickWeakGuideDialog.GuideCallback() {
                            @Override
                            public void onExperience() {
                                GuideOverlayHelper.currentGuideStep = -1;
                                guideController = null;
                                handleNoviceGuide(true,creditAccountData);
                            }

                            @Override
                            public void onClose() {
                                GuideOverlayHelper.currentGuideStep = -1;
                                guideController = null;
                                handleNoviceGuide(true,creditAccountData);
                            }
                        });
                        accountViewModel.saveNoviceBubble("B-b-1-1");
                    }else{
                        if(guideController!=null){
                            guideController.dismiss();
                            guideController = null;
                        }
                        // After the first bubble, the "B-b-2-1" key chooses between the novice
                        // guide flow and step four.
                        if(!creditAccountData.isBubbleShown("B-b-2-1")){
                            handleNoviceGuide(false,creditAccountData);
                        }else{
                            showGuideStepFour(false,false,false,false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Skipped while detached. A failed or empty response hides both icons.
     */
    private void updateMessageIcons(HttpResponse response) {
        if(!isAdded()||isDetached()){
            return;
        }
        if (!response.isSuccess() || response.getData() == null) {
            if (helpIcon != null) helpIcon.setVisibility(View.GONE);
            if (arrowIcon != null) arrowIcon.setVisibility(View.GONE);
            return;
        }

        MainMergeModuleRedDot data = (MainMergeModuleRedDot) response.getData();
        UnreadCounts unread = data.getMessageCenterCountValue();
        TradeEntranceFlags flags = data.getIndexRedDotValue();


        // 未读消息红点
        if (helpIcon != null) {
            // The unread icon shows only for a positive total count.
            if (unread != null && unread.getTotalCount() > 0) {
                helpIcon.setVisibility(View.VISIBLE);
            } else {
                helpIcon.setVisibility(View.GONE);
            }
        }

        // 礼包活动角标
        if (flags != null  && !TradeHelper.isRechargeSimple(getContext()) && flags.isLimitGiftShow()) {
            arrowIcon.setVisibility(View.VISIBLE);
            int currencyIcon = AppSettings.getInstance().getCurrencyIcon();
            arrowIcon.setImageResource(currencyIcon);
        } else {
            arrowIcon.setVisibility(View.GONE);
        }
    }


    private void refreshTradeState() {
        if(tradeProduct == null){
            return;
        }
        if(creditAccountData==null){
            return;
        }
        //当前产品不可交易时切换到第一个可交易产品
        if(!canShowNoviceGuide()){
            String isClosed = tradeProduct.getIsClosed();
            String tradeMode = tradeProduct.getTradeMode();
            // A product counts as untradable when either isClosed or tradeMode is "2". The first
            // product with neither flag is selected through the event handler. The method returns
            // afterwards even if no product was found.
            if("2".equals(isClosed) || "2".equals(tradeMode)){
                List<TradeProduct> productList  = OptionTradeManager.getInstance().getProductList();
                if(ListUtils.isNotEmpty(productList)){
                    TradeProduct toProduct = null;
                    for (TradeProduct p : productList) {
                        if (!"2".equals(p.getIsClosed()) && !"2".equals(p.getTradeMode())) {
                            toProduct = p;
                            break;
                        }
                    }
                    if (toProduct != null) {
                        ProductSelectEvent event = new ProductSelectEvent(toProduct, true);
                        onEventMainThread(event);
                    }                }
                return;
            }
        }

        if(isNewGuide()){
            if(TradeHelper.getAccountKind(getContext()) ==1 ||
                    TradeHelper.getAccountKind(getContext()) ==3 ){
                // Only account kinds 1 and 3 restore the saved guide step, and only for a new
                // guide.
                guideStep = NoviceGuideStore.INSTANCE.getGuideStep(getContext());
            }
        }
        if(!canShowNoviceGuide()){
            String amount = getFreeMargin();//可用保证金
            String firstAmount = ListUtils.isNotEmpty(tradeProduct.getAmounts())?tradeProduct.getAmounts().get(0):"";
            String voucher = ListUtils.isNotEmpty(tradeProduct.getVoucherAmounts())?tradeProduct.getVoucherAmounts().get(0):"";
            // Chooses user type 2 when free margin is below the first trade amount and the balance
            // covers the first voucher amount. Otherwise it chooses 0. For example, margin 5,
            // amount 10, balance 20 and voucher 10 give 2. Empty amount lists compare against 0.0,
            // so that case always gives 0.
            if(NumberUtils.toDouble(amount,0.0)<NumberUtils.toDouble(firstAmount,0.0)
                    && NumberUtils.toDouble(balanceAmount,-0.0)>=NumberUtils.toDouble(voucher,0.0)
            ){
                onUserTypeChanged(2);
            }else{
                onUserTypeChanged(0);
            }
        }
        // Guide handling runs last so it sees the user type and the guide step restored above.
        handleTradeStep(creditAccountData);

    }

    public void resumeGuide(){
        if(creditAccountData!=null){
            if("1".equals(creditAccountData.getQuickGuideTypeValue())){
                if(currentGuideStep ==1){
                    // Step one is shown after 300 ms on the root view. Step two is shown at once.
                    // Only quick guide type "1" resumes.
                    rootView.postDelayed(() -> showGuideStepOne(), 300);
                }else if(currentGuideStep==2){
                    showGuideStepTwo(false);
                }
            }
        }
    }

    /**
     * Nothing happens until an optional is set. Work runs on the UI thread. "connect" resubscribes
     * the current optional. For "qp", every subscribed key is read from the quote cache and
     * missing quotes are skipped. Only a quote matching both type and product code updates price,
     * chart and dialogs. The hold dialog receives every quote.
     */
    public void dispatchNettyUpdate(OptionalEvent optionalEvent){
        if( optional == null ) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( optionalEvent == null ){
                    return ;
                }

                NettyResponse<Optional> response = optionalEvent.getNettyResponse();

                if( response == null ) return ;

                if(  "connect".equals( response.getType())   ){
                    MarketSocketManager.getInstance().replaceWith( optional );
                }else if( "TYPE_NORES_EXTRATIME".equals( response.getType() )){

                }else if( "RECIVE_HEART".equals( response.getType() )) {

                }else if (  "qp".equals( response.getType() )  ) {
                    CopyOnWriteArrayList<String> subsList =  response.getSubsList();
                    if( subsList == null ) return ;
                    for ( String sub : subsList ){
                        Optional netData = OptionalQuoteCache.getInstance().getOptional(sub);
                        if (  netData == null ) continue ;
                        if(  optional != null && optional.getType() != null && optional.getProductCode() != null ){
                                if(  optional.getType().equals( netData.getType() ) && optional.getProductCode().equals( netData.getProductCode() )  ){
                                    updateProfitDisplay(netData.getSellone(),true);
                                    optional.setSellone( netData.getSellone() );
                                    optionTradeManager.updateNearOrders(optional);
                                    // The child fragment manager is only used while the fragment
                                    // is attached.
                                    if (isAdded() && !isDetached()) {
                                        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                                        if (fragment instanceof KLineFragment2) {
                                            ((KLineFragment2) fragment).setLastKData(netData);
                                        }
                                    }
                                    if(guideDialogHelper!=null){
                                        guideDialogHelper.updatePrice(netData.getSellone());
                                    }
                                    if(expandOrderInfoView!=null){
                                        expandOrderInfoView.updatePrice(netData);
                                    }
                                }
                        }
                        if(holdDialog!=null){
                            holdDialog.updateQuote(netData);
                        }
                    }
                }
            }
        });

    }


    /**
     * Before the first load only the hold state is updated. Notify orders reload when the order
     * update reports a change, unless the source is "notCallNotifyList". A "firstQuestHold" source
     * always reloads them.
     */
    public void onHoldListUpdate(List<OptionTradeOrder> netData,String from) {
        if (hasLoaded) {
            boolean finish = optionTradeManager.updateAllOrders(netData);
            if (finish && !"notCallNotifyList".equals(from)) {
                optionTradeViewModel.loadNotifyOrders();
            }else if("firstQuestHold".equals(from)){
                optionTradeViewModel.loadNotifyOrders();
            }
            LogUtil2.debug(TAG, "hold/list  >> 4 size:" + optionTradeManager.getCurrentProductBuyOrders().size() + " shouldRefesh:" + finish + " label:" + from);
            EventBus.getDefault().post(new RefreshSourceEvent(2));
            refreshOrderChart();
        }
        updateHoldOrderState(netData);
    }

    /**
     * guideStep comes from the "step" extra. It defaults to 1 when "strong" is non-empty or
     * "fromNewStep" is "1", and to 0 otherwise. A missing or non-numeric step takes that default.
     * Ignored while detached.
     */
    public void handleNewStepExtras(Bundle bundle){
        if(isAdded() && !isDetached()){
            String isRetry = bundle.getString("fromNewStep",null);
            guideTrackName = bundle.getString("strong",null);
            String step = bundle.getString("step",null);
            if(StringUtils2.isNotEmpty(guideTrackName)){
                guideStep =  NumberUtils.toInt(step,1);
            }else{
                if("1".equals(isRetry) ){
                    guideStep =  NumberUtils.toInt(step,1);
                }else{
                    guideStep =  NumberUtils.toInt(step,0);
                }
            }

            if(accountViewModel!=null){
                scheduleRefresh("1".equals(isRetry));
            }
        }
    }

    public void refreshTaskEntry(){
        if (taskLayout == null) {
            return;
        }

        if (ModuleSwitch.isShowTask()) {
            taskLayout.setVisibility(View.VISIBLE);
        } else {
            taskLayout.setVisibility(View.GONE);
        }
        updateCashbackEntrance();
        refreshAccountDisplay();
    }

    /**
     * Credit status is 1 for a positive balance, 2 when the task module is on, and 3 otherwise.
     * balanceInfo must be non-null here. The finish flag is stored per user id.
     */
    public void showUserTypeGuide(){
        if(optionTradeViewModel!=null){
            optionTradeViewModel.saveGuideStep(3,1);
        }
        if(NumberUtils.toDouble(balanceAmount,0.0)>0){
            balanceInfo.setCreditStatus(1);
        }else{
            if(ModuleSwitch.isShowTask()){
                balanceInfo.setCreditStatus(2);
            }else{
                balanceInfo.setCreditStatus(3);
            }
        }

        guideManager = new OptionGuideHelper(getContext(),balanceInfo,false,false);
        guideManager.setCallback(new TradeCallback() {
            @Override
            public void onIndexChanged(int index) {
                onUserTypeChanged(index);
            }

            @Override
            public void onRefresh() {
                SchemeRouter.openScheme(getContext(),"bkfxgo://mission?isTask=1");
            }

            @Override
            public void onMessage(String message) {
                CashInAct.launchCashIn(getContext(),message);
            }
        });
        guideManager.setOnDismissListener(QuickTradeFragment.this::onGuideDismissed);
        AppPrefs.prefsStore.put("key_user_option_guide_finish" + TradeHelper.getUserId4(getContext()), Boolean.TRUE);
    }

    /**
     * Never returns null. With no product or no amounts it returns a new empty list.
     */
    public List<String> getAmountList() {
        if (tradeProduct == null || ListUtils.isEmpty(tradeProduct.getAmounts())) {
            return new ArrayList<>();
        }
        return tradeProduct.getAmounts();
    }

    /**
     * A null order is ignored. Each update builds a new levels dialog and replaces the reference,
     * so later quotes go to the most recent one. Closing does nothing while no product is
     * selected.
     */
    @Override
    public void onOptionUpdate(OptionTradeOrder order) {
        if (order != null) {
            guideDialogHelper = new OptionTradeLevelsDialog(getContext());
            guideDialogHelper.bind(order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    if(tradeProduct!=null){
                        optionTradeViewModel.closeOrder(order.getId(), tradeProduct.getContract());
                    }
                }
            });
            if(tradeProduct!=null){
                guideDialogHelper.updatePrice(tradeProduct.getSell());
            }
            guideDialogHelper.show();
        }
    }

    public String getBalanceString() {
        // Returns "0" without account info, so the parsing in refreshTradeState stays numeric.
        if(accountInfo == null){
            return "0";
        }
        return StringUtils2.formatAmount(accountInfo.getBalance());
    }

    public void refreshOptionCache(boolean success) {
        HoldPositionManager.getInstance().notifyAllCallbacks();
        HoldPositionManager.getInstance().onSocketStatusChanged(success);

    }

    public String getFreeMargin() {
        if(accountInfo == null){
            return "0";
        }
        return StringUtils2.formatAmount(accountInfo.getFreeMargin());
    }

    /**
     * Returns null when no optional is set. With the price-at-left config, the chart uses 4
     * longitude lines, 10 right space and the price on the left. Otherwise it uses 5 lines and 20
     * right space. The latitude lines are always 7.
     */
    protected KLineFragment2 createChartFragment(String duration,boolean addSpSl) {

        if (optional == null) return null;

        if ("11".equals(duration)) {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            amountText2.setVisibility(View.INVISIBLE);
        } else {
            amountText2.setVisibility(View.VISIBLE);
        }
        Bundle args = new Bundle();
        args.putString("type", optional.getType());
        args.putString("code", optional.getProductCode());
        args.putString("interval", duration);
        args.putString("source", optional.getType());
        args.putBoolean("showSPSLLine",addSpSl);
        int labels = 5;
        int left = 20;
        if (hasDeposit) {
            labels = 4;
            left = 10;
            args.putBoolean("priceAtLeft", true);
        }
        args.putInt("longitudeLineNumber", labels);
        args.putInt("latitudeLineNumber", 7);
        args.putInt("chartRightSpace", left);
        if (tradeProduct != null) {
            args.putSerializable("currentTradeProduct", tradeProduct);
        }
        if (bubbleObj != null) {
            // The key is always written, as null when no order is expanded.
            args.putSerializable("currentExpandOptionTradeOrder", bubbleObj);
        } else {
            args.putSerializable("currentExpandOptionTradeOrder", null);
        }
        if (NightModeHelper.isNightModeActive(getContext())) {
            args.putInt("pathColorStyle", 2);
        } else {
            args.putInt("pathColorStyle", 1);
        }
        // The guide info appears only for a logged-in user with an insufficient amount.
        if(TradeHelper.isLoggedIn(getContext()) && isAmountInsufficient()){
            args.putBoolean("showGuideInfo", true);
        }else{
            args.putBoolean("showGuideInfo", false);
        }
        KLineFragment2 fragment = KLineFragment2.newInstance(args);
        fragment.setOnActionListener(new KLineFragment2.OnActionListener() {
            @Override
            public void onAction() {
            }
        });
        return fragment;
    }

    public void setChartIndex(String type) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (fragment != null && fragment instanceof KLineFragment2) {

            ((KLineFragment2) fragment).setMainIndex(type);
        }
    }

    public void hideBubbleTip() {
        if (tipBubbleLayout != null && tipBubbleLayout.getVisibility() == View.VISIBLE) {
            tipBubbleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Polls every 35000 ms, which is 35 s. Each call builds a new RefreshTimer.
     */
    void startAutoRefresh() {
        autoRefresher = new RefreshTimer(getContext());
        autoRefresher.setInterval(35000L);
        autoRefresher.setCallback(new RefreshTimer.RefreshCallback() {
            @Override
            public void onResult(Object result) {
                if (!isAdded() || isDetached() || result == null) {
                    return;
                }
                // The cast relies on fetchData returning the product list.
                List<TradeProduct> beans = (List<TradeProduct>) result;
                if (!ListUtils.isNotEmpty(beans) || tradeProduct == null) {
                    return;
                }
                // The first bean with the same contract replaces the current product. Manager,
                // amount state, profit display and chart then all receive the new instance.
                for (TradeProduct bean : beans) {
                    if (bean.getContract().equals(tradeProduct.getContract())) {
                        tradeProduct = bean;
                        showBuyBubbleIfNeeded();
                        optionTradeManager.setCurrentProduct(tradeProduct);
                        updateAmountState(false,false);
                        updateProfitDisplay(tradeProduct.getSell(),false);
                        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                        if(fragment!=null && fragment instanceof KLineFragment2){
                            ((KLineFragment2)fragment).setCurrentProduct(tradeProduct);
                        }
                        break;
                    }
                }
            }

            @Override
            public Object fetchData() {
                // The product list is requested only when the current product is closed ("2") or
                // its code point change is 0. Otherwise null is returned, and onResult ignores
                // null.
                if(tradeProduct !=null){
                    if("2".equals(tradeProduct.getIsClosed()) || tradeProduct.getCodePointChange()==0){
                        return requestProductList();
                    }
                }
                return null;
            }
        });
        autoRefresher.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation. createChartFragment uses this value, so later config changes
        // apply only after the fragment is recreated.
        hasDeposit = AppConfig.isPriceAtLeft();
    }

}

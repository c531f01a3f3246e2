/*
 * Shows the user's credit wallet: a pull-to-refresh screen with a balance header, a claim button
 * and a ViewPager of credit tabs. Each resume and each pull-down asks WalletViewModel to load the
 * default wallet. The LiveData result reaches onWalletInfoResult, which passes the CreditInfo, or
 * null on a non-token error, to bindWalletInfo. bindWalletInfo rebuilds the shared tabs list that
 * WalletPagerAdapter reads directly, then picks a page from the typeNum extra, the saved tab type
 * or the task_code extra. Page changes go through selectTab, which sets tab highlighting and
 * fragment visibility, while onClick sends header buttons, tabs and the help layer to other
 * screens.
 */
package com.brilaria.xtrendlite.moudle.wallet.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.credit.CreditInfo;
import app.credit.MyWalletActivityCreditsObj;
import app.credit.MyWalletLimitCreditsObj;
import app.credit.MyWalletNormalCreditObj;
import app.credit.MyWalletTabObj;
import app.credit.WalletCredit;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.settings2.SettingsFlags;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.moudle.live.NoviceLiveAct;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.market.util.MarketUtils;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.trade.entity.TradePageData;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.wallet.dialog.WalletHelpDialog;
import com.brilaria.xtrendlite.moudle.wallet.dialog.WalletMenuDialog;
import com.brilaria.xtrendlite.moudle.wallet.fragment.DepositFragment;
import com.brilaria.xtrendlite.moudle.wallet.fragment.GeneralCreditFragment;
import com.brilaria.xtrendlite.moudle.wallet.fragment.LimitCreditFragment;
import com.brilaria.xtrendlite.moudle.wallet.fragment.NoviceCreditFragment;
import com.brilaria.xtrendlite.moudle.wallet.view.WalletPullToRefreshView;
import com.brilaria.xtrendlite.moudle.wallet.vm.WalletViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.popupwindow.util.MessagePopup;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import navigation.LoginNavigator;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the header views and tabs and as the refresh listener for the
 * pull-to-refresh container; it also registers with EventBus to receive SyncEvent.
 */
public class MyWalletAct extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<CoordinatorLayout> {

    private static final String TAG = "MyWalletAct";
    /**
     * 开始我的钱包
     * @param context
     */
    public static void start(Context context) {
        // Opens the wallet with both flags false, so the claim button uses the trade scheme
        // instead of posting SettingsFlags and finishing.
        startWithTrading(context, false);
    }

    /**
     * 开始我的钱包 携带是否交易页面交易按钮
     * @param context
     * @param isTrading
     */
    public static void startWithTrading(Context context, boolean isTrading) {
        startWithInvite(context, isTrading, false);
    }

    /**
     * 开始我的钱包 携带是否交易及邀请参数
     * @param context
     * @param isTrading
     * @param isIbInvited
     */
    public static void startWithInvite(Context context, boolean isTrading, boolean isIbInvited) {
        // Only isTrading and ibInvited are put here, so the task_code and typeNum extras read in
        // onCreate are absent when the screen is opened through these helpers.
        Intent intent = new Intent(context, MyWalletAct.class);
        intent.putExtra("isTrading", isTrading);
        intent.putExtra("ibInvited", isIbInvited);
        context.startActivity(intent);
    }

    private WalletPullToRefreshView refreshView;
    private ImageView moreIcon;
    LinearLayout creditLabelLayout;
    private AppTextView noviceTypeTab;
    private AppTextView limitTypeTab;
    private AppTextView generalTypeTab;
    /**
     * Tab header views in the order novice, general, limit; updateTabState walks them to set the
     * selected state.
     */
    private List<AppTextView> tabViews;

    ImageView helpShowIcon;
    LinearLayout serviceShowLayout;
    ImageView helpCloseIcon;
    TextView serviceHelpText;
    private AppTextView tipsText;
    private AppTextView descText;

    WalletViewModel viewModel;
    private ImageView depositRedPoint;

    Context context = null;

    private List<WalletCredit> depositItems = null;
    private List<WalletCredit> couponItems = null;
    private List<WalletCredit> generalItems = null;
    public ViewPager viewPager;
    private List<WalletCredit> creditItems = null;
    /**
     * Ordered tabs backing the ViewPager. WalletPagerAdapter reads this list directly, so each
     * rebuild in bindWalletInfo is followed by notifyDataSetChanged before any page is set.
     */
    private List<MyWalletTabObj> tabs = new ArrayList<>();
    private NoviceCreditFragment couponFragment = null;
    private LimitCreditFragment symbolFragment = null;
    private DepositFragment depositFragment = null;
    private GeneralCreditFragment generalFragment;
    private WalletPagerAdapter pagerAdapter;
    private boolean isIbInvited;
    String walletAccountNo;
    String walletCurrency;
    private String walletName;
    private String taskCode="";
    /**
     * findTypeTabIndex maps "0" to the novice tab, "1" to limit and "2" to general; any other
     * value matches nothing.
     */
    private String typeNum="";//打开钱包户指定的索引
    boolean isTrading;
    private RelativeLayout videoLayout;
    /**
     * Parsed balance of the normal credit. It stays -1 until a response with a normal credit
     * arrives, and it decides whether the claim button is enabled.
     */
    private double claimAmount=-1;

    private TextView creditMoneyText;
    private TextView zxTitleText;
    private TextView zxTimeText;
    private TextView claimButton;
    LinearLayout exchangeRewardLayout;
    View tradeTabLine;
    View taskCenterLine;
    private TextView redeemButton;
    private AppTextView loginTipsText;
    private TextView loginButton;
    private LinearLayout creditZxMoneyLayout;
    private ImageView useRedPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewWithStatusBarRes(R.layout.act_mywallet, true);
        this.setStatusBarColor2(ContextCompat.getColor(this, R.color.color_6183FF_or_202F50));
        // Extras are read only here, when the activity is created.
        isTrading = getIntent().getBooleanExtra("isTrading",false);
        isIbInvited = getIntent().getBooleanExtra("ibInvited", false);
        taskCode=getIntent().getStringExtra("task_code");
        typeNum=getIntent().getStringExtra("typeNum");
        LogUtil2.error(TAG, "taskCode="+taskCode);
        this.context = this;
        // 订阅注册
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The views, adapter and fragments that bindWalletInfo writes into are created in
        // initView, so initView runs before the observer is attached.
        initView();

        observeWalletInfo();
        AnalyticsUtils.logEvent2(MyWalletAct.this, "my_credit_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 订阅去反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the intent that later getIntent() calls return with the newest one.
        this.setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users see the balance, expiry line and redeem button; guests see the login
        // prompt and button instead.
        if (UserInfoDao.getInstance(). hasUser()) {
            loginTipsText.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            creditZxMoneyLayout.setVisibility(View.VISIBLE);
            zxTimeText.setVisibility(View.VISIBLE);
            redeemButton.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(MyWalletAct.this, "show_mycredit_page");
        } else {
            loginTipsText.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            creditZxMoneyLayout.setVisibility(View.GONE);
            zxTimeText.setVisibility(View.GONE);
            redeemButton.setVisibility(View.GONE);
        }
        if(!ModuleSwitch.isShowTask()){
            taskCenterLine.setVisibility(View.GONE);
        }else{
            taskCenterLine.setVisibility(View.VISIBLE);
        }
        // Reloads on every resume, including each return from another screen; the result arrives
        // through the observer set up in observeWalletInfo.
        viewModel.loadDefaultWallet();
    }

    private void initView() {
        setTitleTextWithColor(getString(R.string.s13_2), ContextCompat.getColor(this, R.color.color_FFFFFF_or_F2F4F7));
        setGobackIcon(ImageUtils.tintDrawableResWithColorRes(this, R.drawable.img_app_goback, R.color.color_FFFFFF_or_9498A3));
        // userId is appended to the preference keys below, so the help layer and the credit tip
        // each show once per user.
        userId = TradeHelper.getUserId4(this);
        moreIcon = (ImageView) findViewById(R.id.iv_action_bar_right);
        if (null != moreIcon) {
            moreIcon.setVisibility(View.VISIBLE);
            moreIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.credit_ic_more_white_or_gray));
            moreIcon.setOnClickListener(v -> showMoreMenu(v));
        }
        refreshView = findViewById(R.id.pull_refresh_list);
        refreshView.setOnRefreshListener(this);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh is empty.
        refreshView.setPullLoadEnabled(false);
        refreshView.setPullRefreshEnabled(true);
        creditLabelLayout = findViewById(R.id.ll_credit_label);
        creditLabelLayout.setOnClickListener(this);
        noviceTypeTab = findViewById(R.id.item_wallet_type_new);
        limitTypeTab = findViewById(R.id.item_credit_type_limit);
        depositRedPoint = findViewById(R.id.img_wallet_deposit_redpoint);
        generalTypeTab = findViewById(R.id.item_credit_type_general);
        helpShowIcon = findViewById(R.id.iv_wallet_service_hide);
        helpCloseIcon = findViewById(R.id.iv_wallet_service_close);
        serviceHelpText = findViewById(R.id.tv_wallet_service_help);
        serviceShowLayout = findViewById(R.id.ll_wallet_service_show);
        serviceHelpText.setText(getResources().getString(R.string.s1_53) + ">");
        tipsText = findViewById(R.id.tv_wallet_tips);
        descText = findViewById(R.id.tv_wallet_desc);
        // On this user's first visit the help layer is shown and its small icon hidden, and the
        // flag is stored so later visits start with the layer collapsed.
        boolean walletServiceHelp = SpUtils.getBoolean(this, "key_wallet_service_help" + userId);
        if(!walletServiceHelp){
            serviceShowLayout.setVisibility(View.VISIBLE);
            helpShowIcon.setVisibility(View.GONE);
            SpUtils.putBoolean(this,"key_wallet_service_help" +  userId, true);
            AnalyticsUtils.logEvent2(this, "my_wallet_credit_qa_layer_show");
        }
        tabViews = new ArrayList<>();
        tabViews.add(noviceTypeTab);
        tabViews.add(generalTypeTab);
        tabViews.add(limitTypeTab);
        noviceTypeTab.setOnClickListener(this);
        limitTypeTab.setOnClickListener(this);
        generalTypeTab.setOnClickListener(this);
        helpShowIcon.setOnClickListener(this);
        serviceHelpText.setOnClickListener(this);
        helpCloseIcon.setOnClickListener(this);
        tradeTabLine = findViewById(R.id.line_tab_trade);
        taskCenterLine= findViewById(R.id.line_tab_taskcenter);
        videoLayout = findViewById(R.id.rl_use_credit_video);
        depositRedPoint = findViewById(R.id.img_wallet_deposit_redpoint);
        creditMoneyText = findViewById(R.id.tv_credit_zx_money);
        zxTitleText = findViewById(R.id.tv_credit_zx_tit);
        zxTimeText = findViewById(R.id.tv_credit_zx_time);
        claimButton = findViewById(R.id.btn_credit_zx_claim);
        redeemButton = findViewById(R.id.btn_credit_redeem);
        exchangeRewardLayout= findViewById(R.id.line_tab_exchange_reward);
        loginTipsText = findViewById(R.id.tv_login_tips);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        creditZxMoneyLayout = findViewById(R.id.ll_credit_zx_money);
        claimButton.setOnClickListener(this);
        redeemButton.setOnClickListener(this);
        useRedPoint = findViewById(R.id.img_wallet_use_redpoint);
        tradeTabLine.setOnClickListener(this);
        taskCenterLine.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        exchangeRewardLayout.setOnClickListener(this);
        // Fragments are created before the adapter exists, so every tab entry built later refers
        // to an existing, reused instance.
        createFragments();
        viewPager = findViewById(R.id.vp_credit);
        pagerAdapter = new WalletPagerAdapter(getSupportFragmentManager(), TAG);
        // A limit of 4 pages on each side covers the two or three tabs bindWalletInfo builds, so
        // every tab page stays instantiated once created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // Page changes from a swipe and from setCurrentItem both go through pageChangeListener.
        viewPager.addOnPageChangeListener(
                pageChangeListener
        );
        AnalyticsUtils.logEvent2(this, "show_my_credit_me_visitor");
    }

    /**
     * Same visibility switch as in onResume; onEventMainThread calls it when a SyncEvent arrives.
     */
    public void updateTaskTabVisibility() {
        if (taskCenterLine != null) {
            if (!ModuleSwitch.isShowTask()) {
                taskCenterLine.setVisibility(View.GONE);
            } else {
                taskCenterLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Marks as selected each tab view equal to the entry's tagId and clears the others; index must
     * be a valid position in tabs.
     */
    private void updateTabState(int index) {
        MyWalletTabObj tabItem = tabs.get(index);
        if (tabItem != null){
            for (AppTextView view : tabViews){
                if (view.equals(tabItem.getTagId())) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
            if("deposit".equals(tabItem.getTag())){
            }
        }
    }

    /**
     * Turns the server CreditInfo into header text, the claim button state and four item lists,
     * then rebuilds tabs and chooses the page. With null it shows a zero balance, offers only the
     * general and limit tabs, selects general and hands it the generalItems built by the last
     * successful bind, or null before one.
     */
    private void bindWalletInfo(CreditInfo walletInfo) {
        if(walletInfo==null){
            creditMoneyText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol("0.00"));
            zxTimeText.setVisibility(View.INVISIBLE);
            claimButton.setEnabled(false);
            claimButton.setBackground(ImageUtils.tintDrawableResWithColorRes(this, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_333D56FF));
            tabs.clear();
            tabs.add(new MyWalletTabObj("general", generalTypeTab,generalFragment));
            tabs.add(new MyWalletTabObj("limit", limitTypeTab,symbolFragment));
            noviceTypeTab.setVisibility(View.GONE);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            selectTab(0);
            generalFragment.setData((ArrayList<WalletCredit>) this.generalItems);
            return;
        }
        // These values are handed on to NoviceLiveAct and WalletHelpDialog from onClick and from
        // the menu listener.
        walletAccountNo = walletInfo.getUseCreditLink();
        walletName = walletInfo.getUniqueCode();
        walletCurrency = walletInfo.getWatchNumber();
        String title = walletInfo.getTitle();
        String subTitle=walletInfo.getSubtitle();
        // Server title and subtitle replace the displayed text only when present; otherwise the
        // previous text stays.
        if(StringUtils2.isNotEmpty(title)){
            tipsText.setText(title);
        }
        if(StringUtils2.isNotEmpty(subTitle)){
            descText.setText(subTitle);
        }
        /****************************
         * 钱包正向交易金额赋值
         ***************************/
        MyWalletNormalCreditObj normalCredit = walletInfo.getNormalCredit();
        if (normalCredit!=null){
            // The header shows the normal credit amount rounded by DecimalUtils to two decimals,
            // formatted with the currency symbol.
            String creditAmount = DecimalUtils.roundUpString(normalCredit.getAmount(),2);
            creditMoneyText.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(context,DecimalUtils.formatAmountFixed2(creditAmount)));
            // The expiry line needs both an amount and a recent expiry date. It puts the symbol,
            // the expiring amount and the formatted date into the s9_113 string, and
            // SpanStyleTagHandler styles the HTML result.
            if(!StringUtils2.isEmpty(normalCredit.getAmount()) && normalCredit.getRecentExpire()!=null){
                zxTimeText.setVisibility(View.VISIBLE);
                String recentExpireAmount = normalCredit.getRecentExpireAmount();
                zxTimeText.setText(Html.fromHtml(CurrencyUtil.INSTANCE.formatThreeArgs(context, AppSettings.getInstance().getCurrencySymbol(),
                        "" + DecimalUtils.formatAmount(recentExpireAmount), DateUtils.formatDate(context, normalCredit.getRecentExpire()), R.string.s9_113), null, new SpanStyleTagHandler()));
            }else{
                zxTimeText.setVisibility(View.INVISIBLE);
            }
            // A value that does not parse becomes 0.0, so only a positive balance such as "5.00"
            // enables claiming; "0" or "abc" disables the button and tints its background.
            claimAmount = NumberUtils.parseDoubleOrDefault(normalCredit.getAmount(), 0.0);
            if (claimAmount>0.0){
                claimButton.setEnabled(true);
            }else{
                claimButton.setEnabled(false);
                claimButton.setBackground(ImageUtils.tintDrawableResWithColorRes(this, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_333D56FF));
            }
            // generalItems is rebuilt only here. It gets one entry of type 6 when normalAmount is
            // above zero and is empty otherwise; with no normal credit the previous list is kept.
            generalItems = new ArrayList<>();
            if(DecimalUtils.parseNumericOrZero(normalCredit.getNormalAmount()) >0) {
                WalletCredit credit = new WalletCredit(normalCredit);
                credit.setAmount(DecimalUtils.roundUpString(normalCredit.getNormalAmount(), 2));
                credit.setType(6);
                credit.setRemark(normalCredit.getRemark());
                generalItems.add(credit);
            }
        }else{
            creditMoneyText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol("0.00"));
            zxTimeText.setVisibility(View.INVISIBLE);
            claimButton.setEnabled(false);
            claimButton.setBackground(ImageUtils.tintDrawableResWithColorRes(this, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_333D56FF));
        }

        /****************************
         * 按品种可用钱包赋值
         ***************************/
        creditItems = new ArrayList<>();
        if (walletInfo.getLimitCredits() != null) {
            for (MyWalletLimitCreditsObj limitCredit : walletInfo.getLimitCredits()) {
                WalletCredit credit = new WalletCredit(limitCredit);
                creditItems.add(credit);
            }
            limitTypeTab.setText(getResources().getString(R.string.s9_73));
        } else {
            limitTypeTab.setText(getResources().getString(R.string.s9_73));
        }
        if (symbolFragment != null) {
            symbolFragment.setDataValue((ArrayList<WalletCredit>) this.creditItems);
        }
        /****************************
         * 金额账户充值钱包赋值
         ***************************/
        depositItems = new ArrayList<>();
        if (walletInfo.getActivityCredits() != null) {
            for (MyWalletActivityCreditsObj cashCredit : walletInfo.getActivityCredits()) {
                WalletCredit credit = new WalletCredit(cashCredit);
                depositItems.add(credit);
            }
        }
        /****************************
         * 新手卷钱包赋值
         ***************************/
        couponItems = new ArrayList<>();
        if (walletInfo.getRegVouchers() != null) {
            for (TradePageData.VoucherItem voucherItem : walletInfo.getRegVouchers()) {
                WalletCredit credit = new WalletCredit(voucherItem);
                couponItems.add(credit);
            }
        }
        // Tabs are rebuilt in a fixed order: novice first when vouchers exist, then general, then
        // limit. With vouchers the indices are novice 0, general 1, limit 2; without them they are
        // general 0, limit 1.
        tabs.clear();
        if(!ListUtils.isEmpty(couponItems)){
            noviceTypeTab.setVisibility(View.VISIBLE);
            tabs.add(new MyWalletTabObj("novice", noviceTypeTab, couponFragment));
        }else{
            noviceTypeTab.setVisibility(View.GONE);
        }
        if (couponFragment!=null){
            couponFragment.setCreditItems((ArrayList<WalletCredit>) this.couponItems);
        }
        tabs.add(new MyWalletTabObj("general", generalTypeTab,generalFragment));
        tabs.add(new MyWalletTabObj("limit", limitTypeTab,symbolFragment));

        // The adapter must see the new list before any setCurrentItem, so the pager's count and
        // positions match it; getItemPosition drops fragments that are no longer listed.
        pagerAdapter.notifyDataSetChanged();
        // Returns -1 when typeNum is empty or matches no tab. Any matched index is used here;
        // no match falls through to the saved choice below.
        int selectIndex = findTypeTabIndex();
        if (selectIndex >= 0) {
            viewPager.setCurrentItem(selectIndex);

        } else {
            // Fallback order is the tab type saved by onPageSelected, then task_code, then the
            // first tab. A saved tag that is no longer present, such as novice after the vouchers
            // are gone, matches nothing and leaves the current page as it is.
            String selectType = AppSettings.getInstance().getMyWalletSelectType();
            if (StringUtils2.isNotEmpty(selectType)) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getTag().equals(selectType)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            } else if(StringUtils2.isNotEmpty(taskCode)){
                // Both branches land on the general tab: index 1 when novice comes first, index 0
                // when it is absent.
                if (!ListUtils.isEmpty(couponItems))
                    viewPager.setCurrentItem(1);
                else
                    viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
        // Hands over the novice items when vouchers exist, else the general items, whichever page
        // was chosen; onPageSelected hands other tabs their data when they are selected.
        if (!ListUtils.isEmpty(couponItems))
            couponFragment.setCreditItems((ArrayList<WalletCredit>) this.couponItems);
        else
            generalFragment.setData((ArrayList<WalletCredit>) this.generalItems);
        // setCurrentItem fires onPageSelected only when the page actually changes, so this call
        // keeps highlighting and fragment visibility in step when the index stays the same.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * 设置类型选中
     *
     * @param index
     */
    private void selectTab(int index) {
        /**设置标签显示
         */
        LogUtil2.error(TAG, "visibleFrags ="+index);
        // Returns with no change when no tabs are built yet or the activity is finishing, so no
        // fragment transaction starts then.
        if(tabs == null || tabs.size() == 0 || this.isFinishing()){
            return;
        }

        // Highlighting is set first, then fragments are attached and told which one is visible.
        this.updateTabState(index);
        this.refreshFragments(index);
    }

    /**
     * Besides updating the tab views, each selection stores the tab's tag, which bindWalletInfo
     * uses on later loads when typeNum matches nothing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) { // This method will be invoked when a new page becomes selected.
            LogUtil2.error(TAG, "position ="+position);
            selectTab(position);
            AppSettings.getInstance().setMyWalletSelectType(tabs.get(position).getTag());
            // Dispatches on the fragment type of the selected entry to log its event and hand it
            // the matching list.
            if(tabs.get(position).getFragment() instanceof NoviceCreditFragment){
                AnalyticsUtils.logEvent2(MyWalletAct.this.context, "coupon_my_wallet");
                couponFragment.setCreditItems((ArrayList<WalletCredit>) couponItems);
            }else if(tabs.get(position).getFragment() instanceof LimitCreditFragment){
                AnalyticsUtils.logEvent2(MyWalletAct.this.context, "credit_for_specific_symbols_my_wallet");
                symbolFragment.setDataValue((ArrayList<WalletCredit>) creditItems);
            }else if(tabs.get(position).getFragment() instanceof DepositFragment){
                AnalyticsUtils.logEvent2(MyWalletAct.this.context, "credit_for_deposit_my_wallet");
                AnalyticsUtils.logEvent2(MyWalletAct.this.context, "tab_credit_for_deposit_my_wallet");
                depositFragment.setData((ArrayList<WalletCredit>) depositItems);
            }else if(tabs.get(position).getFragment() instanceof GeneralCreditFragment){
                generalFragment.setData((ArrayList<WalletCredit>) generalItems);
            }
        }

    };


    /**
     * 附加到页面
     * @param index
     */
    private void refreshFragments(int index){
        LogUtil2.error(TAG, "freshFrags ="+index);

        // Entries with a null fragment are skipped. Fragments not yet added are attached through
        // an asynchronous commit, and every listed fragment then gets onFragmentVisible, true only
        // for the entry at index.
        for(int i = 0; i< tabs.size(); i++){
            BaseFragment fragment = tabs.get(i).getFragment();
            if(fragment == null){
               continue;
            }
            if(!fragment.isAdded()){
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();
            }
            if(index == i){
                fragment.onFragmentVisible(true);
            }else{
                fragment.onFragmentVisible(false);
            }
        }
    }

    /**
     * Each fragment is created once per activity and reused across reloads; MyWalletTabObj entries only
     * refer to them.
     */
    private void createFragments(){
        couponFragment = new NoviceCreditFragment();
        symbolFragment = new LimitCreditFragment();
        depositFragment = new DepositFragment();
        generalFragment = new GeneralCreditFragment();
    }

    /**ViewPager的Fragment适配器
     */
    class WalletPagerAdapter extends FragmentPagerAdapter {

        public WalletPagerAdapter(FragmentManager fm, String uniqueFlag) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = null;
            try{
                // If the superclass throws while creating or attaching the page, the stack trace
                // is printed and Boolean.TRUE becomes the page's key object; getItemPosition finds
                // no fragment equal to it and reports POSITION_NONE.
                object = super.instantiateItem(container, position);
            }catch(Exception e){
                e.printStackTrace();
                return Boolean.TRUE;
            }
            return object;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the shared instance from createFragments; FragmentPagerAdapter calls this
            // only when no fragment with this item id is already in the FragmentManager.
            return tabs.get(position).getFragment();
        }

        @Override
        public long getItemId(int position) {
            // Keyed by tab tag so each fragment keeps its own id when tab positions shift.
            return tabs.get(position).getTag().hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // Identity match against the current tabs: a fragment still listed reports its new
            // index, and one no longer listed gets POSITION_NONE, so the pager removes it after
            // notifyDataSetChanged.
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getFragment() == object) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Two or three after bindWalletInfo has run, zero before the first response.
            return tabs.size();
        }
    }

    private void observeWalletInfo() {
        // The ViewModel is scoped to this activity and the observer to its lifecycle, so results
        // are delivered only while the activity is started, and observation ends when it is
        // destroyed.
        viewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        viewModel.getWalletInfo().observe(this, response -> onWalletInfoResult(response));
    }

    /**
     * 钱包信息返回
     * @param response
     */
    private void onWalletInfoResult(HttpResponse response) {
        // Token errors are left to ErrorHandler and change nothing here; other failures show the
        // fallback state and the server's error text.
        if (!response.isSuccess()) {
            boolean isTokenError = ErrorHandler.handleTokenError(this, response.getErrorCode(), response.getErrorInfo());
            if(isTokenError){
                return;
            }
            bindWalletInfo(null);
            showToast(response.getErrorInfo());
            return;
        }
        // The payload is cast to CreditInfo; a null payload takes the same fallback path inside
        // bindWalletInfo.
        CreditInfo walletInfo = (CreditInfo) response.getData();
        bindWalletInfo(walletInfo);
        return;
    }

    /**显示更多菜单
     */
    private void showMoreMenu(View v) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        AnalyticsUtils.logEvent2(this, "my_wallet_icon_click");
        // The positions 0 to 3 handled in WalletMenuListener follow the order in which these four
        // items are added.
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.s30_28));
        items.add(getResources().getString(R.string.s9_177));
        items.add(getResources().getString(R.string.s13_121));
        items.add(getResources().getString(R.string.s13_287));

        WalletMenuDialog dialog = new WalletMenuDialog(this);
        dialog.setMenuItems(items, new WalletMenuListener(this));
        dialog.show(v);
    }

    private void showRightCreditTip() {
        LogUtil2.debug(TAG, "这里需要展示我的钱包提示");
        AnalyticsUtils.logEvent2(this, "my_wallet_icon_credit_qa_show");
        String tip = getResources().getString(R.string.s9_169);
        // The popup cannot be touched or closed by an outside tap. A callback posted on moreIcon
        // dismisses it after 5000 ms, and the per-user flag stops it from showing again.
        MessagePopup messagePopup = new MessagePopup(this, tip, 1);
        messagePopup.setTouchable(false);
        messagePopup.dismissIfOutsideTouch(false);
        messagePopup.show(moreIcon);
        moreIcon.postDelayed(() -> dismissTip(messagePopup), 5000);
        SpUtils.putBoolean(this, "key_wallet_right_credit" + userId, true);
    }
    /**
     * Static, so the delayed lambda captures only the popup and not the activity.
     */
    private static void dismissTip(MessagePopup tip) {
        tip.dismiss();
    }

    /**
     * A static nested listener with an explicit owner reference; position is the index of the
     * tapped item in the list built by showMoreMenu.
     */
    static class WalletMenuListener implements WalletMenuDialog.OnMenuItemClickListener {

        @Override
        public void onMenuItemClick(int position, String text) {
            switch (position) {
                case 0://体验金交易记录
                    // Reuses the credit label's click handling, which opens MyWalletDetailAct.
                    owner.creditLabelLayout.performClick();
                    AnalyticsUtils.logEvent2(owner, "my_wallet_icon_history_click");
                    break;
                case 1://关于钱包
                    WebActivity.startWithUrl(owner.context, owner.getResources().getString(R.string.s9_1), ApiConfig.URL_WHAT_IS_CREDIT_PAGE);
                    AnalyticsUtils.logEvent2(owner, "my_wallet_icon_about_credit_click");
                    break;
                case 2://交易用钱包
                    NoviceLiveAct.Companion.startWithVideo(owner, owner.walletAccountNo, "", owner.walletCurrency);
                    AnalyticsUtils.logEvent2(owner, "my_wallet_icon_use_credit_click");
                    break;
                case 3://意见建议
                    // Guests are sent to login. Logged-in users open the evaluation page, whose
                    // right action opens the suggestion record scheme.
                    if(!TradeHelper.isLoggedIn(owner)){
                        LoginActivity.launch(owner);
                    }else{
                        WebActivity.startWithRightAction(owner, owner.getString(R.string.s13_287), ApiConfig.URL_EVALUATION_PAGE, true,
                                owner.getString(R.string.s13_282), "bkfxgo://suggestRecord", 5, false);
                    }
                    AnalyticsUtils.logEvent2(owner, "my_wallet_icon_help_click");
                    break;
            }
        }

        final MyWalletAct owner;

        WalletMenuListener(MyWalletAct wallet) {
            this.owner = wallet;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<CoordinatorLayout> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<CoordinatorLayout> refreshView) {
            // Starts the load and ends the pull indicator at once, without waiting for the
            // response; the new data arrives later through the observer.
            viewModel.loadDefaultWallet();
            this.refreshView.setLastUpdatedLabel();
            this.refreshView.onPullDownRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.ll_credit_label) {
            AnalyticsUtils.logEvent2(this.context, "detail_wallet");
            MyWalletDetailAct.start(this.context);
        } else if (id == R.id.btn_credit_zx_claim) {
            AnalyticsUtils.logEvent2(this.context, "balance_use_wallet");

            // For a logged-in user opened with isTrading, SettingsFlags is posted and this screen
            // finishes; otherwise the trade scheme opens. Guests go to login.
            if (new UserInfoDao(this.context).hasUser()){
                if (isTrading) {
                    EventBus.getDefault().post(new SettingsFlags());
                    finish();
                }else {
                    SchemeRouter.startScheme(MyWalletAct.this.context, "bkfxgo://trade");
                }
            }else {
                LoginNavigator.INSTANCE.navigateToLogin(context);
            }
        } else if (id == R.id.line_tab_taskcenter) {
            //任务中心
            AnalyticsUtils.logEvent2(this.context, "task_wallet");
            // The task center needs a logged-in user; guests are sent to login and nothing else
            // happens.
            if (!UserInfoDao.getInstance().hasUser()) {
                LoginActivity.launch(this.context);
                return;
            }
            SchemeRouter.openScheme(this.context,"mission");
        } else if (id == R.id.rl_use_credit_video) {
            AnalyticsUtils.logEvent2(this.context, "banner_credit_video_wallet");
            NoviceLiveAct.Companion.startWithVideo(this,walletAccountNo, "", walletCurrency);
        } else if (id == R.id.item_wallet_type_new) {
            // findTabIndexByTag returns 0 for a missing tag, so tapping the novice tab while it is
            // absent selects the first page.
            viewPager.setCurrentItem(this.findTabIndexByTag("novice"));
        } else if (id == R.id.item_credit_type_limit) {
            viewPager.setCurrentItem(this.findTabIndexByTag("limit"));
        } else if (id == R.id.item_credit_type_general) {
            viewPager.setCurrentItem(this.findTabIndexByTag("general"));
        } else if (id == R.id.item_credit_type_deposit) {
            int selectIndex = this.findTabIndexByTag("deposit");
            if(selectIndex < pagerAdapter.getCount()) {
                viewPager.setCurrentItem(selectIndex);
            }
        } else if (id == R.id.iv_wallet_service_hide) {
            // Expands the help layer again after the close icon collapsed it.
            serviceShowLayout.setVisibility(View.VISIBLE);
            helpShowIcon.setVisibility(View.GONE);
            AnalyticsUtils.logEvent2(this, "my_wallet_credit_qa_layer_show");
            AnalyticsUtils.logEvent2(this, "my_wallet_credit_qa_avatar_click");
        } else if (id == R.id.tv_wallet_service_help) {
            WalletHelpDialog dialog = new WalletHelpDialog(walletAccountNo, walletCurrency);
            dialog.show(getSupportFragmentManager(), "奖励金");
            AnalyticsUtils.logEvent2(this, "my_wallet_credit_qa_layer_more");
        } else if (id == R.id.iv_wallet_service_close) {
            serviceShowLayout.setVisibility(View.GONE);
            helpShowIcon.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(this, "my_wallet_credit_qa_layer_close");
            // Closing the help layer shows the one-time credit tip next to the more icon; it is
            // posted, so it runs after this click handler returns.
            boolean walletRightCredit = SpUtils.getBoolean(this, "key_wallet_right_credit" + userId);
            LogUtil2.debug(TAG, "这里需要展示我的钱包提示 walletRightCredit："+walletRightCredit);
            if(!walletRightCredit){
                moreIcon.post(() -> showRightCreditTip());
            }
        } else if (id == R.id.btn_credit_redeem || id == R.id.line_tab_trade) {
            //点击去交易
            AnalyticsUtils.logEvent2(this.context, "trade_wallet");
            // sourceType is fixed, and orderSource depends on whether the trade tab or the redeem
            // button was tapped.
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("sourceType","2");
            if (v.getId()==R.id.line_tab_trade){
                hashMap.put("orderSource", MarketUtils.INSTANCE.getOrderSource(11));
            }else {
                hashMap.put("orderSource", MarketUtils.INSTANCE.getOrderSource(9));
            }
            SchemeRouter.openUrlWithParams(MyWalletAct.this,"ableTradeDialog",hashMap);
        } else if (id == R.id.line_tab_exchange_reward) {
            //"兑换金"版块
            if (!new UserInfoDao(this.context).hasUser()){
                LoginNavigator.INSTANCE.navigateToLogin(this);
                return;
            }
            CreditConverAct.launch(this);
            AnalyticsUtils.logEvent2(this, "click_exchange_my_credit");
        } else if (id == R.id.btn_login) {
            if (!new UserInfoDao(this.context).hasUser()){
                // Stores the guest register source in preferences before going to login; for a
                // logged-in user this button does nothing.
                AnalyticsUtils.logEvent2(this, "login_mycredit_page");
                SpUtils.putString(this, "key_register_source","source_guest_my_credit");
                LoginNavigator.INSTANCE.navigateToLogin(this);
                return;
            }
        }
    }

    /**获取指定tag的索引
     * @param tag
     * @return
     */
    public int findTabIndexByTag(String tag){
        // Linear search by tag that returns 0, not -1, when nothing matches, so callers get a page
        // index whenever tabs is non-empty; tag must not be null.
        for(int i = 0;i<tabs.size();i++) {
            if(tag.equals( tabs.get(i).getTag())){
                return i;
            }
        }
        return 0;
    }


    /**
     * Empty until initView reads the user id; it is appended to the per-user preference keys.
     */
    private String userId = "";

    /**
     * Matches typeNum against tab tags. For example, typeNum "1" with tabs [novice, general,
     * limit] returns 2, and "0" with no novice tab returns -1.
     */
    public int findTypeTabIndex(){
        if (StringUtils2.isNotEmpty(typeNum)&&tabs!=null) {
            LogUtil2.debug(TAG, "新手卷 typNum："+typeNum);
            for (int i = 0; i < tabs.size(); i++) {
                MyWalletTabObj tabObj = tabs.get(i);
                if (tabObj != null) {
                    String tagValue = tabObj.getTag();
                    if ("novice".equals(tagValue) && "0".equals(typeNum)) {
                        return i;
                    }else if ("general".equals(tagValue) && "2".equals(typeNum)) {
                        return i;
                    }else if ("limit".equals(tagValue) && "1".equals(typeNum)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Because of its onEventMainThread name, EventBus calls this on the main thread for each
     * SyncEvent posted while the activity is registered.
     */
    public void onEventMainThread(SyncEvent event) {
        updateTaskTabVisibility();
    }
}

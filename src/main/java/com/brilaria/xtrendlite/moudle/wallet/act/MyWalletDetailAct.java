/*
 * Shows a credit wallet detail screen: three balance figures at the top and a two-tab pager of
 * received and used history fragments. onCreate fills the shared fragments list first, then
 * creates the view model whose amounts observer feeds showWalletInfo, then runs initView, which
 * wires the pager and starts the first loadAmounts. The activity and its inner adapter share the
 * fragments list, and code elsewhere looks fragments up by position (0 received, 1 used). Page
 * changes call onFragmentVisible on every fragment and log an analytics event, and pull-down
 * refresh reloads the current tab and the balances. When no user is stored, each resume shows a
 * dialog whose close action finishes the screen.
 */
package com.brilaria.xtrendlite.moudle.wallet.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.credit.CreditInfo;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.wallet.dialog.CreditVisitorDialog;
import com.brilaria.xtrendlite.moudle.wallet.fragment.ReceivedFragment;
import com.brilaria.xtrendlite.moudle.wallet.fragment.UsedFragment;
import com.brilaria.xtrendlite.moudle.wallet.view.WalletDetailPullToRefreshView;
import com.brilaria.xtrendlite.moudle.wallet.vm.VoucherViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyWalletDetailAct extends BaseActivity
    implements PullToRefreshBase.OnRefreshListener<CoordinatorLayout> {

  private String tag = MyWalletDetailAct.class.getSimpleName();

  /**
   * Assigned in onCreate and read by the page listener and onResume for analytics and the dialog.
   */
  Context context = null;
  VoucherViewModel viewModel;

  TextView activeBalanceView, usageBalanceView, expiredBalanceView;

  public WalletDetailPullToRefreshView pullRefreshView;
  public ViewPager viewPager;
  TabLayout tabLayout;

  /**
   * Order matters: index 0 must hold a ReceivedFragment and index 1 a UsedFragment, because
   * onPullDownToRefresh casts by index. The adapter's getCount reads this list's size, so it must
   * be filled before initView sets the adapter.
   */
  private List<BaseFragment> fragments = new ArrayList<>();
  WalletPagerAdapter pagerAdapter;

  /**
   * Logs one event per selected tab (0 received, 1 used); any other position only updates
   * visibility.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override public void onPageSelected(int position) {
      updateFragmentVisibility(position);
      if (position ==0)
        AnalyticsTracker.logEvent2(context, "received_detail_wallet");
      else if (position == 1)
        AnalyticsTracker.logEvent2(context, "use_detail_wallet");
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }
  };

  /**
   * On null, all three fields show "--". Otherwise the active amount is rounded to 2 decimals and
   * passed through formatBalance, while used and expired go straight through formatAmount. All
   * three get the currency symbol.
   */
  private void showWalletInfo(CreditInfo myWalletInfoObj) {
    if (myWalletInfoObj == null) {
      activeBalanceView.setText("--");
      usageBalanceView.setText("--");
      expiredBalanceView.setText("--");
    } else {
      String active = myWalletInfoObj.getActive();
      String usage = myWalletInfoObj.getUsed();
      String expired = myWalletInfoObj.getExpire();
      String mAmt = DecimalUtils.scale(active, 2);
      activeBalanceView.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this, DecimalUtils.formatBalance(mAmt)));
      usageBalanceView.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this, DecimalUtils.formatAmount(usage)));
      expiredBalanceView.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this, DecimalUtils.formatAmount(expired)));
    }
  }

  /**
   * Must run before initView, which calls viewModel.loadAmounts. The observer is bound to this
   * activity's lifecycle, so each amounts result, including later refreshes, reaches
   * onWalletInfoResult.
   */
  private void initViewModel11() {
    viewModel =
        ViewModelProviders.of(this).get(VoucherViewModel.class);
    viewModel.getAmounts().observe(this, response -> {
      onWalletInfoResult(response);
    });
  }

  /**
   * A failed response sets every balance to "--", replacing any figures shown by an earlier
   * successful load.
   */
  private void onWalletInfoResult(HttpResponse response) {
    if (response.isSuccess()) {
      // The cast assumes a successful amounts response carries a CreditInfo.
      showWalletInfo((CreditInfo) response.getData());
    } else {
      showWalletInfo(null);
    }
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, MyWalletDetailAct.class);
    context.startActivity(starter);
  }

  private void initView() {

    setTitleText(getString(R.string.s27_46));
    pullRefreshView = findViewById(R.id.pull_refresh_list);
    activeBalanceView = findViewById(R.id.text_active_balance);
    usageBalanceView = findViewById(R.id.text_usage_balance);
    expiredBalanceView = findViewById(R.id.text_expired_balance);
    viewPager = findViewById(R.id.hisViewPager);
    // With only two pages, a limit of 3 keeps both fragments alive when switching tabs.
    viewPager.setOffscreenPageLimit(3);
    viewPager.addOnPageChangeListener(pageChangeListener);
    tabLayout = findViewById(R.id.tab_layout);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.margin_32dp));
    pagerAdapter = new WalletPagerAdapter(getSupportFragmentManager(), tag);
    viewPager.setAdapter(pagerAdapter);

    viewPager.setCurrentItem(0);
    viewModel.loadAmounts();
    // Sets the visibility of every fragment directly, so tab 0 is marked visible and tab 1 hidden
    // without waiting for a page-change callback.
    updateFragmentVisibility(viewPager.getCurrentItem());
    pullRefreshView.setOnRefreshListener(this);
  }

  // Pull-down refresh: reload the current tab's first page and the balances
  @Override public void onPullDownToRefresh(PullToRefreshBase<CoordinatorLayout> refreshView) {
    // If the fragment's view model is still null, only its page counter is reset to 1 and no
    // request is made. The balances below reload whatever the tab.
    if (viewPager.getCurrentItem() == 0) {
      ReceivedFragment receivedFragment = (ReceivedFragment)fragments.get(0);
      if (receivedFragment != null) {
        receivedFragment.page = 1;
        if (receivedFragment.viewModel != null)
          receivedFragment.viewModel.loadReceiveHistory(1, receivedFragment.historyType);
      }
    } else if(viewPager.getCurrentItem() == 1) {
      UsedFragment usedFragment = (UsedFragment)fragments.get(1);
      if (usedFragment != null) {
        usedFragment.page = 1;
        if (usedFragment.viewModel != null)
           usedFragment.viewModel.loadUsedHistory(1);
      }
    }
    viewModel.loadAmounts();
  }

  @Override public void onPullUpToRefresh(PullToRefreshBase<CoordinatorLayout> refreshView) {

  }

  /**
   * Reads and writes the activity's fragments list rather than keeping its own. setFragments
   * replaces that list's contents and notifies the pager.
   */
  class WalletPagerAdapter extends FragmentPagerAdapter {

    public WalletPagerAdapter(FragmentManager fm, String uniqueFlag) {
      super(fm);
    }

    public void setFragments(List<BaseFragment> list) {
      fragments.clear();
      if (list != null)  {
        fragments.addAll(list);
      }
      notifyDataSetChanged();
    }

    /**
     * Only positions 0 and 1 have titles. Any other position returns null.
     */
    @Nullable @Override public CharSequence getPageTitle(int position) {
      switch (position) {
        case 0:
          return getString(R.string.s9_22);

        case 1:
          return getString(R.string.s9_23);

      }
      return null;
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      return super.instantiateItem(container, position);
    }
  }

  /**
   * Runs from onCreate before the adapter exists, so the pager starts with two pages. The received
   * fragment is marked visible before it is attached because it is the initial tab.
   */
  public void initFragments() {
    ReceivedFragment receivedFragment = new ReceivedFragment();
    UsedFragment usedFragment = new UsedFragment();

    fragments.add(receivedFragment);
    fragments.add(usedFragment);

    receivedFragment.onFragmentVisible(true);
  }

  /**
   * Does nothing if the list is empty or the activity is finishing. Otherwise, for example with
   * selectIndex 1, fragment 0 gets onFragmentVisible(false) and fragment 1 gets true.
   */
  void updateFragmentVisibility(int selectIndex) {
    if (fragments == null || fragments.size() == 0 || isFinishing()) return;
    for (int i=0; i<fragments.size(); i++) {
      BaseFragment fragment = fragments.get(i);
      if (fragment == null) continue;
      // Any fragment not yet added gets its own committed attach transaction before its visibility
      // is set.
      if (fragment.isAdded() == false) {
        getSupportFragmentManager().beginTransaction()
            .attach(fragment)
            .commit();
      }
      if (selectIndex == i) {
        fragment.onFragmentVisible(true);
      } else {
        fragment.onFragmentVisible(false);
      }
    }
  }

  /**
   * Order matters: initFragments fills the list the adapter counts, and initViewModel11 creates
   * the view model that initView's loadAmounts call needs.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewWithStatusBarRes(R.layout.act_mywallet_detail, true);
    initFragments();
    context = this;
    initViewModel11();
    initView();
  }

  @Override public void onResume() {
    super.onResume();
    // Checked on every resume, so a user without a stored account sees the dialog again each time
    // they return to this screen.
    if (!new UserInfoDao(context).hasUser()) {   //游客模式信用中心借记记录
      AnalyticsTracker.logEvent2(MyWalletDetailAct.this, "click_credit_detail_credit_visitor");
      AnalyticsTracker.logEvent2(MyWalletDetailAct.this, "show_credit_detail_credit_visitor");
      AnalyticsTracker.logEvent2(MyWalletDetailAct.this, "show_login_detail_credit_visitor");
      new CreditVisitorDialog().show(context, (dialog, v) -> {
        dialog.dismiss();
        AnalyticsTracker.logEvent2(context, "close_login_detail_credit_visitor");
        finish();
      });
    }
  }
}

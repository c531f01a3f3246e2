/*
 * Builds a trade-history screen with three tabs, each backed by a QuickTradeFrag created for one
 * type code and shown in a paging view. onCreate sets the layout and then calls initView, which
 * looks up the views and passes a fixed list of type and title pairs to setupTabs. setupTabs
 * builds the fragments, the titles and the pager adapter, and links the tab strip to the pager.
 * Each time a page is selected, updateFragmentVisibility tells every fragment through
 * onFragmentVisible whether it is the current one. showSkeleton shows or hides a placeholder
 * layout over skeletonBindView, which initView must have found first.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.QuickTradeFrag;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.OrderPagerAdapter;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

import model.TypeName;

public class QuickTradeHistoryAct extends BaseActivity {

    private static final String TAG32 = "QuickTradeHistoryAct";
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Index i in this list is the fragment for pager position i and for tabTitles[i];
     * updateFragmentVisibility relies on that match.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles = null;

    private void setupTabs(List<TypeName> tabData) {
        // Null or empty input keeps any tabs and adapter that were already set up.
        if (tabData == null || tabData.size() <= 0) {
            return;
        }
        // Clearing first keeps a repeated call from adding a second set of fragments.
        fragments.clear();
        tabTitles = new String[tabData.size()];
        for (int i = 0; i < tabData.size(); ++i) {
            TypeName name = tabData.get(i);
            // Fragments and titles are filled in list order, so the list order decides the tab
            // order.
            fragments.add(QuickTradeFrag.Companion.newInstance(name.getType()));
            tabTitles[i] = name.getName();
        }
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(tabTitles);
        // The offscreen limit equals the tab count (3 here), so every page stays created while
        // others are shown and can still receive visibility calls.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // This listener has empty bodies; selection is handled by the page change listener below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is the same index used in the fragments list.
                updateFragmentVisibility(position);

            }
        });
        // After setAdapter, item 0 is already current, so onPageSelected is not expected to fire
        // here; the next call marks the first fragment as visible.
        viewPager.setCurrentItem(0);
        updateFragmentVisibility(0);
        AnalyticsUtils.logEvent2(this, "show_trade_history");

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, QuickTradeHistoryAct.class);
        context.startActivity(intent);
    }


    private void initView() {
        // showSkeleton binds to this view, so it has to be found before any call to showSkeleton.
        skeletonBindView = findViewById(R.id.skeleton_bind_view);
        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tab_trade);
        tabLayout.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.margin_32dp));
        setTitleText(getResources().getString(R.string.s8_6));


        // The type codes run 0, 2, 1, so the second tab shows type 2 and the third shows type 1.
        List<TypeName> list = new ArrayList<>();
        list.add(new TypeName(0, getString(R.string.s6_284)));
        list.add(new TypeName(2, getString(R.string.s6_679)));
        list.add(new TypeName(1, getString(R.string.s6_473)));
        setupTabs(list);
    }



    @Override
    protected void onBackAction() {
        super.onBackAction();
        AnalyticsUtils.logEvent2(this, "show_back_trade_history");
    }


    View skeletonBindView;
    SkeletonScreen skeletonScreen;

    /**
     * The first show binds the skeleton layout with a 1000 ms duration and no shimmer, and later
     * shows reuse that screen; a hide before any show does nothing.
     */
    public void showSkeleton(boolean show) {
        if (show) {
            if (skeletonScreen == null) {
                skeletonScreen = Skeleton.bind(skeletonBindView)
                        .load(R.layout.skeletion_quick_trade_his)
                        .duration(1000)
                        .shimmer(false).show();
            } else {
                skeletonScreen.show();
            }
        } else {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        }
    }

    void updateFragmentVisibility(int selectItem) {
        // The early return avoids fragment transactions while the activity is finishing.
        if (this.fragments == null || this.fragments.size() == 0 || this.isFinishing()) {
            return;
        }

        for (int i = 0; i < this.fragments.size(); i++) {
            BaseFragment entry = this.fragments.get(i);
            if (entry == null) {
                continue;
            }

            Fragment fragment = entry;
            // Fragments not yet added to the manager are attached before they get a visibility
            // call.
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();
            }
            // Only the fragment at the selected index gets true; all the others get false.
            if (selectItem == i) {
                entry.onFragmentVisible(true);
            } else {
                entry.onFragmentVisible(false);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views.
        setContentViewWithStatusBarRes(R.layout.activity_quick_trade_history, true);
        initView();
        AnalyticsUtils.logEvent2(this, "show_trading_history");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

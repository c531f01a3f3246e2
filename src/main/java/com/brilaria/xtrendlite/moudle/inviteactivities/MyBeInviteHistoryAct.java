/*
 * Hosts three InviteAwardHistoryFragment pages in a tabbed ViewPager, with a header showing the
 * user's avatar, nickname and invite details. The header is not loaded here. It is filled when an
 * InviteAwardEvent of type PAGE_FIRST arrives on the EventBus, while type PAGE_SECOND sends the
 * pager back to the first page. An InviteClickEvent runs the invite-limit check through
 * InviteHelper with this activity's FriendsViewModel and opens the invite flow only from that
 * check's callback. onCreate must call initData before initViewPager, which needs the fragment
 * list and titles, and initView before initListeners, which needs the views.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.friends.FriendsViewModel;
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticePagerAdapter;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.ImageLoadRetry;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;

import event.InviteAwardEvent;
import event.InviteClickEvent;

import de.greenrobot.event.EventBus;

import invite2.InviteHelper;
import invite2.InviteNavigator;
import invite2.InviteRouter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 被邀请历史页面
 */
public class MyBeInviteHistoryAct extends BaseActivity {
    public static final String TAG = "MyBeInviteHistoryAct";

    public static final int TAB_FIRST = 1;
    public static final int TAB_SECOND = 2;
    public static final int TAB_THIRD = 3;

    /**
     * The PAGE_ values double as InviteAwardEvent types checked in onEventMainThread.
     */
    public static final int PAGE_FIRST = 1;
    public static final int PAGE_SECOND = 2;

    /**
     * Zero-based tab indexes, compared with TabLayout.Tab.getPosition().
     */
    public static final int POSITION_ZERO = 0;
    public static final int POSITION_ONE = 1;
    public static final int POSITION_TWO = 2;

    TabLayout tabLayout;
    ViewPager viewPager;
    ArrayList<Fragment> fragments;
    String[] tabTitles;

    ImageView userLogo;
    TextView userNameView;
    TextView userDescView;
    View backView;

    private FriendsViewModel inviteViewModel;


    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(InviteAwardHistoryFragment.newInstance(PAGE_FIRST));
        fragments.add(InviteAwardHistoryFragment.newInstance(PAGE_SECOND));
        // The pages receive 1, 2 and 3 in tab order, taken from PAGE_FIRST, PAGE_SECOND and
        // TAB_THIRD.
        fragments.add(InviteAwardHistoryFragment.newInstance(TAB_THIRD));
        // Titles follow the same order as the fragments, and NoticePagerAdapter receives both.
        tabTitles = new String[]{getString(R.string.s36_101), getString(R.string.s36_102), getString(R.string.s36_103)
        };

        // There is no isRegistered check here, so initData must run once per instance. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        InviteRouter.onBeInviteHistoryInit(this);

        // The view model is built directly, not through a ViewModelProvider, so each activity
        // instance gets a fresh one. Its only use is being passed to InviteHelper.
        inviteViewModel = new FriendsViewModel();
    }

    private void initListeners() {

        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The back action is reported to InviteRouter before the activity finishes.
                InviteRouter.onBeInviteHistoryBack(MyBeInviteHistoryAct.this);
                finish();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab position reports to its own InviteRouter callback. A position outside 0
                // to 2 reports nothing.
                if (tab.getPosition() == POSITION_ZERO) {
                    InviteRouter.onBeInviteTabFirst(MyBeInviteHistoryAct.this);
                } else if (tab.getPosition() == POSITION_ONE) {
                    InviteRouter.onBeInviteTabSecond(MyBeInviteHistoryAct.this);

                } else if (tab.getPosition() == POSITION_TWO) {
                    InviteRouter.onBeInviteTabThird(MyBeInviteHistoryAct.this);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initView() {
        tabLayout = findViewById(R.id.tlay_award);
        viewPager = findViewById(R.id.vp_award);

        userLogo = findViewById(R.id.iv_user_logo);
        userNameView = findViewById(R.id.tv_user_name);
        userDescView = findViewById(R.id.tv_user_desc);
        backView = findViewById(R.id.rlt_go_back);
    }

    private void initViewPager() {
        NoticePagerAdapter mNoticePagerAdapter = new NoticePagerAdapter(getSupportFragmentManager(), fragments);
        mNoticePagerAdapter.setTitles(tabTitles);
        viewPager.setAdapter(mNoticePagerAdapter);
        // The offscreen limit equals the page count, so none of the three pages is destroyed while
        // it is off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 调用启动该Activity
     *
     * @param mActivity 启动当前Activity的Activity
     */
    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MyBeInviteHistoryAct.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_my_be_invite_history, false);
        initData();
        initView();
        initListeners();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }

        if (inviteViewModel != null) {
            inviteViewModel = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public void onEventMainThread(InviteAwardEvent inviteAwardEvent) {

        // Type PAGE_FIRST (1) carries the header data and type PAGE_SECOND (2) only switches to
        // the first tab. Any other type is ignored.
        if (inviteAwardEvent.getType() == PAGE_FIRST) {
            //更新用户信息
            ImageLoadRetry.getInstance().loadFile(this, StringUtils2.toStringSafe(inviteAwardEvent.getAvatarPic()), userLogo);
            userNameView.setText(String.format(getResources().getString(R.string.s16_126), StringUtils2.toStringSafe(inviteAwardEvent.getMyNickName())));
            // The description format receives, in order, the formatted register time, the
            // inviter's nickname and the day count. The SuppressLint covers format strings whose
            // arguments lint cannot match.
            userDescView.setText(String.format(getResources().getString(R.string.s36_100), DateUtils.formatTime(this, inviteAwardEvent.getRegisterTime()), StringUtils2.toStringSafe(inviteAwardEvent.getByNickName()), inviteAwardEvent.getDay()));
        } else if (inviteAwardEvent.getType() == PAGE_SECOND) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }

    }

    /**
     * 邀请点击事件
     */
    public void onEventMainThread(InviteClickEvent inviteEvent) {
        LogUtil2.debug(TAG, "立即邀请");

        //检查邀请的管控
        InviteHelper.INSTANCE.checkInviteLimit(this, inviteViewModel, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(final Integer obj) {

                // This runs only when checkInviteLimit calls back. The Integer it passes is not
                // read.
                InviteNavigator.startInvite(MyBeInviteHistoryAct.this);

                // Returning null meets Kotlin's Unit return type from Java.
                return null;
            }
        });
    }

}

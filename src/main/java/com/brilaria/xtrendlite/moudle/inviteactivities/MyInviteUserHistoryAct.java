/*
 * Shows the user's invite history as three InviteUserHistoryFragment tabs, with summary counters
 * for invited users, a dream count and a credit amount. The counters and tab titles arrive only
 * through InviteHistoryEvent on the EventBus. The same event stores the per-tab counts and makes
 * the invite button layout visible. Tapping that layout posts an InviteClickEvent, which this
 * activity also receives: it starts the contact-binding flow, then runs the invite-limit check and
 * opens the invite screen. currentPosition, kept by the page listener, decides which fragment's
 * emptiness picks the InviteRouter call on click. onCreate must call initFragments before
 * initViewPager and initView before initData and initListeners.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.moudle.friends.FriendsViewModel;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticePagerAdapter;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;

import app.model3.BindRequest;
import app.prefs.LogUtil2;

import event.InviteClickEvent;
import event.InviteHistoryEvent;

import de.greenrobot.event.EventBus;

import invite2.InviteHelper;
import invite2.InviteNavigator;
import invite2.InviteRouter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 我邀请的用户历史明细
 */
public class MyInviteUserHistoryAct extends BaseActivity implements View.OnClickListener {


    private static final String TAG = MyInviteUserHistoryAct.class.getSimpleName();

    /**
     * Filter types for the pages in tab order: position 0 uses 3, position 1 uses 1 and position 2
     * uses 2. InviteHistoryEvent.getType() is compared with these values, not with positions.
     */
    public static final int TAB_FIRST = 3;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;

    /**
     * Shown in place of a zero dream count, or a credit that is empty or "0".
     */
    private static final String EMPTY_VALUE = "- -";

    public static final int POSITION_ZERO = 0;
    public static final int POSITION_ONE = 1;
    public static final int POSITION_TWO = 2;

    ConstraintLayout inviteLayout;

    private ArrayList<Fragment> fragments;
    private String[] tabTitles;

    TextView dreamCountTitle;

    TextView inviteCountTitle;

    TextView amountTitle;

    /**
     * 各Tab的数量
     */
    private int countFirst;
    int countSecond;
    int countThird;

    ViewPager taskViewPager;
    TabLayout taskTabLayout;

    TextView inviteUserCountView;
    TextView inviteDreamCountView;
    TextView amountUserView;

    private FriendsViewModel inviteViewModel;

    /**
     * Index of the selected page, updated only in onPageSelected. It starts at 0 for the first
     * page.
     */
    private int currentPosition = 0;


    private void initFragments() {

        fragments = new ArrayList<>();
        fragments.add(InviteUserHistoryFragment.newInstance(TAB_FIRST));
        fragments.add(InviteUserHistoryFragment.newInstance(TAB_SECOND));
        fragments.add(InviteUserHistoryFragment.newInstance(TAB_THIRD));

        tabTitles = new String[]{
                getString(R.string.s14_17), getString(R.string.s36_88), getString(R.string.s36_89)
        };

        //初始化View Model
        inviteViewModel = new FriendsViewModel();

        EventBus.getDefault().register(this);
    }

    private void initListeners() {
        inviteLayout.setOnClickListener(this);

        taskViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so onClick can ask the matching fragment whether its list is empty.
                currentPosition = position;

                if (position == POSITION_ZERO) {
                    // Selecting any of the three pages makes the invite layout visible.
                    showInviteLayout(countFirst);
                } else if (position == POSITION_ONE) {
                    showInviteLayout(countSecond);
                } else if (position == POSITION_TWO) {
                    showInviteLayout(countThird);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        taskTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == POSITION_ZERO) {
                    InviteRouter.onInviteUserTabFirst(MyInviteUserHistoryAct.this);
                } else if (tab.getPosition() == POSITION_ONE) {
                    InviteRouter.onInviteUserTabSecond(BaseActivity.getTopActivity());
                } else if (tab.getPosition() == POSITION_TWO) {
                    InviteRouter.onInviteUserTabThird(BaseActivity.getTopActivity());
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

    /**
     * 确保邀请布局可见
     */
    private void showInviteLayout(int count) {
        // This method only ever shows the layout. Nothing in this class hides it again.
        if (inviteLayout.getVisibility() != View.VISIBLE) {
            inviteLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Each title's text from the layout is used as a format string with ":" as its argument.
        // It must therefore run after initView, and only once, or it would format text that has
        // already been filled.
        dreamCountTitle.setText(String.format(StringUtils2.toStringSafe(dreamCountTitle.getText()), ":"));
        inviteCountTitle.setText(String.format(StringUtils2.toStringSafe(inviteCountTitle.getText()), ":"));
        amountTitle.setText(String.format(StringUtils2.toStringSafe(amountTitle.getText()), ":"));
    }

    private void initView() {
        dreamCountTitle = findViewById(R.id.tv_dream_user_title_count);
        inviteCountTitle = findViewById(R.id.tv_invite_user_title_count);
        amountTitle = findViewById(R.id.tv_amount_user_title);
        taskViewPager = findViewById(R.id.vp_task);
        taskTabLayout = findViewById(R.id.tlay_task);

        inviteUserCountView = findViewById(R.id.tv_invite_user_count);
        inviteDreamCountView = findViewById(R.id.tv_invite_dream_count);
        amountUserView = findViewById(R.id.tv_amount_user);
        inviteLayout = findViewById(R.id.rlt_invite_friends);
    }

    private void initViewPager() {
        final NoticePagerAdapter mNoticePagerAdapter = new NoticePagerAdapter(getSupportFragmentManager(), fragments);
        mNoticePagerAdapter.setTitles(tabTitles);
        taskViewPager.setAdapter(mNoticePagerAdapter);
        // The offscreen limit equals the page count, so all three fragments stay attached while
        // off screen.
        taskViewPager.setOffscreenPageLimit(fragments.size());
        taskTabLayout.setupWithViewPager(taskViewPager);
    }

    /**
     * 调用启动该Activity
     *
     * @param mActivity 启动当前Activity的Activity
     */
    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MyInviteUserHistoryAct.class));
    }

    /**
     * 更新不同Tab的数据量
     *
     * @param type       页面的类型
     * @param countOne   第一个Tab的数量
     * @param countTwo   第二个Tab的数量
     * @param countThree 第三个Tab的数量
     */
    public void updateTabCounts(int type, int countOne, int countTwo, int countThree) {

        // All three counts are stored on every event, but only the tab named by type gets a new
        // title. The stored values are what page selection later passes to showInviteLayout.
        countFirst = countOne;
        countSecond = countTwo;
        countThird = countThree;

        // For example, counts (5, 2, 0) with type 1 (TAB_SECOND) rewrite only position 1, giving
        // the s36_88 text followed by "(2)".
        if (type == TAB_FIRST) {
            //更新tab1的标题
            if (taskTabLayout.getTabAt(0) != null) {
                taskTabLayout.getTabAt(POSITION_ZERO).setText(buildTabTitle(getString(R.string.s14_17),
                        countOne));
                showInviteLayout(countOne);
            }
        } else if (type == TAB_SECOND) {
            //更新tab2的标题
            if (taskTabLayout.getTabAt(1) != null) {
                taskTabLayout.getTabAt(POSITION_ONE).setText(buildTabTitle(getString(R.string.s36_88),
                        countTwo));
                showInviteLayout(countTwo);
            }
        } else if (type == TAB_THIRD) {
            //更新tab3的标题
            if (taskTabLayout.getTabAt(2) != null) {
                taskTabLayout.getTabAt(POSITION_TWO).setText(buildTabTitle(getString(R.string.s36_89),
                        countThree));
                showInviteLayout(countThree);
            }
        }

    }

    private CharSequence buildTabTitle(CharSequence tabName, int count) {
        // For example, name "X" with count 4 gives "X(4)".
        return StringUtils2.toStringSafe(tabName) + "(" + count + ")";
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int vId = v.getId();
        if (vId == R.id.rlt_invite_friends) {
            //触发事件
            EventBus.getDefault().post(new InviteClickEvent());

            // currentPosition comes from onPageSelected over three pages, so it indexes one of the
            // three fragments. The instanceof check guards the cast.
            if (currentPosition >= 0 && fragments.get(currentPosition) instanceof InviteUserHistoryFragment) {
                // An empty list on the visible tab reports onInviteClickWithEmptyList, otherwise
                // onInviteClickWithList.
                if (((InviteUserHistoryFragment) fragments.get(currentPosition)).isListEmpty()) {
                    InviteRouter.onInviteClickWithEmptyList(MyInviteUserHistoryAct.this);
                } else {
                    InviteRouter.onInviteClickWithList(MyInviteUserHistoryAct.this);
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_invite_user_history);
        setTitleText(getResources().getString(R.string.s36_84));
        // initFragments registers with EventBus and builds the fragment list and titles that
        // initViewPager needs later.
        initFragments();
        initView();
        initData();
        initViewPager();
        initListeners();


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

    public void onEventMainThread(InviteHistoryEvent inviteHistoryEvent) {
        //1.展示邀请用户数
        inviteUserCountView.setText(String.valueOf(inviteHistoryEvent.getYetInviteNum()));
        // A nonzero dream count is highlighted with a plus sign, so 3 becomes "+3". Zero shows
        // EMPTY_VALUE in the default text color.
        if (inviteHistoryEvent.getDreamNum() != 0) {
            inviteDreamCountView.setTextColor(getResources().getColor(R.color.color_ffff5a30));
            inviteDreamCountView.setText("+" + String.valueOf(inviteHistoryEvent.getDreamNum()));
        } else {
            inviteDreamCountView.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF));
            inviteDreamCountView.setText(EMPTY_VALUE);
        }
        // Credit is a string. Null, empty or exactly "0" shows EMPTY_VALUE. Any other text,
        // including "0.00", is formatted with the current currency symbol and prefixed with "+".
        if (!TextUtils.isEmpty(inviteHistoryEvent.getCredit()) && !"0".equals(inviteHistoryEvent.getCredit())) {
            amountUserView.setTextColor(getResources().getColor(R.color.color_14CCE0));
            amountUserView.setText("+" + CurrencyUtil.INSTANCE.formatWithCurrentSymbol(StringUtils2.toStringSafe(inviteHistoryEvent.getCredit())));
        } else {
            amountUserView.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF));
            amountUserView.setText(EMPTY_VALUE);
        }
        //更新Tab数量
        updateTabCounts(inviteHistoryEvent.getType(), inviteHistoryEvent.getTabCountOne(), inviteHistoryEvent.getTabCountTwo(), inviteHistoryEvent.getTabCountThree());
    }

    /**
     * 邀请点击事件
     */
    public void onEventMainThread(InviteClickEvent inviteEvent) {
        LogUtil2.debug(TAG, "立即邀请");

        // Binding a contact way comes first. The limit check and the invite screen follow only
        // when the bind callback delivers a result.
        BindStartUtil.INSTANCE.startBindAct(new BindRequest()
                .setSourceType(BindRequest.SOURCE_TYPE_INVITE)
                .setCallBack(new BindStartUtil.ContactWayCallback() {
                    @Override
                    public void onResult(@NonNull LimitContactWayObj data) {
                        // onDestroy nulls the view model, so a result that arrives after the
                        // activity is destroyed stops here.
                        if (inviteViewModel == null) return;
                        InviteHelper.INSTANCE.checkInviteLimit(
                                MyInviteUserHistoryAct.this,
                                inviteViewModel,
                                new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer integer) {
                                        InviteNavigator.startInvite(MyInviteUserHistoryAct.this);
                                        // Returning null meets Kotlin's Unit return type from
                                        // Java. The Integer from the limit check is not read.
                                        return null;
                                    }
                                }
                        );
                    }
                })
        );

    }

}

/*
 * Lets the user say whether they are a novice or an experienced trader. Each tap on a choice
 * stores the trade type, sends it through NoviceSchoolViewModel.chooseExperience and logs an
 * analytics event. When the save response arrives, success opens NoviceSchoolAct, clears the
 * stored show flag on the cached user and closes this screen. Failure shows the error code in a
 * toast and leaves the screen open.
 */
package com.brilaria.xtrendlite.moudle.noviceschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import app.click.DebouncedClickListener;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.noviceschool.vm.NoviceSchoolViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

public class NoviceSchoolRoleSelectionAct extends BaseActivity {
    /**
     * These two values are what chooseExperience receives, 1 for novice and 2 for experienced.
     */
    static int TRADE_TYPE_NOVICE = 1;
    static int TRADE_TYPE_EXPERIENCED = 2;

    NoviceSchoolViewModel viewModel;
    int tradeType = TRADE_TYPE_NOVICE;
    int selectedType = 0;
    private UserInfoDao userInfoStore;
    private UserInfo userInfo;
    public static void start(Context context) {
        Intent intent = new Intent(context, NoviceSchoolRoleSelectionAct.class);

        context.startActivity(intent);
    }
    public static void startWithTradeType(Context context, int tradeType) {
        Intent intent = new Intent(context, NoviceSchoolRoleSelectionAct.class);
        intent.putExtra("tradeType", tradeType);
        context.startActivity(intent);
    }
    private void observeRoleSelection() {
        viewModel = ViewModelProviders.of(this).get(NoviceSchoolViewModel.class);
        viewModel.getChoiceData().observe(this, this::onRoleSaved);
    }

    /**
     * Runs each time the choice data changes. userInfo was read in onCreate, and it is saved
     * through the singleton store after its show flag is set to 0.
     */
    private void onRoleSaved(HttpResponse r) {
        if (r.isSuccess()) {
            startActivity(new Intent(this, NoviceSchoolAct.class));
            userInfo.setIsShowNoviceExp(0);
            userInfoStore.save(userInfo);
            finish();
        } else {
            showToast(r.getErrorCode());
        }
    }
    private void initView() {

        View ll_novice = findViewById(com.rynatsa.xtrendlite.R.id.ll_novice);
        View ll_experienced = findViewById(com.rynatsa.xtrendlite.R.id.ll_experienced);

        ll_novice.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                tradeType = TRADE_TYPE_NOVICE;
                viewModel.chooseExperience(tradeType);
                AnalyticsTracker.logEvent2(NoviceSchoolRoleSelectionAct.this, "click_low_level_trade");

            }
        });
        ll_experienced.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                tradeType = TRADE_TYPE_EXPERIENCED;
                viewModel.chooseExperience(tradeType);
                AnalyticsTracker.logEvent2(NoviceSchoolRoleSelectionAct.this, "click_high_level_trade");
            }
        });
    }

    /**
     * Logs the back event after the base class has handled going back.
     */
    @Override
    protected void onBackAction() {
        super.onBackAction();
        AnalyticsTracker.logEvent2(this, "back_level_trade");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(com.rynatsa.xtrendlite.R.layout.act_novice_school_role_selection);
        setGobackIcon(DrawableUtils.tintDrawableResWithColorRes(
                this,
                com.rynatsa.xtrendlite.R.drawable.img_app_goback,
                com.netease.nim.uikit.R.color.color_252C58_or_9498A3
        ));

        AnalyticsTracker.logEvent2(NoviceSchoolRoleSelectionAct.this, "show_level_trade");

        // Reading uses a new dao made with this activity, while onRoleSaved writes through the
        // singleton kept here.
        userInfoStore = UserInfoDao.getInstance();
        UserInfoDao userInfoDao = new UserInfoDao(this);
        userInfo = userInfoDao.getUser();
        // The click listeners read viewModel only when tapped, and by then observeRoleSelection
        // has assigned it later in this same onCreate.
        initView();

        observeRoleSelection();
    }
}

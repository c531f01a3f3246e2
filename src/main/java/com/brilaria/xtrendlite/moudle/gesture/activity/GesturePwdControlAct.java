/*
 * Runs the gesture-password settings screen for the stored user. It loads the user first, sets the
 * "use gesture" and "path display" switches from that user's preferences, and writes each later
 * toggle back through GestureUtils while logging analytics. Tapping create opens
 * GesturePwdCreateAct. Tapping modify asks the user to verify first: by fingerprint when that is
 * set up for this user, otherwise by password.
 */
package com.brilaria.xtrendlite.moudle.gesture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.prefs.SpUtils;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.login.act.FingerPrintLoginAct;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

/**
 * 手势密码控制界面
 *
 */
public class GesturePwdControlAct extends BaseActivity implements View.OnClickListener {
    /**
     * Always the activity itself; it is passed wherever a Context is needed.
     */
    Context context = this;

    UserInfo userInfo;
    UserInfoDao userDao;

    View notCreatedLayout;// 未创建时的布局
    View createLayout, createdLine;// 点击创建的布局以及点击分割线
    Switch useGestureSwitch;// 是否使用手势密码的开关
    Switch noLineSwitch;// 是否显示手势密码键盘连线的开关
    View updateLayout;// 修改手势密码的布局

    public static void start(Context context) {
        context.startActivity(new Intent(context, GesturePwdControlAct.class));
    }

    private void initView() {
        setTitle(getString(R.string.s16_58));

        notCreatedLayout = findViewById(R.id.ll_gesturepwd_notcreate);
        createLayout = findViewById(R.id.ll_create_gesturepwd);
        createdLine = findViewById(R.id.line_gesturepwd_created);

        useGestureSwitch = (Switch) findViewById(R.id.switch_use_gesturepwd);
        noLineSwitch = (Switch) findViewById(R.id.switch_gesturepwd_noline);
        updateLayout = findViewById(R.id.ll_update_gesturepwd);

        // 初始化是否使用手势密码闭合状态
        useGestureSwitch.setChecked(GestureUtils.isGestureUsedForUser(context, userInfo.getUserId()));
        // 初始化是否显示手势密码键盘连线状态
        noLineSwitch.setChecked(GestureUtils.isMovePathShown(context, userInfo.getUserId()));

        // Listeners are attached only after the initial setChecked calls. If they were attached
        // first, restoring the saved state would fire them and write preferences back and log
        // on/off events.
        createLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        useGestureSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onUseGestureChanged(buttonView, isChecked);
        });
        noLineSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onShowGestureChanged(buttonView, isChecked);
        });
    }

    private void onUseGestureChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the per-user switch is written. The user record's gesture field stays as it was, so
        // login also depends on that record.
        GestureUtils.setGestureUsedForUser(context, userInfo.getUserId(), isChecked);

        if (isChecked) {
            AnalyticsTracker.logEvent2(context, "turn_on_gesture_password");
        } else {
            AnalyticsTracker.logEvent2(context, "turn_off_gesture_password");
        }
    }

    private void onShowGestureChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked switch is stored as true for isMovePathShown, meaning the connecting path is
        // shown.
        GestureUtils.setMovePathShown(context, userInfo.getUserId(), isChecked);

        if (isChecked) {
            AnalyticsTracker.logEvent2(context, "show_gesture_password");
        } else {
            AnalyticsTracker.logEvent2(context, "hide_gesture_password");
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.ll_create_gesturepwd) {// 创建手势密码
            GesturePwdCreateAct.start(context, false);
            AnalyticsTracker.logEvent2(context, "Create_gesture_password");
        } else if (id == R.id.ll_update_gesturepwd) {// 修改手势密码
            // Uses the same fingerprint conditions as GestureUtils.isFingerPrintLoginEnabled,
            // except that biometric availability is not checked here.
            if (!StringUtils2.isEmpty(userInfo.getFingerPrint()) && SpUtils.getBoolean(context,
                    "key_is_use_finger_print_pwd" + userInfo.getUserId())) {
                FingerPrintLoginAct.start(context, false);
            } else {
                VerifyPwdBeforeUpdateAct.start(context);
            }
            AnalyticsTracker.logEvent2(context, "modify_gesture_password");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_gesturepwd_control, true);
        // The user must be loaded before initView, because initView and both switch handlers read
        // userInfo.getUserId().
        userDao = new UserInfoDao(context);
        userInfo = userDao.getUser();

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Creates a gesture password in two steps. The user draws a pattern, then draws it again. If the
 * two match, the pattern goes to SetGestureViewModel, and its observed result updates the stored
 * user and per-user switch, returns home and calls an optional callback. If they differ, both
 * steps start over. The screen can open with a guide dialog. A caller's callback is passed through
 * a static field, not the intent.
 */
package com.brilaria.xtrendlite.moudle.gesture.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.gesture.view.GesturePassWord;
import com.brilaria.xtrendlite.moudle.gesture.vm.SetGestureViewModel;
import com.brilaria.xtrendlite.moudle.login.act.RecommendFingerPrintAct;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import adapter.PwdImageAdapter;
import app.biometric.BiometricAuthHelper;
import app.prefs.LogUtil2;

import java.io.Serializable;
import java.util.List;

/**
 * 创建手势密码
 *
 */
public class GesturePwdCreateAct extends BaseActivity {
    Context context = this;

    SetGestureViewModel viewModel;
    GesturePassWord gesturePassWord;
    TextView tipsText;
    private GridView pwdImageGrid;
    private PwdImageAdapter imageAdapter;

    /**
     * Holds the pattern from the first step. onConfirmMismatch compares it with the second
     * drawing.
     */
    private String firstGesture = null;
    // 第一次输入时固定
    private int STEP_INITIAL = 0;
    // 确认
    private int STEP_CONFIRM = 1;

    /**
     * Moves from STEP_INITIAL to STEP_CONFIRM after the first drawing, and back to STEP_INITIAL
     * when the second drawing does not match.
     */
    private int currentStep = STEP_INITIAL;
    /**
     * Set from the intent extra in initData. When true, the guide dialog opens and, after a
     * successful save, a fingerprint setup may be suggested.
     */
    boolean shouldGuideToCreate;

    public static void start(Context context, boolean shouldGuide2GestureCreate) {
        Intent intent = new Intent(context, GesturePwdCreateAct.class);
        intent.putExtra(GestureUtils.GUIDE_TO_GESTURE_CREATE_KEY, shouldGuide2GestureCreate);
        context.startActivity(intent);
    }

    public static void startWithCallBack(Context context, boolean shouldGuide2GestureCreate, CreateCallback callBack) {
        Intent intent = new Intent(context, GesturePwdCreateAct.class);
        intent.putExtra(GestureUtils.GUIDE_TO_GESTURE_CREATE_KEY, shouldGuide2GestureCreate);
        // The callback is held in memory and handed to the created screen, not put in the intent.
        pendingCallBack = callBack;
        context.startActivity(intent);
    }

    CreateCallback callBack;
    /**
     * This static field carries the callback from startWithCallBack to initData, and initData
     * clears it. Only one can be pending: a second startWithCallBack call before the first screen
     * is created replaces the earlier callback.
     */
    private static CreateCallback pendingCallBack;

    /**
     * It extends Serializable, but the code here only ever passes it through the static field.
     */
    public interface CreateCallback extends Serializable {
        void call(Object result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_gesturepwd_create, true);
        setStatusBarColorRes(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
        // initData must run first so shouldGuideToCreate and callBack are set. initView creates
        // imageAdapter, which the gesture listener relies on, and the guide dialog opens only
        // after the views exist.
        initData();
        initView();
        initViewModel4();
        if (shouldGuideToCreate) {
            showGuideDialog();
        }
    }

    private void initViewModel4() {
        viewModel = ViewModelProviders.of(this).get(SetGestureViewModel.class);
        // The observer calls handleSetResult once for each response the view model posts while
        // this activity is active.
        viewModel.getResult().observe(this, response -> {
            handleSetResult(response);
        });
    }

    private void initData() {
        shouldGuideToCreate = getIntent().getBooleanExtra(GestureUtils.GUIDE_TO_GESTURE_CREATE_KEY, false);
        // callBack stays null when the screen was started without one.
        callBack = pendingCallBack;
        pendingCallBack = null;
    }

    private void initView() {
        setGobackIcon(DrawableUtils.tintDrawableResWithColorRes(context, R.drawable.ic_keyboard_arrow_left, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
        setTitleTextWithColor(getString(R.string.s16_59), getResources().getColor(R.color.color_252C58_or_F2F4F7));
        setStatusBarColorRes(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
        setRightIconDrawable(DrawableUtils.tintDrawableResWithColorRes(context, R.drawable.img_me2_help, com.netease.nim.uikit.R.color.color_252C58_or_9498A3), view -> {
            onHelpClick(view);
        });
        tipsText = (TextView) findViewById(R.id.text_gesturepwd_createtips);
        tipsText.setText(getString(R.string.s16_60));
        gesturePassWord = (GesturePassWord) findViewById(R.id.gesture_pwd);
        gesturePassWord.setListener(new GesturePassWord.GestureListener() {
            @Override
            public void onCellsChanged(List<Integer> cells) {
                // Once four or more cells are selected, an earlier error colour returns to normal
                // and the prompt matches the current step.
                if (cells.size() >= 4) {
                    tipsText.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
                    if (currentStep == STEP_INITIAL) {
                        tipsText.setText(getString(R.string.s16_60));
                    } else {
                        tipsText.setText(R.string.s16_61);
                    }
                }

                // Mirrors the current pattern into the preview grid. An empty password leaves the
                // grid as it was.
                String password = gesturePassWord.getPassword();
                if (imageAdapter != null && !StringUtils2.isEmpty(password)){
                    imageAdapter.setPassword(password.toCharArray());
                }
            }

            @Override
            public void onGestureFinished() {
                // In the confirm step, onConfirmMismatch handles both a match and a mismatch.
                if (currentStep == STEP_INITIAL) {
                    onFirstGestureEntered();
                } else {
                    onConfirmMismatch();
                }
            }

            @Override
            public void onTooShort() {
                tipsText.setTextColor(context.getResources().getColor(R.color.app_errortips));
                if (currentStep == STEP_INITIAL) {
                    tipsText.setText(getString(R.string.s16_60));
                } else {
                    tipsText.setText(R.string.s16_62);
                }
                // Clears the preview grid so a too-short pattern leaves no trace.
                if (imageAdapter != null){
                    imageAdapter.setPassword(null);
                }
            }
        });

        pwdImageGrid = findViewById(R.id.gv_pwd_img);
        imageAdapter = new PwdImageAdapter(this);
        pwdImageGrid.setAdapter(imageAdapter);
    }

    private void handleSetResult(HttpResponse response) {
        // On success, the record's gesture field is saved as GESTURE_ENABLED and the per-user
        // switch is set to true. Both checks in GestureUtils.isGestureLoginAvailable then pass.
        if (response.isSuccess()) {
            UserInfoDao userDao = new UserInfoDao(context);
            UserInfo userInfo = userDao.getUser();
            userInfo.setGesture(GestureUtils.GESTURE_ENABLED);
            userDao.save(userInfo);
            GestureUtils.setGestureUsedForUser(context, userInfo.getUserId(), true);
            // A fingerprint setup is suggested only in the guided flow, only when biometric status
            // is not RESULT_UNAVAILABLE, and only when the user has no fingerprint value yet.
            if (shouldGuideToCreate) {
                BiometricAuthHelper biometricAuthHelper = new BiometricAuthHelper(this);
                if (biometricAuthHelper.getBiometricStatus() != BiometricAuthHelper.RESULT_UNAVAILABLE
                        && StringUtils2.isEmpty(userInfo.getFingerPrint())){
                    RecommendFingerPrintAct.start(context);
                }
            }
        } else {
            showToast(response.getErrorInfo());
        }
        // exitToHome runs after both success and failure. The callback then receives the whole
        // response either way.
        exitToHome();
        if (callBack != null) {
            callBack.call(response);
        }
    }

    private void onFirstGestureEntered() {
        // The first pattern is kept and the view is reset, so the second drawing starts from an
        // empty pad.
        firstGesture = gesturePassWord.getPassword();
        LogUtil2.debug("Log", "---------第一次手势密码数据：");
        currentStep = STEP_CONFIRM;
        gesturePassWord.reset();

        tipsText.setText(R.string.s16_61);
    }

    private void onConfirmMismatch() {
        String password = gesturePassWord.getPassword();
        // firstGesture is set before currentStep becomes STEP_CONFIRM, so it is non-null here. For
        // example, first "1235" then "1235" submits the pattern, while first "1235" then "1236"
        // resets to STEP_INITIAL, and both drawings must be made again.
        if (firstGesture.equals(password)) {
            // currentStep stays STEP_CONFIRM while the result is pending. The outcome arrives only
            // through the observer set in initViewModel4.
            viewModel.setGesturePassword(firstGesture);
        } else {
            gesturePassWord.reset();
            tipsText.setTextColor(context.getResources().getColor(R.color.app_errortips));
            tipsText.setText(R.string.s16_62);
            currentStep = STEP_INITIAL;
            if (imageAdapter != null){
                imageAdapter.setPassword(null);
            }
        }
    }

    private void onHelpClick(View view) {
        AnalyticsTracker.logEvent2(context, "Create_gesture_password_help");
        // The cast holds because context is this activity.
        EchatHelper.getInstance().openEchatFromCurrent((BaseActivity) context);
    }

    public void showGuideDialog() {
        DialogHelper.showDualButtonDialog(context, getString(R.string.s16_67), getString(R.string.s16_68),
                getString(R.string.s16_69), getString(R.string.s16_70), (dialog, view) -> {
                    onSetYesClick(dialog, view);
                }, (dialog, view) -> {
                    onSetNoClick(dialog, view);
                });
    }

    /**
     * Yes only closes the dialog, so the user stays on this screen to draw a pattern.
     */
    private void onSetYesClick(DialogInterface simpleDialog, View v) {
        AnalyticsTracker.logEvent2(context, "gesture_password_set_yes");
        simpleDialog.dismiss();
    }

    private void onSetNoClick(DialogInterface simpleDialog, View v) {
        // Declining clears this user's guide flag, so GestureUtils.shouldShowMoreLogin returns
        // false afterwards. It then leaves for home and may suggest fingerprint setup under the
        // same conditions as the success path.
        simpleDialog.dismiss();
        UserInfo userInfo = new UserInfoDao(context).getUser();
        GestureUtils.setGuideToGestureCreate(context, userInfo.getUserId(), false);
        AnalyticsTracker.logEvent2(context, "gesture_password_set_no");
        exitToHome();
        BiometricAuthHelper biometricAuthHelper = new BiometricAuthHelper(this);
        if (biometricAuthHelper.getBiometricStatus() != BiometricAuthHelper.RESULT_UNAVAILABLE
                && StringUtils2.isEmpty(userInfo.getFingerPrint())){
            RecommendFingerPrintAct.start(context);
        }
    }
}

/*
 * Holds the static helpers for gesture login. It reads and writes preference flags through
 * SpUtils, checks the stored user record through UserInfoDao, and builds the bottom "more login
 * ways" dialog. Flags for the gesture switch, the path display and the guide are stored per user:
 * the user id is put in front of a fixed suffix. The two close times are shared by every account.
 * showMoreLoginWithOptions and showMoreLoginEndPage only fill in fixed arguments and call
 * showMoreLoginDialog. In that dialog, each login option either hands off to a MoreLoginListener
 * or, when none is given, starts the matching login screen itself. It then may finish the host
 * screen and closes the dialog.
 */
package com.brilaria.xtrendlite.moudle.gesture;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.prefs.SpUtils;
import app.biometric.BiometricAuthHelper;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent;
import com.brilaria.xtrendlite.moudle.gesture.activity.GesturePwdLoginAct;
import com.brilaria.xtrendlite.moudle.gesture.activity.NormalPwdLoginAct;
import com.brilaria.xtrendlite.moudle.login.act.FingerPrintLoginAct;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.moudle.login.act.ThirdAppLoginAct;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

/**
 * 手势密码的工具类
 *
 */
public class GestureUtils {
    /**
     * 用户已开启手势密码时的标记值
     */
    public static final int GESTURE_ENABLED = 1;
    /**
     * 交易账户对应手势密码关闭时间
     */
    private static final String GESTURE_CLOSE_TIME_KEY = "gesturepwd_closetime";
    /**
     * 交易账户对应普通账号对应密码关闭时间
     */
    private static final String NORMAL_PWD_CLOSE_TIME_KEY = "normalpwd_closetime";

    /**
     * 一秒钟的毫秒数
     */
    public static final long ONE_SECOND_MILLIS = 1000;

    /**
     * 登录后是否推荐设置手势密码
     */
    public static final String GUIDE_TO_GESTURE_CREATE_KEY = "shouldGuide2GestureCreate";

    /**
     * 是否打开手势密码
     */
    private static final String USE_GESTURE_PWD_KEY = "is_use_gesturepwd";
    /**
     * 手势密码键盘是否显示连线
     */
    private static final String SHOW_MOVE_PATH_KEY = "is_show_movepath";

    /**
     * Callbacks used by showMoreLoginDialog when a non-null listener is passed. Each tapped option
     * then calls one of these methods in place of starting a screen. Google and Apple both map to
     * onThirdPartyLogin, and the dialog code shown never calls onOtherOption.
     */
    public interface MoreLoginListener {
        void onThirdPartyLogin();

        void onChangePassword();

        void onFingerPrintLogin();

        void onGestureLogin();

        void onOtherOption();

        void onNormalPwdLogin();

        void onFacebookLogin();
    }

    /**
     * 显示更多登录方式弹窗，选择后结束当前页面
     */
    public static void showMoreLoginWithOptions(BaseActivity context, final String transactionID,
                                                boolean isFromGesture, boolean isFingerPrint,
                                                boolean isTextPassword, boolean isUpdatePwd,
                                                boolean showGooleLogin, boolean showFacebookLogin,
                                                boolean showAppleLogin, MoreLoginListener listener, LoginTokenCallbackEvent evt) {
        // Passes an empty tip, so the password row keeps the text from its layout. isEndPageFinish
        // is true, so picking any login option also finishes the calling screen.
        showMoreLoginDialog(context, transactionID, isFromGesture, isFingerPrint, isTextPassword, isUpdatePwd, showGooleLogin,
                showFacebookLogin, showAppleLogin, listener, "", true, evt);
    }

    /**
     * 只显示第三方登录方式的更多登录弹窗
     */
    public static void showMoreLoginEndPage(final BaseActivity context, final String transactionID,
                                            boolean showGooleLogin, boolean showFacebookLogin, boolean showAppleLogin,
                                            boolean isEndPageFinish, @Nullable MoreLoginListener moreLoginListener, LoginTokenCallbackEvent evt) {
        // All four local-login flags are false here, so only the third-party rows can appear. Each
        // of those still needs the matching linked id on the stored user.
        showMoreLoginDialog(context, transactionID, false, false, false, false,
                showGooleLogin, showFacebookLogin, showAppleLogin, moreLoginListener, "", isEndPageFinish, evt);
    }

    /**
     * 用户是否已开启手势密码
     */
    public static boolean isGestureEnabled(Context mContext) {
        // This checks the server-side user record. It is false when no user is stored or the
        // record is null. Otherwise it is true only when the gesture field equals GESTURE_ENABLED
        // (1). It does not read the per-user switch from isGestureUsedForUser.
        UserInfoDao userDao = new UserInfoDao(mContext);
        if (!userDao.hasUser()) {
            return false;
        } else {
            UserInfo userInfo = userDao.getUser();
            if (userInfo == null) {
                return false;
            }
            return userInfo.getGesture() == GESTURE_ENABLED;
        }
    }

    /**
     * 是否可以使用指纹登录
     */
    public static boolean isFingerPrintLoginEnabled(Context context) {
        // The activity resolved from the context is cast to BaseActivity. A context that resolves
        // to any other activity type would throw ClassCastException here.
        BiometricAuthHelper biometricAuthHelper = new BiometricAuthHelper((BaseActivity) ActivityUtils2.getActivity(context));
        // Three things must all hold: biometric status is RESULT_AVAILABLE, the user has a
        // non-empty fingerprint value, and the per-user preference is true. That preference key is
        // the fixed prefix followed by the user id, so user id 42 reads
        // "key_is_use_finger_print_pwd42".
        if (biometricAuthHelper.getBiometricStatus() == BiometricAuthHelper.RESULT_AVAILABLE) {
            UserInfo user = TradeHelper.getUserInfo(context);
            if (!StringUtils2.isEmpty(user.getFingerPrint())
                    && SpUtils.getBoolean(context, "key_is_use_finger_print_pwd" + user.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示更多登录方式弹窗
     * @param isFromGesture
     * 为true且已开启手势密码时显示手势登录入口
     */
    public static void showMoreLoginDialog(BaseActivity context, String transactionID,
                                           boolean isFromGesture, boolean isFingerPrint,
                                           boolean isTextPassword, boolean isUpdatePwd,
                                           boolean showGoogle, boolean showFacebook, boolean showApple,
                                           @Nullable MoreLoginListener moreLoginListener, String textPwdLoginTips,
                                           boolean isEndPageFinish, LoginTokenCallbackEvent tokenCallbackEvent) {
        // The window is stretched to full width, sized to its content and pinned to the bottom
        // edge, so the dialog shows as a bottom sheet.
        Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_gesturepwd_moreway);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        LinearLayout facebookLine = dialog.findViewById(com.rynatsa.xtrendlite.R.id.line_facebook);
        final TextView facebookTV = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_facebook_login);
        final TextView changePwdTV = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_change_pwd);
        TextView cancelBtn = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_cancle);
        TextView loginWithPwdTV = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_pwd_login);
        LinearLayout fingerPrintLL = dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_finger_print);
        LinearLayout fromGestureLL = dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_from_gesture);
        LinearLayout textPwdLL = dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_text_pwd);
        LinearLayout textGoogleLL = dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_text_google);
        LinearLayout textAppleLL = dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_apple);

        // With no stored user the method returns before any listener is set or show is called. The
        // views are already inflated, but nothing appears and no callback ever fires.
        UserInfoDao userDao = new UserInfoDao(context);
        if (!userDao.hasUser()) {
            return;
        }

        // These two rows follow the caller's flags only. Nothing here checks whether fingerprint
        // login is actually enabled.
        fingerPrintLL.setVisibility(isFingerPrint ? View.VISIBLE : View.GONE);
        textPwdLL.setVisibility(isTextPassword ? View.VISIBLE : View.GONE);

        UserInfo userInfo = TradeHelper.getUserInfo(context);

        // The gesture row needs three conditions: the caller's isFromGesture flag, the user record
        // having gesture enabled, and this user's per-device switch being on. This is the same
        // pair of checks as isGestureLoginAvailable.
        if (isFromGesture) {
            if (isGestureEnabled(context) && GestureUtils.isGestureUsedForUser(context, userInfo.getUserId())) {
                fromGestureLL.setVisibility(View.VISIBLE);
            } else {
                fromGestureLL.setVisibility(View.GONE);
            }
        } else {
            fromGestureLL.setVisibility(View.GONE);
        }

        // A custom tip replaces the password row text only when that row is visible and the tip is
        // non-empty. Both wrappers pass "", so the tip applies only to direct callers.
        if (isTextPassword && !TextUtils.isEmpty(textPwdLoginTips)) {
            loginWithPwdTV.setText(textPwdLoginTips);
        }

        // Each third-party row needs both the caller's flag and a non-empty linked id on the user.
        // A null user hides all three rows. For Facebook, visibility is set on the container while
        // the click is bound to the TextView inside it.
        if (showFacebook && userInfo != null && StringUtils2.isNotEmpty(userInfo.getFacebookId())) {
            facebookLine.setVisibility(View.VISIBLE);
        } else {
            facebookLine.setVisibility(View.GONE);
        }
        if (showGoogle && userInfo != null && StringUtils2.isNotEmpty(userInfo.getGoogleEmail())) {
            textGoogleLL.setVisibility(View.VISIBLE);
        } else {
            textGoogleLL.setVisibility(View.GONE);
        }
        if (showApple && userInfo != null && StringUtils2.isNotEmpty(userInfo.getAppleId())) {
            textAppleLL.setVisibility(View.VISIBLE);
        } else {
            textAppleLL.setVisibility(View.GONE);
        }

        if (isUpdatePwd) {
            changePwdTV.setVisibility(View.VISIBLE);
        } else {
            changePwdTV.setVisibility(View.GONE);
        }

        // Every login option follows the same order. If a listener exists it is called; otherwise
        // the screen is started with transactionID and tokenCallbackEvent. The host is finished
        // when isEndPageFinish is set, and the dialog is dismissed last.
        textPwdLL.setOnClickListener(view -> {
            if (moreLoginListener == null) {
                NormalPwdLoginAct.startWithEvent(context, transactionID, tokenCallbackEvent);
            } else {
                moreLoginListener.onNormalPwdLogin();
            }
            if (isEndPageFinish) {
                context.finish();
            }
            dialog.dismiss();
        });

        fingerPrintLL.setOnClickListener(view -> {
            if (moreLoginListener == null) {
                FingerPrintLoginAct.start(context, transactionID, true, tokenCallbackEvent);
            } else {
                moreLoginListener.onFingerPrintLogin();
            }
            if (isEndPageFinish) {
                context.finish();
            }
            dialog.dismiss();
        });

        fromGestureLL.setOnClickListener(view -> {
            if (moreLoginListener == null) {
                GesturePwdLoginAct.startWithOptions(context, transactionID, false, tokenCallbackEvent);
            } else {
                moreLoginListener.onGestureLogin();
            }
            if (isEndPageFinish) {
                context.finish();
            }
            dialog.dismiss();
        });

        // The Facebook analytics event is logged only on the path without a listener.
        facebookTV.setOnClickListener(view -> {
            if (moreLoginListener == null) {
                ThirdAppLoginAct.start(context, "TFacebook", transactionID, tokenCallbackEvent);
                AnalyticsTracker.logEvent2(context, "more_facebook_login");
            } else {
                moreLoginListener.onFacebookLogin();
            }
            if (isEndPageFinish) {
                context.finish();
            }
            dialog.dismiss();
        });

        changePwdTV.setOnClickListener(view -> {
            if (moreLoginListener == null) {
                ResetPwdIndexAct.launchForEmail(context, false, userInfo.getUserName().contains("@") ? userInfo.getUserName() : null);
                AnalyticsTracker.logEvent2(context, "more_change_password");
            } else {
                moreLoginListener.onChangePassword();
            }
            dialog.dismiss();
        });

        // Cancel only logs an event and closes the dialog. It calls no listener method and leaves
        // the host open.
        cancelBtn.setOnClickListener(view -> {
            AnalyticsTracker.logEvent2(context, "more_cancel");
            dialog.cancel();
        });

        // Google and Apple also report the raw view to ClickTracker. The provider strings
        // "TGoogle" and "TApple" reach only ThirdAppLoginAct, so a listener cannot tell which of
        // the two was tapped.
        textGoogleLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (moreLoginListener == null) {
                    ThirdAppLoginAct.start(context, "TGoogle", transactionID, tokenCallbackEvent);
                } else {
                    moreLoginListener.onThirdPartyLogin();
                }
                if (isEndPageFinish) {
                    context.finish();
                }
                dialog.dismiss();
            }
        });

        textAppleLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (moreLoginListener == null) {
                    ThirdAppLoginAct.start(context, "TApple", transactionID, tokenCallbackEvent);
                } else {
                    moreLoginListener.onThirdPartyLogin();
                }
                if (isEndPageFinish) {
                    context.finish();
                }
                dialog.dismiss();
            }
        });
        // Making the dialog cancelable lets the back key close it, which is the same outcome as
        // the cancel button but without the analytics event.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 是否需要引导用户创建手势密码
     */
    public static boolean shouldShowMoreLogin(Context context) {
        // Despite its name, this returns true only in one case: a stored user whose gesture is not
        // yet enabled and whose per-user guide flag is set. GesturePwdCreateAct clears that flag
        // when the user declines the guide.
        UserInfoDao userDao = new UserInfoDao(context);
        if (!userDao.hasUser()) {
            return false;
        }
        UserInfo userInfo = userDao.getUser();
        if (userInfo == null) {
            return false;
        }
        //开启了手势解锁
        if (userInfo.getGesture() == GESTURE_ENABLED) {
            return false;
        }
        return isGuideToGestureCreate(context, userInfo.getUserId());
    }


    /**
     * 获取交易账户退出登录的时候时间
     */
    public static long getGestureCloseTime(Context mContext) {
        // The key has no user id in it, so every account reads and overwrites the same close time.
        return SpUtils.getLong(mContext, GESTURE_CLOSE_TIME_KEY);
    }

    /**
     * 手势密码键盘是否显示连线
     */
    public static boolean isMovePathShown(Context mContext, String userId) {
        // The key is the user id followed by the suffix, so user id 42 reads "42is_show_movepath".
        return SpUtils.getBoolean(mContext, userId + SHOW_MOVE_PATH_KEY);
    }

    /**
     * 是否打开手势密码
     */
    public static boolean isGestureUsedForUser(Context mContext, String userId) {
        // This is the device-side switch for one user, kept separate from the gesture field of the
        // user record. Gesture login needs both to be on.
        return SpUtils.getBoolean(mContext, userId + USE_GESTURE_PWD_KEY);
    }

    /**
     * 获取交易账户普通账号对应密码退出登录的时候时间
     */
    public static long getNormalPwdCloseTime(Context mContext) {
        // Like the gesture close time, this value is shared by every account.
        return SpUtils.getLong(mContext, NORMAL_PWD_CLOSE_TIME_KEY);
    }

    /**
     * 登录后是否推荐设置手势密码
     */
    public static boolean isGuideToGestureCreate(Context mContext, String userId) {
        // This reads the flag written by setGuideToGestureCreate under the user id plus suffix
        // key.
        return SpUtils.getBoolean(mContext, userId + GUIDE_TO_GESTURE_CREATE_KEY);
    }

    public static boolean isGestureLoginAvailable(Context context) {
        // This is the same two-part test the dialog uses for its gesture row, but the user id here
        // comes from TradeHelper.getUserId4 rather than from the stored UserInfo.
        return isGestureEnabled(context)
                && isGestureUsedForUser(context, TradeHelper.getUserId4(context));
    }

    /**
     * 设置手势密码退出登录的时候时间
     * @param closeTime 系统时间
     */
    public static void setGestureCloseTime(Context mContext, long closeTime) {
        // The value is stored exactly as given. Callers pass the current system time in
        // milliseconds.
        SpUtils.putLong(mContext, GESTURE_CLOSE_TIME_KEY, closeTime);
    }

    /**
     * 设置键盘是否显示连线
     */
    public static void setMovePathShown(Context mContext, String userId, boolean show) {
        // Writes under the same per-user key that isMovePathShown reads, so the two stay paired.
        SpUtils.putBoolean(mContext, userId + SHOW_MOVE_PATH_KEY, show);
    }

    /**
     * 设置是否使用手势密码
     */
    public static void setGestureUsedForUser(Context mContext, String userId, boolean using) {
        // Changing this switch leaves the user record untouched. Turning it on therefore does not
        // make isGestureLoginAvailable true unless the record is already enabled.
        SpUtils.putBoolean(mContext, userId + USE_GESTURE_PWD_KEY, using);
    }

    /**
     * 设置交易账户普通账号对应密码退出登录的时候时间
     * @param closeTime 系统时间
     */
    public static void setNormalPwdCloseTime(Context mContext, long closeTime) {
        SpUtils.putLong(mContext, NORMAL_PWD_CLOSE_TIME_KEY, closeTime);
    }

    /**
     * 登录后是否推荐设置手势密码
     */
    public static void setGuideToGestureCreate(Context mContext, String userId, boolean useGesture) {
        // Despite its name, useGesture is stored as the guide flag. Writing false stops
        // shouldShowMoreLogin from returning true for this user.
        SpUtils.putBoolean(mContext, userId + GUIDE_TO_GESTURE_CREATE_KEY, useGesture);
    }
}

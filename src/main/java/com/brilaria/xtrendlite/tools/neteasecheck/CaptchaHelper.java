/*
 * Runs a human-verification step and reports the outcome through VerifyListener, choosing one of
 * three paths from ModuleSwitch. A check-model type of MODE_NONE reports success at once with an
 * empty token and id. When ModuleSwitch.isMineVerifyType() is true, CaptchaDialog shows a web
 * captcha and its token is forwarded. Otherwise the captcha SDK is configured and started, and a
 * CaptchaHolder keeps the SDK instance so it can be torn down after a pass. verifyForResult wraps
 * verify for callers that only need success.
 */
package com.brilaria.xtrendlite.tools.neteasecheck;

import android.content.Context;

import com.common.lib.language.LanguageUtils2;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.brilaria.xtrendlite.config.LanguageConfig;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;

import app.prefs.LogUtil2;
import app.theme.NightModeHelper;

public class CaptchaHelper {
    private static final String TAG = "c";
    /**
     * 不验证
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_WEB = 1;
    public static final int MODE_SDK = 2;

    /**
     * Captcha id for the SDK path, replaced from the module switch whenever one is loaded; being
     * static, the last value set is reused by later calls and passed back in onVerified.
     */
    static String captchaId = "YOUR_CAPTCHA_ID";


    public static void verify(Context activity, VerifyListener listener) {

        // The check-model type decides whether to verify at all. verifyType is the switch's
        // machine-verify type, 0 when no switch is loaded, and is only passed through to the
        // listener.
        int machineVerifyType = ModuleSwitch.getNeteaseCheckModelType();
        int verifyType = 0;
        if (ModuleSwitch.getModuleSwitch() != null) {
            verifyType = ModuleSwitch.getModuleSwitch().getMachineVerifyType();
        }
        // For example, a model type of 0 with a switch whose verify type is 2 calls onVerified(2,
        // "", "") and shows nothing.
        if (machineVerifyType == MODE_NONE) {
            listener.onVerified(verifyType, "", "");
            return;
        }

        // On the web path the captcha id argument is always "", a dialog close is not reported,
        // and errors arrive as code -1 with the page's text.
        if (ModuleSwitch.isMineVerifyType()) {
            CaptchaDialog captchaDialog = new CaptchaDialog(activity);
            // Copied into an effectively final local because the anonymous listener can only
            // capture such variables, and verifyType is reassigned above.
            int finalVerifyType = verifyType;
            captchaDialog.setListener(new CaptchaDialog.TokenListener() {
                @Override
                public void onToken(String token) {
                    listener.onVerified(finalVerifyType, token, "");
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onError(String tip) {
                    listener.onError(-1, tip);
                }
            });
            captchaDialog.show();
            return;
        }
        if (ModuleSwitch.getModuleSwitch() != null) {
            captchaId = ModuleSwitch.getModuleSwitch().getCaptchaId();
        }
        // Lets onValidate dismiss and destroy the SDK instance after a pass; the instance is set
        // only after init, just before validate starts.
        final CaptchaHolder captchaHolder = new CaptchaHolder(activity);

        int finalVerifyType2 = verifyType;
        CaptchaConfiguration captchaConfig = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .hideCloseButton(true)
                .ipv6(true)
                .theme(NightModeHelper.isNightModeActive(activity) ? CaptchaConfiguration.Theme.DARK : CaptchaConfiguration.Theme.LIGHT)
                .listener(new CaptchaListener() {

                    @Override
                    public void onCaptchaShow() {
                        //验证码显示
                        LogUtil2.error(TAG, "onCaptchaShow ");

                    }

                    @Override
                    public void onValidate(String result, String validate, String msg) {
                        //验证结果
                        LogUtil2.error("NetEaseCheckUtil", "result==" + result + "==validate==" + validate + "===msg==" + msg);
                        // Only a result of exactly "true" counts; the validate string then serves
                        // as the token, and the static captchaId goes with it. Any other result is
                        // only logged.
                        if (("true").equals(result)) {
                            listener.onVerified(finalVerifyType2, validate, captchaId);
                            captchaHolder.destroyCaptcha();
                        }

                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {
                        //关闭验证码
                        LogUtil2.error(TAG, "onReady closeType:" + closeType.toString());
                        // Close types and error codes are forwarded unchanged; onCaptchaShow is
                        // only logged and never forwarded.
                        listener.onClose(closeType);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        //验证码错误
                        LogUtil2.error(TAG, "onError code:" + code + " msg:" + msg);
                        listener.onError(code, msg);

                    }
                })
                //验证码图片位置信息设置
                .position(-1, -1, 0, 0)
                .timeout(15000)
                //设置语言
                .languageType(LanguageConfig.captchaLanguages.get(LanguageUtils2.getLanguage(activity)))
                .backgroundDimAmount(0.8f)
                .build(activity);

        // init applies the configuration to the instance returned by getInstance; validate then
        // starts the check, and results arrive through the listener above.
        Captcha captcha = Captcha.getInstance().init(captchaConfig);
        captchaHolder.setCaptcha( captcha);
        captcha.validate();
    }

    /**
     * 验证服务
     */
    public static void verifyForResult(Context activity, VerifyCallback listener) {
        // Only a successful verification reaches the callback, and a null callback is allowed;
        // show, close and error events end here with no call.
        verify(activity, new VerifyListener() {
            @Override
            public void onCaptchaShow() {
            }

            @Override
            public void onVerified(int verifyType, String token, String captchaId) {
                if (listener != null) {
                    listener.onVerified(verifyType, token, captchaId);
                }
            }

            @Override
            public void onClose(Captcha.CloseType type) {
            }

            @Override
            public void onError(int errorCode, String tip) {

            }
        });

    }

    /**
     * verify never calls onCaptchaShow. onClose comes only from the SDK path; onError comes from
     * the SDK path with its code, or from the web path with -1.
     */
    public interface VerifyListener {
        void onCaptchaShow();

        void onVerified(int verifyType, String token, String captchaId);

        void onClose(Captcha.CloseType type);

        void onError(int errorCode, String tip);
    }

    public interface VerifyCallback {

        void onVerified(int verifyType, String token, String captchaId);
    }
}

/*
 * Wraps an AndroidX BiometricPrompt for one activity and turns prompt results into calls on a
 * Callback. Callers set the callback and purpose, then call authenticate, which builds a fresh
 * prompt that sends events back to this object on the main thread. On success, the current user's
 * stored record decides the payload. Purpose 2 passes the stored fingerprint value as is, and any
 * other purpose passes the user ID run through PasswordEncryptor. getBiometricStatus reports
 * beforehand whether the device can authenticate.
 */
package app.biometric;

import android.text.TextUtils;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import crypto.PasswordEncryptor;

import java.util.concurrent.Executor;

public class BiometricAuthHelper extends BiometricPrompt.AuthenticationCallback {

    private Callback callback;

    private BaseActivity activity;


    public static int RESULT_AVAILABLE = 1;
    public static int RESULT_UNAVAILABLE = -1;
    public static int RESULT_NOT_ENROLLED = 0;

    private Executor executor;
    private BiometricPrompt prompt;
    private BiometricPrompt.PromptInfo promptInfo;

    /**
     * Defaults to 1, so without a call to setPurpose the success path encrypts the user ID.
     */
    private int purpose = 1;
    private String data = "";

    public BiometricAuthHelper(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (null != callback) {
            callback.onError(errorCode, errString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // With no callback set, the result is dropped and the prompt is not cancelled here.
        if (callback == null) {
            return;
        }
        UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();

        if (userInfo == null) {
            callback.onFailed();
            return;
        }

        String userId = userInfo.getFingerPrint();
        // An empty stored fingerprint value reports failure and returns before cancel. Both
        // success paths, and an encryption failure, reach the cancel call below.
        if (purpose == 2) {
            if (TextUtils.isEmpty(userId)) {
                callback.onFailed();
                return;
            } else {
                callback.onSuccess(userId);
            }
        } else {
            try {
                String encode = PasswordEncryptor.encrypt(userInfo.getUserId());
                callback.onSuccess(encode);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed();
            }
        }
        cancel();
    }


    public boolean authenticate() {
        try {
            executor = ContextCompat.getMainExecutor(activity);
            // Each call replaces the prompt and its info, so cancel only reaches the most recent
            // prompt.
            prompt = new BiometricPrompt(activity, executor, this);
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(com.rynatsa.xtrendlite.R.string.s16_88))
                    .setNegativeButtonText(activity.getString(R.string.s16_17))
                    .build();
            // Returns true once authentication is requested, and results arrive later through the
            // overridden callbacks. Only a SecurityException makes this method return false.
            prompt.authenticate(promptInfo);
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void cancel() {
        if (prompt != null) {
            prompt.cancelAuthentication();
        }
    }

    public int getBiometricStatus() {
        if (activity != null) {
            BiometricManager biometricManager = BiometricManager.from(activity);
            // No hardware or unavailable hardware gives RESULT_UNAVAILABLE, and no enrolled
            // biometrics gives RESULT_NOT_ENROLLED. Every other code, including success, gives
            // RESULT_AVAILABLE, and a null activity also gives RESULT_UNAVAILABLE.
            switch (biometricManager.canAuthenticate()) {
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    return RESULT_UNAVAILABLE;

                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    return RESULT_NOT_ENROLLED;
                default:
                    return RESULT_AVAILABLE;
            }
        }
        return RESULT_UNAVAILABLE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public void setData(String data) {
        this.data = data;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public interface Callback {

        void onError(int errorCode, CharSequence errString);

        void onSuccess(String data);

        void onFailed();

        void onCancel();


    }
}

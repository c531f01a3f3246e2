/*
 * Binds the fingerprint and gesture password settings layout: inflate creates the tree and calls
 * bind, which casts the root, finds twelve required children and passes them with the root to the
 * private constructor. The root is stored twice, once as root for getRoot and once as the public
 * lineRoot field. Lookups run in alphabetical id order and stop at the first missing view. That
 * view is reported through a NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * 指纹密码/手势密码
 */
public final class UserSettingLpsetingBinding implements ViewBinding {
    /**
     * This is the same LinearLayout object as lineRoot.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * This is set from the cast root in bind, not from a child lookup, so it needs no id of its
     * own in the layout.
     */
    @NonNull
    public final LinearLayout lineRoot;

    /**
     * Filled from ll_fingerprint_pwd.
     */
    @NonNull
    public final LinearLayout fingerprintPwdLayout;

    /**
     * Filled from ll_fingerprint_pwd_switch.
     */
    @NonNull
    public final LinearLayout fingerprintPwdSwitchLayout;

    /**
     * Filled from switch_use_fingerprint_pwd.
     */
    @NonNull
    public final Switch fingerprintPwdSwitch;

    @NonNull
    public final LinearLayout gesturePwdLayout;

    /**
     * Filled from switch_use_gesture_pwd.
     */
    @NonNull
    public final Switch gesturePwdSwitch;

    /**
     * Filled from ll_gesture_setting.
     */
    @NonNull
    public final LinearLayout gestureSettingLayout;

    @NonNull
    public final TextView fingerprintExplain;

    @NonNull
    public final LinearLayout resetStrpwdLayout;

    @NonNull
    public final TextView resetStrpwdTitle;

    /**
     * Filled from ll_token_expire_setting.
     */
    @NonNull
    public final LinearLayout tokenExpireLayout;

    @NonNull
    public final TextView tokenExpireMsg;

    /**
     * Filled from view_spilt_fingerprint, which is the last id bind looks up.
     */
    @NonNull
    public final View spiltFingerprintView;

    /**
     * Each argument is stored unchanged; bind passes the same object as both rootView and
     * lineRoot.
     */
    private UserSettingLpsetingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineRoot,
            @NonNull LinearLayout llFingerprintPwd, @NonNull LinearLayout llFingerprintPwdSwitch,
            @NonNull Switch switchUseFingerprintPwd, @NonNull LinearLayout llGesturePwd,
            @NonNull Switch switchUseGesturePwd, @NonNull LinearLayout llGestureSetting,
            @NonNull TextView tvFingerprintExplain, @NonNull LinearLayout llResetStrpwd,
            @NonNull TextView tvResetStrpwdTitle, @NonNull LinearLayout llTokenExpireSetting,
            @NonNull TextView tvTokenExpireMsg, @NonNull View viewSpiltFingerprint) {
        this.root = rootView;
        this.lineRoot = lineRoot;
        this.fingerprintPwdLayout = llFingerprintPwd;
        this.fingerprintPwdSwitchLayout = llFingerprintPwdSwitch;
        this.fingerprintPwdSwitch = switchUseFingerprintPwd;
        this.gesturePwdLayout = llGesturePwd;
        this.gesturePwdSwitch = switchUseGesturePwd;
        this.gestureSettingLayout = llGestureSetting;
        this.fingerprintExplain = tvFingerprintExplain;
        this.resetStrpwdLayout = llResetStrpwd;
        this.resetStrpwdTitle = tvResetStrpwdTitle;
        this.tokenExpireLayout = llTokenExpireSetting;
        this.tokenExpireMsg = tvTokenExpireMsg;
        this.spiltFingerprintView = viewSpiltFingerprint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserSettingLpsetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserSettingLpsetingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params; attaching happens through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.act_user_setting_lpseting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserSettingLpsetingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing-view error.
            LinearLayout lineRoot = (LinearLayout) rootView;

            LinearLayout llFingerprintPwd;
            // Each search first writes its id into id; for example, if ll_gesture_pwd were the
            // first absent view, the message would end in id/ll_gesture_pwd.
            id = R.id.ll_fingerprint_pwd;
            llFingerprintPwd = ViewBindings.findChildViewById(rootView, id);
            if (llFingerprintPwd == null) {
                break missingId;
            }

            LinearLayout llFingerprintPwdSwitch;
            id = R.id.ll_fingerprint_pwd_switch;
            llFingerprintPwdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llFingerprintPwdSwitch == null) {
                break missingId;
            }

            LinearLayout llGesturePwd;
            id = R.id.ll_gesture_pwd;
            llGesturePwd = ViewBindings.findChildViewById(rootView, id);
            if (llGesturePwd == null) {
                break missingId;
            }

            LinearLayout llGestureSetting;
            id = R.id.ll_gesture_setting;
            llGestureSetting = ViewBindings.findChildViewById(rootView, id);
            if (llGestureSetting == null) {
                break missingId;
            }

            LinearLayout llResetStrpwd;
            id = R.id.ll_reset_strpwd;
            llResetStrpwd = ViewBindings.findChildViewById(rootView, id);
            if (llResetStrpwd == null) {
                break missingId;
            }

            LinearLayout llTokenExpireSetting;
            id = R.id.ll_token_expire_setting;
            llTokenExpireSetting = ViewBindings.findChildViewById(rootView, id);
            if (llTokenExpireSetting == null) {
                break missingId;
            }

            Switch switchUseFingerprintPwd;
            id = R.id.switch_use_fingerprint_pwd;
            switchUseFingerprintPwd = ViewBindings.findChildViewById(rootView, id);
            if (switchUseFingerprintPwd == null) {
                break missingId;
            }

            Switch switchUseGesturePwd;
            id = R.id.switch_use_gesture_pwd;
            switchUseGesturePwd = ViewBindings.findChildViewById(rootView, id);
            if (switchUseGesturePwd == null) {
                break missingId;
            }

            TextView tvFingerprintExplain;
            id = R.id.tv_fingerprint_explain;
            tvFingerprintExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvFingerprintExplain == null) {
                break missingId;
            }

            TextView tvResetStrpwdTitle;
            id = R.id.tv_reset_strpwd_title;
            tvResetStrpwdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResetStrpwdTitle == null) {
                break missingId;
            }

            TextView tvTokenExpireMsg;
            id = R.id.tv_token_expire_msg;
            tvTokenExpireMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenExpireMsg == null) {
                break missingId;
            }

            View viewSpiltFingerprint;
            id = R.id.view_spilt_fingerprint;
            viewSpiltFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (viewSpiltFingerprint == null) {
                break missingId;
            }

            // The root is cast again here; this cast succeeds because the same cast already passed
            // at the start of the block.
            return new UserSettingLpsetingBinding((LinearLayout) rootView, lineRoot,
                    llFingerprintPwd, llFingerprintPwdSwitch,
                    switchUseFingerprintPwd, llGesturePwd,
                    switchUseGesturePwd, llGestureSetting,
                    tvFingerprintExplain, llResetStrpwd,
                    tvResetStrpwdTitle, llTokenExpireSetting,
                    tvTokenExpireMsg, viewSpiltFingerprint);
        }
        // getResourceName returns package:type/entry, so the message names the resource instead of
        // its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

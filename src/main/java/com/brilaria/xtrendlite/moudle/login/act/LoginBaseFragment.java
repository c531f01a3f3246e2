/*
 * Base fragment for the sign-up and login flows that turns a device-check result into an
 * AccountInfo event. onCreate reads the stored register source, then obtains a LoginViewModel2 and
 * a LoginViewModel scoped to this fragment and attaches one shared observer to both device-check
 * results. Whichever view model delivers a successful result, the same conversion runs and the
 * AccountInfo is posted on the default EventBus. Subclasses supply the two flow screens that
 * handleRegisterPhone picks between and may override the default code and phone.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.model2.LoginState;
import app.prefs.SpUtils;
import app.login.event.AccountInfo;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel2;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * 注册/登录流程相关的基类 Fragment：
 * 持有注册、登录相关 ViewModel，统一处理登录结果（封装 AccountInfo 并发布事件），
 * 并由子类实现“手机号注册流”/“其他注册流”的 UI。
 */
public abstract class LoginBaseFragment extends BaseFragment {

    // 持有 user 信息
    protected HttpResponse<UserInfo> userInfo;
    /**
     * Empty until onCreate replaces it with the value stored under key_register_source.
     */
    protected String registerSource = "";
    private LoginViewModel2 verifyViewModel;
    private LoginViewModel loginViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerSource = SpUtils.getString(getActivity(), "key_register_source");
        // Runs after super.onCreate and after the register source is read, so both view models are
        // available to subclass code that runs once super.onCreate returns.
        bindViewModels();
    }

    /**
     * 初始化并监听 ViewModel 回调
     */
    private void bindViewModels() {
        verifyViewModel = ViewModelProviders.of(this).get(LoginViewModel2.class);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // One observer serves both view models and does not check which one fired.
        verifyViewModel.getDeviceCheckResult().observe(this, loginObserver);
        loginViewModel.getDeviceCheckResult().observe(this, loginObserver);
    }

    /**
     * 通用的登录结果监听：成功后转换并发布 AccountInfo 事件
     */
    private final Observer<HttpResponse<LoginState>> loginObserver = new Observer<HttpResponse<LoginState>>() {
        @Override
        public void onChanged(HttpResponse<LoginState> response) {
            ((BaseActivity) requireActivity()).dismissLoading2();
            // A failed response only dismisses the loading indicator: no event is posted and
            // userInfo keeps its previous value.
            if (response.isSuccess()) {
                LoginState data = response.getData();
                if (data != null) {
                    userInfo = data.getLoginResponse();
                    AccountInfo account = new AccountInfo();

                    // 优先处理邮箱绑定信息，其次手机号
                    if (StringUtils2.isNotEmpty(data.getLocalEmail())) {
                        // Email path: the phone and code come from the non-local telPhone and
                        // telCode fields, and the phone counts as bound only when telCode is
                        // non-empty.
                        account.setPhoneNumber(data.getTelPhone())
                                .setTel(data.getTelCode())
                                .setEmail(data.getLocalEmail());
                        // 绑定状态直接更新
                        account.setBindingEmail(true)
                                .setBindingPhoneNumber(StringUtils2.isNotEmpty(data.getTelCode()));

                    } else if (StringUtils2.isNotEmpty(data.getLocalTelCode())) {
                        // Phone path, reached only with no local email: the email counts as bound
                        // when the non-local email is non-empty.
                        account.setPhoneNumber(data.getLocalTelPhone())
                                .setTel(data.getLocalTelCode())
                                .setEmail(data.getEmail());
                        // 绑定状态直接更新
                        account.setBindingEmail(StringUtils2.isNotEmpty(data.getEmail()))
                                .setBindingPhoneNumber(true);

                    } else {
                        // Neither local value is set, so no binding flags are written and both
                        // keep whatever AccountInfo starts with.
                        account.setPhoneNumber(data.getLocalTelPhone())
                                .setTel(data.getLocalTelCode())
                                .setEmail(data.getLocalEmail());
                    }

                    // 保存 cusService 状态
                    account.setShowCustomerService(data.getCusService() == 0);

                    // 基于 telPhone 判断用户类型
                    int type = TextUtils.isEmpty(data.getLocalTelPhone()) ? 2 : 1;
                    // Type is 2 when the local phone number is empty and 1 otherwise, e.g. an
                    // email login with no local phone yields 2; the local tel code is not
                    // consulted here.
                    account.setType(type);
                    account.setUuid(StringUtils2.nullToEmpty(data.getUuid()));

                    // Posted only for a successful response with a non-null payload, so
                    // subscribers get one AccountInfo per successful check.
                    EventBus.getDefault().post(account);
                }
            }
        }
    };

    /**
     * 注册手机后处理入口
     * @param phoneRegister 手机注册标识
     */
    public void handleRegisterPhone(String phoneRegister) {
        // Only the exact string "1" opens the phone flow; null, empty, "null" and any other value
        // fall through to the other flow.
        if (StringUtils2.isNotEmpty(phoneRegister) && !"null".equals(phoneRegister) && "1".equals(phoneRegister)) {
            showPhoneRegisterFlow();
        }else {
            showOtherRegisterFlow();
        }
    }

    /**
     * 子类实现：展示“手机号注册流程”界面
     */
    abstract void showPhoneRegisterFlow();

    /**
     * 子类实现：展示“其他注册方式”界面
     */
    abstract void showOtherRegisterFlow();

    /**
     * 返回默认的国家区号
     */
    public String getDefaultCode() {
        // Both defaults are empty strings; subclasses can override them.
        return "";
    }

    /**
     * 返回默认的手机号
     */
    public String getDefaultPhone() {
        return "";
    }

    /**
     * 注册相关 ViewModel 的 getter
     */
    public LoginViewModel2 getVerifyViewModel() {
        // Null until onCreate has run; the same holds for the login view model below.
        return verifyViewModel;
    }

    /**
     * 登录相关 ViewModel 的 getter
     */
    public LoginViewModel getLoginViewModel() {
        return loginViewModel;
    }
}

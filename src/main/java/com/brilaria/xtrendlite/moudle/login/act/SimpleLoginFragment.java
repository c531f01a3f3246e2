/*
 * Base fragment for plain login that converts a successful device-check result from its
 * fragment-scoped LoginViewModel into an AccountInfo and posts it on the default EventBus, keeping
 * the login response in userInfo for subclasses. The field mapping matches LoginBaseFragment's,
 * but the account type is chosen differently.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.model2.LoginState;
import app.login.event.AccountInfo;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * 登录的Base Frag
 */
public abstract class SimpleLoginFragment extends BaseFragment {
    private LoginViewModel viewModel;
    // 持有 user 信息
    protected HttpResponse<UserInfo> userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeLoginInfo();
    }

    /**
     * 监听登录结果以及用户信息
     */
    private void observeLoginInfo() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.getDeviceCheckResult().observe(this, new Observer<HttpResponse<LoginState>>() {
            @Override
            public void onChanged(HttpResponse<LoginState> response) {
                ((BaseActivity) requireActivity()).dismissLoading2();
                // On failure only the loading indicator is dismissed; nothing is posted and
                // userInfo is left unchanged.
                if (response.isSuccess()) {
                    LoginState data = response.getData();
                    if (data != null) {
                        userInfo = data.getLoginResponse();
                        AccountInfo account = new AccountInfo();
                        // A local email wins over a local tel code when both are present, and the
                        // phone is then taken from the non-local fields.
                        if (StringUtils2.isNotEmpty(data.getLocalEmail())) {
                            // 服务器返回账号邮箱，绑定了email
                            account.setPhoneNumber(data.getTelPhone()).setTel(data.getTelCode()).setEmail(data.getLocalEmail());
                            //直接更新绑定状态
                            account.setBindingEmail(true).setBindingPhoneNumber(StringUtils2.isNotEmpty(data.getTelCode()));
                        } else if (StringUtils2.isNotEmpty(data.getLocalTelCode())) {
                            // 绑定手机号
                            account.setPhoneNumber(data.getLocalTelPhone()).setTel(data.getLocalTelCode()).setEmail(data.getEmail());
                            //直接更新绑定状态
                            account.setBindingEmail(StringUtils2.isNotEmpty(data.getEmail())).setBindingPhoneNumber(true);
                        } else {
                            // No local email or tel code: the fields are copied, but the binding
                            // flags are left as AccountInfo starts them.
                            account.setPhoneNumber(data.getLocalTelPhone()).setTel(data.getLocalTelCode()).setEmail(data.getLocalEmail());
                        }
                        // 保存 cusService 到 AccountInfo
                        account.setShowCustomerService(data.getCusService() == 0);
                        // Type is 2 unless both the local tel code and the local phone are
                        // non-empty, e.g. code "44" with an empty phone gives 2, while "44" with
                        // "123" gives 1.
                        account.setType(!StringUtils2.isNotEmpty(data.getLocalTelCode()) || !StringUtils2.isNotEmpty(data.getLocalTelPhone()) ? 2 : 1);
                        account.setUuid(StringUtils2.nullToEmpty(data.getUuid()));

                        EventBus.getDefault().post(account);
                    }
                }
            }
        });
    }

    /**
     * Fragment-scoped view model; null before onCreate.
     */
    public LoginViewModel getViewModel() {
        return viewModel;
    }
}

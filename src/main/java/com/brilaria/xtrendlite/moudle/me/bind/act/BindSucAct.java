/*
 * Shows the confirmation screen after a phone number or email has been bound or changed, filled
 * from the locally stored user. It offers to resend the email verification or to change the
 * contact. onCreate reads the bind type and an optional reward amount from the intent, sets the
 * title, text and icon for that type, and may show a floating reward notice. onResume re-reads the
 * stored user and sets button visibility, then for the two email types fetches account point data
 * that can override that visibility. Changing an email goes through a password dialog:
 * verifyPassword asks the view model to check the password, and the observer from
 * observeEmailUpdate then opens UpdateEmailAct or shows a confirm dialog.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.AccountIntegralData;
import com.brilaria.xtrendlite.moudle.me.bind.utils.BindSucHelper;
import com.brilaria.xtrendlite.moudle.me.bind.view.BindReceivingMailTipsView;
import com.brilaria.xtrendlite.moudle.me.bind.vm.AccountBindViewModel;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.notification.FloatingNotificationManager;

/**
 * 手机号绑定成功
 * 邮箱绑定成功
 */
public class BindSucAct extends BaseActivity implements View.OnClickListener {

    /**
     * Values of the "type" extra; the intent default is TYPE_PHONE, so any value other than 1 or 2
     * takes the phone branches.
     */
    public static final int TYPE_PHONE = 0; //修改手机
    public static final int TYPE_EMAIL = 1; //绑定邮箱
    public static final int TYPE_EMAIL_UPDATE = 2; //修改邮箱

    /**
     * STATUS_CERTIFIED is compared with the email or mobile update status, and STATUS_ACTIVE with
     * the email-active flag.
     */
    public static final int STATUS_CERTIFIED = 1;
    public static final int STATUS_ACTIVE = 1;
    private int bindType;

    /**
     * Stays null until the first successful requestAccountIntegral response; the help-icon handler
     * reads it to pick its analytics event.
     */
    private AccountIntegralData accountIntegralData;

    /**
     * Passed to EmailSmsCodeCheckAct; onActivityResult matches it to show the success toast.
     */
    public static final int REQUEST_CODE_VERIFY = 10;

    private Button btnGetCode;
    private BindSucHelper bindDialogHelper;
    private RelativeLayout btnUpdatePhoneEmail;
    private String amount;

    /**
     * Created in onCreate before the user check, so onResume can still call it even when onCreate
     * finished early.
     */
    UserInfoDao userInfoDao = null;
    private AccountBindViewModel viewModel;

    private BindReceivingMailTipsView tvEmailTip;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance in the task, so the
     * stack does not grow on repeated binds.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindSucAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The amount extra only triggers the floating reward notice for TYPE_PHONE or TYPE_EMAIL.
     */
    public static void startWithAmount(Context context, int type, String amount) {
        Intent intent = new Intent(context, BindSucAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserInfo userInfo;
        userInfoDao = new UserInfoDao(this);
        userInfo = userInfoDao.getUser();
        // Exits before the layout is set when no user is stored, so no views are bound on that
        // path.
        if (userInfo == null) {
            finish();
            return;
        }
        setContentViewWithStatusBarRes(R.layout.act_bind_suc, true);

        bindDialogHelper = new BindSucHelper(this);

        // This id comes from the chat UI library's R class, not the app's, so it must stay present
        // in act_bind_suc.
        tvContent = findViewById(com.netease.nim.uikit.R.id.tv_content);
        tvDesc = findViewById(R.id.tv_desc);
        ivIcon = findViewById(R.id.iv);
        btnGetCode = findViewById(R.id.btn_get_code);
        btnGetCode.setOnClickListener(this);
        btnUpdatePhoneEmail = findViewById(R.id.btn_update_phone_email);
        tvUpdatePhoneEmail = findViewById(R.id.tv_update_phone_email);
        tvDesc2 = findViewById(R.id.tv_desc2);
        tvEmailTip = findViewById(R.id.tv_email_tip);

        tvUpdatePhoneEmail.setOnClickListener(this);
        bindType = getIntent().getIntExtra("type", TYPE_PHONE);
        amount = getIntent().getStringExtra("amount");
        // For TYPE_EMAIL the email field is set here so the resend button works at once; onResume
        // overwrites it with the latest stored value.
        if (bindType == TYPE_EMAIL) {
            setTitleText(getString(R.string.s16_30));
            tvContent.setText(getString(R.string.s16_48) + userInfo.getEmail());
            ivIcon.setImageResource(R.drawable.ic_message_send);
            email = userInfo.getEmail();
            tvEmailTip.setVisibility(View.VISIBLE);

            AnalyticsUtils.logEvent2(this, "show_attestation_email");
        } else if (bindType == TYPE_EMAIL_UPDATE) {
            setTitleText(getString(R.string.s16_30));
            ivIcon.setImageResource(R.drawable.ic_message_send);
            tvContent.setText(getString(R.string.s16_48) + userInfo.getEmail());
            tvDesc.setText(R.string.s16_45);

            AnalyticsUtils.logEvent2(this, "three_email_sucess_show");
        } else {
            setTitleText(getString(R.string.s16_35));
            tvContent.setText(getString(R.string.s16_47) + userInfo.getMobileNum());
            tvDesc.setText(R.string.s16_44);
            ivIcon.setImageResource(R.drawable.ic_mobile_certified);

            AnalyticsUtils.logEvent2(this, "three_phone_sucess_show");
        }

        // The help icon opens the support chat; before the point data arrives, accountIntegralData
        // is null and the uncertified event is logged.
        setRightIconDrawable(ContextCompat.getDrawable(this, R.drawable.img_me2_help), (v) ->{
            ClickTracker.trackClick(v);
            EchatHelper.getInstance().openEchatFromCurrent(this);
            if(accountIntegralData != null && accountIntegralData.getEmailUpdateStatus() == STATUS_CERTIFIED){
                AnalyticsUtils.logEvent2(this, "click_customer_email_certified");
            }else {
                AnalyticsUtils.logEvent2(this, "click_customer_email");
            }
        });
        // The notice appears only when an amount was passed and the type is phone or plain email;
        // TYPE_EMAIL_UPDATE never shows it.
        if((bindType == TYPE_PHONE && StringUtils2.isNotEmpty(amount)) || (bindType == TYPE_EMAIL && StringUtils2.isNotEmpty(amount))){
            // The amount is formatted into the notice text; tapping its button logs the event and
            // closes this screen.
            FloatingNotificationManager.getInstance().showMissionNotice(getResources().getString(R.string.s38_214, NumberUtils.format(amount, "")), "",
                    getResources().getString(R.string.s38_213),"",0, v -> {
                        ClickTracker.trackClick(v);
                        AnalyticsUtils.logEvent2(this, "back2_btn_novice_gift");
                        finish();
                    },()->{
                        AnalyticsUtils.logEvent2(this, "");
                    });
        }

        // Registered after bindDialogHelper is created, because a failed password check calls
        // bindDialogHelper.showConfirmDialog.
        observeEmailUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume, so the screen shows the new contact after returning from the
        // change or verify screens.
        UserInfo userInfo = userInfoDao.getUser();
        if (userInfo == null) {
            finish();
            return;
        }
        if (bindType == TYPE_EMAIL) {
            email = userInfo.getEmail();
            tvContent.setText(getString(R.string.s16_48) + email);
            btnUpdatePhoneEmail.setVisibility(View.VISIBLE);
            tvUpdatePhoneEmail.setText(getString(R.string.s16_75));
            tvDesc.setText(R.string.s16_45);
            btnGetCode.setVisibility(View.VISIBLE);
            tvEmailTip.setVisibility(View.VISIBLE);
        } else if (bindType == TYPE_EMAIL_UPDATE) {
            email = userInfo.getEmail();
            tvContent.setText(getString(R.string.s16_48) + email);
            // Three email-update states: certified and active hides the change button; certified
            // but not active shows change and resend with the tip; not certified shows change and
            // hides resend.
            if (userInfo.getEmailUpdateStatus() == STATUS_CERTIFIED) {

                if(userInfo.getEmailActive() == STATUS_ACTIVE){
                    btnUpdatePhoneEmail.setVisibility(View.GONE);
                }else{
                    btnUpdatePhoneEmail.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.ic_message_send);
                    btnGetCode.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_email_tip).setVisibility(View.VISIBLE);
                }
            } else {
                btnUpdatePhoneEmail.setVisibility(View.VISIBLE);
                tvUpdatePhoneEmail.setText(getString(R.string.s16_75));
                ivIcon.setImageResource(R.drawable.ic_message_send);
                btnGetCode.setVisibility(View.GONE);
            }
        } else {
            // When the mobile update status is not 1, the change-phone button is shown as a filled
            // button; when it is 1, the change option is hidden.
            if (userInfo.getMobileUpdateStatus() != 1) {
                btnUpdatePhoneEmail.setVisibility(View.VISIBLE);
                btnGetCode.setVisibility(View.GONE);
                tvUpdatePhoneEmail.setText(getString(R.string.s16_80));
                tvUpdatePhoneEmail.setTextColor(ContextCompat.getColor(this, com.landaria.echatsdk.R.color.white));
                tvUpdatePhoneEmail.setBackgroundColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF));
            } else {
                btnUpdatePhoneEmail.setVisibility(View.GONE);
            }
        }
        // Both email types fetch point data, whose response may override the visibility set just
        // above.
        if (bindType != TYPE_PHONE) {
            requestAccountIntegral();
        }
    }

    private String email;

    private void resendEmailCode() {
        AnalyticsUtils.logEvent2(this, "resend_email_account");
        // A null email is passed as an empty string; REQUEST_CODE_VERIFY lets onActivityResult
        // recognise the verify result.
        EmailSmsCodeCheckAct.Companion.start(this, StringUtils2.nullToEmpty(email), 0, REQUEST_CODE_VERIFY);
    }

    /**
     * 验证完密码验证邮箱结果
     */
    private void observeEmailUpdate() {
        viewModel = ViewModelProviders.of(this).get(AccountBindViewModel.class);
        viewModel.getCheckPwd().observe(this, new Observer<HttpResponse<Boolean>>() {
            @Override
            public void onChanged(HttpResponse<Boolean> result) {
                dismissLoading2();
                // Opens UpdateEmailAct only when the request succeeded and the data is true; any
                // other result shows the confirm dialog.
                if (result.isSuccess() && result.getData()) {
                    //修改邮箱
                    UpdateEmailAct.start(BindSucAct.this);
                } else {
                    bindDialogHelper.showConfirmDialog();
                }
            }
        });
    }

    /**
     * 查询账户积分，根据邮箱状态刷新界面
     */
    private void requestAccountIntegral() {
        // The loading indicator is dismissed only if a response arrives while the activity is
        // still alive.
        showLoadingDelayed();
        HttpClient.fetchWithoutParams("/user/point/select/v2", new ApiCallback<AccountIntegralData>() {
            @Override
            public void onResponse(HttpResponse<AccountIntegralData> response) {
                // Skips all view updates when the activity is no longer alive, so a late response
                // does not touch dead views.
                if (ActivityUtils2.isActivityAlive(BindSucAct.this)) {
                    dismissLoading2();
                    accountIntegralData = response.getData();
                    if (accountIntegralData != null) {
                        // First resets to a base state, with everything visible except tvDesc,
                        // then the status checks hide parts. For example, active 1 and certified 1
                        // hide resend, desc2, the tip and change, and show tvDesc. Null data
                        // leaves the views unchanged.
                        btnGetCode.setVisibility(View.VISIBLE);
                        btnUpdatePhoneEmail.setVisibility(View.VISIBLE);
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc2.setVisibility(View.VISIBLE);
                        tvEmailTip.setVisibility(View.VISIBLE);
                        btnUpdatePhoneEmail.setVisibility(View.VISIBLE);
                        tvDesc.setVisibility(View.GONE);
                        if (accountIntegralData.getEmailActive() == STATUS_ACTIVE) {
                            btnGetCode.setVisibility(View.GONE);
                            tvDesc2.setVisibility(View.GONE);
                            tvDesc.setVisibility(View.VISIBLE);
                            tvEmailTip.setVisibility(View.GONE);
                        }
                        if (accountIntegralData.getEmailUpdateStatus() == STATUS_CERTIFIED) {
                            btnUpdatePhoneEmail.setVisibility(View.GONE);
                            tvDesc2.setVisibility(View.GONE);
                            tvDesc.setVisibility(View.VISIBLE);
                            AnalyticsUtils.logEvent2(BindSucAct.this, "show_email_certified");
                        }
                    }
                }
            }

            // Delivered on the main thread because the callback changes views.
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    /**
     * The check result arrives through the observer set up in observeEmailUpdate, which onCreate
     * registers before this can be called.
     */
    public void verifyPassword(String result) {
        showLoadingDelayed();
        viewModel.checkPassword(this, NumberUtils.format(result, ""));

    }

    private TextView tvContent, tvDesc, tvUpdatePhoneEmail, tvDesc2;
    private ImageView ivIcon;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast appears only for RESULT_OK from the email verify request; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_VERIFY) {
                showToast(getString(R.string.s32_499));
            }
        }
    }

    @Override
    protected void onBackAction() {
        super.onBackAction();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        // Resend is offered for every type, but the click event is logged only for TYPE_EMAIL.
        if (id == R.id.btn_get_code) {
            if (bindType == TYPE_EMAIL) {
                AnalyticsUtils.logEvent2(this, "click_attestation_email");
            }
            resendEmailCode();
        } else if (id == R.id.tv_update_phone_email) {
            if (bindType == TYPE_EMAIL) {
                AnalyticsUtils.logEvent2(this, "change_email_account");
            }
            // Both email types must pass the password dialog before changing the email; the phone
            // type goes straight to BindPhoneAct.
            if (bindType == TYPE_EMAIL ||
                    bindType == TYPE_EMAIL_UPDATE) {
                // Together with the event logged earlier for TYPE_EMAIL, each email type logs
                // change_email_account exactly once per click.
                if (bindType == TYPE_EMAIL_UPDATE) AnalyticsUtils.logEvent2(this, "change_email_account");
                AnalyticsUtils.logEvent2(this, "click_revise_email");
                bindDialogHelper.showPasswordDialog();
            } else {
                AnalyticsUtils.logEvent2(this, "change_phone_number_account");
                BindPhoneAct.startWithType(this, 29292);
            }
        }
    }
}

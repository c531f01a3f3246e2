/*
 * An Android screen for the signed-in user's account settings. It shows the avatar, nickname,
 * account number, masked phone and email, verification states, funds source, VIP and growth rows,
 * bank card state and close-account state, and routes each tap to the screen that edits or
 * verifies that item. onCreate binds the views, registers LiveData observers on several
 * activity-scoped view models and attaches an image-crop lifecycle observer. onResume fires the
 * requests whose results reach those observers, and it repaints at once from the stored UserInfo.
 * The observers write shared fields such as aboutYouStatus, userInfo, closeAccountInfo,
 * backCardInfo, profileStatus and tradeSurveyState, which the click dispatcher myClick reads
 * later, so a tap made before a response arrives sees defaults or nulls.
 */
package com.brilaria.xtrendlite.moudle.me;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.PickImgDialogCallback;
import app.listener.ImagePathCallback;
import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.redpoint.ConfigHolder;
import app.binding.ActUserSettingBinding;
import app.model.FundsSource;
import app.model.BackCardStatus;
import app.model.PendingReviewObj;
import app.model.ProfileUpdateInfo;
import app.model3.AuditRecord;
import app.model3.BindRequest;
import app.model3.SocialAccount;
import com.common.lib.pick.dialog.DialogInfo;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.AccountIntegralData;
import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj;
import com.brilaria.xtrendlite.moudle.closeaccount.CloseAccountBeforeAct;
import com.brilaria.xtrendlite.moudle.closeaccount.CloseAccountFinalAct;
import com.brilaria.xtrendlite.moudle.closeaccount.vm.CloseAccountVM;
import com.brilaria.xtrendlite.moudle.funds.FundsSourceAct;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindSucAct;
import com.brilaria.xtrendlite.moudle.me.util.MeUtils;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.mission.MissionTipHelper;
import com.brilaria.xtrendlite.moudle.mission.entity.MissionConstants;
import com.brilaria.xtrendlite.moudle.profile.AboutYouFinancialAct;
import com.brilaria.xtrendlite.moudle.profile.AccountPorAct;
import com.brilaria.xtrendlite.moudle.profile.AccountPorCompletedAct;
import com.brilaria.xtrendlite.moudle.profile.BankCardAuthListAct;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.profile.ProfileStatusReviewAct;
import com.brilaria.xtrendlite.moudle.profile.utils.CreditCardTracker;
import com.brilaria.xtrendlite.moudle.profile.vm.CardAuthViewModel;
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM;
import com.brilaria.xtrendlite.moudle.redpoint.util.GlobalRedPointUtils;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.tools.PickDialogFactory;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.TextUtil;
import com.brilaria.xtrendlite.tools.pick.ImageOnlyCropLifeObs;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.RoundImageView;

import o3.UserAppCase;

import java.io.File;
import java.util.List;

public class UserSettingAct extends BaseActivity  {

    public static final String TAG = "UserSettingAct";
    /**
     * Request code passed to PickImageHelper.pickImageMyStyle and matched again in
     * onActivityResult; both places must use this same value or a picked image is never uploaded.
     */
    private static final int REQUEST_PICK_IMAGE = 14;

    /**
     * Alias for the activity, used inside anonymous callbacks and the inner AsyncTask, where a
     * bare this would mean the inner object instead.
     */
    UserSettingAct activity = this;
    /**
     * Null until observeViewModels runs in onCreate; onResume dereferences it, so onCreate must
     * finish first, which the Android lifecycle order guarantees.
     */
    private ProfileV2VM mViewModel = null;
    private MeViewModel mUserInfoViewModel;

    /**
     * Uses an explicit intent with no extras, so the bubble, amount and url extras read in
     * onResume come back null and no mission tip is requested.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserSettingAct.class);
        context.startActivity(intent);
    }
    /**
     * Prefix for the analytics events that myClick logs through AnalyticsUtils.logEventWithSuffix.
     */
    public static final String PAGE_NAME = "page_UserSetting";

    /**
     * Written both by applyProfileInfo from the server and by refreshUserInfo from the stored
     * user, so whichever ran last wins; myClick compares it with 2 to choose between the
     * verification prompt dialog and the verification screens.
     */
    private int aboutYouStatus;
    /**
     * Set only by applyProfileInfo; a value of 1 recolours the questionnaire label there, and no
     * other code reads it.
     */
    private int tradeSurveyStatus;

    private CloseAccountVM mCloseAccountVM = null;

    /**
     * Inflated in onCreate and only its root is used as content; the views are then looked up with
     * findViewById in that same hierarchy.
     */
    private ActUserSettingBinding binding;

    private static final int TIMEOUT_MS = 30000;

    /**
     * The questionnaire label is written by both applyProfileInfo and applyAccountIntegral, so its
     * final text depends on which response is observed last.
     */
    private TextView tvTradeQuestionnaire;
    private View llTradeQuestionnaire;


    TextView tvAccountApprove;
    TextView tvAddressApprove;

    /**
     * Created in initData; it stays null before then, which is why onSelectImg checks it before
     * picking.
     */
    private ImageOnlyCropLifeObs imageCropObserver;

    /**
     * Must run after the content view is set in onCreate, because every findViewById here would
     * otherwise return null. It also wires the click listeners that need no LiveData.
     */
    void initViews() {
        lineRoot = (LinearLayout) findViewById(R.id.line_root);
        imgPerson = (RoundImageView) findViewById(R.id.img_person);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvUname = (TextView) findViewById(R.id.tv_uname);
        ivUname = (ImageView) findViewById(R.id.iv_uname);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvVipValidity = (TextView) findViewById(R.id.tv_vip_validity);
        tvGrowthValue = (TextView) findViewById(R.id.tv_growth_value);

        imgMissionTipsAvatar = findViewById(R.id.img_mission_tips_avatar);
        imgLabNickname = findViewById(R.id.img_lab_nickname);
        imgLabEmail = findViewById(R.id.img_lab_email);
        imgLabMobnum = findViewById(R.id.img_lab_mobnum);
        imgLabAboutYou = findViewById(R.id.img_lab_about_you);
        imgLabAccountApprove = findViewById(R.id.img_lab_account_approve);
        imgLabAddressApprove = findViewById(R.id.img_lab_address_approve);

        tvAboutYou = (TextView) findViewById(R.id.tv_about_you);
        tvAccountApprove = (TextView) findViewById(R.id.tv_account_approve);
        tvAddressApprove = (TextView) findViewById(R.id.tv_address_approve);
        llAddressApprove = findViewById(R.id.ll_address_approve);
        llFundsSource = findViewById(R.id.ll_funds_source);
        tvFundsSource = (TextView)findViewById(R.id.tv_funds_source);
        llVip = findViewById(R.id.ll_vip);
        llVipDivider = findViewById(R.id.ll_vip_divider);
        llGrowthValue = findViewById(R.id.ll_growth_value);

        llAccountApprove = findViewById(R.id.ll_account_approve);

        rlAboutFinancial = findViewById(R.id.rl_about_financial);
        rlCloseAccount = findViewById(R.id.rl_close_account);

        // These two rows forward to myClick, which dispatches on the view id, so their ids must
        // match the branches there.
        rlAboutFinancial.setOnClickListener(v -> onAboutFinancialClick(v));
        rlCloseAccount.setOnClickListener(v -> onCloseAccountClick(v));

        // Initial hiding by global flags; applyAccountIntegral can later set these rows VISIBLE
        // again through its last branch, because that branch does not check the flags.
        if(!ViewUtils2.vipEnabled){
            llVip.setVisibility(View.GONE);
            llVipDivider.setVisibility(View.GONE);
        }
        if(!ViewUtils2.growthValueEnabled){
            llGrowthValue.setVisibility(View.GONE);
        }
        llSocialAccount = findViewById(R.id.ll_social_account);
        // Hidden from the start; applyAccountIntegral still updates tvSocialAccount, but no code
        // here makes the row visible.
        llSocialAccount.setVisibility(View.GONE);
        tvSocialAccount = findViewById(R.id.tv_social);

        tvJoinTitle = findViewById(R.id.tv_join_title);
        tvJoinSubtitle = findViewById(R.id.tv_join_subtitle);

        llProfileOldPartTwo = findViewById(R.id.ll_profile_old_part_two);
        llAboutYou = findViewById(R.id.ll_about_you);
        llProfileStatus = findViewById(R.id.ll_profile_status);
        tvProfileStatus = findViewById(R.id.tv_profile_status);

        llThirdBind = findViewById(R.id.ll_third_bind);

        llTradeQuestionnaire =findViewById(R.id.ll_africa_trade_questionnaire);
        tvTradeQuestionnaire = (TextView) findViewById(R.id.tv_africa_trade_questionnaire);
        // Routes through myClick like the other rows, where the branch for this id logs by
        // tradeSurveyState and opens the trade-experience scheme.
        llTradeQuestionnaire.setOnClickListener(v -> onTradeQuestionnaireClick(v));

        tvBackCardTitle = (TextView) findViewById(R.id.rl_back_card_title);
        tvBackCardState = (TextView) findViewById(R.id.rl_back_card_state);
        rlBackCardInfo = (RelativeLayout) findViewById(R.id.rl_back_card_info);
        // Debounced so repeated taps do not open the list twice. The tracking event is chosen from
        // the last status saved by observeBackCardStatus. Statuses 1, 4, 3, 10, 5 and 6 each have
        // their own call, the same set the observer shows; any other status, or a null
        // backCardInfo before the first successful response, logs nothing.
        rlBackCardInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                BankCardAuthListAct.Companion.start(UserSettingAct.this);
                if(backCardInfo != null) {
                    if( 1 == backCardInfo.getStatus() ) {
                        CreditCardTracker.trackCcStatus1Click(MyApplication.instance);
                    }else if( 4 == backCardInfo.getStatus() ){
                        CreditCardTracker.trackCcStatus4Click(MyApplication.instance);
                    }else if( 3 == backCardInfo.getStatus() ){
                        CreditCardTracker.trackDateCcPendingClick(MyApplication.instance);
                    }else if( 10 == backCardInfo.getStatus() ){
                        CreditCardTracker.trackCcStatus10Click(MyApplication.instance);
                    }else if( 5 == backCardInfo.getStatus() ){
                        CreditCardTracker.trackCcStatus5Click(MyApplication.instance);
                    }else if( 6 == backCardInfo.getStatus() ){
                        CreditCardTracker.trackCcStatus6Click(MyApplication.instance);
                    }
                }
            }
        });
    }

    /**
     * Registers the crop helper with the activity result registry and adds it as a lifecycle
     * observer so it follows this activity's lifecycle; calling it from onCreate keeps the
     * registration ahead of onStart.
     */
    private void initData() {
        imageCropObserver = new ImageOnlyCropLifeObs(getActivityResultRegistry());
        getLifecycle().addObserver(imageCropObserver);
    }

    private void onCloseAccountClick(View v) {
        myClick(v);
    }

    private void onAboutFinancialClick(View v) {
        myClick(v);
    }

    /**
     * Single click dispatcher keyed on the view id. Most branches log an analytics event, start
     * another screen and, for rows that carry a red-point badge, call saveRedPoint with that
     * badge's resource code and view so the badge is stored as seen. Several branches read state
     * filled in by the LiveData observers, so their behaviour depends on which responses have
     * already arrived.
     */
    public void myClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_user) {
            // Single-image pick with cropping to a 720 by 720 output.
            PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
            option.titleResId = R.string.s16_21;
            option.crop = true;
            option.multiSelect = false;
            option.cropOutputImageWidth = 720;
            option.cropOutputImageHeight = 720;
            DialogInfo config = PickDialogFactory.getInstance().createPickDialog(activity);
            // Shows the custom pick dialog. Choosing to select an image goes through the crop
            // observer, whose callback receives the cropped file path; an empty path is ignored,
            // and any other path is uploaded by AvatarUploadTask on the shared TaskDispatcher
            // executor.
            PickImageHelper.pickImageMyStyle(activity, REQUEST_PICK_IMAGE, option, R.layout.user_setting_layout_pickimg, config, new PickImgDialogCallback() {
                @Override
                protected void onSelectImg() {
                    if (imageCropObserver != null) {
                        imageCropObserver.pickImage(UserSettingAct.this, new ImagePathCallback() {
                            @Override
                            public void onResult(String cropImgFilePath) {
                                if (StringUtils2.isNotEmpty(cropImgFilePath)) {
                                    new AvatarUploadTask().executeOnExecutor(TaskDispatcher.getInstance().getExecutor(), cropImgFilePath);
                                }
                            }
                        });
                    }
                }
            });
            AnalyticsUtils.logEventWithSuffix(activity, PAGE_NAME, "setAvatar");
            // The avatar badge is stored as seen as soon as the dialog opens, whether or not an
            // image is then picked.
            GlobalRedPointUtils.Companion.getInstance().saveRedPoint(UserSettingAct.this, ConfigHolder.Companion.getRedPointKey(), GlobalRedPointUtils.Companion.getInstance().getResCodeByViewId(R.id.img_mission_tips_avatar), imgMissionTipsAvatar, false, false, null);
        } else if (id == R.id.ll_nick) {
            Intent intent = new Intent(activity, UserInfoEditAct.class);
            startActivity(intent);
            AnalyticsUtils.logEventWithSuffix(activity, PAGE_NAME, "setNickName");

            GlobalRedPointUtils.Companion.getInstance().saveRedPoint(UserSettingAct.this, ConfigHolder.Companion.getRedPointKey(), GlobalRedPointUtils.Companion.getInstance().getResCodeByViewId(R.id.img_lab_nickname), imgLabNickname, false, false, null);
        } else if (id == R.id.img_person) {
            // the avatar image itself has no action
        } else if (id == R.id.ll_profile) {
            // Reads the stored user again instead of the userInfo field; when no user is stored
            // the tap does nothing, not even the analytics event.
            UserInfoDao userInfoStore = new UserInfoDao(getApplicationContext());
            UserInfo userInfo = userInfoStore.getUser();
            if (userInfo != null) {
                AnalyticsUtils.logEvent2(getApplicationContext(), "complete_account");
                ProfileAct3.openWithStep(activity, userInfo.getProfileStep());
            }
        } else if (id == R.id.ll_uname) {
            AnalyticsUtils.logEvent2(getApplicationContext(), "copy_current_tp_account");
            // Copies whatever is shown, which is "--" when refreshUserInfo found no stored user.
            TextUtil.copyText(tvUname,tvUname.getText().toString());
        } else if (id == R.id.ll_phone) {
            AnalyticsUtils.logEvent2(getApplicationContext(), "link_mobile_account");
            UserInfoDao userInfoStore = new UserInfoDao(getApplicationContext());
            UserInfo userInfo = userInfoStore.getUser();
            if (userInfo != null) {
                // Starts the bind flow for the phone source with handle type 448. The callback
                // ignores its result and decides from the user captured at tap time: an empty
                // mobile number opens BindPhoneAct with a matching request object, and an existing
                // one opens BindSucAct with 0.
                BindStartUtil.INSTANCE.startBindAct(new BindRequest()
                        .setSourceType(BindRequest.SOURCE_PHONE)
                        .setOtherHandleType(448)
                        .setCallBack(new BindStartUtil.ContactWayCallback() {
                            @Override
                            public void onResult(@NonNull LimitContactWayObj result) {
                                if (StringUtils2.isEmpty(userInfo.getMobileNum())) {
                                    Intent intent = new Intent(UserSettingAct.this, BindPhoneAct.class);
                                    intent.putExtra("reqObj", new BindEmailPhoneReqObj().setOtherHandleType(448)
                                            .setSourceType(BindRequest.SOURCE_PHONE));

                                    // bubbleType comes from the launch intent in onResume; when it
                                    // is "1", the bind screen also gets type 4 and the amount,
                                    // which falls back to "0" through valueOrDefault.
                                    if ("1".equals(bubbleType)) {
                                        intent.putExtra("type", 4);
                                        intent.putExtra("amount", NumberUtils.valueOrDefault(bubbleAmount, "0"));
                                    }
                                    startActivity(intent);
                                } else {
                                    BindSucAct.start(UserSettingAct.this, 0);
                                }
                            }
                        }));

                // this.userInfo is the field set by refreshUserInfo, not the local user loaded
                // just above, so this check depends on refreshUserInfo having run.
                if ("1".equals(this.userInfo.getIsThird())) {
                    AnalyticsUtils.logEvent2(this, "three_account_phone_click");
                }
            }
            GlobalRedPointUtils.Companion.getInstance().saveRedPoint(this, ConfigHolder.Companion.getRedPointKey(), GlobalRedPointUtils.Companion.getInstance().getResCodeByViewId(R.id.img_lab_mobnum), imgLabMobnum, false, false, null);
        } else if (id == R.id.ll_email) {
            UserInfoDao userInfoStore = new UserInfoDao(getApplicationContext());
            UserInfo userInfo = userInfoStore.getUser();
            if (userInfo != null) {

                // Same pattern as the phone branch with the email source and handle type 449. An
                // empty email opens BindEmailAct; otherwise BindSucAct gets 2 when emailActive is
                // 1 and 1 for any other value.
                BindStartUtil.INSTANCE.startBindAct(new BindRequest()
                        .setSourceType(BindRequest.SOURCE_EMAIL)
                        .setOtherHandleType(449)
                        .setCallBack(new BindStartUtil.ContactWayCallback() {
                            @Override
                            public void onResult(@NonNull LimitContactWayObj result) {
                                if (StringUtils2.isEmpty(userInfo.getEmail())) {
                                    AnalyticsUtils.logEvent2(getApplicationContext(), "link_email_account");
                                    Intent intent = new Intent(UserSettingAct.this, BindEmailAct.class);
                                    intent.putExtra("reqObj", new BindEmailPhoneReqObj().setOtherHandleType(449)
                                            .setSourceType(BindRequest.SOURCE_EMAIL));

                                    if ("1".equals(bubbleType)) {
                                        intent.putExtra("type", 4);
                                        intent.putExtra("amount", NumberUtils.valueOrDefault(bubbleAmount, "0"));
                                    }
                                    startActivity(intent);
                                } else {
                                    if (userInfo.getEmailActive() == 1) {
                                        BindSucAct.start(UserSettingAct.this, 2);
                                    } else {
                                        AnalyticsUtils.logEvent2(getApplicationContext(), "verify_email_account");
                                        BindSucAct.start(UserSettingAct.this, 1);
                                    }
                                }
                            }
                        }));

                if ("1".equals(this.userInfo.getIsThird())) {
                    AnalyticsUtils.logEvent2(this, "three_account_email_click");
                }
            }
            GlobalRedPointUtils.Companion.getInstance().saveRedPoint(this, ConfigHolder.Companion.getRedPointKey(), GlobalRedPointUtils.Companion.getInstance().getResCodeByViewId(R.id.img_lab_email), imgLabEmail, false, false, null);

        } else if (id == R.id.ll_vip) {
            AnalyticsUtils.logEvent2(this, "member_center_account");
        } else if (id == R.id.ll_growth_value) {

        } else if (id == R.id.ll_about_you) {
            // Runs the bind check for the about-you source first; the profile screen opens and the
            // badge is stored as seen only inside the callback, unlike the other rows, which store
            // it right after the tap.
            BindStartUtil.INSTANCE.startBindAct(new BindRequest()
                    .setSourceType(BindRequest.SOURCE_ABOUT_YOU)
                    .setCallBack(new BindStartUtil.ContactWayCallback() {
                        @Override
                        public void onResult(@NonNull LimitContactWayObj result) {
                            AnalyticsUtils.logEvent2(activity, "about_me_account");
                            Bundle bundle = new Bundle();
                            bundle.putString("sourceOfEntry", "ay_me_accountpage");
                            ProfileAct3.openWithEntryBundle(activity, 1, "", bundle);

                            GlobalRedPointUtils.Companion.getInstance().saveRedPoint(UserSettingAct.this, ConfigHolder.Companion.getRedPointKey(), GlobalRedPointUtils.Companion.getInstance().getResCodeByViewId(R.id.img_lab_about_you), imgLabAboutYou, false, false, null);
                        }
                    }));

        } else if (id == R.id.ll_account_approve) {
            AnalyticsUtils.logEvent2(activity, "account_verification_account");
            // When aboutYouStatus is not 2, a dialog asks the user to finish the about-you step
            // first, and its positive action opens ProfileAct3 at step 1.
            if (2 != aboutYouStatus) {
                DialogUtils.createNegPosDialog(UserSettingAct.this, getResources().getString(R.string.s32_58), null, getResources().getString(R.string.s32_104), false, null, new Handler.Callback() {
                    @Override
                    public boolean handleMessage( Message msg) {
                        ProfileAct3.openWithEntry(UserSettingAct.this, 1, "mePage");
                        return false;
                    }
                });
            } else {
                // Proof-of-identity status 1, 10 or 12 reopens ProfileAct3 at step 3 and returns
                // early, so the badge is not stored as seen on that path; other statuses, or a
                // null userInfo field, open the completed screen with the current card type.
                if (userInfo != null && (userInfo.getPoiStatus() == 1 || userInfo.getPoiStatus() == 10 || userInfo.getPoiStatus() == 12)) {
                    ProfileAct3.openWithEntry(this, 3, "mePage");
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("sourcePage", "mePage");
                    bundle.putString("cardType", AccountPorCompletedAct.Companion.getCardType());
                    AccountPorCompletedAct.Companion.start(this, bundle);
                }

            }

            GlobalRedPointUtils.Companion.getInstance().saveRedPoint(this, ConfigHolder.Companion.getRedPointKey(), GlobalRedPointUtils.Companion.getInstance().getResCodeByViewId(R.id.img_lab_account_approve), imgLabAccountApprove, false, false, null);
        } else if (id == R.id.ll_address_approve) {
            // Residence status 12 or 13 opens the residence upload screen without storing the
            // badge as seen; any other status, or a null userInfo, opens the completed screen and
            // clears the badge.
            if (userInfo != null && (userInfo.getPorStatus() == 12 || userInfo.getPorStatus() == 13)) {
                AccountPorAct.Companion.startDefault(this);
            } else {
                AnalyticsUtils.logEvent2(activity, "proof_of_residence_account");
                AccountPorCompletedAct.Companion.start(this);

                GlobalRedPointUtils.Companion.getInstance().saveRedPoint(this, ConfigHolder.Companion.getRedPointKey(), GlobalRedPointUtils.Companion.getInstance().getResCodeByViewId(R.id.img_lab_address_approve), imgLabAddressApprove, false, false, null);
            }
        } else if (id == R.id.ll_funds_source) {
            FundsSourceAct.Companion.launch(this, "setUp");
        } else if (id == R.id.rl_about_financial) {
            AnalyticsUtils.logEvent2(activity, "me_account_economic_click");
            AboutYouFinancialAct.Companion.start(this);
        } else if (id == R.id.rl_close_account) {
            AnalyticsUtils.logEvent2(activity, "click_delete_account");

            // closeAccountInfo is set only by a successful response. A status other than 2 opens
            // the pre-close screen with the whole case serialized; status 2 opens the final screen
            // with the day count as a string; while it is still null the tap only logs the event.
            if (closeAccountInfo != null && 2 != closeAccountInfo.getStatus()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("userAppCase", closeAccountInfo);
                CloseAccountBeforeAct.Companion.start(this, bundle);
            } else if (closeAccountInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putString("day", "" + closeAccountInfo.getDay());
                CloseAccountFinalAct.Companion.start(this, bundle);
            }

        } else if(id == R.id.ll_africa_trade_questionnaire ){
            // tradeSurveyState is 0 only after applyAccountIntegral saw a finished survey; before
            // any response it holds its default of -1, so the not-passed event is logged.
            if(tradeSurveyState == 0){
                AnalyticsUtils.logEvent2(activity, "click_passed_trading_account");
            }else {
                AnalyticsUtils.logEvent2(activity, "click_no_pass_trading_account");
            }
            SchemeRouter.openScheme(activity, SchemeRouter.SCHEME_PREFIX + SchemeRouter.PROFILE_TRADE_EXP);
        } else if (id == R.id.ll_login_setting) {
            UserSettingLoginSettingAct.launch(this);
        } else if (id == R.id.ll_third_bind){
            AnalyticsUtils.logEvent2(v.getContext(), "account_set_three_link_click");
            ThirdWayBindAct.start(this);
        } else if (id == R.id.ll_profile_status){
            // Snapshot of the record from the MeViewModel observer. Navigation happens in every
            // case, but a null record logs no event; type 1 and all other types log different
            // events.
            AuditRecord redirectObject = this.profileStatus;
            ProfileStatusReviewAct.startWithSource(this, "mePage");
            if(redirectObject != null){
                if(redirectObject.getType() == 1 ){
                    AnalyticsUtils.logEvent2(this, "click_not_verified__account");
                }else {
                    AnalyticsUtils.logEvent2(this, "click_verified__account");
                }
            }
        }
    }


    /**
     * Second route for a picked avatar, through the classic result callback: only an OK result for
     * REQUEST_PICK_IMAGE that carries a file_path extra starts an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            String path = data.getStringExtra("file_path");
            if (path != null) {
                LogUtil2.logError(TAG, "path=" + path);
                new AvatarUploadTask().executeOnExecutor(TaskDispatcher.getInstance().getExecutor(), path);
            }
        }
    }

    private RelativeLayout rlAboutFinancial;
    private RelativeLayout rlCloseAccount;

    TextView tvAboutYou;


    private View llSocialAccount;
    private TextView tvSocialAccount;
    TextView tvJoinTitle, tvJoinSubtitle;

    LinearLayout llProfileOldPartTwo;

    LinearLayout llAboutYou;
    LinearLayout llProfileStatus;
    TextView tvProfileStatus;
    LinearLayout llThirdBind;
    /**
     * Compared with the residence status in getAddressApproveColor.
     */
    private static final int UNUSED_STATUS_TWO = 2 ;
    TextView tvBackCardState;
    TextView tvUnusedPlaceholder;
    ImageView imgUnusedPlaceholder;

    /**
     * Last record from the profile-list observer, read by the ll_profile_status branch of myClick.
     */
    AuditRecord profileStatus;

    /**
     * Order matters: the content view must be set before initViews looks up views; observers must
     * be registered before the onResume requests post results; and bindImageClicks needs the badge
     * fields that initViews fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActUserSettingBinding.inflate(getLayoutInflater());
        setContentViewWithStatusBar(binding.getRoot(), true);

        setTitleText(getResources().getString(R.string.s16_1));

        initViews();
        observeViewModels();
        bindImageClicks();
        initData();
    }

    /**
     * All view models are scoped to this activity, so they are the same instances on every call
     * and survive configuration changes; each LiveData forwards its response to one apply method,
     * and the profile list is handled inline.
     */
    private void observeViewModels() {
        mViewModel = ViewModelProviders.of(this).get(ProfileV2VM.class);
        mCloseAccountVM = ViewModelProviders.of(this).get(CloseAccountVM.class);

        mViewModel.getPendingReviewState().observe(this, response -> applyProfileInfo(response));
        mViewModel.getAccountIntegralState().observe(this, response -> applyAccountIntegral(response));
        mViewModel.getProfileUpdateInfoState().observe(this, response -> applyAboutFinancialState(response));

        mCloseAccountVM.getUserAppCaseData().observe(this, response -> applyCloseAccountInfo(response));

        mUserInfoViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        mUserInfoViewModel.getProfileList().observe(this, new Observer<HttpResponse<AuditRecord>>() {
            @Override
            public void onChanged(HttpResponse<AuditRecord> response) {
                // Assigned before the success check, so a failed response still replaces
                // profileStatus with whatever data it carries.
                profileStatus = response.getData();
                if (response.isSuccess() && profileStatus != null) {
                    // Status 1 swaps the older profile sections for a single status row, whose
                    // text and colour depend on whether type is 1; a successful response with null
                    // data falls to the toast branch below.
                    if (profileStatus.getStatus() != 1) {
                        llProfileOldPartTwo.setVisibility(View.VISIBLE);
                        llAboutYou.setVisibility(View.VISIBLE);
                        llProfileStatus.setVisibility(View.GONE);
                    } else {
                        llProfileOldPartTwo.setVisibility(View.GONE);
                        llAboutYou.setVisibility(View.GONE);
                        llProfileStatus.setVisibility(View.VISIBLE);

                        if (profileStatus.getType() == 1) {
                            tvProfileStatus.setText(getResources().getString(R.string.s32_447));
                            tvProfileStatus.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_3D56FF_or_327FFF));
                        } else {
                            tvProfileStatus.setText(getResources().getString(R.string.s32_449));
                            tvProfileStatus.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_9096BB_or_84888E));
                        }
                    }
                } else {
                    showToast(response.getErrorInfo());
                }
            }
        });
    }

    /**
     * The row is shown only when the response succeeds, has data and getIfShowAyUpdate is true;
     * every other case, failures included, hides it.
     */
    private void applyAboutFinancialState(HttpResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            ProfileUpdateInfo info = (ProfileUpdateInfo) response.getData();
            if (info.getIfShowAyUpdate()) {
                rlAboutFinancial.setVisibility(View.VISIBLE);
            } else {
                rlAboutFinancial.setVisibility(View.GONE);
            }

        } else {
            rlAboutFinancial.setVisibility(View.GONE);
        }
    }

    /**
     * Replaced only on a successful response with data, so a later failure keeps the previous
     * case.
     */
    private UserAppCase closeAccountInfo = null;

    private void applyCloseAccountInfo(HttpResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            closeAccountInfo = (UserAppCase) response.getData();
        }
    }

    /**
     * Hiding the account-approve row when aboutYouStatus is 1 competes with refreshUserInfo, which
     * sets the same row from the stored poiStatus; the later of the two wins.
     */
    private void applyProfileInfo(HttpResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            aboutYouStatus = ((PendingReviewObj) response.getData()).getAboutYouStatus();

            if (1 == aboutYouStatus) {
                llAccountApprove.setVisibility(View.GONE);
            } else {
                llAccountApprove.setVisibility(View.VISIBLE);
            }

            if (llAccountApprove.getVisibility() == View.GONE && llAddressApprove.getVisibility() == View.GONE) {
                llFundsSource.getVisibility();
            }


            // Both branches set the same text formatted with the currency name; only status 1 also
            // changes the colour.
            tradeSurveyStatus = ((PendingReviewObj) response.getData()).getTradingExpStatus();

            if(tradeSurveyStatus == 1){
                tvTradeQuestionnaire.setText(getResources().getString(R.string.s8_2,AppSettings.getInstance().getCurrencyName()));
                tvTradeQuestionnaire.setTextColor(getResources().getColor(R.color.color_3D56FF_or_327FFF ));
            }else {
                tvTradeQuestionnaire.setText(getResources().getString(R.string.s8_2,AppSettings.getInstance().getCurrencyName()));
            }
        }
    }

    /**
     * Filled by refreshUserInfo from the store and read by several myClick branches; null until a
     * stored user has been found.
     */
    UserInfo userInfo;

    AccountIntegralData.VipInfoModel vipInfo;

    TextView tvGrowthValue;

    /**
     * Merges the account-integral data into the stored user, saves it, repaints from the store,
     * and then sets the funds-source, social, growth, VIP and questionnaire rows. A failed
     * response, null data or no stored user returns before any view changes.
     */
    private void applyAccountIntegral(HttpResponse response) {
        if (response.isSuccess()) {

            AccountIntegralData data = (AccountIntegralData) response.getData();

            if (data == null) {
                return;
            }

            // Created lazily because refreshUserInfo may not have assigned the store yet; once
            // refreshUserInfo runs, it replaces this with UserInfoDao.getInstance().
            if (userInfoStore == null) {
                userInfoStore = new UserInfoDao(this.activity);
            }

            UserInfo userInfo = userInfoStore.getUser();
            if (userInfo == null) {
                return;
            }

            // fillIn2UserInfo returns the merged user; the funds-source fields are copied on top
            // so that save persists them as well.
            userInfo = data.fillIn2UserInfo(userInfo);

            FundsSource fundsSource = data.getFundsSource();


            if (fundsSource != null) {
                userInfo.setFundsSourceStatus(fundsSource.getStatus());
                userInfo.setFundsSourceShowStatus(fundsSource.getShowStatus());
                userInfo.setFundsSourceContent(fundsSource.getContent());
            }

            // Saved before refreshUserInfo, which reloads the user from UserInfoDao, so the
            // repaint can pick up the merged values.
            userInfoStore.save(userInfo);

            refreshUserInfo();

            // The row is visible only for showStatus 1; its text colour comes from
            // getFundsSourceColor, so status 3, for example, turns it color_FF4164.
            if (fundsSource != null) {
                if (1 == fundsSource.getShowStatus()) {
                    llFundsSource.setVisibility(View.VISIBLE);
                } else {
                    llFundsSource.setVisibility(View.GONE);
                }

                String showTxt = fundsSource.getContent();
                if (StringUtils2.isNotEmpty(showTxt)) {
                    tvFundsSource.setText(showTxt);
                } else {
                    tvFundsSource.setText("");
                }
                int status = fundsSource.getStatus();
                tvFundsSource.setTextColor(getFundsSourceColor(status));

            } else {
                llFundsSource.setVisibility(View.GONE);
            }

            vipInfo = data.getVipInfoModel();

            socialAccountList = data.getSocialAccountList();

            socialAccountRewardAmount = data.getSocialAccountRewardAmount();

            data.isSocialAccountShowStatus();

            // An empty list shows the s13_265 text in grey; otherwise s13_264 is formatted with
            // the currency symbol and the reward amount, which falls back to "0" when missing.
            if (!ListUtils.isNotEmpty(socialAccountList)) {
                tvSocialAccount.setText(getResources().getString(R.string.s13_265));
                tvSocialAccount.setTextColor(getResources().getColor(R.color.color_9096BB_or_F2F4F7));
            } else {
                tvSocialAccount.setText(getResources().getString(R.string.s13_264, AppSettings.getInstance().getCurrencySymbol(), NumberUtils.valueOrDefault(socialAccountRewardAmount, "0")));
                tvSocialAccount.setTextColor(getResources().getColor(R.color.color_3D56FF_or_327FFF));
            }

            tvGrowthValue.setText(StringUtils2.nullToEmpty(data.getTotalExp()));

            // The colour changes only when the total is non-empty and is never reset, so a later
            // empty value keeps the earlier colour.
            if (!StringUtils2.isEmpty(StringUtils2.nullToEmpty(data.getTotalExp()))) {
                tvGrowthValue.setTextColor(getResources().getColor(R.color.color_9096BB_or_F2F4F7));
            }

            // VIP and growth entries are shown only when none of the hiding conditions apply
            int status = data.getIsIBInvite();
            // vipSwitch becomes 1 only when vipBuyBlackStatus is 1, which also stores vipBlack as
            // false; any other value stores true and leaves it 0. With no VIP model, AppSettings
            // is untouched and vipSwitch stays 0.
            int vipSwitch = 0;

            if (data.getVipInfoModel() != null) {
                if (1 == (data.getVipInfoModel().getVipBuyBlackStatus())) {
                    AppSettings.getInstance().setVipBlack(false);
                    vipSwitch = 1;
                } else {
                    AppSettings.getInstance().setVipBlack(true);
                    vipSwitch = 0;
                }
            }
            // The first match hides all three VIP and growth rows: an IB invite of 1, traditional
            // model 0, or vipSwitch set with vipStatus 4, vipStatus 1 or isVip 0. Example: invite
            // 0, model 1, vipSwitch 1, vipStatus 2, isVip 1 reaches the last branch and shows
            // them. userInfo here is the local, already checked for null above.
            if (1 == status) {
                llVipDivider.setVisibility(View.GONE);
                llVip.setVisibility(View.GONE);
                llGrowthValue.setVisibility(View.GONE);
            } else if (userInfo != null && userInfo.getIsTraditionModel() == 0) {
                llVipDivider.setVisibility(View.GONE);
                llVip.setVisibility(View.GONE);
                llGrowthValue.setVisibility(View.GONE);
            } else if (userInfo != null && vipSwitch != 0 && 4 == userInfo.getVipStatus()) {
                llVipDivider.setVisibility(View.GONE);
                llVip.setVisibility(View.GONE);
                llGrowthValue.setVisibility(View.GONE);
            } else if (userInfo != null && vipSwitch != 0 && 1 == userInfo.getVipStatus()) {
                llVipDivider.setVisibility(View.GONE);
                llVip.setVisibility(View.GONE);
                llGrowthValue.setVisibility(View.GONE);
            } else if (userInfo != null && vipSwitch != 0 && userInfo.getIsVip() == 0) {
                llVipDivider.setVisibility(View.GONE);
                llVip.setVisibility(View.GONE);
                llGrowthValue.setVisibility(View.GONE);
            } else {
                LogUtil2.debug("UserSettingAct", String.valueOf("else else else !!!!!" + (userInfo == null)));
                llVipDivider.setVisibility(View.VISIBLE);
                llVip.setVisibility(View.VISIBLE);
                llGrowthValue.setVisibility(View.VISIBLE);
            }

            // A finished survey sets tradeSurveyState to 0 with grey text, an unfinished one sets
            // -1 with blue text; when the survey is not offered the row is hidden and
            // tradeSurveyState keeps its previous value.
            if(data.isShowTradeSurvey()){
                llTradeQuestionnaire.setVisibility( View.VISIBLE);

                if(data.isTradeSurveyIsDone()) {
                    tradeSurveyState = 0;
                    tvTradeQuestionnaire.setText(getResources().getString(R.string.s25_242));
                    tvTradeQuestionnaire.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_9096BB_or_84888E));
                }else {
                    tradeSurveyState = -1;
                    tvTradeQuestionnaire.setText(getResources().getString(R.string.s25_241));
                    tvTradeQuestionnaire.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_3D56FF_or_327FFF));
                }

            } else {
                llTradeQuestionnaire.setVisibility( View.GONE );

            }
        }
    }

    /**
     * Starts at -1 so that taps before the integral response count as not passed.
     */
    private int tradeSurveyState = - 1 ;

    /**
     * Keeps the three_account_page_show event to one per activity instance, even though
     * refreshUserInfo runs on every resume and after each integral response.
     */
    private int tipShownCount = 0;

    /**
     * Read from the launch intent in each onResume and captured by the bind callbacks when they
     * run, not when the row was tapped.
     */
    String bubbleType = null;
    String bubbleAmount= null;
    String redirectUrl = null;
    UserInfoDao userInfoStore;

    /**
     * Repaints the user section from the stored user. It runs from onResume, after each
     * account-integral response and after an avatar upload succeeds; with no stored user it shows
     * the default avatar and "--" for both names, and the other rows keep their text.
     */
    void refreshUserInfo() {
        userInfoStore = UserInfoDao.getInstance();

        if (userInfoStore.hasUser()) {
            userInfo = userInfoStore.getUser();
            //限制本地逻辑，每次进入只展示一次
            if (tipShownCount == 0 && userInfo != null && "1".equals(userInfo.getIsThird())) {
                AnalyticsUtils.logEvent2(UserSettingAct.this, "three_account_page_show");
                tipShownCount += 1;
            }

            tvNickname.setText(NumberUtils.valueOrDefault(userInfo.getNickName(), ""));
            tvUname.setText(NumberUtils.valueOrDefault(userInfo.getAccountNum(), ""));
            tvUname.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.grey));

            // A number without a dash gets the telephone code and a dash in front before masking;
            // for example, code "1" and number "5550100" become "1-5550100" before maskMobile.
            if (StringUtils2.isEmpty(userInfo.getMobileNum())) {
                tvPhone.setText(R.string.s16_41);
            } else {
                String tmpMobileNum = userInfo.getMobileNum();
                LogUtil2.debug(TAG, "mobileNum=" + tmpMobileNum);
                if (!tmpMobileNum.contains("-")) {
                    tmpMobileNum = userInfo.getTelCode() + "-" + tmpMobileNum;
                }
                tvPhone.setText(MeUtils.Companion.maskMobile(tmpMobileNum));
            }

            if (StringUtils2.isEmpty(userInfo.getEmail())) {
                tvEmail.setText(R.string.s16_41);
            } else {

                // An active email is shown masked; an inactive one is masked and then followed by
                // the s16_42 text in parentheses.
                if (userInfo.getEmailActive() == 1) {
                    String email = MeUtils.Companion.maskEmail(userInfo.getEmail());
                    tvEmail.setText(email);
                } else {
                    String email = userInfo.getEmail();

                    email.length();
                    email = MeUtils.Companion.maskEmail(email);
                    email += "(" + getString(R.string.s16_42) + ")";
                    tvEmail.setText(email);
                }
            }


            // Overwrites the value applyProfileInfo may have set. Status 2 colours the about-you
            // text grey; any other status colours it blue.
            aboutYouStatus = userInfo.getAboutYouStatus();


            tvAboutYou.setText(userInfo.getAboutYouStatusDesc());
            tvAccountApprove.setText(userInfo.getPoiStatusDesc());

            tvAddressApprove.setText(userInfo.getPorStatusDesc());

            int color =  2 != aboutYouStatus ? getResources().getColor(R.color.color_3D56FF_or_327FFF) : getResources().getColor(R.color.color_9096BB_or_84888E);
            tvAboutYou.setTextColor(color);


            // Residence status 1 hides the row; any other status shows it with a colour from
            // getAddressApproveColor.
            if (1 == userInfo.getPorStatus()) {
                llAddressApprove.setVisibility(View.GONE);
            } else {
                llAddressApprove.setVisibility(View.VISIBLE);
                tvAddressApprove.setTextColor(getAddressApproveColor(userInfo.getPorStatus()));
            }

            LogUtil2.debug(TAG, "userInfo.getPoiStatus()=" + userInfo.getPoiStatus());
            // Proof-of-identity status 1 hides the row; this can undo the row shown by
            // applyProfileInfo, and the reverse can happen too.
            if (1 == userInfo.getPoiStatus()) {
                llAccountApprove.setVisibility(View.GONE);
            } else {
                llAccountApprove.setVisibility(View.VISIBLE);

                tvAccountApprove.setTextColor(getAccountApproveColor(userInfo.getPoiStatus()));
            }

            // Skips the image load once the activity is finishing or destroyed, because this
            // method also runs from async callbacks such as AvatarUploadTask.onPostExecute.
            if (!UserSettingAct.this.isFinishing() && !UserSettingAct.this.isDestroyed()) {
                GlideLoader.getInstance().loadWithDrawables(imgPerson.getContext(), userInfo.getAvatar(), imgPerson,
                        ContextCompat.getDrawable(imgPerson.getContext(), R.drawable.img_me_headimage_default),
                        ContextCompat.getDrawable(imgPerson.getContext(), R.drawable.img_me_headimage_default));
            }

            if (12 == userInfo.getPoiStatus()) {
                tvAccountApprove.setTextColor(getResources().getColor(R.color.color_3D56FF_or_327FFF));
            }

            if (12 == userInfo.getPorStatus()) {
                tvAddressApprove.setTextColor(getResources().getColor(R.color.color_3D56FF_or_327FFF));
            }

            // The title is formatted with the registration date through DateUtils, and the
            // subtitle with the trade day count turned into a string.
            tvJoinTitle.setText(String.format(getResources().getString(R.string.s13_319), DateUtils.formatDate(this, userInfo.getRegisterDate())));
            tvJoinSubtitle.setText(getResources().getString(R.string.s13_320, "" + userInfo.getTradeDayCount()));
        } else {
            imgPerson.setImageResource(R.drawable.img_me_headimage_default);

            tvNickname.setText("--");
            tvUname.setText("--");
        }

    }



    /**
     * When logged in, it requests the profile list, bank card state, profile update info, red
     * points, account-integral data and the close-account case. The results come back later
     * through the observers. refreshUserInfo then repaints at once from the cached user, before
     * any response arrives.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (TradeHelper.isLoggedIn(this)) {
            mUserInfoViewModel.loadProfileList("1");

            observeBackCardStatus();


            mViewModel.requestProfileUpdateInfo(ProfileUpdateInfo.VALUE_TWO);

            GlobalRedPointUtils.Companion.getInstance().fetchRedPointList(this, ConfigHolder.Companion.getRedPointKey(), null);

            // A negative stored version is clamped to 0, so -1 is sent as "0"; any other value is
            // sent as its decimal string.
            long version = SpUtils.getLong(this, "account_integral_version");
            if(version < 0){
                version = 0L;
            }
            mViewModel.requestAccountIntegralData(version+"");

            mCloseAccountVM.queryUserAppCase();

        }

        refreshUserInfo();

        UserInfo user = UserInfoDao.getInstance().getUser();

        bubbleType = getIntent().getStringExtra("bubble");
        bubbleAmount = getIntent().getStringExtra("amount");
        redirectUrl = getIntent().getStringExtra("url");

        // Only a launch with bubble "1" shows a mission tip: on the phone row when the stored user
        // has no mobile number, otherwise on the email row, including when no user is stored.
        if(!"1".equals(bubbleType)){
            return;
        }

        if (user != null && StringUtils2.isEmpty(user.getMobileNum())) {
            showMissionTip(findViewById(R.id.ll_phone));
        } else {
            showMissionTip(findViewById(R.id.ll_email));
        }
    }

    private void showMissionTip(View v) {
        MissionTipHelper.Companion.get().requestMissionTip(v, MissionConstants.SIGN_POINT_COUNT);
    }

    /**
     * Changing the attributes object alone has no effect; setAttributes must be called to apply
     * the new alpha to the window.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    ImageView imgMissionTipsAvatar;
    ImageView imgLabNickname;
    ImageView imgLabEmail;
    ImageView imgLabMobnum;
    private ImageView imgLabAboutYou;
    private ImageView imgLabAccountApprove;
    private ImageView imgLabAddressApprove;

    LinearLayout lineRoot;
    RoundImageView imgPerson;
    TextView tvNickname;
    TextView tvUname;
    ImageView ivUname;
    TextView tvPhone;
    TextView tvEmail;
    TextView tvVipValidity;

    TextView tvFundsSource;
    private View llFundsSource;

    private View llAccountApprove;
    private View llAddressApprove;
    private View llVip;
    private View llVipDivider;
    private View llGrowthValue;

    /**
     * Each badge icon forwards its tap to MissionTipHelper with its own MissionConstants key; the
     * mobile badge calls requestMissionTip as showMissionTip does, and the others call
     * onAnchorUpdated. initViews must run first or these fields are null.
     */
    void bindImageClicks() {
        imgMissionTipsAvatar.setOnClickListener(v -> onAvatarTipClick(v));
        imgLabNickname.setOnClickListener(v -> onNickTipClick(v));
        imgLabEmail.setOnClickListener(v -> onEmailTipClick(v));
        imgLabMobnum.setOnClickListener(v -> onMobileTipClick(v));
        imgLabAboutYou.setOnClickListener(v -> onAboutYouTipClick(v));
        imgLabAccountApprove.setOnClickListener(v -> onAccountApproveTipClick(v));
        imgLabAddressApprove.setOnClickListener(v -> onAddressApproveTipClick(v));
    }

    /**
     * Static because it needs only the tapped view, not the activity.
     */
    private static void onAvatarTipClick(View v) {
        MissionTipHelper.Companion.get().onAnchorUpdated(v, MissionConstants.SIGN_BONUS);
    }

    private static void onNickTipClick(View v) {
        MissionTipHelper.Companion.get().onAnchorUpdated(v, MissionConstants.SIGN_RESET_HOURS);
    }

    private static void onEmailTipClick(View v) {
        MissionTipHelper.Companion.get().onAnchorUpdated(v, MissionConstants.SIGN_CREDIT_COUNT);
    }

    private static void onMobileTipClick(View v) {
        MissionTipHelper.Companion.get().requestMissionTip(v, MissionConstants.SIGN_POINT_COUNT);
    }

    private static void onAboutYouTipClick(View v) {
        MissionTipHelper.Companion.get().onAnchorUpdated(v, MissionConstants.TASK_RESET);
    }

    private static void onAccountApproveTipClick(View v) {
        MissionTipHelper.Companion.get().onAnchorUpdated(v, MissionConstants.TASK_INTERVAL);
    }

    private static void onAddressApproveTipClick(View v) {
        MissionTipHelper.Companion.get().onAnchorUpdated(v, MissionConstants.TASK_MAX_STREAK);
    }


    @Override
    public void exitToHome() {

        BaseActivity.getPreviousValidActivity();

        super.exitToHome();
    }

    /**
     * Uploads one avatar file off the main thread. onPreExecute shows the loading dialog and
     * onPostExecute always dismisses it, whatever the result.
     */
    class AvatarUploadTask extends AsyncTask<String, Void, CommonResponse<String>> {

        @Override
        protected CommonResponse<String> doInBackground(String... params) {
            // Returns null for a missing file or any exception, and onPostExecute turns that null
            // into the generic failure toast s19_41.
            try {
                File file = new File(params[0]);
                if (!file.exists()) {
                    return null;
                }
                UserService service = new UserService(activity);
                CommonResponse<String> response = service.uploadAvatar(file);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CommonResponse<String> response) {
            super.onPostExecute(response);
            dismissLoading2();
            // On success the user section is repainted and the avatar badge hidden; a server
            // failure shows its own error text, or s19_41 when that text is missing.
            if (response != null) {
                if (response.isSuccess()) {
                    refreshUserInfo();
                    showToastRes(R.string.s19_22);
                    imgMissionTipsAvatar.setVisibility(View.GONE);
                } else {
                    showToast(NumberUtils.valueOrDefault(response.getErrorInfo(), getResources().getString(R.string.s19_41)));
                }
            } else {
                showToastRes(R.string.s19_41);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading2(getString(R.string.s19_21));
        }
    }

    private void onTradeQuestionnaireClick(View v) {
        myClick(v);
    }


    /**
     * Status 3 or 4 gives color_FF4164, status 2 grey, and every other status, including 0 and 1,
     * blue.
     */
    private int getFundsSourceColor(int status) {
        if (3 == status || 4 == status) {
            return getResources().getColor(R.color.color_FF4164);
        } else if (2 == status) {
            return getResources().getColor(R.color.color_9096BB_or_84888E);

        }
        return getResources().getColor(R.color.color_3D56FF_or_327FFF);

    }

    /**
     * Status 4, 5 or 6 gives color_FF4164, status 2 or 13 blue, and any other status grey; for
     * example, 13 is blue and 12 is grey here until refreshUserInfo overrides it.
     */
    private int getAddressApproveColor(int addressStatus) {
        if (4 == addressStatus || 5 == addressStatus || 6 == addressStatus) {
            return getResources().getColor(R.color.color_FF4164);
        } else if (UNUSED_STATUS_TWO == addressStatus || 13 == addressStatus) {
            return getResources().getColor(R.color.color_3D56FF_or_327FFF);

        }
        return getResources().getColor(R.color.color_9096BB_or_84888E);

    }

    /**
     * Status 4, 5 or 6 gives color_FF4164, status 2 or 10 blue, and any other status grey,
     * including 12, which refreshUserInfo later turns blue.
     */
    private int getAccountApproveColor(int poiStatus) {
        if (4 == poiStatus || 5 == poiStatus || 6 == poiStatus) {
            return getResources().getColor(R.color.color_FF4164);
        } else if (2 == poiStatus || 10 == poiStatus) {
            return getResources().getColor(R.color.color_3D56FF_or_327FFF);

        }
        return getResources().getColor(R.color.color_9096BB_or_84888E);

    }

    RelativeLayout rlBackCardInfo;
    TextView tvBackCardTitle;

    /**
     * Replaced only on a successful response with data, so after a failure the click tracker still
     * sees the previous status.
     */
    private BackCardStatus backCardInfo;

    /**
     * Called on every onResume. The first call attaches the observer and loads; later calls find
     * an observer on the activity-scoped LiveData and only reload, so no duplicate observers stack
     * up.
     */
    private void observeBackCardStatus() {
        CardAuthViewModel viewModel = ViewModelProviders.of(UserSettingAct.this).get(CardAuthViewModel.class);
        if (viewModel.getShowLiveData().hasObservers()) {
            viewModel.loadCardShow();
            return;
        }
        viewModel.getShowLiveData().observe(UserSettingAct.this, new Observer<HttpResponse<BackCardStatus>>() {
            @Override
            public void onChanged(HttpResponse<BackCardStatus> response) {
                // Hidden first on every emission, so a failure or any status outside 1, 4, 3, 10,
                // 5 and 6 leaves the row hidden.
                rlBackCardInfo.setVisibility(View.GONE);

                if (response.isSuccess() && response.getData() != null) {

                    backCardInfo = response.getData();
                    if (1 == response.getData().getStatus()) {
                        rlBackCardInfo.setVisibility(View.VISIBLE);
                        tvBackCardState.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_3D56FF_or_327FFF));
                        tvBackCardState.setText(getString(R.string.s13_38));
                        CreditCardTracker.trackCcStatus1Show(MyApplication.instance);
                    } else if (4 == response.getData().getStatus()) {
                        rlBackCardInfo.setVisibility(View.VISIBLE);
                        tvBackCardState.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_F42855));
                        tvBackCardState.setText(getString(R.string.s32_274));
                        CreditCardTracker.trackCcStatus4Show(MyApplication.instance);
                    } else if (3 == response.getData().getStatus()) {
                        rlBackCardInfo.setVisibility(View.VISIBLE);
                        tvBackCardState.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_3D56FF_or_327FFF));
                        tvBackCardState.setText(getString(R.string.s32_272));
                        CreditCardTracker.trackDateCcPendingShow(MyApplication.instance);
                    } else if (10 == response.getData().getStatus()) {
                        rlBackCardInfo.setVisibility(View.VISIBLE);
                        tvBackCardState.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_9096BB_or_84888E));
                        tvBackCardState.setText(getString(R.string.s32_273));
                        CreditCardTracker.trackCcStatus10Show(MyApplication.instance);
                    } else if ( 5 == response.getData().getStatus() ) {
                        rlBackCardInfo.setVisibility(View.VISIBLE);
                        tvBackCardState.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_F42855));
                        tvBackCardState.setText(getString(R.string.s32_221));
                        CreditCardTracker.trackCcStatus5Show(MyApplication.instance);
                    } else if( 6 == response.getData().getStatus() ) {
                        rlBackCardInfo.setVisibility(View.VISIBLE);
                        tvBackCardState.setTextColor(ContextCompat.getColor(UserSettingAct.this, R.color.color_F42855));
                        tvBackCardState.setText( getString(R.string.s32_224));
                        CreditCardTracker.trackCcStatus6Show(MyApplication.instance);
                    }

                }
            }
        });

        viewModel.loadCardShow();
    }

    /**
     * Latest list from the account-integral response; an empty list selects the no-account text
     * for the social row.
     */
    private List<SocialAccount> socialAccountList;

    /**
     * Reward amount shown in the social row text, defaulting to "0" when missing.
     */
    private String socialAccountRewardAmount;


}

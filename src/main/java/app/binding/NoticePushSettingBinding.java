/*
 * Binds the notification push-settings layout: inflate builds the tree and calls bind, which looks
 * up sixteen required child views and passes them to the private constructor. The constructor
 * stores them in final fields whose names differ from their ids. The lookups run in alphabetical
 * id order, not in field or constructor order. So the id reported on failure is the first one
 * absent in that sequence. The fields are final, so the object exposes the same views for its
 * whole lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * 消息推送设置
 */
public final class NoticePushSettingBinding implements ViewBinding {
    /**
     * This is the LinearLayout that bind was given; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Filled from tv_click_title.
     */
    @NonNull
    public final AppTextView clickTitle;

    /**
     * Filled from iv_click_setting, which is the first id bind looks up.
     */
    @NonNull
    public final ImageView clickSetting;

    /**
     * Filled from the view whose id is just view, which is the last id bind looks up.
     */
    @NonNull
    public final View divider;

    /**
     * Filled from iv_icon_email; pushIcon and smsIcon come from iv_icon_push and iv_icon_sms.
     */
    @NonNull
    public final ImageView emailIcon;

    @NonNull
    public final ImageView pushIcon;

    /**
     * The three switches come from switch_push_email, switch_push_push and switch_push_sms, looked
     * up in that order.
     */
    @NonNull
    public final Switch pushEmailSwitch;

    @NonNull
    public final Switch pushPushSwitch;

    @NonNull
    public final Switch pushSmsSwitch;

    /**
     * Only the SMS row has a description field; the email and push rows expose only their titles.
     */
    @NonNull
    public final AppTextView tvMsgDescSms;

    @NonNull
    public final AppTextView tvMsgTitleEmail;

    @NonNull
    public final AppTextView tvMsgTitlePush;

    @NonNull
    public final AppTextView tvMsgTitleSms;

    @NonNull
    public final ImageView smsIcon;

    /**
     * Filled from layout_send_way.
     */
    @NonNull
    public final LinearLayout sendWayLayout;

    /**
     * Filled from nsv_notice_setting.
     */
    @NonNull
    public final NestedScrollView noticeScrollView;

    /**
     * Filled from rl_notice_mi.
     */
    @NonNull
    public final RelativeLayout noticeMiLayout;

    /**
     * The parameters keep the local names used in bind, and their order matches neither the field
     * order nor the lookup order. Adding a view therefore means changing this signature, the call
     * in bind and the assignments together.
     */
    private NoticePushSettingBinding(@NonNull LinearLayout rootView, @NonNull AppTextView tvClickTitle,
            @NonNull ImageView ivClickSetting, @NonNull View view, @NonNull ImageView ivIconEmail,
            @NonNull ImageView ivIconPush, @NonNull Switch switchPushEmail, @NonNull Switch switchPushPush,
            @NonNull Switch switchPushSms, @NonNull AppTextView tvMsgDescSms,
            @NonNull AppTextView tvMsgTitleEmail, @NonNull AppTextView tvMsgTitlePush,
            @NonNull AppTextView tvMsgTitleSms, @NonNull ImageView ivIconSms,
            @NonNull LinearLayout layoutSendWay, @NonNull NestedScrollView nsvNoticeSetting,
            @NonNull RelativeLayout rlNoticeMi) {
        this.root = rootView;
        this.clickTitle = tvClickTitle;
        this.clickSetting = ivClickSetting;
        this.divider = view;
        this.emailIcon = ivIconEmail;
        this.pushIcon = ivIconPush;
        this.pushEmailSwitch = switchPushEmail;
        this.pushPushSwitch = switchPushPush;
        this.pushSmsSwitch = switchPushSms;
        this.tvMsgDescSms = tvMsgDescSms;
        this.tvMsgTitleEmail = tvMsgTitleEmail;
        this.tvMsgTitlePush = tvMsgTitlePush;
        this.tvMsgTitleSms = tvMsgTitleSms;
        this.smsIcon = ivIconSms;
        this.sendWayLayout = layoutSendWay;
        this.noticeScrollView = nsvNoticeSetting;
        this.noticeMiLayout = rlNoticeMi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoticePushSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticePushSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params during inflation; attaching
        // happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.act_notice_push_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticePushSettingBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each search, so after a break it names the view that failed.
        // For example, if the email icon is present and the push icon is absent, the message ends
        // in id/iv_icon_push.
        missingId: {
            ImageView ivClickSetting;
            id = R.id.iv_click_setting;
            // If a view has this id but a different class, the implicit cast of
            // findChildViewById's generic result throws ClassCastException instead of the
            // missing-view message.
            ivClickSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivClickSetting == null) {
                break missingId;
            }

            ImageView ivIconEmail;
            id = R.id.iv_icon_email;
            ivIconEmail = ViewBindings.findChildViewById(rootView, id);
            if (ivIconEmail == null) {
                break missingId;
            }

            ImageView ivIconPush;
            id = R.id.iv_icon_push;
            ivIconPush = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPush == null) {
                break missingId;
            }

            ImageView ivIconSms;
            id = R.id.iv_icon_sms;
            ivIconSms = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSms == null) {
                break missingId;
            }

            LinearLayout layoutSendWay;
            id = R.id.layout_send_way;
            layoutSendWay = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendWay == null) {
                break missingId;
            }

            NestedScrollView nsvNoticeSetting;
            id = R.id.nsv_notice_setting;
            nsvNoticeSetting = ViewBindings.findChildViewById(rootView, id);
            if (nsvNoticeSetting == null) {
                break missingId;
            }

            RelativeLayout rlNoticeMi;
            id = R.id.rl_notice_mi;
            rlNoticeMi = ViewBindings.findChildViewById(rootView, id);
            if (rlNoticeMi == null) {
                break missingId;
            }

            Switch switchPushEmail;
            id = R.id.switch_push_email;
            switchPushEmail = ViewBindings.findChildViewById(rootView, id);
            if (switchPushEmail == null) {
                break missingId;
            }

            Switch switchPushPush;
            id = R.id.switch_push_push;
            switchPushPush = ViewBindings.findChildViewById(rootView, id);
            if (switchPushPush == null) {
                break missingId;
            }

            Switch switchPushSms;
            id = R.id.switch_push_sms;
            switchPushSms = ViewBindings.findChildViewById(rootView, id);
            if (switchPushSms == null) {
                break missingId;
            }

            AppTextView tvClickTitle;
            id = R.id.tv_click_title;
            tvClickTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvClickTitle == null) {
                break missingId;
            }

            AppTextView tvMsgDescSms;
            id = R.id.tv_msg_desc_sms;
            tvMsgDescSms = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgDescSms == null) {
                break missingId;
            }

            AppTextView tvMsgTitleEmail;
            id = R.id.tv_msg_title_email;
            tvMsgTitleEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitleEmail == null) {
                break missingId;
            }

            AppTextView tvMsgTitlePush;
            id = R.id.tv_msg_title_push;
            tvMsgTitlePush = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitlePush == null) {
                break missingId;
            }

            AppTextView tvMsgTitleSms;
            id = R.id.tv_msg_title_sms;
            tvMsgTitleSms = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitleSms == null) {
                break missingId;
            }

            View view;
            id = R.id.view;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root's cast runs here, after every view was found: a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view exception.
            return new NoticePushSettingBinding((LinearLayout) rootView, tvClickTitle,
                    ivClickSetting, view, ivIconEmail,
                    ivIconPush, switchPushEmail, switchPushPush,
                    switchPushSms, tvMsgDescSms, tvMsgTitleEmail,
                    tvMsgTitlePush, tvMsgTitleSms, ivIconSms,
                    layoutSendWay, nsvNoticeSetting,
                    rlNoticeMi);
        }
        // The NullPointerException carries the package:type/entry resource name rather than the
        // raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

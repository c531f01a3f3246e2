package com.brilaria.xtrendlite.moudle.inviteactivities.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import app.binding.InviteSendMessageBinding;
import invite.InviteSummary;

/**
 * Asks whether to remind an invited friend who has a task left to finish. Confirming sends the
 * reminder (ApiConfig.URL_INVITE_FRIEND_MY_RECORD_PUSH) for that friend and the list type the
 * dialog was opened from; a failure is shown in a toast. The close icon only dismisses.
 */
public class InviteDetailDialog extends Dialog {

    private final Activity activity;
    private final InviteSummary.InvitedFriend invitedFriend;
    private int type;

    public InviteDetailDialog(@NonNull Activity activity, InviteSummary.InvitedFriend invitedFriend) {
        super(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        this.activity = activity;
        this.invitedFriend = invitedFriend;
    }

    /** The list type (1 to 3) of the page the friend was shown on; returns this for chaining. */
    public InviteDetailDialog setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InviteSendMessageBinding binding = InviteSendMessageBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        DialogUtils.setWindowWidth350(getWindow());
        String name = invitedFriend != null ? StringUtils2.nullToEmpty(invitedFriend.getPersonName()) : "";
        binding.sendMessageHint.setText(String.format(activity.getResources().getString(R.string.s36_95), name));
        binding.cancelIcon.setOnClickListener(v -> dismiss());
        binding.confirm.setOnClickListener(v -> {
            dismiss();
            sendReminder();
        });
    }

    private void sendReminder() {
        if (invitedFriend == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("byInviteUuid", StringUtils2.nullToEmpty(invitedFriend.getByInviteUuid()));
        params.put("type", String.valueOf(type));
        HttpClient.submit(ApiConfig.URL_INVITE_FRIEND_MY_RECORD_PUSH, params, new ApiCallback<Object>() {
            @Override
            public void onResponse(HttpResponse<Object> rsp) {
                // Only a failure is reported; a sent reminder needs no further notice.
                if (!rsp.isSuccess() && StringUtils2.isNotEmpty(rsp.getErrorInfo())) {
                    DialogUtils.showDefaultToast(activity, rsp.getErrorInfo());
                }
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }
}

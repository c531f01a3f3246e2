package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.service.EChatUploadService;

import org.json.JSONObject;

/**
 * "resendFile": sends a media message whose upload failed again. The message (by its
 * clientFileId, in the current chat) goes back to sending and into the upload queue, and the
 * upload service runs it.
 */
public class ResendFileHandler extends JsBridge {

    /** The picker the page uses (1 chat page, 2 other pages), as for uploadMedia. */
    public final int pickerType;

    public ResendFileHandler(Activity activity, AgentWeb agentWeb, int pickerType) {
        super(activity, agentWeb);
        this.pickerType = pickerType;
    }

    @Override
    public String getErrorFunctionName() {
        return "resendFile";
    }

    @Override
    public String handle(String params) {
        if (TextUtils.isEmpty(params)) {
            sendErrorWithReason(0, "参数错误");
            return null;
        }
        JSONObject json = JsonUtils.fromJson(params);
        final String clientFileId = json.optString("clientFileId");
        if (TextUtils.isEmpty(clientFileId) || !(getActivity() instanceof ChatSnapshot)) {
            sendErrorWithReason(0, "参数错误");
            return null;
        }
        final long companyId = ((ChatSnapshot) getActivity()).getLastTimestamp();
        ThreadUtils.executeByIo(new ThreadUtils.Task<ChatMessage>() {
            @Override
            public ChatMessage doInBackground() throws Throwable {
                CachedMessageDataSource messages = EChatCore.getInstance().getMessageRepository();
                ChatMessage message = messages.findMessageByKey(EChatCore.getInstance().getVisitorId(), companyId, clientFileId);
                LocalMsg local = BaseChatMessageHandler.parseLocalMsg(message);
                if (local == null) {
                    return null;
                }
                local.setSendStatus(2);
                local.setProgress(0);
                message.setData(GsonUtils.fromJson(local.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
                message.setSendStatus(2);
                message.updateTm();
                messages.updateMessage(message);
                MaxSizeConfig.Holder.getInstance().addMessage(local);
                return message;
            }

            @Override
            public void onSuccess(ChatMessage message) {
                if (message == null) {
                    sendErrorWithReason(0, "未查找到该文件消息");
                    return;
                }
                callJSFunction("prepareUpload", message);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.startService(new Intent(activity, EChatUploadService.class));
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_Bridge", "resendFile", t);
                sendErrorWithReason(1, t.getLocalizedMessage());
            }
        });
        return null;
    }

    @Override
    public int getType() {
        return 8;
    }
}

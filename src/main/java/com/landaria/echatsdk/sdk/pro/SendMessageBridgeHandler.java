/*
 * Bridge for the H5 page's "sendMessage" call, which receives the message as a JSON string. When
 * an encrypted visitor id is set, it first checks the payload's visitor and company against native
 * state. A mismatch is answered right away with a failed event posted through UiMessageUtils.
 * Otherwise, an IO task sends the message over the connection facade and then refreshes the
 * company's chat with the formatted text. `handle` always returns null, so any outcome reaches the
 * page only through callbacks.
 */
package com.landaria.echatsdk.sdk.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.connect.ConnectManager;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

import java.util.HashMap;

import org.cometd.common.HashMapMessage;
import org.json.JSONObject;

public class SendMessageBridgeHandler extends JsBridge {

    public static final String SEND_MESSAGE = "sendMessage";

    @SuppressLint("DefaultLocale")
    @Override
    public String handle(String reply) {
        // Empty input is ignored without any reply to the page.
        if (TextUtils.isEmpty(reply)) {
            return null;
        }
        final JSONObject json = JsonUtils.fromJson(reply);
        String visitorId = json.optString("visitorId");
        // `optLong` gives 0 when companyId is missing, and the check below treats 0 as a mismatch.
        long companyId = json.optLong("companyId");

        // 启用加密，visitorId不相同要拒绝发送
        if (!TextUtils.isEmpty(EChatCore.getInstance().getEncryptVid()) && (TextUtils.isEmpty(visitorId) || !visitorId.equals(EChatCore.getInstance().getVisitorId()) || companyId == 0)
        ) {
            // Rejection applies only while an encrypted visitor id is set. It happens if the
            // payload's visitorId is empty or differs from the native one, or if companyId is 0.
            if (DebugConfig.isDebug()) {
                LogUtils.iTag("EChat_Bridge", String.format("[DEBUG] SendMessage发送消息 拒绝处理 encryptVID: %s,visitorId: %s, local: %s, companyId: %d",
                        EChatCore.getInstance().getEncryptVid(), visitorId, EChatCore.getInstance().getVisitorId(), companyId));
            }
            // The failure reply echoes bridgeMsgId so the page can match it to its request.
            HashMapMessage msg = new HashMapMessage();
            msg.setChannel("/service/visitor/event");
            msg.setSuccessful(false);
            msg.put("bridgeMsgId", json.optString("bridgeMsgId"));
            msg.put("companyId", String.valueOf(companyId));
            msg.put("errorMsg", "H5 visitorId 与 Native的visitorId:" + EChatCore.getInstance().getVisitorId() + " 不符");

            HashMap<String, Object> map = new HashMap<>();
            map.put("functionName", "forwardMessageCallback");
            map.put("value", msg);

            LogUtils.iTag("EChat_Bridge", "Send callback: tell h5 ->" + GsonUtils.toJson(map));

            // Posted as JSON under the send-callback key; whoever listens for that key must
            // forward it to the page's "forwardMessageCallback".
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_SEND_MESSAGE_CALLBACK, GsonUtils.toJson(map));

            return null;
        }


        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // The message is sent before the chat record is touched, so a failure in the send
                // skips the chat update and goes to onFail.
                EChatConnectFacade.SingletonHolder.getInstance().sendMap(JsonUtils.toMapObj(json));

                // Formatting uses the original JSON object, the same one that was sent.
                String content = I18nRulesUtils.getInstance(getActivity()).formatMessageFromJson(json);
                // The chat is touched only when formatting gives text and the visitor has a chat
                // with the company; it is then unhidden and its timestamp refreshed.
                if (!TextUtils.isEmpty(content)) {
                    Chat chat = EChatCore.getInstance().getChatRecordRepository()
                            .getChatByCompany(EChatCore.getInstance().getVisitorId(), companyId);
                    if (chat == null) {
                        return null;
                    }
                    chat.setLastMessage(content);
                    chat.setHide(0);
                    chat.updateTm();
                    EChatCore.getInstance().getChatRecordRepository().insertChat(chat);
                }
                return null;
            }
            @Override
            public void onSuccess(String result) {

            }
            @Override
            public void onCancel() {

            }
            @Override
            public void onFail(Throwable t) {
                // Failures are only logged, and only in debug builds; the page gets no error reply
                // on this path.
                if (DebugConfig.isDebug()) {
                    LogUtils.eTag("EChat_Bridge", "[DEBUG] SendMessage发送消息", t);
                    ConnectManager.getInstance().printDebug();
                }

            }
        }, 10);

        // Returns before the background task runs, so the send's result is never part of the
        // return value.
        return null;
    }

    @Override
    public int getType() {
        return 32;
    }

    public SendMessageBridgeHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }


}

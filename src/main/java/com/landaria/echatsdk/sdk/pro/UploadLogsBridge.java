/*
 * Handles the page's "uploadLogs" call. The hosting activity must implement EventCallback. The
 * params supply token, nonce, id, from and companyId; a WorkOrderToken built from token and nonce
 * is stored on EChatCore, and then id, LogUploader.lastLabel, from and companyId are passed to the
 * activity's onEvent. Failures go back to the page as an errorCallback through callEchatJs, with
 * type 0 for bad input and type 1 for a missing or unsuitable activity or an exception thrown by
 * onEvent.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.model.WorkOrderToken;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadLogsBridge extends JsBridge {

    public UploadLogsBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    public static final String UPLOAD_LOGS_FUNCTION_NAME = "uploadLogs";

    @Override
    public String handle(String params) {
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[DEBUG] uploadLogs: ",params));
        }

        // A missing activity is reported as type 1 before the params are looked at.
        if(getActivity() == null){
            sendErrorCallback(1,"activity is null!");
            return null;
        }

        if(getActivity() instanceof  EventCallback){
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(params);
            } catch (JSONException e) {
                LogUtils.eTag("EChat_Bridge","uploadLogs parse error json!");
                sendErrorCallback(0,"parse error json!");
                return null;
            }
            String token = jsonObject.optString("token");
            String nonce = jsonObject.optString("nonce");
            String id = jsonObject.optString("id");
            String from = jsonObject.optString("from");
            long companyId = jsonObject.optLong("companyId");
            // optLong returns 0 for a missing companyId, so it is rejected; token and nonce are
            // not checked and may be empty.
            if(companyId <= 0 || TextUtils.isEmpty(from) || TextUtils.isEmpty(id)){
                sendErrorCallback(0,"参数不合法");
                return null;
            }

            WorkOrderToken workOrderToken = new WorkOrderToken(token, nonce);
            // The token is stored on EChatCore before onEvent is called.
            EChatCore.getInstance().setWorkOrderToken(workOrderToken);
            try {
                ((EventCallback) getActivity()).onEvent(id, LogUploader.lastLabel, from, companyId);
            } catch (Exception e) {
                sendErrorCallback(1,"uploadLogs error!");
            }
        }else {
            sendErrorCallback(1,"activity is not JavaScriptFunction!");
        }

        return null;
    }



    /**
     * Builds {functionName: "errorCallback", value: {errorFunctionName: "uploadLogs", type,
     * reason}} and sends it to callEchatJs on the UI thread; a JSON build error is only logged.
     */
    public final void sendErrorCallback(int type,String reason){
        try {
            final JSONObject result = new JSONObject();
            final JSONObject value = new JSONObject();
            value.putOpt("errorFunctionName", UPLOAD_LOGS_FUNCTION_NAME);
            value.putOpt("type", type);
            value.putOpt("reason", reason);

            result.putOpt("functionName", "errorCallback");
            result.putOpt("value", value);

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs",result.toString());
                }
            });
        }catch (JSONException e){
            LogUtils.eTag("EChat_Bridge",e);
        }
    }

    @Override
    public int getType() {
        return 4096;
    }

    @Override
    public void onDestroy() {
    }
}

/*
 * Serves the web page's openFile bridge call. The JSON params are parsed, and localFile is opened
 * directly when it exists. Otherwise the file path stored for identityKey in the media repository
 * is looked up on an IO thread, and that file is opened if it exists. Outcomes reach the page
 * through sendCallback, which calls callEchatJs on the UI thread with functionName
 * callbackOpenFile and a status of 1 after openFile was called, or 0 when no file was found.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.net.Uri;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenFileBridge extends JsBridge {

    public static final String FUNCTION_NAME = "openFile";

    public OpenFileBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String getErrorFunctionName() {
        return FUNCTION_NAME;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String handle(String params) {

        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[DEBUG] OpenFile h5 params: ", params));
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            // When params cannot be parsed, an error goes out through sendErrorWithReason with
            // code 0. No callbackOpenFile is sent, because identityKey is not known.
            sendErrorWithReason(0, "参数错误");
            return null;
        }
        String identityKey = jsonObject.optString("identityKey");
        String localFile = jsonObject.optString("localFile");

        if (localFileExists(localFile)) {
            EChatCoreUtils.openFile(getActivity(), localFile);
            sendCallback(identityKey, 1);
        } else {
            // The repository lookup runs on an IO thread. handle returns null at once, and the
            // page learns the outcome later through sendCallback.
            ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
                @Override
                public String doInBackground() throws Throwable {
                    String filePath = EChatCore.getInstance().getMediaRepository().load(identityKey).getFilePath();
                    if (localFileExists(filePath)) {
                        EChatCoreUtils.openFile(getActivity(), filePath);
                        sendCallback(identityKey, 1);
                    } else {
                        sendCallback(identityKey, 0);
                    }
                    return null;
                }

                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onCancel() {

                }

                // A Throwable reaching onFail is only logged, so the page gets no callbackOpenFile
                // in that case.
                @Override
                public void onFail(Throwable t) {
                    LogUtils.eTag("EChat_Bridge", t);
                }
            });
        }
        return null;
    }

    /**
     * Handles three path forms. A string that isContent accepts is checked with queryUriFilExists.
     * A string that isFile accepts has its URI path checked on disk. Any other string is checked
     * as a plain file path.
     */
    public final boolean localFileExists(String localFile) {
        File file;
        if (EChatCoreUtils.isContent(localFile)) {
            return EChatCoreUtils.queryUriFilExists(getActivity(), Uri.parse(localFile));
        } else if (EChatCoreUtils.isFile(localFile)) {
            file = new File(Uri.parse(localFile).getPath());
        } else {
            file = new File(localFile);
        }
        return file.exists();
    }

    public final void sendCallback(String identityKey, int status) {
        try {
            JSONObject jsonValue = new JSONObject();
            JSONObject data = new JSONObject();
            data.putOpt("identityKey", identityKey);
            data.putOpt("status", status);
            jsonValue.putOpt("functionName", "callbackOpenFile");
            jsonValue.putOpt("value", data);
            // The payload is built on the calling thread, which can be the IO thread, but the
            // JavaScript call itself is posted to the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs", jsonValue.toString());
                }
            });
        } catch (JSONException e) {
            // When building the payload throws, the error is only logged and no JavaScript call is
            // made.
            LogUtils.eTag("EChat_Bridge", e);
        }
    }

}

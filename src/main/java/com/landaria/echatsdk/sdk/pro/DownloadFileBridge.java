/*
 * Handles the page's "downloadFile" call. It validates the JSON params, then on an IO thread looks
 * up the chat message by visitor, timestamp and identity key. It picks a target path under the
 * app's external "EChat/Downloads" directory, records downloadType and isNeedOpen in the message's
 * native extra, saves the message, registers the task with DownloadTaskManager.MessageStore and
 * starts EChatDownloadService. When the extra already holds loadStatus 1 and the request has
 * downloadType 0, it sends the stored message back to the page instead of queuing a new download.
 * Problems are reported through sendError or sendErrorWithReason, and handle itself always returns
 * null.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.service.EChatDownloadService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadFileBridge extends JsBridge {
    public static final String FUNCTION_NAME = "downloadFile";

    public DownloadFileBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String params) {
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[DEBUG] DownloadFile h5 params: ", params));
        }

        // Empty params and unparseable JSON both report error type 0; nothing is started in either
        // case.
        if (TextUtils.isEmpty(params)) {
            sendError(0);
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            sendError(0);
            return null;
        }

        String identityKey = jsonObject.optString("identityKey");
        String url = jsonObject.optString("url");
        String fileName = jsonObject.optString("fileName");
        // optInt returns 0 when a key is missing or not numeric, so an absent downloadType or
        // isNeedOpen acts as 0.
        int downloadType = jsonObject.optInt("downloadType");
        int isNeedOpen = jsonObject.optInt("isNeedOpen");

        if (TextUtils.isEmpty(identityKey) || TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            sendErrorWithReason(0, "缺少参数");
        } else {
            // The cast requires the hosting activity to implement ChatSnapshot; if it does not, a
            // ClassCastException is thrown here on the calling thread, before any background work
            // starts.
            long timestamp = ((ChatSnapshot) getActivity()).getLastTimestamp();
            startDownload(timestamp, identityKey, url, fileName, downloadType, isNeedOpen);
        }
        return null;
    }

    public final void startDownload(long timestamp, String identityKey, String url, String fileName, int downloadType, int isNeedOpen) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                CachedMessageDataSource messageDataSource = EChatCore.getInstance().getMessageRepository();
                FileDataRepository fileDataRepository = EChatCore.getInstance().getMediaRepository();
                ChatMessage chatMessage = messageDataSource.getMessageByStringKey(EChatCore.getInstance().getVisitorId(), timestamp, identityKey);
                fileDataRepository.load(identityKey);
                if (chatMessage != null) {
                    Map<String, Object> nativeExtra = chatMessage.getNativeExtra();

                    // Target folder is <external files>/EChat/Downloads; every path chosen below
                    // is built inside it.
                    String directoryPath = Utils.getApp().getExternalFilesDir("EChat").getAbsolutePath() + File.separator + "Downloads";
                    File directory = new File(directoryPath);
                    // A plain file sitting at the directory path is deleted and replaced by a
                    // directory; an existing directory is left as is.
                    if (directory.exists()) {
                        if (directory.isFile()) {
                            FileUtils.delete(directory);
                            directory.mkdirs();
                        }
                    } else {
                        directory.mkdirs();
                    }

                    String path;
                    // A message with no extra yet is treated as a fresh download, so it gets a
                    // name not already taken, e.g. "a.pdf" becomes "a(1).pdf" when "a.pdf" exists.
                    if (nativeExtra == null || nativeExtra.isEmpty()) {
                        nativeExtra = new HashMap<>();

                        path = uniqueFilePath(directoryPath, fileName);
                    } else {
                        String localFile = toStringSafe(getMapValue(nativeExtra, "localFile"));
                        int loadStatus = toInt(getMapValue(nativeExtra, "loadStatus"));

                        // This early return happens before the path check and the save, so the
                        // message and its extra stay unchanged.
                        if (loadStatus == 1 && downloadType == 0) {
                            // 下载完成优先用之前的地址通知预览
                            sendDownloadProgress(chatMessage);
                            return null;
                        }
                        // downloadType 1, or no recorded local file, always gets a fresh unique
                        // name; otherwise the plain fileName path inside the folder is reused,
                        // even if a file already exists there.
                        if (TextUtils.isEmpty(localFile) || downloadType == 1) {
                            path = uniqueFilePath(directoryPath, fileName);
                        } else {
                            path = new File(directoryPath, fileName).getAbsolutePath();
                        }
                    }
                    // Canonical paths resolve ".." segments, so a fileName such as "../x" that
                    // lands outside the Downloads folder is rejected with error type 0 before
                    // anything is saved.
                    if (!isInsideDirectory(directoryPath, path)) {
                        sendErrorWithReason(0, "文件名不合法");
                        return null;
                    }
                    // The request flags are written into the message's extra and persisted before
                    // the task is queued.
                    nativeExtra.put("downloadType", downloadType);
                    nativeExtra.put("isNeedOpen", isNeedOpen);

                    chatMessage.setNativeExtra(nativeExtra);
                    messageDataSource.saveMessage(chatMessage);

                    // The task is keyed by url, identityKey and path, and the message is cached
                    // under identityKey; the service starts only after both are registered.
                    DownloadTaskManager.MessageStore.getInstance().addDownloadTask(url, identityKey, path);
                    DownloadTaskManager.MessageStore.getInstance().putMessage(identityKey, chatMessage);
                    Intent intent = new Intent(getActivity(), EChatDownloadService.class);
                    getActivity().startService(intent);
                } else {
                    sendErrorWithReason(0, "未查找到该文件消息");
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onCancel() {

            }

            // Any throwable from doInBackground, including an IOException from resolving canonical
            // paths, ends here as error type 1.
            @Override
            public void onFail(Throwable t) {
                sendErrorWithReason(1, "处理下载错误");
                LogUtils.eTag("EChat_Bridge", t);
            }
        });
    }

    /**
     * The target must lie strictly below the base: the appended separator rejects the directory
     * itself and siblings that share its prefix, e.g. base /d accepts /d/a.pdf but rejects
     * /dx/a.pdf.
     */
    private static boolean isInsideDirectory(String directoryPath, String path) throws IOException {
        String base = new File(directoryPath).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * Tries the name as given, then inserts "(1)", "(2)" and so on before the last dot until no
     * file exists, e.g. "report.tar.gz" becomes "report.tar(1).gz" and "readme" becomes
     * "readme(1)".
     */
    public static String uniqueFilePath(String directory, String filename) {
        File file = new File(directory, filename);
        int count = 1;

        // 循环直到找到不存在的文件名
        while (file.exists()) {
            int lastDotIndex = filename.lastIndexOf(".");
            String newFilename;
            if (lastDotIndex == -1) {
                newFilename = filename + "(" + count + ")";
            } else {
                newFilename = filename.substring(0, lastDotIndex) + "(" + count + ")" + filename.substring(lastDotIndex);
            }
            file = new File(directory, newFilename);
            count++;
        }

        return file.getAbsolutePath();
    }

    /**
     * Posts a "downloadProgress" call to the page's callEchatJs on the UI thread, with the whole
     * message serialized by Gson as the value; failures are only logged.
     */
    public final void sendDownloadProgress(ChatMessage chatMessage) {
        try {
            final Map<String, Object> params = new HashMap<>();
            params.put("functionName", "downloadProgress");
            params.put("value", chatMessage);

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs", GsonUtils.toJson(params));
                }
            });
        } catch (Exception e) {
            LogUtils.eTag("EChat_Bridge", e);
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getErrorFunctionName() {
        return FUNCTION_NAME;
    }
}

/*
 * Runs one log upload on a background thread in two HTTP steps. First it posts app and visitor
 * credentials to get an upload address and a set of form fields. Then it posts the zip file as
 * multipart form data to that address, with progress reported through UploadProgressListener.
 * Progress and results are written into LogUploader's static current* fields, saved through the
 * file DAO, shown on the button and broadcast with sendUploadStatus. Final results are applied
 * only while logId still equals LogUploader.currentTaskId, and currentFileData and currentFileName
 * must be set before the task runs.
 */
package com.landaria.echatsdk.sdk.pro;

import static com.landaria.echatsdk.sdk.pro.LogUploader.LOG_TAG;
import static com.landaria.echatsdk.sdk.pro.LogUploader.STATUS_FAILED;
import static com.landaria.echatsdk.sdk.pro.LogUploader.STATUS_SUCCESS;
import static com.landaria.echatsdk.sdk.pro.LogUploader.STATUS_UPLOADED;
import static com.landaria.echatsdk.sdk.pro.LogUploader.STATUS_UPLOADING;
import static com.landaria.echatsdk.sdk.pro.LogUploader.currentFileData;
import static com.landaria.echatsdk.sdk.pro.LogUploader.currentFileName;
import static com.landaria.echatsdk.sdk.pro.LogUploader.currentTaskId;

import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.ui.components.ProgressButtonState;
import com.landaria.echatsdk.utils.ProgressFileRequestBody;
import com.landaria.echatsdk.utils.RequestUtils;

import java.io.File;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The Boolean result is never used: onSuccess is empty, and both outcomes are reported through
 * side effects, or through onFail when doInBackground throws.
 */
public class LogUploadTask extends ThreadUtils.SimpleTask<Boolean> {

    /**
     * Owner of the button, the in-flight call slot, the source type and the company id; every UI
     * and status update goes through it.
     */
    public final LogUploader uploader;
    /**
     * Task id this upload was started for; it is compared with currentTaskId before results are
     * written and used as the id in status messages.
     */
    public final String logId;

    public LogUploadTask(final LogUploader uploader, final String logId) {
        this.uploader = uploader;
        this.logId = logId;
    }

    @Override
    public Boolean doInBackground() throws Throwable {
        // 开始上传
        currentFileData.setExtra2(STATUS_UPLOADING); // 上传中
        currentFileData.setExtra3("0"); // 进度
        uploader.showStatusText(currentFileName);

        // The record is saved as uploading before any network work, so a dialog opened meanwhile
        // shows progress; after a restart uploadLogs turns such a record into a failure in memory.
        FileDao fileDao = EChatCore.getInstance().getEChatDatabase().getFileDao();
        fileDao.updateFile(currentFileData);

        uploader.setButtonStateSafe(ProgressButtonState.PROGRESS);
        uploader.setUploadProgress(0);
        // Integer.parseInt turns the string status constant into the numeric status that messages
        // carry; progress 0 is sent here, while the final messages pass null so no progress key is
        // added.
        uploader.sendUploadStatus(logId, Integer.parseInt(STATUS_UPLOADING), 0, currentFileName, null);

        EChatCore eChatCore = EChatCore.getInstance();
        eChatCore.getApplication();

        // 1. 申请token
        String _url = EChatCore.getInstance().getApiServerHost() + "/chatapi/sdkguctf";
        if (EChatSDK.isDebug()) {
            EChatCoreUtils.log(Log.INFO, LOG_TAG, "申请token的url -> " + _url, true);
        }
        okhttp3.RequestBody body;
        {
            // metaData is added only when non-empty, and token and nonce only for the ticket
            // source; a null work order token would throw here, outside the try, and end the task
            // in onFail.
            okhttp3.FormBody.Builder encryptBuilder = new okhttp3.FormBody.Builder();

            //添加appId
            encryptBuilder.add("appId", EChatCore.getInstance().getAppId());
            //添加appSecret
            encryptBuilder.add("appSecret", EChatCore.getInstance().getAppSecret());
            //添加fileType
            encryptBuilder.add("fileType", String.valueOf(5));
            //添加encryptVId
            encryptBuilder.add("encryptVId", eChatCore.getEncryptVid());
            //添加metaData
            String metaData2 = eChatCore.getMetaData2();
            if (!TextUtils.isEmpty(metaData2)) {
                encryptBuilder.add("metaData", metaData2);
            }
            // 日志来源
            encryptBuilder.add("from", "3");
            // 工单来源，则也传token
            if (uploader.isTicketSource()) {
                WorkOrderToken workOrderToken = eChatCore.getWorkOrderToken();
                //添加token
                encryptBuilder.add("token", workOrderToken.token);
                //添加nonce
                encryptBuilder.add("nonce", workOrderToken.nonce);
            }
            // companyId
            encryptBuilder.add("companyId", String.valueOf(uploader.companyId));
            // platformSign
            encryptBuilder.add("platformSign", eChatCore.getCompanySha1(uploader.companyId));

            body = encryptBuilder.build();
        }

        Request request2 = new Request.Builder()
                .url(_url)
                .post(body)
                .build();
        // The call is stored in uploader.currentCall while it runs so cancelUpload can abort it.
        OkHttpClient client = RequestUtils.getInstance().getOkHttpClient();
        Call mCall;
        // 上传到那个路径上
        String uploadHttpsUrl2 = null;
        // 规则参数
        JSONObject formMap2 = null;
        // A network error, a cancelled call, a non-JSON body or a missing result object throws
        // inside this block and is rethrown after the record is marked failed and saved. A non-2xx
        // reply or successful=false does not throw; it leaves formMap2 null for the check below.
        try {
            mCall = client.newCall(request2);
            uploader.currentCall = mCall;
            Response response = mCall.execute();
            uploader.currentCall = null;

            // 处理响应结果
            if (response.isSuccessful()) {
                String bodyStr = response.body().string();
                JSONObject jsonObject = new JSONObject(bodyStr);
                if (jsonObject.optBoolean("successful")) {
                    JSONObject result2 = jsonObject.optJSONObject("result");
                    uploadHttpsUrl2 = result2.optString("uploadHttpsUrl");
                    formMap2 = result2.optJSONObject("formMap");
                }
            }
            response.close();
        } catch (Exception e) {
            currentFileData.setExtra2(STATUS_FAILED);

            fileDao.updateFile(currentFileData);
            throw new Exception("申请token失败", e);
        }
        if (formMap2 == null) {
            currentFileData.setExtra2(STATUS_FAILED);

            fileDao.updateFile(currentFileData);
            throw new Exception("申请token失败");
        }

        // 2. 上传
        String identityKey = formMap2.optString("key");
        // The form's key field becomes the record's identity key; it is saved with the next
        // updateFile call.
        currentFileData.setIdentityKey(identityKey);

        okhttp3.RequestBody fileBody;
        File file = new File(currentFileData.getFilePath());
        {
            okhttp3.MultipartBody.Builder requestBodyBuilder = new okhttp3.MultipartBody.Builder();
            requestBodyBuilder.setType(okhttp3.MultipartBody.FORM);
            // Every field from formMap2 is copied into the form before x:filename and the file
            // part, so the file part comes last.
            for (Iterator<String> iter = formMap2.keys(); iter.hasNext(); ) {
                String key = iter.next();
                String value = formMap2.optString(key);
                requestBodyBuilder.addFormDataPart(key, value);
            }
            requestBodyBuilder.addFormDataPart("x:filename", file.getName());
            // ProgressFileRequestBody reports write progress to UploadProgressListener, which
            // moves the bar and sends uploading messages carrying the progress value.
            requestBodyBuilder.addFormDataPart("file", file.getName(),
                    new ProgressFileRequestBody(file, "multipart/form-data", new UploadProgressListener(this)));
            fileBody = requestBodyBuilder.build();
        }

        Request request3 = new Request.Builder()
                .url(uploadHttpsUrl2)
                .post(fileBody)
                .build();
        // The file post uses the separate upload client. This execute is not inside a try, so a
        // network error or a cancel through cancelUpload propagates out of doInBackground to
        // onFail.
        OkHttpClient okHttpClient = RequestUtils.getInstance().getOkHttpUploadClient();
        Call mCall1 = okHttpClient.newCall(request3);
        uploader.currentCall = mCall1;
        Response response1 = mCall1.execute();
        uploader.currentCall = null;
        if (response1.isSuccessful()) {
            String resultJsonStr = response1.body().string();

            // optInt and optBoolean default to 0 and false, so a reply with no errcode counts as
            // success and a reply with no isUsed counts as not used.
            JSONObject jsonObj = JsonUtils.fromJson(resultJsonStr);
            int errcode = jsonObj.optInt("errcode");
            boolean isUsed = jsonObj.optBoolean("isUsed");
            // If a newer uploadLogs call has made another task current, this reply is read and
            // dropped without touching the record or the button.
            if (logId != null && logId.equals(currentTaskId)) {
                if (errcode == 0) {
                    // 上传成功，修改任务状态
                    String urlString = jsonObj.optString("fileUrl");

                    // isUsed picks the final status: true gives STATUS_SUCCESS, false gives
                    // STATUS_UPLOADED, which handleLogAction treats as uploaded but not yet
                    // linked. The raw reply is kept in extra4 because reportRelatedLog posts it as
                    // the link body and the ticket branch of handleLogAction resends it.
                    currentFileData.setExtra2(isUsed ? STATUS_SUCCESS : STATUS_UPLOADED);
                    currentFileData.setExtra3("100");
                    currentFileData.setExtra4(resultJsonStr);
                    currentFileData.setUrl(urlString);
                    // The local zip is deleted once the server accepts it; the record keeps the
                    // returned fileUrl.
                    FileUtils.delete(file);

                    // The status is re-read from the record, so it is STATUS_SUCCESS or
                    // STATUS_UPLOADED, and the whole reply goes out as the result.
                    uploader.sendUploadStatus(logId, Integer.parseInt(currentFileData.getExtra2()), null, currentFileName, jsonObj);
                    LogManager.getInstance().v(
                            new LogContent(
                                    "upload developer log success",
                                    "log",
                                    GsonUtils.toJson(currentFileData)
                            ),
                            true
                    );
                } else {
                    // 上传失败
                    currentFileData.setExtra2(STATUS_FAILED);
                    currentFileData.setExtra3("0");

                    uploader.sendUploadStatus(logId, Integer.parseInt(STATUS_FAILED), null, currentFileName, null);

                    LogManager.getInstance().v(
                            new LogContent(
                                    StringConcatUtils.concat(
                                            "upload developer log failed \n ",
                                            resultJsonStr
                                    ),
                                    "log",
                                    GsonUtils.toJson(currentFileData)
                            ),
                            true
                    );
                }

                fileDao.updateFile(currentFileData);

                // For the chat source only isUsed decides between SUCCESS and FAILED, even when
                // errcode is 0. For other sources errcode 0 shows SUCCESS, and any other value
                // goes through onUploadFailed, which also sets the failure text.
                if (uploader.isChatSource()) {
                    // 只修改上传按钮的状态
                    if (isUsed) {
                        uploader.setButtonStateSafe(ProgressButtonState.SUCCESS);
                    } else {
                        uploader.setButtonStateSafe(ProgressButtonState.FAILED);
                    }
                } else if (errcode == 0) {
                    // 其他来源上传成功直接显示成功
                    uploader.setButtonStateSafe(ProgressButtonState.SUCCESS);
                } else {
                    uploader.onUploadFailed();
                }
                // The bar is reset to 0 once the outcome is final.
                uploader.setUploadProgress(0); // 结束进度更新
            }
        } else {
            // A non-2xx upload reply marks the current record failed and saves it, then throws, so
            // onFail runs and sends a second failed message for the same task.
            if (logId != null && logId.equals(currentTaskId)) {
                currentFileData.setExtra2(STATUS_FAILED);
                uploader.sendUploadStatus(logId, Integer.parseInt(STATUS_FAILED), null, currentFileName, null);

                fileDao.updateFile(currentFileData);

                uploader.onUploadFailed();
            }
            response1.close();
            throw new Exception("上传失败");
        }
        // onSuccess ignores the value, so null is returned for both outcomes of a 2xx reply.
        return null;
    }

    @Override
    public void onSuccess(Boolean result) {
    }

    /**
     * For the current task only, a cancel sets the failed status in memory, without updateFile,
     * then sends the failed message and shows the failed button.
     */
    @Override
    public void onCancel() {
        LogUtils.eTag(LOG_TAG, "upload developer log cancel");
        LogManager.getInstance().error(
                new LogContent(
                        "upload developer log cancel",
                        "log"
                )
        );
        // 仅处理当前任务
        if (logId != null && logId.equals(currentTaskId)) {
            currentFileData.setExtra2(STATUS_FAILED);
            uploader.sendUploadStatus(logId, Integer.parseInt(STATUS_FAILED), null, currentFileName, null);
            uploader.onUploadFailed();
        }
    }

    /**
     * Every exception thrown by doInBackground ends here, including both token failures and the
     * failed upload; the full stack trace goes to the log manager.
     */
    @Override
    public void onFail(Throwable t) {
        LogUtils.eTag(LOG_TAG, "upload developer log failed");
        LogManager.getInstance().error(
                new LogContent(
                        "upload developer log failed",
                        "log",
                        ThrowableUtils.getFullStackTrace(t)
                ),
                true
        );
        // 仅处理当前任务
        if (logId != null && logId.equals(currentTaskId)) {
            currentFileData.setExtra2(STATUS_FAILED);
            uploader.sendUploadStatus(logId, Integer.parseInt(STATUS_FAILED), null, currentFileName, null);
            uploader.onUploadFailed();
        }
    }
}

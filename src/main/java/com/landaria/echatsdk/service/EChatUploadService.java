/*
 * Uploads files attached to chat messages and reports each upload's state either inside this
 * process or by broadcast to another process. onStartCommand either queues a message handed over
 * by id from another process or just asks for a queue check, and both paths reach checkUploadTasks
 * through UploadHandler on the main looper. checkUploadTasks moves LocalMsg entries from the
 * MaxSizeConfig queue into at most five concurrent UploadTask jobs on the IO pool, tracked in
 * uploadTasks under that list's own lock. Each UploadTask requests upload parameters, streams the
 * file as multipart with throttled progress events, and ends in markUploadSucceeded,
 * markUploadFailed or, when it throws, retryUpload. Every finished or failed task posts a new
 * queue check, so the queue keeps draining without another start command.
 */
package com.landaria.echatsdk.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.model.local.VideoLocalMsg;
import com.landaria.echatsdk.model.local.VoiceLocalMsg;
import com.landaria.echatsdk.sdk.pro.BaseChatMessageHandler;
import com.landaria.echatsdk.sdk.pro.MaxSizeConfig;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.StringConcatUtils;
import com.landaria.echatsdk.utils.RequestUtils;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

/**
 * Background service that drains the pending-file queue kept by MaxSizeConfig. Each
 * file is uploaded in two HTTP steps: first a token request, then a multipart upload to the URL
 * that request returns.
 */
public class EChatUploadService extends Service {
    public final static String LOG_TAG = "EChat_UPS";
    public final static String EXTRA_ECHAT_ID = "extra_echat_id";
    public final static String EXTRA_TOKEN = "extra_token";
    public final static String EXTRA_NONCE = "extra_nonce";
    /**
     * Message "what" codes handled by UploadHandler: code 1 drains the upload queue, code 2
     * carries a message id in msg.obj that another process handed over.
     */
    public final static int CHECK_UPLOAD_EVENT = 1;
    public final static int OTHER_PROCESS_EVENT = 2;

    /**
     * Delay in milliseconds for a re-check scheduled after a failed check, or when the queue still
     * holds entries but no task is running.
     */
    public static final long CHECK_DELAY_MILLIS = 1000;

    /**
     * Bound to the main looper in onCreate, so every scheduled event runs on the main thread and
     * scheduleEvent can de-duplicate pending events by their "what" code.
     */
    public UploadHandler handler;

    public static int maxRetries = 3;

    /**
     * Upload jobs now in flight, capped at five by checkUploadTasks. The list itself is the lock:
     * it is filled on an IO thread and emptied from the task callbacks, so every add and remove is
     * synchronized on it.
     */
    public final ArrayList<ThreadUtils.Task> uploadTasks = new ArrayList<>();
    /**
     * Highest startId accepted so far, used by onStartCommand to drop start requests it has
     * already handled.
     */
    public int lastStartId;

    /**
     * Sends an upload event to a receiver in another process. setPackage keeps the broadcast
     * inside this app's own package, and the package name is also passed as an extra so the
     * receiver can check the sender.
     */
    public final void forwardToOtherProcess(String data) {
        Intent broadcastIntent = new Intent("com.landaria.echatsdk.action.FORWARD_OTHER_CONTENT");
        broadcastIntent.putExtra("extra_subscription_message", data);
        final String packageName = getPackageName();
        broadcastIntent.putExtra("extra_sdk_package_name", packageName);
        broadcastIntent.setPackage(packageName);
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new UploadHandler(Looper.getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.iTag(LOG_TAG, "Upload Service onStartCommand ", intent, flags, startId, lastStartId);

        // The system raises startId with each start, so an id at or below lastStartId has already
        // been seen and is dropped. An id of 0 always passes. Example: after id 5 is handled, a
        // request with id 4 returns at once without queueing anything.
        if (startId != 0 && startId <= lastStartId) {
            return START_STICKY;
        }

        lastStartId = startId;

        // A sticky restart can deliver a null intent; it then reads as echatId 0 and falls through
        // to a plain queue check, which resumes any work left in the queue.
        int echatId = intent != null ? intent.getIntExtra(EXTRA_ECHAT_ID, 0) : 0;
        // A positive id means another process asked for this message's file to be uploaded. Its
        // work-order token and nonce are stored first, because UploadTask reads them from
        // EChatCore when the message is a ticket (isOrder).
        if (echatId > 0) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            String nonce = intent.getStringExtra(EXTRA_NONCE);
            EChatCore.getInstance().setWorkOrderToken(new WorkOrderToken(token, nonce));

            handler.sendMessage(Message.obtain(handler, OTHER_PROCESS_EVENT, echatId));
        } else {
            postEvent(CHECK_UPLOAD_EVENT);
        }
        return START_STICKY;
    }

    /**
     * Loads the stored message by id on an IO thread, converts it with parseLocalMsg and appends
     * it to the shared queue. The queue check is posted only from onSuccess, so an entry is always
     * queued before the check that should pick it up runs; a failed lookup or parse is only
     * logged.
     */
    public final void processOtherProcessTask(int echatId) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                ChatMessage message = EChatCore.getInstance().getMessageRepository().getMessageById(echatId);
                final LocalMsg localMsg = BaseChatMessageHandler.parseLocalMsg(message);

                LogUtils.iTag(LOG_TAG, "添加来自别的进程任务：" + GsonUtils.toJson(localMsg));
                MaxSizeConfig.Holder.getInstance().addMessage(localMsg);
                return echatId;
            }

            @Override
            public void onSuccess(Integer result) {
                postEvent(CHECK_UPLOAD_EVENT);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag(LOG_TAG, t);
            }
        });
    }

    /**
     * Collapses repeated triggers for one event code into a single pending message. If one is
     * already pending, a forced call drops it and runs the event right away, while an unforced
     * call leaves the pending one to run on its own schedule. With nothing pending, a delay of 0
     * sends at once and any other delay sends after that many milliseconds.
     */
    public final void scheduleEvent(int event, long delayMillis, boolean isForced) {
        if (handler.hasMessages(event)) {
            if (isForced) {
                LogUtils.iTag(LOG_TAG, "this event is run now  -  " + event);

                handler.removeMessages(event);

                handler.sendEmptyMessage(event);
            } else {
                LogUtils.iTag(LOG_TAG, "this event is ready to run  -  " + event);
            }
        } else {
            if (delayMillis == 0) {
                handler.sendEmptyMessage(event);
            } else {
                handler.sendEmptyMessageDelayed(event, delayMillis);
            }
        }
    }

    /**
     * Forced overload: a pending message with the same code is always replaced by one sent
     * immediately, so delayMillis only applies when nothing is pending.
     */
    public final void scheduleEvent(int event, long delayMillis) {
        scheduleEvent(event, delayMillis, true);
    }

    /**
     * Starts queued uploads on an IO thread. The queue is polled and tasks are registered while
     * holding the uploadTasks lock, so the five-task cap holds even if two checks overlap.
     */
    public final void checkUploadTasks() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                synchronized (uploadTasks) {
                    // Stops at five running tasks or an empty queue. Example: with 8 queued and 2
                    // running, three are started and 5 stay queued until a task finishes and posts
                    // the next check.
                    while (MaxSizeConfig.Holder.getInstance().getMessageCount() > 0 && uploadTasks.size() < 5) {
                        LocalMsg localMsg = MaxSizeConfig.Holder.getInstance().pollMessage();
                        UploadTask uploadTask = new UploadTask(localMsg);
                        // The task is added to the list before it is handed to the executor, so
                        // its own remove in onSuccess or onFail always finds it.
                        uploadTasks.add(uploadTask);
                        ThreadUtils.executeByIo(uploadTask);
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.iTag(LOG_TAG, "Check Upload task over!");
                // If nothing is running yet entries remain queued, a delayed re-check keeps the
                // queue from stalling.
                if (uploadTasks.size() == 0 && MaxSizeConfig.Holder.getInstance().getMessageCount() > 0) {
                    scheduleEvent(CHECK_UPLOAD_EVENT, CHECK_DELAY_MILLIS);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag(LOG_TAG, t);
                // A check that threw retries after CHECK_DELAY_MILLIS instead of giving up.
                scheduleEvent(CHECK_UPLOAD_EVENT, CHECK_DELAY_MILLIS);
            }
        });
    }

    /**
     * Runs the event at once and replaces any delayed copy of it that is still waiting.
     */
    public final void postEvent(int event) {
        scheduleEvent(event, 0L, true);
    }


    /**
     * Dispatches scheduled events on the looper passed in, which is the main looper here.
     */
    public class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (CHECK_UPLOAD_EVENT == what) {
                LogUtils.iTag(LOG_TAG, "Check Upload Task Now!");
                // Clears any further pending checks before draining, since a single
                // checkUploadTasks call picks up everything the queue currently holds.
                removeMessages(what);
                checkUploadTasks();
            } else if (OTHER_PROCESS_EVENT == what) {
                LogUtils.iTag(LOG_TAG, "Other Process Task echatId: " + msg.obj);
                int echatId = (int) msg.obj;
                processOtherProcessTask(echatId);
            }
        }
    }

    /**
     * Uploads one LocalMsg. The work runs in doInBackground, and any exception thrown there ends
     * in onFail, which logs the error and marks the message as failed.
     */
    public class UploadTask extends ThreadUtils.Task<String> {
        public LocalMsg localMsg;

        public UploadTask(LocalMsg localMsg) {
            this.localMsg = localMsg;
        }

        /**
         * Two network steps run in order: a form POST to the API host returns a formMap and an
         * upload URL, then the file is sent as multipart to that URL. The status and identity key
         * are written before the body is sent, and the outcome is written after the response is
         * read.
         */
        @Override
        public String doInBackground() throws Throwable {
            LocalMsg localMsg = this.localMsg;

            Integer companyId = localMsg.getCompanyId();
            String clientFileId = localMsg.getClientFileId();
            // The stored message is looked up by visitor, company and clientFileId, and each
            // status change below is written into this record.
            ChatMessage chatMessage = EChatCore.getInstance().getMessageRepository().findMessageByKey(EChatCore.getInstance().getVisitorId(), Long.valueOf(companyId.longValue()), clientFileId);

            if (DebugConfig.isHttpDebug()) {
                Log.i(LOG_TAG, "Upload LocalMsg -> " + GsonUtils.toJson(this.localMsg));
            }

            String uploadFileTokenApi = EChatCore.getInstance().getApiServerHost() + "/chatapi/sdkguctf";
            if (DebugConfig.httpDebug) {
                Log.i(LOG_TAG, "Upload token url -> " + uploadFileTokenApi);
            }

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("appId", EChatCore.getInstance().getAppId());
            builder.add("appSecret", EChatCore.getInstance().getAppSecret());
            // The local type code is translated to the value the token API expects: 1 becomes 4, 3
            // becomes 1, 4 becomes 2, and any other code becomes 0.
            if (localMsg.getFileType() == 1) {
                builder.add("fileType", String.valueOf(4));
            } else if (localMsg.getFileType() == 3) {
                builder.add("fileType", String.valueOf(1));
            } else if (localMsg.getFileType() == 4) {
                builder.add("fileType", String.valueOf(2));
            } else {
                builder.add("fileType", String.valueOf(0));
            }
            builder.add("encryptVId", EChatCore.getInstance().getEncryptVid());
            String metaData2 = EChatCore.getInstance().getMetaData2();
            if (!TextUtils.isEmpty(metaData2)) {
                builder.add("metaData", metaData2);
            }
            builder.add("from", "3");

            Integer voiceDuration = null;
            // Only type 3 is cast to VoiceLocalMsg to read a duration, so voiceDuration is sent
            // only for that type and only when the duration is not null.
            if (localMsg.getFileType() == 3) {
                VoiceLocalMsg voiceLocalMsg = (VoiceLocalMsg) localMsg;
                voiceDuration = voiceLocalMsg.getDuration();
            }
            if (voiceDuration != null) {
                builder.add("voiceDuration", voiceDuration.toString());
            }

            // Ticket uploads authenticate with the work-order token stored in EChatCore, for
            // example the one onStartCommand set from the intent extras.
            if (localMsg.isOrder()) {
                WorkOrderToken workOrderToken = EChatCore.getInstance().getWorkOrderToken();
                builder.add("token", workOrderToken.token);
                builder.add("nonce", workOrderToken.nonce);
            }

            builder.add("companyId", String.valueOf(localMsg.getCompanyId()));
            builder.add("platformSign", EChatCore.getInstance().getCompanySha1((long) localMsg.getCompanyId().intValue()));

            builder.add("clientFileId", localMsg.getClientFileId());

            FormBody build = builder.build();

            Request request = new Request.Builder().url(uploadFileTokenApi).post(build).build();
            Response response = RequestUtils.getInstance().getOkHttpClient().newCall(request).execute();

            // Checks the HTTP status. The response is closed before throwing so its connection is
            // released; the exception then reaches onFail.
            if (!response.isSuccessful()) {
                int code = response.code();
                response.close();
                throw new Exception("token api error: \nrequest code: " + code);
            }

            String body = response.body().string();
            JSONObject bodyJsonObject = new JSONObject(body);
            // The HTTP status can be fine while the JSON still reports failure through
            // "successful"; that case is turned into an exception carrying the server's errorCode
            // and errorMsg.
            boolean successful = bodyJsonObject.optBoolean("successful");

            if (!successful) {
                String errorCode = bodyJsonObject.optString("errorCode");
                String errorMsg = bodyJsonObject.optString("errorMsg");
                throw new Exception("Apply for token failure: \nerrorCode: " + errorCode + "\nerrorMsg: " + errorMsg);
            }

            JSONObject resultObject = bodyJsonObject.optJSONObject("result");
            JSONObject formMap = resultObject.optJSONObject("formMap");
            String uploadHttpsUrl = resultObject.optString("uploadHttpsUrl");

            if (DebugConfig.httpDebug) {
                Log.i(LOG_TAG, "Upload upload url -> " + uploadHttpsUrl);
            }
            if (DebugConfig.httpDebug) {
                Log.i(LOG_TAG, "Upload upload params -> " + formMap.toString());
            }
            // A positive maxFileSize from the server replaces the shared size limit in
            // MaxSizeConfig; a missing value reads as 0 and leaves the limit unchanged.
            Long maxFileSize = resultObject.optLong("maxFileSize");
            if (maxFileSize > 0) {
                final MaxSizeConfig maxSizeConfig = MaxSizeConfig.Holder.getInstance();
                maxSizeConfig.setMaxFileSize(maxFileSize);
            }

            // The server-assigned "key" is set on both the LocalMsg and the stored message before
            // notifyUploadStart, so the persisted record and the uploadStart event already carry
            // it.
            String identityKey = formMap.optString("key");
            localMsg.setIdentityKey(identityKey);
            chatMessage.setIdentityKey(identityKey);

            notifyUploadStart(localMsg, chatMessage);

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);

            // Every formMap entry is copied as a text form field, so whatever fields the token API
            // returns are sent to the upload URL unchanged.
            Iterator<String> keys = formMap.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                multipartBuilder.addFormDataPart(key, formMap.optString(key));
            }

            String filename;
            String mediaFile;

            // Type 4 messages take their name and path from the video fields; every other type
            // uses localFile, whose name getFileName resolves for content URIs, file URIs or plain
            // paths.
            if (localMsg.getFileType() == 4) {
                VideoLocalMsg videoLocalMsg = (VideoLocalMsg) localMsg;
                filename = videoLocalMsg.getLocalVideoName();
                multipartBuilder.addFormDataPart("x:filename", filename);
                mediaFile = videoLocalMsg.getLocalVideoPath();
            } else {
                filename = getFileName(localMsg.getLocalFile());
                multipartBuilder.addFormDataPart("x:filename", filename);
                mediaFile = localMsg.getLocalFile();
            }

            // A missing file throws, so the task ends through onFail and the message is marked
            // failed.
            if (!fileExists(mediaFile)) {
                throw new Exception("The File is null");
            } else {
                long nowTm = SystemClock.elapsedRealtime();

                // The multipart file name is the elapsed-realtime millis put in front of the
                // original name, for example 98765 and "a.jpg" give "98765a.jpg".
                String multipartName = nowTm + filename;
                ParcelFileDescriptor openedDescriptor = null;
                if (EChatCoreUtils.isContent(mediaFile)) {
                    Context ctx = Utils.getApp();
                    ContentResolver contentResolver = ctx.getContentResolver();
                    // Content URIs are read through a descriptor that must stay open until the
                    // request body has been written. It is closed only after execute returns or
                    // throws.
                    ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(Uri.parse(mediaFile), "r");
                    openedDescriptor = fileDescriptor;

                    final ChatMessage chatMsg = chatMessage;
                    final LocalMsg msg = localMsg;
                    multipartBuilder.addFormDataPart("file", multipartName, new RequestBody() {
                        public long lastUpdate = TimeUtils.getNowMills();
                        public float lastPercent;
                        public final LocalMsg localMsg = msg;
                        public final ChatMessage chatMessage = chatMsg;

                        @Override
                        public long contentLength() throws IOException {
                            // The length comes from the descriptor's stat size and also drives the
                            // percent calculation in writeTo.
                            return fileDescriptor.getStatSize();
                        }

                        @Override
                        public MediaType contentType() {
                            return MediaType.parse("multipart/form-data");
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException {
                            // Copies the stream to the request in chunks of up to 2048 bytes.
                            // sink.write moves the bytes out of buffer, so the buffer is empty
                            // again before each read.
                            Source source = Okio.source(new FileInputStream(fileDescriptor.getFileDescriptor()));
                            Buffer buffer = new Buffer();
                            final long contentLength = contentLength();
                            long progress = 0;
                            long len;
                            try {
                                while ((len = source.read(buffer, 2048)) != -1) {
                                    sink.write(buffer, len);
                                    progress += len;
                                    float percent = (float) progress / contentLength * 100;

                                    long nowMills = TimeUtils.getNowMills();

                                    // Progress events are throttled. A jump of 10 points or more
                                    // since the last event is sent at once. Otherwise one is sent
                                    // only once 300 ms have passed and the jump is above 1 point.
                                    // Example: with 100000 bytes, five chunks of 2048 bytes reach
                                    // 10.24%, which is sent at once.
                                    float diffProgress = percent - lastPercent;
                                    if (diffProgress >= 10.0f) {
                                        ChatMessage message = this.chatMessage;
                                        LocalMsg localMsg = this.localMsg;
                                        lastPercent = percent;
                                        localMsg.setProgress((int) percent);
                                        lastUpdate = nowMills;

                                        notifyUploadProgress(localMsg, message);
                                    } else if (nowMills - lastUpdate >= 300) {
                                        // At most a 1-point rise over 300 ms is skipped, and the
                                        // timer is not reset, so the next chunk is checked again
                                        // against the same lastUpdate.
                                        if (diffProgress <= 1f) {
                                            if (DebugConfig.isDebug()) {
                                                Log.w(LOG_TAG, "[DEBUG] diffProgress < 1%");
                                            }
                                            continue;
                                        }

                                        ChatMessage message = this.chatMessage;
                                        LocalMsg localMsg = this.localMsg;
                                        lastUpdate = nowMills;
                                        lastPercent = percent;
                                        localMsg.setProgress((int) percent);
                                        if (DebugConfig.isDebug()) {
                                            Log.w(LOG_TAG, "[DEBUG] 上传 正在上传 更新进度数据：" + localMsg.getProgress() + "%,  :" + GsonUtils.toJson(localMsg));
                                        }

                                        notifyUploadProgress(localMsg, message);
                                    }
                                }
                            } finally {
                                source.close();
                            }
                        }
                    });
                } else {
                    // Plain files and file URIs are streamed straight from disk. The body keeps
                    // its own lastUpdate and lastPercent, so the same throttling rules apply per
                    // request.
                    File file = new File(mediaFile);

                    final ChatMessage chatMsg = chatMessage;
                    final LocalMsg msg = localMsg;
                    multipartBuilder.addFormDataPart("file", multipartName, new RequestBody() {
                        public long lastUpdate = TimeUtils.getNowMills();
                        public float lastPercent;
                        public final LocalMsg localMsg = msg;
                        public final ChatMessage chatMessage = chatMsg;


                        @Override
                        public long contentLength() throws IOException {
                            // The length on disk is the denominator of the progress percent in
                            // writeTo.
                            return file.length();
                        }

                        @Override
                        public MediaType contentType() {
                            return MediaType.parse("multipart/form-data");
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException {
                            // Same copy loop as the content-URI body, but reading the File
                            // directly; the source is closed in finally even if a write fails.
                            Source source = Okio.source(file);
                            Buffer buffer = new Buffer();
                            final long contentLength = contentLength();
                            long progress = 0;
                            long len;
                            try {
                                while ((len = source.read(buffer, 2048)) != -1) {
                                    sink.write(buffer, len);
                                    progress += len;
                                    float percent = (float) progress / contentLength * 100;

                                    long nowMills = TimeUtils.getNowMills();

                                    float diffProgress = percent - lastPercent;
                                    // Same rule as the other body: 10 points or more triggers an
                                    // immediate event and resets both the percent and the time
                                    // baseline.
                                    if (diffProgress >= 10.0f) {
                                        ChatMessage message = this.chatMessage;
                                        LocalMsg localMsg = this.localMsg;
                                        lastPercent = percent;
                                        localMsg.setProgress((int) percent);
                                        lastUpdate = nowMills;

                                        notifyUploadProgress(localMsg, message);
                                    } else if (nowMills - lastUpdate >= 300) {
                                        // Within the 300 ms window a rise of no more than 1 point
                                        // is skipped without moving the baseline.
                                        if (diffProgress <= 1f) {
                                            if (DebugConfig.isDebug()) {
                                                Log.w(LOG_TAG, "[DEBUG] diffProgress < 1%");
                                            }
                                            continue;
                                        }

                                        ChatMessage message = this.chatMessage;
                                        LocalMsg localMsg = this.localMsg;
                                        lastUpdate = nowMills;
                                        lastPercent = percent;
                                        localMsg.setProgress((int) percent);
                                        if (DebugConfig.isDebug()) {
                                            Log.w(LOG_TAG, "[DEBUG] 上传 正在上传 更新进度数据：" + localMsg.getProgress() + "%,  :" + GsonUtils.toJson(localMsg));
                                        }

                                        notifyUploadProgress(localMsg, message);
                                    }
                                }
                            } finally {
                                source.close();
                            }
                        }
                    });
                }

                MultipartBody multipartParams = multipartBuilder.build();

                request = new Request.Builder().url(uploadHttpsUrl).post(multipartParams).build();
                Response uploadResponse;
                try {
                    // The separate upload client sends the multipart body; writeTo runs inside
                    // execute, so the progress events fire on this IO thread.
                    uploadResponse = RequestUtils.getInstance().getOkHttpUploadClient().newCall(request).execute();
                } finally {
                    // The content descriptor is closed whether the upload succeeds or throws, and
                    // only after the body has been fully written.
                    if (openedDescriptor != null) {
                        openedDescriptor.close();
                    }
                }

                // A failed HTTP status throws with the X-Reqid header, the status code and the
                // response body, all of which end up in the UPLOAD_FAIL log written by onFail.
                if (!uploadResponse.isSuccessful()) {
                    String xReqId = uploadResponse.header("X-Reqid");
                    int httpCode = uploadResponse.code();
                    String body1 = uploadResponse.body().string();
                    throw new Exception("Upload file failure: \nX-Reqid: " + xReqId + "\nhttp code : " + httpCode + "\nbody: " + body1);
                } else {
                    String responseBody = uploadResponse.body().string();
                    if (DebugConfig.httpDebug) {
                        Log.w(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传结果 - " + responseBody);
                        Log.i(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传信息 - " + localMsg.toString());
                    }
                    JSONObject object = JsonUtils.fromJson(responseBody);
                    // Ticket uploads and chat uploads read the response differently. Tickets need
                    // a URL back, while chat uploads only check errcode.
                    if (localMsg.isOrder()) {
                        LogUtils.iTag(LOG_TAG, "This ticket file to upload");
                        // "sourceUrl" is preferred and "fileUrl" is the fallback; if both are
                        // missing the result is empty and the upload is treated as failed.
                        String sourceUrl = object.optString("sourceUrl", object.optString("fileUrl"));
                        if (TextUtils.isEmpty(sourceUrl)) {
                            throw new Exception(StringConcatUtils.concat("The ticket upload failed, sourceUrl:", sourceUrl));
                        } else {
                            // Merges the response into the message's nativeExtra. Existing entries
                            // are copied first, so a response key with the same name overwrites
                            // the old value.
                            final Iterator<String> iterator = object.keys();
                            final HashMap<String, Object> nativeHashMap = new HashMap<>();
                            if (chatMessage.getNativeExtra() != null) {
                                nativeHashMap.putAll(chatMessage.getNativeExtra());
                            }
                            while (iterator.hasNext()) {
                                final String key = iterator.next();
                                nativeHashMap.put(key, object.opt(key));
                            }
                            chatMessage.setNativeExtra(nativeHashMap);
                            markUploadSucceeded(localMsg, chatMessage);
                        }
                    } else {
                        LogUtils.iTag(LOG_TAG, "This chat file to upload");
                        // A missing errcode counts as 0. Only a non-zero code changes state here,
                        // through markUploadFailed, which sets status and progress back to 0.
                        int errcode = object.optInt("errcode", 0);
                        if (errcode == 0) {
                            if (DebugConfig.debug) {
                                Log.w(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传成功结果 - " + responseBody);
                                Log.i(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传成功信息 - " + localMsg.toString());
                            }
                        } else {
                            if (DebugConfig.debug) {
                                Log.w(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传失败 - " + responseBody);
                                ToastUtils.showShort(responseBody);
                            }
                            markUploadFailed(localMsg, chatMessage);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onSuccess(String result) {
            // Frees this task's slot before posting the check, so the check can start another
            // queued upload right away.
            synchronized (uploadTasks) {
                uploadTasks.remove(this);
            }
            postEvent(CHECK_UPLOAD_EVENT);
        }

        @Override
        public void onCancel() {
            // A cancelled task only frees its slot. No check is posted and the message status is
            // left as it is.
            synchronized (uploadTasks) {
                uploadTasks.remove(this);
            }
        }

        @Override
        public void onFail(Throwable t) {
            // On any exception from doInBackground, the slot is freed first. A full stack trace
            // and the LocalMsg JSON go to LogManager, then the message is marked failed and the
            // queue is re-checked so the remaining uploads continue.
            synchronized (uploadTasks) {
                uploadTasks.remove(this);
            }
            final String timeString = com.landaria.echatsdk.logs.Utils.getLogTimeString();
            final String localMsgJson = GsonUtils.toJson(localMsg);
            final String errorLog = ThrowableUtils.getFullStackTrace(t);
            LogManager.getInstance().error(LogAction.UPLOAD_FAIL, new LogContent(null, null, "Upload file failure: \ntime: " + timeString + "\nLocalMsg: " + localMsgJson + "\nException: " + errorLog));
            LogUtils.eTag(LOG_TAG, t);

            retryUpload(Long.valueOf(this.localMsg.getCompanyId().intValue()), this.localMsg);

            postEvent(CHECK_UPLOAD_EVENT);
        }
    }

    /**
     * Re-reads the stored message, writes status 0 into both it and the LocalMsg, persists it and
     * sends uploadFailure. The entry is not put back on the queue. Database work is kept off the
     * main thread: it runs inline on a worker thread and through the IO pool when called from the
     * main thread.
     */
    public final void retryUpload(final Long cid, final LocalMsg localMsg) {

        final Runnable failureRunnable = new Runnable() {
            @Override
            public void run() {
                final ChatMessage chatMessage = EChatCore.getInstance().getMessageRepository().findMessageByKey(EChatCore.getInstance().getVisitorId(), Long.valueOf(cid.longValue()), localMsg.getClientFileId());

                localMsg.setSendStatus(0);
                // The stored data map is rebuilt from the LocalMsg's JSON, so every LocalMsg
                // field, including the new status, replaces the previous data.
                chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
                chatMessage.setSendStatus(0);
                EChatCore.getInstance().getMessageRepository().updateMessage(chatMessage);
                notifyUploadFailure(localMsg);
            }
        };

        if (!ThreadUtils.isMainThread()) {
            failureRunnable.run();
        } else {
            ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
                private final Runnable runnable = failureRunnable;

                @Override
                public String doInBackground() throws Throwable {
                    runnable.run();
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
                    LogUtils.eTag(LOG_TAG, t);
                }
            });
        }
    }

    public final String getFileName(String mediaFile) {
        if (EChatCoreUtils.isContent(mediaFile)) {
            return EChatCoreUtils.queryUriFileName(getApplicationContext(),
                    Uri.parse(mediaFile));
        } else if (EChatCoreUtils.isFile(mediaFile)) {
            final Uri uri = Uri.parse(mediaFile);
            return new File(uri.getPath()).getName();
        } else {
            File file = new File(mediaFile);
            return file.getName();
        }
    }

    /**
     * Same three-way split as getFileName. For a content URI the provider is asked whether the
     * entry exists, and otherwise the local file is checked.
     */
    public final boolean fileExists(String mediaFile) {
        if (EChatCoreUtils.isContent(mediaFile)) {
            return EChatCoreUtils.queryUriFilExists(getApplicationContext(), Uri.parse(mediaFile));
        } else if (EChatCoreUtils.isFile(mediaFile)) {
            final Uri uri = Uri.parse(mediaFile);
            return new File(uri.getPath()).exists();
        } else {
            return new File(mediaFile).exists();
        }
    }

    /**
     * An Integer is returned as is; anything else is parsed from its string form, and any parse
     * failure is logged and gives 0. Example: "42" gives 42, while null becomes "null" and gives
     * 0.
     */
    public int toIntSafe(Object value) {
        if ((value instanceof Integer)) {
            return (int) value;
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            LogUtils.eTag(LOG_TAG, e);
        }
        return 0;
    }

    /**
     * Null gives 0, a Long is returned as is, and anything else is parsed from its string form.
     * Example: Integer 7 becomes "7" and then 7L; "abc" gives 0.
     */
    public Long toLongSafe(Object value) {
        if (value == null) {
            return 0L;
        }
        if ((value instanceof Long)) {
            return (Long) value;
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            // not a number, fall back to 0
        }
        return 0L;
    }

    /**
     * Strings come back unchanged and other values go through String.valueOf, so null yields the
     * text "null". A null result happens only if toString throws.
     */
    public String toStringSafe(Object object) {
        if (object instanceof String) {
            return (String) object;
        }
        try {
            return String.valueOf(object);
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e);
        }

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the file under the "file" key as a Uri for content URIs and as a File otherwise,
     * replacing any earlier "file" entry in the map.
     */
    public final void putFileParam(String mediaFile, LinkedHashMap<String, Object> body) {
        if (EChatCoreUtils.isContent(mediaFile)) {
            body.put("file", Uri.parse(mediaFile));
        } else if (EChatCoreUtils.isFile(mediaFile)) {
            final Uri uri = Uri.parse(mediaFile);
            body.put("file", new File(uri.getPath()));
        } else {
            body.put("file", new File(mediaFile));
        }
    }

    /**
     * Writes status 3 into both objects, persists the message, then sends an uploadStart event
     * whose value is the whole message. The event goes by broadcast when the LocalMsg came from
     * another process, and through UiMessageUtils otherwise.
     */
    public final void notifyUploadStart(final LocalMsg localMsg, final ChatMessage chatMessage) {
        localMsg.setSendStatus(3);
        chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        chatMessage.setSendStatus(3);
        EChatCore.getInstance().getMessageRepository().updateMessage(chatMessage);

        final Map<String, Object> params = new HashMap<>();
        params.put("functionName", "uploadStart");
        params.put("value", chatMessage);
        final String data = GsonUtils.toJson(params);
        if (localMsg.isOtherProcess()) {
            forwardToOtherProcess(data);
        } else {
            // 上传开始
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, data);
        }
    }

    /**
     * Updates status and progress in memory and sends an uploadProgress event without a database
     * write, so frequent progress events cost no storage work. The stored record is rewritten at
     * the next persisting step.
     */
    public final void notifyUploadProgress(final LocalMsg localMsg, final ChatMessage chatMessage) {
        localMsg.setSendStatus(3);
        chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        chatMessage.setSendStatus(3);

        final Map<String, Object> params = new HashMap<>();
        params.put("functionName", "uploadProgress");
        params.put("value", chatMessage);
        final String data = GsonUtils.toJson(params);

        // 上传进度
        if (localMsg.isOtherProcess()) {
            forwardToOtherProcess(data);
        } else {
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, data);
        }
    }

    /**
     * Only sends the uploadSuccess event; the status must already have been set and saved, as
     * markUploadSucceeded does before calling it.
     */
    public void notifyUploadSuccess(final LocalMsg localMsg, final ChatMessage chatMessage) {
        final Map<String, Object> params = new HashMap<>();
        params.put("functionName", "uploadSuccess");
        params.put("value", chatMessage);
        final String data = GsonUtils.toJson(params);
        LogUtils.iTag(LOG_TAG, StringConcatUtils.concat(" 转发H5数据：", data));
        if (localMsg.isOtherProcess()) {
            forwardToOtherProcess(data);
        } else {
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, data);
        }
    }

    /**
     * Sets status 1 and progress 100 and copies them into the message data. The notification is
     * sent only after the database update has run, both inline on a worker thread and through the
     * IO task when called from the main thread.
     */
    public final void markUploadSucceeded(final LocalMsg localMsg, final ChatMessage chatMessage) {
        localMsg.setSendStatus(1);
        localMsg.setProgress(100);
        chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        chatMessage.setSendStatus(1);

        final Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                EChatCore.getInstance().getMessageRepository().updateMessage(chatMessage);
            }
        };

        if (ThreadUtils.isMainThread()) {
            // SimpleTask's onSuccess runs after doInBackground has finished, so the UI hears of
            // success only after the record is saved.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                private final Runnable runnable = successRunnable;

                @Override
                public Object doInBackground() throws Throwable {
                    runnable.run();
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    if (DebugConfig.isDebug()) {
                        LogUtils.iTag(LOG_TAG, "[DEBUG] 上传成功 : ", GsonUtils.toJson(localMsg));
                    }
                    notifyUploadSuccess(localMsg, chatMessage);
                }
            });
        } else {
            successRunnable.run();
            if (DebugConfig.isDebug()) {
                LogUtils.iTag(LOG_TAG, "[DEBUG] 上传成功 : ", GsonUtils.toJson(localMsg));
            }
            notifyUploadSuccess(localMsg, chatMessage);
        }
    }

    /**
     * Sets status 0 and progress 0, persists the message, and refreshes the conversation's
     * last-message preview. The failure notification is sent after that work, on both thread
     * paths.
     */
    public final void markUploadFailed(final LocalMsg localMsg, final ChatMessage chatMessage) {
        localMsg.setSendStatus(0);
        localMsg.setProgress(0);
        chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        chatMessage.setSendStatus(0);

        final Runnable failureRunnable = new Runnable() {
            @Override
            public void run() {
                EChatCore.getInstance().getMessageRepository().updateMessage(chatMessage);

                final I18nRulesUtils i18nRulesUtils = I18nRulesUtils.getInstance(Utils.getApp());
                // Formats the stored message data into preview text; an empty result leaves the
                // Chat record untouched.
                String date = i18nRulesUtils.formatMessage(chatMessage.getData(), true);
                if (!TextUtils.isEmpty(date)) {
                    if (DebugConfig.isDebug()) {
                        Log.i(LOG_TAG, "handleFailureMessage: 发送端 最后一条消息：" + date);
                    }
                    // The conversation for this visitor and company gets the preview text and a
                    // fresh timestamp, and is then saved through insertChat.
                    Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(EChatCore.getInstance().getVisitorId(), chatMessage.getCompanyId().intValue());
                    chat.setLastMessage(date);
                    chat.updateTm();

                    EChatCore.getInstance().getChatRecordRepository().insertChat(chat);
                }
            }
        };

        if (ThreadUtils.isMainThread()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                private final Runnable runnable = failureRunnable;

                @Override
                public Object doInBackground() throws Throwable {
                    runnable.run();
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    if (DebugConfig.isDebug()) {
                        LogUtils.iTag(LOG_TAG, "[DEBUG] 上传失败 : ", GsonUtils.toJson(localMsg));
                    }
                    notifyUploadFailure(localMsg);
                }
            });
        } else {
            failureRunnable.run();
            if (DebugConfig.isDebug()) {
                LogUtils.iTag(LOG_TAG, "[DEBUG] 上传失败 : ", GsonUtils.toJson(localMsg));
            }
            notifyUploadFailure(localMsg);
        }
    }

    /**
     * Sends an uploadFailure event whose value is only the clientFileId rather than the whole
     * message, routed by broadcast or UiMessageUtils in the same way as the other events.
     */
    public final void notifyUploadFailure(LocalMsg localMsg) {
        if (DebugConfig.isDebug()) {
            LogUtils.iTag(LOG_TAG, "[DEBUG] 上传失败 clientFileId: " + localMsg.getClientFileId());
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("functionName", "uploadFailure");
        params.put("value", localMsg.getClientFileId());
        final String data = GsonUtils.toJson(params);
        if (localMsg.isOtherProcess()) {
            forwardToOtherProcess(data);
        } else {
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, data);
        }
    }
}

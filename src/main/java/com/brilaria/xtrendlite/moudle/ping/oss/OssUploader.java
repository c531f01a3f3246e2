/*
 * Uploads files or byte arrays to an OSS bucket through the OSS Android SDK, using temporary STS
 * credentials kept in static fields. refreshStsToken fetches those credentials and a bucket name
 * from the app's HTTP API. uploadFile and uploadBytes call initOssClient before each upload to
 * build a client from the credentials, then start an asynchronous put whose progress and outcome
 * are passed to an UploadCallback. Bad input or a missing client is reported through onFailure
 * with all arguments null, so until a refresh response has arrived no client exists and every
 * upload fails at once.
 */
package com.brilaria.xtrendlite.moudle.ping.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;

/**
 * One shared instance, reached through getInstance; its client field and the static credentials
 * are shared by every caller.
 */
public class OssUploader {

    private static final String logTag = "a";

    /**
     * Temporary credentials, written only by refreshStsToken and read by initOssClient; an empty
     * value in any of the three stops a client from being built.
     */
    private static String accessKeyId;
    private static String accessKeySecret;
    private static String securityToken;
    /**
     * Set only by the constructor default, so every client uses the same endpoint.
     */
    private static String endpoint;
    /**
     * Starts from the constructor default and is replaced by each status-200 refreshStsToken
     * response, which can leave it empty if neither the response nor ModuleSwitch provides a name.
     */
    private static String bucketName;

    /**
     * 单例持有者
     */
    private static class SingletonHolder {
        /**
         * Created on the first getInstance call, when the holder class is initialized; the JVM
         * runs that initialization once even if several threads call at the same time.
         */
        private static final OssUploader INSTANCE = new OssUploader();
    }

    /**
     * Defaults apply only while the static fields are empty, so values already stored there are
     * not overwritten.
     */
    private OssUploader() {
        if (StringUtils2.isEmpty(bucketName)) {
            bucketName = "xtrendspeed";
        }

        if (StringUtils2.isEmpty(endpoint)) {
            endpoint = "http://oss-eu-central-1.aliyuncs.com";
        }
    }

    public static OssUploader getInstance() {
        return OssUploader.SingletonHolder.INSTANCE;
    }
    /**
     * Null until initOssClient has all three credentials; each later successful initOssClient
     * replaces it with a new client.
     */
    private OSSClient ossClient;

    /**
     * The context argument is not used; the call goes straight to uploadFile.
     */
    public void upload(Context context, String object, String picPath, UploadCallback uploadCompleteCallback) {
        uploadFile(object, picPath, uploadCompleteCallback);
    }

    /**
     * 上传文件
     *
     * @param object
     * @param picPath
     */
    public void uploadFile(String object, String picPath, final UploadCallback callback) {
        // The client is rebuilt before every upload so that credentials from the latest
        // refreshStsToken are used; if building throws, the callback gets a failure with all
        // arguments null.
        try {
            initOssClient();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(null, null, null);
            }
            return;
        }
        // A failure with a null request and null exceptions marks an upload that never reached the
        // SDK, for example before any token refresh or with an empty object key.
        if (ossClient == null || object == null || object.equals("") || StringUtils2.isEmpty(bucketName)) {
            if (callback != null) {
                callback.onFailure(null, null, null);
            }
            return;
        }
        if (object.equals("")) {
            return;
        }
        // 文件上传
        PutObjectRequest request = new PutObjectRequest(bucketName, object, picPath);


        // With a null or empty path nothing is sent and no callback method runs; only a log line
        // is written.
        if (picPath != null && !picPath.equals("")) {

            Log.e(logTag, "正在上传中....");

            // 异步上传时可以设置进度回调
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.e(logTag, "currentSize: " + currentSize + " totalSize: " + totalSize);
                    // Percentage of bytes sent: 512 of 2048 bytes gives 512 / 2048 * 100 = 25.0.
                    double progress = (double) currentSize * 1.0 / totalSize * 100;
                    if (callback != null) {
                        callback.onProgressCallback(progress);
                    }
                }
            });
            // The call returns without waiting; success or failure arrives later through this
            // callback, which passes the SDK's request, result and exceptions on unchanged.
            ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e(logTag, "UploadSuccess");
                    if (callback != null) {
                        callback.onSuccess(request, result);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Log.e(logTag, "UploadFailure");
                    // The caller is notified before the error details are logged.
                    if (callback != null) {
                        callback.onFailure(request, clientExcepion, serviceException);
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e(logTag, "UploadFailure：表示在OSS服务端发生错误");
                        Log.e(logTag, "ErrorCode" + serviceException.getErrorCode());
                        Log.e(logTag, "RequestId" + serviceException.getRequestId());
                        Log.e(logTag, "HostId" + serviceException.getHostId());
                        Log.e(logTag, "RawMessage" + serviceException.getRawMessage());
                    }
                    // 请求异常
                    if (clientExcepion != null) {
                        Log.e(logTag, "UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n  *例如，当网络不可用时，这个异常将被抛出");
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        Log.e(logTag, "UploadFailure：表示在OSS服务端发生错误");
                        // 服务异常
                        Log.e(logTag, "ErrorCode" + serviceException.getErrorCode());
                        Log.e(logTag, "RequestId" + serviceException.getRequestId());
                        Log.e(logTag, "HostId" + serviceException.getHostId());
                        Log.e(logTag, "RawMessage" + serviceException.getRawMessage());
                    }
                }
            });
        } else {
            Log.e(logTag, "请选择图片....");
        }
    }

    /**
     * Follows the same flow as uploadFile, but the request carries the given bytes; only null data
     * is rejected, so an empty array is still handed to the SDK.
     */
    public void uploadBytes(String object, byte[] picData, final UploadCallback callback) {
        try {
            initOssClient();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(null, null, null);
            }
            return;
        }
        if (ossClient == null || object == null || object.equals("") || picData == null || StringUtils2.isEmpty(bucketName)) {
            if (callback != null) {
                callback.onFailure(null, null, null);
            }
            return;
        }
        // 文件上传
        PutObjectRequest request = new PutObjectRequest(bucketName, object, picData);


            // 异步上传时可以设置进度回调
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e(logTag, "currentSize: " + currentSize + " totalSize: " + totalSize);
                double progress = (double) currentSize * 1.0 / totalSize * 100;
                if (callback != null) {
                    callback.onProgressCallback(progress);
                }
            }
        });
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e(logTag, "UploadSuccess");
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                Log.e(logTag, "UploadFailure serviceException：" + serviceException);

                if (callback != null) {
                    callback.onFailure(request, clientExcepion, serviceException);
                }
            }
        });
    }

    /**
     * Builds the public URL of an object in the current bucket from the latest client; returns
     * null when no client has been built yet or the SDK gives no URL.
     */
    public String getObjectUrl(String objectPath) {
        if (ossClient != null) {
            String url = ossClient.presignPublicObjectURL(bucketName, objectPath);
            if (url != null) {
                return url;
            }
        }
        return null;
    }

    /**
     * 初始化OSS
     */
    public void initOssClient() {
        // accessKeyId、accessSecretKey、token从服务端获取。
        if (!StringUtils2.isEmpty(accessKeyId) && !StringUtils2.isEmpty(accessKeySecret) && !StringUtils2.isEmpty(securityToken)) {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
            conf.setSocketTimeout(15 * 1000); // socket超时15秒。
            conf.setMaxConcurrentRequest(8); // 最大并发请求数。
            conf.setMaxErrorRetry(2); // 失败后最大重试次数。
            // The client is bound to the application context from MyApplication, not to any
            // caller's context.
            ossClient = new OSSClient(MyApplication.getInstance(), endpoint, credentialProvider, conf);
        }
    }

    /**
     * Requests credentials asynchronously and returns at once. Only a status-200 response updates
     * the static fields, and it overwrites all four even with empty values, so the next
     * initOssClient depends entirely on what this response held.
     */
    public void refreshStsToken() {
        HttpClient.fetchWithoutParams("/activity/treasure/profile/sts/token", new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                if (response.getStatusCode() == 200) {
                    // 服务端返回 ak、sk、token 和 bucket
                    Log.d(logTag, "initAliOss:" + response);
                    accessKeyId = response.getAccessKeyId();
                    accessKeySecret = response.getAccessKeySecret();
                    securityToken = response.getSecurityToken();
                    bucketName = response.getOssBucketName();

                    // When the response has no bucket name, the ModuleSwitch value is used if
                    // present; if both are empty, bucketName stays empty and every upload fails at
                    // its bucket check.
                    if (StringUtils2.isEmpty(bucketName)) {
                        String bucketNameStr = ModuleSwitch.getOssBucketNameStr();
                        if (StringUtils2.isNotEmpty(bucketNameStr)) {
                            bucketName = bucketNameStr;
                        }
                    }

                    Log.d(logTag, "initAliOss bucketName:" + bucketName);
                }
            }
        });
    }
}

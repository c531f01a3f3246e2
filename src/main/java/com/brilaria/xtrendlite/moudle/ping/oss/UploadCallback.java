/*
 * Receives the outcome of an OssUploader upload: progress as a percentage, the SDK result on
 * success, or the request and exceptions on failure, which are all null when the upload never
 * started.
 */
package com.brilaria.xtrendlite.moudle.ping.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface UploadCallback {

    public void onSuccess(PutObjectRequest request, PutObjectResult result);

    public void onFailure(PutObjectRequest requet, ClientException clientException, ServiceException serviceException);

    public void onProgressCallback(double progress);

}

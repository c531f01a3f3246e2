/*
 * Uploads a file with form parameters as one multipart POST and returns the response body as a
 * String. After a network check, the caller's string parameters and the file are merged into a
 * single map and passed to the shared OkHttpManager in one synchronous call.
 */
package com.brilaria.xtrendlite.tools;

import android.content.Context;

import com.brilaria.xtrendlite.app.AppException;
import com.brilaria.xtrendlite.net.http.OkHttpManager;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 上传文件
 */
public class FileUploader {

    static final String TAG = "UploadFileUtil";

    // constants
    private static final String BOUNDARY_PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final String CONTENT_TYPE_MULTIPART = "multipart/form-data";
    private static final String CHARSET = "utf-8";
    private static final String BOUNDARY = UUID.randomUUID().toString();

    // variables
    private int connectTimeout = 10000;
    private int readTimeout = 10000;


    /**
     * 上传文件
     *
     * @return 请求后的结果；网络不可用时返回null
     */
    public String upload(Context context, InputStream is, String fileField, File file,
                         String requestURL, final Map<String, String> param) throws AppException {
        // Returns null without sending anything when no network is available, so callers must
        // treat null as "not attempted".
        if (!ListUtils.isNetworkAvailable(context)) {
            return null;
        }
        // 参数放入map，文件的key为"file"
        final Map<String, Object> params = new HashMap<>();
        // param must be non-null and hold no null values, because each value is converted with
        // toString before it is copied.
        for (String key : param.keySet()) {
            params.put(key, param.get(key).toString());
        }
        // The file is stored under the fixed key "file" after the loop, so a caller parameter also
        // named "file" is overwritten.
        params.put("file", file);

        // The call is synchronous, so it blocks the calling thread until the response arrives. The
        // fixed name "bitmap.png" is passed whatever the real file is called.
        return OkHttpManager.getInstance().postFormSync(requestURL, params, null, "bitmap.png", String.class);
    }
}

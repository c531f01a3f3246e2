/*
 * Blocking file download and whole-file read helpers built on OkHttp and Okio. downloadFile runs a
 * synchronous call on the caller's thread and creates the target directory if needed. It streams
 * the body to the file in 2048-byte chunks and reports through DownloadListener2: onStart only
 * when the length is known, onProgress per chunk, then onSuccess or onError. readFileToString
 * returns a file's full UTF-8 text, or an empty string if reading fails.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.tools.file.FileUtils3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class FileDownloadUtil {
    private static final String TAG = "DownJsonFileUtil";

    private static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            if (file.delete()) {
                System.out.println("File deleted successfully.");
            } else {
                System.out.println("Failed to delete the file.");
            }
        } else {
            System.out.println("File does not exist.");
        }
    }

    /**
     * Loads the whole file into memory; any exception is printed and an empty result returned, so
     * "" can mean either an empty file or a failed read.
     */
    public static String readFileToString(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            Source source = Okio.source(file);
// 使用BufferedSource读取文件内容
            BufferedSource bufferedSource = Okio.buffer(source);
            // 读取文本内容
            String text = bufferedSource.readUtf8();
            // 将文本内容添加到StringBuilder
            stringBuilder.append(text);
            // 关闭BufferedSource
            bufferedSource.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * url 下载连接
     * destFileDir 下载的文件储存目录
     * destFileName 下载文件名称
     * listener 下载监听
     */
    public static void downloadFile(final String url, final String destFileDir, String destFileName, final DownloadListener2 listener) {

        OkHttpClient mOkHttpClient = OkHttpManager.getInstance().client;
        // FORCE_NETWORK skips the HTTP cache, so each call fetches fresh content.
        Request request = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(url).build();

        try {
            // Blocks until the response headers arrive; a connection failure throws IOException,
            // which the outer catch passes to onError.
            Response response = mOkHttpClient.newCall(request).execute();
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            // 储存下载文件的目录
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                // The result of mkdirs is not checked; if it fails, opening the output stream
                // throws and onError is called.
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            try {
                is = response.body().byteStream();
                // Non-2xx responses throw before the output file is opened, so no file is created
                // for them.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length; onStart and onProgress are
                // then skipped, but onSuccess still fires.
                long total = response.body().contentLength();
                fos = new FileOutputStream(file);
                long sum = 0;
                LogUtil2.warn(TAG,"文件长度："+total);
                if(total > 0){
                    LogUtil2.warn(TAG,"文件长度："+total + " 内存："+ FileUtils3.formatSize(total,3));
                    if (listener != null) listener.onStart();
                }
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Percentage of bytes written, for example 1024 of 4096 gives 25.
                    int progress = (int) (sum * 1.0f / total * 100);
                    // 下载中
                    if (listener != null && total > 0) {
                        listener.onProgress(progress);
                    }
                }
                fos.flush();
                // 下载完成
                if (listener != null) {
                    // Runs after flush but before the streams are closed in finally.
                    listener.onSuccess(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(e);
                }
            } finally {
                // Each close has its own try so a failing input close does not skip closing the
                // output.
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /**
     * 下载监听
     */
    public interface DownloadListener2 {
        void onStart();

        /**
         * Receives the integer percentage computed in downloadFile, from 0 to 100.
         */
        void onProgress(int currentLength);

        void onSuccess(File file);

        void onError(Exception e);
    }
}

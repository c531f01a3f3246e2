/*
 * Retries failed Glide loads into an ImageView: up to three more tries with the same builder, then
 * one last try with the URL loaded again. Two view tags hold the state: the URL of the failing
 * load and the number of retries already made. Each failure decides from these tags whether to
 * schedule a RetryTask on a main-looper handler after 3 seconds. A RetryTask sets the count tag
 * and calls loadWithRetry again, which puts the listener back on. Success or giving up clears both
 * tags. Retried failures are reported to a server endpoint together with a text form of the
 * exception built by describeException.
 */
package com.brilaria.xtrendlite.tools.glideutil;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rynatsa.xtrendlite.R;
import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片加载失败重试
 */
public class ImageLoadRetry {
    public static final String TAG = "e";
    private volatile static ImageLoadRetry instance;
    /**
     * Built on the main looper, so retries re-enter Glide on the UI thread after their delay.
     */
    private MainHandler handler = new MainHandler(Looper.getMainLooper());

    public static ImageLoadRetry getInstance() {
        if (instance == null) {
            synchronized (ImageLoadRetry.class) {
                if (instance == null) {
                    instance = new ImageLoadRetry();
                }
            }
        }
        return instance;
    }

    /**
     * Records the target's request at failure time; RetryTask.run compares it later to see whether
     * the view has moved on to another load.
     */
    private RetryTask createRetryTask(RequestBuilder<Drawable> load, ImageView imageView, int retryCount, Target<Drawable> target) {
        RetryTask task = new RetryTask(load, imageView, retryCount);
        task.target = target;
        task.request = target == null ? null : target.getRequest();
        return task;
    }

    public void loadWithRetry(RequestBuilder<Drawable> builder, final ImageView imageView) {
        if (builder == null || imageView == null) {
            return;
        }
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Count of retries already made, written by RetryTask.run; it is missing on the
                // first failure.
                Object tag = imageView.getTag(R.id.group_glide_img_id);
                Object urlTag = imageView.getTag(R.id.group_glide_img_url);
                boolean retrying = false;
                // 当 tag 和 原url 不同，说明不是重试
                if (urlTag != null && urlTag.equals(model)) {
                    int tagId = tag == null ? 0 : (int) tag;

                    String stackTrace = describeException(e);
                    LogUtil2.info(TAG, "请求失败原因 ：" + stackTrace);

                    tagId++;
                    // Trace: the first failure stores the URL and schedules count 0. Later
                    // failures raise the count to 1 and then 2, and each of these is retried and
                    // reported. Count 3 triggers the final reload of the URL, and count 4 gives
                    // up.
                    if (tagId <= 2) {
                        //最多重试2次
                        // 尝试重新拉取
                        handler.postTaskDelayed(createRetryTask(builder, imageView, tagId, target), 3000);
                        retrying = true;

                        //上报加载失败
                        Map<String, String> params = new HashMap<>();
                        params.put("pictureUrl", "" + model);
                        params.put("retryFrequency", String.valueOf(tagId));
                        params.put("errorLog", stackTrace);
                        // Reports the failure with the model, the retry count and the exception
                        // text; the callback ignores the response.
                        HttpClient.submit("/group/post/picture/load/fail/upload", params, new ApiCallback<Object>() {
                            @Override
                            public void onResponse(HttpResponse<Object> response) {

                            }
                        });
                    } else if (tagId == 3) {
                        if (model instanceof String) {
                            String itemUrl = (String) model;
                            if (!TextUtils.isEmpty(itemUrl)) {
                                // 超限，最后一次尝试
                                RequestBuilder<Drawable> cloneOptions = builder.load(itemUrl);
                                handler.postTaskDelayed(createRetryTask(cloneOptions, imageView, tagId, target), 3000);
                                retrying = true;
                            }
                        }
                    }

                } else {
                    // 存储 url
                    imageView.setTag(R.id.group_glide_img_url, model);
                    // The first failure is not reported, and no count tag is set until this task
                    // runs.
                    handler.postTaskDelayed(createRetryTask(builder, imageView, 0, target), 3000);
                    retrying = true;
                }
                // Clears both tags when giving up, so a later load of the same URL starts its
                // retries from zero.
                if (!retrying) {
                    imageView.setTag(R.id.group_glide_img_id, null);
                    imageView.setTag(R.id.group_glide_img_url, null);
                }
                // Returning true while a retry is pending tells Glide the failure is handled, so
                // the target is not notified and does not show the error drawable.
                return retrying;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // A success clears the retry state, so a later failure of this view counts as a
                // new first failure.
                imageView.setTag(R.id.group_glide_img_id, null);
                imageView.setTag(R.id.group_glide_img_url, null);
                return false;
            }
        }).into(imageView);
    }

    class RetryTask implements Runnable {
        RequestBuilder<Drawable> builder;
        ImageView imageView;
        int retryCount;
        Target<Drawable> target;
        Request request;

        public RetryTask(RequestBuilder<Drawable> load, ImageView imageView, int retryCount) {
            this.builder = load;
            this.imageView = imageView;
            this.retryCount = retryCount;
        }

        @Override
        public void run() {
            // The view has started another load since this retry was scheduled.
            if (target != null && target.getRequest() != request) {
                return;
            }
            // Sets the count before loading again, so the next onLoadFailed finds the number of
            // retries made so far.
            imageView.setTag(R.id.group_glide_img_id, retryCount);
            loadWithRetry(builder, imageView);
        }
    }

    /**
     * Builds the message, a newline, and then one entry per root cause. A null exception, or any
     * exception thrown while building, gives the fixed fallback text.
     */
    public String describeException(GlideException e) {
        try {
            if (e == null) {
                return "解析失败";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(e.getMessage());
            buffer.append("\n");
            List<Throwable> rootCauses = e.getRootCauses();
            if (rootCauses != null) {
                int initCount = rootCauses.size();
                for (int i = 0; i < initCount; i++) {
                    Throwable throwable = rootCauses.get(i);
                    String s = describeStackTrace(throwable);
                    buffer.append(s);
                }
            }
            return buffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "解析失败";
    }

    public static String describeStackTrace(Throwable tr) {
        if (tr == null) {
            return "getStackTraceString（数据为空，无法解析）";
        }
        Throwable t = tr;
        // Walks the cause chain, so an UnknownHostException at any depth gives the short fixed
        // text in place of the full trace.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "getStackTraceString（连接主机失败）";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Prints the whole trace of e into a string. A null exception gives the fixed fallback text.
     */
    public static String formatStackTrace(Throwable e) {
        try {
            if (e == null) {
                return "解析失败";
            } else {
                StringWriter stringWriter = null;
                PrintWriter writer = null;
                try {
                    stringWriter = new StringWriter();
                    writer = new PrintWriter(stringWriter);
                    e.printStackTrace(writer);
                    writer.flush();
                    stringWriter.flush();
                    return stringWriter.toString();
                } finally {
                    if (stringWriter != null) {
                        try {
                            stringWriter.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (writer != null) {
                        writer.close();
                    }
                }
            }
        } catch (Throwable t) {
            // Passes any Throwable on unchanged to the caller.
            throw t;
        }
    }

    public void loadFile(Activity mActivity, String videoUrl, ImageView ivCover) {
        // Plain load with no options or retry; the URL first goes through StringUtils2.formatUrl.
        Glide.with(mActivity).load(StringUtils2.formatUrl(videoUrl)).into(ivCover);
    }
}

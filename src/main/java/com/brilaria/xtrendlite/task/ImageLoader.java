/*
 * Shows a cached image in an ImageView, first downloading it through ImageDownloader when the
 * cache file is missing. After the image is handed to ImageLoaderUtils, it calls the optional
 * LoadCallback. The callback field is read when loading finishes, so setting it after loadInto but
 * before a download completes still takes effect.
 */
package com.brilaria.xtrendlite.task;

import android.content.Context;
import android.widget.ImageView;

import com.brilaria.xtrendlite.tools.ImageLoaderUtils;
import com.brilaria.xtrendlite.tools.file.FileCacheHelper;

import download.DownloadListener2;

import java.io.File;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    private Context context;
    /**
     * Optional; null means nobody is notified.
     */
    LoadCallback callback = null;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void loadInto(final ImageView imageView, String path, int wid, int heig) {

        final File file = FileCacheHelper.getCacheFile(context, path);
        if (file.exists()) {
            ImageLoaderUtils.loadImage(imageView, file.getAbsolutePath(), wid, heig);
            if (callback != null) {
                callback.onLoaded();
            }
        } else {
            // Each cache miss starts its own download; on success the cache file is looked up
            // again rather than reusing the one checked here.
            new ImageDownloader(context).download(path, new DownloadListener2() {


                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    final File file = FileCacheHelper.getCacheFile(context, path);
                    if (file.exists()) {
                        ImageLoaderUtils.loadImage(imageView, file.getAbsolutePath(), wid, heig);

                    }

                    // Called after every successful download, even when the file check above found
                    // nothing; onFailure and onCancel never call it, so a failed download gives no
                    // notification.
                    if (callback != null) {
                        callback.onLoaded();
                    }

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onCancel() {

                }
            });
        }

    }

    public interface LoadCallback {
        void onLoaded();
    }

    public LoadCallback getCallback() {
        return callback;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }
}

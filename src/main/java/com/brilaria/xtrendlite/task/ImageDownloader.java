/*
 * Downloads a URL into its cache file on a background AsyncTask and reports the outcome through a
 * DownloadListener2. download creates one DownloadTask per call and runs it on TaskDispatcher's
 * shared executor. onPreExecute fires onStart. doInBackground either finds the cache file already
 * present or streams the response into a temporary file beside it and renames that onto the cache
 * path. onPostExecute turns the "succ" marker into onSuccess and any other result into onFailure,
 * so the cache file appears only once a whole download has been written.
 */
package com.brilaria.xtrendlite.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.tools.file.FileCacheHelper;

import download.DownloadListener2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载器
 */
public class ImageDownloader {

    /**
     * Context used only to resolve the cache file location through FileCacheHelper.
     */
    private Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }


    public void download(String url, DownloadListener2 downloadListener) {
        // The "" argument is ignored; doInBackground reads the URL from the task's field instead.
        new DownloadTask(url, downloadListener).executeOnExecutor(TaskDispatcher.getInstance().getExecutor(), "");
    }


    class DownloadTask extends AsyncTask<String, Void, String> {

        private String url;

        private DownloadListener2 listener;

        private File file;

        public DownloadTask(String url, DownloadListener2 downloadListener) {
            this.url = url;
            this.listener = downloadListener;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Resolved on the worker thread; a null result is reported as failure without touching
            // the network.
            file = FileCacheHelper.getCacheFile(context, url);

            if (file == null) {
                return null;
            }

            // An existing cache file counts as success with no request made, so a URL is fetched
            // at most once while its file stays.
            if (file.exists()) {
                return "succ";
            }

            InputStream is = null;
            FileOutputStream os = null;
            File tmp = null;
            try {
                URL urlS = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) urlS.openConnection();
                is = conn.getInputStream();
                // Each chunk is copied to a temporary file as it arrives, up to 32768 bytes per read.
                byte[] buffer = new byte[32768];
                // Created in the cache file's own directory so the final renameTo moves it within
                // one directory.
                tmp = File.createTempFile("img", ".tmp", file.getParentFile());
                os = new FileOutputStream(tmp);
                int readNum = 0;
                while ((readNum = is.read(buffer)) != -1) {
                    os.write(buffer, 0, readNum);
                    os.flush();
                }
                os.close();
                // If the rename fails, control falls through to deleting the temp file and
                // reporting failure.
                if (tmp.renameTo(file)) {
                    return "succ";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached on any exception or failed rename; removes the partial file so a later call
            // starts over.
            if (tmp != null) {
                tmp.delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Any result other than "succ", including null, maps to onFailure.
            if ("succ".equals(s) && listener != null) {
                listener.onSuccess();
            } else {
                if (listener != null) {
                    listener.onFailure();
                }
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }
    }

}

/*
 * Runs as a WorkManager job that reads a JSON array of RemoteH5Object from the "LocalH5List" input
 * key and, for each non-null entry, downloads its archive into the local H5 cache directory given
 * by LocalH5Manager. downloadH5Item picks the URL and the folders. downloadFile fetches the
 * archive synchronously with OkHttp and reports through DownloadListener2 on the same worker
 * thread. The listener's onSuccess checks entry paths, unzips, updates H5DataDao and empties the
 * download folder. isChildOf is the shared path check for the file name, the per-name folder and
 * every zip entry. Items are handled one after another.
 */
package com.brilaria.xtrendlite.moudle.localh5.work;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.h5.model.RemoteH5Object;
import app.prefs.LogUtil2;

import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.ZipUtils;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.dao.H5DataDao;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.file.FileUtils3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LocalH5WorkManager extends Worker {


    /**
     * 打印标签
     */
    private static final String LOG_TAG = "LocalH5/h5/data";

    public LocalH5WorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @NonNull
    @Override
    public Result doWork() {
        // 获取LocalH5List json的文件列表
        String h5List = getInputData().getString("LocalH5List");

        LogUtil2.debug(LOG_TAG, "下载服务启动 ：" + h5List);

        List<RemoteH5Object> h5Objects;


        // An absent or empty input string, an empty parsed list and null elements are all skipped,
        // so the job can end with nothing downloaded.
        if (StringUtils2.isNotEmpty(h5List)) {
            // 解析json
            h5Objects = JsonUtils2.parseList(h5List, RemoteH5Object.class);
            if (ListUtils.isNotEmpty(h5Objects)) {
                for (RemoteH5Object remoteH5Object : h5Objects) {
                    if (null != remoteH5Object) {
                        downloadH5Item(remoteH5Object);
                    }
                }
            }

        }

        // This is the only return, so download failures that reach the listener are only logged
        // and never become a failure or retry result.
        return Result.success();
    }


    /**
     * Blocks the calling thread. FORCE_NETWORK bypasses any cached response, and the body is
     * streamed to saveDir/fileName in 2048-byte chunks. The listener, which may be null, gets
     * onStart, onProgress after each chunk, then onSuccess or onFailure.
     */
    public void downloadFile(final String downloadUrl, final String saveDir, final String fileName, final DownloadListener2 listener){

        LogUtil2.debug(LOG_TAG, "下载地址 url：" + downloadUrl);
        // Rejects a fileName such as "../x" that resolves outside saveDir, before any network call
        // is made.
        if (!isChildOf(new File(saveDir), new File(new File(saveDir), fileName))) {
            if (listener != null){
                listener.onFailure(new IOException("Invalid file name: " + fileName));
            }
            return;
        }
        OkHttpClient mOkHttpClient = OkHttpManager.getInstance().client;
        //通过要下载的文件url创建request对象
        Request request = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(downloadUrl).build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            // A non-2xx status ends here with onFailure carrying the code; the response is closed
            // first because its body is never read on this path.
            if (!response.isSuccessful()) {
                response.close();
                if (listener != null){
                    listener.onFailure(new IOException("Unexpected response code: " + response.code()));
                }
                return;
            }
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;

            // 储存下载文件的目录
            File dir = new File(saveDir);
            if (!dir.exists()){
                dir.mkdirs();
            }
            File file = new File(dir, fileName);

            try {
                is = response.body().byteStream();
                //获取响应体内容长度
                long total = response.body().contentLength();
                fos = new FileOutputStream(file);
                long sum = 0;
                LogUtil2.warn(LOG_TAG, "文件长度：" + total);
                if (total > 0){
                    LogUtil2.warn(LOG_TAG, "文件长度：" + total + " 内存：" + FileUtils3.formatSize(total, 3));
                    if (listener != null){
                        listener.onStart();
                    }
                }
                while ((len = is.read(buf)) != -1){
                    fos.write(buf, 0, len);
                    sum += len;

                    //计算当前下载的百分比
                    int progress = (int)((sum * 1.0f / total) * 100);

                    if (listener != null){
                        listener.onProgress(progress);
                    }
                }

                //下载完成
                fos.flush();

                if (listener != null){
                    listener.onSuccess(file);
                }
            } catch (Exception e){
                e.printStackTrace();
                if (listener != null){
                    listener.onFailure(e);
                }
            } finally {
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e){
            e.printStackTrace();
            if (listener != null){
                listener.onFailure(e);
            }
        }
    }


    /**
     * 下载目标H5文件
     */
    public void downloadH5Item(RemoteH5Object item){

        if (item == null) {
            return;
        }

        LogUtil2.warn(LOG_TAG, "当前线程 1 id：" + Thread.currentThread().getId() + " name：" + Thread.currentThread().getName() + " mainLooper:" + (Thread.currentThread() == (Looper.getMainLooper().getThread())));

        // isUpUrl equal to 1 switches from the bulking URL to getUrl and also causes the item's
        // per-name folder to be emptied below.
        boolean isNewUrl = false;
        String targetUrl = item.getBulkingUrl();

        Integer isUpUrl = item.getIsUpUrl();
        if (isUpUrl != null && isUpUrl == 1) {
            isNewUrl = true;
            targetUrl = item.getUrl();
        }

        // 版本
        Integer version = item.getVersion();
        // 类型
        Integer type = item.getType();

        // 名字
        String name = item.getName();

        // Only type is checked for null; it becomes the download folder name.
        if (type == null) {
            LogUtil2.debug(LOG_TAG, "数据类型异常：" + type);
            return;
        }

        // 获取本地H5缓存目录
        String dirPath = LocalH5Manager.getInstance().getCacheDir();

        if (StringUtils2.isEmpty(dirPath)) {
            LogUtil2.debug(LOG_TAG, "为获取到缓存目录：" + dirPath);
            return;
        }

        // 解压目录，以名字作为文件夹名称
        File unZipDir = new File(dirPath, name);

        // Refuses names such as "../other" or ".", since isChildOf needs a separator after the
        // base and rejects the base itself.
        if (!isChildOf(new File(dirPath), unZipDir)) {
            LogUtil2.debug(LOG_TAG, "目录名称异常：" + name);
            return;
        }

        if (!unZipDir.exists()) {
            boolean isOk = unZipDir.mkdir();
            if (!isOk) {
                LogUtil2.debug(LOG_TAG, "创建目录失败：" + unZipDir.getAbsolutePath());
                return;
            }
        }

        if (isNewUrl) {
            // 删除文件夹下所有文件
            FileUtils.deleteAllInDir(unZipDir);
            LogUtil2.debug(LOG_TAG, "删除文件夹下所有文件：" + unZipDir.getAbsolutePath());
        }

        // 创建下载目录，type作为文件夹名称
        File saveDir = new File(dirPath, item.getType() + "");

        if (!saveDir.exists()) {
            boolean isOk = saveDir.mkdir();
            if (!isOk) {
                LogUtil2.debug(LOG_TAG, "创建下载目录失败：" + saveDir.getAbsolutePath());
                return;
            }
        }

        // 生成文件名称
        String fileName = version + "_" + StringUtils2.getFileName(targetUrl);

        downloadFile(targetUrl, saveDir.getAbsolutePath(), fileName, new DownloadListener2() {
            @Override
            public void onSuccess(File file) {
                LogUtil2.debug(LOG_TAG, " 下载 Success " + file);
                // 解压缩文件
                if (file != null && file.exists()) {
                    try {
                        // Every entry is checked before anything is extracted; on a bad entry the
                        // download folder is emptied and nothing is unzipped or counted.
                        if (!entriesStayInside(file, new File(dirPath))) {
                            LogUtil2.debug(LOG_TAG, "压缩包路径异常 " + file);
                            FileUtils.deleteAllInDir(saveDir);
                            return;
                        }
                        LogUtil2.debug(LOG_TAG, "解压缩后文件 " + ZipUtils.unzipFile(file, new File(dirPath)));

                        // 更新数据库状态
                        LogUtil2.debug(LOG_TAG, "更新数据库状态 daoCount：" + H5DataDao.getInstance().updateDaoCount(item));

                        LogUtil2.warn(LOG_TAG, "当前线程 2 id：" + Thread.currentThread().getId() + " name：" + Thread.currentThread().getName() + " mainLooper:" + (Thread.currentThread() == (Looper.getMainLooper().getThread())));

                        FileUtils.deleteAllInDir(saveDir);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil2.debug(LOG_TAG, " 下载 onRequestFailed " + e);
                e.printStackTrace();
            }

            @Override
            public void onProgress(int progress) {
                LogUtil2.debug(LOG_TAG, " 下载 onRequesting " + progress);
            }

            @Override
            public void onStart() {
                LogUtil2.debug(LOG_TAG, " 下载 onRequestStart ");
            }
        });
    }






    /**
     * Compares canonical paths, so "." and ".." are resolved first. The trailing separator stops
     * /cache/h5 from accepting /cache/h5x/file. Any IOException counts as outside.
     */
    private static boolean isChildOf(File baseDir, File target) {
        try {
            String base = baseDir.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stops at the first entry name that would resolve outside destDir; the ZipFile is closed in
     * finally on both outcomes.
     */
    private static boolean entriesStayInside(File zip, File destDir) throws IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                if (!isChildOf(destDir, new File(destDir, entries.nextElement().getName()))) {
                    return false;
                }
            }
            return true;
        } finally {
            zipFile.close();
        }
    }

    /**
     * onStart fires at most once and only for a positive content length. Every callback runs on
     * the thread that called downloadFile.
     */
    public interface DownloadListener2 {
        void onSuccess(File file);
        void onFailure(Exception e);
        void onProgress(int progress);
        void onStart();
    }
}

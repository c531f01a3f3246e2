/*
 * Runs the developer-log upload flow. uploadLogs finds or creates a task record in the file DAO
 * and then opens a bottom sheet with one ProgressButton; a tap on that button goes to
 * handleLogAction. Based on the record's status, handleLogAction zips the log directory, starts a
 * LogUploadTask, or links an uploaded file through reportRelatedLog. Task id, file name, record,
 * dialog and button are static and shared by all instances, while the call, zip task, source and
 * company id are per instance. The record keeps the task id in extra1, the status in extra2,
 * progress in extra3 and the upload reply in extra4.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.ActivityUtils;
import com.landaria.echatsdk.core.utils.ConvertUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.PathUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.core.utils.UrlUtils;
import com.landaria.echatsdk.core.utils.ZipUtils;
import com.landaria.echatsdk.datalib.entity.FileData;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.ui.components.ProgressButton;
import com.landaria.echatsdk.ui.components.ProgressButtonState;
import com.landaria.echatsdk.utils.RequestUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LogUploader {

    public static final String LOG_TAG = "LU";
    /**
     * Status codes are stored as strings in the record's extra2 and parsed to int for status
     * messages: created, zipping, uploading, failed, uploaded but not yet linked, and success.
     */
    public static final String STATUS_CREATED = "0";
    public static final String STATUS_ZIPPING = "1";
    public static final String STATUS_UPLOADING = "2";
    public static final String STATUS_FAILED = "3";
    public static final String STATUS_UPLOADED = "4";
    public static final String STATUS_SUCCESS = "5";
    /**
     * Copy buffer for one zip entry, 8 * 1024 = 8192 bytes.
     */
    public static final int BUFFER_SIZE = 8 * 1024;
    /**
     * Size cap on the temporary zip, checked after each file: 100 * 1024 * 1024 = 104857600 bytes.
     */
    public static final long MAX_ZIP_SIZE = 100 * 1024 * 1024;
    /**
     * A null task id means no log task exists, which the dialog shows as no log available; these
     * three fields are read and written from pool threads and the main thread without LOCK.
     */
    public static String currentTaskId;
    public static String currentFileName;
    public static FileData currentFileData;
    /**
     * Together with contentLayout and progressButton it lasts until resetDialog clears them, and
     * all three are built with the Activity from the first showUploadDialog call.
     */
    public static BottomSheetDialog bottomSheetDialog; // 只创建一次

    public static LinearLayout contentLayout = null; // 日志上传Dialog里的内容区域
    public static ProgressButton progressButton = null; // 上传按钮

    /**
     * All record, zip, upload and link tasks of this class run on this one pool.
     */
    public static final ExecutorService IO_POOL = ThreadUtils.getIoPool(10);
    /**
     * Guards only the check-and-set of uploading in uploadLogs.
     */
    public static final Object LOCK = new Object();
    /**
     * True while the record task started by uploadLogs is pending, so repeat calls return at once;
     * that task's callbacks reset it.
     */
    public boolean uploading = false;
    public String sourceType;
    public long companyId;
    /**
     * Holds the last status message map sent while the source is ticket.
     */
    public HashMap<String, Object> pendingMessage;
    /**
     * HTTP call of the running upload, kept so cancelUpload can cancel it.
     */
    public Call currentCall;
    /**
     * Latest zip task, cancelled by cancelUpload while the record is zipping.
     */
    public ThreadUtils.Task zipTask;
    public static String lastLabel;

    /**
     * Uses the external app cache, or the external storage root when that path is empty, and falls
     * back to the internal app cache if the subdirectory cannot be created or a lookup throws.
     * Example: with dirName log-upload and a usable external cache, the result is that cache path
     * plus a separator plus log-upload. The internal fallback path is returned without creating
     * the subdirectory.
     */
    public static String getLogDirPath(String dirName) {
        String dirPath;
        try {
            dirPath = TextUtils.isEmpty(PathUtils.getExternalAppCachePath()) ?
                    PathUtils.getExternalStoragePath() :
                    PathUtils.getExternalAppCachePath();
            File dir = new File(dirPath, dirName);
            if (!FileUtils.createOrExistsDir(dir)) {
                dirPath = PathUtils.getInternalAppCachePath();
            }
        } catch (Exception e) {
            dirPath = PathUtils.getInternalAppCachePath();
        }

        return dirPath + File.separator + dirName;
    }

    /**
     * True for null, empty or whitespace-only strings; addFileToZip uses it so a blank parent path
     * adds no leading separator.
     */
    public static boolean isBlank(final String str) {
        if (str == null) return true;
        final int stringLength = str.length();
        for (int i = 0; i < stringLength; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * 显示日志上传弹窗，步骤：<br/>
     * * 1. 创建弹窗(只创建一次)<br/>
     * * 2. 设置弹窗按钮，Dialog是单例模式，则按钮也是单例模式，所以不用重复生成按钮<br/>
     * * 3. 设置弹窗按钮 状态、进度、文本
     */
    public void showUploadDialog(Activity activity, String logDirPath) {
        // 1. 生成弹窗的 内容区域 (只生成一次)
        if (contentLayout == null) {
            // 控件大小单位都是px，按钮的高度68dp,左右间距24dp，标题和按钮之间16dp，按钮和底部64dp
            int padding24 = ConvertUtils.dp2px(24);
            // The content and button are built only on the first call, so the click listener keeps
            // that call's activity and logDirPath until resetDialog clears the statics.
            contentLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.setLayoutParams(contentLayoutParams);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setGravity(Gravity.CENTER);
            // 背景色为白色圆角
            float[] outerR = new float[8];
            float borderRadius = ConvertUtils.dp2px(16);
            // Only the top two corners get radii, so the sheet's bottom edge stays square against
            // the screen.
            Arrays.fill(outerR, 0, 4, borderRadius);    // 左上和右上角的x、y半径
            RoundRectShape roundRect = new RoundRectShape(outerR, null, null);
            ShapeDrawable drawable = new ShapeDrawable(roundRect);
            drawable.getPaint().setColor(Color.WHITE);
            contentLayout.setBackground(drawable);

            // 顶上的小椭圆圆角
            View topRoundLayout = new View(activity);
            LinearLayout.LayoutParams roundLayoutParam = new LinearLayout.LayoutParams(
                    ConvertUtils.dp2px(60),
                    ConvertUtils.dp2px(5));
            roundLayoutParam.setMargins(0,
                    ConvertUtils.dp2px(12),
                    0,
                    0);
            topRoundLayout.setLayoutParams(roundLayoutParam);
            // 灰色背景圆角
            ShapeDrawable roundDrawable = new ShapeDrawable(new RoundRectShape(new float[]{
                    ConvertUtils.dp2px(16),
                    ConvertUtils.dp2px(16),
                    ConvertUtils.dp2px(16),
                    ConvertUtils.dp2px(16),
                    ConvertUtils.dp2px(16),
                    ConvertUtils.dp2px(16),
                    ConvertUtils.dp2px(16),
                    ConvertUtils.dp2px(16)}, null, null));
            roundDrawable.getPaint().setColor(0xFFC7CED6);
            topRoundLayout.setBackground(roundDrawable);
            contentLayout.addView(topRoundLayout);

            // 创建文本
            TextView uploadLabel = new TextView(activity);
            uploadLabel.setText(R.string.echat_upload_file);
            uploadLabel.setTextSize(16);
            uploadLabel.setTextColor(0xFF1B242C);
            uploadLabel.setGravity(Gravity.START);
            uploadLabel.setTypeface(null, Typeface.BOLD);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding24, padding24, padding24, 0);
            uploadLabel.setLayoutParams(layoutParams);
            contentLayout.addView(uploadLabel);
            // 创建按钮 (只创建一次)
            progressButton = new ProgressButton(activity);
            progressButton.setOnClickListener(new ProgressButton.StateClickListener() {
                @Override
                public void onStateClick(View v, ProgressButtonState state) {
                    // Taps while the button shows progress do nothing, so a running zip or upload
                    // is not restarted from the dialog; other states go to handleLogAction.
                    if (ProgressButtonState.PROGRESS.equals(state)) return;
                    processLogFromActivity(LogUploader.this, activity, logDirPath);
                }
            });
            // The first text is the current file name, which may still be null if no task exists
            // yet.
            progressButton.setText(currentFileName);
            // 设置里面的内部margin
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(68));
            buttonLayoutParams.setMargins(padding24, ConvertUtils.dp2px(16), padding24, ConvertUtils.dp2px(64));
            progressButton.setLayoutParams(buttonLayoutParams);
            contentLayout.addView(progressButton);
        }

        // 2. 生成 弹窗 (底部弹窗)
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(activity);
            // 把内容区域添加到弹窗
            bottomSheetDialog.setContentView(contentLayout);
            // 设置 Dialog 底部背景 为透明
            ViewGroup sheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // design_bottom_sheet is the material library's sheet container; clearing its
            // background lets the rounded white drawable show.
            if (sheetView != null) {
                sheetView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // 3. 设置按钮 状态、进度、文本
        // 无日志文件
        if (currentTaskId == null) {
            // 没有生成 log zip文件，上传按钮 NONE 状态、无可用日志
            progressButton.setState(ProgressButtonState.NONE);
            progressButton.setText(R.string.echat_no_log_available);
        } else {
            // 已有日志文件，根据各种状态设置
            FileData fileData = currentFileData;
            // The button state is recomputed from the record on every call, because the shared
            // button outlives each showing.
            String status = fileData.getExtra2();

            // Created and uploaded both show NORMAL, so the next tap starts zipping or links the
            // uploaded file; a status outside the six codes leaves the button as it was.
            if (status.equals(STATUS_CREATED) || status.equals(STATUS_UPLOADED)) {
                // 新日志任务 或 已上传待关联的日志任务
                progressButton.setState(ProgressButtonState.NORMAL);
            } else if (status.equals(STATUS_ZIPPING)) {
                // 弹窗的时候是压缩状态，则转圈
                progressButton.setState(ProgressButtonState.PROGRESS);
            } else if (status.equals(STATUS_UPLOADING)) {
                progressButton.setState(ProgressButtonState.PROGRESS);
                //上传中
                String s = fileData.getExtra3();
                // A missing or non-numeric progress string falls back to 0.
                int progress = 0;
                try {
                    progress = Integer.parseInt(s);
                } catch (Exception e) {
                }
                progressButton.setProgress(progress);
            } else if (status.equals(STATUS_FAILED)) {
                // 失败
                progressButton.setState(ProgressButtonState.FAILED);
                progressButton.setText(R.string.echat_upload_failed);
            } else if (status.equals(STATUS_SUCCESS)) {
                // 上传成功
                progressButton.setState(ProgressButtonState.SUCCESS);
            }
        }
        // 显示弹窗
        if (ActivityUtils.isActivityAlive(activity)) {
            // The sheet is shown only for a live activity; the button state above is set either
            // way.
            bottomSheetDialog.show();
        }
    }

    /**
     * 上传日志(对外接口)
     */
    public void uploadLogs(final Activity activity,
                           final String logId,
                           final String logDirPath,
                           final String sourceType,
                           final Long companyId
    ) {
        final String taskId = logId;
        // A null or empty logId returns before any state changes.
        if (TextUtils.isEmpty(taskId)) return;

        // Only one record task may be pending per instance; a second call while uploading is true
        // returns without showing the dialog.
        synchronized (LOCK) {
            if (uploading) return;
            uploading = true;
        }
        // Source and company are stored before the task runs and read later by the upload, link
        // and status code; companyId is unboxed to a long here.
        this.sourceType = sourceType;
        this.companyId = companyId;
        // 1. 创建日志任务 (异步线程)
        ThreadUtils.Task saveZipTask = new ThreadUtils.SimpleTask<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                FileDao fileDao = EChatCore.getInstance().getEChatDatabase().getFileDao();

                // 内存中没有任务时，检查数据库里的记录
                if (currentTaskId == null) {
                    // With no task in memory, for example after a restart, the record with this
                    // task id and type 5 is reloaded from the database.
                    FileData fileData = fileDao.findFileByExtra(taskId, 5);
                    if (fileData != null) {
                        // 数据库里存在相同的taskId日志记录
                        currentTaskId = fileData.getExtra1();
                        currentFileData = fileData;
                        currentFileName = new File(fileData.getFilePath()).getName();

                        // A reloaded record found uploading or zipping has no live task, so its
                        // status is set to failed in memory, without updateFile here.
                        if (STATUS_UPLOADING.equals(currentFileData.getExtra2()) || STATUS_ZIPPING.equals(currentFileData.getExtra2())) {
                            // 记录里还在上传或压缩，则把状态改为失败
                            currentFileData.setExtra2(STATUS_FAILED);
                        }
                    }
                }

                // 没有现有任务 或 taskId不同 就要重新取消之前的任务并创建新任务
                if (!taskId.equals(currentTaskId) || currentFileData == null) {
                    // 取消现有任务
                    cancelUpload();

                    // 创建新任务
                    List<File> logFiles = FileUtils.listFilesInDir(logDirPath);
                    // This branch runs when the requested id differs from the current one or no
                    // record is loaded, after any running call or zip is cancelled. With no files
                    // in logDirPath the previous task's state is kept and the dialog still opens.
                    if (logFiles.isEmpty()) {
                        return new Object();
                    } else {
                        currentTaskId = taskId;
                        // The name is the current time to the minute plus _log.zip, so two tasks
                        // created in the same minute get the same zip path.
                        currentFileName = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd-HH-mm") + "_log.zip";
                        String zipFilePath = getLogDirPath("log-upload") + File.separator + currentFileName;
                        FileData fileData = new FileData();
                        fileData.setExtra1(taskId); // 任务id
                        fileData.setExtra2(STATUS_CREATED); // 任务状态
                        fileData.setFilePath(zipFilePath);
                        // Type 5 matches the findFileByExtra lookup above, so a later start can
                        // find this record by its task id.
                        fileData.setType(5);
                        // 保存，返回对应的Id，然后设置给FileData对象
                        int id = (int) fileDao.insertFile(fileData);
                        try {
                            fileData.setEchatId(id);
                        } catch (Exception ignore) {
                        }

                        currentFileData = fileData;

                        LogManager.getInstance().v(
                                new LogContent(
                                        "create log task",
                                        "log",
                                        GsonUtils.toJson(currentFileData)
                                ),
                                true
                        );
                    }
                }
                return new Object();
            }

            // The dialog is shown only on success and uploading is cleared after it; cancel and
            // failure clear the flag without showing the dialog.
            @Override
            public void onSuccess(Object result) {
                showUploadDialog(activity, logDirPath);
                uploading = false;
            }

            @Override
            public void onCancel() {
                uploading = false;
            }

            @Override
            public void onFail(Throwable t) {
                uploading = false;
            }
        };

        // 2. 执行任务
        ThreadUtils.executeByCustom(IO_POOL, saveZipTask);
    }

    public final boolean isChatSource() {
        // Both source checks compare the sourceType stored by the last uploadLogs call; null
        // matches neither.
        return "chat".equals(sourceType);
    }

    public final boolean isTicketSource() {
        return "ticket".equals(sourceType);
    }

    /**
     * Returns at once when any shared field or logDirPath is null. Created or zipping restarts
     * zipping and then the upload; failed reruns only the upload against the stored zip path;
     * uploaded resends or links. Success, uploading and unknown statuses do nothing.
     */
    public final void handleLogAction(Activity activity, String logDirPath) {
        if (currentTaskId == null || currentFileData == null || currentFileName == null || logDirPath == null) {
            return;
        }

        String status = currentFileData.getExtra2();

        // 等待压缩
        if (STATUS_CREATED.equals(status) || STATUS_ZIPPING.equals(status)) {
            // 状态 NORMAL, PROGRESS
            setButtonStateSafe(ProgressButtonState.PROGRESS);
            setUploadProgress(0);
            // 继续之前的任务
            zipAndUpload(currentTaskId, logDirPath, currentFileData);
            return;
        }

        // 上传失败
        if (STATUS_FAILED.equals(status)) {
            // 状态 FAILED
            startUpload();
            return;
        }

        // 上传成功 但未关联用户
        if (STATUS_UPLOADED.equals(status)) {
            // Ticket sources get the uploaded status again with the saved reply, and no link
            // request is made; other sources link the file through reportRelatedLog.
            if (isTicketSource()) {
                JSONObject resultJsonObj = JsonUtils.fromJson(currentFileData.getExtra4());
                sendUploadStatus(currentTaskId, Integer.parseInt(STATUS_UPLOADED), null, currentFileName, resultJsonObj);
            } else {
                showStatusText(currentFileName);
                // 关联用户 状态 PROGRESS, SUCCESS
                setButtonStateSafe(ProgressButtonState.PROGRESS);
                // The bar stays at 70 while the link request runs; reportRelatedLog sets it back
                // to 0 on success.
                setUploadProgress(70);
                // 上传服务器文件路径给服务器，关联日志
                reportRelatedLog(activity, companyId, currentFileData);
            }
            return;
        }
    }

    /**
     * Zips every listed file into the record's path on the pool, then starts the upload on a true
     * result and shows the failed button otherwise. The task is kept in zipTask so cancelUpload
     * can stop it.
     */
    public final void zipAndUpload(final String taskId, final String logDirPath, final FileData fileData) {
        // 1. 创建Zip任务 (异步线程)
        ThreadUtils.Task saveZipTask = zipTask = new ThreadUtils.SimpleTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws Throwable {
                FileDao fileDao = EChatCore.getInstance().getEChatDatabase().getFileDao();

                // 修改状态为压缩中 ZIPPING
                fileData.setExtra2(STATUS_ZIPPING);
                fileDao.updateFile(currentFileData);

                // The message uses the taskId argument but the shared currentFileName.
                sendUploadStatus(taskId, Integer.parseInt(STATUS_ZIPPING), null, currentFileName, null);

                List<File> logFiles;
                {
                    // Only regular files pass the filter, sorted newest first by lastModified, so
                    // when the cap is reached the oldest logs are the ones left out.
                    logFiles = FileUtils.listFilesInDirWithFilter(logDirPath,
                            new FileFilter() {
                                @Override
                                public boolean accept(File file) {
                                    return file.isFile();
                                }
                            },
                            true,
                            new Comparator<File>() {
                                @Override
                                public int compare(File o1, File o2) {
                                    return Long.compare(o2.lastModified(), o1.lastModified());
                                }
                            });
                }
                if (logFiles.isEmpty()) {
                    // An empty list throws, which leads to onFail and the failed button.
                    throw new Exception("没有日志文件");
                } else {
                    String zipFilePath = fileData.getFilePath();
                    // zip文件路径
                    File zipFile = new File(zipFilePath);
                    // Entries are written to a .tmp sibling first, and an old zip at the target
                    // path is deleted.
                    File tmpZipFile = new File(zipFilePath + ".tmp");
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    // 已写入zip且未超限的日志文件
                    List<File> zipFiles = new ArrayList<>();

                    boolean getZipResult = true;
                    boolean oversize = false;
                    Exception zipException = null;

                    ZipOutputStream zos = null;
                    try {
                        zos = new ZipOutputStream(new FileOutputStream(tmpZipFile));
                        zos.setLevel(Deflater.DEFAULT_COMPRESSION);
                        // Each file is written whole before the size check, so the temp zip can
                        // pass the cap by up to one file, and the file that crossed it is not
                        // added to zipFiles. Example: files compressing to about 60 MB and 50 MB
                        // bring the temp zip to about 110 MB; the second trips the check and only
                        // the first is kept.
                        for (File logFile : logFiles) {
                            String comment = "";
                            // Entries go at the zip root with an empty comment; addFileToZip would
                            // recurse into a directory, but the filter passes only files.
                            addFileToZip(logFile, "", zos, comment);
                            // 超过100M则停止添加
                            if (tmpZipFile.length() > MAX_ZIP_SIZE) {
                                oversize = true;
                                break;
                            }
                            zipFiles.add(logFile);
                        }
                    } catch (Exception e) {
                        zipException = e;
                        getZipResult = false;
                    } finally {
                        if (zos != null) {
                            try {
                                zos.close();
                            } catch (Exception e) {
                                if (zipException == null) {
                                    zipException = e;
                                } else {
                                    zipException.addSuppressed(e);
                                }
                            }
                        }
                    }
                    if (zipException != null) {
                        LogUtils.eTag(LOG_TAG, "zip failed", zipException);
                        LogManager.getInstance().error(
                                new LogContent(
                                        "zip failed ",
                                        "log",
                                        ThrowableUtils.getFullStackTrace(zipException)
                                ),
                                true
                        );
                    }

                    // When the cap was hit, the partial temp zip is discarded and the target is
                    // rebuilt by ZipUtils from only the files that fitted; otherwise the temp file
                    // is moved to the target path.
                    if (oversize) {
                        Log.i(LOG_TAG, "zip size oversize 100M");
                        // 超限时只打包未超限的文件
                        FileUtils.delete(tmpZipFile);
                        ZipUtils.zipFiles(zipFiles, zipFile);
                    } else {
                        Log.i(LOG_TAG, "zip size not oversize 100M");
                        // tmp文件变成正式的
                        FileUtils.move(tmpZipFile, zipFile);
                    }
                    zipFiles.clear();

                    // getZipResult turns false only when writing entries threw; the record is then
                    // marked failed and saved.
                    if (!getZipResult) {
                        // 压缩失败
                        fileData.setExtra2(STATUS_FAILED);
                        fileDao.updateFile(fileData);
                    }

                    return getZipResult;
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                // 压缩成功，上传
                if (EChatSDK.isDebug()) {
                    EChatCoreUtils.log(Log.INFO, LOG_TAG, "压缩结果：" + result, true);
                }
                // True moves on to LogUploadTask through startUpload; false, cancel and failure
                // all end in the failed button state.
                if (result) {
                    startUploadTask(LogUploader.this);
                } else {
                    failUpload(LogUploader.this);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.eTag(LOG_TAG, "zip cancel");
                LogManager.getInstance().error(
                        new LogContent(
                                "zip cancel",
                                "log"
                        ),
                        true
                );
                failUpload(LogUploader.this);
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag(LOG_TAG, "zip failed", t);
                LogManager.getInstance().error(
                        new LogContent(
                                "zip failed ",
                                "log",
                                ThrowableUtils.getFullStackTrace(t)
                        ),
                        true
                );
                failUpload(LogUploader.this);
            }
        };

        // 2. 执行Zip文件任务
        ThreadUtils.executeByCustom(IO_POOL, saveZipTask);
    }

    public final void startUpload() {
        // 创建上传任务 (异步线程)
        String taskId = currentTaskId;
        // The upload is bound to the task id current at this moment; if another task becomes
        // current meanwhile, LogUploadTask drops its results.
        ThreadUtils.Task uploadTask = new LogUploadTask(this, taskId);

        // 执行上传任务
        ThreadUtils.executeByCustom(IO_POOL, uploadTask);
    }

    /**
     * Writes srcFile under destPath, recursing into directories and adding an entry with a
     * trailing slash for an empty one. Example: app.log with a blank destPath becomes entry
     * app.log, and under destPath logs it becomes logs, a separator, app.log. No branch returns
     * false, so the result is true and errors surface only as IOException.
     */
    public static boolean addFileToZip(final File srcFile,
                                       String destPath,
                                       final ZipOutputStream zos,
                                       final String comment) throws IOException {
        destPath = destPath + (isBlank(destPath) ? "" : File.separator) + srcFile.getName();
        if (srcFile.isDirectory()) {
            File[] files = srcFile.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    boolean flag = addFileToZip(file, destPath, zos, comment);
                    if (!flag) return false;
                }
            } else {
                ZipEntry zipEntry = new ZipEntry(destPath + "/");
                zipEntry.setComment(comment);
                zos.putNextEntry(zipEntry);
                zos.closeEntry();
            }
        } else {
            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(srcFile));
                ZipEntry zipEntry = new ZipEntry(destPath);
                zipEntry.setComment(comment);
                zos.putNextEntry(zipEntry);
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while ((len = is.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    zos.write(buffer, 0, len);
                }
                // The input stream is closed in finally even when copying throws; the exception
                // then passes to the caller with the entry still open.
                zos.closeEntry();
            } finally {
                if (is != null) is.close();
            }
        }
        return true;
    }

    public static String getCurrentTaskId() {
        return currentTaskId;
    }

    public static String getCurrentFileName() {
        return currentFileName;
    }

    public static FileData getCurrentFileData() {
        return currentFileData;
    }

    public static ProgressButton getProgressButton() {
        return progressButton;
    }

    /**
     * These setters return the value they assign.
     */
    public static String setCurrentTaskId(final String currentTaskId2) {
        currentTaskId = currentTaskId2;
        return currentTaskId2;
    }

    public static String setCurrentFileName(final String currentFileName2) {
        currentFileName = currentFileName2;
        return currentFileName2;
    }

    public static FileData setCurrentFileData(final FileData currentFileData2) {
        currentFileData = currentFileData2;
        return currentFileData2;
    }

    /**
     * Static wrappers that take an instance forward to its members; the anonymous tasks in this
     * class use startUploadTask, failUpload and the button wrappers.
     */
    public static okhttp3.Call setCurrentCall(final LogUploader instance,
                                              final okhttp3.Call currentCall2) {
        instance.currentCall = currentCall2;
        return currentCall2;
    }

    public static boolean setUploading(final LogUploader instance,
                                       final boolean uploading2) {
        instance.uploading = uploading2;
        return uploading2;
    }

    public static boolean isChatSourceOf(final LogUploader instance) {
        return instance.isChatSource();
    }

    public static boolean isTicketSourceOf(final LogUploader instance) {
        return instance.isTicketSource();
    }

    public static long getCompanyId(final LogUploader instance) {
        return instance.companyId;
    }

    public static void setButtonState(final LogUploader instance,
                                      final ProgressButtonState state) {
        instance.setButtonStateSafe(state);
    }

    public static void setButtonProgress(final LogUploader instance,
                                         final int progress) {
        instance.setUploadProgress(progress);
    }

    public static void setStatusText(final LogUploader instance,
                                     final String text) {
        instance.showStatusText(text);
    }

    public static void processLogFromActivity(final LogUploader instance,
                                              final Activity activity,
                                              final String logDirPath) {
        instance.handleLogAction(activity, logDirPath);
    }

    public static void reportStatus(final LogUploader instance,
                                    final String taskId,
                                    final int status,
                                    final Integer progress,
                                    final String fileName,
                                    final JSONObject extra) {
        instance.sendUploadStatus(taskId, status, progress, fileName, extra);
    }

    public static void startUploadTask(final LogUploader logUploader) {
        logUploader.startUpload();
    }

    public static void failUpload(final LogUploader logUploader) {
        logUploader.onUploadFailed();
    }

    /**
     * Like the other button setters, it does nothing before the dialog exists and posts to the
     * button's view queue when called off the main thread, so pool tasks can call it directly.
     */
    public final void showStatusResource(@StringRes final int resId) {
        if (progressButton == null) {
            return;
        }
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                // The button is read from the static field when the update runs, not when it is
                // posted.
                getProgressButton().setText(resId);
            }
        };
        if (ThreadUtils.isMainThread()) {
            updateTask.run();
        } else {
            progressButton.post(updateTask);
        }
    }

    /**
     * Shows FAILED with the failure text; the record is not changed here.
     */
    public final void onUploadFailed() {
        setButtonStateSafe(ProgressButtonState.FAILED);
        showStatusResource(R.string.echat_upload_failed);
    }

    public static boolean zipFileEntry(final File file2, final String str2,
                                       final ZipOutputStream output,
                                       final String string) throws IOException {
        return addFileToZip(file2, str2, output, string);
    }

    /**
     * Links an uploaded log by posting the reply stored in extra4 as JSON to the relate-log
     * endpoint, with credentials and source in the query string. When companyId is zero or less,
     * or the record is null, nothing is sent and the button is not updated.
     */
    public final void reportRelatedLog(final Context context, final long companyId, final FileData fileData2) {
        if (companyId <= 0) {
            return;
        }
        if (fileData2 == null) {
            return;
        }
        final FileData fileData = fileData2;
        ThreadUtils.Task task = new ThreadUtils.SimpleTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws Throwable {
                FileDao fileDao = EChatCore.getInstance().getEChatDatabase().getFileDao();
                String url = EChatCore.getInstance().getApiServerHost() +
                        "/chatapi/sdkrelatelog"
                        ;
                HashMap<String, String> reportParams = new HashMap<>();
                reportParams.put("appId", EChatCore.getInstance().getAppId());
                reportParams.put("appSecret", EChatCore.getInstance().getAppSecret());
                reportParams.put("fileType", String.valueOf(5));
                reportParams.put("companyId", String.valueOf(companyId));
                // 日志来源
                reportParams.put("from", "3");
                reportParams.put("encryptVId", EChatCore.getInstance().getEncryptVid());
                String metaData2 = EChatCore.getInstance().getMetaData2();
                if (!TextUtils.isEmpty(metaData2)) {
                    reportParams.put("metaData", metaData2);
                }
                url = UrlUtils.appendParams(url, reportParams);
                okhttp3.MediaType mediaType = okhttp3.MediaType.get("application/json; charset=utf-8");
                // extra4 holds the upload reply that LogUploadTask saved on success.
                String json = fileData.getExtra4();
                okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, json);
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                OkHttpClient mOkHttpClient = RequestUtils.getInstance().getOkHttpClient();
                Call call = mOkHttpClient.newCall(request);
                boolean success = false;
                // Network, HTTP and parse errors are swallowed and count as a failed link, so they
                // reach onSuccess with false rather than onFail.
                try {
                    Response response = call.execute();
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            String result = body.string();
                            JSONObject jsonObject = new JSONObject(result);
                            success = jsonObject.optBoolean("successful");
                        }
                    } finally {
                        if (response != null) {
                            response.close();
                        }
                    }
                } catch (Exception ignored) {
                }
                // Only a successful link moves the record to STATUS_SUCCESS, clears its progress
                // and saves it; a failed link leaves it uploaded, so the next tap tries the link
                // again.
                if (success) {
                    // 关联成功，更新状态
                    fileData.setExtra2(LogUploader.STATUS_SUCCESS);

                    fileData.setExtra3(null);
                    fileDao.updateFile(fileData);
                }
                return success;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    setButtonProgress(LogUploader.this, 0);
                    setButtonState(LogUploader.this, ProgressButtonState.SUCCESS);
                } else {
                    // 关联失败
                    failUpload(LogUploader.this);
                }
            }

            @Override
            public void onCancel() {
                // 关联失败
                failUpload(LogUploader.this);
            }

            @Override
            public void onFail(Throwable t) {
                // 关联失败
                failUpload(LogUploader.this);
            }
        };
        ThreadUtils.executeByCustom(IO_POOL, task);
    }

    public final void setButtonStateSafe(final ProgressButtonState state) {
        if (progressButton == null) {
            return;
        }
        final ProgressButtonState newState = state;
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                getProgressButton().setState(newState);
            }
        };
        if (ThreadUtils.isMainThread()) {
            updateTask.run();
        } else {
            progressButton.post(updateTask);
        }
    }

    public final void setUploadProgress(final int progress2) {
        if (progressButton == null) {
            return;
        }
        final int progress = progress2;
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                getProgressButton().setProgress(progress);
            }
        };
        if (ThreadUtils.isMainThread()) {
            updateTask.run();
        } else {
            progressButton.post(updateTask);
        }
    }

    public final void showStatusText(final String text2) {
        if (progressButton == null) {
            return;
        }
        final String text = text2;
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                getProgressButton().setText(text);
            }
        };
        if (ThreadUtils.isMainThread()) {
            updateTask.run();
        } else {
            progressButton.post(updateTask);
        }
    }

    /**
     * Builds a map with functionName uploadLogsStatus and a value map of id, status and, when
     * given, progress, filename and result, then sends it as Gson JSON through UiMessageUtils.
     * Example: taskId t, status 2, progress 40 and name n give value keys id t, status 2, progress
     * 40 and filename n. An empty taskId sends nothing.
     */
    public final void sendUploadStatus(final String taskId, final int status,
                                       final Integer progress,
                                       final String fileName,
                                       final JSONObject extra) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        String functionName = "uploadLogsStatus";
        HashMap<String, Object> newMap = new HashMap<>();
        HashMap<String, Object> value = new HashMap<>();
        newMap.put("functionName", functionName);
        newMap.put("value", value);
        value.put("id", taskId);
        value.put("status", status);
        if (progress != null) {
            value.put("progress", progress);
        }
        if (!TextUtils.isEmpty(fileName)) {
            value.put("filename", fileName);
        }
        if (extra != null) {
            value.put("result", JsonUtils.toMapObj(extra));
        }

        String json = GsonUtils.toJson(newMap);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_TO_ECHATJS, json);

        // 工单来源时保存最后一条消息
        if (isTicketSource()) {
            // For ticket sources each message replaces the one kept before.
            pendingMessage = newMap;
        }
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Cancelling the call makes its execute throw inside LogUploadTask, which ends in onFail.
        if (currentCall != null) {
            currentCall.cancel();
        }
        // "1" is the value of STATUS_ZIPPING; in any other status the zip task is not cancelled
        // and its reference is kept.
        if (currentFileData != null && "1".equals(currentFileData.getExtra2())) {
            // 如果在压缩中，则取消任务
            if (zipTask != null) {
                zipTask.cancel();
                zipTask = null;
            }
        }
    }

    /**
     * Only hides the sheet; the dialog, content and button stay for reuse.
     */
    public void dismissDialog() {
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Clearing the shared views makes the next showUploadDialog rebuild them with a new activity
     * and logDirPath, and button updates made before then are skipped because each setter returns
     * when the button is null.
     */
    public void resetDialog() {
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
        bottomSheetDialog = null;
        contentLayout = null;
        progressButton = null;
    }
}

/*
 * Records one request attempt together with a ping measured on a background thread, then saves it
 * through PingUploadDao and writes it to a per-account cache file. All state lives on the shared
 * singleton: startPing creates a fresh PingRecord, creates the "ping" HandlerThread and Handler on
 * first use, and fills the request fields. If the network is up it posts a start message and the
 * record waits for finishPing; if not, it marks the record failed, saves it and posts a finish
 * message at once. finishPing fills the response fields and elapsed time, saves the record and
 * posts a finish message, which the ping thread handles after any earlier start message.
 */
package com.brilaria.xtrendlite.moudle.ping.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.live.LiveFileWriter;
import app.live.PingExecutor;
import com.brilaria.xtrendlite.dao.PingUploadDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord;
import com.brilaria.xtrendlite.moudle.ping.entity.PingRequest;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;

/**
 * 异步线程操作类
 */

public class PingManager {

    Context context;
    /**
     * Shared singleton; startPing and finishPing read and write its fields rather than the
     * receiver's.
     */
    static PingManager instance = null;
    PingRecord pingRecord;
    PingUploadDao pingDao;
    /**
     * Message codes the ping handler switches on: 1 runs the ping, 2 writes the cache file and
     * clears the record.
     */
    int startWhat = 1;
    int finishWhat = 2;
    HandlerThread handlerThread = null;
    Handler handler = null;


    private PingManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static PingManager getInstance(Context context) {
        if (instance == null) {
            instance = new PingManager(context);
        }
        return instance;
    }

    /**
     * Posts the current record to the ping thread; does nothing before the first startPing has
     * created the handler.
     */
    public void sendStartMessage() {
        if (handler!=null){
            handler.obtainMessage(startWhat, pingRecord).sendToTarget();
        }
    }

    public void startPing(final Context context, final String optionType, String reqStr) {
        try {
            // Each call replaces the record in progress, so an earlier record never finished by
            // finishPing is never saved.
            instance.pingRecord = new PingRecord();
            instance.pingDao = new PingUploadDao(context);
            if (instance.handler==null){
                // the ping thread and its handler are created once and reused
                instance.handlerThread = new HandlerThread("ping");
                instance.handlerThread.start();
                instance.handler = new Handler(instance.handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Runs on the "ping" thread. The result is stored only if the record it was
                        // started for is still the current one when the ping returns.
                        PingRecord record = (PingRecord) msg.obj;
                        if (msg.what == instance.startWhat) {
                            try {
                                PingRequest request = new PingRequest("ping.app.example", 3, 5, new StringBuffer());
                                request = PingExecutor.execute(request);
                                if (record != null && record == instance.pingRecord && instance.pingDao != null) {
                                    record.setPingResult(request.getResult());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (msg.what == instance.finishWhat) {
                            // Writes the record, then clears it if it is still current, so a later
                            // finishPing for the same record finds nothing to match.
                            if (record != null) {
                                LiveFileWriter.writeCacheFile(context, record.getAccountNum(), record.toString());
                                if (instance.pingRecord == record) {
                                    instance.pingRecord = null;
                                }
                            }
                        }
                    }
                };
            }

            UserInfoDao userDao = new UserInfoDao(context);
            // If the user lookup throws, the catch below ends the call with the record partly
            // filled and no message sent.
            instance.pingRecord.setAccountNum(userDao.getUser().getAccountNum());
            instance.pingRecord.setOptionType(optionType);
            instance.pingRecord.setReqStartTime(System.currentTimeMillis());
            instance.pingRecord.setReqData(reqStr);
            if (NetworkTypeUtil.isConnected(context)) {
                instance.pingRecord.setNetStatus(NetworkTypeUtil.getNetworkType(context));
                sendStartMessage();
            } else {
                // Offline path finishes the record immediately with ping "-1" and zero elapsed
                // time; no ping is run.
                instance.pingRecord.setNetStatus("NotReachable");
                instance.pingRecord.setPingResult("-1");
                instance.pingRecord.setReqResult("failed");
                instance.pingRecord.setReqWasteTime(0L);
                instance.pingRecord.setResData("no res");
                instance.pingDao.savePingUpload(pingRecord);
                instance.handler.obtainMessage(instance.finishWhat, instance.pingRecord).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishPing(final Context context, String optionType, String resStr, String reqResult) {
        try {
            // Only the current record with the same option type is finished; any other call is
            // silently ignored.
            if (instance.pingRecord != null && optionType.equals(instance.pingRecord.getOptionType())) {
                if (instance.pingDao != null) {
                    instance.pingRecord.setReqResult(reqResult);
                    // Elapsed milliseconds since startPing, e.g. started at 1000 and finished at
                    // 1350 gives 350.
                    instance.pingRecord.setReqWasteTime(System.currentTimeMillis() - instance.pingRecord.getReqStartTime());
                    instance.pingRecord.setResData(resStr);
                    // Both branches save and post the finish message; they differ only in storing
                    // "0" when the ping thread has not yet set a result.
                    if (!StringUtils2.isEmpty(instance.pingRecord.getPingResult())) {
                        instance.pingDao.savePingUpload(pingRecord);
                        instance.handler.obtainMessage(finishWhat, instance.pingRecord).sendToTarget();
                    } else {
                        instance.pingRecord.setPingResult("0");
                        instance.pingDao.savePingUpload(pingRecord);
                        instance.handler.obtainMessage(finishWhat, instance.pingRecord).sendToTarget();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

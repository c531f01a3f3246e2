/*
 * Reads the install referrer once through the Play Install Referrer client and reports it to the
 * backend. init stores a Context and opens the client connection on a new thread. The listener
 * field handles the setup result: on OK it reads the referrer URL and the two timestamps and
 * passes them to reportInstallReferrer, which posts them and marks firstInstallApp in SpUtils.
 * Every setup result ends the connection. A single instance is created lazily by getInstance.
 */
package com.brilaria.xtrendlite.app;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.brilaria.xtrendlite.net.http.HttpClient;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import java.util.HashMap;

public class InstallReferrerHelper {

    public static final String TAG = "ReferrerUtil";

    private InstallReferrerClient referrerClient;

    /**
     * After each setup result, OK or failure, the connection is closed with endConnection, so one
     * init call gives at most one report.
     */
    private InstallReferrerStateListener referrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    LogUtil2.info(TAG,"connect ads kit ok");
                    try {
                        // A RemoteException or any other exception here is only logged, and then
                        // neither the report nor the firstInstallApp flag is written.
                        ReferrerDetails referrerDetailsOne = referrerClient.getInstallReferrer();
                        if(referrerDetailsOne != null){
                            String referrerUrl = referrerDetailsOne.getInstallReferrer();
                            long referrerClickTimestampSeconds = referrerDetailsOne.getReferrerClickTimestampSeconds();
                            long installBeginTimestampSeconds = referrerDetailsOne.getInstallBeginTimestampSeconds();

                            reportInstallReferrer(referrerUrl, referrerClickTimestampSeconds, installBeginTimestampSeconds);
                        }
                    } catch (RemoteException e) {
                        LogUtil2.info(TAG,"getInstallReferrer RemoteException: "+e.getMessage());
                    } catch (Exception e){
                        LogUtil2.info(TAG,"getInstallReferrer Exception: "+e.getMessage());
                    }
                    break;
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    LogUtil2.info(TAG,"FEATURE_NOT_SUPPORTED");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    LogUtil2.info(TAG,"SERVICE_UNAVAILABLE");
                    break;
                default:
                    LogUtil2.info(TAG,"responseCode: "+responseCode);
                    break;
            }
            referrerClient.endConnection();
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            LogUtil2.info(TAG,"onInstallReferrerServiceDisconnected");
        }
    };

    private static InstallReferrerHelper instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static InstallReferrerHelper getInstance(){
        if(instance==null){
            instance = new InstallReferrerHelper();
        }
        return instance;
    }

    Context context;
    /**
     * The context must be stored before the thread starts, because startReferrerConnection reads
     * it to build the client.
     */
    public void init(Context context){
        this.context = context;
        new Thread() {
            @Override
            public void run() {
                startReferrerConnection();
            }
        }.start();
    }

    private void startReferrerConnection() {
        // The field is assigned before startConnection because the listener reads referrerClient
        // both to get the details and to end the connection.
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(referrerStateListener);
    }

    /**
     * The timestamps are sent as decimal strings built by concatenation; for example 1700000000
     * becomes "1700000000". firstInstallApp is set to "1" right after postSilently is called, and
     * nothing here checks the result of the post.
     */
    private void reportInstallReferrer(final String referrerUrl, final long referrerClickTimestampSeconds, final long installBeginTimestampSeconds) {
        HashMap<String, String> body = new HashMap<>();
        body.put("referrerUrl", referrerUrl);
        body.put("referrerClickTime", referrerClickTimestampSeconds+"");
        body.put("appInstallTime", installBeginTimestampSeconds+"");
        HttpClient.postSilently("/news/api/startup/install/data", body);

        SpUtils.putString(context, PrefKeys.firstInstallApp, "1");
    }

}

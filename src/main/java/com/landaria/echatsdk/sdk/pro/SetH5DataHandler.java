/*
 * Handles the setH5Data call by storing the page's data string for the current visitor and for the
 * company from getCompanyId. It creates the record on first use and overwrites its value on later
 * calls. The work runs as an I/O task, handle returns null at once, and only failures are reported
 * back to the page.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.datalib.entity.H5Data;

public class SetH5DataHandler extends ChatActivityHandler {
    public static final String NAME = "setH5Data";

    public SetH5DataHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 1024;
    }

    @Override
    public String getErrorFunctionName() {
        return "setH5Data";
    }

    @Override
    public String handle(final String data) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                final Long companyId = getCompanyId();
                // Null or empty data is stored as an empty string.
                final String value = TextUtils.isEmpty(data) ? "" : data;
                // The lookup and the write share one transaction, so another transaction cannot
                // write between the read and the save.
                EChatCore.getInstance().getEChatDatabase().runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        H5DataRepository2 repo = EChatCore.getInstance().getSettingsRepository();
                        H5Data h5Data = repo.findByVisitorAndCompany(EChatCore.getInstance().getVisitorId(), companyId);
                        if (h5Data != null) {
                            h5Data.setValue(value);
                        } else {
                            h5Data = new H5Data(EChatCore.getInstance().getVisitorId(), companyId, value);
                        }
                        // Both branches end in insert, for the updated record as well as the new
                        // one.
                        repo.insert(h5Data);
                    }
                });
                return null;
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(Throwable t) {
                Log.e("EChat_Bridge", "setH5Data", t);
                // Failures are reported with code 1 and the exception's message.
                sendErrorWithReason(1, t.getLocalizedMessage());
            }

            @Override
            public void onCancel() {
            }
        });
        return null;
    }
}

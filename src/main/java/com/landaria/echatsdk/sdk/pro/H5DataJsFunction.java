/*
 * Answers the web page's getH5Data request with the stored H5 data for the current visitor and
 * company. The lookup runs on an IO task, and handle itself returns null at once. The page
 * receives the result later through callJSFunction, or through an error report if the task fails.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.datalib.entity.H5Data;

import java.util.HashMap;
import java.util.Map;

public class H5DataJsFunction extends ChatActivityHandler {

    public static final String FUNCTION_NAME = "getH5Data";

    public H5DataJsFunction(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String functionStr) {

        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {

            @Override
            public String doInBackground() throws Throwable {

                H5Data data = EChatCore.getInstance().getSettingsRepository().findByVisitorAndCompany(EChatCore.getInstance().getVisitorId(), getCompanyId());
                // Result shape: {"functionName":"h5DataCallback","value":{"data":...}}. For
                // example, with no stored record the data field is "".
                Map map = new HashMap<>();

                Map<String, String> value = new HashMap<>();
                map.put("functionName", "h5DataCallback");

                if (data == null) {
                    value.put("data", "");
                } else {
                    value.put("data", data.getValue());
                }

                map.put("value", value);

                return GsonUtils.toJson(map);
            }

            @Override
            public void onSuccess(String result) {
                // This is where the JSON reaches the page; the null returned by handle carries
                // nothing.
                callJSFunction(result);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                // Error code 1 with the throwable's localized message.
                sendErrorWithReason(1, t.getLocalizedMessage());
            }
        });

        return null;
    }

    @Override
    public String getErrorFunctionName() {
        return FUNCTION_NAME;
    }

    @Override
    public int getType() {
        return 512;
    }
}

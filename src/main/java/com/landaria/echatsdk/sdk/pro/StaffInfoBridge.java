/*
 * Answers a getStaffInfo call from the page with the staff list of one company. handle parses the
 * JSON parameters, starts an IO task that reads staffs from the EChatCore staff repository and
 * serializes them under the forwardStaffInfo function name, and returns null at once. The answer
 * reaches the page later through callJSFunction with the payload on success. On failure or cancel,
 * forwardStaffInfo is called with a null value instead.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.datalib.entity.Staff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StaffInfoBridge extends JsBridge {

    public static final String FUNCTION_NAME = "getStaffInfo";

    @Override
    public String handle(String paramsJson) {
        // Empty parameters return null without any call back to the page.
        if (TextUtils.isEmpty(paramsJson)) {
            return null;
        }
        JSONObject jsonObject = JsonUtils.fromJson(paramsJson);
        String vid = jsonObject.optString("visitorId");
        // optLong gives 0 when companyId is missing or not numeric, and the query then runs for
        // company 0.
        long cpyId = jsonObject.optLong("companyId");

        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                List<Staff> staffs = EChatCore.getInstance().getStaffsRepository().findByCompanyId(cpyId);
                Map map = new HashMap();
                map.put("functionName", "forwardStaffInfo");
                // An empty result is replaced by a fresh empty list, so the success payload's
                // value is always a JSON array.
                if (staffs.size() > 0) {
                    map.put("value", staffs);
                } else {
                    map.put("value", new ArrayList<>());
                }
                return GsonUtils.toJson(map);
            }

            @Override
            public void onSuccess(String data) {
                callJSFunction(data);
            }

            @Override
            public void onFail(Throwable throwable) {
                LogUtils.eTag("EChat_Bridge", throwable);
                callJSFunction("forwardStaffInfo", null);
            }

            @Override
            public void onCancel() {
                callJSFunction("forwardStaffInfo", null);
            }
        }, 10);

        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    public StaffInfoBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }
}

package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Staff;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * mt 689: the staff serving the company (one, or a list under "staffs"), kept so messages and
 * notifications can show their names.
 */
public class StaffInfoDataStream extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        Map<String, Object> data = message.getDataAsMap();
        if (data == null) {
            return;
        }
        long companyId = toLong(getMapValue(data, "companyId"));
        if (companyId > 0) {
            List<Staff> staffs = new ArrayList<>();
            Object list = getMapValue(data, "staffs");
            if (list instanceof Object[] || list instanceof List) {
                Object[] items = list instanceof List ? ((List<?>) list).toArray() : (Object[]) list;
                for (Object item : items) {
                    if (item instanceof Map) {
                        staffs.add(toStaff(companyId, (Map<?, ?>) item));
                    }
                }
            } else if (getMapValue(data, "staffId") != null) {
                staffs.add(toStaff(companyId, data));
            }
            if (!staffs.isEmpty()) {
                EChatCore.getInstance().getStaffsRepository().insertStaffs(staffs);
                if (DebugConfig.isConnectDebug()) {
                    LogUtils.iTag("EChat_CM", "mt = 689 save staff -> " + GsonUtils.toJson(staffs));
                }
            }
        }
        super.onMessage(channel, message);
    }

    public final Staff toStaff(long companyId, Map<?, ?> data) {
        Staff staff = new Staff();
        staff.setCompanyId(companyId);
        staff.setStaffId(text(data.get("staffId")));
        staff.setStaffNickName(text(data.get("staffNickName")));
        staff.setStaffHead(text(data.get("staffHead")));
        staff.setStaffInfo(text(data.get("staffInfo")));
        staff.setStaffPhone(text(data.get("staffPhone")));
        return staff;
    }

    private String text(Object value) {
        return value == null ? null : toText(value);
    }
}

/*
 * Reports a list of AppInfo entries to the statistics API. The parameters are the common info map
 * plus the whole list serialized to JSON under "appInfo".
 */
package app.tracking;

import com.alibaba.fastjson.JSON;
import com.belrario.mobile.datastatistics.entity.AppInfo;
import com.belrario.mobile.datastatistics.utils.StatisticsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报应用信息列表
 */
public class AppListReport implements Report {
    private List<AppInfo> reports;
    public AppListReport(List<AppInfo> reports){
        this.reports = reports;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String>map = new HashMap<>();
        map.putAll(StatisticsUtils.getCommonInfo().toMap());
        map.put("appInfo", JSON.toJSONString(reports));
        return map;
    }

    @Override
    public String getUrl() {
        // getParams is called again here, so each call rebuilds the map and re-serializes the list
        // before it goes into the "a7.do" URL.
        return StatisticsUtils.buildApiUrl(StatisticsUtils.getApiBaseUrl() + "a7.do",
                getParams());
    }
}

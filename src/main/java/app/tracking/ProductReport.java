/*
 * Sends a product event as a GIF beacon on "5.gif". The parameters come from the config info for
 * configKey, then the event fields, then a page id fixed by the caller.
 */
package app.tracking;

import com.belrario.mobile.datastatistics.entity.EventInfo;
import com.belrario.mobile.datastatistics.utils.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductReport implements Report {
    private EventInfo info;

    private String pageId;

    private String configKey;

    public ProductReport(EventInfo info, String pageId, String configKey) {
        this.info = info;
        this.pageId = pageId;
        this.configKey = configKey;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Starts from the config info for this key alone; no common info is added here, unlike the
        // other reports.
        params.putAll(StatisticsUtils.getConfigInfo(configKey).toMap());
        params.putAll(info.toMap());
        // Unlike ClickReport, pId is the value passed at construction and does not follow the
        // current page.
        params.put("pId", pageId);
        return params;
    }

    @Override
    public String getUrl() {
        return StatisticsUtils.buildGifUrl(StatisticsUtils.getGifBaseUrl() + "5.gif", getParams());
    }
}

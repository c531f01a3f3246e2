/*
 * Turns a click EventInfo into a GIF beacon URL on "2.gif". The parameters layer common info, then
 * the event's own fields, then the current page id.
 */
package app.tracking;

import com.belrario.mobile.datastatistics.PageTracker;
import com.belrario.mobile.datastatistics.entity.EventInfo;
import com.belrario.mobile.datastatistics.utils.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class ClickReport implements Report{
    private EventInfo info;

    public ClickReport(EventInfo info){
        this.info = info;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.putAll(StatisticsUtils.getCommonInfo().toMap());
        // putAll overwrites matching keys, so event fields win over common info on any clash.
        params.putAll(info.toMap());
        // The page id is read on each call, not at construction.
        params.put("pId", PageTracker.getCurrentPageId());
        return params;
    }

    @Override
    public String getUrl() {
        return StatisticsUtils.buildGifUrl(StatisticsUtils.getGifBaseUrl() + "2.gif", getParams());
    }
}

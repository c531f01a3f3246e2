/*
 * Records a page visit with its referrer as a GIF beacon on "1.gif". The parameters are layered as
 * common info, then config info for configKey, then page fields, then "ref".
 */
package app.tracking;

import com.belrario.mobile.datastatistics.entity.PageInfo;
import com.belrario.mobile.datastatistics.utils.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class ReferrerReport implements Report {
    private PageInfo pageInfo;

    private String referrer;

    private String configKey;

    public ReferrerReport(PageInfo pageInfo, String referrer, String configKey) {
        this.pageInfo = pageInfo;
        this.referrer = referrer;
        this.configKey = configKey;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Each later putAll overwrites earlier keys, so page fields beat config info, which beats
        // common info.
        params.putAll(StatisticsUtils.getCommonInfo().toMap());
        params.putAll(StatisticsUtils.getConfigInfo(configKey).toMap());
        params.putAll(pageInfo.toMap());
        // Set last, so "ref" always holds this referrer, even if it is null, which HashMap
        // accepts.
        params.put("ref", referrer);
        return params;
    }

    @Override
    public String getUrl() {
        return StatisticsUtils.buildGifUrl(StatisticsUtils.getGifBaseUrl() + "1.gif", getParams());
    }
}

/*
 * Wraps an ErrorInfo and sends it as a GIF beacon on "3.gif". The parameters are the common info
 * followed by the error's own fields.
 */
package app.tracking;

import com.belrario.mobile.datastatistics.entity.ErrorInfo;
import com.belrario.mobile.datastatistics.utils.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class EventReport implements Report{
    private ErrorInfo event;

    public EventReport(ErrorInfo event) {
        this.event = event;
    }



    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.putAll(StatisticsUtils.getCommonInfo().toMap());
        // Added after the common info, so error fields replace any common keys with the same name.
        params.putAll(event.toMap());
        return params;
    }

    @Override
    public String getUrl() {
        return StatisticsUtils.buildGifUrl(StatisticsUtils.getGifBaseUrl() + "3.gif", getParams());
    }
}

/*
 * Contract every report implements: its request parameters and the URL to send.
 */
package app.tracking;

import java.util.Map;

/**
 * @描述: 上报数据接口
 */
public interface Report {

    Map<String, String> getParams();

    String getUrl();

}

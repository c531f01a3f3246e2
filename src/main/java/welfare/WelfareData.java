/*
 * Gathers the welfare page's parts into one serializable object. Only the daily benefit and the
 * large-trade offer have setters, so they are the only parts a caller can replace once the object
 * is filled.
 */
package welfare;

import java.io.Serializable;
import java.util.List;

/**
 * The welfare page: daily benefit, large-trade cashback, activities, the recommended entry, a preview (mock) reward and the help page.
 */
public class WelfareData implements Serializable {
    private EveryDayInfo everyDayInfo;
    private LargeScaleTradeInfo largeScaleInfo;
    /**
     * Returned as stored, so it may be null, unlike EveryDayInfo.getBenefits, which gives an empty
     * list instead.
     */
    private List<WelfareActivityInfo> activityList;
    private WelfareItem recommendItem;
    /**
     * The same type as everyDayInfo, so anything that reads the daily benefit can read the preview
     * too.
     */
    private EveryDayInfo mockData;
    private String helpUrl;

    public EveryDayInfo getEveryDayInfo() {
        return everyDayInfo;
    }

    public void setEveryDayInfo(EveryDayInfo everyDayInfo) {
        this.everyDayInfo = everyDayInfo;
    }

    public LargeScaleTradeInfo getLargeScaleInfo() {
        return largeScaleInfo;
    }

    public void setLargeScaleInfo(LargeScaleTradeInfo largeScaleInfo) {
        this.largeScaleInfo = largeScaleInfo;
    }

    public List<WelfareActivityInfo> getActivityList() {
        return activityList;
    }

    public WelfareItem getRecommendItem() {
        return recommendItem;
    }

    public EveryDayInfo getMockData() {
        return mockData;
    }

    public String getHelpUrl() {
        return helpUrl;
    }
}

package welfare;

import java.io.Serializable;
import java.util.List;

/**
 * A welfare activity card: event id, image, link, join count, status (1 running, 2 ended), whether the bottom bar shows and the trading mode it is for.
 */
public class WelfareActivityInfo implements Serializable {
    private String eventId;
    private String imageUrl;
    private String scheme;
    private String joinCount;
    private int status;
    private int showBottom;
    private int isTraditionModel;

    public String getEventId() {
        return eventId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public int getStatus() {
        return status;
    }

    public int getShowBottom() {
        return showBottom;
    }

    public int getIsTraditionModel() {
        return isTraditionModel;
    }
}

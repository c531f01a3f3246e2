package events;

import com.brilaria.xtrendlite.push.entity.PushMsgObj;

/**
 * A push that opens a web page, shown as a notice first.
 */
public class UrlNoticeEvent {
    private PushMsgObj pushMsgObj;

    public PushMsgObj getPushMsgObj() {
        return pushMsgObj;
    }

    public void setPushMsgObj(PushMsgObj pushMsgObj) {
        this.pushMsgObj = pushMsgObj;
    }
}

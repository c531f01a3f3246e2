package events;

import com.brilaria.xtrendlite.push.entity.PushMsgObj;

/**
 * A push message to be handled in the app (opened from a notification or shown in-app).
 */
public class PushEvent {
    private PushMsgObj pushMsgObj;

    public PushMsgObj getPushMsgObj() {
        return pushMsgObj;
    }

    public void setPushMsgObj(PushMsgObj pushMsgObj) {
        this.pushMsgObj = pushMsgObj;
    }
}

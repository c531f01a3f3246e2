package events;

import com.brilaria.xtrendlite.push.entity.PushMsgObj;

/**
 * A price fluctuation push, shown as a dialog.
 */
public class FluctuationEvent {
    private PushMsgObj pushMsgObj;

    public PushMsgObj getPushMsgObj() {
        return pushMsgObj;
    }

    public void setPushMsgObj(PushMsgObj pushMsgObj) {
        this.pushMsgObj = pushMsgObj;
    }
}

package events;

import com.brilaria.xtrendlite.push.entity.PushMsgObj;

/**
 * Asks the user to fill in the economic profile; data is the push that triggered it.
 */
public class EconomicProfileEvent {
    private PushMsgObj data;

    public EconomicProfileEvent(PushMsgObj data) {
        this.data = data;
    }

    public PushMsgObj getData() {
        return data;
    }
}

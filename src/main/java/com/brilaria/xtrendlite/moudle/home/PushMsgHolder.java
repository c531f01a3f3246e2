/*
 * Holds a single PushMsgObj, null until setPushMsg stores it; each later call replaces it.
 */
package com.brilaria.xtrendlite.moudle.home;

import com.brilaria.xtrendlite.push.entity.PushMsgObj;

public class PushMsgHolder {
    private PushMsgObj pushMsg;

    public PushMsgObj getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(PushMsgObj msg) {
        this.pushMsg = msg;
    }
}

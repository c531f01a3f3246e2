/*
 * Holds a single PushExtraObj that stays null until setPushExtra stores one; later calls replace
 * it.
 */
package com.brilaria.xtrendlite.moudle.home;

import com.brilaria.xtrendlite.push.entity.PushExtraObj;

public class PushExtraHolder {
    private PushExtraObj body;

    public PushExtraObj getPushExtra() {
        return body;
    }

    public void setPushExtra(PushExtraObj data) {
        this.body = data;
    }
}

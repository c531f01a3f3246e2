/*
 * Wraps one RechargeFloatEntry that supplies the data for the right-side icon.
 */
package com.brilaria.xtrendlite.moudle.mission.events;

import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeFloatEntry;

/**
 * 右侧图标数据事件
 */
public class RightIconEvent {

    /**
     * Package-private, so classes in this package can also read it directly.
     */
    RechargeFloatEntry rightIconData;

    public RightIconEvent(RechargeFloatEntry rightIconData) {
        this.rightIconData = rightIconData;
    }

    public RechargeFloatEntry getRightIconData() {
        return rightIconData;
    }
}

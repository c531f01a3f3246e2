/*
 * Stores one unread count in a field; setCount overwrites it without any range check, and the
 * model needs no setup in onCreate.
 */
package com.landaria.echatsdk.ui.box;

import com.landaria.echatsdk.core.base.mvp.BaseModel;

public class UnreadCountModelImpl extends BaseModel implements BoxContract.UnreadCountModel {

    public int count;

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void onCreate() {

    }
}

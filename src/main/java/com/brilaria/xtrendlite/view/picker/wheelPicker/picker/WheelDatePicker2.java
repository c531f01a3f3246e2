package com.brilaria.xtrendlite.view.picker.wheelPicker.picker;

import android.app.Activity;

/**
 * The date picker of the trade history filter; it works as {@link WheelDatePicker}.
 */
public class WheelDatePicker2 extends WheelDatePicker {

    public WheelDatePicker2(Activity activity) {
        super(activity);
    }
}

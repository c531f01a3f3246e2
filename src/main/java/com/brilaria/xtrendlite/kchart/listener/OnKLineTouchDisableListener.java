/*
 * Single callback, event(), raised when chart touch handling is disabled.
 */
package com.brilaria.xtrendlite.kchart.listener;

public interface OnKLineTouchDisableListener {

    void event();


}

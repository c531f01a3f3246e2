package com.landaria.echatsdk.imagebrowserlibrary.listeners;

/**
 * Hears the image the browser shows.
 */
public interface OnPageChangeListener {
    void onPageSelected(int position);
}

/*
 * Single-method callback receiving two int values and an Intent.
 */
package com.landaria.echatsdk.sdk.pro;

import android.content.Intent;

public interface ActivityResultCallback {
    void onActivityResult(int i, int i2, Intent intent);
}

/*
 * Contract for a JS bridge that handles calls from the page, calls back into JavaScript, exposes
 * its Activity and reports a type.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

public interface JsBridge2 extends ActivityResultCallback {

    String handle(String arg);


    void callJSFunction(String methodName);

    void callJSFunction(String functionName, Object arg);

    void callEChatJs(String functionName, Object arg);

    void onDestroy();

    Activity getActivity();

    int getType();
}

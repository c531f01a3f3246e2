/*
 * Declares the two roles of the browser screen. View2 owns the AgentWeb and handles loading, the
 * title, the menu and keys. Presenter sends messages into the page, either as a function name with
 * a value or as a prebuilt string. Marker declares no members.
 */
package com.landaria.echatsdk.ui.browser.normal;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.landaria.echatsdk.agentweb.AgentWeb;

public interface BrowserContract {
    interface Marker {
    }

    interface View2 {
        void loadUrl(String url);

        void callEChatJs(String functionName, Object messageObject);

        void setTitle(CharSequence title);

        boolean createOptionsMenu(Menu menu);

        boolean handleMenuItem(MenuItem item);

        boolean handleKey(int keycode, KeyEvent event);

        AgentWeb getAgentWeb();
    }

    interface Presenter {
        void callEChatJs(String functionName, Object messageObject);

        void callJSFunction(String functionName, Object messageObject);

        void callEChatjs(String postMsg);

        void callJSFunction(String postMsg);

    }

}

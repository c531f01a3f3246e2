/*
 * Passes a FragmentActivity unchanged to the JsBridgeWebSettings constructor.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.fragment.app.FragmentActivity;

public class FragmentBridge extends JsBridgeWebSettings {

    public FragmentBridge(FragmentActivity fa) {
        super(fa);
    }
}

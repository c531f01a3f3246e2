package com.landaria.echatsdk.ui.browser.normal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;

/**
 * Holds the URL, JS params and company id taken from the launch extras.
 */
public class BrowserViewModel extends ViewModel {
    public j0_2<Integer> jsParams = new j0_2<>();
    public j0_2<Long> companyId = new j0_2<>();
    public j0_2<String> url = new j0_2<>();
}

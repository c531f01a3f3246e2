/*
 * Holds the browser screen's URL, status value and company id in LiveData so they outlive activity
 * recreation; BrowserActivity fills them in initData.
 */
package com.landaria.echatsdk.ui.browser.normal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class BrowserViewModel extends ViewModel {
    public MutableLiveData<Integer> jsParams = new MutableLiveData<>();
    public MutableLiveData<Long> companyId = new MutableLiveData<>();
    public MutableLiveData<String> url = new MutableLiveData<>();
}

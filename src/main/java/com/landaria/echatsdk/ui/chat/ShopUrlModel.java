package com.landaria.echatsdk.ui.chat;

import com.landaria.echatsdk.core.base.mvp.BaseModel;

/**
 * The shop page the chat page opened last (openUrl), which the shop button of the title bar
 * sends back to the page.
 */
public class ShopUrlModel extends BaseModel {

    private String url;

    @Override
    public void onCreate() {
        url = null;
    }

    public void setOpenUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

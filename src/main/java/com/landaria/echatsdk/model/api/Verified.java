package com.landaria.echatsdk.model.api;

import com.landaria.echatsdk.model.BaseModel;

/**
 * The answer of the SDK config check (sdkValidate): the company the app id belongs to, whether it
 * is a single or multi company setup, and where the chat pages live.
 */
public class Verified extends BaseModel {

    private long companyId;
    private int companyVersionType;
    private String sdkHtmlUrl;

    public long getCompanyId() {
        return companyId;
    }

    public int getCompanyVersionType() {
        return companyVersionType;
    }

    public String getSdkHtmlUrl() {
        return sdkHtmlUrl;
    }
}

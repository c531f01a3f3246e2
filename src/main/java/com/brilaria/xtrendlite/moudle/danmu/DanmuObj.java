package com.brilaria.xtrendlite.moudle.danmu;

import java.io.Serializable;

/**
 * The user's zero-spread grade from "/news/api/barrage/user/spread": the grade type ("0" means
 * none) and the two comma-separated product lists that StartupConfigManager sends with every quote
 * request.
 */
public class DanmuObj implements Serializable {

    private String type;
    private String aList;
    private String bList;

    public String getType() {
        return type;
    }

    public String getAList() {
        return aList;
    }

    public String getBList() {
        return bList;
    }
}

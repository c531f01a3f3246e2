package com.belrario.mobile.datastatistics;

import com.belrario.mobile.datastatistics.utils.StatisticsUtils;

/**
 * Who the reports are about: the signed-in user and the ad market the user came from. Each change
 * rebuilds the common report data.
 */
public class StatisticsAgent {

    private static volatile String userId = "";
    private static volatile String userPhone = "";
    private static volatile String adMarket = "";

    public static void setUserId(String id) {
        userId = id == null ? "" : id;
        StatisticsUtils.resetCommonInfo();
    }

    public static void setUserPhone(String phone) {
        userPhone = phone == null ? "" : phone;
    }

    public static void setAdMarket(String market) {
        adMarket = market == null ? "" : market;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserPhone() {
        return userPhone;
    }

    public static String getAdMarket() {
        return adMarket;
    }
}

/*
 * Keeps, for each user, the latest notice id of seven notice categories and returns them together
 * as one comma-separated string. Each setter looks up the current user through UserInfoDao and
 * appends that user's id to a category prefix. The result is the key under which the id is stored
 * in the notice_center preferences with apply. getLastIds builds the same keys for whoever is
 * current, so ids written under one user are not returned while another user is signed in.
 */
package com.brilaria.xtrendlite.moudle.notice.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

/**
 * All state lives in SharedPreferences; the only field is the preferences file name.
 */
public class NoticeLastIdUtil {

    private static final String PREF_NAME = "notice_center";
    /**
     * Every setter follows the same steps: read the current user, use an empty suffix if none is
     * stored, and write the id under its category key. apply updates the in-memory preferences at
     * once and saves to disk in the background, so a getLastIds call made right after already sees
     * the new id.
     */
    public static void setOptionalLastId(String id){
        UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
        UserInfo user = userInfoDao.getUser();
        String uid = "";
        // With no stored user the key is only the category prefix, so every write made without a
        // user shares a single entry per category.
        if(user != null){
            uid = user.getUserId();
        }
        SharedPreferences sp =  MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("optional_last_id_"+uid,id).apply();
    }

    public static void setPublicLastId(String id){
        UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
        UserInfo user = userInfoDao.getUser();
        String uid = "";
        if(user != null){
            uid = user.getUserId();
        }
        SharedPreferences sp =  MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("public_last_id_"+uid,id).apply();
    }

    /**
     * Called with the first trade record id of a non-empty first page in the trade list.
     */
    public static void setTradeLastId(String id){
        UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
        UserInfo user = userInfoDao.getUser();
        String uid = "";
        if(user != null){
            uid = user.getUserId();
        }
        SharedPreferences sp =  MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("trade_last_id_"+uid,id).apply();
    }

    public static void setActivityLastId(String id){
        UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
        UserInfo user = userInfoDao.getUser();
        String uid = "";
        if(user != null){
            uid = user.getUserId();
        }
        SharedPreferences sp =  MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("activity_last_id_"+uid,id).apply();
    }

    public static void setEmailLastId(String id){
        UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
        UserInfo user = userInfoDao.getUser();
        String uid = "";
        if(user != null){
            uid = user.getUserId();
        }
        SharedPreferences sp =  MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("email_last_id_"+uid,id).apply();
    }

    /**
     * Called with the first system notice id of a non-empty first page in the system list.
     */
    public static void setSystemLastId(String id){
        UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
        UserInfo user = userInfoDao.getUser();
        String uid = "";
        if(user != null){
            uid = user.getUserId();
        }
        SharedPreferences sp =  MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("system_last_id_"+uid,id).apply();
    }

    public static void setGroupLastId(String id){
        UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
        UserInfo user = userInfoDao.getUser();
        String uid = "";
        if(user != null){
            uid = user.getUserId();
        }
        SharedPreferences sp =  MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("group_last_id_"+uid,id).apply();
    }

    /**
     * The slots are optional, trade, public, activity, email, system and group, joined by commas
     * with no trailing comma. Any category never stored reads as 0; if only the trade id has been
     * stored as 57, the result is 0,57,0,0,0,0,0.
     */
    public static String getLastIds(){
        String strMsg = "";
        UserInfoDao userInfoDao = new UserInfoDao(MyApplication.getInstance());
        UserInfo user = userInfoDao.getUser();
        String uid = "";
        if(user != null){
            uid = user.getUserId();
        }
        SharedPreferences sp =  MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        strMsg +=  sp.getString("optional_last_id_"+uid,"0") + ",";
        strMsg +=  sp.getString("trade_last_id_"+uid,"0") + ",";
        strMsg +=  sp.getString("public_last_id_"+uid,"0") + ",";
        strMsg +=  sp.getString("activity_last_id_"+uid,"0") + ",";
        strMsg +=  sp.getString("email_last_id_"+uid,"0") + ",";
        strMsg +=  sp.getString("system_last_id_"+uid,"0") + ",";
        // The last slot gets no comma, so the string always holds exactly seven values and six
        // commas.
        strMsg +=  sp.getString("group_last_id_"+uid,"0");
        return strMsg;
    }

}

/*
 * Writes the email, dialing code, mobile number and email-active flag to the stored user record,
 * and does nothing when no user is stored.
 */
package com.brilaria.xtrendlite.moudle.me.bind.utils;

import android.content.Context;

import com.brilaria.xtrendlite.dao.UserInfoDao;

public class EmailBindSaver {

    public static void saveEmailBind(Context context, String email,
                                     String telCode, String mobileNum, int emailActive) {
        UserInfoDao infoDao = new UserInfoDao(context);
        if (infoDao.getUser() != null) {
            infoDao.updateUserContact(email, telCode, mobileNum, emailActive);
        }
    }
}

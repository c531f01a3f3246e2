package com.landaria.echatsdk.core.interfaces;

import com.landaria.echatsdk.core.model.UserInfo;

/**
 * The user shown to the service staff, encrypted into the chat's metaData.
 */
public interface IUserInfoManager {

    IUserInfoManager setUserInfo(UserInfo userInfo);

    IUserInfoManager clearUserInfo();

    UserInfo getUserInfo();
}

/*
 * Static entry points that forward to SDK singletons: one delegates to EChatSDK, the other loads
 * the user-info manager by class name.
 */
package com.landaria.echatsdk.api;

import androidx.annotation.WorkerThread;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.interfaces.IUserInfoManager;
import com.landaria.echatsdk.core.utils.ReflectUtils;

/**
 * Description: OpenSDK开放接口
 */
public class EChatAPI {


    @Deprecated
    public static @WorkerThread String getFileUploadInfo(String bucket, Integer pageNo, Integer pageSize) {
        return EChatSDK.getInstance().getFileUploadInfo(pageNo, pageSize);
    }


    public static IUserInfoManager getUserInfoManager() {
        // Resolves the class by its fully qualified name at runtime and invokes its static
        // getInstance, returning the result as an IUserInfoManager.
        return ReflectUtils.reflect("com.landaria.echatsdk.utils.pub.UserInfoManager").method("getInstance").get();
    }

}

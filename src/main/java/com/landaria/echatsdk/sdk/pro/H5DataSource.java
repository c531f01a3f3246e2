package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.H5Data;

/**
 * H5Data 数据接口
 */
public interface H5DataSource {

    /**
     * 插入 h5Data 数据
     *
     * @return Id
     */
    @androidx.annotation.WorkerThread
    Long insert(H5Data h5Data);

    /**
     * 依据 visitorId 及 companyId 查询数据
     *
     * @return 查询结果
     */
    @androidx.annotation.WorkerThread
    H5Data findByVisitorAndCompany(String visitorId, Long companyId);

}

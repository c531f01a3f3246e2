/*
 * Process-wide singleton that forwards H5Data inserts and visitor/company lookups unchanged to one
 * local H5DataSource.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.H5Data;

public class H5DataRepository2 implements H5DataSource {
    public final H5DataSource localDataSource;

    public H5DataRepository2(@NonNull H5DataSource localDataSource) {
        // A null data source is rejected here.
        this.localDataSource = ObjectUtils.requireNonNull(localDataSource);
    }

    /**
     * Double-checked locking on a volatile field; once the instance exists, the data source passed
     * to later getInstance calls is ignored.
     */
    public volatile static H5DataRepository2 instance = null;

    public static H5DataRepository2 getInstance(H5DataSource localDataSource) {
        if (instance == null) {
            synchronized (H5DataRepository2.class) {
                if (instance == null) {
                    instance = new H5DataRepository2(localDataSource);
                }
            }
        }
        return instance;
    }

    @androidx.annotation.WorkerThread
    @Override
    public Long insert(H5Data h5Data) {
        return localDataSource.insert(h5Data);
    }

    @Override
    public H5Data findByVisitorAndCompany(String visitorId, Long companyId) {
        return localDataSource.findByVisitorAndCompany(visitorId, companyId);
    }
}

/*
 * Singleton repository for H5Data records that forwards inserts and lookups by visitor and company
 * directly to the H5DataDao given at creation.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.H5Data;

public class H5DataRepository implements H5DataSource {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static H5DataRepository INSTANCE = null;

    public final H5DataDao dao;

    public H5DataRepository(@NonNull H5DataDao dao) {
        this.dao = ObjectUtils.requireNonNull(dao);
    }

    /**
     * Only the dao from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static H5DataRepository getInstance(@NonNull H5DataDao dao) {
        if (INSTANCE == null) {
            synchronized (H5DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new H5DataRepository(dao);
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public Long insert(H5Data data) {
        return dao.insert(data);
    }

    @Override
    public H5Data findByVisitorAndCompany(String visitorId, Long companyId) {
        return dao.findByVisitorAndCompany(visitorId, companyId);
    }

}

/*
 * Provides staff storage backed by a StaffDao, shared as one lazily created instance. The three
 * writes, a single insert, a list insert and delete-all, are wrapped as DbCallables and handed to
 * execute() from BaseRepository without a result callback. Callers therefore get no count or
 * completion signal from them. The two lookups call the DAO directly and return its result on the
 * calling thread.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.Staff;

import java.util.List;

public class StaffRepositoryImpl extends BaseRepository implements StaffDao2 {

    /**
     * Volatile for the double-checked locking in getInstance; only the first staffDao ever passed
     * is used.
     */
    public static volatile StaffRepositoryImpl instance;

    public final StaffDao staffDao;

    public StaffRepositoryImpl(@NonNull StaffDao staffDao) {
        this.staffDao = ObjectUtils.requireNonNull(staffDao);
    }

    public static StaffRepositoryImpl getInstance(@NonNull StaffDao staffDao) {
        if (instance == null) {
            synchronized (StaffRepositoryImpl.class) {
                if (instance == null) {
                    instance = new StaffRepositoryImpl(staffDao);
                }
            }
        }
        return instance;
    }

    @Override
    public void insertStaff(@NonNull Staff staff) {
        // The argument is checked on the caller's side, before the write is handed to execute().
        ObjectUtils.requireNonNull(staff);
        execute(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                staffDao.insertStaff(staff);
                return null;
            }
        });
    }

    @Override
    public void insertStaffs(@NonNull List<Staff> staffs) {
        ObjectUtils.requireNonNull(staffs);
        execute(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                staffDao.insertStaffs(staffs);
                return null;
            }
        });
    }

    @Override
    public List<Staff> findByCompanyId(@NonNull Long cpyId) {
        ObjectUtils.requireNonNull(cpyId);
        return staffDao.findStaffsByCompany(cpyId);
    }

    @Override
    public Staff findByCompanyAndStaffId(@NonNull Long cpyId, @NonNull String stfId) {
        // Unlike findByCompanyId, neither argument is null-checked before the DAO call.
        return staffDao.findStaff(cpyId, stfId);
    }

    @Override
    public void deleteAllStaffs() {
        execute(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                staffDao.deleteAllStaffs();
                return null;
            }
        });
    }
}

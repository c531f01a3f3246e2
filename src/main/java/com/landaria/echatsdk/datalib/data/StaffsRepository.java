package com.landaria.echatsdk.datalib.data;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.Staff;
import com.landaria.echatsdk.sdk.pro.StaffDao2;

import java.util.List;

/**
 * The staff the visitor's chats met, over a StaffDao2 store. Lookups with a missing company or
 * staff id find nothing instead of failing.
 */
public class StaffsRepository implements StaffDao2 {

    public static volatile StaffsRepository INSTANCE = null;

    public final StaffDao2 dataSource;

    public StaffsRepository(@NonNull StaffDao2 dataSource) {
        this.dataSource = ObjectUtils.requireNonNull(dataSource);
    }

    public static StaffsRepository getInstance(StaffDao2 dataSource) {
        if (INSTANCE == null) {
            synchronized (StaffsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StaffsRepository(dataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The staff member of the company, or null when either id is missing or none is stored.
     */
    public Staff getStaff(Long companyId, String staffId) {
        if (companyId == null || companyId <= 0 || staffId == null || staffId.isEmpty()) {
            return null;
        }
        return dataSource.findByCompanyAndStaffId(companyId, staffId);
    }

    @Override
    public void insertStaff(@NonNull Staff staff) {
        dataSource.insertStaff(ObjectUtils.requireNonNull(staff));
    }

    @Override
    public void insertStaffs(@NonNull List<Staff> staffs) {
        dataSource.insertStaffs(ObjectUtils.requireNonNull(staffs));
    }

    @Override
    public void deleteAllStaffs() {
        dataSource.deleteAllStaffs();
    }

    @Override
    public List<Staff> findByCompanyId(@NonNull Long companyId) {
        return dataSource.findByCompanyId(ObjectUtils.requireNonNull(companyId));
    }

    @Override
    public Staff findByCompanyAndStaffId(@NonNull Long companyId, @NonNull String staffId) {
        return dataSource.findByCompanyAndStaffId(companyId, staffId);
    }
}

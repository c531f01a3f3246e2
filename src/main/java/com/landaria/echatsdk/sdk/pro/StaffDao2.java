/*
 * Declares blocking staff storage operations keyed by company and staff id, plus two listener
 * types for reporting single and batch saves.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.datalib.entity.Staff;

import java.util.List;

public interface StaffDao2 {

    void insertStaff(@NonNull Staff staff);

    void insertStaffs(@NonNull List<Staff> staffs);

    void deleteAllStaffs();

    List<Staff> findByCompanyId(@NonNull Long companyId);

    Staff findByCompanyAndStaffId(@NonNull Long companyId, @NonNull String staffId);

    /**
     * Reports each saved staff member, then onDone when the work ends.
     */
    public interface StaffInsertCallback {

        void onStaffSaved(Staff staff);

        void onDone();

    }

    /**
     * Batch form: the whole saved list at once, then onDone.
     */
    public interface StaffBatchCallback {

        void onStaffsSaved(List<Staff> staffs);

        void onDone();
    }
}

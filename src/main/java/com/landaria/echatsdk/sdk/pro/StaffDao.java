/*
 * Room DAO for the staffs table. It offers lookups by company or by company and staff id, inserts
 * that replace the existing row on conflict (strategy 1 is REPLACE), and a delete that clears the
 * whole table.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.room.Dao;
import androidx.room.Query;

import com.landaria.echatsdk.datalib.entity.Staff;

import java.util.List;

@Dao
public interface StaffDao {
    @Query("select * from staffs where companyId = :companyId and staffId = :staffId")
    Staff findStaff(Long companyId, String staffId);

    @Query("select * from staffs where companyId = :companyId")
    List<Staff> findStaffsByCompany(Long companyId);

    @androidx.room.Insert(onConflict = 1)
    void insertStaff(Staff staff);

    @androidx.room.Insert(onConflict = 1)
    void insertStaffs(List<Staff> staff);

    @Query("delete from staffs")
    void deleteAllStaffs();
}

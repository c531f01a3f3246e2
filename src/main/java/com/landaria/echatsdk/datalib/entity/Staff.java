/*
 * Room entity for the staffs table, one row per staff member: a generated int key, a staff id,
 * nickname, info text, phone, head value and a company id. Room creates rows through the only
 * constructor and fills them through the setters. equals and hashCode cover all seven columns, the
 * generated key included, and toString prints every column.
 */
package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 员工表
 * 表保存员工信息
 */
@Entity(tableName = "staffs")
public class Staff {

    /**
     * Left at 0, the key is treated as unset on insert and SQLite assigns the next one; staffId is
     * a separate text column with no unique constraint declared here.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "echatId")
    private int echatId;

    @ColumnInfo(name = "staffId")
    private String staffId;

    @ColumnInfo(name = "staffNickName")
    private String staffNickName;

    @ColumnInfo(name = "staffInfo")
    private String staffInfo;

    @ColumnInfo(name = "staffPhone")
    private String staffPhone;

    @ColumnInfo(name = "staffHead")
    private String staffHead;

    /**
     * Boxed Long, so this column allows null, unlike the int key.
     */
    @ColumnInfo(name = "companyId")
    private Long companyId;


    public Staff() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Staff staff = (Staff) o;
        // Because echatId is part of equality, two rows for the same staffId are unequal whenever
        // their generated keys differ, and the getClass check means subclasses never match.
        return echatId == staff.echatId &&
                Objects.equals(staffId, staff.staffId) &&
                Objects.equals(staffNickName, staff.staffNickName) &&
                Objects.equals(staffInfo, staff.staffInfo) &&
                Objects.equals(staffPhone, staff.staffPhone) &&
                Objects.equals(staffHead, staff.staffHead) &&
                Objects.equals(companyId, staff.companyId);
    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals; null strings and a null companyId each
        // contribute 0. Changing a field after the object is used as a hash key moves it to a
        // different bucket.
        int result = echatId;
        result = 31 * result + Objects.hashCode(staffId);
        result = 31 * result + Objects.hashCode(staffNickName);
        result = 31 * result + Objects.hashCode(staffInfo);
        result = 31 * result + Objects.hashCode(staffPhone);
        result = 31 * result + Objects.hashCode(staffHead);
        result = 31 * result + Objects.hashCode(companyId);
        return result;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public int getEchatId() {
        return echatId;
    }

    public String getStaffHead() {
        return staffHead;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffInfo() {
        return staffInfo;
    }

    public String getStaffNickName() {
        return staffNickName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public void setStaffHead(String staffHead) {
        this.staffHead = staffHead;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaffInfo(String staffInfo) {
        this.staffInfo = staffInfo;
    }

    public void setStaffNickName(String staffNickName) {
        this.staffNickName = staffNickName;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    @Override
    public String toString() {
        // Prints all seven columns, and any null field prints as the text null.
        return "Staff{" +
                "echatId=" + echatId +
                ", staffId='" + staffId + '\'' +
                ", staffNickName='" + staffNickName + '\'' +
                ", staffInfo='" + staffInfo + '\'' +
                ", staffPhone='" + staffPhone + '\'' +
                ", staffHead='" + staffHead + '\'' +
                ", companyId='" + companyId + '\'' +
                '}';
    }
}

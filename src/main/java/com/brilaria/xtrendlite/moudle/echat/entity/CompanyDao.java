package com.brilaria.xtrendlite.moudle.echat.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * companys 表对应的Room访问接口
 */
@Dao
public interface CompanyDao {
    //查询
    @Query("SELECT * FROM companys where companyId = :companyId")//写sql语句
    Company findByCompanyId(int companyId);//通过companyId取得对应的Company

    /**
     * 1 is REPLACE, matching INSERT OR REPLACE in CompanyDaoImpl: a row with the same companyId is
     * overwritten. Returns the row id.
     */
    @Insert(onConflict = 1)
    Long insert(Company session);

    /**
     * Same rule for each company in the list.
     */
    @Insert(onConflict = 1)// ignored 忽略 replace 替换 abort 停止 rollback 撤回
    void insertAll(List<Company> companys);

}

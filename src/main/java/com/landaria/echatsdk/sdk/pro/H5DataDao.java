/*
 * Room data-access interface for the h5_data table. insert replaces a row on key conflict and
 * returns its row id, update and deleteAll return affected row counts, and the lookup returns the
 * row for a visitor and company, or null when none matches.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landaria.echatsdk.datalib.entity.H5Data;

@Dao
public interface H5DataDao {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	Long insert(H5Data h5Data);

	@Update
	int update(H5Data h5Data);

	@Query("DELETE FROM h5_data")
	int deleteAll();

	//根据visitorid查找h5DaTa
	@Query("SELECT * FROM h5_data WHERE visitor_id = :visitorId and company_id = :companyId ")
	H5Data findByVisitorAndCompany(String visitorId, Long companyId);
}

package com.landaria.echatsdk.sdk.pro;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import java.util.List;

/**
 * Room DAO for the `configs` table. A null visitorId, companyId or mt makes `= :param` false, so
 * the affected query returns no rows. In the two combined visitor-and-company queries, rows with
 * isPublic = 1 match regardless of companyId.
 */
@Dao
public interface ConfigDao {

    /**
     * 向数据库插入一条配置消息
     */
    @androidx.room.Insert(onConflict = 1)
    void insertOrReplaceConfig(ConfigMessage message);

    @androidx.room.Insert
    int insertConfig(ConfigMessage message);

    @androidx.room.Insert
    int insertConfigs(List<ConfigMessage> messages);

    /**
     * 删除一条配置消息
     */
    @androidx.room.Delete
    void deleteConfig(ConfigMessage message);

    /**
     * 删除多条配置消息
     */
    @androidx.room.Delete
    void deleteConfigs(List<ConfigMessage> messages);

    /**
     * 查询数据库里所有的配置消息
     */
    @Query("select * from configs")
    List<ConfigMessage> getAllConfigs();

    /**
     * 根据visitorId获取某个用户的所有配置消息
     */
    @Query("SELECT * FROM configs WHERE visitorId = :visitorId")
    List<ConfigMessage> getConfigsByVisitor(String visitorId);

    /**
     * get all configs by visitorId and companyId(where isForward = 0). Include public configs
     *
     * @param visitorId visitorId
     * @param companyId companyId
     * @return live data, auto update
     */
    @Query("SELECT * FROM configs WHERE visitorId = :visitorId and (companyId = :companyId or isPublic = 1) and isForward == 0")
    LiveData<List<ConfigMessage>> getLiveConfigsByVisitorAndCompany(String visitorId, Long companyId);

    /**
     * get all configs by visitorId and companyId. Include public configs
     *
     * @param visitorId visitorId
     * @param companyId companyId
     * @return configs
     */
    @Query("SELECT * FROM configs WHERE visitorId = :visitorId and (companyId = :companyId or isPublic = 1) order by createTime DESC")
    List<ConfigMessage> getConfigsByVisitorAndCompany(String visitorId, Long companyId);

    /**
     * get configs by visitorId, companyId, mt
     *
     * @param visitorId visitorId
     * @param companyId companyId
     * @param mt        mt
     * @return configs
     */
    @Query("SELECT * FROM configs WHERE visitorId = :visitorId and companyId = :companyId and mt = :mt order by createTime DESC")
    List<ConfigMessage> getConfigsByVisitorCompanyAndMt(String visitorId, Long companyId, String mt);

    /**
     * Sets isForward on every listed row and returns how many rows changed. An empty list matches
     * no rows.
     */
    @Query("UPDATE configs SET isForward = :isForward WHERE echatId in (:echatIdList)")
    int updateForwardByEchatIds(int isForward, List<Long> echatIdList);

    /**
     * 删除所有配置消息
     */
    @Query("delete from configs")
    void deleteAllConfigs();
}

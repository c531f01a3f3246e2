/*
 * Room DAO for the talk_list table, filtered by visitor_id, company_id, chat_id and the is_current
 * and is_roam flags. Both inserts replace conflicting rows. The int deletes return the number of
 * rows removed, and the Talk list queries return the newest rows first by talk_datetime. A row
 * counts as invalid when min_mid, max_mid or talk_datetime is zero or below, and several methods
 * delete or count rows by that test.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.List;

@Dao
public interface TalkDao2 {

    /**
     * Returns the row id written. With REPLACE, a row holding the same key is removed before the
     * new one is written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertTalk(Talk talk);

    @Delete
    int deleteTalk(Talk talk);

    @Delete
    int deleteTalks(List<Talk> talkList);

    /**
     * Removes the visitor's rows with the given is_current value, except those whose company_id is
     * in the list. Room expands the list into the IN clause.
     */
    @Query("DELETE FROM talk_list WHERE visitor_id = :visitorId and is_current = :isCurrent and company_id not in (:excludeCompanyIds)")
    int deleteByVisitorExcludingCompanies(String visitorId, List<Long> excludeCompanyIds, int isCurrent);

    @Query("DELETE FROM talk_list WHERE visitor_id = :visitorId and company_id = :companyId and is_current = :isCurrent")
    int deleteByVisitorCompanyCurrent(String visitorId, Long companyId, int isCurrent);

    @Query("DELETE FROM talk_list WHERE visitor_id = :visitorId and is_current = :isCurrent")
    int deleteByVisitorCurrent(String visitorId, int isCurrent);

    @Query("DELETE FROM talk_list WHERE visitor_id = :visitorId")
    int remove(String visitorId);

    @Query("DELETE FROM talk_list")
    int deleteAll();

    /**
     * Here is_current is a parameter, whereas deleteInvalidNotCurrent fixes it to 0.
     */
    @Query("DELETE FROM talk_list WHERE (min_mid <= 0 or max_mid <= 0 or talk_datetime <= 0) and is_current = :isCurrent and visitor_id = :visitorId and company_id = :companyId")
    int deleteInvalidByVisitorCompany(String visitorId, Long companyId, int isCurrent);

    @Query("DELETE FROM talk_list WHERE (min_mid <= 0 or max_mid <= 0 or talk_datetime <= 0) and is_current = 0 and visitor_id = :visitorId and company_id = :companyId")
    int deleteInvalidNotCurrent(String visitorId, Long companyId);

    @Query("DELETE FROM talk_list WHERE (min_mid <= 0 or max_mid <= 0 or talk_datetime <= 0) and is_current = 0 and chat_id = :chatId")
    int deleteInvalidByChatId(int chatId);

    /**
     * Changes is_roam on every row with the given is_current value, across all visitors and
     * companies.
     */
    @Query("UPDATE talk_list SET is_roam = :isRoam WHERE is_current = :isCurrent")
    void updateRoam(int isRoam, int isCurrent);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTalks(List<Talk> talks);

    /**
     * Reads is_roam from the visitor's newest non-current row for the company by talk_datetime,
     * and returns true when that value is 0.
     */
    @Query("SELECT is_roam == 0 FROM talk_list WHERE visitor_id = :visitorId and company_id = :companyId and is_current = 0 ORDER BY talk_datetime DESC LIMIT 1")
    boolean isRoamOff(String visitorId, Long companyId);

    /**
     * Room maps the count to boolean, so any count above zero gives true and zero gives false.
     */
    @Query("SELECT count(echat_id) FROM talk_list WHERE visitor_id = :visitorId and company_id = :companyId and is_current = :isCurrent and (min_mid <= 0 or max_mid <= 0 or talk_datetime <= 0)")
    boolean hasInvalidTalks(String visitorId, Long companyId, int isCurrent);

    /**
     * Returns each visitor id that has rows once, with no ORDER BY.
     */
    @Query("SELECT DISTINCT visitor_id FROM talk_list")
    List<String> getVisitorIds();

    @Query("SELECT * FROM talk_list ORDER BY talk_datetime DESC")
    List<Talk> getAllTalks();

    @Query("SELECT * FROM talk_list WHERE visitor_id = :visitorId and company_id = :companyId ORDER BY talk_datetime DESC")
    List<Talk> getTalksByVisitorCompany(String visitorId, Long companyId);

    @Query("SELECT * FROM talk_list WHERE visitor_id = :visitorId and company_id = :companyId and talk_group_id = :talkGroupId ORDER BY talk_datetime DESC")
    List<Talk> getTalksByVisitorCompanyGroup(String visitorId, Long companyId, String talkGroupId);

    @Query("SELECT * FROM talk_list WHERE visitor_id = :visitorId and is_current = :isCurrent ORDER BY talk_datetime DESC")
    List<Talk> getTalksByVisitorCurrent(String visitorId, int isCurrent);

    @Query("SELECT * FROM talk_list WHERE chat_id = :chatId and is_current = :isCurrent and is_roam = :isRoam ORDER BY talk_datetime DESC")
    List<Talk> getTalksByChatRoam(int chatId, int isCurrent, int isRoam);

    @Query("SELECT * FROM talk_list WHERE chat_id = :chatId ORDER BY talk_datetime DESC")
    List<Talk> getTalksByChatId(int chatId);

    /**
     * selectCount caps the result at the newest rows. For example, 20 returns at most the chat's
     * 20 latest talks by talk_datetime.
     */
    @Query("SELECT * FROM talk_list WHERE chat_id = :chatId ORDER BY talk_datetime DESC LIMIT :selectCount")
    List<Talk> getTalksByChatIdLimit(int chatId, int selectCount);
}

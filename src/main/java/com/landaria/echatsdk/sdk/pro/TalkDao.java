/*
 * Data-access contract for Talk records, which are queried and deleted by visitor, company, type,
 * tag and an isCurrent value, with offset and limit paging. Every method carries @WorkerThread, so
 * lint flags calls made from the main thread.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.List;

public interface TalkDao {

    /**
     * offset and limit page through the results; listTalksPaged applies the same paging with a
     * type filter added.
     */
    @androidx.annotation.WorkerThread
    List<Talk> listTalks(int offset, int limit);

    @androidx.annotation.WorkerThread
    List<Talk> listTalksPaged(int type, int offset, int limit);

    @androidx.annotation.WorkerThread
    List<Talk> listTalksByVisitorType(String visitorId, int type);

    @androidx.annotation.WorkerThread
    List<Talk> listTalksByVisitor(String visitorId, Long companyId);

    @androidx.annotation.WorkerThread
    List<Talk> listTalksByVisitorTag(String visitorId, Long companyId, String tag);

    /**
     * This variant covers every company of the visitor; deleteByVisitorCompanyCurrent narrows the
     * delete to one company.
     */
    @androidx.annotation.WorkerThread
    int deleteByVisitorCurrent(String visitorId, int isCurrent);

    @androidx.annotation.WorkerThread
    int deleteByVisitorCompanyCurrent(String visitorId, Long companyId, int isCurrent);

    @androidx.annotation.WorkerThread
    Long insertTalk(Talk talk);

    @androidx.annotation.WorkerThread
    List<Talk> listTalksByType(int type);

    @androidx.annotation.WorkerThread
    int deleteTalk(Talk talk);

    @androidx.annotation.WorkerThread
    int deleteTalks(List<Talk> talks);

    @androidx.annotation.WorkerThread
    void replaceTalks(List<Talk> talks);

    @androidx.annotation.WorkerThread
    boolean isRoamOff(String visitorId, Long companyId);

    @androidx.annotation.WorkerThread
    int deleteAll();

    @androidx.annotation.WorkerThread
    int deleteInvalidByChatId(int chatId);

    /**
     * Takes the same visitor, company and isCurrent arguments as deleteInvalidByVisitorCompany, so
     * a check and a delete can use one set of values.
     */
    @androidx.annotation.WorkerThread
    boolean hasInvalidTalks(@NonNull String visitorId, Long companyId, int isCurrent);

    @androidx.annotation.WorkerThread
    int deleteInvalidByVisitorCompany(String visitorId, Long companyId, int isCurrent);

    /**
     * Deletes the visitor's talks with this is_current whose company is not in the list.
     */
    @androidx.annotation.WorkerThread
    int deleteByVisitorExcludingCompanies(String visitorId, List<Long> excludeCompanyIds, int isCurrent);
}

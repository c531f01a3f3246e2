package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.List;

/**
 * Talk queries keyed by visitor, company, type, tag and status. The paged lists take an offset and
 * a limit.
 */
public interface TalkDao {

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

    @androidx.annotation.WorkerThread
    int countTalksByVisitorType(String visitorId, int type);

    @androidx.annotation.WorkerThread
    int countTalksByStatus(String visitorId, Long companyId, int status);

    @androidx.annotation.WorkerThread
    Long insertTalk(Talk talk);

    @androidx.annotation.WorkerThread
    List<Talk> listTalksByType(int type);

    @androidx.annotation.WorkerThread
    int updateTalk(Talk talk);

    @androidx.annotation.WorkerThread
    int updateTalks(List<Talk> talks);

    @androidx.annotation.WorkerThread
    void replaceTalks(List<Talk> talks);

    @androidx.annotation.WorkerThread
    boolean hasTalk(String visitorId, Long companyId);

    @androidx.annotation.WorkerThread
    int count();

    @androidx.annotation.WorkerThread
    int countByType(int type);

    /**
     * visitorId must not be null here.
     */
    @androidx.annotation.WorkerThread
    boolean hasTalkStatus(@NonNull String visitorId, Long companyId, int status);

    @androidx.annotation.WorkerThread
    int updateTalkStatus(String visitorId, Long companyId, int status);

    /**
     * Changes the status only of the listed talk ids that belong to the given visitor.
     */
    @androidx.annotation.WorkerThread
    int updateTalkStatusByIds(String visitorId, List<Long> talkIds, int status);
}

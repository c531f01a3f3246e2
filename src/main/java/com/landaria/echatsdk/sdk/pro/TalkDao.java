package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.List;

/**
 * Talk queries keyed by visitor, company, type, tag and status. The paged lists take an offset and
 * a limit.
 */
public interface TalkDao {

    @androidx.annotation.l1_2
    List<Talk> listTalks(int offset, int limit);

    @androidx.annotation.l1_2
    List<Talk> listTalksPaged(int type, int offset, int limit);

    @androidx.annotation.l1_2
    List<Talk> listTalksByVisitorType(String visitorId, int type);

    @androidx.annotation.l1_2
    List<Talk> listTalksByVisitor(String visitorId, Long companyId);

    @androidx.annotation.l1_2
    List<Talk> listTalksByVisitorTag(String visitorId, Long companyId, String tag);

    @androidx.annotation.l1_2
    int countTalksByVisitorType(String visitorId, int type);

    @androidx.annotation.l1_2
    int countTalksByStatus(String visitorId, Long companyId, int status);

    @androidx.annotation.l1_2
    Long insertTalk(Talk talk);

    @androidx.annotation.l1_2
    List<Talk> listTalksByType(int type);

    @androidx.annotation.l1_2
    int updateTalk(Talk talk);

    @androidx.annotation.l1_2
    int updateTalks(List<Talk> talks);

    @androidx.annotation.l1_2
    void replaceTalks(List<Talk> talks);

    @androidx.annotation.l1_2
    boolean hasTalk(String visitorId, Long companyId);

    @androidx.annotation.l1_2
    int count();

    @androidx.annotation.l1_2
    int countByType(int type);

    /**
     * visitorId must not be null here.
     */
    @androidx.annotation.l1_2
    boolean hasTalkStatus(@NonNull String visitorId, Long companyId, int status);

    @androidx.annotation.l1_2
    int updateTalkStatus(String visitorId, Long companyId, int status);

    /**
     * Changes the status only of the listed talk ids that belong to the given visitor.
     */
    @androidx.annotation.l1_2
    int updateTalkStatusByIds(String visitorId, List<Long> talkIds, int status);
}

package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.List;

/**
 * Passes every call straight to the TalkDao it was built with. It adds no caching, checks or
 * conversion.
 */
public class TalkRepository implements TalkDao {

    public final TalkDao localDataSource;

    /**
     * volatile is required for the double-checked locking below, so other threads never see a
     * partly constructed instance.
     */
    public static volatile TalkRepository instance = null;

    public TalkRepository(TalkDao localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * localDataSource is used only on the first call. Later calls return the existing instance and
     * ignore the argument. The public constructor can still create separate, non-shared instances.
     */
    public static TalkRepository getInstance(TalkDao localDataSource) {
        if (instance == null) {
            synchronized (TalkRepository.class) {
                if (instance == null) {
                    instance = new TalkRepository(localDataSource);
                }
            }
        }
        return instance;
    }

    @Override
    public Long insertTalk(Talk data) {
        return localDataSource.insertTalk(data);
    }

    @Override
    public void replaceTalks(List<Talk> dataList) {
        localDataSource.replaceTalks(dataList);
    }

    @Override
    public int countTalksByVisitorType(String visitorId, int type) {
        return localDataSource.countTalksByVisitorType(visitorId, type);
    }

    @Override
    public int countTalksByStatus(String visitorId, Long companyId, int type) {
        return localDataSource.countTalksByStatus(visitorId, companyId, type);
    }

    @Override
    public List<Talk> listTalksByType(int type) {
        return localDataSource.listTalksByType(type);
    }

    @Override
    public boolean hasTalk(String visitorId, Long companyId) {
        return localDataSource.hasTalk(visitorId, companyId);
    }

    @Override
    public int updateTalk(Talk talk) {
        return localDataSource.updateTalk(talk);
    }

    @Override
    public int updateTalks(List<Talk> dataList) {
        return localDataSource.updateTalks(dataList);
    }

    @Override
    public int updateTalkStatusByIds(String visitorId, List<Long> companyId, int status) {
        return localDataSource.updateTalkStatusByIds(visitorId, companyId, status);
    }

    @Override
    public int count() {
        return localDataSource.count();
    }

    @Override
    public int countByType(int type) {
        return localDataSource.countByType(type);
    }

    @Override
    public List<Talk> listTalks(int type, int status) {
        return localDataSource.listTalks(type, status);
    }

    @Override
    public List<Talk> listTalksPaged(int type, int limit, int offset) {
        // limit and offset are forwarded unchanged, with no range checks here.
        return localDataSource.listTalksPaged(type, limit, offset);
    }

    @Override
    public List<Talk> listTalksByVisitorType(String visitorId, int type) {
        return localDataSource.listTalksByVisitorType(visitorId, type);
    }

    @Override
    public List<Talk> listTalksByVisitor(String visitorId, Long companyId) {
        return localDataSource.listTalksByVisitor(visitorId, companyId);
    }

    @Override
    public List<Talk> listTalksByVisitorTag(String visitorId, Long companyId, String tagPattern) {
        return localDataSource.listTalksByVisitorTag(visitorId, companyId, tagPattern);
    }

    @Override
    public int updateTalkStatus(String visitorId, Long companyId, int status) {
        return localDataSource.updateTalkStatus(visitorId, companyId, status);
    }

    @Override
    public boolean hasTalkStatus(@NonNull String visitorId, Long companyId, int status) {
        // @NonNull on visitorId is only an annotation. Nothing here checks it at runtime.
        return localDataSource.hasTalkStatus(visitorId, companyId, status);
    }
}

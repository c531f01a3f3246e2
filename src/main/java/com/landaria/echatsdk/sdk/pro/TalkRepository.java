/*
 * Process-wide TalkDao that forwards every call unchanged to the DAO it wraps, adding no caching
 * or logic of its own. getInstance builds the single shared instance with double-checked locking.
 * Return values, including delete counts and lists, come straight from the wrapped DAO.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.List;

public class TalkRepository implements TalkDao {

    /**
     * Every operation is delegated to this DAO.
     */
    public final TalkDao localDataSource;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile TalkRepository instance = null;

    /**
     * The constructor is public, so instances can be made apart from the shared singleton.
     */
    public TalkRepository(TalkDao localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * The argument is used only on the first call that creates the instance; later calls return
     * that instance and ignore the DAO they pass.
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
        // The whole list goes to the DAO in one call; what "replace" means is decided there.
        localDataSource.replaceTalks(dataList);
    }

    @Override
    public int deleteByVisitorCurrent(String visitorId, int isCurrent) {
        return localDataSource.deleteByVisitorCurrent(visitorId, isCurrent);
    }

    @Override
    public int deleteByVisitorCompanyCurrent(String visitorId, Long companyId, int isCurrent) {
        return localDataSource.deleteByVisitorCompanyCurrent(visitorId, companyId, isCurrent);
    }

    @Override
    public List<Talk> listTalksByType(int type) {
        return localDataSource.listTalksByType(type);
    }

    @Override
    public boolean isRoamOff(String visitorId, Long companyId) {
        return localDataSource.isRoamOff(visitorId, companyId);
    }

    @Override
    public int deleteTalk(Talk talk) {
        return localDataSource.deleteTalk(talk);
    }

    @Override
    public int deleteTalks(List<Talk> dataList) {
        return localDataSource.deleteTalks(dataList);
    }

    /**
     * The exclusion list is passed as is; this layer does not check it for null or empty.
     */
    @Override
    public int deleteByVisitorExcludingCompanies(String visitorId, List<Long> excludeCompanyIds, int isCurrent) {
        return localDataSource.deleteByVisitorExcludingCompanies(visitorId, excludeCompanyIds, isCurrent);
    }

    @Override
    public int deleteAll() {
        return localDataSource.deleteAll();
    }

    @Override
    public int deleteInvalidByChatId(int chatId) {
        return localDataSource.deleteInvalidByChatId(chatId);
    }

    @Override
    public List<Talk> listTalks(int type, int status) {
        return localDataSource.listTalks(type, status);
    }

    /**
     * limit and offset reach the DAO unchanged, so paging rules such as a negative limit are
     * decided there.
     */
    @Override
    public List<Talk> listTalksPaged(int type, int limit, int offset) {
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
        // tagPattern is passed through verbatim; any wildcard characters must already be in it.
        return localDataSource.listTalksByVisitorTag(visitorId, companyId, tagPattern);
    }

    @Override
    public int deleteInvalidByVisitorCompany(String visitorId, Long companyId, int isCurrent) {
        return localDataSource.deleteInvalidByVisitorCompany(visitorId, companyId, isCurrent);
    }

    @Override
    public boolean hasInvalidTalks(@NonNull String visitorId, Long companyId, int isCurrent) {
        return localDataSource.hasInvalidTalks(visitorId, companyId, isCurrent);
    }
}

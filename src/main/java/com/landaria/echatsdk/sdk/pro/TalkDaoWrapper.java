/*
 * Adapts TalkDao2 to the TalkDao interface by forwarding each call and returning its result
 * unchanged. Several calls land on differently named methods: replaceTalks goes to insertTalks,
 * and the list methods go to the getTalksBy queries. A shared instance is created lazily with
 * double-checked locking.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.List;

public class TalkDaoWrapper implements TalkDao {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built wrapper to
	 * other threads.
	 */
	public volatile static TalkDaoWrapper INSTANCE;
	public final TalkDao2 dao;

	/**
	 * The dao argument is used only by the call that creates the instance. Later calls ignore
	 * their argument and return the existing wrapper.
	 */
	public static TalkDaoWrapper getInstance(TalkDao2 dao) {
		if (null == INSTANCE) {
			synchronized (TalkDaoWrapper.class) {
				if (null == INSTANCE) {
					INSTANCE = new TalkDaoWrapper(dao);
				}
			}
		}
		return INSTANCE;
	}

	public TalkDaoWrapper(TalkDao2 dao) {
		this.dao = dao;
	}

	@Override
	public Long insertTalk(Talk data) {
		return dao.insertTalk(data);
	}

	@Override
	public void replaceTalks(List<Talk> dataList) {
		dao.insertTalks(dataList);
	}

	@Override
	public int deleteByVisitorCurrent(String visitorId, int isCurrent) {
		return dao.deleteByVisitorCurrent(visitorId, isCurrent);
	}

	@Override
	public int deleteByVisitorCompanyCurrent(String visitorId, Long companyId, int isCurrent) {
		return dao.deleteByVisitorCompanyCurrent(visitorId, companyId, isCurrent);
	}

	@Override
	public List<Talk> listTalksByType(int chatId) {
		// Returns the talks of the given chat id through getTalksByChatId.
		return dao.getTalksByChatId(chatId);
	}

	@Override
	public boolean isRoamOff(String visitorId, Long companyId) {
		return dao.isRoamOff(visitorId, companyId);
	}

	@Override
	public int deleteTalk(Talk talk) {
		return dao.deleteTalk(talk);
	}

	@Override
	public int deleteTalks(List<Talk> dataList) {
		return dao.deleteTalks(dataList);
	}

	@Override
	public int deleteByVisitorExcludingCompanies(final String visitorId, final List<Long> excludeCompanyIds, final int isCurrent) {
		return dao.deleteByVisitorExcludingCompanies(visitorId, excludeCompanyIds, isCurrent);
	}

	@Override
	public int deleteAll() {
		return dao.deleteAll();
	}

	@Override
	public int deleteInvalidByChatId(int chatId) {
		return dao.deleteInvalidByChatId(chatId);
	}

	@Override
	public List<Talk> listTalks(int chatId, int selectCount) {
		// selectCount is passed on as the limit of getTalksByChatIdLimit.
		return dao.getTalksByChatIdLimit(chatId, selectCount);
	}

	@Override
	public List<Talk> listTalksPaged(int chatId, int isRoam, int isCurrent) {
		// No page arguments are taken. chatId, isRoam and isCurrent go straight to
		// getTalksByChatRoam.
		return dao.getTalksByChatRoam(chatId, isRoam, isCurrent);
	}

	@Override
	public List<Talk> listTalksByVisitorType(String visitorId, int isCurrent) {
		// Filters by visitor and the isCurrent value through getTalksByVisitorCurrent.
		return dao.getTalksByVisitorCurrent(visitorId, isCurrent);
	}

	@Override
	public List<Talk> listTalksByVisitor(String visitorId, Long companyId) {
		return dao.getTalksByVisitorCompany(visitorId, companyId);
	}

	@Override
	public List<Talk> listTalksByVisitorTag(String visitorId, Long companyId, String talkGroupId) {
		// talkGroupId narrows the visitor and company query to one group.
		return dao.getTalksByVisitorCompanyGroup(visitorId, companyId, talkGroupId);
	}

	@Override
	public int deleteInvalidByVisitorCompany(String visitorId, Long companyId, int isCurrent) {
		return dao.deleteInvalidByVisitorCompany(visitorId, companyId, isCurrent);
	}

	@Override
	public boolean hasInvalidTalks(@NonNull String visitorId, Long companyId, int isCurrent) {
		// visitorId is marked non-null, while companyId is a boxed Long passed through unchanged.
		return  dao.hasInvalidTalks(visitorId, companyId, isCurrent);
	}

}

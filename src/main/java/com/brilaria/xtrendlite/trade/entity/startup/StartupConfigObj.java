/*
 * Holds the app's startup configuration as a serializable bean of plain fields with getters and
 * setters. Beyond the accessors it has two kinds of behaviour. onUserTypeEvent sends one analytics
 * event for each userType entry. getIsKK and getIsMarqueeKK return an empty string in place of a
 * null.
 */
package com.brilaria.xtrendlite.trade.entity.startup;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.entity.Exchange;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable, so Java serialization of an instance succeeds only if every nested
 * value it holds at runtime is also serializable: the lists, the map, ModuleSwitch,
 * WsHoldConfigObj, Exchange and StockConfigMethodObj.
 */
public class StartupConfigObj implements Serializable {
	private List<String> showRiskCC;
	private String wsUrl;
	private WsHoldConfigObj wsConfig;
	private String isKK;//是否有kk渠道标识
	private String isMarqueeKK;//跑马灯 是否调用kk渠道标识
	private String mobileWebUrl;

	/**
	 * Appends each userType entry to the given prefix and logs the result as a separate event. For
	 * example, event "open_" with userType ["a","b"] logs "open_a" and then "open_b". An empty
	 * list logs nothing.
	 */
	public void onUserTypeEvent(String event) {
		// Without this guard the for-each loop would throw a NullPointerException whenever
		// userType was never filled.
		if (userType == null) {
			return;
		}
		for (String name : userType) {
			AnalyticsTracker.logEvent(MyApplication.getInstance(), event+name);
		}
	}

	/**
	 * These int constants use 0 for open and 1 for closed, the reverse of the string message
	 * constants below.
	 */
	public static final int STATUS_OPEN = 0;
	public static final int STATUS_CLOSE = 1;
	/**
	 * String constants in which "0" means closed and "1" means open, matching the string-typed
	 * notifyMessageStatus.
	 */
	public static final String STATUS_MSG_CLOSE = "0";
	public static final String STATUS_MSG_OPEN = "1";
	// 引导页面是否展示 0隐藏 1显示
	public static final int STATUS_ISSHOWNOVICE_HIDE = 0;
	public static final int STATUS_ISSHOWNOVICE_SHOW = 1;

	private String signRaidersUrl;
	private int tradeStatus;//交易状态
	private String notifyMessageStatus; //Push消息控制，1表示打开，0表示关闭
	private int skipSwitch; //客户端跳转到控制总开关:0开启,1关闭
	/**
	 * Public with no accessors, so it is used directly as a field, and it reads 0 until assigned.
	 */
	public int codeCountdown;
	public int isShowNoviceEffort;//是否展示新手
	private List<StockConfigMethodObj> quoConnMethod;
	private ModuleSwitch moduleSwitch;
	private String countryCode;
	private String countryId;
	private String appH5RegBanner;
	private Map<String, String> cacheImages;
	private List<Exchange> exchangeList;
	private boolean haveWelfare;

	public List<Exchange> getExchangeList() {
		return exchangeList;
	}

	public void setExchangeList(List<Exchange> exchangeList) {
		this.exchangeList = exchangeList;
	}

	public boolean isHaveWelfare() {
		return haveWelfare;
	}

	public void setHaveWelfare(boolean haveWelfare) {
		this.haveWelfare = haveWelfare;
	}

	public String getAppH5RegBanner() {
		return appH5RegBanner;
	}

	public void setAppH5RegBanner(String appH5RegBanner) {
		this.appH5RegBanner = appH5RegBanner;
	}

	public void setTradeStatus(int tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public ModuleSwitch getModuleSwitch() {
		return moduleSwitch;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setModuleSwitch(ModuleSwitch moduleSwitch) {
		this.moduleSwitch = moduleSwitch;
	}

	public int getSkipSwitch() {
		return skipSwitch;
	}

	public void setSkipSwitch(int skipSwitch) {
		this.skipSwitch = skipSwitch;
	}

	public String getSignRaidersUrl() {
		return signRaidersUrl;
	}

	public void setSignRaidersUrl(String signRaidersUrl) {
		this.signRaidersUrl = signRaidersUrl;
	}

	public Map<String, String> getCacheImages() {
		return cacheImages;
	}

	public void setCacheImages(Map<String, String> cacheImages) {
		this.cacheImages = cacheImages;
	}

	public List<StockConfigMethodObj> getQuoConnMethod() {
		return quoConnMethod;
	}

	public void setQuoConnMethod(List<StockConfigMethodObj> quoConnMethod) {
		this.quoConnMethod = quoConnMethod;
	}

	public String getNotifyMessageStatus() {
		return notifyMessageStatus;
	}

	public void setNotifyMessageStatus(String notifyMessageStatus) {
		this.notifyMessageStatus = notifyMessageStatus;
	}

	public String getWsUrl() {
		return wsUrl;
	}

	public WsHoldConfigObj getWsConfig() {
		return wsConfig;
	}

	public void setWsConfig(WsHoldConfigObj wsConfig) {
		this.wsConfig = wsConfig;
	}



	/**
	 * Each entry becomes the suffix of an event name in onUserTypeEvent, and a null list turns
	 * that logging off.
	 */
	private List<String> userType;

	public int getTradeStatus() {
		return tradeStatus;
	}

	public void setWsUrl(String wsUrl) {
		this.wsUrl = wsUrl;
	}

	public int getIsShowNoviceEffort() {
		return isShowNoviceEffort;
	}

	public void setIsShowNoviceEffort(int isShowNoviceEffort) {
		this.isShowNoviceEffort = isShowNoviceEffort;
	}

	public List<String> getShowRiskCC() {
		return showRiskCC;
	}

	public void setShowRiskCC(List<String> showRiskCC) {
		this.showRiskCC = showRiskCC;
	}

	/**
	 * Returns an empty string instead of null, so callers can call equals on the result directly.
	 * The field itself stays null until setIsKK stores a value.
	 */
	public String getIsKK() {
		return isKK == null ? "" : isKK;
	}

	public void setIsKK(String isKK) {
		this.isKK = isKK;
	}

	/**
	 * Null-safe in the same way as getIsKK.
	 */
	public String getIsMarqueeKK() {
		return isMarqueeKK == null ? "" : isMarqueeKK;
	}

	public void setIsMarqueeKK(String isMarqueeKK) {
		this.isMarqueeKK = isMarqueeKK;
	}
	/**
	 * Unlike getIsKK, this getter and getWsUrl return the raw field, which may be null.
	 */
	public String getMobileWebUrl() {
		return mobileWebUrl;
	}

	public void setMobileWebUrl(String mobileWebUrl) {
		this.mobileWebUrl = mobileWebUrl;
	}
}

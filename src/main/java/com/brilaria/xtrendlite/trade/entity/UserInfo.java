/*
 * Holds one signed-in user's account data as a plain bean that Gson fills from JSON and ORMLite
 * stores as a table row. Each field is a JSON key, and each field marked @DatabaseField is also a
 * column. Most members are bare getters and setters. The few with logic are the lazy "0" default
 * in getTzlUserId, the avatar path rewrite in getLargeAvatar, the account-type answer derived from
 * isTraditionModel, and userId, which is always taken from uuid. The static constants hold the
 * codes the status fields are compared against, plus key name strings. The class is Serializable
 * with no serialVersionUID, so Java computes one from the class shape, and adding or removing
 * fields breaks reading instances serialized before the change.
 */
package com.brilaria.xtrendlite.trade.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 用户登陆成功获取userInfo对象
 * 
 */
@SuppressWarnings("serial")
public class UserInfo implements Serializable {

	/**
	 * ORMLite assigns this key when the row is first inserted, so an object freshly parsed from
	 * JSON carries 0 until it has been saved; it identifies the row, unlike uuid.
	 */
	@DatabaseField(generatedId = true)
	private int localId; // 数据库本地id
	/**
	 * The class has only the implicit no-arg constructor, so this initializer runs before Gson
	 * fills fields; a response without a groupId key leaves it at 1, and the same applies to
	 * profileTotalStep (4) and isTraditionModel below.
	 */
	@DatabaseField
	private int groupId = 1;
	private int isReg; // 用于是否完善注册信息 0:否，非0：是
	@DatabaseField
	private long registerDate;// 注册/试用日期
	@DatabaseField
	private String telCode;// 国家代码
	@DatabaseField
	private String mobileNum;// 手机号
	@DatabaseField
	private String uuid;// 注册用户的uuid
	@DatabaseField
	private String password;
	@DatabaseField
	private String nickName;// 用户昵称
	@DatabaseField
	private String avatar;// 头像
	@DatabaseField
	private String token;// 平台token
	@DatabaseField
	private String token_IM;// 登陆成功获取的token
	@DatabaseField
	private String tradeToken;// 登陆交易chain获取的token
	@DatabaseField
	private String email;// 邮箱
	private String guideStep;// 新手引导页
	@DatabaseField
	private String googleEmail;// 谷歌账号

	// tzlUserId 为空时默认返回 "0"
	public String getTzlUserId() {
		// Writes "0" into the field on the first read that finds null. The getter therefore
		// changes the object: a later ORMLite update of this same instance stores "0" in the
		// column. Callers never get null back from here, even though the field stays null until
		// this runs.
		if (tzlUserId == null) {
			tzlUserId = "0";
		}
		return tzlUserId;
	}
	/**
	 * 获取大头像
	 */
	public static String getLargeAvatar(String smallpic) {
		// A null path returns null instead of throwing from replace.
		if (smallpic == null) return null;
		// String.replace swaps every occurrence, not just the first, and returns the path
		// unchanged if the segment is absent; e.g. "img/avatar/3/u.png" becomes
		// "img/avatar/1/u.png", while "img/avatar/2/u.png" comes back as is.
		return smallpic.replace("avatar/3/", "avatar/1/");
	}

	/**********************
	 * 开户流程相关字段
	 ***********************/
	private int registerJumpType;// 登录后跳转的界面 保存服务器返回值
	// 当前用户profile step
	@DatabaseField
	private int profileStep;
	// 当前用户进行到那一步
	@DatabaseField
	private int profileCurrentStep;
	// 总共需要填写的步骤数
	@DatabaseField
	private int profileTotalStep=4;
	/** AboutYou填写进度 */
	@DatabaseField
	private String profilePercent;
	/** AboutYou状态：1 未认证；2 已认证 */
	@DatabaseField
	private int aboutYouStatus;
	/** AboutYou状态描述 */
	@DatabaseField
	private String aboutYouStatusDesc;
	/** POR状态：1 未填写；2 审核中；4 部分不通过；5 即将过期；6 已过期；7 认证通过 */
	@DatabaseField
	private int porStatus;
	/** POR状态描述 */
	@DatabaseField
	private String porStatusDesc;
	/** POR外出状态：0 用户未填写；3 被拒绝（需请求开户后接口） */
	@DatabaseField
	private String porOuterStatus;
	/** POI状态：1 未填写；2 审核中；4 部分不通过；5 即将过期；6 已过期；7 认证通过 */
	@DatabaseField
	private int poiStatus;
	/** POI状态描述 */
	@DatabaseField
	private String poiStatusDesc;
	/** Profile认证描述 */
	@DatabaseField
	private String profileStatusDesc;
	/** Profile认证状态 */
	@DatabaseField
	private int profileStatus;
	/** 真实账户ID */
	@DatabaseField
	private String accountNum;
	/** 证件审核状态，见DOC_STATUS_* **/
	@DatabaseField
	private int docStatus;
	/**
	 * Compared with the DOC_STATUS_* codes declared below, which are not contiguous (1, 2, 7, 11),
	 * so match them by equality rather than by range.
	 */
	@DatabaseField
	private String docStatusDesc;
	// 可点击的开户步骤ID,-1表示不可点击
	@DatabaseField
	private String accountSelectType;

	/**********************
	 * 第三方登录相关字段
	 ***********************/
	@DatabaseField
	private String appToken;
	@DatabaseField
	private String tzlUserId;
	@DatabaseField
	private String isThird;// 是否第三方
	/**
	 * Stored as a column, but setUserId writes uuid here instead of its argument, and getUserId
	 * ignores this field and returns uuid. Reads therefore always see the current uuid, while this
	 * column keeps uuid as it was at the last setUserId call.
	 */
	@DatabaseField
	private String userId;
	/**
	 * Gson reads and writes this field under the JSON key "username", the same string as UNAME,
	 * while ORMLite still names the column after the field.
	 */
	@SerializedName("username")
	@DatabaseField
	private String userName;
	@DatabaseField
	private String facebookId;
	/**
	 * coupon and couponValidDate are kept as raw strings with no parsing, and neither is
	 * persisted, so they exist only on objects built from a response.
	 */
	private String coupon;
	private String couponValidDate;
	@DatabaseField
	private String currency;
	@DatabaseField
	private String currencySymbol;
	/**
	 * The amount is stored as text, so callers that calculate with it must parse it themselves and
	 * handle null.
	 */
	@DatabaseField
	private String balance;
	// 是否开启交易密码手势
	@DatabaseField
	private int gesture;
	// 是否做了指纹登陆的标记
	@DatabaseField
	private String fingerPrint;
	// 是否有Facebook, 0:否，1是
	@DatabaseField
	private int hasFb;
	@DatabaseField
	private int emailActive;// 邮箱激活标志(0:未激活 1:激活)
	// 邮件验证状态:0 未验证，1 待验证 ，2 需要激活，3 已激活
	@DatabaseField
	private int emailUpdateStatus;
	// 电话验证状态:0 未验证 1 验证
	@DatabaseField
	private int mobileUpdateStatus;
	// 是否是VIP
	@DatabaseField
	private int isVip;
	@DatabaseField
	private int indexRechargeTab;
	@DatabaseField
	private int isIBInvite; // ib邀请 0:否 1:是
	// ib是否有申请 0:没有 1:申请通过 2:预审核 3:ib后台拉黑
	@DatabaseField
	private int ibStatus;
	// 资产来源CODE值
	@DatabaseField
	private String fundsSourceContent;
	/** 充值简化流程开关 */
	@DatabaseField
	private Boolean rechargeSimpleProcess;
	// 是否严格监管
	@DatabaseField
	private int fundsSourceShowStatus;
	// 完善资产来源强制控制 1：是 0： 否
	@DatabaseField
	private int fundsSourceStatus;

	@DatabaseField
	private String vipType; // vip类型
	@DatabaseField
	private String sessionId;// 新手引导 成功后新增的sessionId
	@DatabaseField
	private int isShowNoviceExp;// 新手体验的开关 (保存1，就显示新手体验， 0，保存就不显示新手体验)
	private int isShowNoviceEffort;// 是否成功判断完需要努力

	// Apple账号
	@DatabaseField
	private String appleId;
	// ap 启动的channelCode渠道号
	@DatabaseField
	private String adMarket;
	// 登录成功返回的推送标志
	private int flowNum;
	/**
	 * Holds TRADE_SETTING_PRICE_SELL (0) or TRADE_SETTING_PRICE_BUY (1), so a response without
	 * this key defaults to the sell price.
	 */
	@DatabaseField
	private int priceType;// 点差设置
	@DatabaseField
	private int levelNum;// m3的等级
	/**
	 * The int default is 0, which lies outside the VIP_STATUS_* codes 1 to 4, so an unset status
	 * matches none of those constants.
	 */
	@DatabaseField
	private int vipStatus; // VIP审核状态 1未开通，2已开通，3即将过期，4已过期
	@DatabaseField
	private String screenType;// 修改手机号或者邮箱后进修改方的登陆界面
	private String noviceFlowStatus; // 是否在新手引导流程中
	private String noviceFlowLastStep;// 最后一次新手引导完成到第几步
	private int noviceEffortStatus; // 新手努力修复的状态 0:不推送, 1:等待推送, 2:已推送
	@DatabaseField
	private int tradeDayCount; // 注册完成后交易天数

	// 资产来源弹框及详情
	@DatabaseField
	private String fundsCurrency;
	@DatabaseField
	private String fundsCurrencySymbol;
	// 手机号
	@DatabaseField
	private String mobileEncode;

	//是否是传统交易模式
	@DatabaseField
	private int isTraditionModel = TRADE_MODE_TRADITION;

	//是否需要选择多账户 1 是 0 否
	public int getIsNeedChooseAccountType() {
		// Only the exact value TRADE_MODE_TRADITION (0) yields 0. TRADE_MODE_CLASSIC (1), or any
		// other number from the server, yields 1, the value of STATUS_IS_NEED_CHOOSE_ACCOUNT.
		// Because the field starts at TRADE_MODE_TRADITION, a new object or a response without the
		// mode answers 0.
		if(isTraditionModel==TRADE_MODE_TRADITION){
			return 0;
		}
		return 1;
	}

	public String getAboutYouStatusDesc() {
		return aboutYouStatusDesc;
	}

	public String getPorStatusDesc() {
		return porStatusDesc;
	}

	public String getPorOuterStatus() {
		return porOuterStatus;
	}

	public String getPoiStatusDesc() {
		return poiStatusDesc;
	}

	public String getProfileStatusDesc() {
		return profileStatusDesc;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public int getProfileStep() {
		return profileStep;
	}

	public String getProfilePercent() {
		return profilePercent;
	}

	public String getAccountSelectType() {
		// Returned as the raw string, so the -1 marker must be compared as the text "-1", not as a
		// number.
		return accountSelectType;
	}

	public int getRegisterJumpType() {
		// Compared with the int constants REGISTER_JUMP_TYPE_AY (1) and REGISTER_JUMP_TYPE_QUICK
		// (2). The field is not persisted, so it reads 0 after a database load.
		return registerJumpType;
	}

	public long getRegisterDate() {
		return registerDate;
	}

	public String getGuideStep() {
		return guideStep;
	}
	public void setIsIBInvite(int isIBInvite) {
		this.isIBInvite = isIBInvite;
	}
	public int getIsIBInvite() {
		return isIBInvite;
	}

	public int getProfileStatus() {
		return profileStatus;
	}

	public int getProfileCurrentStep() {
		return profileCurrentStep;
	}

	public int getProfileTotalStep() {
		// Returns 4 unless a response or setter supplied another total; together with
		// profileCurrentStep it gives a position such as step 2 of 4, while profilePercent is
		// carried separately as text and is not computed from them.
		return profileTotalStep;
	}

	public int getAboutYouStatus() {
		return aboutYouStatus;
	}

	public int getPorStatus() {
		return porStatus;
	}

	public int getPoiStatus() {
		return poiStatus;
	}

	public int getDocStatus() {
		return docStatus;
	}

	public String getDocStatusDesc() {
		return docStatusDesc;
	}

	public String getAppToken() {
		return appToken;
	}

	public String getToken_IM() {
		return token_IM;
	}

	public String getUserId() {
		// Returns uuid directly, so a value set through setUserId or parsed from a userId JSON key
		// is never what this getter reports.
		return getUuid();
	}

	public String getCoupon() {
		return coupon;
	}

	public String getCouponValidDate() {
		return couponValidDate;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public String getBalance() {
		return balance;
	}

	public String getUserName() {
		return userName;
	}

	public int getIsVip() {
		return isVip;
	}
	public int getIsTraditionModel() {
		return isTraditionModel;
	}
	public String getFailureReason() {
		// The field is declared just below the method; Java lets methods use fields declared later
		// in the class, so its position has no effect.
		return failureReason;
	}

	@DatabaseField
	private String failureReason;// 短信验证失败类型

	public String getEmail() {
		return email;
	}

	public int getGesture() {
		return gesture;
	}

	public String getFingerPrint() {
		return fingerPrint;
	}

	public int getHasFb() {
		return hasFb;
	}

	public int getEmailActive() {
		return emailActive;
	}

	public int getEmailUpdateStatus() {
		return emailUpdateStatus;
	}

	public int getMobileUpdateStatus() {
		return mobileUpdateStatus;
	}

	public int getIndexRechargeTab() {
		return indexRechargeTab;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public String getTradeToken() {
		return tradeToken;
	}

	public int getIbStatus() {
		return ibStatus;
	}

	public String getFundsSourceContent() {
		return fundsSourceContent;
	}

	public Boolean getRechargeSimpleProcess() {
		// A boxed Boolean, so it returns null when neither JSON nor a setter supplied a value, and
		// unboxing that straight into a boolean throws NullPointerException.
		return rechargeSimpleProcess;
	}

	public int getFundsSourceShowStatus() {
		return fundsSourceShowStatus;
	}

	public int getFundsSourceStatus() {
		return fundsSourceStatus;
	}

	public String getSessionId() {
		return sessionId;
	}

	public int getIsShowNoviceExp() {
		return isShowNoviceExp;
	}

	public int getIsShowNoviceEffort() {
		return isShowNoviceEffort;
	}

	public String getAppleId() {
		return appleId;
	}

	public String getAdMarket() {
		return adMarket;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getIsReg() {
		return isReg;
	}

	public String getMobileEncode() {
		return mobileEncode;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPassword() {
		return password;
	}

	public String getTelCode() {
		return telCode;
	}

	public String getToken() {
		return token;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * These String codes are separate from the int REGISTER_JUMP_TYPE_AY and
	 * REGISTER_JUMP_TYPE_QUICK further down; only the int pair has the type of the
	 * registerJumpType field.
	 */
	public static final String REGISTER_JUMP_TYPE_AY_ACCOUNT_A1 = "A1";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A3 = "A3";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A4 = "A4";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A5 = "A5";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A6_1 = "A6-1";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A6_2 = "A6-2";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A7_1 = "A7-1";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A7_2 = "A7-2";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A8_1 = "A8-1";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A8_2 = "A8-2";
	public static final String REGISTER_JUMP_TYPE_ACCOUNT_A9 = "A9";
	public static final String REGISTER_JUMP_TYPE_AY_ACCOUNT_A2 = "A2";

	public static final String UID = "uuid"; // 用户id
	public static final String UPASSWORD = "password";
	public static final String UISCREATEGESTUREPWD = "uIsCreateGesturePwd"; // 是否创建手势密码
	public static final String UCODE = "code"; // 国家代号
	public static final String UNICKNAME = "nickName";
	public static final String ULEVELNUM = "levelNum"; // m3的等级
	public static final String VIP_TYPE = "vipType"; // VIP类型
	public static final String UIS_VIP = "isVip"; // 是否是Vip
	/**
	 * isThird is also a String, so compare it with equals; == checks identity and can be false for
	 * an equal string parsed from JSON.
	 */
	public static final String IS_THIRD_PARTY_TYPE ="1"; // 收取第三方接口
	public static final String UNAME = "username";
	public static final String UMOBLE_NUMBER = "mobileNum";
	public static final String TELCODE = "telCode";
	public static final String UMOBLE = "mobile";
	public static final int REGISTER_JUMP_TYPE_AY = 1; // 开AboutYou
	public static final int REGISTER_JUMP_TYPE_QUICK = 2; // 开户欢迎页
	public final static int STATUS_IS_REGISTER = 1;// 是否注册过，1注册过
	/**
	 * Equals the value getIsNeedChooseAccountType returns for every mode other than
	 * TRADE_MODE_TRADITION.
	 */
	public final static int STATUS_IS_NEED_CHOOSE_ACCOUNT = 1;// 是否需要选择账户类型，1需要

	public final static int IS_VIP = 1;// 是vip
	/**
	 * isVip starts at 0, so an object whose response omits it compares equal to NOT_VIP.
	 */
	public final static int NOT_VIP = 0;// 不是vip

	public final static int HAS_FACEBOOK = 1;// 有Facebook

	public static final String NEW_HAND_NOT_COMPLETE = "0";// 新手流程未完成

	public final static int TYPE_SHOW_NOVICE_EXP = 1;// 1新手体验

	/** AboutYou状态：1 未认证；2 已认证 */
	public static final int ABOUT_YOU_UNAUTHORIZED = 1;
	public static final int ABOUT_YOU_CERTIFIED = 2;
	/**
	 * POR状态：1 未填写；2 审核中；4 部分不通过；5 即将过期；6 已过期；7 认证通过
	 */
	public static final int POR_STATUS_NOT_FILL = 1;
	public static final int POR_STATUS_PENDING = 2;
	public static final int POR_STATUS_PARTIALLY_REJECTED = 4;
	public static final int POR_STATUS_EXPIRED_SOON = 5;
	public static final int POR_STATUS_EXPIRED = 6;
	public static final int POR_STATUS_FULLY_VERIFIED = 7;
	/**
	 * The codes 12 and 13 fall outside the 1 to 7 range listed in the comment above, so porStatus
	 * can hold more values than that list names.
	 */
	public static final int POR_STATUS_AGAIN=12;
	public static final int POR_STATUS_MORE_2000 = 13;//地址已超过2000次
	/**
	 * POI状态：1 未填写；2 审核中；4 部分不通过；5 即将过期/未填写背面；6 已过期；7 认证通过；10 上传第二页；12一次
	 */
	public static final int POI_STATUS_UNFILLED = 1;
	public static final int POI_STATUS_PENDING = 2;
	public static final int POI_STATUS_PARTIALLY_REJECTED = 4;
	public static final int POI_STATUS_EXPIRED_SOON = 5;
	public static final int POI_STATUS_EXPIRED = 6;
	public static final int POI_STATUS_FULLY_VERIFIED = 7;
	public static final int POI_STATUS_EXTRA = 10;
	public static final int POI_STATUS_AGAIN=12;
	/**
	 * Profile认证描述：1 未操作；2 已操作未认证；3 部分认证；4 认证不通过；5
	 * 认证即将过期；6 认证已过期；7 认证通过
	 */
	public static final int PROFILE_UNDO = 1;
	public static final int PROFILE_AUTH = 2;
	public static final int PROFILE_PART = 3;
	public static final int PROFILE_FAIL = 4;
	public static final int PROFILE_EXPIRE_PENDING = 5;
	public static final int PROFILE_EXPIRE = 6;
	public static final int PROFILE_PASS = 7;
	/**
	 * PROFILE_TEST (8) and PROFILE_ABOUT_VERIFIED (9) extend past the 1 to 7 range described above
	 * for profileStatus.
	 */
	public static final int PROFILE_TEST = 8;
	public static final int PROFILE_ABOUT_VERIFIED = 9;

	/**
	 * POR外出状态：0 用户未填写；3 被拒绝（需请求开户后接口）
	 */
	public static final String POR_OUTER_STATUS_NOT_FILL = "0";
	/**
	 * These are Strings because porOuterStatus is a String, so match them with equals rather than
	 * ==.
	 */
	public static final String POR_OUTER_STATUS_REJECTED = "3";

	/** 未开通 */
	public static final int VIP_STATUS_NOT_OPEN = 1;
	/** 已开通 */
	public static final int VIP_STATUS_OPENED = 2;
	/** 即将过期 */
	public static final int VIP_STATUS_WILL_EXPIRE = 3;
	/** 已过期 */
	public static final int VIP_STATUS_EXPIRED = 4;

	/** IB审核状态:0:未申请，1:申请通过，2:预审核，3:拉黑 */
	public static final int IB_STATUS_NO = 0;
	/**
	 * ibStatus defaults to 0, equal to IB_STATUS_NO, so a response without the key reads as no IB
	 * application.
	 */
	public static final int IB_STATUS_YES = 1;
	public static final int IB_STATUS_PRE_AUDIT = 2;
	public static final int IB_STATUS_IB_BLACK = 3;

	/** 未验证 */
	public static final int DOC_STATUS_UNVERIFIED = 1;
	/** 审核中 */
	public static final int DOC_STATUS_CHECK_PENDING = 2;
	/** 审核通过 */
	public static final int DOC_STATUS_REVIEW_SUCCESS = 7;
	/** 被拒绝 */
	public static final int DOC_STATUS_REVIEW_FAIL = 11;

	/** 点差设置-卖价 */
	public static final int TRADE_SETTING_PRICE_SELL = 0;
	/** 点差设置-买价 */
	public static final int TRADE_SETTING_PRICE_BUY = 1;

	//传统交易模式
	public static final int TRADE_MODE_TRADITION = 0;
	//经典交易模式
	public static final int TRADE_MODE_CLASSIC = 1;

	/** 获取是m3的等级 */
	public int getLevelNum() {
		return this.levelNum;
	}

	/** vip类型 */
	public String getVipType() {
		return vipType;
	}

	public int getFlowNum() {
		return flowNum;
	}

	/**
	 * 点差设置，1买价，0卖价
	 *
	 * @return
	 */
	public int getPriceType() {
		return priceType;
	}

	public int getVipStatus() {
		return vipStatus;
	}

	public String getScreenType() {
		return screenType;
	}

	/**
	 * Holds the same string as UID above, so both constants name the same key.
	 */
	public static final String UUID = "uuid";

	public String getNoviceFlowStatus() {
		return noviceFlowStatus;
	}

	public String getNoviceFlowLastStep() {
		return noviceFlowLastStep;
	}

	public int getNoviceEffortStatus() {
		return noviceEffortStatus;
	}

	public int getTradeDayCount() {
		return tradeDayCount;
	}

	public String getFundsCurrency() {
		return fundsCurrency;
	}

	public String getFundsCurrencySymbol() {
		return fundsCurrencySymbol;
	}

	public void setFundsSourceShowStatus(int fundsSourceShowStatus) {
		this.fundsSourceShowStatus = fundsSourceShowStatus;
	}

	public void setAdMarket(String adMarket) {
		this.adMarket = adMarket;
	}

	public String getIsThird() {
		return isThird;
	}

	public void setIsThird(String isThird) {
		this.isThird = isThird;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}

	public void setLevelNum(int levelNum) {
		this.levelNum = levelNum;
	}

	// 绑定Googel账号
	public String getGoogleEmail() {
		return googleEmail;
	}

	public void setGoogleEmail(String googleEmail) {
		this.googleEmail = googleEmail;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public void setIsShowNoviceEffort(int isShowNoviceEffort) {
		this.isShowNoviceEffort = isShowNoviceEffort;
	}

	public void setIsShowNoviceExp(int isShowNoviceExp) {
		this.isShowNoviceExp = isShowNoviceExp;
	}

	public void setTradeDayCount(int tradeDayCount) {
		this.tradeDayCount = tradeDayCount;
	}

	public void setNoviceEffortStatus(int noviceEffortStatus) {
		this.noviceEffortStatus = noviceEffortStatus;
	}

	public void setNoviceFlowLastStep(String noviceFlowLastStep) {
		this.noviceFlowLastStep = noviceFlowLastStep;
	}

	public void setNoviceFlowStatus(String noviceFlowStatus) {
		this.noviceFlowStatus = noviceFlowStatus;
	}

	public void setVipStatus(int vipStatus) {
		this.vipStatus = vipStatus;
	}

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		// Replaces the initial value of 1 that every new instance starts with.
		this.groupId = groupId;
	}

	public void setIsReg(int isReg) {
		this.isReg = isReg;
	}

	public void setRegisterDate(long registerDate) {
		this.registerDate = registerDate;
	}

	public void setTelCode(String telCode) {
		this.telCode = telCode;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public void setMobileEncode(String mobileEncode) {
		this.mobileEncode = mobileEncode;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setToken_IM(String token_IM) {
		this.token_IM = token_IM;
	}

	public void setTradeToken(String tradeToken) {
		this.tradeToken = tradeToken;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setRegisterJumpType(int registerJumpType) {
		this.registerJumpType = registerJumpType;
	}

	public void setProfileStep(int profileStep) {
		this.profileStep = profileStep;
	}

	public void setProfileCurrentStep(int profileCurrentStep) {
		this.profileCurrentStep = profileCurrentStep;
	}

	public void setProfileTotalStep(int profileTotalStep) {
		// Replaces the default of 4; no check here keeps profileCurrentStep within the new total.
		this.profileTotalStep = profileTotalStep;
	}

	public void setProfilePercent(String profilePercent) {
		this.profilePercent = profilePercent;
	}

	public void setAboutYouStatus(int aboutYouStatus) {
		this.aboutYouStatus = aboutYouStatus;
	}

	public void setAboutYouStatusDesc(String aboutYouStatusDesc) {
		this.aboutYouStatusDesc = aboutYouStatusDesc;
	}

	public void setPorStatus(int porStatus) {
		this.porStatus = porStatus;
	}

	public void setPorStatusDesc(String porStatusDesc) {
		this.porStatusDesc = porStatusDesc;
	}

	public void setPorOuterStatus(String porOuterStatus) {
		this.porOuterStatus = porOuterStatus;
	}

	public void setPoiStatus(int poiStatus) {
		this.poiStatus = poiStatus;
	}

	public void setPoiStatusDesc(String poiStatusDesc) {
		this.poiStatusDesc = poiStatusDesc;
	}

	public void setProfileStatus(int profileStatus) {
		this.profileStatus = profileStatus;
	}

	public void setProfileStatusDesc(String profileStatusDesc) {
		this.profileStatusDesc = profileStatusDesc;
	}

	public void setAccountSelectType(String accountSelectType) {
		this.accountSelectType = accountSelectType;
	}

	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	public void setTzlUserId(String tzlUserId) {
		// Storing null here brings the "0" default of getTzlUserId back on the next read, which
		// also writes "0" into the field.
		this.tzlUserId = tzlUserId;
	}

	// 传入值不使用，userId 始终取自 uuid
	public void setUserId(String userId) {
		// Called after setUuid, this copies the new uuid into the column; called before, it stores
		// the old or null uuid.
		this.userId = getUuid();
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setCouponValidDate(String couponValidDate) {
		this.couponValidDate = couponValidDate;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setGesture(int gesture) {
		this.gesture = gesture;
	}

	public void setFingerPrint(String fingerPrint) {
		this.fingerPrint = fingerPrint;
	}

	public void setFailureReason(String failureReason) {
		this.failureReason = failureReason;
	}

	public void setFlowNum(int flowNum) {
		this.flowNum = flowNum;
	}

	public void setHasFb(int hasFb) {
		this.hasFb = hasFb;
	}

	public void setEmailActive(int emailActive) {
		this.emailActive = emailActive;
	}

	public void setEmailUpdateStatus(int emailUpdateStatus) {
		this.emailUpdateStatus = emailUpdateStatus;
	}

	public void setMobileUpdateStatus(int mobileUpdateStatus) {
		this.mobileUpdateStatus = mobileUpdateStatus;
	}

	public void setIndexRechargeTab(int indexRechargeTab) {
		this.indexRechargeTab = indexRechargeTab;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public void setIbStatus(int ibStatus) {
		this.ibStatus = ibStatus;
	}

	public void setDocStatus(int docStatus) {
		this.docStatus = docStatus;
	}

	public void setDocStatusDesc(String docStatusDesc) {
		this.docStatusDesc = docStatusDesc;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setAppleId(String appleId) {
		this.appleId = appleId;
	}

	public void setFundsCurrency(String fundsCurrency) {
		this.fundsCurrency = fundsCurrency;
	}

	public void setFundsCurrencySymbol(String fundsCurrencySymbol) {
		this.fundsCurrencySymbol = fundsCurrencySymbol;
	}

	public void setFundsSourceContent(String fundsSourceContent) {
		this.fundsSourceContent = fundsSourceContent;
	}

	public void setFundsSourceStatus(int fundsSourceStatus) {
		this.fundsSourceStatus = fundsSourceStatus;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

	public void setIsTraditionModel(int isTraditionModel) {
		// Any value other than TRADE_MODE_TRADITION makes getIsNeedChooseAccountType return 1, and
		// the value is persisted, so it survives a database reload.
		this.isTraditionModel = isTraditionModel;
	}

}

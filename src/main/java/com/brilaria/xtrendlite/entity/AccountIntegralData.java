package com.brilaria.xtrendlite.entity;

import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.io.Serializable;
import java.util.List;

import app.model.FundsSource;
import app.model3.SocialAccount;

/**
 * The account's standing from /user/point/select/v2: the profile review states (about you, proof
 * of identity, proof of residence), the e-mail states, the source of funds, VIP and growth value,
 * the bound social accounts and the trade survey.
 */
public class AccountIntegralData implements Serializable {

    /** About-you questionnaire state; 1 means it still has to be filled in. */
    private int aboutYouStatus;

    /** Proof-of-identity state; 2 means it is under review. */
    private int poiStatus;

    /** Proof-of-residence state; 1, 12 and 13 lead to the page of the task. */
    private int porStatus;

    /** 1 when the e-mail address has been activated. */
    private int emailActive;

    /** 1 when the e-mail address has been certified and can no longer be changed. */
    private int emailUpdateStatus;

    /** 1 for a user invited by an introducing broker. */
    private int isIBInvite;

    private String totalExp;

    private FundsSource fundsSource;

    private VipInfoModel vipInfoModel;

    private List<SocialAccount> socialAccountList;

    private String socialAccountRewardAmount;

    private boolean socialAccountShowStatus;

    private boolean showTradeSurvey;

    private boolean tradeSurveyIsDone;

    public int getAboutYouStatus() {
        return aboutYouStatus;
    }

    public int getPoiStatus() {
        return poiStatus;
    }

    public int getPorStatus() {
        return porStatus;
    }

    public int getEmailActive() {
        return emailActive;
    }

    public int getEmailUpdateStatus() {
        return emailUpdateStatus;
    }

    public int getIsIBInvite() {
        return isIBInvite;
    }

    public String getTotalExp() {
        return totalExp;
    }

    public FundsSource getFundsSource() {
        return fundsSource;
    }

    public VipInfoModel getVipInfoModel() {
        return vipInfoModel;
    }

    public List<SocialAccount> getSocialAccountList() {
        return socialAccountList;
    }

    public String getSocialAccountRewardAmount() {
        return socialAccountRewardAmount;
    }

    public boolean isSocialAccountShowStatus() {
        return socialAccountShowStatus;
    }

    public boolean isShowTradeSurvey() {
        return showTradeSurvey;
    }

    public boolean isTradeSurveyIsDone() {
        return tradeSurveyIsDone;
    }

    /** Copies the review and e-mail states into the stored user and returns it. */
    public UserInfo fillIn2UserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        userInfo.setAboutYouStatus(aboutYouStatus);
        userInfo.setPoiStatus(poiStatus);
        userInfo.setPorStatus(porStatus);
        userInfo.setEmailActive(emailActive);
        userInfo.setEmailUpdateStatus(emailUpdateStatus);
        userInfo.setIsIBInvite(isIBInvite);
        return userInfo;
    }

    /** The user's VIP purchase standing. */
    public static class VipInfoModel implements Serializable {

        /** 1 when the user may buy VIP, any other value when buying is blocked. */
        private int vipBuyBlackStatus;

        public int getVipBuyBlackStatus() {
            return vipBuyBlackStatus;
        }
    }
}

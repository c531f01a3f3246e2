/*
 * Serializable share description built either from an advert-style ActivityInfo or from a
 * HomeInformation plus url, through two static factories. Each factory fills the eight constructor
 * fields and then stamps a caller-given shareEventType. The factories differ in where the text
 * comes from and in which ShareType value they record. af_c and af_adset are never set by the
 * constructor or the factories, so they stay null unless their setters are called.
 */
package com.brilaria.xtrendlite.moudle.outterapp.entity;

import com.brilaria.xtrendlite.entity.HomeInformation;
import com.brilaria.xtrendlite.moudle.share.ShareType;
import com.brilaria.xtrendlite.moudle.trade.entity.ActivityInfo;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.Serializable;

//分享对象
public class WebShareObj implements Serializable {
    private String shareUrl;
    private String shareTitle;
    private String shareSummary;
    private String shareImage;
    /**
     * Copied as given from the source object's getSupportShare(); the branch of
     * getTradeSignalsShare with no information object hard-codes 1.
     */
    private int supportShare;
    private String shareId;
    private String shareTag;
    private int shareType;//分享的类型

    //af参数
    private String af_c;
    private String af_adset;

    /**
     * Not a constructor argument, so it is 0 until setShareEventType runs; both factories set it
     * right after construction.
     */
    private int shareEventType;

    public WebShareObj(String shareUrl, String shareTitle, String shareSummary, String shareImage, int supportShare, String shareId, String shareTag, int shareType) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareImage = shareImage;
        this.supportShare = supportShare;
        this.shareId = shareId;
        this.shareTag = shareTag;
        this.shareType = shareType;
    }

    /**
     * Each text field goes through NumberUtils.orDefault with an empty-string fallback, but the
     * url is passed as is and may stay null. A null advertObj throws NullPointerException at the
     * first getter call. The type is always ShareType.ADVERTOBJ.
     */
    public static WebShareObj getObjFromAdvertObj(ActivityInfo advertObj, int shareEventType) {
        WebShareObj webShareObj = new WebShareObj(advertObj.getUrl(), NumberUtils.orDefault(advertObj.getTitle(), ""), NumberUtils.orDefault(advertObj.getSummary(), ""), NumberUtils.orDefault(advertObj.getImageUrl(), ""), advertObj.getSupportShare(), NumberUtils.orDefault(advertObj.getId(), ""), NumberUtils.orDefault(advertObj.getShareTag(), ""), ShareType.ADVERTOBJ.getType());
        webShareObj.setShareEventType(shareEventType);
        return webShareObj;
    }

    /**
     * Returns null when url is empty by StringUtils2.isNotEmpty, so callers must check the result.
     * With homeInformation present, the summary comes from its information content and the tag is
     * its code with a leading hash: code "XAU" gives "#XAU", and an empty code gives "".
     */
    public static WebShareObj getTradeSignalsShare(HomeInformation homeInformation, String url, int shareEventType) {
        if (StringUtils2.isNotEmpty(url)) {
            if (homeInformation != null) {
                WebShareObj webShareObj = new WebShareObj(url,
                        NumberUtils.orDefault(homeInformation.getShareTitle(), ""),
                        NumberUtils.orDefault(homeInformation.getInformactionContent(), ""),
                        NumberUtils.orDefault(homeInformation.getShareImage(), ""),
                        homeInformation.getSupportShare(),
                        NumberUtils.orDefault(homeInformation.getInformactionId(), ""),
                        StringUtils2.isEmpty(homeInformation.getCode()) ? "" : "#" + homeInformation.getCode(),
                        ShareType.TRADE_SIGNAL.getType());
                webShareObj.setShareEventType(shareEventType);
                return webShareObj;
            } else {
                // Without homeInformation the object holds only the url, empty text fields and
                // supportShare 1, and its type is TRADESTATEMENT rather than TRADE_SIGNAL.
                WebShareObj webShareObj = new WebShareObj(url, "", "", "", 1, "", "", ShareType.TRADESTATEMENT.getType());
                webShareObj.setShareEventType(shareEventType);
                return webShareObj;
            }
        }
        return null;
    }

    public String getAf_adset() {
        return af_adset;
    }

    public String getAf_c() {
        return af_c;
    }

    public int getShareEventType() {
        return shareEventType;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShareTag() {
        return shareTag;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSupportShare() {
        return supportShare;
    }

    public void setAf_adset(String af_adset) {
        this.af_adset = af_adset;
    }

    public void setAf_c(String af_c) {
        this.af_c = af_c;
    }

    public void setShareEventType(int shareEventType) {
        this.shareEventType = shareEventType;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSupportShare(int supportShare) {
        this.supportShare = supportShare;
    }


}

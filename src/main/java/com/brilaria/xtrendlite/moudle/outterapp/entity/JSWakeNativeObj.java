/*
 * Serializable value holder whose fields cover several unrelated jobs at once: a type string with
 * a string map of params, share details, two tracking strings, a url with a finish flag, an image
 * as a base64 string, payment JSON strings and display flags. Nothing is validated or derived.
 * Each field is written by a constructor or setter and read back unchanged, so any field never set
 * stays null, 0 or false. Six setters return this so calls can be chained, while the rest return
 * void and end a chain.
 */
package com.brilaria.xtrendlite.moudle.outterapp.entity;

import java.io.Serializable;
import java.util.Map;

public class JSWakeNativeObj implements Serializable {

    /**
     * Read through getType and written by setType, which is one of the chaining setters, so an
     * instance can be built as new JSWakeNativeObj().setType(...).setSource(...).
     */
    private String type;
    /**
     * The map is stored and returned by reference, so later changes to the map passed to
     * setParams, or to the map returned by getParams, show up in this object.
     */
    private Map<String, String> params;

    //WebShare Param
    private String id;//推广的id
    private int shareType;//分享的类型
    private String tag;
    private String title;//标题
    private String summary;//摘要
    private String shareUrl;//跳转链接
    private String imageUrl;//图片

    /**
     * af_c and af_adset are set together by the nine-argument constructor, or one at a time by
     * their setters; the no-arg constructor leaves both null.
     */
    private String af_c;
    private String af_adset;

    private String text;

    private String url;
    /**
     * Primitive flag, so it reads false until setFinish(true) is called; no code here ties it to
     * url.
     */
    private boolean finish;

    private String imgBase64;

    private String appleId;

    private String token;
    private String market;

    private String shareMsg;
    private String shareLink;
    private String source;
    private String method;
    private String html;
    private String content;

    //Easebuzz 支付
    private String easebuzzJsonParams;
    /**
     * Held as a raw JSON string, like easebuzzJsonParams; the class never parses it, so any format
     * check falls to whoever reads it.
     */
    private String razorpayJsonParams;

    //福利中心是否隐藏标题
    private boolean hideWelfareTitle;

    private String key;
    /**
     * The field is named isShow, but its accessors are isShow() and setShow(boolean); it defaults
     * to false.
     */
    private boolean isShow;

    /**
     * Leaves every reference field null, shareType 0 and all flags false, so callers fill it
     * through setters.
     */
    public JSWakeNativeObj() {
    }

    /**
     * Fills only the share fields and the two tracking strings; type, params, url and the rest
     * stay unset, so an object built this way returns null from getType().
     */
    public JSWakeNativeObj(String id, int shareType, String tag, String title, String summary, String shareUrl, String imageUrl, String af_c, String af_adset) {
        this.id = id;
        this.shareType = shareType;
        this.tag = tag;
        this.title = title;
        this.summary = summary;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.af_c = af_c;
        this.af_adset = af_adset;
    }

    public String getAf_adset() {
        return af_adset;
    }

    public String getAf_c() {
        return af_c;
    }

    public String getAppleId() {
        return appleId;
    }

    public String getContent() {
        return content;
    }

    public String getEasebuzzJsonParams() {
        return easebuzzJsonParams;
    }

    public String getHtml() {
        return html;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public String getKey() {
        return key;
    }

    public String getMarket() {
        return market;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getRazorpayJsonParams() {
        return razorpayJsonParams;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isHideWelfareTitle() {
        return hideWelfareTitle;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAf_adset(String af_adset) {
        this.af_adset = af_adset;
    }

    public void setAf_c(String af_c) {
        this.af_c = af_c;
    }

    /**
     * Returns this for chaining. The same holds for setContent, setSource, setText, setToken and
     * setType, while the other setters return void.
     */
    public JSWakeNativeObj setAppleId(String appleId) {
        this.appleId = appleId;
        return this;
    }

    public JSWakeNativeObj setContent(String content) {
        this.content = content;
        return this;
    }

    public void setEasebuzzJsonParams(String easebuzzJsonParams) {
        this.easebuzzJsonParams = easebuzzJsonParams;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setHideWelfareTitle(boolean hideWelfareTitle) {
        this.hideWelfareTitle = hideWelfareTitle;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setRazorpayJsonParams(String razorpayJsonParams) {
        this.razorpayJsonParams = razorpayJsonParams;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Writes the isShow field; the parameter is named show, so no this qualifier is needed.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public JSWakeNativeObj setSource(String source) {
        this.source = source;
        return this;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public JSWakeNativeObj setText(String text) {
        this.text = text;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JSWakeNativeObj setToken(String token) {
        this.token = token;
        return this;
    }

    public JSWakeNativeObj setType(String type) {
        this.type = type;
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}

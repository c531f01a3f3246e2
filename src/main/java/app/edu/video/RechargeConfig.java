/*
 * Serializable holder for recharge-screen settings: a banner with image and link addresses, an
 * integer recharge status, a trade-enabled flag and a list of EduVideoObj items. Fields are only
 * set and read through plain getters and setters, with no checks and no defaults beyond Java's
 * zero, false and null.
 */
package app.edu.video;

import java.io.Serializable;
import video.EduVideoObj;
import java.util.List;

public class RechargeConfig implements Serializable {


    private Banner banner;
    private int rechargeStatus;
    private boolean tradeEnable;
    private List<EduVideoObj> list;

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(int rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public boolean isTradeEnable() {
        return tradeEnable;
    }

    public void setTradeEnable(boolean tradeEnable) {
        this.tradeEnable = tradeEnable;
    }

    public List<EduVideoObj> getList() {
        return list;
    }

    public void setList(List<EduVideoObj> list) {
        this.list = list;
    }

    /**
     * Serializable as well, because writing a RechargeConfig also writes its banner field, and a
     * non-serializable banner would make that fail with NotSerializableException.
     */
    public static class Banner implements Serializable{

        private String imagesUrl;
        private String url;

        public String getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(String imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}

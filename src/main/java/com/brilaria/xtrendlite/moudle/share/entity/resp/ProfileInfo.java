/*
 * Models one entry of a placard profile list: a boxed integer type plus three optional nested
 * models, each a plain serializable bean of strings and ints read through getters. equals and
 * hashCode look only at the type and a fixed subset of the nested fields. Equality also requires
 * all three nested models to be present on both sides. Some nested setters return the model itself
 * so calls can be chained, while the rest return void. Every nested class implements Serializable,
 * which the outer class needs so its fields serialize along with it.
 */
package com.brilaria.xtrendlite.moudle.share.entity.resp;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class ProfileInfo implements Serializable {

    /**
     * Boxed, so it may be null; PlacardUtils reads 1, 2 and 3 as the activity, invite and award
     * placards and skips entries whose type is null.
     */
    private Integer type;
    private ShareContent shareModel;
    private VarPubModel varPubModel;
    private WelfareModel welfareModel;

    /**
     * Two distinct instances are equal only when the types match and all three nested models are
     * non-null on both sides with matching compared fields. If either side lacks any model the
     * result is false, even when both lack the same one. Strings are compared with
     * TextUtils.equals, so two null strings count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so a subclass instance never equals a plain ProfileInfo.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ProfileInfo itemObj = (ProfileInfo) obj;
        // Objects.equals lets two null types pass here, leaving the decision to the nested model
        // checks that follow.
        if (!Objects.equals(this.type, itemObj.getType())) {
            return false;
        }

        // 三个模型都不为空且内容相同时才相等
        return itemObj.getShareModel() != null && getShareModel() != null
                && TextUtils.equals(getShareModel().shareUrl, itemObj.getShareModel().shareUrl)
                && TextUtils.equals(getShareModel().amount, itemObj.getShareModel().amount)
                && TextUtils.equals(getShareModel().avatarPic, itemObj.getShareModel().getAvatarPic())
                && TextUtils.equals(getShareModel().nickName, itemObj.getShareModel().nickName)
                && TextUtils.equals(getShareModel().imageUrl, itemObj.getShareModel().imageUrl)
                && itemObj.getVarPubModel() != null && getVarPubModel() != null
                && getVarPubModel().days == itemObj.getVarPubModel().days
                && getVarPubModel().orders == itemObj.getVarPubModel().orders
                && getVarPubModel().nearDay == itemObj.getVarPubModel().nearDay
                && TextUtils.equals(getVarPubModel().plPrice, itemObj.getVarPubModel().plPrice)
                && TextUtils.equals(getVarPubModel().plPriceSymbol, itemObj.getVarPubModel().plPriceSymbol)
                && TextUtils.equals(getVarPubModel().shareUrl, itemObj.getVarPubModel().shareUrl)
                && getWelfareModel() != null && itemObj.getWelfareModel() != null
                && TextUtils.equals(getWelfareModel().amount, itemObj.getWelfareModel().amount)
                && TextUtils.equals(getWelfareModel().shareUrl, itemObj.getWelfareModel().shareUrl)
                && TextUtils.equals(getWelfareModel().summary, itemObj.getWelfareModel().summary);
    }

    /**
     * Starts from the type's hash and folds in each non-null model with a multiplier of 31, using
     * exactly the fields equals compares, so equal instances hash alike. A null model adds
     * nothing: type 2 with only a welfare model hashes to 31 * 2 + Objects.hash(amount, shareUrl,
     * summary), because Objects.hashCode of Integer 2 is 2.
     */
    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null type, so a missing type does not throw here.
        int result = Objects.hashCode(type);
        if (shareModel != null) {
            result = 31 * result + Objects.hash(shareModel.shareUrl, shareModel.amount,
                    shareModel.avatarPic, shareModel.nickName, shareModel.imageUrl);
        }
        if (varPubModel != null) {
            result = 31 * result + Objects.hash(varPubModel.days, varPubModel.orders, varPubModel.nearDay,
                    varPubModel.plPrice, varPubModel.plPriceSymbol, varPubModel.shareUrl);
        }
        if (welfareModel != null) {
            result = 31 * result + Objects.hash(welfareModel.amount, welfareModel.shareUrl,
                    welfareModel.summary);
        }
        return result;
    }

    public ShareContent getShareModel() {
        return shareModel;
    }

    public Integer getType() {
        return type;
    }

    public VarPubModel getVarPubModel() {
        return varPubModel;
    }

    public WelfareModel getWelfareModel() {
        return welfareModel;
    }

    public void setShareModel(ShareContent shareModel) {
        this.shareModel = shareModel;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVarPubModel(VarPubModel varPubModel) {
        this.varPubModel = varPubModel;
    }

    public void setWelfareModel(WelfareModel welfareModel) {
        this.welfareModel = welfareModel;
    }

    /**
     * ProfileInfo equality and hashing use amount, avatarPic, nickName, shareUrl and imageUrl of
     * this model; summary, title and subtitle can differ without changing either.
     */
    public static class ShareContent implements Serializable {

        private String amount;
        private String avatarPic;
        private String nickName;
        private String shareUrl;
        private String summary;
        private String imageUrl;
        private String title;
        private String subtitle;

        public String getAmount() {
            return amount;
        }

        /** The placard's headline. */
        public String getTitle() {
            return title;
        }

        /** The placard's second line. */
        public String getSubtitle() {
            return subtitle;
        }

        public String getAvatarPic() {
            return avatarPic;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatarPic(String avatarPic) {
            this.avatarPic = avatarPic;
        }

        /**
         * Returns this so image URL, share URL and summary can be set in one chained call; the
         * other setters of this class return void.
         */
        public ShareContent setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public ShareContent setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public ShareContent setSummary(String summary) {
            this.summary = summary;
            return this;
        }
    }

    /**
     * days, orders and nearDay are primitives that default to 0 and are compared with ==;
     * plPriceTwo, summary, name and subtitle take no part in equality or hashing.
     */
    public static class VarPubModel implements Serializable {

        private int days;
        private int nearDay;
        private int orders;
        private String plPrice;
        private String plPriceSymbol;
        private String plPriceTwo;
        private String shareUrl;
        private String summary;
        private String name;
        private String subtitle;

        public int getDays() {
            return days;
        }

        /** The placard's headline. */
        public String getName() {
            return name;
        }

        /** The placard's second line. */
        public String getSubtitle() {
            return subtitle;
        }

        public int getNearDay() {
            return nearDay;
        }

        public int getOrders() {
            return orders;
        }

        public String getPlPrice() {
            return plPrice;
        }

        public String getPlPriceSymbol() {
            return plPriceSymbol;
        }

        public String getPlPriceTwo() {
            return plPriceTwo;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSummary() {
            return summary;
        }

        /**
         * Every setter of this class returns this, allowing a chain such as
         * setDays(3).setOrders(5).
         */
        public VarPubModel setDays(int days) {
            this.days = days;
            return this;
        }

        public VarPubModel setNearDay(int nearDay) {
            this.nearDay = nearDay;
            return this;
        }

        public VarPubModel setOrders(int orders) {
            this.orders = orders;
            return this;
        }

        public VarPubModel setPlPrice(String plPrice) {
            this.plPrice = plPrice;
            return this;
        }

        public VarPubModel setPlPriceSymbol(String plPriceSymbol) {
            this.plPriceSymbol = plPriceSymbol;
            return this;
        }

        public VarPubModel setPlPriceTwo(String plPriceTwo) {
            this.plPriceTwo = plPriceTwo;
            return this;
        }

        public VarPubModel setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public VarPubModel setSummary(String summary) {
            this.summary = summary;
            return this;
        }
    }

    /**
     * Only amount, shareUrl and summary feed equality and hashing; name and subtitle have getters
     * but are ignored there.
     */
    public static class WelfareModel implements Serializable {

        private String amount;
        private String shareUrl;
        private String summary;
        private String name;
        private String subtitle;

        public String getAmount() {
            return amount;
        }

        /** The placard's headline. */
        public String getName() {
            return name;
        }

        /** The placard's second line. */
        public String getSubtitle() {
            return subtitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSummary() {
            return summary;
        }

        /**
         * All setters of this class return this, so the three values can be set in one chain.
         */
        public WelfareModel setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public WelfareModel setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public WelfareModel setSummary(String summary) {
            this.summary = summary;
            return this;
        }
    }
}

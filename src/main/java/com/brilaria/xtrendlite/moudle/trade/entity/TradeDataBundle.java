/*
 * Gathers the data a trade screen needs into one serializable object: large-scale trade info,
 * order detail, product, user account, user popups, wallet credit info and quote configuration.
 * Each field is set and read on its own through its accessor. Any field stays null if it is never
 * set, so readers must check each one before use.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import java.io.Serializable;

import welfare.LargeScaleTradeInfo;
import app.credit.CreditInfo;
import quote.QuoteConfig;

public class TradeDataBundle implements Serializable {
    /**
     * The field types come from several packages. All are held by reference and never copied by
     * this class.
     */
    private LargeScaleTradeInfo largeScaleTrade;
    //订单详情
    private OrderDetailInfo orderDetail;
    //产品信息
    private TradeProduct product;
    //用户信息
    private AccountInfo user;
    //弹窗
    private PopupListObj userPopup;
    /**
     * The wallet is a CreditInfo object, not a plain balance; its contents live in that type.
     */
    private CreditInfo wallet;
    //报价配置
    private QuoteConfig quoteConfig;

    public LargeScaleTradeInfo getLargeScaleTrade() {
        return largeScaleTrade;
    }

    public OrderDetailInfo getOrderDetail() {
        return orderDetail;
    }

    public TradeProduct getProduct() {
        return product;
    }

    public AccountInfo getUser() {
        return user;
    }

    public PopupListObj getUserPopup() {
        return userPopup;
    }

    public CreditInfo getWallet() {
        return wallet;
    }

    public QuoteConfig getQuoteConfig() {
        return quoteConfig;
    }


    public void setLargeScaleTrade(LargeScaleTradeInfo largeScaleTrade) {
        this.largeScaleTrade = largeScaleTrade;
    }

    public void setOrderDetail(OrderDetailInfo orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setProduct(TradeProduct product) {
        this.product = product;
    }

    public void setUser(AccountInfo user) {
        this.user = user;
    }

    public void setUserPopup(PopupListObj userPopup) {
        this.userPopup = userPopup;
    }

    public void setWallet(CreditInfo wallet) {
        this.wallet = wallet;
    }

    public void setQuoteConfig(QuoteConfig quoteConfig) {
        this.quoteConfig = quoteConfig;
    }
}

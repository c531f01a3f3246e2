/*
 * Bundles what one trade submission needs: the product, buy type, price and lot, voucher choices,
 * the calling activity and submit button, an order-creation callback, and the HTTP responses for
 * creating an order or for creating and updating a pending order. Every setter returns this, so
 * callers build the object in one chained expression and pass it on, and getters hand back the
 * same references. refreshOrder reads no field of this object, so its reload is the same whichever
 * order was submitted.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import android.widget.Button;

import app.ui.activity.ActivityHolder;
import callbacks2.OrderCreateCallback;
import model.ActionItem;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import java.io.Serializable;

// 交易请求提交参数
public class TradeSubmitParams implements Serializable {
    private TradeProduct tradeProduct;
    private int postTag;
    /**
     * An int code with no named values in this class, which stays 0 until setTypeBuy is called.
     */
    private int typeBuy;
    private boolean isPending;
    private String code;
    private String createPrice;
    private Button btn_submit;
    /**
     * Held by reference, so later changes to that AccountInfo are visible through
     * getUserAccountInfo.
     */
    private AccountInfo userAccountInfo;
    private String editLot;
    /**
     * This object never invokes the callback. It only carries it to whoever reads getCreateImp.
     */
    private OrderCreateCallback createImp;
    private boolean topActAlive;
    /**
     * Starts as "" instead of null, so a caller that never sets it still gets a non-null string.
     */
    private String sourcePage = "";
    private boolean notFinish;
    private boolean isQuan = false;
    /**
     * Like sourcePage, this starts as an empty string rather than null.
     */
    private String masterVoucher = "";
    /**
     * Holds the activity itself, so the activity stays reachable for as long as this object is.
     */
    private BaseActivity activity;
    private boolean canCopy;
    /**
     * Package-private rather than private, so classes in this package can read or assign it
     * directly as well as through the accessors.
     */
    HttpResponse<OrderResult> createResponse;
    /**
     * There are separate slots for the pending response and its update, so setting one never
     * overwrites the other.
     */
    private HttpResponse<ActionItem> pendingResponse;
    private HttpResponse<ActionItem> updatePendingResponse;
    /**
     * Defaults to false, so a submission is not one-click unless setOneClickTrade(true) is called.
     */
    private boolean oneClickTrade;
    /**
     * A view holder is not Serializable, so it is left out when the object is written.
     */
    private transient ActivityHolder refreshTarget;

    /**
     * Leaves every field at its declared default. Values are filled afterwards through the chained
     * setters.
     */
    public TradeSubmitParams() {
    }

    public TradeSubmitParams setCreateResponse(HttpResponse<OrderResult> createResponse) {
        this.createResponse = createResponse;
        return this;
    }

    public TradeSubmitParams setEditLot(String editLot) {
        this.editLot = editLot;
        return this;
    }

    public TradeSubmitParams setMasterVoucher(String masterVoucher) {
        this.masterVoucher = masterVoucher;
        return this;
    }

    public TradeSubmitParams setNotFinish(boolean notFinish) {
        this.notFinish = notFinish;
        return this;
    }

    public TradeSubmitParams setPending(boolean pending) {
        isPending = pending;
        return this;
    }

    public TradeSubmitParams setPendingResponse(HttpResponse<ActionItem> pendingResponse) {
        this.pendingResponse = pendingResponse;
        return this;
    }

    public TradeSubmitParams setPostTag(int postTag) {
        this.postTag = postTag;
        return this;
    }

    public TradeSubmitParams setQuan(boolean quan) {
        isQuan = quan;
        return this;
    }

    public TradeSubmitParams setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
        return this;
    }

    public TradeSubmitParams setTopActAlive(boolean topActAlive) {
        this.topActAlive = topActAlive;
        return this;
    }

    public TradeSubmitParams setTradeProduct(TradeProduct tradeProduct) {
        this.tradeProduct = tradeProduct;
        return this;
    }

    public TradeSubmitParams setTypeBuy(int typeBuy) {
        this.typeBuy = typeBuy;
        return this;
    }

    public TradeSubmitParams setUpdatePendingResponse(HttpResponse<ActionItem> updatePendingResponse) {
        this.updatePendingResponse = updatePendingResponse;
        return this;
    }

    public TradeSubmitParams setUserAccountInfo(AccountInfo userAccountInfo) {
        this.userAccountInfo = userAccountInfo;
        return this;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public Button getBtnSubmit() {
        return btn_submit;
    }

    public String getCode() {
        return code;
    }

    public OrderCreateCallback getCreateImp() {
        return createImp;
    }

    public String getCreatePrice() {
        return createPrice;
    }

    public HttpResponse<OrderResult> getCreateResponse() {
        return createResponse;
    }

    public String getEditLot() {
        return editLot;
    }

    public String getMasterVoucher() {
        return masterVoucher;
    }

    public HttpResponse<ActionItem> getPendingResponse() {
        return pendingResponse;
    }

    public int getPostTag() {
        return postTag;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public TradeProduct getTradeProduct() {
        return tradeProduct;
    }

    public int getTypeBuy() {
        return typeBuy;
    }

    public HttpResponse<ActionItem> getUpdatePendingResponse() {
        return updatePendingResponse;
    }

    public AccountInfo getUserAccountInfo() {
        return userAccountInfo;
    }

    public boolean isCanCopy() {
        return canCopy;
    }

    public boolean isNotFinish() {
        return notFinish;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean isQuan() {
        return isQuan;
    }

    public boolean isTopActAlive() {
        return topActAlive;
    }

    public TradeSubmitParams setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public TradeSubmitParams setBtnSubmit(Button btnSubmit) {
        this.btn_submit = btnSubmit;
        return this;
    }

    public TradeSubmitParams setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
        return this;
    }

    public TradeSubmitParams setCode(String code) {
        this.code = code;
        return this;
    }

    public TradeSubmitParams setCreateImp(OrderCreateCallback createImp) {
        this.createImp = createImp;
        return this;
    }

    public TradeSubmitParams setCreatePrice(String createPrice) {
        this.createPrice = createPrice;
        return this;
    }

    public boolean isOneClickTrade() {
        return oneClickTrade;
    }

    public TradeSubmitParams setOneClickTrade(boolean oneClickTrade) {
        this.oneClickTrade = oneClickTrade;
        return this;
    }

    /**
     * Null until setRefreshTarget is called, and null again after the object is serialized and
     * read back.
     */
    public ActivityHolder getRefreshTarget() {
        return refreshTarget;
    }

    public TradeSubmitParams setRefreshTarget(ActivityHolder refreshTarget) {
        this.refreshTarget = refreshTarget;
        return this;
    }

    /**
     * Used when no refresh target is set: reloads the holdings, so the new order shows.
     */
    public void refreshOrder() {
        // Goes through the shared HoldOrderManager instance, so the reload is not tied to this
        // object's activity or product.
        HoldOrderManager.getInstance().loadHoldDataManual(null, "refreshOrder");
    }
}

/*
 * Holds the data for a recharge page or dialog: a type code, title and symbol, a RechargeDialog
 * body and its buttons, a give amount, a list of RechargeRankItem entries with a count, and a
 * retained web recharge amount.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;

public class RechargePage implements Serializable {


    /**
     * Int page codes alongside the int type field; an unset type reads 0, which matches none of
     * them.
     */
    public static final int PAGE_TYPE_ONE = 1;
    public static final int PAGE_TYPE_TWO = 2;
    public static final int PAGE_TYPE_THREE = 3;

    /**
     * The fields are package-private, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    RechargeDialog body;
    List<RechargeDialogButton> buttons;
    /**
     * Primitive doubles, so unset amounts read 0.0 and decimal values such as 0.1 are held only
     * approximately.
     */
    double giveAmount;
    /**
     * rechargeCount is stored separately and is not derived from rechargeList.size(), so the two
     * can differ.
     */
    int rechargeCount;
    List<RechargeRankItem> rechargeList;
    String symbol;
    String title;
    int type;
    double webRetainRechargeAmount;

    public RechargeDialog getBody() {
        return body;
    }

    public List<RechargeDialogButton> getButtons() {
        return buttons;
    }

    public double getGiveAmount() {
        return giveAmount;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public List<RechargeRankItem> getRechargeList() {
        return rechargeList;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public double getWebRetainRechargeAmount() {
        return webRetainRechargeAmount;
    }

    public void setBody(RechargeDialog body) {
        this.body = body;
    }

    public void setButtons(List<RechargeDialogButton> buttons) {
        this.buttons = buttons;
    }

    public void setGiveAmount(double giveAmount) {
        this.giveAmount = giveAmount;
    }

    public void setRechargeCount(int rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public void setRechargeList(List<RechargeRankItem> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWebRetainRechargeAmount(double webRetainRechargeAmount) {
        this.webRetainRechargeAmount = webRetainRechargeAmount;
    }
}

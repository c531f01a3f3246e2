/*
 * Holds one preset recharge amount as text, an optional prompt, and a recommend flag read through
 * isRecommend rather than a get-prefixed getter; the flag is false until set.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 * 充值金额可选项
 */
public class RechargeAmountOption implements Serializable {

    private String amount;
    private String prompt;
    private boolean recommend;

    public String getAmount() {
        return amount;
    }

    public String getPrompt() {
        return prompt;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

}

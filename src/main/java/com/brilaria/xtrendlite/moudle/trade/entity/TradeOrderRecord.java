/*
 * Holds a trade request record with buy and sell strings, a request time and an int status, and
 * turns an error status into a failed CommonResponse. Statuses 2 and 3 count as errors, and each
 * maps to its own fixed error code.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.net.entity.CommonResponse;

import java.io.Serializable;

public class TradeOrderRecord implements Serializable {

    private String buy;
    private String requestTime;
    private String sell;
    private int status;

    /**
     * Always builds a response with success set to false. Status 2 and status 3 each get their own
     * code; any other status, e.g. 0, leaves the error code unset.
     */
    public CommonResponse toErrorResponse() {
        CommonResponse response = new CommonResponse();
        response.setSuccess(false);
        if (status == 2) {
            response.setErrorCode("20231");
        } else if (status == 3) {
            response.setErrorCode("20232");
        }
        return response;
    }

    public String getBuy() {
        return buy;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getSell() {
        return sell;
    }

    public int getStatus() {
        return status;
    }

    public boolean isErrorStatus() {
        //状态异常
        return (status == 2 || status == 3);
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Unlike toErrorResponse, this returns the second code for every status other than 2, so
     * status 0 or 1 gets it too.
     */
    public String getErrorCode() {
        if (status == 2) {
            return "20231";
        }
        else {
            return "20232";
        }
    }

}

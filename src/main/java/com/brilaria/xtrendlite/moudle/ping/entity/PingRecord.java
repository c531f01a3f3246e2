/*
 * Holds one record of a request together with its network status, ping result, outcome, timing,
 * and request and response bodies, mapped to a database table through ORMLite's @DatabaseField
 * annotations. Each annotated field is a column, and localId is assigned by the database, so it
 * need not be set before insert. toString flattens a record into a single ';;'-separated line for
 * text output. The accessors store and return values without any checks.
 */
package com.brilaria.xtrendlite.moudle.ping.entity;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class PingRecord implements Serializable {

    public static String openAction = "open";
    public static String closeAction = "close";
    public static String updateAction = "update";
    public static String updateOvernightAction = "update_overnight";
    public static String updateStopProfitAction = "update_stopprofit";
    public static String updateStopLossAction = "update_stoploss";


    @Override
    @NonNull
    public String toString() {
        // Fields appear in declaration order, each followed by the separator, and the line ends
        // with a newline. A record with optionType "open" and everything else unset gives
        // "open;;0;;null;;null;;null;;0;;null;;null;;" plus the newline. localId and accountNum
        // are not part of this text.
        return optionType + spilt +
                reqStartTime + spilt +
                netStatus + spilt +
                pingResult + spilt +
                reqResult + spilt +
                reqWasteTime + spilt +
                reqData + spilt +
                resData + spilt + "\n";
    }

    String spilt = ";;";
    /**
     * The database assigns this value on insert and ORMLite writes it back into the object, so a
     * record that was never stored keeps 0 unless setLocalId was called.
     */
    @DatabaseField(generatedId = true)
    private int localId;       //自动递增id
    @DatabaseField
    String optionType;    //平仓、开仓、设置限价
    @DatabaseField
    long reqStartTime; //发起请求开始时间
    @DatabaseField
    String netStatus;      //网络状态
    @DatabaseField
    String pingResult;     //ping结果
    @DatabaseField
    String reqResult;      //请求成功或者失败
    @DatabaseField
    long reqWasteTime; //请求回调时间
    @DatabaseField
    String reqData;        //交易请求体
    @DatabaseField
    String resData;        //交易回掉体
    @DatabaseField
    private String accountNum;        //账户名称

    public String getAccountNum() {
        return accountNum;
    }

    public int getLocalId() {
        return localId;
    }

    public String getNetStatus() {
        return netStatus;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getPingResult() {
        return pingResult;
    }

    public String getReqData() {
        return reqData;
    }

    public String getReqResult() {
        return reqResult;
    }

    public long getReqStartTime() {
        return reqStartTime;
    }

    public long getReqWasteTime() {
        return reqWasteTime;
    }

    public String getResData() {
        return resData;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setNetStatus(String netStatus) {
        this.netStatus = netStatus;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setPingResult(String pingResult) {
        this.pingResult = pingResult;
    }

    public void setReqData(String reqData) {
        this.reqData = reqData;
    }

    public void setReqResult(String reqResult) {
        this.reqResult = reqResult;
    }

    public void setReqStartTime(long reqStartTime) {
        this.reqStartTime = reqStartTime;
    }

    public void setReqWasteTime(long reqWasteTime) {
        this.reqWasteTime = reqWasteTime;
    }

    public void setResData(String resData) {
        this.resData = resData;
    }
}

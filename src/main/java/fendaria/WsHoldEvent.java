/*
 * Bundles four HoldWsResponse payloads, typed by their content: two with String, one with
 * WsOrderData and one with OptionTradeOrder. Each field is set and read on its own, and any of
 * them may be null when it was never set. Serializing an instance also serializes all four fields,
 * so their runtime types must be serializable too.
 */
package fendaria;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.netty.response.HoldWsResponse;

import java.io.Serializable;

public class WsHoldEvent implements Serializable {

    /**
     * dateType3 and dataTypeJsonString have the same type, so the compiler will not catch a value
     * stored in the wrong one of the two.
     */
    private HoldWsResponse<String> dateType3;
    private HoldWsResponse<WsOrderData> dateType4;
    private HoldWsResponse<OptionTradeOrder> optionClose;
    private HoldWsResponse<String> dataTypeJsonString;


    public HoldWsResponse<String> getDataTypeJsonString() {
        return dataTypeJsonString;
    }

    public HoldWsResponse<String> getDateType3() {
        return dateType3;
    }

    public HoldWsResponse<WsOrderData> getDateType4() {
        return dateType4;
    }

    public HoldWsResponse<OptionTradeOrder> getOptionClose() {
        return optionClose;
    }

    public void setDataTypeJsonString(HoldWsResponse<String> dataTypeJsonString) {
        this.dataTypeJsonString = dataTypeJsonString;
    }

    public void setDateType3(HoldWsResponse<String> dateType3) {
        this.dateType3 = dateType3;
    }

    public void setDateType4(HoldWsResponse<WsOrderData> dateType4) {
        this.dateType4 = dateType4;
    }

    public void setOptionClose(HoldWsResponse<OptionTradeOrder> optionClose) {
        this.optionClose = optionClose;
    }

    /**
     * Builds the text by concatenating each field's own toString; a field that was never set
     * prints as null.
     */
    @Override
    public String toString() {
        return "HoldWsEvent{" +
                 "dateType3=" + dateType3 +
                ", dateType4=" + dateType4 +
                ", optionClose=" + optionClose +
                ", dataTypeJsonString=" + dataTypeJsonString +
                '}';
    }
}

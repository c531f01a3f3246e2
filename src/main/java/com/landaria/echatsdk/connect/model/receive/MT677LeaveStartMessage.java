package com.landaria.echatsdk.connect.model.receive;

import com.landaria.echatsdk.connect.model.BaseMessage;

/**
 * mt 677: leave-message mode starts for the company's chat.
 */
public class MT677LeaveStartMessage extends BaseMessage {
}

package com.landaria.echatsdk.connect.model.receive;

import com.landaria.echatsdk.connect.model.BaseMessage;

/**
 * mt 687: the robot assistant starts serving the company's chat.
 */
public class MT687RobotStartMessage extends BaseMessage {
}

/*
 * Overrides send so that data routed to this handler is neither sent nor stored; when connect
 * debugging is on it only logs.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.utils.LogUtils;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;

public class NoSaveMessageHandler2 extends DataStreamMessageHandler {


  @Override
  public void send(ClientSession remote, String et, Message.Mutable data) {
    if (DebugConfig.isConnectDebug()) {
      LogUtils.iTag("EChat_CM", "et = 154 not to save");
    }
  }
}

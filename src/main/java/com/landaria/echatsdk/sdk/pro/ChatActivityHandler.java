/*
 * Gives JS bridge handlers typed access to the hosting ChatActivity; getCompanyId returns that
 * activity's getLastTimestamp value rather than a stored field.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.ui.chat.ChatActivity;

public abstract class ChatActivityHandler extends JsBridge  {
  
  public ChatActivityHandler(Activity activity, AgentWeb agentWeb) {
    super(activity, agentWeb);
  }
  
  public ChatActivity getChatActivity() {
    return (ChatActivity) getActivity();
  }
  
  public long getCompanyId() {
    return getChatActivity().getLastTimestamp();
  }
  
}

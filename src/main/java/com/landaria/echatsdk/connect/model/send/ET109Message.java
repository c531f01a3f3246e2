/*
 * Builds the et 109 message. The no-argument constructor fixes et through SendMessage, and the
 * setters add the chat tag, OS version, screen resolution, launch source and route flag.
 */
package com.landaria.echatsdk.connect.model.send;

/**
 * et 109: the visitor enters a chat, or moves it to another route (changeRoute 1), with the
 * device facts the staff sees.
 */
public class ET109Message extends SendMessage {

    /**
     * Passed to super in the constructor, so every instance carries this code without a setEt
     * call.
     */
    public static final String ET = "109";

    private String echatTag;
    private String osVersion;
    private String screenResolution;
    private String chatLaunchFrom;
    /**
     * An int, so it is 0 when unset; 1 moves the chat to another route.
     */
    private int changeRoute;

    public ET109Message() {
        super(ET);
    }

    public String getEchatTag() {
        return echatTag;
    }

    public void setEchatTag(String echatTag) {
        this.echatTag = echatTag;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getChatLaunchFrom() {
        return chatLaunchFrom;
    }

    public void setChatLaunchFrom(String chatLaunchFrom) {
        this.chatLaunchFrom = chatLaunchFrom;
    }

    public int getChangeRoute() {
        return changeRoute;
    }

    public void setChangeRoute(int changeRoute) {
        this.changeRoute = changeRoute;
    }
}

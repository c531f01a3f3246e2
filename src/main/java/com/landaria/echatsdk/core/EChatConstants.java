package com.landaria.echatsdk.core;

/**
 * Constants of the SDK: the ids of its in-process UI messages (UiMessageUtils), the request codes
 * of the screens it starts for a result, and the default notification group and channel (filled
 * from string resources when the core starts).
 */
public final class EChatConstants {

    private EChatConstants() {
    }

    // UiMessageUtils message ids
    public static final int HANDLE_FORWARD_TO_ECHATJS = 0x1001;
    public static final int HANDLE_FORWARD_TO_ECHATJS_CONNECT = 0x1002;
    public static final int HANDLE_FORWARD_CHAT_MESSAGE = 0x1003;
    public static final int HANDLE_FORWARD_CONFIG_MESSAGE = 0x1004;
    public static final int HANDLE_CHAT_MESSAGE_MUST_FORWARD = 0x1005;
    public static final int HANDLE_CHAT_MESSAGE_ONLY_FORWARD = 0x1006;
    public static final int HANDLE_CONFIG_MESSAGE_MUST_FORWARD = 0x1007;
    public static final int HANDLE_CONFIG_MESSAGE_ONLY_FORWARD = 0x1008;
    public static final int HANDLE_SEND_MESSAGE_CALLBACK = 0x1009;
    public static final int HANDLE_UPLOAD_SERVICE_MESSAGE = 0x100A;
    public static final int HANDLE_DOWNLOAD_SERVICE_MESSAGE = 0x100B;
    public static final int HANDLE_MESSAGE_UPDATE_VISITORID = 0x100C;
    public static final int HANDLE_PAGEREADY_OVER = 0x100D;
    public static final int HANDLE_RESET_PAGE = 0x100E;
    public static final int HANDLE_SDK_CONFIG_ILLEGAL = 0x100F;

    // request codes of startActivityForResult
    public static final int REQUEST_CODE_FROM_MATISSE = 0x2001;
    public static final int REQUEST_CODE_FROM_SYSTEM_CAMERA = 0x2002;
    public static final int REQUEST_CODE_FROM_SYSTEM_PICKER = 0x2003;
    public static final int REQUEST_CODE_FROM_SYSTEM_MEDIA_PICKER = 0x2004;
    public static final int REQUEST_CODE_FROM_WX_CAMERA = 0x2005;
    public static final int REQUEST_CODE_FROM_MAP_LOCATION = 0x2006;

    // notification group and channel, set from resources by EChatCore
    public static String DEFAULT_GROUP_ID = "echat_group";
    public static String DEFAULT_GROUP_NAME = "EChat";
    public static String DEFAULT_CHANNEL_ID = "echat_default_channel";
    public static String DEFAULT_CHANNEL_NAME = "EChat";
}

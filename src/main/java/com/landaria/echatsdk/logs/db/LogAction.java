package com.landaria.echatsdk.logs.db;

/**
 * What a log record is about. The numeric code is what log_records stores in action and what the
 * log server receives; changing one makes stored rows read back as another action.
 */
public enum LogAction {
    NATIVE(1),
    JS(2),
    SDK_INIT(3),
    WEBSOCKET_ERROR(4),
    CHAT_UI_LIFE(5),
    BOX_UI_LIFE(6),
    CAMERA(7),
    MEDIA_PICKER(8),
    VOICE(9),
    LOCATION(10),
    LIVE(11),
    UPLOAD_FAIL(12);

    private final int code;

    LogAction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes that match no action map to NATIVE.
     */
    public static LogAction fromInt(int code) {
        for (LogAction action : values()) {
            if (action.code == code) {
                return action;
            }
        }
        return NATIVE;
    }
}

/*
 * Lists three log kinds, each with the integer code stored in log_type. Both fromInt and
 * getLogType map 1001, 1002 and 1003 to their constants, and any other code, such as 0, to
 * LOG_DEFAULT.
 */
package com.landaria.echatsdk.logs.db;

public enum LogType {
    LOG_DEFAULT(1001),
    LOG_ONLY_ONE(1002),
    LOG_CYCLE(1003);

    private int type;

    private LogType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static LogType fromInt(int i) {
        for (LogType type : LogType.values()) {
            if (type.type == i) {
                return type;
            }
        }
        return LOG_DEFAULT;
    }

    public static LogType getLogType(int type){
        switch (type){
            case 1003:
                return LOG_CYCLE;
            case 1002:
                return LOG_ONLY_ONE;
            case 1001:
            default:
                return LOG_DEFAULT;
        }
    }
}

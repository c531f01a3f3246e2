package com.landaria.echatsdk.logs.db;

import androidx.room.TypeConverter;

/**
 * Stores LogAction as its code; unknown codes read back as NATIVE.
 */
public class LogActionConverter {

    @TypeConverter
    public int toInt(LogAction action) {
        return action.getCode();
    }

    @TypeConverter
    public LogAction toAction(int code) {
        return LogAction.fromInt(code);
    }
}

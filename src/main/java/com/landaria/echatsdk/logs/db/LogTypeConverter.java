/*
 * Converts LogType to its integer code and back. A null type throws, and unknown codes give
 * LOG_DEFAULT.
 */
package com.landaria.echatsdk.logs.db;

import androidx.room.TypeConverter;

/**
 * LogType类型转换器
 */
public class LogTypeConverter {

    @TypeConverter
    public int toInt(LogType type){
        return type.getType();
    }

    @TypeConverter
    public LogType toType(int i){
        return LogType.fromInt(i);
    }
}

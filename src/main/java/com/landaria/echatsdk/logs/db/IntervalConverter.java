/*
 * Room type converters that store an IntervalType as its integer code and map codes back, with
 * unknown codes becoming NONE.
 */
package com.landaria.echatsdk.logs.db;

import androidx.room.TypeConverter;

public class IntervalConverter {
    @TypeConverter
    public IntervalType toAction(int action) {
        return IntervalType.fromInt(action);
    }

    @TypeConverter
    public int toInt(IntervalType type) {
        return type.getType();
    }
}

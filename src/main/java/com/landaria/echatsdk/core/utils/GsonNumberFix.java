/*
 * Gson serializer for Double that writes whole values as integer literals, such as 3.0 as 3, and
 * leaves fractional values such as 2.5 unchanged.
 */
package com.landaria.echatsdk.core.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a Double that holds a whole number without its ".0" (1.0 becomes 1).
 */
public class GsonNumberFix implements JsonSerializer<Double> {

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        }
        // NaN never equals its own rint, and infinity is excluded explicitly, so both keep the
        // Double form; the magnitude bound keeps longValue within exact range.
        if (src == Math.rint(src) && !Double.isInfinite(src) && Math.abs(src) < 9.007199254740992E15) {
            return new JsonPrimitive(src.longValue());
        }
        return new JsonPrimitive(src);
    }
}

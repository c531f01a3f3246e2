package com.brilaria.xtrendlite.tools;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One shared Gson for the simple calls; some methods below create their own instance.
 */
public final class JsonUtils2 {


    private static final Gson gson = new Gson();

    private JsonUtils2() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object bean) {
        return gson.toJson(bean);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson3(json, clazz);
    }

    public static <T> T fromJson3(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * 先将json转List，再通过Gson转换为实体Bean
     * 针对Json格式错误的调用
     *
     * @param content jsonString
     * @param clazz   class
     * @param <T>     Bean
     * @return List<T>
     */
    public static <T> List<T> parseList(String content, Class<T> clazz) {
        // Never returns null. Empty content or non-array JSON gives an empty list. An error
        // partway through keeps the elements already added.
        List<T> list = new ArrayList<>();
        try {
            if (!StringUtils2.isEmpty(content)) {
                JsonArray array = new JsonParser().parse(content).getAsJsonArray();
                Gson gson = new Gson();
                for (JsonElement element : array) {
                    // A JSON null entry arrives as JsonNull, not Java null, so it passes this
                    // check and adds null to the list.
                    if (element != null) {
                        list.add(gson.fromJson(element, clazz));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }



    public static <T> List<T> parseListWithType(String content, Type type) {
        List<T> list = new ArrayList<>();
        try {
            // Null, empty or non-array content throws here and ends in an empty list.
            JsonArray array = new JsonParser().parse(content).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                if (element != null) {
                    list.add(gson.fromJson(element, type));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 按List<T>解析；元素按dateTypeClazz解析
     *
     * @param responsData   json数据
     * @param dateTypeClazz 类型的class
     * @param <T>           元素类型
     * @return
     */
    public static <T> List<T> parseGenericList(String responsData, Class<?> dateTypeClazz) {
        // getParameterized keeps dateTypeClazz at runtime, so the elements are parsed as it.
        Type type = TypeToken.getParameterized(List.class, dateTypeClazz).getType();
        return gson.fromJson(responsData, type);
    }

    /**
     * 用于反序列化的Map<String, List<E>>
     *
     * @param jsonString
     * @param clazz
     * @return
     */
    public static <T> Map<String, List<T>> parseMapOfLists(String jsonString, Class<T> clazz) {
        Gson gson = new Gson();
        // getParameterized keeps clazz at runtime, so the list elements really are T.
        Type listType = TypeToken.getParameterized(List.class, clazz).getType();
        Type type = TypeToken.getParameterized(Map.class, String.class, listType).getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * 用于反序列化的List<Map<String,?>>
     *
     * @param responsData
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> List<Map<String, T>> parseListOfMaps(String responsData, Class<T> clazz) {

        // getParameterized keeps clazz at runtime, so the map values are parsed as clazz.
        Type type = TypeToken.getParameterized(List.class,
                TypeToken.getParameterized(Map.class, String.class, clazz).getType()).getType();
        return gson.fromJson(responsData, type);
    }

    public static <T> Map<String, List<T>> parseListMap(String responsData, Class<T> clazz) {
        return parseMapOfLists(responsData, clazz);
    }


    /**
     * 用于反序列化的Map
     *
     * @param responsData
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> Map<String, T> parseStringMap(String responsData, Class<T> clazz) {
        // getParameterized keeps clazz at runtime, so the values are parsed as clazz.
        Type type = TypeToken.getParameterized(Map.class, String.class, clazz).getType();
        return gson.fromJson(responsData, type);
    }

    /**
     * For example, (json, Result.class, User.class) parses json as Result<User>.
     */
    public static <T> T fromJsonWithType(String jsonString, final Class<T> type, Type actualTypeArgument) {
        Type parameterType = parameterizedType(type, actualTypeArgument);
        return new Gson().fromJson(jsonString, parameterType);
    }

    private static <T> ParameterizedType parameterizedType(final Class<T> type, final Type... typeArguments) {
        return new ParameterizedType() {
            @Override
            public Type getOwnerType() {
                // A null owner marks a top-level generic type.
                return null;
            }

            @Override
            public Type getRawType() {
                return type;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }
        };
    }

}

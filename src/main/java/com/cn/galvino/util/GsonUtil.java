/*
 * Small wrappers over Gson: one parses JSON into an instance of a given class, the other
 * serializes any object to a JSON string.
 */
package com.cn.galvino.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 使用谷歌的json解析框架
 */
public class GsonUtil {

    @SuppressWarnings("unchecked")
    public static <T extends Object> T GsonToObject(String json, @SuppressWarnings("rawtypes")
                                                    Class clazz) {
        // Any parse exception is printed and swallowed, so callers get null for malformed JSON.
        // Because the cast to T is unchecked, a wrong T fails only later, where the value is used.
        T result = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            result = (T) gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("json转化异常!");
        }
        return result;
    }

    /**
     * 将object转换成json字符串
     */
    public static String createjson(Object i_object) {
        String return_string;
        Gson gs = new Gson();
        return_string = gs.toJson(i_object);
        return return_string;
    }

}

/*
 * Shares one Gson instance, created lazily under a lock, for reading JSON into a given class and
 * writing any object back.
 */
package com.xj.hpqq.huopinquanqiu.util;

import com.google.gson.Gson;

/**
 * Gson 单例，字段名与 JSON 键一致
 */
public class GsonImpl {

    private static GsonImpl instance;
    private Gson gson = new Gson();

    public static synchronized GsonImpl get() {
        if (instance == null) {
            instance = new GsonImpl();
        }
        return instance;
    }

    public <T> T toObject(String json, Class<T> clazz) {
        // Malformed JSON throws JsonSyntaxException to the caller.
        return gson.fromJson(json, clazz);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}

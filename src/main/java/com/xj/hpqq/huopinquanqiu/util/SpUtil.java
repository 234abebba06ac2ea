/*
 * Wraps one private SharedPreferences file. put writes a value by its runtime type and the typed
 * getters read it back. saveObject and getObject store any Serializable object as Base64 text of
 * its Java serialization. Each call builds a new wrapper, but it always opens the same named file
 * through the application context.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 工具类
 */
public class SpUtil {

    private static final String NAME = "hpqq_sp";
    private SharedPreferences sp;

    private SpUtil(Context context) {
        // Going through the application context means the wrapper never holds an activity.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    //不缓存实例，始终读当前 Application 的配置
    public static SpUtil getInstance(Context context) {
        return new SpUtil(context);
    }

    //按值的实际类型保存
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types other than the four above, such as Double, are stored as text and must be read
            // with getString.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while reads see the new value at once.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    //对象序列化后以 Base64 保存
    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // An object that is not Serializable throws here; the exception is logged and nothing
            // is stored.
            oos.writeObject(object);
            oos.close();
            getInstance(context).sp.edit()
                    .putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //没有保存过时返回 null
    public static Object getObject(Context context, String key) {
        String data = getInstance(context).sp.getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            // The caller casts the result; a stored value that fails to decode or deserialize
            // gives null, the same as a missing key.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

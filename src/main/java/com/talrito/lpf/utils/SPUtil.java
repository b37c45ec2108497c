/*
 * Static wrapper over one private SharedPreferences file. init must run before any other method,
 * since each one reads the static sharedPreferences that init sets.
 */
package com.talrito.lpf.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String FILE_NAME = "running.new";
    private static SharedPreferences sharedPreferences;
    private static int MODE = Context.MODE_PRIVATE;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, MODE);
    }

    /**
     * Chooses the typed setter from the value's runtime class. Any other type falls through to a
     * Long cast, so a Double throws ClassCastException and null throws NullPointerException on
     * unboxing. commit writes synchronously and returns whether it succeeded.
     */
    public static boolean put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putLong(key, (Long) value);
        }

        return editor.commit();
    }

    public static String getString(String key, String defValue) {

        return sharedPreferences.getString(key, defValue);
    }

    public static Boolean getBoolean(String key, Boolean defValue) {

        return sharedPreferences.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {

        return sharedPreferences.getInt(key, defValue);
    }

    public static float getFloat(String key, float defValue) {

        return sharedPreferences.getFloat(key, defValue);
    }

    public static long getLong(String key, long defValue) {

        return sharedPreferences.getLong(key, defValue);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // apply writes in the background and reports no result, unlike put, which uses commit.
        editor.apply();
    }

    public static void clear() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

}

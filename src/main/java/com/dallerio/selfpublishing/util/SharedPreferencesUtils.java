/*
 * Wraps one private preferences file with static string reads and writes. init must run before any
 * other method, because they all use the preferences field and fail while it is null.
 */
package com.dallerio.selfpublishing.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（由Application调用init）
 */
public class SharedPreferencesUtils {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("SelfPublishing", Context.MODE_PRIVATE);
    }

    public static String getShareData(String key) {
        // A missing key reads as an empty string, which callers treat as unset.
        return preferences.getString(key, "");
    }

    public static void putShareData(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public static void clearShareData() {
        preferences.edit().clear().commit();
    }
}

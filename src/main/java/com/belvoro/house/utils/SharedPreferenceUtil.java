/*
 * Stores every value as a string in one private preferences file; the typed getters parse that
 * string back and fall back to zero, empty or false. Search histories live in the same file under
 * two separate keys as JSON arrays. They are reached through a Context on each call, so they also
 * work before init.
 */
package com.belvoro.house.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储。每个值都按文本存，读的时候再转成要的类型，所以同一个 key 写成 String 读成 int
 * （比如 userId）也能拿回写进去的值。没登录时 userId 是 ""，getIntData 读出来是 0。
 * 用之前要在 Application 里调一次 init。
 */
public class SharedPreferenceUtil {

    private static final String NAME = "config";
    private static final String HISTORY = "searchHistory";
    private static final String HISTORY1 = "searchHistory1";

    /**
     * Null until init runs; every static method except the history ones dereferences it.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void SaveData(String key, Object value) {
        // apply writes in the background, but a read right after still sees the new value.
        sp.edit().putString(key, value == null ? "" : value.toString()).apply();
    }

    public static String getStringData(String key) {
        return sp.getString(key, "");
    }

    public static int getIntData(String key) {
        // Truncates toward zero after parsing as a double, e.g. "3.9" gives 3 and "-2.5" gives -2;
        // values outside the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) getDoubleData(key);
    }

    public static long getLongData(String key) {
        String s = getStringData(key).trim();
        try {
            // Tried first so large integers keep full precision, which a double loses above 2^53;
            // text like "1.5E3" fails here and falls back to 1500.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) getDoubleData(key);
        }
    }

    public static double getDoubleData(String key) {
        try {
            return Double.parseDouble(getStringData(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getBooleanData(String key) {
        // Only the exact lowercase "true" counts, which is what SaveData stores for Boolean.TRUE;
        // "True" reads as false.
        return "true".equals(getStringData(key));
    }

    //短视频搜索历史
    public static void saveArrayList(Context context, List<String> list, String query) {
        saveHistory(context, HISTORY, list, query);
    }

    public static List<String> getSearchArrayList(Context context) {
        return getHistory(context, HISTORY);
    }

    //酒店搜索历史
    public static void saveArrayList1(Context context, List<String> list, String query) {
        saveHistory(context, HISTORY1, list, query);
    }

    public static List<String> getSearchArrayList1(Context context) {
        return getHistory(context, HISTORY1);
    }

    //最新的一条放在最前面，重复的只留一条
    private static void saveHistory(Context context, String key, List<String> list, String query) {
        // Copied so the caller's list is untouched; remove drops only the first equal entry and
        // the list is never trimmed, e.g. [a, b, c] with query b becomes [b, a, c].
        List<String> history = new ArrayList<>(list);
        history.remove(query);
        history.add(0, query);
        prefs(context).edit().putString(key, JSON.toJSONString(history)).apply();
    }

    private static List<String> getHistory(Context context, String key) {
        String s = prefs(context).getString(key, "");
        // With nothing saved yet, a new mutable empty list is returned.
        if (s.length() == 0) {
            return new ArrayList<>();
        }
        return JSON.parseArray(s, String.class);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}

/*
 * Prepares parameters for request signing: sortMap copies any map into a TreeMap of strings, and
 * getMapToString joins entries by ascending key.
 */
package com.belvoro.house.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 参数排序和拼接，签名用。
 */
public class UtilsPaixu {

    /**
     * 按 key 升序排好的新 Map（可以继续 put），值都转成 String。
     */
    public static Map<String, String> sortMap(Map<String, ?> map) {
        Map<String, String> sortMap = new TreeMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // String.valueOf turns a null value into the text "null", which is kept like any other
            // value.
            sortMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return sortMap;
    }

    /**
     * 拼成 key=value&key=value，key 升序，空值跳过（后面的 & 照加）。
     */
    public static String getMapToString(Map<String, String> params) {
        Object[] keys = params.keySet().toArray();
        java.util.Arrays.sort(keys);
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String value = String.valueOf(params.get(keys[i])).trim();
            if (value.length() > 0) {
                temp.append(keys[i]).append("=").append(value);
            }
            // The separator goes in even after a skipped value, e.g. {a=1, b=, c=3} gives
            // a=1&&c=3.
            if (i != keys.length - 1) {
                temp.append("&");
            }
        }
        return temp.toString().trim();
    }
}

/*
 * Exposes the signing key through getKey and turns the joined inputs into an MD5 digest printed as
 * lowercase hex.
 */
package com.belvoro.house.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口签名：sign = MD5(timestamp + 排好序的参数串 + key + 接口名)，UTF-8，32 位小写十六进制。
 * 接口名是请求地址的最后一段。key 只在这里。
 */
public class UtilsSign {

    private static final String KEY = "doghouse";

    public static String getKey() {
        return KEY;
    }

    public static String getSign(long timestamp, String params, String key, String method) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The timestamp is written in decimal and the parts are joined with no separator, so
            // argument order must match exactly.
            byte[] bytes = md5.digest((timestamp + params + key + method).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff and %02x gives two lowercase hex digits per byte, 32
                // characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so this path is not expected to run.
            throw new RuntimeException(e);
        }
    }
}

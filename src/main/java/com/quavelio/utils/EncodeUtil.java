/*
 * Builds request signatures: sortAssembly joins the parameters in key order and hashes the text
 * with md5Hex, which AESUtils also uses for passwords.
 */
package com.quavelio.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名。
 */
public class EncodeUtil {

    /**
     * 按key的字典序排列参数，拼成 key1=value1&key2=value2...，返回它的MD5（32位大写十六进制）。
     * 调用方先把APPKEY放在"signature"下，所以key也参与签名。值为null的参数不会被发送，
     * 所以也不参与签名；空字符串照常拼成 "key="。
     * 例：{b=2, a=1, signature=K} 签的是 "a=1&b=2&signature=K"。
     */
    public static String sortAssembly(Map<String, String> params) {
        // The TreeMap copy sorts keys in natural String order and leaves the caller's map
        // untouched; a null key makes TreeMap throw NullPointerException.
        TreeMap<String, String> sorted = new TreeMap<String, String>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only between pairs, so there is no leading or trailing &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // The uppercasing happens only here; md5Hex itself returns lowercase, as the password hash
        // does.
        return md5Hex(sb.toString()).toUpperCase();
    }

    static String md5Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking after the shift drops sign extension: byte 0xF3 is -13, -13 >> 4 is -1,
                // and & 0xF makes it 15, giving 'f' and then '3'.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // 每个Java平台都必须提供MD5
            throw new IllegalStateException(e);
        }
    }
}

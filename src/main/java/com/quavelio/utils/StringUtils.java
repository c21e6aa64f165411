/*
 * Pads strings on the left through Apache Commons Lang, which returns null for a null input.
 */
package com.quavelio.utils;

/**
 * 字符串工具。
 */
public class StringUtils {
    /**
     * 在左边用padStr补足到size个字符，例如 leftPad("5", 2, "0") -> "05"；已够长则原样返回。
     */
    public static String leftPad(String str, int size, String padStr) {
        return org.apache.commons.lang3.StringUtils.leftPad(str, size, padStr);
    }
}

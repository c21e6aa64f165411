package com.quavelio.utils;

/**
 * 字符串工具。
 */
public class StringUtils {

    /**
     * 在左边用padStr补足到size个字符，例如 leftPad("5", 2, "0") -> "05"；已够长则原样返回。
     */
    public static String leftPad(String str, int size, String padStr) {
        if (str == null) {
            return null;
        }
        if (padStr == null || padStr.isEmpty()) {
            padStr = " ";
        }
        int pads = size - str.length();
        if (pads <= 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder(size);
        while (sb.length() < pads) {
            sb.append(padStr);
        }
        sb.setLength(pads);
        return sb.append(str).toString();
    }
}

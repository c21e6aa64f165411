/*
 * Hashes a password's UTF-8 text to a lowercase hex MD5 by delegating to EncodeUtil.md5Hex.
 */
package com.quavelio.utils;

/**
 * 密码摘要：登录、注册、重置和修改密码时只发送密码的MD5。
 */
public class AESUtils {

    /**
     * 返回UTF-8文本的MD5，32位小写十六进制，例如 "123456" -> "e10adc3949ba59abbe56e057f20f883e"。
     */
    public static String MD5(String text) {
        return EncodeUtil.md5Hex(text);
    }
}

/*
 * Splits the raw pay result on ";" in the constructor and keeps the status and result values found
 * inside the braces; empty input leaves both null.
 */
package com.quavelio.pay;

import android.text.TextUtils;

/**
 * 解析支付宝返回的结果串：resultStatus={9000};result={...};memo={...}（memo不使用）
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; if the order were
            // reversed, the status part would land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    /**
     * 取出 key={value} 中花括号里的内容。
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix)) {
            return null;
        }
        // lastIndexOf keeps inner braces, so "result={a{b}}" gives "a{b}"; with no closing brace,
        // end is -1 and null is returned.
        int end = content.lastIndexOf("}");
        if (end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Drives a verification-code button from CountDownTimer callbacks: each tick disables it and shows
 * the remaining seconds, and finishing re-enables it with a retry label.
 */
package com.quavelio.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中显示剩余秒数且不可点击，结束后恢复为可点击的"重新获取验证码"。
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param textView          显示倒计时的控件（Button也是TextView）
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clicks are disabled on each tick rather than in the constructor, so the view stays
        // clickable until the first tick.
        mTextView.setClickable(false);
        // 向上取整，60000毫秒从"60秒后重新获取"开始
        long seconds = (millisUntilFinished + 999) / 1000;
        mTextView.setText(seconds + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // Runs once after the last tick, undoing what every tick set.
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
    }
}

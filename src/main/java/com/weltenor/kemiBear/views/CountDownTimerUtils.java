/*
 * Countdown for a verification-code button: while it runs the text view is disabled and shows the
 * remaining seconds, and onFinish re-enables it with a retry label. The caller supplies the
 * duration and tick interval, then starts the timer.
 */
package com.weltenor.kemiBear.views;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒计时期间按钮不可点并显示剩余秒数，结束后恢复为“重新获取”。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Adding 500 ms rounds to the nearest second: 59,980 ms left becomes 60,480 / 1000 = 60.
        mTextView.setText((millisUntilFinished + 500) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}

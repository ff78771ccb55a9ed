package com.cyterel.efoto.widget.timer;

import android.os.CountDownTimer;

/**
 * Countdown for resending a verify code: onTick every interval, onFinish at the end, on the
 * thread that called startTimer (it needs a Looper).
 */
public abstract class VerifyCodeCountDownTimer extends CountDownTimer {

    public VerifyCodeCountDownTimer(long millisInFuture, long interval) {
        super(millisInFuture, interval);
    }

    /**
     * Starts (or restarts) the countdown from millisInFuture.
     */
    public void startTimer() {
        start();
    }
}

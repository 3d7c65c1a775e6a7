/*
 * Adapts the framework countdown to a callback: the superclass fires a tick every
 * countDownInterval milliseconds until millisInFuture have passed, and each event is passed on
 * unchanged.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.timer;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that hands its ticks and its end to a TimerCallback.
 */
public class CustomCountDownTimer extends CountDownTimer {

    private final TimerCallback timerCallback;

    /**
     * The timer does not run until start() is called on it.
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval, TimerCallback timerCallback) {
        super(millisInFuture, countDownInterval);
        this.timerCallback = timerCallback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timerCallback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        timerCallback.onFinish();
    }
}

/*
 * Listener for a countdown: onTick gets the milliseconds left, onFinish signals the end.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.timer;

public interface TimerCallback {
    void onTick(long millisUntilFinished);

    void onFinish();
}

/*
 * Runs one fingerprint prompt as a dialog. The sensor is listened to only while the dialog is
 * resumed, and pausing cancels that session. A recognised finger reads the saved password from the
 * application's fingerprint manager and passes it to doLogin. setCallback and
 * setTrackingLoginInstance must be called before the dialog is shown, since onCreateView and the
 * sensor callbacks use both. After the login the caller may run showTickAnimation, which closes
 * the dialog and then performs its action.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.fingerprint;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking.ViewName;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginService;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.IagTextView;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Dialog that asks for a fingerprint. Once the sensor recognises one, the password saved for
 * fingerprint login is read and handed to the callback to log in with.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    /**
     * Milliseconds for the tick to grow from zero to full size.
     */
    private static final long TICK_ANIMATION_DURATION = 600;

    private FingerprintAuthenticationCallback callback;
    private LoginService.TrackingLogin trackingLogin;
    /**
     * Non-null only while the sensor is being listened to; stopListening and a successful read
     * both clear it.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Set once a password has been handed to the callback, so the sensor is not listened to
     * again while that login runs.
     */
    private boolean authenticated = false;

    private IagTextView iconTextView;
    private TextView statusTextView;

    /**
     * The framework recreates fragments through this no-argument constructor, so the dependencies
     * come in through setters.
     */
    public FingerprintAuthenticationDialogFragment() {
    }

    public void setCallback(FingerprintAuthenticationCallback callback) {
        this.callback = callback;
    }

    public void setTrackingLoginInstance(LoginService.TrackingLogin trackingLogin) {
        this.trackingLogin = trackingLogin;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_fingerprint, container, false);
        iconTextView = (IagTextView) view.findViewById(R.id.login_fingerprint_dialog_icon);
        iconTextView.setFont(R.string.font_line_32_interface);
        iconTextView.setText(R.string.icon_ui_fingerprint);
        statusTextView = (TextView) view.findViewById(R.id.login_fingerprint_dialog_status);
        view.findViewById(R.id.login_fingerprint_dialog_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not trigger onCancel, so cancelLogin runs once here, not twice.
                dismiss();
                callback.cancelLogin();
            }
        });
        trackingLogin.trackView(ViewName.LOGIN_FINGERPRINT_MODAL, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog spans the screen's width, so its texts wrap within it.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a password has been handed on, a resume during the login, e.g. when returning from
        // another screen, does not prompt for a finger again.
        if (!authenticated) {
            startListening();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sensor is stopped whenever the dialog leaves the foreground; that cancel comes back
        // as FINGERPRINT_ERROR_CANCELED below.
        stopListening();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a tap outside the dialog also ends the login attempt.
        callback.cancelLogin();
    }

    private void startListening() {
        cancellationSignal = new CancellationSignal();
        // A null crypto object only checks for an enrolled finger and unlocks no key.
        FingerprintManagerCompat.from(getContext()).authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // A success ends the sensor session, so the signal is dropped and a later
                // stopListening has nothing to cancel.
                cancellationSignal = null;
                onFingerprintRecognised();
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that does not match leaves the sensor listening for another try.
                statusTextView.setText(R.string.login_fingerprint_dialog_not_recognised);
                trackingLogin.trackView(ViewName.LOGIN_FINGERPRINT_ERROR_UNRECOGNIZED, false);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                statusTextView.setText(helpString);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Cancelling on pause also reports an error, which needs no message.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    return;
                }
                // Other errors end the session; the system text is shown and only lockout is
                // tracked.
                statusTextView.setText(errString);
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    trackingLogin.trackView(ViewName.LOGIN_FINGERPRINT_ERROR_EXCEEDED_ATTEMPTS, false);
                }
            }
        }, null);
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void onFingerprintRecognised() {
        String password;
        try {
            IAGApplication application = (IAGApplication) getActivity().getApplication();
            password = application.getIagFingerprintManagerInstance().getPassword();
        } catch (Exception e) {
            // Without a readable saved password the user has to log in with the password.
            e.printStackTrace();
            // authenticated stays false and the sensor session has already ended, so no other
            // finger is read until the dialog pauses and resumes.
            statusTextView.setText(R.string.login_fingerprint_dialog_password_unavailable);
            return;
        }
        authenticated = true;
        statusTextView.setText(R.string.login_fingerprint_dialog_recognised);
        callback.doLogin(password);
    }

    /**
     * Shows a tick, then closes the dialog and runs the callback's action.
     */
    public void showTickAnimation(final TickAnimationEndedCallback tickAnimationEndedCallback) {
        // A dialog that is no longer shown has nothing to animate.
        if (!isAdded()) {
            // The action runs at once, so the caller's next step still happens.
            tickAnimationEndedCallback.performAction();
            return;
        }
        iconTextView.setText(R.string.icon_ui_tick_2);
        // Starting at scale zero, the tick grows to full size over 600 ms.
        iconTextView.setScaleX(0);
        iconTextView.setScaleY(0);
        iconTextView.animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(TICK_ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Once the tick is full size, the dialog closes first, then the caller's
                        // action runs.
                        dismiss();
                        tickAnimationEndedCallback.performAction();
                    }
                });
    }

    public interface FingerprintAuthenticationCallback {
        /**
         * Receives the saved password read after a recognised finger.
         */
        void doLogin(String password);

        /**
         * Called from the cancel button or when the dialog is cancelled.
         */
        void cancelLogin();
    }

    public interface TickAnimationEndedCallback {
        void performAction();
    }
}

/*
 * Confirmation dialog that asks before leaving the app. Yes calls finishAffinity on the activity
 * passed in, Cancel dismisses, and back-key release events are consumed. The constructor builds
 * the dialog right away with create(). show() is guarded so calling it while the dialog is already
 * visible does nothing.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

public class ExitDialog extends AlertDialog {
    public ExitDialog(@NonNull final AppCompatActivity appCompatActivity) {
        super(appCompatActivity);

        setTitle("Exit");
        setMessage("Are you sure you wish to exit the app?");
        setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // finishAffinity finishes this activity and every activity below it in the
                    // current task that shares its affinity.
                    appCompatActivity.finishAffinity();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        });

        setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Swallow the back key so the dialog can only be closed via its buttons
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release of back is consumed, which is where a dialog's default back
                // handling cancels it. The press and every other key return false so normal
                // handling still applies.
                if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_UP)) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Building the dialog here creates its views and buttons before the first show() call
        // instead of during it.
        this.create();

    }


    @Override
    public void show() {
        // Stops a second show() from re-running the show path when the dialog is already on
        // screen.
        if (!isShowing()) {
            super.show();
        }
    }
}

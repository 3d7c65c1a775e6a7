/*
 * Dialog that shows only a LoadingSpinnerView on a transparent window, sized from two dimension
 * resources. A touch outside the dialog does not cancel it. Both dismiss paths stop the spinner's
 * rotation before dismissing. One of them also stores a listener that onDetachedFromWindow calls
 * once the dialog's window is detached. Percentage display calls are passed straight to the
 * spinner view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDialog;

import au.com.ellemex.iag_loyalty_android.R;

public class ProgressBarDialog extends AppCompatDialog {
    /**
     * Stays set after it is used, so it is also called on any later detach of this dialog.
     */
    private OnDetachedListener onDetachedListener;

    LoadingSpinnerView loadingSpinnerView;

    public ProgressBarDialog(Context context) {
        super(context);
        // getDimension returns a float in pixels; the cast drops the fraction.
        int loading_spinner_default_width = (int) context.getResources().getDimension(R.dimen.default_loading_spinner_width);
        int loading_spinner__default_height = (int) context.getResources().getDimension(R.dimen.default_loading_spinner_height);
        // Lets the spinner appear to float over the screen with no dialog frame colour.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingSpinnerView = new LoadingSpinnerView(getContext());
        // A view built in code usually has no layout params yet, so new ones are created; if it
        // does have some, only their width and height are overwritten.
        if (loadingSpinnerView.getLayoutParams() == null) {
            loadingSpinnerView.setLayoutParams(new ActionBar.LayoutParams(loading_spinner_default_width, loading_spinner__default_height));
        } else {
            loadingSpinnerView.getLayoutParams().height = loading_spinner__default_height;
            loadingSpinnerView.getLayoutParams().width = loading_spinner_default_width;
        }
        setContentView(loadingSpinnerView);
        // Only stops outside touches; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void dismiss(OnDetachedListener onDismiss) {
        // Stored before dismiss() so it is already set when the window detaches.
        this.onDetachedListener = onDismiss;
        loadingSpinnerView.stopLoadingRotate();
        dismiss();
    }

    public void dismissRotate() {
        loadingSpinnerView.stopLoadingRotate();
        dismiss();
    }

    public void setPercentageVisbility(boolean visbility) {
        loadingSpinnerView.setProgressPercentageVisibility(visbility);
    }

    public void setPercentageProgressValue(int progress) {
        loadingSpinnerView.setProgressPertentage(progress);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when the dialog was closed by any path other than dismiss with a listener.
        if (onDetachedListener != null) {
            onDetachedListener.onDetachedFromWindow();
        }
    }

    public interface OnDetachedListener {

        void onDetachedFromWindow();

    }
}

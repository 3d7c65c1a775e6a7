/*
 * Vertical, horizontally centred LinearLayout that inflates view_app_message into itself, binds
 * its children with ButterKnife and renders an AppMessage into them. setUpMessage may be called
 * repeatedly on one instance. It cancels any pending font task and uses the empty message for
 * null. It then picks one of three icon paths, shows or hides each text view, rebuilds the button
 * and may recolour all text. The asynchronous icon path ends in handleFontFound, which reads the
 * glyph from mAppMessage rather than from the task.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.resources.FontAsyncTask;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.IagTextView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AppMessageView extends LinearLayout implements FontAsyncTask.FontCallback {

    @BindView(R.id.view_home__icon_text_view)
    IagTextView iconTextView;
    @BindView(R.id.view_home__title_text_view)
    TextView titleTextView;
    @BindView(R.id.view_home__description_text_view)
    TextView descriptionTextView;
    @BindView(R.id.view_home__extra_details_text_view)
    TextView extraDetailsTextView;
    @BindView(R.id.view_home__action_button_container)
    ViewGroup actionButtonContainer;

    /**
     * Message currently shown; setUpMessage replaces null with the empty instance, so the field is
     * non-null after the first setUpMessage call.
     */
    private AppMessage mAppMessage;
    /**
     * Font download started by setUpMessage, kept so that the next setUpMessage can cancel it
     * before showing another message.
     */
    private AsyncTask task;

    public AppMessageView(Context context) {
        super(context);
        setupView();
    }

    public AppMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public AppMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public AppMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView();
    }

    /**
     * Lays out the view and immediately fills it with the given message.
     */
    public AppMessageView(Context context, AppMessage appMessage) {
        super(context);
        setupView();
        setUpMessage(appMessage);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the inflated children
     * by id.
     */
    private void setupView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.view_app_message, this);
        ButterKnife.bind(this);
    }

    public void setUpMessage(AppMessage appMessage) {
        // cancel(false) does not interrupt a running task; it only marks it cancelled before the
        // reference is dropped and a new message is applied.
        if (task != null) {
            task.cancel(false);
            task = null;
        }
        mAppMessage = appMessage;

        if (mAppMessage == null) {
            mAppMessage = AppMessage.getEmptyMessageInstance();
        }

        // Icon priority: a font resource plus a glyph wins. Otherwise a ServiceIcon uses a cached
        // typeface or starts a download. With neither, the icon view is made invisible. Example:
        // iconFont set but iconText 0 falls through to the icon check.
        if (mAppMessage.iconFont != 0 && mAppMessage.iconText != 0) {

            iconTextView.setVisibility(VISIBLE);
            iconTextView.setFont(mAppMessage.iconFont);
            iconTextView.setText(mAppMessage.iconText);
        } else if (mAppMessage.icon != null) {

            Typeface typeface = IagFonts.getFromMap(mAppMessage.icon.getFont());
            // With no cached typeface, a FontAsyncTask is started with the icon's font name and
            // URL and this view as its FontCallback. Until handleFontFound runs, the icon view
            // keeps its previous visibility and text.
            if (typeface == null) {
                task = new FontAsyncTask(getContext(), mAppMessage.icon.getFont(),
                        mAppMessage.icon.getFontUrl(), this).execute();
            } else {
                handleFontFound(typeface);
            }
        } else {
            iconTextView.setVisibility(INVISIBLE);
        }


        // INVISIBLE rather than GONE keeps each empty text view's space in the layout.
        if (StringUtils.isNotEmpty(mAppMessage.titleText)) {
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(mAppMessage.titleText);
        } else {
            titleTextView.setVisibility(INVISIBLE);
        }

        if (StringUtils.isNotEmpty(mAppMessage.descriptionText)) {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(mAppMessage.descriptionText);
        } else {
            descriptionTextView.setVisibility(INVISIBLE);
        }

        if (StringUtils.isNotEmpty(mAppMessage.extraDetailsText)) {
            extraDetailsTextView.setVisibility(VISIBLE);
            extraDetailsTextView.setText(mAppMessage.extraDetailsText);
        } else {
            extraDetailsTextView.setVisibility(INVISIBLE);
        }

        // Clearing first keeps at most one button when the view is reused. The layout is inflated
        // without a parent and must have a Button root, or the cast throws ClassCastException.
        actionButtonContainer.removeAllViews();
        if (StringUtils.isNotEmpty(mAppMessage.buttonText)) {
            Button actionButton = (Button) inflate(getContext(), mAppMessage.buttonLayout, null);
            actionButton.setText(mAppMessage.buttonText);
            actionButton.setOnClickListener(mAppMessage.buttonListener);
            actionButtonContainer.addView(actionButton);
        }

        // White skips recolouring, so the text keeps the colours from the layout XML. Any other
        // colour is applied to every TextView in the tree, the button included.
        if (mAppMessage.color != R.color.white) {
            setColor(this, mAppMessage.color);
        }
    }

    public void setDescriptionTextGravity(int gravity) {
        descriptionTextView.setGravity(gravity);
    }

    /**
     * A failed font lookup changes nothing; the icon view keeps its current state.
     */
    @Override
    public void handleFontNotFound() {
    }

    /**
     * Called directly with a cached typeface and also as the download callback. It takes the glyph
     * from mAppMessage.icon, so it needs mAppMessage to hold a ServiceIcon.
     */
    @Override
    public void handleFontFound(Typeface typeface) {
        iconTextView.setTypeface(typeface);
        iconTextView.setText(mAppMessage.icon.getIcon());
        iconTextView.setVisibility(VISIBLE);
    }

    /**
     * Walks the view tree depth first. Each TextView, Buttons included since Button extends
     * TextView, gets the resolved colour, nested ViewGroups are descended into, and other views
     * are skipped.
     */
    private void setColor(ViewGroup vg, @ColorRes int color) {

        for (int i = 0; i < vg.getChildCount(); i++) {

            View v = vg.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = ((TextView) v);
                tv.setTextColor(getContext().getResources().getColor(color));
            } else if (v instanceof ViewGroup) {

                setColor((ViewGroup) v, color);
            }
        }
    }
}

/*
 * Vertical, horizontally centred LinearLayout that inflates view_image_app_message into itself,
 * binds its children with ButterKnife and shows an ImageAppMessage. setUpMessage uses the empty
 * message in place of null. It then sets the title, description, background and button from
 * resource ids, treating 0 as absent. Unlike AppMessageView, it loads nothing asynchronously and
 * keeps no reference to the message after the call.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.imageAppMessage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ImageAppMessageView extends LinearLayout {

    @BindView(R.id.view_image_app_message__background_image_view)
    ImageView backgroundImageView;
    @BindView(R.id.view_image_app_message__title_text_view)
    TextView titleTextView;
    @BindView(R.id.view_image_app_message__description_text_view)
    TextView descriptionTextView;
    @BindView(R.id.view_image_app_message__action_button_container)
    FrameLayout actionButtonContainer;

    public ImageAppMessageView(Context context) {
        super(context);
        setupView();
    }

    public ImageAppMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ImageAppMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public ImageAppMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView();
    }

    public ImageAppMessageView(Context context, ImageAppMessage imageAppMessage) {
        super(context);
        setupView();
        setUpMessage(imageAppMessage);
    }

    /**
     * Inflation must come before ButterKnife.bind, which looks up the inflated children by id.
     */
    private void setupView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.view_image_app_message, this);
        ButterKnife.bind(this);
    }

    public void setUpMessage(ImageAppMessage imageAppMessage) {

        if (imageAppMessage == null) {
            imageAppMessage = ImageAppMessage.getEmptyMessageInstance();
        }

        // A zero id makes the text view INVISIBLE, keeping its space; otherwise its text is set
        // from the string resource.
        if (imageAppMessage.titleText != 0) {
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(imageAppMessage.titleText);
        } else {
            titleTextView.setVisibility(INVISIBLE);
        }

        if (imageAppMessage.descriptionText != 0) {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(imageAppMessage.descriptionText);
        } else {
            descriptionTextView.setVisibility(INVISIBLE);
        }

        // A zero background leaves the image view showing whatever it already had, since nothing
        // clears it.
        if (imageAppMessage.backgroundImage != 0) {
            backgroundImageView.setImageResource(imageAppMessage.backgroundImage);
        }
        // Removing old views keeps a single button across repeated calls. The inflated layout's
        // root must be a Button, or the cast throws ClassCastException.
        actionButtonContainer.removeAllViews();
        if (imageAppMessage.buttonText != 0) {
            Button actionButton = (Button) inflate(getContext(), imageAppMessage.buttonLayout, null);
            actionButton.setText(imageAppMessage.buttonText);
            actionButton.setOnClickListener(imageAppMessage.buttonListener);
            actionButtonContainer.addView(actionButton);
        }
    }

    /**
     * Sets only the description's gravity; later setUpMessage calls do not reset it.
     */
    public void setDescriptionTextGravity(int gravity) {
        descriptionTextView.setGravity(gravity);
    }
}

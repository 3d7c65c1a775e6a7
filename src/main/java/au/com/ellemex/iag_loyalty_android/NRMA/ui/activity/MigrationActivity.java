/*
 * Shows a full-screen message built from an ApplicationStatus passed in the launching Intent under
 * EXTRA_STATUS, with the toolbar's back and contact buttons hidden. onCreate reads that status
 * once into a field. getMigrationErrorAppMessage then builds the title and description from it,
 * falling back to string resources for any part that is absent or empty. The single button opens
 * the status action URL when there is one; otherwise it routes to onBackPressed, which shows an
 * ExitDialog instead of finishing.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.ApplicationStatus;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.ExitDialog;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage.AppMessage;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage.AppMessageView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MigrationActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller puts a Parcelable ApplicationStatus; without it
     * every text comes from resources.
     */
    public static final String EXTRA_STATUS = "status";

    @BindView(R.id.iag_toolbar)
    IAGToolbar iagToolbar;
    @BindView(R.id.appMessageView)
    AppMessageView appMessageView;

    /**
     * Stays null when the Intent has no extras or no status; every later read checks for null
     * first.
     */
    private ApplicationStatus status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outage);
        ButterKnife.bind(this);

        iagToolbar.hideBackButton();
        iagToolbar.hideContactUsButton();

        // getExtras returns null when the caller added no extras, so the guard leaves status null
        // rather than throwing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            status = extras.getParcelable(EXTRA_STATUS);
        }

        appMessageView.setUpMessage(getMigrationErrorAppMessage());
        appMessageView.setDescriptionTextGravity(Gravity.LEFT);
    }

    private AppMessage getMigrationErrorAppMessage() {
        String title;
        // Example: a null status, or one with an empty title, gives the migration_header resource;
        // a status titled "Update needed" gives that text.
        if (status == null || StringUtils.isEmpty(status.getMessageTitle())) {
            title = getResources().getString(R.string.migration_header);
        } else {
            title = status.getMessageTitle();
        }

        String description;
        if (status == null || StringUtils.isEmpty(status.getMessageBody())) {
            // The migration_space resource always leads the description, whether the body comes
            // from the status or from resources.
            description = getResources().getString(R.string.migration_space) + getResources().getString(R.string.migration_body);
        } else {
            description = getResources().getString(R.string.migration_space) + status.getMessageBody();
        }

        return new AppMessage.Builder()
                .setIconFont(R.string.font_line_32_telephony)
                .setIconText(R.string.icon_tel_warning)
                .setTitleText(title)
                .setDescriptionText(description)
                .setButton(getResources().getString(R.string.migration_button), R.layout.view_app_message_button_rounded_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no action URL the button acts like back, so it still leads to the
                        // exit dialog.
                        if (status != null && status.getActionUrl() != null) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(status.getActionUrl())));
                        } else {
                            onBackPressed();
                        }
                    }
                })
                .createAppMessage();
    }

    /**
     * Back never finishes this screen directly; it goes through ExitDialog.
     */
    @Override
    public void onBackPressed() {
        new ExitDialog(this).show();
    }
}

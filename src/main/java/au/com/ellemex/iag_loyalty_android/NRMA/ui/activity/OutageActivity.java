/*
 * Shows a full-screen outage notice built only from string resources, with the toolbar's back and
 * contact buttons hidden. The notice's button logs the user out, finishes the task's activities,
 * and then asks the application object to restart from the login page. Back presses only show the
 * ExitDialog created in onCreate.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.ExitDialog;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage.AppMessage;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage.AppMessageView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OutageActivity extends BaseActivity {

    /**
     * Assigned at the end of onCreate; onBackPressed relies on it being set there.
     */
    ExitDialog exitDialog;
    @BindView(R.id.iag_toolbar)
    IAGToolbar iagToolbar;
    @BindView(R.id.appMessageView)
    AppMessageView appMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outage);
        ButterKnife.bind(this);

        iagToolbar.hideBackButton();
        iagToolbar.hideContactUsButton();

        appMessageView.setUpMessage(getOutageErrorAppMessage());
        appMessageView.setDescriptionTextGravity(Gravity.LEFT);

        // Built once, so every back press reuses the same dialog instance.
        exitDialog = new ExitDialog(this);
    }

    private AppMessage getOutageErrorAppMessage() {
        return new AppMessage.Builder()
                .setIconFont(R.string.font_line_32_telephony)
                .setIconText(R.string.icon_tel_warning)
                .setTitleText(getResources().getString(R.string.outage_header))
                .setDescriptionText(getResources().getString(R.string.outage_body))
                .setButton(getResources().getString(R.string.outage_button), R.layout.view_app_message_button_rounded_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getIagApplication().logout();
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity, so none remain behind the restarted login page.
                        finishAffinity();
                        getIagApplication().restartAppFromLoginPage(2);
                    }
                })
                .createAppMessage();
    }

    @Override
    public void onBackPressed() {
        exitDialog.show();
    }
}

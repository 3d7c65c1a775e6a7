/*
 * Shows open-source library credits inside this activity. onCreate binds the toolbar and sets its
 * title, then puts a fragment built by the aboutlibraries LibsBuilder into the fragment container.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;

public class ThirdPartyInformationActivity extends BaseActivity {
    @BindView(R.id.iag_toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_information);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.third_party_information);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, including one restored after
        // recreation, before adding the new one.
        transaction.replace(R.id.fragment_container, getFragment());
        transaction.commit();
    }

    private Fragment getFragment() {
        // withLibraries names four libraries by identifier, withLicenseDialog lets an entry open
        // its licence text, and supportFragment returns a support-library Fragment for the
        // transaction above.
        return new LibsBuilder()
                .withFields(R.string.class.getFields()) //pass the fields of your application, used to show the version number correctly
                .withLibraries("urbanairship", "pageindicatorview", "newrelic", "tealium")
                .withLicenseDialog(true)
                .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
                .supportFragment();
    }

}

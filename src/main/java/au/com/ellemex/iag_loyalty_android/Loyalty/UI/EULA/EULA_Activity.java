package au.com.ellemex.iag_loyalty_android.Loyalty.UI.EULA;

import android.os.Bundle;
import android.widget.ImageButton;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Shows the end user licence agreement, opened from the slider menu and from links in the terms.
 */
public class EULA_Activity extends IAGAppActivity {

    ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eula_activity_layout);

        backButton = (ImageButton) findViewById(R.id.eula_back_button);
        backButton.setOnClickListener(view -> finish());
    }
}

/*
 * Shows the bundled terms and conditions page in a WebView under a styled title. The launching
 * Intent's firstTimeUser extra decides whether an accept button appears. Accepting records the
 * acceptance on the application object and opens NotificationNotifyActivity. The back image button
 * calls the base class's toolbar back handling, and links inside the page go through
 * tAndC_WebViewClient.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.InitialLogin.NotificationNotifyActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TermsAndConditionsActivity extends BaseActivity{

    @BindView(R.id.terms_n_conditions_webview)
    WebView webView;

    @BindView(R.id.TermAndConditionBackButton)
    ImageButton backButton;

    @BindView(R.id.TermsAndConditionHeaderTextView)
    TextView header;
    /**
     * Looked up with findViewById in onCreate rather than bound.
     */
    Button acceptButton;

    ConstraintLayout buttonContainer;

    /**
     * Read from the "firstTimeUser" Intent extra; when the extra is missing it stays false, and
     * the accept controls are hidden.
     */
    boolean firstTimeUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set content view
        setContentView(R.layout.activity_terms_and_conditions);
        //Build Views from XML
        buttonContainer =  (ConstraintLayout) findViewById(R.id.TermsAndConditionsButtonContainer);
        acceptButton = (Button) findViewById(R.id.TermsAndConditionsAcceptButton);
        backButton = (ImageButton)findViewById(R.id.TermAndConditionBackButton);

        //First time user accepting t&c
        firstTimeUser = getIntent().getBooleanExtra("firstTimeUser", false);
        // When true, shows the container and button and attaches the accept listener; when false,
        // sets both to GONE so they take no layout space.
        if(firstTimeUser){
            //deploy visibility
            buttonContainer.setVisibility(View.VISIBLE);
            acceptButton.setVisibility(View.VISIBLE);

            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((IAGApplication)getApplication()).setAcceptedTermsAndConditions(true);

                    Intent intent = new Intent(TermsAndConditionsActivity.this, NotificationNotifyActivity.class);
                    startActivity(intent);
                }
            });
        }
        else{
            buttonContainer.setVisibility(View.GONE);
            acceptButton.setVisibility(View.GONE);
        }

        //Bind Views to code
        ButterKnife.bind(this);

        //Build title
        SpannableString title1 = new SpannableString("Terms & Conditions");
        // Example: the title is 18 characters long. The colour spans 0 to 18, and the bold span
        // covers 7 to 18, so "Terms &" stays regular and " Conditions" is bold.
        title1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_navy_blue)), 0, "Terms & Conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title1.setSpan(new StyleSpan(Typeface.BOLD), 7, "Terms & Conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //Set title
        header.setText(title1, TextView.BufferType.SPANNABLE);
        // A bare number passed to setTextSize is read as scaled pixels.
        header.setTextSize(24);
        //Load Webview
        webView.loadUrl("file:///android_asset/html/loyalty_terms_and_conditions.html");
        // tAndC_WebViewClient gets this activity as the context for the intents it starts from
        // page links.
        webView.setWebViewClient(new tAndC_WebViewClient(this, ""));
        //Button Binders
        backButton.setOnClickListener(view -> super.onToolbarBackPressed());
    }
}

/*
 * Abstract base for the login PIN screens. It inflates the shared PIN layout and fills its
 * ViewStub with a container layout chosen by the subclass. It then looks up the title and header
 * TextViews inside that container.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginView;
import au.com.ellemex.iag_loyalty_android.R;

public abstract class LoginPinView extends LoginView {

    TextView titleTextView;
    TextView headerTextView;

    public LoginPinView(LoginManager loginManager) {
        super(loginManager);

        ViewStub viewStub = (ViewStub) findViewById(R.id.view_pin_container);
        // The subclass hook runs inside this constructor, before the subclass's own fields are
        // initialized. Implementations must therefore return a constant and must not read instance
        // state.
        viewStub.setLayoutResource(getLayoutForPinContainer());
        View viewStubInflatedView = viewStub.inflate();

        titleTextView = (TextView) viewStubInflatedView.findViewById(R.id.view_login_action_title_text_view);
        headerTextView = (TextView) viewStubInflatedView.findViewById(R.id.view_login_action_header_text_view);
    }

    protected abstract int getLayoutForPinContainer();

    @Override
    protected int getLayout() {
        return R.layout.loyalty_view_login_pin;
    }
}

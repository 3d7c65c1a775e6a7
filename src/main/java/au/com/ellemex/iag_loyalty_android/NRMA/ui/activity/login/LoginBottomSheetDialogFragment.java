/*
 * Builds the rows of the sheet and routes each tap. Every tap is first reported through the
 * LoginManager's trackEvent. It then either hands back to the manager (switch user), opens a web
 * page (forgot password, forgot username, register) or just closes the sheet. Server links are
 * requested in onCreate and kept once they arrive, and openLink uses the static links until then.
 * The manager comes in through newInstance and must be set before the sheet is shown, since every
 * listener and openLink use it.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Link;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.LinkType;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Links;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.WebLinks;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking.EventName;
import au.com.ellemex.iag_loyalty_android.NRMA.service.links.CachedLinksServiceCallback;
import au.com.ellemex.iag_loyalty_android.NRMA.service.links.LinksService;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.LinkOpener;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * "Trouble logging in" sheet of the email and password screens: switch user (existing users
 * only), forgot password, forgot username and register.
 */
public class LoginBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Argument key for the switch user row, which is hidden when the key is false or absent or
     * there are no arguments at all; newInstance attaches no arguments.
     */
    private static final String BUNDLE_EXISTING_USER = "BUNDLE_EXISTING_USER";

    private LoginManager loginManager;
    private LinksService linksService;
    /**
     * The server's links once retrieved. Until then the static links are used.
     */
    private WebLinks links;

    public static LoginBottomSheetDialogFragment newInstance(LoginManager loginManager) {
        LoginBottomSheetDialogFragment fragment = new LoginBottomSheetDialogFragment();
        fragment.loginManager = loginManager;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The links service is taken from the application object, so the cast expects the host's
        // application to be an IAGApplication.
        IAGApplication application = (IAGApplication) getActivity().getApplication();
        linksService = application.getLinksServiceInstance();
        // Cached links arrive at once; otherwise they are fetched from the server.
        linksService.getLinks(new CachedLinksServiceCallback(application) {
            @Override
            public void onRetrievedLinks(Links retrievedLinks) {
                // From here on openLink uses the server's links; a row tapped before this runs
                // finds links still null and gets the static link.
                links = retrievedLinks.getLinks();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_bottom_sheet, container, false);

        Bundle arguments = getArguments();
        boolean existingUser = arguments != null && arguments.getBoolean(BUNDLE_EXISTING_USER);

        View switchUserView = view.findViewById(R.id.login_bottom_sheet_switch_user);
        switchUserView.setVisibility(existingUser ? View.VISIBLE : View.GONE);
        switchUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row closes the sheet itself because it does not go through openLink, which
                // does its own dismiss.
                dismiss();
                loginManager.trackEvent(EventName.LOGIN_SWITCH_USER, false);
                loginManager.handleSwitchUser();
            }
        });

        view.findViewById(R.id.login_bottom_sheet_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginManager.trackEvent(EventName.LOGIN_FORGOT_PASSWORD, false);
                openLink(LinkType.FORGOT_PASSWORD);
            }
        });

        view.findViewById(R.id.login_bottom_sheet_forgot_username).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginManager.trackEvent(EventName.LOGIN_FORGOT_USERNAME, false);
                openLink(LinkType.FORGOT_USERNAME);
            }
        });

        view.findViewById(R.id.login_bottom_sheet_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginManager.trackEvent(EventName.LOGIN_ACCOUNT_REGISTRATION, false);
                openLink(LinkType.REGISTER);
            }
        });

        view.findViewById(R.id.login_bottom_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginManager.trackEvent(EventName.LOGIN_TROUBLE_LOGGING_IN_CANCEL, false);
                // Cancel only records the event and closes the sheet; no link opens and the
                // manager does nothing else.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the links request begun in onCreate, which may still be pending when the sheet
        // goes.
        linksService.cancelLinksJob();
    }

    /**
     * Opens the link outside the login screen. The manager is told first, so the login screen is
     * rebuilt when the user comes back.
     */
    private void openLink(LinkType linkType) {
        // Example: forgot password tapped before the server answers gives
        // WebLinks.getStatic(FORGOT_PASSWORD); after onRetrievedLinks it gives
        // links.get(FORGOT_PASSWORD).
        Link link = links != null ? links.get(linkType) : WebLinks.getStatic(linkType);
        dismiss();
        loginManager.setRedirectToSsc(true);
        // The opener works on the manager's activity, not on this fragment, which dismiss has just
        // closed.
        new LinkOpener(loginManager.getActivity(), link).setup().open(link);
    }
}

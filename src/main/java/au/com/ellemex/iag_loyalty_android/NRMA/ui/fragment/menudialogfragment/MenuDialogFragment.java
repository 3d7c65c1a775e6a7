package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.menudialogfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Link;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.LinkType;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Links;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.WebLinks;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.links.CachedLinksServiceCallback;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.GrantPermissionActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.CallMaker;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.LinkOpener;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The contact-us menu opened from the toolbar: a quarter circle in the top-right corner holding
 * messenger chat, branch finder and call us. A chosen option grows the circle over the screen,
 * then runs; the background or the toolbar button shrinks the menu away.
 */
public class MenuDialogFragment extends DialogFragment {

    /**
     * Indexes into the "enabledOptions" argument, in the order the options are listed.
     */
    public static final int OPTION_MESSENGER_CHAT = 0;
    public static final int OPTION_BRANCH_FINDER = 1;
    public static final int OPTION_CALL_US = 2;

    private static final String ARG_ENABLED_OPTIONS = "enabledOptions";
    private static final float DISABLED_OPTION_ALPHA = 0.4f;

    View menuQuarterCircle;
    View menuItemsContainer;
    View fragmentMenuBackground;
    View messengerChatLinearLayout;
    View branchFinderLinearLayout;
    View callUsLinearLayout;
    View callUsTextView;
    View callUsIcon;
    View toolbarMenuButton;
    View containerFrameLayout;

    private final MenuDialogFragmentAnimator animator = new MenuDialogFragmentAnimator(this);
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        boolean[] enabledOptions = getArguments() == null ? null : getArguments().getBooleanArray(ARG_ENABLED_OPTIONS);
        if (enabledOptions != null) {
            View[] options = {messengerChatLinearLayout, branchFinderLinearLayout, callUsLinearLayout};
            for (int i = 0; i < options.length && i < enabledOptions.length; i++) {
                if (!enabledOptions[i]) {
                    options[i].setEnabled(false);
                    options[i].setAlpha(DISABLED_OPTION_ALPHA);
                }
            }
        }

        if (savedInstanceState == null) {
            animator.createFadeForBackground(fragmentMenuBackground, true).start();
            animator.createMenuQuarterCircleFadeAnimator(menuQuarterCircle, 0, 1).start();
            menuItemsContainer.startAnimation(animator.createMenuItemsScaleOutAnimation(menuItemsContainer));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Keeps touches that land on the quarter circle itself. Those in the square's far corner,
     * outside the curve, fall through to the background, which closes the menu.
     */
    public boolean onTouch(View view, MotionEvent event) {
        float radius = Math.min(view.getWidth(), view.getHeight());
        float fromCornerX = view.getWidth() - event.getX();
        float fromCornerY = event.getY();
        return fromCornerX * fromCornerX + fromCornerY * fromCornerY <= radius * radius;
    }

    public void onClick(View view) {
        // Disabled options, and taps while the menu is still moving, are ignored.
        if (!view.isEnabled() || animator.isAnimating()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_menu_messenger_chat_linear_layout:
                selectOption(OPTION_MESSENGER_CHAT);
                break;
            case R.id.fragment_menu_branch_finder_linear_layout:
                selectOption(OPTION_BRANCH_FINDER);
                break;
            case R.id.fragment_menu_call_us_linear_layout:
                selectOption(OPTION_CALL_US);
                break;
            case R.id.fragment_menu_background:
            case R.id.fragment_menu_toolbar_menu_button:
                closeMenu();
                break;
        }
    }

    /**
     * Runs the chosen option once the quarter circle has grown over the screen.
     */
    public void handleMenuQuarterCircleScaleOutAnimationEnd(int option) {
        if (!isAdded()) {
            return;
        }
        switch (option) {
            case OPTION_MESSENGER_CHAT:
                // No server link type exists for the messenger chat, so its address is a resource.
                openLink(new Link(null, getString(R.string.menu_messenger_chat_url), false));
                break;
            case OPTION_BRANCH_FINDER:
                openServerLink(LinkType.BRANCHES_FINDER);
                break;
            case OPTION_CALL_US:
                CallMaker.makeCall((GrantPermissionActivity) getActivity(), getString(R.string.menu_call_us_number));
                dismissAllowingStateLoss();
                break;
        }
    }

    private void selectOption(int option) {
        menuItemsContainer.startAnimation(animator.createMenuItemsScaleInAnimation(menuItemsContainer, false));
        animator.createMenuQuarterCircleScaleOutAnimator(menuQuarterCircle, option).start();
    }

    /**
     * The items and the quarter circle shrink into the corner while the background fades; the
     * quarter circle's animation dismisses the dialog when it ends.
     */
    private void closeMenu() {
        animator.createFadeForBackground(fragmentMenuBackground, false).start();
        menuItemsContainer.startAnimation(animator.createMenuItemsScaleInAnimation(menuItemsContainer, false));
        menuQuarterCircle.startAnimation(animator.createMenuQuarterCircleScaleInAnimation(menuQuarterCircle));
    }

    /**
     * Uses the server's links, fetched once and then cached. When they cannot be fetched, the
     * built-in link for the type is used, if there is one.
     */
    private void openServerLink(final LinkType type) {
        IAGApplication application = (IAGApplication) getActivity().getApplication();
        application.getLinksServiceInstance().getLinks(new CachedLinksServiceCallback(application) {
            @Override
            public void onRetrievedLinks(Links links) {
                openLink(links.getLinks().get(type));
            }

            @Override
            public void onGetLinksFailed(ServiceErrorType serviceError) {
                openLink(WebLinks.getStatic(type));
            }
        });
    }

    private void openLink(Link link) {
        // The links may arrive after the menu has been closed another way.
        if (!isAdded()) {
            return;
        }
        if (link != null) {
            new LinkOpener(getActivity(), link).setup().open(link);
        }
        dismissAllowingStateLoss();
    }
}

/*
 * Shows a swipeable series of onboarding messages and records an analytics view for each page the
 * user lands on. The message list is built either by createInstance or, if it is still empty, in
 * onViewCreated from the host activity. It is then handed to OnboardingScreenPagerAdapter, which
 * turns each entry into a page. ViewTracker is shared by onStart and the page-change listener, so
 * the page showing at start and each later swipe are tracked through the same de-duplicating path.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.BaseFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent.OnboardingMessage;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent.OnboardingMessageAccess;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent.OnboardingMessageEasyLogin;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent.OnboardingMessageStayUpToDate;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for displaying each OnboardingMessage by its corresponding pager position.
 */
public class OnboardingFragment extends BaseFragment {

    /**
     * List order is pager order: position 0 is Easy Login, 1 is Access, 2 is Stay Up To Date.
     * createInstance fills it; onViewCreated refills it from the host activity when it is empty.
     */
    private List<OnboardingMessage> onboardingMessagesList = new ArrayList<>();
    /**
     * Shared by onStart and the page listener so both report through one de-duplicating tracker.
     */
    private OnboardingFragment.ViewTracker viewTracker = new OnboardingFragment.ViewTracker();

    @BindView(R.id.fragment_onboarding__view_pager)
    ViewPager viewPager;

    public static OnboardingFragment createInstance(IAGAppActivity activity) {
        OnboardingFragment onboardingFragment = new OnboardingFragment();
        onboardingFragment.onboardingMessagesList.add(new OnboardingMessageEasyLogin(activity));
        onboardingFragment.onboardingMessagesList.add(new OnboardingMessageAccess(activity));
        onboardingFragment.onboardingMessagesList.add(new OnboardingMessageStayUpToDate(activity));
        return onboardingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind in onViewCreated assigns viewPager again from the inflated view, so the
        // lookup here is replaced before the field is used.
        viewPager = container.findViewById(R.id.fragment_onboarding__view_pager);
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the last tracked name makes every return to this screen record the current page
        // again, even if it is the page last tracked.
        viewTracker.reset();
        // The pager position indexes the message list directly, so the list and the adapter must
        // stay in the same order.
        viewTracker.trackView(onboardingMessagesList.get(viewPager.getCurrentItem()).getTrackingViewName());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Covers a fragment made by its no-argument constructor rather than createInstance.
        // Without this refill the adapter would get an empty list and onStart's get(...) would
        // throw.
        if (onboardingMessagesList.isEmpty() && getActivity() instanceof IAGAppActivity) {
            IAGAppActivity activity = (IAGAppActivity) getActivity();
            onboardingMessagesList.add(new OnboardingMessageEasyLogin(activity));
            onboardingMessagesList.add(new OnboardingMessageAccess(activity));
            onboardingMessagesList.add(new OnboardingMessageStayUpToDate(activity));
        }
        // Setting the adapter only once keeps a second page listener from being added, which would
        // otherwise fire trackView twice per swipe.
        if (viewPager.getAdapter() == null) {
            OnboardingScreenPagerAdapter pagerAdapter = new OnboardingScreenPagerAdapter(onboardingMessagesList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    viewTracker.trackView(onboardingMessagesList.get(position).getTrackingViewName());
                }
            });
        }
    }

    /**
     * Records a view only when the name differs from the last one recorded. Swiping from page 0 to
     * 1 tracks "/onboarding/24-7-access", and a repeat of the same name is ignored until reset
     * clears it.
     */
    private class ViewTracker {
        String lastViewNameTracked = null;
        public void reset(){
            lastViewNameTracked = null;
        }
        public void trackView(String viewName) {
            if(viewName.equals(lastViewNameTracked)){
                // we've already tracked this view, return
                return;
            } else {
                lastViewNameTracked = viewName;
                // we need to track this view.
                getIagApplication().getTrackingServiceInstance().view(viewName)
                        .addData("data_firstLogin", true)
                        .track();
            }
        }
    }
}

/*
 * Supplies one page per onboarding message to a ViewPager. Each page is an ImageAppMessageView
 * built from the message at that position, added to the container when created and removed when
 * destroyed. The page count comes straight from the list.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.imageAppMessage.ImageAppMessageView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent.OnboardingMessage;

import java.util.List;

public class OnboardingScreenPagerAdapter extends PagerAdapter {

    private List<OnboardingMessage> onboardingMessageList;

    public OnboardingScreenPagerAdapter(@NonNull List<OnboardingMessage> onboardingMessageList) {
        // The list is kept by reference, not copied, so it has the same order the fragment uses
        // for tracking by position.
        this.onboardingMessageList = onboardingMessageList;
    }

    @Override
    public int getCount() {
        return onboardingMessageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is created each time the pager asks for a page. Nothing is reused across
        // destroyItem calls.
        ImageAppMessageView imageAppMessageView = new ImageAppMessageView(container.getContext(),
                onboardingMessageList.get(position));
        container.addView(imageAppMessageView);
        return imageAppMessageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return view == object;
    }
}

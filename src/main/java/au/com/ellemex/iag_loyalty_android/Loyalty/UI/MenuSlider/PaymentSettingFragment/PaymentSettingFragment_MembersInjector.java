/*
 * Dagger member injection for PaymentSettingFragment: create wraps a Bundle provider, and
 * injectMembers fetches one Bundle per call and stores it through injectBundle.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment;

import android.os.Bundle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSettingFragment_MembersInjector implements MembersInjector<PaymentSettingFragment> {
    private final Provider<Bundle> bundleProvider;

    public PaymentSettingFragment_MembersInjector(Provider<Bundle> bundleProvider) {
        this.bundleProvider = bundleProvider;
    }

    public static MembersInjector<PaymentSettingFragment> create(Provider<Bundle> bundleProvider) {
        return new PaymentSettingFragment_MembersInjector(bundleProvider);
    }

    @Override
    public void injectMembers(PaymentSettingFragment fragment) {
        // Fetches a Bundle on every injection; whether fragments share one depends on the
        // provider's scope.
        injectBundle(fragment, bundleProvider.get());
    }

    public static void injectBundle(PaymentSettingFragment fragment, Bundle bundle) {
        // Direct field write, so bundle cannot be private.
        fragment.bundle = bundle;
    }
}

/*
 * Fills the presenter field of a DynamicTermsActivity from a Provider, so the activity gets its
 * presenter when its component injects it in onCreate.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of DynamicTermsActivity.
 */
public final class DynamicTermsActivity_MembersInjector
    implements MembersInjector<DynamicTermsActivity> {
  private final Provider<DynamicTermsMVP.Presenter> connectedPresenterProvider;

  public DynamicTermsActivity_MembersInjector(
      Provider<DynamicTermsMVP.Presenter> connectedPresenterProvider) {
    this.connectedPresenterProvider = connectedPresenterProvider;
  }

  public static MembersInjector<DynamicTermsActivity> create(
      Provider<DynamicTermsMVP.Presenter> connectedPresenterProvider) {
    return new DynamicTermsActivity_MembersInjector(connectedPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicTermsActivity instance) {
    // Each call asks the provider again, so whether the same presenter comes back depends on how
    // that provider is scoped.
    injectConnectedPresenter(instance, connectedPresenterProvider.get());
  }

  public static void injectConnectedPresenter(
      DynamicTermsActivity instance, DynamicTermsMVP.Presenter connectedPresenter) {
    // The field is written directly, which is why this class sits in the activity's package and
    // the field must not be private.
    instance.connectedPresenter = connectedPresenter;
  }
}

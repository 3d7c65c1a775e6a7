/*
 * A Dagger members injector for MenuFragment that fills the fragment's bundle and
 * settingListAdapter fields, each from its own provider. injectMembers writes the bundle first and
 * then the adapter, calling each provider once per injection. Both static setters write the fields
 * directly, which works because the fields are package-private or protected and this class is in
 * the same package.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment;

import android.os.Bundle;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.settingListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<Bundle> bundleProvider;

  /**
   * Supplies the adapter that MenuFragment attaches to its ListView in onCreateView.
   */
  private final Provider<settingListAdapter> listAdapterProvider;

  public MenuFragment_MembersInjector(
      Provider<Bundle> bundleProvider, Provider<settingListAdapter> listAdapterProvider) {
    this.bundleProvider = bundleProvider;
    this.listAdapterProvider = listAdapterProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<Bundle> bundleProvider, Provider<settingListAdapter> listAdapterProvider) {
    return new MenuFragment_MembersInjector(bundleProvider, listAdapterProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    injectBundle(instance, bundleProvider.get());
    // A provider that throws leaves the fragment partly injected, with the bundle set but no
    // adapter.
    injectListAdapter(instance, listAdapterProvider.get());
  }

  public static void injectBundle(MenuFragment instance, Bundle bundle) {
    instance.bundle = bundle;
  }

  /**
   * Can also be called on its own to replace the adapter, for example when setting up a fragment
   * without going through the component.
   */
  public static void injectListAdapter(
      MenuFragment instance, settingListAdapter listAdapter) {
    instance.listAdapter = listAdapter;
  }
}

/*
 * Declares inject(HomeFragment), called once from Hilt_HomeFragment.inject() on its component.
 */
package co.talvelin.dvgdi.presentation.home;

public interface HomeFragmentInjector {
  void inject(HomeFragment fragment);
}

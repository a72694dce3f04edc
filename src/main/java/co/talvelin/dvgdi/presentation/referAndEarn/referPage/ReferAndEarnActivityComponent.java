/*
 * Injection entry point that Hilt_ReferAndEarnActivity calls on the generated component.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.referPage;

public interface ReferAndEarnActivityComponent {
  void inject(ReferAndEarnActivity activity);
}

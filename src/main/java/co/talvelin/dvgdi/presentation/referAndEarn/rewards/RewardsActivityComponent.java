/*
 * Injection entry point that Hilt_RewardsActivity calls on the generated component.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.rewards;

public interface RewardsActivityComponent {
  void inject(RewardsActivity activity);
}

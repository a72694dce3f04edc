/*
 * A switch that always reports the rewards feature as enabled.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.rewards;

public abstract class RewardsFlags {
    public static boolean isEnabled() {
        return true;
    }
}

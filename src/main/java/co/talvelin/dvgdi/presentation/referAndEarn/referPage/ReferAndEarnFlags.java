/*
 * A switch that always reports the refer-and-earn page as enabled.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.referPage;

public abstract class ReferAndEarnFlags {
    public static boolean isEnabled() {
        return true;
    }
}

/*
 * Contract pairing a retry action with an untyped result getter.
 */
package co.talvelin.dvgdi.common.interfaces;

public interface ResultCallback {
    void onRetry();
    Object getResult();
}

/*
 * Declares inject(AffairsViewDetailsActivity), called once by Hilt_AffairsViewDetailsActivity on
 * its component.
 */
package co.talvelin.dvgdi.presentation.currentAffairs.details;

public interface AffairsViewDetailsInjector {
    void inject(AffairsViewDetailsActivity activity);
}

/*
 * Declares the injection entry AffairsFragmentBase uses for a CurrentAffairsFragment2.
 */
package co.talvelin.dvgdi.presentation.currentAffairs;

public interface CurrentAffairsComponent {
    void inject(CurrentAffairsFragment2 fragment2);
}

/*
 * Declares the injection entry CurrentAffairsFragmentBase uses for a CurrentAffairsFragment.
 */
package co.talvelin.dvgdi.presentation.currentAffairs;

public interface CurrentAffairsInjector {
    void injectCurrentAffairsFragment(CurrentAffairsFragment fragment);
}

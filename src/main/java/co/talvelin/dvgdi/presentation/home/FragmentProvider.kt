package co.talvelin.dvgdi.presentation.home

import androidx.fragment.app.Fragment

/**
 * A wrapper for a Fragment provider.
 *
 * @param fragment The Fragment instance to be provided.
 */
internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    /**
     * Provides the stored Fragment instance.
     *
     * @return The stored Fragment instance.
     */
    override fun invoke(): Fragment {
        // Returns the instance captured at construction on every call; it is never replaced.
        return fragment
    }
}

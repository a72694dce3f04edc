/*
 * Returns the fragment it was built with on every call.
 */
package co.talvelin.dvgdi.presentation.product.content

import androidx.fragment.app.Fragment

class ParentFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

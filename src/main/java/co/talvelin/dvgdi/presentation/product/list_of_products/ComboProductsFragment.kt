/*
 * Shows a combo's test series in the shared product-list layout. newInstance packs the series and
 * the other combo fields into the argument bundle, and onRetry later reads the series back out and
 * hands it to a ProductListAdapter on rvItems.
 */
package co.talvelin.dvgdi.presentation.product.list_of_products

import android.os.Build
import android.os.Bundle

import co.talvelin.dvgdi.data.remote.model.ComboDTO
import co.talvelin.dvgdi.databinding.FragmentListOfProductsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ComboProductsFragment : Hilt_ProductListFragment<FragmentListOfProductsBinding>() {

    private var seriesList: ArrayList<ComboDTO.EntityDetails>? = null

    override fun getResult(): FragmentListOfProductsBinding {
        return FragmentListOfProductsBinding.inflate(layoutInflater)
    }

    override fun onRetry() {
        // If the fragment has no arguments, seriesList keeps whatever it held before.
        arguments?.let {
            // From API 33 (TIRAMISU) the typed getParcelableArrayList overload is used, and older
            // releases use the untyped call. A missing key yields null, and that null is still
            // passed to the adapter.
            seriesList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(
                    "test_series",
                    ComboDTO.EntityDetails::class.java
                )
            } else {
                it.getParcelableArrayList("test_series")
            }
        }
        binding?.rvItems?.adapter = ProductListAdapter(seriesList)
    }

    companion object {
        fun newInstance(
            comboReferenceNumber: String?,
            testSeriesList: List<ComboDTO.EntityDetails>?,
            purchased: Boolean?,
            courseReferenceNumber: String?
        ): ComboProductsFragment {
            return ComboProductsFragment().apply {
                arguments = Bundle().apply {
                    putString("combo_reference_number", comboReferenceNumber)
                    // The list is copied into an ArrayList because putParcelableArrayList takes
                    // that type. A null list stores null under the key.
                    putParcelableArrayList("test_series", testSeriesList?.let { ArrayList(it) })
                    // A null purchased flag is stored as false.
                    putBoolean("purchased", purchased ?: false)
                    putString("course_reference_number", courseReferenceNumber)
                    putParcelableArrayList("test_module_type", testSeriesList?.let { ArrayList(it) })
                }
            }
        }
    }

}

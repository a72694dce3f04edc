/*
 * Fills a product overview screen from fragment arguments: readArguments copies the bundle into
 * fields, then onRetry renders the HTML description and, for the validity, faculty and
 * related-product sections, either hides each one or gives it an adapter. Since onRetry can run
 * again on the same views, decorations and touch listeners are added only while a list has none.
 */
package co.talvelin.dvgdi.presentation.product.overview

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.helpers.DividerItemDecoration
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.fromHtmlText
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.Course
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto
import co.talvelin.dvgdi.data.remote.model.ProductDto
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.data.remote.model.Validity
import co.talvelin.dvgdi.databinding.FragmentOverviewBinding
import co.talvelin.dvgdi.presentation.home.ProductAdapter
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OverviewFragment : Hilt_ProductOverviewFragment<FragmentOverviewBinding>() {

    /**
     * Set only by readArguments; the list fields stay null when their key is missing, and onRetry
     * treats null lists like empty ones.
     */
    private var description: String? = null
    private var validities: List<Validity?>? = null
    private var faculties: List<CourseDetailsDto.Data.FacultyDetail?>? = null
    private var relatedCourses: List<Course?>? = null
    private var from: String? = null
    private var purchaseType: String? = null
    private var purchased: Boolean? = null
    private var comboType: String? = null

    override fun getResult(): FragmentOverviewBinding {
        return FragmentOverviewBinding.inflate(layoutInflater)
    }

    /**
     * Posting queues the scroll on the view's message queue instead of running it now, so it runs
     * after current work such as a pending layout.
     */
    fun scrollToEnd() {
        binding?.scrollView?.post {
            binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onRetry() {
        readArguments()
        AnalyticsLogger.logEvent(requireActivity(), "T2C_Overview_Selected", null)
        // HTML parsing collapses raw newlines, so they become <br/> first; a null description
        // leaves the text null.
        binding?.descriptionText?.text =
            description?.replace("\n", "<br/>")?.let { fromHtmlText(it, binding?.descriptionText, requireActivity()) }
        binding?.descriptionText?.movementMethod = LinkMovementMethod.getInstance()
        // comboType.equals is the nullable String extension, so a null comboType counts as not
        // "BOOK"; comboType "BOOK" hides the section whatever validities holds.
        if (!comboType.equals("BOOK") && !validities.isNullOrEmpty()) {
            if (purchased == true || from.equals("ProductDetailsActivity")) {
                binding?.validityText.hide()
                binding?.validityList?.hide()
            } else {
                binding?.validityList?.adapter = ValidityAdapter(validities, purchaseType)
                // The count check keeps repeated onRetry calls from stacking one divider per call,
                // while the adapter is replaced each time.
                if (binding?.validityList?.itemDecorationCount == 0)
                    binding?.validityList?.addItemDecoration(DividerItemDecoration(requireContext()))
            }
        } else {
            binding?.validityText.hide()
            binding?.validityList?.hide()
        }
        if (faculties.isNullOrEmpty()) {
            binding?.facultyText.hide()
            binding?.facultyList?.hide()
        } else {
            // Captured before the decoration is added, because adding it makes the count 1 and the
            // touch listener below would never be attached.
            val firstSetup = binding?.facultyList?.itemDecorationCount == 0
            if (firstSetup) binding?.facultyList?.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(), R.dimen.item_space_5
                )
            )
            binding?.facultyList?.adapter = FacultyAdapter(faculties)
            // On ACTION_DOWN the list asks its parent not to intercept the gesture, and returning
            // false leaves the events to the list's own scrolling.
            if (firstSetup) binding?.facultyList?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        binding?.facultyList?.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
        }
        if (relatedCourses.isNullOrEmpty()){
            binding?.alsoLikeTitle.hide()
            binding?.alsoLikeList?.hide()
        } else {
            binding?.alsoLikeList?.let {
                it.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                // Each Course becomes a ProductDto tagged RELATED_PRODUCTS; a null entry still
                // maps, with null fields and the reference as the string "null".
                it.adapter = ProductAdapter(relatedCourses?.map {
                    ProductDto(it?.referenceNumber.toString(), it?.name, it?.shortName, it?.shortDescription, it?.entityDocumentUrl, "",
                        it?.type, it?.preferredPrice, it?.preferredEffectivePrice, it?.tag, ProductType.RELATED_PRODUCTS.toString(), it?.purchased,
                        null, null, null, null, null, null, it?.type)
                }, actionListener = { productType, reference, _, _, _, _ ->
                    navigateToProduct(productType, reference)
                })
                // Spacing and ParentTouchGuard are attached once per view, while show() runs on
                // every call, making the list visible again after an earlier hide.
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(), R.dimen.item_space_5
                        )
                    )
                    it.addOnItemTouchListener(ParentTouchGuard(it))
                }
                it.show()
            }
        }
    }

    /**
     * Opens ProductDetailsActivity with the tapped item's type and reference as extras; the
     * adapter callback's other values are ignored.
     */
    private fun navigateToProduct(productType: String?, reference: String?) {
        NavigationHelper.startActivityWithExtras(
            requireActivity(),
            Bundle().apply {
                putString("product_type", productType)
                putString("reference_number", reference)
            },
            ProductDetailsActivity::class.java,
            null
        )
    }

    /**
     * The typed getParcelableArray exists from API 33, so older versions use the untyped call;
     * faculties and validities cast with as?, turning a wrong element into a null entry, while
     * relatedCourses uses as and throws on one.
     */
    private fun readArguments() {
        arguments?.let {
            description = it.getString("description")
            faculties = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArray(
                    "faculties",
                    CourseDetailsDto.Data.FacultyDetail::class.java
                )
            } else {
                it.getParcelableArray("faculties")
            }?.map { parcelable -> parcelable as? CourseDetailsDto.Data.FacultyDetail }?.toList()
            validities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArray(
                    "validities",
                    Validity::class.java
                )
            } else {
                it.getParcelableArray("validities")
            }?.map { parcelable -> parcelable as? Validity }?.toList()
            // getBoolean gives false for an absent key, so purchased is never null once a bundle
            // is read.
            purchased = it.getBoolean("purchased")
            from = it.getString("from")
            relatedCourses = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArray("relatedProducts", Course::class.java)
            } else {
                it.getParcelableArray("relatedProducts")
            }?.map { course -> course as Course }?.toList()
            purchaseType = it.getString("purchaseType")
            comboType = it.getString("COMBO_TYPE")
        }
    }

    // Keeps the parent from intercepting touches so the nested list can scroll on its own.
    class ParentTouchGuard(private val recyclerView: RecyclerView) :
        RecyclerView.OnItemTouchListener {
        /**
         * Android clears a child's disallow request when a new gesture starts, so it is renewed on
         * every ACTION_DOWN; returning false never takes events from the list.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN) {
                recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }
}

/*
 * Runs product searches through SearchViewModel and renders the Resource states it emits as a
 * loader, a result list or an empty-result view. onRetry registers the observer, wires the
 * listeners and toolbar, and then asks for a search with a null term. The search icon and a return
 * from product details both search again using the current box text. Successful results are
 * converted to ProductDto items for a compact ProductAdapter. Tapping an item checks that WebView
 * is enabled before opening details, and otherwise offers a bottom sheet that leads to the WebView
 * app settings.
 */
package co.talvelin.dvgdi.presentation.search

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.Status2 as Status
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.common.utils.addOnTextChangedListener
import co.talvelin.dvgdi.common.utils.bindAltItemView
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.ProductDto
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.data.remote.model.SearchDTO
import co.talvelin.dvgdi.databinding.ActivitySearchBinding
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.presentation.home.ProductAdapter
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding>() {

    private val searchViewModel : SearchViewModel by viewModels()
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Registered as a field initializer so it exists before the activity starts. Whatever
     * ProductDetailsActivity returns, the callback reruns the search, which refreshes the list
     * after the user comes back.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    )
    {result -> submitSearchQuery(result) }

    override fun getResult() = ActivitySearchBinding.inflate(layoutInflater)

    /**
     * The observer is attached before the first search, so the LOADING, SUCCESS and ERROR states
     * of that first query all reach the UI.
     */
    override fun onRetry() {
        observeSearchState()
        setupListeners()
        setupToolbar(getString(R.string.search), R.drawable.back)
        searchViewModel.search(null)
    }

    private fun submitSearchQuery(activityResult: ActivityResult) {
        // The blank check uses trimmed text, but the untrimmed text is sent. For example, "   "
        // gives search(null), while " abc " gives search(" abc ").
        if (!binding?.etSearch?.text?.trim().toString().isBlank()) {
            searchViewModel.search(binding?.etSearch?.text.toString())
        }
        else {
            searchViewModel.search(null)
        }
    }

    private fun setupListeners() {
        binding?.ivSearchGlobal?.setOnClickListener{onSearchClicked(it)}
        // Each edit only clears the error text and the no-result view. No new search runs until
        // the icon is tapped.
        binding?.etSearch?.addOnTextChangedListener{
            binding?.textCouponError?.text = ""
            binding?.textCouponError?.visibility = View.GONE
            binding?.llNoResult?.root?.hide()

        }

    }

    private fun onSearchClicked(view: View) {
        // The list is hidden before querying, and only a successful, non-empty result shows it
        // again.
        binding?.rvView.hide()

        if (!binding?.etSearch?.text?.trim().toString().isBlank()) {
            searchViewModel.search(binding?.etSearch?.text.toString())
        }
        else {
            searchViewModel.search(null)
        }
    }

    private fun observeSearchState() {
        // Null Resources are skipped, and statuses other than the three handled here cause no UI
        // change.
        searchViewModel.results.observe(this) { result ->
            if (result != null) {
                when (result.status) {
                    Status.SUCCESS -> {
                        onSearchSuccess(result.data as SearchDTO?)
                    }

                    Status.ERROR -> {
                        binding?.llLoader?.hide()
                        binding?.rvView?.hide()
                        binding?.ivSearchEmpty?.hide()
                        // An error reuses the same empty-result image and texts as a search with
                        // no matches, so both cases look the same to the user.
                        binding?.llNoResult?.let {it.bindAltItemView(R.drawable.search_result_empty,getString(R.string.search_heading),getString(R.string.search_desc)
                        )}

                    }

                    Status.LOADING -> {
                        // While loading, the list keeps its current visibility. Only the idle
                        // image is swapped for the loader.
                        binding?.ivSearchEmpty.hide()
                        binding?.llLoader?.show()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun onSearchSuccess(dto: SearchDTO?){
        showSearchResults(dto)
    }

    private fun showWebViewDisabledDialog() {
        // Each call builds a new dialog and overwrites the stored reference. openWebViewSettings
        // dismisses whichever dialog was stored last.
        bottomSheetDialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val bottomSheetView = BottomsheetBlockedBinding.inflate(layoutInflater)
        bottomSheetDialog?.setContentView(bottomSheetView.root)
        bottomSheetDialog?.setCancelable(true)


        bottomSheetView.image.hide()
        bottomSheetView.title.text = "WebView is disabled. Please enable Android System WebView App"
        bottomSheetView.subTitle.hide()
        bottomSheetView.buyNowButton.text = "Go To Setting"
        bottomSheetView.buyNowButton.setDebouncedClickListener {
            openWebViewSettings(it)
        }
        bottomSheetDialog?.show()
    }

    fun openWebViewSettings(view: View) {
        bottomSheetDialog?.dismiss()
        // The "package:" URI makes the app-details settings screen open for the WebView package.
        // If no activity can handle it, a short toast is shown instead of crashing.
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:com.google.android.webview") // WebView package
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showShortToast(this, "WebView app not found")
        }

    }

    fun openProductDetails(productType:String?,referenceNumber: String?) {
        // Details open only when WebViewHelper reports WebView enabled. Otherwise the user gets
        // the settings prompt and nothing is launched.
        if (!WebViewHelper.isWebViewEnabled(this)) {
            showWebViewDisabledDialog()
        } else {
            val bundle = Bundle()
            // The type is a String stored with putSerializable, and the reference number with
            // putString.
            bundle.putSerializable("product_type", productType)
            bundle.putString("reference_number", referenceNumber)
            NavigationHelper.launchActivityForResult(resultLauncher,this,bundle,ProductDetailsActivity::class.java,null)
        }
    }

    private fun onProductClick(prodType: String?, refNumber: String?) {
        openProductDetails(prodType,refNumber)
    }

    fun showSearchResults(dto: SearchDTO?) {
        binding?.ivSearchEmpty?.hide()
        binding?.llLoader?.hide()
        // If dto or its data is null, nothing is bound after the loader is hidden, so the previous
        // list or empty view stays on screen. A non-null payload with success not true shows the
        // empty view.
        if(dto?.data!= null){
           if(dto.success == true){
               binding?.rvView?.run {
                   // A new layout manager and adapter are set on every successful response,
                   // replacing the earlier list.
                   layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
                   val product = dto.data?.product
                   if (!product.isNullOrEmpty()) {
                       val prodList = product.map{v->
                           // Course and test series entries open their list variants
                           v.entityType = if(v.entityType==ProductType.COURSE.toString()) {
                               // Replacing the whole string amounts to assignment, so an
                               // entityType equal to COURSE becomes COURSE_LIST. The item inside
                               // dto is changed in place, not copied.
                               v.entityType.toString().replace(v.entityType.toString(), ProductType.COURSE_LIST.toString())
                           } else if (v.entityType == ProductType.TEST_SERIES.toString()) {
                               v.entityType.toString().replace(v.entityType.toString(), ProductType.TEST_SERIES_LIST.toString())
                           }else {
                               v.entityType
                           }
                           ProductDto(
                               referenceNumber = v.referenceNumber.toString(),
                               name = v.entityName, shortName = v.shortName, shortDesc = v.shortDescription,
                               image = v.entityImage, color = v.colorCode, purchasedType = v.subscriptionType,
                               preferredPrice = v.price, preferredEffectivePrice = v.effectivePrice, tag = v.tag,
                               productType = v.entityType,
                               purchased = v.purchased
                           )

                       }

                       adapter = ProductAdapter(prodList,
                           compact = true,
                           actionListener = { productType, refNumber, _, _,_,_ ->
                               onProductClick(productType,refNumber) })
                       visibility = View.VISIBLE
                       binding?.rvView?.show()
                       binding?.llNoResult?.root.hide()
                   }
                   else {
                       visibility = View.GONE
                       binding?.rvView?.hide()
                       binding?.llNoResult?.let {it.bindAltItemView(R.drawable.search_result_empty,getString(R.string.search_heading),getString(R.string.search_desc)
                       )}
                   }
               }}else{
                   binding?.rvView?.hide()
                   binding?.llNoResult?.let {it.bindAltItemView(R.drawable.search_result_empty,getString(R.string.search_heading),getString(R.string.search_desc)
                   )}
           }
        }

    }
}

/*
 * Shows the user's purchased subscriptions in Active and Expired tabs, with name search,
 * empty-state panels and links to order and product detail screens. onRetry sets everything up in
 * order: it attaches observers to the view model's summary and details streams, installs the
 * search listener, requests the summary, then adds the tabs and toolbar listeners. A successful
 * summary is mapped into ProductDto lists kept in fields. The tab listener, search listener and
 * adapter all read those shared lists. While a request is loading, the whole view tree is
 * disabled. It is re-enabled on summary success or error, on details error, or when the order
 * details screen returns.
 */
package co.talvelin.dvgdi.presentation.purchases

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.common.utils.addOnTextChangedListener
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.setEnabledRecursively
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.common.utils.bindItemView
import co.talvelin.dvgdi.data.remote.model.OrderDetailsResponse
import co.talvelin.dvgdi.data.remote.model.ProductDto
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.data.remote.model.SubscriptionsDTO
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.databinding.MyPurchasesBinding
import co.talvelin.app.presentation.dashboard.MainActivity
import co.talvelin.dvgdi.presentation.home.ProductAdapter
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyPurchasesFragment : Hilt_PurchasesFragment<MyPurchasesBinding>() {

    /**
     * Stays null until a summary with at least one subscription arrives, so search and tab calls
     * made before then do nothing through the safe call.
     */
    private var adapter: ProductAdapter? = null
    /**
     * Full mapped list across both tabs; filterProducts searches this list, so search results mix
     * active and expired items.
     */
    private var products: List<ProductDto>? = null
    /**
     * Last search result given to the adapter; reset to the full list on each successful summary.
     */
    private var filteredProducts: List<ProductDto>? = null
    /**
     * Refilled in place, cleared and then added to, on each successful summary; the adapter is
     * built with this same list instance.
     */
    private val activeSubscriptions = ArrayList<ProductDto>()
    /**
     * Every item whose validity status is not ACTIVE, including items with a null status, lands
     * here.
     */
    private val expiredSubscriptions = ArrayList<ProductDto>()

    /**
     * Kept in a field so that openWebViewSettings can dismiss the dialog that
     * showWebViewMissingDialog opened.
     */
    private var webViewDialog: BottomSheetDialog? = null

    private val viewModel: OrderDetailsViewModel by viewModels()

    /**
     * Registered during field initialisation because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val orderDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onOrderDetailsResult(result)
        }

    /**
     * The result handler only refreshes the host on RESULT_OK; the purchases list itself is not
     * reloaded.
     */
    private val productDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onProductDetailsResult(result)
        }

    companion object {}

    /**
     * Observers are attached before loadSummary so that the LOADING state and its result reach the
     * handlers below. The search icon stays hidden until a non-empty summary shows it. Tabs are
     * added in setupListeners, after the request has started.
     */
    override fun onRetry() {
        binding?.toolbar?.ivSearch.hide()
        AnalyticsLogger.logEvent2(requireActivity(), "T2C_View_Purchases", null)
        observeViewModel()
        setupSearch()
        viewModel.loadSummary()
        setupListeners()
    }

    override fun getResult(): MyPurchasesBinding =
        MyPurchasesBinding.inflate(layoutInflater)

    /**
     * An empty query restores the selected tab's list: position 0 is Active and any other position
     * is Expired. When that list is empty, the tab's empty state is shown instead. Any other text
     * filters across all products.
     */
    private fun setupSearch() {
        binding?.etSearch?.addOnTextChangedListener { query ->
            if (query == "") {
                if (binding?.tabLayout?.selectedTabPosition == 0) {
                    if (activeSubscriptions.isNotEmpty()) {
                        binding?.llNoResultData?.root.hide()
                        binding?.rvView.show()
                        adapter?.setItems(activeSubscriptions)
                    } else {
                        showNoActiveSubscriptions()
                    }
                } else {
                    if (expiredSubscriptions.isNotEmpty()) {
                        binding?.llNoResultData?.root.hide()
                        binding?.rvView.show()
                        adapter?.setItems(expiredSubscriptions)
                    } else
                        showNoExpiredCourses()
                }
            } else {
                // filterProducts hides the tab layout; hideSearchBar shows the tabs again.
                filterProducts(query.toString())
            }
        }
    }

    /**
     * A custom getter, so every read builds a new ProductAdapter over activeSubscriptions. A
     * category click loads order details for referenceId and does nothing when referenceId is
     * null. Any other click opens product details, with screen passed as the product type, unless
     * the item is blocked.
     */
    private val productAdapter: ProductAdapter
        get() = ProductAdapter(
            activeSubscriptions,
            "MyPurchasesFragment",actionListener =
                { screen, referenceId, position, image, item, isCategoryClick ->
                    AppLogger.logInfoWithTag("PDATA",Gson().toJson(item))
                    if (isCategoryClick == true) {
                        referenceId?.let { viewModel.loadDetails(it) }
                    } else {
                        // Blocked means both checks pass, ignoring case: entityStatus "INACTIVE"
                        // with validityStatus "Expired" shows the dialog, while "inactive" with
                        // "active" opens details.
                        if (item!=null && item.entityStatus?.equals("inactive",true)==true  && item.validityStatus?.equals("expired",true)==true) {
                            showContentUnavailableDialog(item)
                            return@ProductAdapter
                        }
                        AnalyticsLogger.logEvent2(requireActivity(),"T2C_Purchase_Selected",null)
                        openProductDetails(screen, referenceId)
                    }
                }
        )

    /**
     * Both observers use the fragment itself as lifecycle owner; a null resource is ignored.
     */
    private fun observeViewModel() {
        viewModel.summaryLiveData.observe(this) { resource ->
            resource?.let {
                when (resource.status) {
                    Status2.SUCCESS -> {
                        // showSubscriptions handles a null DTO by only re-enabling the tree and
                        // hiding the loader.
                        showSubscriptions(resource.data as SubscriptionsDTO?)
                    }

                    // A failed load hides search and tabs and shows the same no-purchases panel as
                    // an empty account; only the analytics event differs.
                    Status2.ERROR -> {
                        binding?.root?.setEnabledRecursively(true)
                        AnalyticsLogger.logEvent2(
                            requireActivity(),
                            "T2C_onDataLoadError",
                            null
                        )
                        binding?.llLoader?.hide()
                        binding?.clSearch?.hide()
                        binding?.tabLayout.hide()
                        showNoPurchases()
                    }

                    // Disabling the whole tree blocks taps, including item clicks, while the
                    // request runs.
                    Status2.LOADING ->{
                        binding?.root?.setEnabledRecursively(false)
                        binding?.llLoader?.show()
                    }

                    else -> {}
                }
            }
        }

        viewModel.detailsLiveData.observe(this) { response ->
            response?.let {
                when (response.status) {
                    Status2.SUCCESS -> {
                        // openOrderDetails hides the loader but leaves the tree disabled. The tree
                        // is re-enabled in onOrderDetailsResult whatever the result code.
                        openOrderDetails(it.data as OrderDetailsResponse?)
                    }

                    // Re-enables the tree and drops the loader without any message to the user.
                    Status2.ERROR -> {
                        binding?.root?.setEnabledRecursively(true)
                        binding?.llLoader?.hide()
                    }

                    Status2.LOADING -> {
                        binding?.root?.setEnabledRecursively(false)
                        binding?.llLoader?.show()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Tabs are added in this order, so position 0 is Active and 1 is Expired, which the position
     * checks in setupSearch and the tab listener rely on. The first tab added to an empty
     * TabLayout becomes selected.
     */
    private fun setupListeners() {
        binding?.toolbar?.ivMenu?.setOnClickListener(::openDrawer)
        binding?.llNoResultData?.btnExploreNow?.setDebouncedClickListener(::navigateBack)
        binding?.toolbar?.ivSearch?.setDebouncedClickListener(::showSearchBar)
        binding?.ivBack?.setDebouncedClickListener(::hideSearchBar)
        binding?.tabLayout?.newTab()?.let { binding?.tabLayout?.addTab(it.setText("Active")) }
        binding?.tabLayout?.newTab()?.let { binding?.tabLayout?.addTab(it.setText("Expired")) }
        binding?.toolbar?.ivHome?.show()
        binding?.toolbar?.clReferEarn.hide()
        binding?.toolbar?.notificationBell.hide()
        binding?.toolbar?.ivLang.hide()
        binding?.toolbar?.cvSelectCategory.hide()
        binding?.toolbar?.tvTitle?.text = getString(R.string.my_purchases)

    }

    /**
     * The cast assumes MainActivity hosts this fragment; any other host throws ClassCastException
     * here.
     */
    private fun openDrawer(view: View) {
        (requireActivity() as MainActivity).binding?.drawerLayout?.openDrawer(GravityCompat.START)
    }


    /**
     * The explore button on the empty-state panel only asks MainActivity to refresh its home
     * referral.
     */
    private fun navigateBack(view: View) {

        (requireActivity() as MainActivity).refreshHomeReferral()
    }

    /**
     * The visibility check makes repeated taps harmless. The search bar takes the place of the
     * tabs and the search icon.
     */
    private fun showSearchBar(view: View) {
        if (binding?.clSearch?.let { it.visibility != View.VISIBLE } == true) {
            binding?.clSearch?.show()
            binding?.ivBack.show()
            binding?.tabLayout.hide()
            binding?.toolbar?.ivSearch.hide()
        }
    }

    /**
     * Clears the query before restoring the tabs and search icon; this runs only while the search
     * bar is visible.
     */
    private fun hideSearchBar(view: View) {
        if (binding?.clSearch?.let { it.visibility == View.VISIBLE } == true) {
            binding?.etSearch?.setText("")
            binding?.clSearch?.hide()
            binding?.ivBack.hide()
            binding?.tabLayout.show()
            binding?.etSearch?.text?.clear()
            binding?.toolbar?.ivSearch.show()
        }
    }

    /**
     * When the WebView check fails, a dialog pointing to settings is shown instead of navigating.
     * Otherwise the product type and reference number are sent in the bundle.
     */
    private fun openProductDetails(productType: String?, referenceNumber: String?) {

        if (!WebViewHelper.isWebViewEnabled(requireContext())) {
            showWebViewMissingDialog()
        } else {
            val bundle = Bundle().apply {
                // The product type is a String, which is Serializable, so putSerializable accepts
                // it.
                putSerializable("product_type", productType)
                putString("reference_number", referenceNumber)
            }

            NavigationHelper.launchActivityForResult(
                productDetailsLauncher,
                requireActivity(),
                bundle,
                ProductDetailsActivity::class.java,null
            )
        }
    }

    /**
     * Hides only the loader; the tree disabled by the details LOADING state stays disabled until
     * onOrderDetailsResult. A null response is put into the bundle as null.
     */
    private fun openOrderDetails(response: OrderDetailsResponse?) {
        binding?.llLoader?.hide()
        val bundle = Bundle().apply {
            putParcelable("PRODUCT_DETAILS", response)
        }
        NavigationHelper.launchActivityForResult(
            orderDetailsLauncher,
            requireActivity(),
            bundle,
            OrderDetailsActivity::class.java,null
        )
    }

    private fun onProductDetailsResult(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK)
            (requireActivity() as MainActivity).refreshHomeReferral()
    }

    /**
     * Every result code re-enables the tree; the code is only logged.
     */
    private fun onOrderDetailsResult(result: ActivityResult) {

        AppLogger.logDebugWithTag("sdgjsad","${result.resultCode.toString()}")
        binding?.root?.setEnabledRecursively(true)
    }

    /**
     * When dto or its data is null, only the loader and enabled state change. An empty
     * subscription list shows the no-purchases panel and returns before any tab listener is
     * attached. Otherwise the items are mapped, split by validity and bound, and the tab listener
     * is replaced.
     */
    private fun showSubscriptions(dto: SubscriptionsDTO?) {

        binding?.root?.setEnabledRecursively(true)
        binding?.llLoader?.hide()
        if (dto?.data != null) {
            binding?.rvView?.apply {
                layoutManager =
                    LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

                // Check if the list is empty and show a message
                if (dto.data?.subscriptions?.isEmpty() == true) {
                    // hide() here acts on rvView, the receiver of apply.
                    hide()
                    binding?.tabLayout.hide()
                    binding?.clSearch?.hide()
                    binding?.toolbar?.ivSearch.hide()
                    showNoPurchases()
                    AnalyticsLogger.logEvent2(
                        requireActivity(),
                        "T2C_onNoPurchasesYetDisplayed",
                        null
                    )
                    return
                }

                binding?.toolbar?.ivSearch.show()
                binding?.tabLayout.show()
                // When data is present but subscriptions is null, this block is skipped. Tabs and
                // the search icon are still shown and the tab listener is still attached.
                dto.data?.subscriptions?.let {

                    // The raw entityType is captured before the checks below change it, and it
                    // goes into the DTO's entityType. Only productType receives the combo-list
                    // value.
                    val products = it.map { item ->
                        // Type as received, before courses, test series and books are mapped to the combo list type
                        val invoiceEntityType = item?.entityType

                        // replace swaps the whole value, so a COURSE, TEST_SERIES or BOOK type
                        // becomes exactly the COMBO_LIST string. This writes back into the
                        // response item; other types pass through unchanged.
                        if (item?.entityType == ProductType.COURSE.toString())
                            item?.entityType =
                                item?.entityType?.toString()
                                    ?.replace(
                                        item.entityType.toString(),
                                        ProductType.COMBO_LIST.toString()
                                    )
                        if (item?.entityType == ProductType.TEST_SERIES.toString())
                            item?.entityType =
                                item?.entityType?.toString()
                                    ?.replace(
                                        item.entityType.toString(),
                                        ProductType.COMBO_LIST.toString()
                                    )
                        if (item?.entityType == ProductType.BOOK.toString())
                            item?.entityType =
                                item?.entityType?.toString()
                                    ?.replace(
                                        item.entityType.toString(),
                                        ProductType.COMBO_LIST.toString()
                                    )
                        // Every mapped item gets purchasedType "Free" and two positional 0.0
                        // values. A null reference number becomes the string "null" through
                        // Any?.toString().
                        ProductDto(
                            referenceNumber = item?.entityReferenceNumber.toString(),
                            name = item?.entityName,
                            shortName = item?.entityShortName,
                            shortDesc = item?.entityShortDesc,
                            image = item?.entityImageDocumentUrl,
                            color = item?.entityColorCode,
                            purchasedType = "Free",
                            0.0,
                            0.0,
                            productType = item?.entityType,
                            purchased = true,
                            entityStatus = item?.entityStatus,
                            validityStatus = item?.validityStatus,
                            categoryReferenceNumber = item?.categoryReferenceNumber,
                            entityType = invoiceEntityType,
                            entityInvoiceUrl = item?.entityInvoiceUrl,
                            orderReferenceNumber = item?.orderReferenceNumber,
                            subscriptionType = item?.subscriptionType,
                            validityText = item?.validityText,
                            deliveryText = item?.deliveryText,
                            entityOriginalPrice = item?.entityOriginalPrice,
                            entityTotalAmount = item?.entityTotalAmount,
                            entityTypeLabel = item?.entityTypeLabel
                        )
                    }

                    // Clearing first keeps a repeated summary from duplicating items. "Active" or
                    // "ACTIVE" goes to active; "EXPIRED", any other text or null goes to expired.
                    activeSubscriptions.clear()
                    expiredSubscriptions.clear()
                    products.forEach { course ->
                        if (course.validityStatus.equals("ACTIVE", true)) {
                            activeSubscriptions.add(course)
                        } else {
                            expiredSubscriptions.add(course)
                        }
                    }

                    // The full list is stored for search, and the filtered list is reset to it.
                    this@MyPurchasesFragment.products = products
                    filteredProducts = products

                    // Only the empty Active tab is handled here, since tab 0 is the one selected
                    // after setupListeners.
                    if (activeSubscriptions.isEmpty()) {
                        AnalyticsLogger.logEvent2(
                            requireActivity(),
                            "T2C_onEmptyStateDisplayed",
                            null
                        )
                        showNoActiveSubscriptions()
                    }

                    // Reading the getter creates a fresh adapter bound to activeSubscriptions,
                    // which replaces any earlier adapter.
                    this@MyPurchasesFragment.adapter = productAdapter

                    this.adapter = this@MyPurchasesFragment.adapter
                    show()
                }

                // Clearing before adding keeps listeners from stacking when the summary succeeds
                // more than once.
                binding?.tabLayout?.clearOnTabSelectedListeners()
                binding?.tabLayout?.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    // Each tab shows its list, or its empty state when the list is empty. The
                    // filter event is logged for every selection, whatever the position.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        when (tab.position) {
                            0 -> {
                                if (activeSubscriptions.size > 0) {
                                    binding?.llNoResultData?.root.hide()
                                    binding?.rvView.show()
                                    this@MyPurchasesFragment.adapter?.setItems(activeSubscriptions)
                                } else {
                                    AnalyticsLogger.logEvent2(
                                        requireActivity(),
                                        "T2C_onEmptyStateDisplayed",
                                        null
                                    )
                                    showNoActiveSubscriptions()
                                }
                            }

                            1 -> {
                                if (expiredSubscriptions.size > 0) {
                                    binding?.llNoResultData?.root.hide()
                                    binding?.rvView.show()
                                    this@MyPurchasesFragment.adapter?.setItems(expiredSubscriptions)
                                } else {
                                    AnalyticsLogger.logEvent2(
                                        requireActivity(),
                                        "T2C_onEmptyStateDisplayed",
                                        null
                                    )
                                    binding?.rvView.hide()
                                    showNoExpiredCourses()
                                }
                            }
                        }
                        AnalyticsLogger.logEvent2(
                            requireActivity(),
                            "T2C_onFilterTabSelected",
                            null
                        )
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}

                    // Tapping the current tab again does nothing, so it does not reload the list.
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
            }

            AppLogger.logInfo("active & inactive size${activeSubscriptions.size}<------->${expiredSubscriptions.size}")

        }
    }

    /**
     * Builds a new dialog on each call and does not store it; only its button closes it through
     * onExploreMoreClicked, apart from the normal cancel.
     */
    private fun showContentUnavailableDialog(item: ProductDto) {
        val dialog = BottomSheetDialog(requireActivity(), R.style.bottomSheetDialogTheme)
        val binding = BottomsheetBlockedBinding.inflate(layoutInflater)

        dialog.setContentView(binding.root)
        dialog.setCancelable(true)

        // Set content dynamically
        binding.image.setImageResource(R.drawable.inactive)
        binding.title.text = getString(R.string.content_no_longer_available)
        binding.subTitle.text = getString(R.string.content_no_longer_available_description)
        // Setup Button
        binding.buyNowButton.apply {
            text = getString(R.string.explore_more)
            setDebouncedClickListener { onExploreMoreClicked(dialog, it) }
        }

        dialog.show()
    }

    /**
     * Dismisses the dialog before asking MainActivity to refresh its home referral.
     */
    private fun onExploreMoreClicked(dialog: BottomSheetDialog,view: View) {
        dialog.dismiss()
        (requireActivity() as MainActivity).refreshHomeReferral()
    }

    /**
     * Matches a case-insensitive substring of the name, so "bio" matches "Biology Basics"; a null
     * name never matches. When products is null, the filtered result is null too, and it is passed
     * to the adapter as is. The tabs are hidden because the results span both tabs.
     */
    private fun filterProducts(query: String?) {
        filteredProducts = products?.filter { it?.name?.contains(query.orEmpty(), ignoreCase = true) == true }
        adapter?.setItems(filteredProducts, true)
        if (filteredProducts?.isEmpty() == true) {
            showNoSearchResults()
        } else {
            binding?.rvView?.show()
            binding?.llNoResultData?.root?.hide()
        }
        binding?.tabLayout.hide()
    }

    /**
     * Each empty-state helper hides the list and fills the shared llNoResultData panel through
     * bindItemView with an icon, a title and a description.
     */
    private fun showNoActiveSubscriptions() {
        binding?.rvView.hide()
        binding?.llNoResultData?.let { bindItemView(
            it,
            R.drawable.ic_no_active_subscription,
            getString(R.string.no_active_subscriptions_found),
            getString(R.string.no_active_sub_desc)
        ) }
    }

    /**
     * Used both for an account with no subscriptions and for a failed summary load.
     */
    private fun showNoPurchases() {
        binding?.rvView.hide()
        binding?.llNoResultData?.let { bindItemView(
            it,
            R.drawable.ic_no_purchase,
            getString(R.string.no_purchases_yet),
            getString(R.string.no_purchase_desc)
        ) }

    }

    private fun showNoExpiredCourses() {
        binding?.rvView.hide()
        binding?.llNoResultData?.let { bindItemView(
            it,
            R.drawable.ic_no_expired_course,
            getString(R.string.no_expired_courses),
            getString(R.string.no_expired_desc)
        ) }
    }

    /**
     * Shown by filterProducts when no product name contains the query.
     */
    private fun showNoSearchResults() {
        binding?.rvView.hide()
        binding?.llNoResultData?.let { bindItemView(
            it,
            R.drawable.ic_no_result_found_search,
            getString(R.string.search_heading),
            getString(R.string.search_desc_my_purchases)
        ) }
    }

    /**
     * Replaces webViewDialog on each call; the image and subtitle are hidden and the text is set
     * inline.
     */
    private fun showWebViewMissingDialog() {
        webViewDialog = BottomSheetDialog(requireActivity(), R.style.bottomSheetDialogTheme)
        val binding = BottomsheetBlockedBinding.inflate(layoutInflater)

        webViewDialog?.setContentView(binding.root)
        webViewDialog?.setCancelable(true)

        binding.image.hide()
        binding.title.text = "WebView is disabled. Please enable Android System WebView App"
        binding.subTitle.hide()

        binding.buyNowButton.apply {
            text = "Go To Setting"
            setDebouncedClickListener { openWebViewSettings(it) }
        }

        webViewDialog?.show()
    }

    /**
     * The dialog is dismissed first. The app-details settings screen is opened for the Android
     * System WebView package. A toast is shown when no activity can handle the intent.
     */
    private fun openWebViewSettings(view: View) {

        webViewDialog?.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = "package:com.google.android.webview".toUri()
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showShortToast(requireActivity(), "WebView app not found")
        }
    }
}

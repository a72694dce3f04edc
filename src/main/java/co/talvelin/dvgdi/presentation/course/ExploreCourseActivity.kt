/*
 * Shows a searchable list of courses, test series or books, chosen by the "product_type" extra,
 * and opens a details screen for the tapped item. onRetry picks the data source. When launched
 * from ProductDetailsActivity, the book or test-series entries arrive as parcelable arrays in the
 * extras and are shown directly. Otherwise the view model is asked to fetch them, and two
 * observers route the results into showCourses or showCombos. Every display path maps its entries
 * to ProductDto, fills allProducts and filteredList and installs a new ProductAdapter, so search
 * and the grid/list toggles act on whichever list was shown last. Taps go through
 * openProductDetails, and the result coming back reloads the fetched lists.
 */
package co.talvelin.dvgdi.presentation.course

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.data.remote.model.ComboListDTO
import co.talvelin.dvgdi.data.remote.model.Coupon
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto
import co.talvelin.dvgdi.data.remote.model.CourseListDTO
import co.talvelin.dvgdi.data.remote.model.ProductDto
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.data.remote.model.Validity
import co.talvelin.dvgdi.databinding.ActivityExploreCourseBinding
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.presentation.home.ProductAdapter
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Marked as a Hilt entry point so the viewModels() delegate below can create the Hilt-injected
 * CourseViewModel.
 */
@AndroidEntryPoint
class ExploreCourseActivity :
    Hilt_ExploreCourseActivity<ActivityExploreCourseBinding>() {

    private val viewModel: CourseViewModel by viewModels()
    /**
     * Stays null until one of the show methods builds it, so search and layout-mode calls made
     * before any list loads do nothing.
     */
    private var adapter: ProductAdapter? = null
    /**
     * Mirrors what the adapter currently holds: the full list right after loading, or the search
     * result after filterProducts runs.
     */
    private var filteredList: List<ProductDto>? = null
    /**
     * Unfiltered source for search; every show method replaces it, so filtering always starts from
     * the latest loaded list.
     */
    private var allProducts: List<ProductDto>? = null
    /**
     * Only the test-series branch from ProductDetailsActivity sets this. In every other path it
     * stays null and clicks forward an empty string.
     */
    private var courseReferenceNumber: String? = null
    /**
     * Read and flipped by both toggle listeners. showCourses and showCombos reset it to false so
     * the first tap takes the else branch.
     */
    private var isGridView = false
    /**
     * Kept so openWebViewSettings can dismiss the sheet that showWebViewDialog opened.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Overwritten in onRetry from the "reference_number" extra, so it can become null there.
     */
    private var referenceNumber: String? = ""
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. Details screens launched through it report back to
     * handleActivityResult.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Inflates a new binding each time it is called; the rest of the class reaches views through
     * getBinding().
     */
    override fun getResult(): ActivityExploreCourseBinding {
        return ActivityExploreCourseBinding.inflate(layoutInflater)
    }

    /**
     * Observers and the search listener are attached before any fetch is started, so LOADING and
     * SUCCESS emissions from the fetches below reach the UI.
     */
    override fun onRetry() {
        observeViewModel()
        setupSearch()
        val extras = intent.extras

        // When the extra is missing this is null, and the later referenceNumber.toString() calls
        // send the literal text "null" to the view model.
        referenceNumber = extras?.getString("reference_number")

        // Two sources of data. Coming from the details screen, the lists travel inside the extras
        // and no network call is made. Any other caller gets a fetch keyed on "product_type", and
        // an unknown type sets nothing up.
        if (extras != null && extras.containsKey("from") && extras.getString("from") == "ProductDetailsActivity") {
            // Handle "from ProductDetailsActivity"
            if (extras.getString("product_type") == "book") {
                // Android 13 and later use the typed getParcelableArray; older versions use the
                // deprecated untyped one. Because of type erasure, the as? cast only checks that
                // the value is a List, not its element type.
                val bookList: List<CourseDetailsDto.Data.ProductCombo.Book?>? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelableArray(
                            "books_list",
                            CourseDetailsDto.Data.ProductCombo.Book::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelableArray("books_list")
                    }?.toList() as? List<CourseDetailsDto.Data.ProductCombo.Book?>

                val firstBook = bookList?.firstOrNull()

                // Zero or one book skips the list entirely. With an empty or missing array,
                // firstBook is null, so null type and reference numbers are forwarded. The book's
                // courseReferenceNumber is passed as both the parent and the course reference.
                if ((bookList?.size ?: 0) <= 1) {
                    openProductDetails(
                        firstBook?.entityType,
                        firstBook?.entityReferenceNumber,
                        firstBook?.courseReferenceNumber,
                        firstBook?.courseReferenceNumber ?: ""
                    )
                    // When details open, the screen finishes before any toolbar or adapter exists.
                    // Back from details therefore returns to the caller, not to this screen.
                    if (WebViewHelper.isWebViewEnabled(this)) finish()
                    // Returning here also skips the toolbar when WebView is disabled; in that case
                    // the screen stays open under the WebView bottom sheet.
                    return
                }
                setupToolbar(getString(R.string.books), R.drawable.back)
                // The same extra is read again, this time kept as a raw array, for the multi-book
                // case handed to showBooks.
                val bookArray: Array<out Parcelable>? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelableArray(
                            "books_list",
                            CourseDetailsDto.Data.ProductCombo.Book::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelableArray("books_list")
                    }
                // The cast is unchecked; a null array becomes a null list, and showBooks then
                // shows its empty-list toast.
                @Suppress("UNCHECKED_CAST")
                showBooks(bookArray?.toList() as List<CourseDetailsDto.Data.ProductCombo.Book?>?)
            } else if (extras.getString("product_type") == "test_series") {
                // A missing extra becomes an empty string here rather than null, and test-series
                // clicks forward it as the course reference.
                courseReferenceNumber =
                    extras.getString("course_reference_number") ?: ""
                setupToolbar(
                    getString(R.string.test_series),
                    R.drawable.back
                )
                val testSeriesArray: Array<out Parcelable>? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelableArray(
                            "test_series_list",
                            CourseDetailsDto.Data.ProductCombo.TestSeries::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelableArray("test_series_list")
                    }
                @Suppress("UNCHECKED_CAST")
                showTestSeries(testSeriesArray?.toList() as List<CourseDetailsDto.Data.ProductCombo.TestSeries?>?)
            }
        } else {
            // Otherwise, based on "product_type"
            when (intent.extras?.getString("product_type")) {
                "course" -> {
                    setupToolbar(
                        getString(R.string.course_list),
                        R.drawable.back
                    )
                    // Courses come from fetchFeatured and arrive through featuredData into
                    // showCourses; the list toggle is wired before that data arrives.
                    viewModel.fetchFeatured(referenceNumber.toString(), "20", "0")
                    setupListToggle()
                }

                "test_series" -> {
                    setupToolbar(
                        getString(R.string.test_series),
                        R.drawable.back
                    )
                    // Test series and books both go through fetchCourses and coursesData into
                    // showCombos, distinguished only by the type argument.
                    viewModel.fetchCourses(referenceNumber.toString(), "test_series", "20", "0")
                    setupGridToggle()
                }

                "book" -> {
                    setupToolbar(getString(R.string.books), R.drawable.back)
                    // No toggle is set up for books; showCombos hides the toggle icon for this
                    // type.
                    viewModel.fetchCourses(referenceNumber.toString(), "book", "20", "0")
                }
            }
        }

    }

    /**
     * Runs whenever a details screen launched through activityLauncher returns, whatever its
     * result code.
     */
    private fun handleActivityResult(result: ActivityResult) {
        AppLogger.logInfoWithTag("sdgjsad", result.data.toString())
        // Lists that came in the extras are not reloaded, since they have no fetch to repeat.
        if (intent.getStringExtra("from") == "ProductDetailsActivity") return
        when (intent?.getStringExtra("product_type")) {
            "course" -> {
                setupToolbar(getString(R.string.course_list), R.drawable.back)
                // The list is hidden during the reload, and showCourses or showCombos makes it
                // visible again when the SUCCESS state arrives.
                getBinding()?.rvView?.let { ViewUtils2.hide(it) }
                viewModel.fetchFeatured(referenceNumber.toString(), "20", "0")
                setupListToggle()

            }

            "test_series" -> {
                setupToolbar(getString(R.string.test_series), R.drawable.back)
                getBinding()?.rvView?.let { ViewUtils2.hide(it) }
                viewModel.fetchCourses(referenceNumber.toString(), "test_series", "20", "0")
                setupGridToggle()

            }

            "book" -> {
                setupToolbar(getString(R.string.books), R.drawable.back)
                viewModel.fetchCourses(referenceNumber.toString(), "book", "20", "0")
            }
        }
    }

    /**
     * Every text change re-filters allProducts, so typing before a list loads leaves the adapter
     * untouched.
     */
    private fun setupSearch() {
        getBinding()?.etSearch?.let {
            ViewUtils2.addOnTextChangedListener(it) { query ->
                filterProducts(query.toString())
            }
        }
    }

    private fun observeViewModel() {
        // A null emission is ignored. Data is cast with as?, so a payload of another type reaches
        // showCourses as null and produces the error toast.
        viewModel.featuredData.observe(this) { result ->
            result?.let {
                when (it.status) {
                    Status2.SUCCESS -> showCourses(it.data as? CourseListDTO)
                    // On ERROR only the loader is hidden; no message is shown and the list keeps
                    // its previous contents.
                    Status2.ERROR -> getBinding()?.llLoader?.let { ViewUtils2.hide(it) }
                    Status2.LOADING -> getBinding()?.llLoader?.let { ViewUtils2.show(it) }
                    else -> Unit
                }
            }
        }

        // Serves both the book and the test-series fetches; showCombos reads the intent again to
        // tell them apart.
        viewModel.coursesData.observe(this) { result ->
            result?.let {
                when (it.status) {
                    Status2.SUCCESS -> showCombos(it.data as? ComboListDTO)
                    Status2.ERROR -> getBinding()?.llLoader?.let { ViewUtils2.hide(it) }
                    Status2.LOADING -> getBinding()?.llLoader?.let { ViewUtils2.show(it) }
                    else -> Unit
                }
            }
        }
    }

    /**
     * pT, rN, pRn and cRn are forwarded as product_type, reference_number, parent_reference_number
     * and course_reference_number. Everything else is copied from this activity's own intent.
     */
    private fun openProductDetails(pT: String?, rN: String?, pRn: String?, cRn: String?) {
        // Missing price extras default to 0.0 and are forwarded as such.
        val productPrice = intent.getDoubleExtra("product_price", 0.0)
        val productPriceDiscount = intent.getDoubleExtra("product_discount", 0.0)
        // Nothing is launched while WebView is disabled; the user gets the settings bottom sheet
        // instead.
        if (!WebViewHelper.isWebViewEnabled(this)) {
            showWebViewDialog()
        } else {
            // Create a bundle to send parameters to ProductDetailsActivity
            val bundle = Bundle().apply {
                // Determine the source of the call
                putString("from", intent.extras?.getString("from"))

                // Pass the product type, reference numbers, and other necessary data
                putSerializable("product_type", pT)
                putString("reference_number", rN)
                putString("parent_reference_number", pRn)
                AppLogger.logInfoWithTag("ExploreCourseRefNo",cRn.toString())
                putString("course_reference_number", cRn)

                // Pass product details from the current intent
                putString("product_name", intent?.getStringExtra("product_name"))
                putString("TYPE", intent?.getStringExtra("TYPE"))

                // Coupons and validity lists are only put into the bundle when the incoming intent
                // carries them, so the details screen sees them as absent rather than empty.
                val couponsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra(
                        "coupons",
                        Coupon::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra("coupons")
                }
                if (couponsList != null)
                    putParcelableArrayList("coupons", couponsList)

                val validityList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra(
                        "validity",
                        Validity::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra("validity")
                }
                if (validityList != null)
                    putParcelableArrayList("validity", validityList)


                // Both prices come from this screen's intent, not from the tapped item, so every
                // card opened from one list forwards the same values.
                putDouble("product_price", productPrice)
                putDouble("product_discount", productPriceDiscount)

                // Pass book type if the product type is "Book"
                if (pT.equals("book", ignoreCase = true)) {
                    putString("book_type", intent?.getStringExtra("book_type"))
                }

            }
            // Use the NavigationHelper to launch ProductDetailsActivity
            NavigationHelper.launchActivityForResult(
                activityLauncher,
                this,
                bundle,
                ProductDetailsActivity::class.java,
                null
            )
        }
    }

    /**
     * Toggles only the adapter mode; the layout manager stays linear. Worked example after
     * showCourses (flag false, mode 2): first tap takes the else branch, giving grid icon, mode 0,
     * flag true; second tap gives list icon, mode 2, flag false.
     */
    private fun setupListToggle() {
        getBinding()?.toolbar?.ivGrid?.visibility = View.VISIBLE
        // Set debounced click listener for toggling between grid and list views
        getBinding()?.toolbar?.ivGrid?.let {
            // Taps closer together than 500 ms are collapsed by the debounced listener, so one tap
            // cannot flip the flag twice.
            ViewUtils2.setDebouncedClick(
                it,
                500
            ) {
                if (isGridView) {
                    getBinding()?.toolbar?.ivGrid?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.linear_list_icon
                        )
                    )
                    updateLayoutMode(2)
                } else {
                    getBinding()?.toolbar?.ivGrid?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.grid_list_icon
                        )
                    )
                    updateLayoutMode(0)
                }
                // The flag is flipped after the branch, so it records the state the next tap will
                // leave, not the one just applied.
                isGridView = !isGridView
            }
        }
    }

    /**
     * Unlike the list toggle, this one also swaps the layout manager. Starting from showCombos
     * (two-column grid, mode 1, flag false): first tap gives LinearLayoutManager and mode 0, flag
     * true; second tap restores the two-column grid and mode 1.
     */
    private fun setupGridToggle() {
        getBinding()?.toolbar?.ivGrid?.visibility = View.VISIBLE
        // Set debounced click listener for toggling between grid and list views
        getBinding()?.toolbar?.ivGrid?.let {
            ViewUtils2.setDebouncedClick(
                it,
                500
            ) {
                if (isGridView) {
                    // The analytics event names follow the branch taken, not the layout that
                    // results from it.
                    AnalyticsLogger.logEvent2(this, "T2C_See_All_Grid_Clicked", null)
                    // GridLayoutManager to RecyclerView for Grid View
                    getBinding()?.toolbar?.ivGrid?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.linear_list_icon
                        )
                    )
                    getBinding()?.rvView?.layoutManager = GridLayoutManager(this, 2)
                    updateLayoutMode(1)
                } else {
                    AnalyticsLogger.logEvent2(this, "T2C_See_All_List_Clicked", null)
                    // LinearLayoutManager to RecyclerView for List View
                    getBinding()?.toolbar?.ivGrid?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.grid_list_icon
                        )
                    )
                    getBinding()?.rvView?.layoutManager = LinearLayoutManager(this)
                    updateLayoutMode(0)
                }
                isGridView = !isGridView
            }
        }
    }

    /**
     * Used only for the multi-book array passed in the extras. It maps each book to ProductDto,
     * shows it as a single-column list in adapter mode 0 and leaves the toggle listener unset.
     */
    private fun showBooks(bookList: List<CourseDetailsDto.Data.ProductCombo.Book?>?) {
        getBinding()?.llLoader?.visibility = View.GONE
        if (!bookList.isNullOrEmpty()) {
            // If the binding has no list view, the method returns silently after hiding the
            // loader.
            val recyclerView: RecyclerView = getBinding()?.rvView ?: return

            // Null books still produce an entry whose referenceNumber is the text "null". Language
            // and category come from the first entityDetails entry, or empty strings when it is
            // missing.
            allProducts = bookList.map { book ->
                ProductDto(
                    referenceNumber = book?.entityReferenceNumber.toString(),
                    name = book?.comboName,
                    shortName = book?.comboShortName,
                    shortDesc = book?.shortDescription,
                    image = book?.comboImage,
                    color = book?.colorCode,
                    purchasedType = book?.subscriptionType,
                    preferredPrice = book?.entityOriginalPrice?.toDouble(),
                    preferredEffectivePrice = book?.entityEffectivePrice?.toDouble(),
                    tag = book?.tag,
                    productType = ProductType.BOOK.toString(),
                    parentReferenceNumber = book?.courseReferenceNumber,
                    entityLanguage = book?.entityDetails?.firstOrNull()?.entityLanguage ?: "",
                    entityCategory = book?.entityDetails?.firstOrNull()?.entityCategory ?: ""
                 )
            }.toList()
            // The adapter receives the freshly mapped list, and the referer string lets it know
            // the screen was opened from ProductDetailsActivity.
            filteredList = allProducts
            val referer = intent.extras?.getString("from")
            adapter = ProductAdapter(
                filteredList,
                referer ?: ""
            ) { pT, rN, _, pRn, _, _ ->
                AnalyticsLogger.logEvent2(this, "T2C_On_Card_Clicked")
                // The card's parent reference is forwarded, but the course reference comes from
                // the field, which the book path never sets, so it is an empty string here.
                openProductDetails(pT, rN, pRn, courseReferenceNumber ?: "")
            }

            recyclerView.adapter = adapter
            getBinding()?.toolbar?.ivGrid?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.linear_list_icon))
            recyclerView.layoutManager = LinearLayoutManager(this)
            updateLayoutMode(0)
            // Setup UI for the book list
            recyclerView.visibility = View.VISIBLE
        } else {
            MessageHelper.showLongToast(this, "No books found")
        }
    }

    /**
     * Mirrors showBooks for test series, but lays the items out in a two-column grid with adapter
     * mode 1.
     */
    private fun showTestSeries(testSeriesList: List<CourseDetailsDto.Data.ProductCombo.TestSeries?>?) {
        getBinding()?.llLoader?.visibility = View.GONE
        if (!testSeriesList.isNullOrEmpty()) {
            val recyclerView: RecyclerView = getBinding()?.rvView ?: return

            // map is inline, so the return inside it leaves showTestSeries entirely. For entries
            // [A, B with no effective price, C], A is mapped, B aborts the whole list, nothing is
            // shown and the screen finishes.
            allProducts = testSeriesList.map { testSeries ->
                // Abort when an item has no effective price
                if (testSeries?.entityEffectivePrice.isNullOrEmpty()) {
                    MessageHelper.showLongToast(this, "Entity Reference Number is empty")
                    finish()
                    return
                }
                ProductDto(
                    referenceNumber = testSeries?.entityReferenceNumber.toString(),
                    name = testSeries?.comboName,
                    shortName = testSeries?.comboShortName,
                    shortDesc = testSeries?.shortDescription,
                    image = testSeries?.comboImage,
                    color = testSeries?.colorCode,
                    purchasedType = testSeries?.subscriptionType,
                    preferredPrice = testSeries?.entityOriginalPrice?.toDouble(),
                    preferredEffectivePrice = testSeries?.entityEffectivePrice?.toDouble(),
                    tag = testSeries?.tag,
                    productType = ProductType.TEST_SERIES_LIST.toString(),
                    parentReferenceNumber = testSeries?.courseReferenceNumber,
                )
            }.toList()
            filteredList = allProducts
            val referer = intent.extras?.getString("from")
            adapter = ProductAdapter(
                filteredList, referer ?: ""
            ) { pT, rN, _, pRn, _, _ ->
                openProductDetails(pT, rN, pRn, courseReferenceNumber ?: "")
            }

            recyclerView.adapter = adapter
            getBinding()?.toolbar?.ivGrid?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.linear_list_icon))
            // This path gets no toggle listener; only the icon is set.
            recyclerView.layoutManager = GridLayoutManager(this, 2)
            updateLayoutMode(1)

            recyclerView.visibility = View.VISIBLE
        } else {
            MessageHelper.showLongToast(this, "No books found")
        }
    }

    /**
     * Handles featuredData success. The list is made visible before the success check, so a failed
     * response still shows whatever adapter was there before.
     */
    private fun showCourses(courseListDTO: CourseListDTO?) {
        getBinding()?.rvView?.let { it1 -> ViewUtils2.show(it1) }
        getBinding()?.llLoader?.visibility = View.GONE
        // success is nullable, so only an explicit true counts; null or false goes to the error
        // toast.
        if (courseListDTO != null && courseListDTO.success == true) {
            getBinding()?.toolbar?.ivGrid?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.linear_list_icon))
            // A missing list view falls through to the error message
            getBinding()?.rvView?.let { recyclerView ->

                // Linear layout manager
                recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                // A null list keeps the previous adapter and products, but the list view is still
                // made visible below.
                courseListDTO.data?.list?.let { courses ->
                    allProducts = courses.map { course ->
                        ProductDto(
                            referenceNumber = course.referenceNumber.toString(),
                            name = course.name,
                            shortName = course.shortName,
                            shortDesc = course.shortDescription,
                            image = course.image,
                            color = course.colorCode,
                            purchasedType = course.type,
                            preferredPrice = course.preferredPrice,
                            preferredEffectivePrice = course.preferredEffectivePrice,
                            tag = course.tag,
                            productType = ProductType.COURSE_LIST.toString(),
                            purchased = course.purchased
                        )
                    }
                    filteredList = allProducts
                    // Course cards carry no parent reference, so an empty string is forwarded for
                    // it.
                    adapter = ProductAdapter(
                        filteredList
                    ) { pT, rN, _, _, _, _ ->
                        openProductDetails(pT, rN, "", courseReferenceNumber ?: "")
                    }

                    recyclerView.adapter = adapter

                    // Resetting the flag together with mode 2 matches the state that
                    // setupListToggle expects before its first tap.
                    isGridView = false
                    updateLayoutMode(2)

                }
                recyclerView.visibility = View.VISIBLE
            } ?: MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
        } else {
            MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
        }
    }

    /**
     * Handles coursesData success for both books and test series, using the "product_type" extra
     * to choose the product type, layout and toggle behaviour.
     */
    private fun showCombos(comboListDTO: ComboListDTO?) {
        getBinding()?.llLoader?.visibility = View.GONE
        getBinding()?.rvView?.let { it1 -> ViewUtils2.show(it1) }
        // A failed or null response shows the server message, which may itself be null.
        if (comboListDTO != null && comboListDTO.success == true) {
            // A missing list view or toggle icon falls through to the error message
            getBinding()?.rvView?.let { recyclerView ->

                comboListDTO.data?.list?.let { e ->
                    allProducts = e.map { combo ->
                        ProductDto(
                            referenceNumber = combo.comboReferenceNumber.toString(),
                            name = combo.comboName,
                            shortName = combo.comboShortName,
                            shortDesc = combo.shortDescription,
                            image = combo.comboImage,
                            color = combo.colorCode,
                            purchasedType = combo.subscriptionType,
                            preferredPrice = combo.preferredPrice,
                            preferredEffectivePrice = combo.preferredEffectivePrice,
                            tag = combo.tag,
                            productType = if (intent?.getStringExtra("product_type") == "book") ProductType.BOOK.toString() else ProductType.TEST_SERIES_LIST.toString(),
                            purchased = combo.purchased,
                            entityLanguage = combo.comboLanguage,
                            entityCategory = combo.categoryName
                        )
                    }
                    // Each load replaces the adapter, so any search text typed earlier is not
                    // reapplied to the new list.
                    filteredList = allProducts
                    adapter = ProductAdapter(
                        filteredList
                    ) { pT, rN, _, _, _, _ ->
                        if (intent?.getStringExtra("product_type") == "book")
                            AnalyticsLogger.logEvent2(this, "T2C_On_Card_Clicked")
                        openProductDetails(
                            pT,
                            rN,
                            "",
                            courseReferenceNumber ?: ""
                        )
                    }
                    recyclerView.adapter = adapter
                    getBinding()?.toolbar?.ivGrid?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.linear_list_icon))
                    // Books get a single-column list in mode 0; everything else gets a two-column
                    // grid in mode 1. Both start with isGridView false.
                    if (intent.hasExtra("product_type") && intent.getStringExtra("product_type") == "book") {
                        recyclerView.layoutManager = LinearLayoutManager(this)
                        updateLayoutMode(0)
                    } else {
                        recyclerView.layoutManager = GridLayoutManager(this, 2)
                        updateLayoutMode(1)
                    }
                    isGridView = false
                }

                recyclerView.visibility = View.VISIBLE
                // The grid toggle is wired here on every successful load of a non-book list, and
                // the toggle icon is hidden for books.
                if (!intent.hasExtra("product_type") || intent.getStringExtra("product_type") != "book") {
                    setupGridToggle()
                } else {
                    getBinding()?.toolbar?.ivGrid?.let { it1 -> ViewUtils2.hide(it1) }
                }
            } ?: MessageHelper.showLongToast(this, comboListDTO.message)
        } else {
            MessageHelper.showLongToast(this, comboListDTO?.message)

        }
    }

    /**
     * Reuses the blocked-content bottom sheet layout, hiding its image and subtitle and turning
     * its buy button into a link to settings.
     */
    private fun showWebViewDialog() {

        // Each call builds a new dialog and replaces the stored reference, so only the latest one
        // can be dismissed from openWebViewSettings.
        bottomSheetDialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)

        val webViewDialogBinding = BottomsheetBlockedBinding.inflate(layoutInflater)
        bottomSheetDialog?.setContentView(webViewDialogBinding.root)

        bottomSheetDialog?.setCancelable(true)

        ViewUtils2.hide(webViewDialogBinding.image)
        webViewDialogBinding.title.text = "WebView is disabled. Please enable Android System WebView App"
        ViewUtils2.hide(webViewDialogBinding.subTitle)
        webViewDialogBinding.buyNowButton.text = "Go To Setting"

        ViewUtils2.setDebouncedClickListener(webViewDialogBinding.buyNowButton) {
            openWebViewSettings(it)
        }

        bottomSheetDialog?.show()
    }

    /**
     * The sheet is dismissed before the settings screen opens, so returning to the app shows the
     * list rather than the dialog.
     */
    private fun openWebViewSettings(view: View) {
        bottomSheetDialog?.dismiss()
        // Open the system app details page of the WebView package
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Points the app-details settings screen at the Android System WebView package; if no
        // activity can handle it, a short toast is shown instead of crashing.
        settingsIntent.data = "package:com.google.android.webview".toUri()
        try {
            startActivity(settingsIntent)
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showShortToast(this, "WebView app not found")
        }
    }

    /**
     * Case-insensitive substring match on name. An empty query keeps every item that has a name,
     * and items with a null name never match. A null allProducts passes null to the adapter.
     */
    private fun filterProducts(query: String?) {
        val filtered = allProducts?.filter {
            it.name?.contains(query ?: "", ignoreCase = true) ?: false
        }
        // Only the adapter's items change; the layout mode and grid flag stay as they were.
        adapter?.setItems(filtered)
        filteredList = filtered
    }

    /**
     * The adapter interprets the mode numbers; before any list is shown the call has no effect
     * because adapter is null.
     */
    private fun updateLayoutMode(mode: Int) {
        adapter?.setMode(mode)
    }
}

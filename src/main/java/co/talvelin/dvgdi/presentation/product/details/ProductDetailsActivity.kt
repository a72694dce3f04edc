/*
 * Shows a course or a combo and lets the user buy it, enrol for free, ask a doubt or join a live
 * class. onRetry reads the opening extras, wires the listeners and observers, then calls
 * loadProduct. The view model answers on separate LiveData streams: course results go through
 * onResult to showCourse, combo results to showCombo. Both store the purchase fields (isFavorite,
 * statusText, prices, validities, coupons) before building the header and tabs, because overview,
 * onBuyNowClick and the companion getters read those fields later. The preview plays in a YouTube
 * player or an ExoPlayer; both are paused in onPause, and the ExoPlayer is released in onDestroy.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.talvelin.app.R
import co.talvelin.dvgdi.common.adapters.TabPagerAdapter
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.interfaces.LiveClassListener
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.CurrencyFormatter.formatAmountHtml
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.getVideoResolutionOptions
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.ComboDTO
import co.talvelin.dvgdi.data.remote.model.ComboDetailsDto
import co.talvelin.dvgdi.data.remote.model.Coupon
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto
import co.talvelin.dvgdi.data.remote.model.LiveClassDetailsDTO
import co.talvelin.dvgdi.data.remote.model.LiveClassUrlDTO
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.data.remote.model.Validity
import co.talvelin.dvgdi.databinding.ActivityProductDetailsBinding
import co.talvelin.dvgdi.databinding.BottomSheetAskADoubtBinding
import co.talvelin.dvgdi.presentation.course.ExploreCourseActivity
import co.talvelin.dvgdi.presentation.payment.PaymentSummaryActivity
import co.talvelin.dvgdi.presentation.product.content.ContentFragment
import co.talvelin.dvgdi.presentation.product.list_of_products.ComboProductsFragment
import co.talvelin.dvgdi.presentation.product.live_class.LiveClassFragment
import co.talvelin.dvgdi.presentation.product.overview.OverviewFragment
import co.talvelin.dvgdi.presentation.product.test_series.TestSeriesFragment
import co.talvelin.livestream.presentation.liveClass.LiveClassActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import retrofit2.Response

/**
 * A course, combo, test series or book: header with preview video, tabs, buy now or free
 * enrolment, ask a doubt and the live-class countdown. Opened with product_type and
 * reference_number (course_reference_number, from and tab are optional).
 */
@AndroidEntryPoint
class ProductDetailsActivity : Hilt_ProductDetailsActivity<ActivityProductDetailsBinding>(),
    LiveClassListener {

    /**
     * Obtained through viewModels(), so it outlives a configuration change. The tab position saved
     * in it is therefore still there when the tabs are rebuilt.
     */
    val viewModel: ProductDetailsViewModel by viewModels()

    /** The product type as opened (course, COURSE_LIST, BOOK, TEST_SERIES, ...). */
    private var sessionToken: String? = null
    /**
     * Read from the reference_number extra. Calls that take a String use toString(), so a missing
     * extra is sent as the text "null".
     */
    private var referenceNumber: String? = null
    /**
     * The opening extra is replaced by the loaded course's own reference number in showCourse. It
     * is passed to fragments, live-class calls and the explore screen.
     */
    private var courseReference: String? = null
    /** Whether the user owns the product. */
    private var isFavorite: Boolean? = null
    /** The subscription type, "FREE" or "PAID". */
    private var statusText: String? = null
    private var productName: String? = null
    /**
     * Stays null until a product loads. onBuyNowClick then sends 0.0 in its place.
     */
    private var productPrice: Double? = null
    /**
     * Sent as product_discount with the price. A null value becomes 0.0 in the payment bundle.
     */
    private var productDiscount: Double? = null
    private var expectedDelivery: String? = null
    private var bookType: String? = null
    /**
     * The validity options of the loaded product. onBuyNowClick uses the one marked selected, else
     * the first. The overview tab and the payment screen get the non-null entries.
     */
    private var validities: List<Validity?>? = null
    /**
     * Forwarded to the payment screen with nulls dropped.
     */
    private var coupons: List<Coupon?>? = null
    /** The test series (or books) of a combo, as its tabs list them. */
    private var tabFragments: List<ComboDTO.EntityDetails>? = null
    /**
     * Set only by onLiveClassJoin. Its classReferenceNumber is used later, when the class URL is
     * fetched and LiveClassActivity is launched.
     */
    private var liveClass: CourseDetailsDto.Data.LiveClass? = null
    /**
     * Taken from the live-class details response and passed on to LiveClassActivity as
     * live_class_status.
     */
    private var liveClassStatus: String? = null
    /**
     * Created in playPreview with its own track selector, paused in onPause and released in
     * onDestroy.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Replaced together with exoPlayer. setupPlayerOptions reads its video resolutions for the
     * quality list.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Set only once the YouTube view reports onReady. Before that it is null and pausePlayers
     * skips it.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /** The quality or speed list of the preview player. */
    private var recyclerView: RecyclerView? = null
    /**
     * Kept so that onDismiss can scroll the overview page to its end.
     */
    private var overviewFragment: OverviewFragment? = null
    /**
     * The previous mediator is detached in showTabs before a new adapter is set.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Sheet state that showAskDoubtSheet replaces each time the sheet opens.
     */
    private var doubtDialog: BottomSheetDialog? = null
    private var doubtBinding: BottomSheetAskADoubtBinding? = null
    /**
     * The attachment chosen for the current doubt. A null value means the request carries an empty
     * file part.
     */
    private var doubtFileUri: Uri? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. A cancelled pick yields null: this clears the earlier choice and its name, and
     * hides the remove icon.
     */
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        doubtFileUri = uri
        doubtBinding?.tvFileName?.text = uri?.let { fileName(it) }
        if (uri != null) ViewUtils2.show(doubtBinding?.ivRemoveImage) else ViewUtils2.hide(doubtBinding?.ivRemoveImage)
    }

    /**
     * Gives the base class the inflated layout binding.
     */
    override fun getResult(): ActivityProductDetailsBinding {
        return ActivityProductDetailsBinding.inflate(layoutInflater)
    }

    override fun onRetry() {
        // The product_type extra. It decides the book and test-series branches and is forwarded to
        // the payment screen.
        sessionToken = intent.getStringExtra("product_type")
        referenceNumber = intent.getStringExtra("reference_number")
        courseReference = intent.getStringExtra("course_reference_number")
        productName = intent.getStringExtra("product_name")
        // The toolbar shows the extra's name until showHeader replaces it with the loaded name.
        setupToolbar(productName ?: "", R.drawable.back)
        ViewUtils2.hide(binding?.btnAskDoubt)
        binding?.fabFilter?.hide()
        ViewUtils2.hide(binding?.clTimer)
        // The first callback is given the tab layout. The second stores every selected page in the
        // view model, which showTabs reads back when it rebuilds the pages.
        binding?.viewPager?.registerOnPageChangeCallback(PageChangeListener(binding?.tabLayout, this))
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.setTabPosition(position)
        })
        binding?.btBuyNow?.setOnClickListener { onBuyNowClick() }
        binding?.btnAskDoubt?.setOnClickListener { showAskDoubtSheet() }
        binding?.clBook?.setOnClickListener { openComboList("book") }
        binding?.clTest?.setOnClickListener { openComboList("test_series") }
        observeViewModel()
        // Collection runs only while the activity is at least STARTED. It is cancelled on stop and
        // restarted on start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.countdownFlow.collect(CountdownCollector(this@ProductDetailsActivity))
            }
        }
        // Called after the observers are registered, so the first loading state already reaches
        // onResult.
        loadProduct()
    }

    private fun loadProduct() {
        // A missing type or reference is sent as "null". A missing course reference is sent as an
        // empty string.
        viewModel.loadProductByType(sessionToken.toString(), referenceNumber.toString(), courseReference ?: "")
    }

    private fun observeViewModel() {
        viewModel.courseData.observe(this) { result ->
            onResult(result) {
                // This stream holds a Retrofit Response. Its body must be a CourseDetailsDto with
                // non-null data, otherwise only a toast is shown.
                val dto = (result?.data as? Response<*>)?.body() as? CourseDetailsDto
                if (dto?.data == null) {
                    MessageHelper.showShortToast(this, getString(R.string.something_went_wrong))
                } else {
                    showCourse(dto.data!!)
                }
            }
        }
        viewModel.userInfo.observe(this) { result ->
            onResult(result) {
                // The combo stream holds the DTO itself, not a Response.
                val combo = (result?.data as? ComboDetailsDto)?.data
                if (combo == null) {
                    MessageHelper.showShortToast(this, getString(R.string.something_went_wrong))
                } else {
                    showCombo(combo)
                }
            }
        }
        // Free enrolment.
        viewModel.bookData.observe(this) { result ->
            onResult(result) {
                // After a free enrolment succeeds, the product is reloaded. The new result reports
                // it as purchased, so the footer hides and the validity date shows.
                MessageHelper.showShortToast(this, getString(R.string.you_have_successfully_enrolled_for, productName))
                loadProduct()
            }
        }
        // Ask a doubt (contact-us).
        viewModel.bookListData.observe(this) { result ->
            when (result?.status) {
                Status2.LOADING -> doubtBinding?.btnSubmit?.showLoading(doubtBinding?.root as? ViewGroup)
                Status2.SUCCESS -> {
                    doubtBinding?.btnSubmit?.hideLoading(doubtBinding?.root as? ViewGroup)
                    // Falls back to the submit label when the response has no message.
                    MessageHelper.showShortToast(this, (result?.data as? BaseDTO)?.message ?: getString(R.string.submit))
                    doubtDialog?.dismiss()
                }
                Status2.ERROR -> {
                    doubtBinding?.btnSubmit?.hideLoading(doubtBinding?.root as? ViewGroup)
                    MessageHelper.showShortToast(this, result?.message)
                }
                else -> Unit
            }
        }
        // A live class's details: wait for its start, or fetch its URL at once.
        viewModel.liveClassData.observe(this) { result ->
            onResult(result) {
                val details = (result?.data as? LiveClassDetailsDTO)?.data
                // Whole seconds until the start, using integer division. For example, 90500 ms
                // gives 90 and starts a countdown. 800 ms gives 0, and a start in the past gives a
                // negative value; both fetch the URL at once.
                val seconds = DateUtils.timeUntilMillis(details?.startDate) / 1000
                liveClassStatus = details?.status
                if (seconds > 0) {
                    binding?.tvClassName?.text = details?.className
                    ViewUtils2.show(binding?.clTimer)
                    viewModel.startCountdown(seconds)
                } else {
                    // A zero delay fetches the class URL straight away.
                    viewModel.loadAfterDelay(liveClass?.classReferenceNumber.toString(), 0, courseReference ?: "")
                }
            }
        }
        // The live class's URL: open the class.
        viewModel.courseListData.observe(this) { result ->
            onResult(result) {
                ViewUtils2.hide(binding?.clTimer)
                // Only the first URL entry is used. An empty or missing list gives a toast.
                val data = (result?.data as? LiveClassUrlDTO)?.data?.firstOrNull()
                if (data == null) {
                    MessageHelper.showShortToast(this, getString(R.string.something_went_wrong))
                } else {
                    startActivity(Intent(this, LiveClassActivity::class.java).apply {
                        putExtra("live_class", data)
                        putExtra("class_ref_no", liveClass?.classReferenceNumber)
                        putExtra("course_reference_number", courseReference)
                        putExtra("live_class_status", liveClassStatus)
                    })
                }
            }
        }
    }

    /**
     * Shared status handler: LOADING shows the loader, SUCCESS hides it and runs onSuccess, ERROR
     * hides it and toasts the message. A null result or any other status is ignored.
     */
    private fun onResult(result: Resource<*>?, onSuccess: () -> Unit) {
        when (result?.status) {
            Status2.LOADING -> ViewUtils2.show(binding?.loader)
            Status2.SUCCESS -> {
                ViewUtils2.hide(binding?.loader)
                onSuccess()
            }
            Status2.ERROR -> {
                ViewUtils2.hide(binding?.loader)
                MessageHelper.showShortToast(this, result?.message)
            }
            else -> Unit
        }
    }

    private fun showCourse(data: CourseDetailsDto.Data) {
        // Falls back to the opening reference when the course has none.
        courseReference = data.courseReferenceNumber ?: referenceNumber
        isFavorite = data.purchased
        statusText = data.courseType
        productName = data.courseName
        productPrice = data.preferredPrice
        productDiscount = data.discount
        expectedDelivery = data.expectedDelivery
        bookType = data.bookType
        validities = data.courseValidity
        coupons = data.coupons
        // The header shows preferredEffectivePrice. The payment bundle instead carries
        // preferredPrice and discount.
        showHeader(data.courseName, data.courseImageDocumentUrl, data.preferredEffectivePrice, data.courseLanguage, data.userValidityEndDate)
        if (data.waterMarkFlag == true) {
            // When the flag is set, the user's mobile number is shown as a watermark.
            binding?.waterMarkText?.text = AppPreferences.getUser()?.mobileNumber?.toString()
        }
        playPreview(data.courseDemoVideoDocumentUrl, data.courseDemoVideo)
        // The counts are shown as text, so a null count appears as "null".
        binding?.tvBookValue?.text = data.booksCount.toString()
        binding?.tvTestValue?.text = data.testSeriesCount.toString()
        // Each card shows only when its combo list has entries. openComboList passes those lists
        // on.
        if (data.productCombos?.book.isNullOrEmpty()) ViewUtils2.hide(binding?.clBook) else ViewUtils2.show(binding?.clBook)
        if (data.productCombos?.testSeries.isNullOrEmpty()) ViewUtils2.hide(binding?.clTest) else ViewUtils2.show(binding?.clTest)

        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()
        // Must run after the fields above are set. overview() reads validities, isFavorite and
        // statusText when it builds the fragment's arguments.
        overviewFragment = overview(data.description, data.facultyDetails, data.relatedProduct)
        fragments += overviewFragment!!
        titles += getString(R.string.overview)
        fragments += ContentFragment().apply {
            arguments = Bundle().apply {
                putString("reference_number", courseReference)
                putBoolean("purchased", isFavorite == true)
                putString("product_name", productName)
                putString("short_name", data.shortName)
                putString("short_description", data.shortDescription)
                putString("color_code", data.colorCode)
                putString("validity_end_date", data.userValidityEndDate)
            }
        }
        titles += getString(R.string.content)
        // The live-class tab's rows show their faculty from this list.
        (application as co.talvelin.app.MyApp).detailViewModel.setItems(data.facultyDetails)
        // Matched case-insensitively, so "yes" also adds the tab. This activity is passed as the
        // tab's listener.
        if (data.showLiveClassTab.equals("YES", true)) {
            fragments += LiveClassFragment.newInstance(courseReference, isFavorite, this)
            titles += getString(R.string.live_class)
        }
        showTabs(fragments, titles)
    }

    private fun showCombo(combo: ComboDTO) {
        isFavorite = combo.purchased
        statusText = combo.subscriptionType
        productName = combo.comboName
        productPrice = combo.preferredPrice
        productDiscount = combo.discount
        expectedDelivery = combo.expectedDelivery
        bookType = combo.bookType
        validities = combo.comboValidity
        coupons = combo.coupons
        tabFragments = combo.entityDetails
        ViewUtils2.hide(binding?.clBook)
        ViewUtils2.hide(binding?.clTest)
        showHeader(combo.comboName, combo.comboImage, combo.preferredEffectivePrice, combo.comboLanguage, combo.userValidityEndDate)
        // Combos have no preview video, so both player views stay hidden.
        ViewUtils2.hide(binding?.pvHeader)
        ViewUtils2.hide(binding?.youtubePlayerView)

        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()
        overviewFragment = overview(combo.description, null, null)
        fragments += overviewFragment!!
        titles += getString(R.string.overview)
        // A book type (any letter case) gets a books list tab; every other type gets the
        // test-series tab.
        if (sessionToken.equals(ProductType.BOOK.toString(), true)) {
            fragments += ComboProductsFragment.newInstance(referenceNumber, combo.entityDetails, isFavorite, courseReference)
            // A literal title, so the tab extra must match "Books" to pick this page.
            titles += "Books"
        } else {
            fragments += TestSeriesFragment.newInstance(
                referenceNumber, combo.entityDetails, isFavorite, courseReference,
                combo.testModuleType?.filterNotNull(), this
            )
            titles += getString(R.string.test_series)
        }
        showTabs(fragments, titles)
    }

    private fun showHeader(name: String?, image: String?, price: Double?, language: String?, validityEnd: String?) {
        setupToolbar(name ?: "", R.drawable.back)
        binding?.tvName?.text = name
        binding?.ivHeader?.let { ViewUtils2.loadImage(it, image, R.drawable.placeholder_course) }
        binding?.tvComboLang?.text = language
        binding?.tvPrice?.text = if (statusText.equals("FREE", true)) getString(R.string.free) else price.formatAmountHtml()
        binding?.tvValidityValue?.text = DateUtils.formatDayMonthYear(validityEnd)
        if (isFavorite == true) {
            ViewUtils2.hide(binding?.clFooter)
            ViewUtils2.show(binding?.tvValidityValue)
        } else {
            ViewUtils2.show(binding?.clFooter)
            ViewUtils2.hide(binding?.tvValidityValue)
            binding?.btBuyNow?.setText(getString(if (statusText.equals("FREE", true)) R.string.enroll_now else R.string.proceed_to_buy))
        }
    }

    private fun overview(
        description: String?,
        faculties: List<CourseDetailsDto.Data.FacultyDetail?>?,
        related: List<co.talvelin.dvgdi.data.remote.model.Course?>?
    ) = OverviewFragment().apply {
        arguments = Bundle().apply {
            putString("description", description)
            putParcelableArray("faculties", faculties?.filterNotNull()?.toTypedArray())
            putParcelableArray("validities", validities?.filterNotNull()?.toTypedArray())
            putBoolean("purchased", isFavorite == true)
            putString("from", intent.getStringExtra("from"))
            putParcelableArray("relatedProducts", related?.filterNotNull()?.toTypedArray())
            putString("purchaseType", statusText)
            putString("COMBO_TYPE", sessionToken?.uppercase())
        }
    }

    private fun showTabs(fragments: List<Fragment>, titles: List<String>) {
        // Nothing happens if the binding or either view is missing.
        val viewPager = binding?.viewPager ?: return
        val tabLayout = binding?.tabLayout ?: return
        // Read before the new pages report their first selection.
        val saved = viewModel.getTabPosition()
        // Detaching stops the old mediator from following the adapter that is about to be
        // replaced.
        tabMediator?.detach()
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, lifecycle, fragments, titles)
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = titles[position] }.also { it.attach() }
        val tab = intent.getStringExtra("tab")
        // Spaces become underscores and case is ignored. For example, a tab extra "live_class"
        // matches the title "Live Class". No match gives -1.
        val requested = titles.indexOfFirst { it.replace(" ", "_").equals(tab, true) }
        // A saved position wins over the tab extra, so a reload keeps the user's page. Otherwise
        // -1 becomes 0, the first tab. Passing false skips the scroll animation.
        viewPager.setCurrentItem(saved ?: requested.coerceAtLeast(0), false)
    }

    /**
     * Plays the preview in the YouTube player when it is a YouTube link, else in the Media3 player.
     */
    private fun playPreview(url: String?, name: String?) {
        // No URL hides both players and creates nothing.
        if (url.isNullOrBlank()) {
            ViewUtils2.hide(binding?.pvHeader)
            ViewUtils2.hide(binding?.youtubePlayerView)
            return
        }
        // The name is checked only when the URL itself gives no YouTube id.
        val youtubeId = youtubeId(url) ?: youtubeId(name)
        if (youtubeId != null) {
            ViewUtils2.hide(binding?.pvHeader)
            ViewUtils2.show(binding?.youtubePlayerView)
            // The YouTube view follows the activity lifecycle as an observer.
            binding?.youtubePlayerView?.let { lifecycle.addObserver(it) }
            binding?.youtubePlayerView?.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    this@ProductDetailsActivity.youTubePlayer = youTubePlayer
                    // Cueing loads the video at 0 seconds without playing it.
                    youTubePlayer.cueVideo(youtubeId, 0f)
                }
            })
            return
        }
        ViewUtils2.hide(binding?.youtubePlayerView)
        ViewUtils2.show(binding?.pvHeader)
        ViewUtils2.hide(binding?.clVideoError)
        // Any earlier player is released first, for example when a recording replaces the preview.
        exoPlayer?.release()
        val selector = DefaultTrackSelector(this)
        trackSelector = selector
        exoPlayer = ExoPlayer.Builder(this).setTrackSelector(selector).build().also { player ->
            binding?.pvHeader?.player = player
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The quality and speed controls are set up each time the player reaches
                    // READY.
                    if (playbackState == Player.STATE_READY) setupPlayerOptions()
                }

                override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
                    // A playback error shows the error overlay. The player itself is kept.
                    ViewUtils2.show(binding?.clVideoError)
                }
            })
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
        }
    }

    private fun youtubeId(url: String?): String? {
        // Any URL containing "youtu" qualifies; anything else, or null, returns null.
        if (url == null || !url.contains("youtu")) return null
        // Uses the v query parameter of a watch link. Failing that, it uses the last path segment,
        // as in short links.
        return Uri.parse(url).let { it.getQueryParameter("v") ?: it.lastPathSegment }
    }

    /** The quality and speed lists of the player's controls (when its layout has them). */
    private fun setupPlayerOptions() {
        val playerView = binding?.pvHeader ?: return
        // Nothing is set up when the player layout has no quality list.
        val list = playerView.findViewById<RecyclerView>(R.id.rvQuality) ?: return
        recyclerView = list
        val tvQuality = playerView.findViewById<TextView>(R.id.tvQuality)
        val tvSpeed = playerView.findViewById<TextView>(R.id.tvSpeed)
        val qualityList: ArrayList<Pair<String, TrackSelectionParameters.Builder>> =
            trackSelector?.let { getVideoResolutionOptions(it) } ?: arrayListOf()
        // Sorted only when there are at least two options to order.
        if (qualityList.size > 1) qualityList.sortWith(ResolutionComparator())
        tvQuality?.setOnClickListener {
            // Both quality and speed share one RecyclerView. Each click sets that view's adapter
            // and shows it.
            list.adapter = QualityAdapter(qualityList, QualityOptionAction(this, tvQuality, list), AutoQualityAction(tvQuality, list, this))
            ViewUtils2.show(list)
        }
        tvSpeed?.setOnClickListener {
            // Each entry pairs a label with the playback speed factor it applies.
            val speeds = arrayListOf("0.5" to 0.5f, "0.75" to 0.75f, "1" to 1f, "1.25" to 1.25f, "1.5" to 1.5f, "2" to 2f)
            list.adapter = TextOptionAdapter(speeds, SpeedChangeAction(tvSpeed, this))
            ViewUtils2.show(list)
        }
    }

    private fun pausePlayers() {
        exoPlayer?.pause()
        youTubePlayer?.pause()
    }

    fun updateFabVisibility(isEmpty: Boolean) {
        // The filter button shows only when the user owns the product and the list is not empty.
        if (isEmpty || isFavorite != true) binding?.fabFilter?.hide() else binding?.fabFilter?.show()
    }

    private fun onBuyNowClick() {
        // The selected validity, else the first one. With none at all, "null" is sent.
        val validityRef = validities?.firstOrNull { it?.selected == true }?.validityReferenceNumber
            ?: validities?.firstOrNull()?.validityReferenceNumber
        // A FREE product is enrolled directly through the view model. The result arrives on
        // bookData, which reloads the product.
        if (statusText.equals("FREE", true)) {
            viewModel.loadPaymentValidity(referenceNumber.toString(), validityRef.toString(), sessionToken.toString())
            return
        }
        val bundle = Bundle().apply {
            putDouble("product_price", productPrice ?: 0.0)
            putDouble("product_discount", productDiscount ?: 0.0)
            putString("product_reference_number", referenceNumber)
            putString("expected_delivery", expectedDelivery)
            putString("product_type", sessionToken)
            putString("product_name", productName)
            // The title of the tab open at the moment of purchase.
            putString("tab_name", binding?.tabLayout?.let { it.getTabAt(it.selectedTabPosition)?.text?.toString() })
            putParcelableArrayList("validity", validities?.filterNotNull()?.let { ArrayList(it) })
            putParcelableArrayList("coupons", coupons?.filterNotNull()?.let { ArrayList(it) })
            // The book type is added only for book products.
            if (sessionToken.equals(ProductType.BOOK.toString(), true)) putString("book_type", bookType)
        }
        // Navigation is skipped in the free case, because the method returns earlier.
        NavigationHelper.startActivityWithExtras(this, bundle, PaymentSummaryActivity::class.java, null)
    }

    /** The books or test series of a course, listed by ExploreCourseActivity. */
    private fun openComboList(type: String) {
        // Re-reads the last course response from the LiveData. For a combo this is null, and both
        // arrays are null.
        val combos = (viewModel.courseData.value?.data as? Response<*>)?.body() as? CourseDetailsDto
        val bundle = Bundle().apply {
            putString("from", "ProductDetailsActivity")
            putString("product_type", type)
            putString("course_reference_number", courseReference)
            putParcelableArray("books_list", combos?.data?.productCombos?.book?.filterNotNull()?.toTypedArray())
            putParcelableArray("test_series_list", combos?.data?.productCombos?.testSeries?.filterNotNull()?.toTypedArray())
        }
        NavigationHelper.startActivityWithExtras(this, bundle, ExploreCourseActivity::class.java, null)
    }

    private fun showAskDoubtSheet() {
        // Each opening inflates a fresh sheet and replaces the stored binding and dialog.
        val sheetBinding = BottomSheetAskADoubtBinding.inflate(layoutInflater)
        doubtBinding = sheetBinding
        // A new sheet starts without an attachment.
        doubtFileUri = null
        doubtDialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme).apply { setContentView(sheetBinding.root) }
        ViewUtils2.hide(sheetBinding.ivRemoveImage)
        sheetBinding.ivCross.setOnClickListener { doubtDialog?.dismiss() }
        // The picker accepts any MIME type.
        sheetBinding.tvAttachFile.setOnClickListener { filePicker.launch("*/*") }
        sheetBinding.ivRemoveImage.setOnClickListener {
            doubtFileUri = null
            sheetBinding.tvFileName.text = ""
            ViewUtils2.hide(sheetBinding.ivRemoveImage)
        }
        sheetBinding.btnSubmit.setOnClickListener { submitDoubt(sheetBinding) }
        doubtDialog?.show()
    }

    private fun submitDoubt(sheetBinding: BottomSheetAskADoubtBinding) {
        val problem = sheetBinding.etProblem.text?.toString().orEmpty()
        // A blank problem sets an error on the field and sends nothing.
        if (problem.isBlank()) {
            sheetBinding.tilProblem.error = getString(R.string.something_went_wrong_please_try_again)
            return
        }
        val text = "text/plain".toMediaTypeOrNull()
        val user = AppPreferences.getUser()
        val uri = doubtFileUri
        // With a file, the part is named by fileName and streamed from fileBody. Without one, an
        // empty form field named file is sent, and the flag below is false.
        val filePart = if (uri != null) {
            MultipartBody.Part.createFormData("file", fileName(uri), fileBody(uri))
        } else {
            MultipartBody.Part.createFormData("file", "")
        }
        // The user fields, the problem and the product name are sent as text/plain parts. Missing
        // user values become empty strings.
        viewModel.submitPayment(
            (user?.name ?: "").toRequestBody(text),
            (user?.mobileNumber?.toString() ?: "").toRequestBody(text),
            (user?.email ?: "").toRequestBody(text),
            problem.toRequestBody(text),
            uri != null,
            filePart,
            (productName ?: "").toRequestBody(text)
        )
    }

    /** The picked file's body, streamed from the resolver while the request is written. */
    private fun fileBody(uri: Uri): RequestBody = object : RequestBody() {
        // Uses the resolver's MIME type for the URI. Null if that type is unknown or cannot be
        // parsed.
        override fun contentType() = contentResolver.getType(uri)?.toMediaTypeOrNull()

        // A known size keeps the upload's Content-Length; an unknown one (-1) is sent chunked.
        override fun contentLength(): Long =
            contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L

        override fun writeTo(sink: BufferedSink) {
            // Each call opens, copies and closes a new stream, so the body can be written more
            // than once. If the stream cannot be opened, nothing is written.
            contentResolver.openInputStream(uri)?.source()?.use { sink.writeAll(it) }
        }
    }

    private fun fileName(uri: Uri): String {
        // Uses the provider's display name.
        return contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // An empty cursor or a missing column yields null. The method then falls back to the
            // URI's last path segment, then to "file".
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        } ?: uri.lastPathSegment ?: "file"
    }

    override fun onRefresh() {
        // Reloads the product by the same type and references.
        loadProduct()
    }

    override fun onLiveClassJoin(liveClass: CourseDetailsDto.Data.LiveClass?) {
        // Kept so the later URL fetch and the LiveClassActivity extras refer to this class.
        this.liveClass = liveClass
        viewModel.loadLiveClass(liveClass?.classReferenceNumber.toString())
    }

    /** A completed class: its recording plays in the header. */
    override fun onLiveClassClicked(liveClass: CourseDetailsDto.Data.LiveClass?) {
        // A class without a recording does nothing.
        if (liveClass?.recordedUrl.isNullOrBlank()) return
        // The header is shown again because tabs may have hidden it in onReloadRequested.
        ViewUtils2.show(binding?.clHeader)
        playPreview(liveClass?.recordedUrl, null)
    }

    /** A locked item: back to the overview's prices. */
    override fun onDismiss() {
        // Page 0 is the overview, where the prices are shown.
        binding?.viewPager?.currentItem = 0
        overviewFragment?.scrollToEnd()
    }

    override fun onPause() {
        super.onPause()
        // Both players pause whenever the activity leaves the foreground.
        pausePlayers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the sheet here keeps its window from outliving the activity.
        doubtDialog?.dismiss()
        doubtDialog = null
        // Releases the decoder and other resources. The YouTube player is not released here; its
        // view follows the lifecycle.
        exoPlayer?.release()
        exoPlayer = null
    }

    companion object {
        /** The live classes last shown by the live-class tab. */
        var list: List<CourseDetailsDto.Data.LiveClass>? = null

        /**
         * Stored in the companion object, so it is shared by every instance and kept after this
         * activity is destroyed.
         */
        fun setLiveClasses(liveClasses: List<CourseDetailsDto.Data.LiveClass>?) {
            list = liveClasses
        }

        /**
         * These accessors expose private state to other classes. Each value is null until
         * showCourse or showCombo runs, or until the matching event sets it.
         */
        fun getIsFavorite(a: ProductDetailsActivity) = a.isFavorite

        fun getStatusText(a: ProductDetailsActivity) = a.statusText

        fun getSessionToken(a: ProductDetailsActivity) = a.sessionToken

        fun getTabFragments(a: ProductDetailsActivity) = a.tabFragments

        /**
         * Null before a non-YouTube preview starts and after onDestroy.
         */
        fun getExoPlayer(a: ProductDetailsActivity) = a.exoPlayer

        /**
         * Null until the player first reaches READY with a quality list in its layout.
         */
        fun getRecyclerView(a: ProductDetailsActivity) = a.recyclerView

        fun getLiveClass(a: ProductDetailsActivity) = a.liveClass

        fun getCourseReference(a: ProductDetailsActivity) = a.courseReference

        /** A tab without the header (live classes, content): the preview pauses and hides. */
        fun onReloadRequested(a: ProductDetailsActivity) {
            // Pausing first stops the sound of a header that is about to be hidden.
            a.pausePlayers()
            ViewUtils2.hide(a.binding?.clHeader)
        }

        fun resetPlayerState(a: ProductDetailsActivity) {
            // Only pauses. Neither player is released.
            a.pausePlayers()
        }

        /** Room (in dp) below the pages, where the ask-a-doubt button sits. */
        fun onBottomMarginChanged(a: ProductDetailsActivity, marginDp: Int) {
            // Does nothing if the binding is gone or the pager has no margin parameters.
            val pager = a.binding?.viewPager ?: return
            val params = pager.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            // Converts dp to pixels and drops the fraction. For example, 60 dp at density 2.625 is
            // 157.5, which becomes 157 px.
            params.bottomMargin = (marginDp * a.resources.displayMetrics.density).toInt()
            // Setting the parameters again makes the pager lay out with the new margin.
            pager.layoutParams = params
        }
    }
}

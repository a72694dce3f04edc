/*
 * Builds and runs the home screen. onRetry wires everything together: it sets up the update
 * launcher, in-app messaging and offline-work recovery, then checks the stored version limits to
 * decide between an immediate Play update and normal setup. Normal setup makes the sections
 * clickable and loads the chosen category's banners, courses, test series, book combos and
 * notification count in parallel, filling the sections only after all five return. The activity
 * result launchers reload data or update the badge when the screens they open return. Shared
 * fields carry state between these flows, mainly categoryReferenceNumber, updateOptions,
 * pendingReferenceNumbers and the referral strings.
 */
package co.talvelin.dvgdi.presentation.home

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.helpers.PermissionDialogHelper
import co.talvelin.dvgdi.common.objects.FcmTokenManager
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.CurrencyFormatter
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ShareHelper
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.common.utils.fromHtmlText
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.UserDTO
import co.talvelin.dvgdi.data.remote.model.AccountDTO
import co.talvelin.dvgdi.data.remote.model.BannerSlidingImagesDTO
import co.talvelin.dvgdi.data.remote.model.Category
import co.talvelin.dvgdi.data.remote.model.ComboListDTO
import co.talvelin.dvgdi.data.remote.model.CourseListDTO
import co.talvelin.dvgdi.data.remote.model.NotificationCountDTO
import co.talvelin.dvgdi.data.remote.model.ProductDto
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO
import co.talvelin.dvgdi.data.worker.SubmitTestWorker
import co.talvelin.dvgdi.databinding.AlertRewardSuccessBinding
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.databinding.HomeBinding
import co.talvelin.dvgdi.databinding.NotificationBottomSheetBinding
import co.talvelin.dvgdi.presentation.categories.CategoriesActivity
import co.talvelin.dvgdi.presentation.course.ExploreCourseActivity
import co.talvelin.app.presentation.dashboard.MainActivity
import co.talvelin.dvgdi.presentation.notification.NotificationActivity
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferAndEarnActivity
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivity
import co.talvelin.dvgdi.presentation.search.SearchActivity
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener
import com.google.firebase.inappmessaging.ktx.inAppMessaging
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.microsoft.clarity.Clarity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<HomeBinding>(){

    /**
     * Holds the options last passed to updateAvailableCheck and stays null until a check runs. The
     * updateLauncher callback and onResume compare it with freshly built FLEXIBLE or IMMEDIATE
     * options to decide whether to retry or resume a flow.
     */
    private var updateOptions: AppUpdateOptions? = null
    /**
     * Replaced on every updateAvailableCheck call, which first moves installStateListener off the
     * previous instance; onDestroy unregisters the listener from whichever instance is current.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Assigned at the start of onRetry. While it is null, updateAvailableCheck and onResume start
     * no update flow, because both only call startUpdateFlowForResult inside updateLauncher?.let.
     */
    var updateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private var courseAdapter: ProductAdapter? = null
    private var testSeriesAdapter: ProductAdapter? = null
    private var referralDetails: AccountDTO.Data.ReferralDetails?=null
    private var webViewDialog: BottomSheetDialog? = null
    private var notificationDialog: BottomSheetDialog? = null
    val viewModel: HomeViewModel by viewModels()
    /**
     * Set from preferences in setupSectionTitles and again when categoriesLauncher returns OK. The
     * click listeners and launchers read the property when they fire, so they always use the
     * latest category.
     */
    private var categoryReferenceNumber: String = ""
    private var testSeriesReference: String = ""
    private var bookReference: String = ""
    /**
     * Gets one key for each entry of the offline test map in restorePendingRequests. Each SUCCESS
     * from homeResult removes the last key, and once it is empty the stored offline map is
     * cleared.
     */
    private var pendingReferenceNumbers: ArrayList<String>? = ArrayList()
    private var referralUrl: String = ""
    private var referralCode: String = ""
    /**
     * Keeps the list last handed to testSeriesAdapter; every showTestSeries call replaces it.
     */
    private var testSeriesItems: List<ProductDto> = ArrayList()
    private var bookItems: List<ProductDto> = ArrayList()

    companion object

    /**
     * Handles the POST_NOTIFICATIONS request result. If it is granted, the home_page in-app event
     * fires with a toast. If it is denied and PermissionDialogHelper reports no rationale, a
     * dialog routes through settingsLauncher, which asks again on return. If it is denied but a
     * rationale can still be shown, only the in-app event fires.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            AppLogger.logInfoWithTag("swap->isGranted", isGranted.toString())
            if (isGranted) {
                // Permission granted
                Firebase.inAppMessaging.triggerEvent("home_page")
                MessageHelper.showShortToast(requireActivity(), "Notifications permission granted")
            } else {
                // Permission denied
                if (!PermissionDialogHelper.shouldShowRationale(
                        requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    PermissionDialogHelper.showPermissionDialog(
                        requireActivity(),
                        "",
                        getString(R.string.rationale_permission_msg),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        settingsLauncher
                    )
                } else {
                    Firebase.inAppMessaging.triggerEvent("home_page")
                }
            }
        }


    /**
     * Supplies the binding the base class exposes as binding; every view access here goes through
     * it null-safely.
     */
    override fun getResult(): HomeBinding {
        return HomeBinding.inflate(layoutInflater)
    }

    /**
     * Registered on appUpdateManager in updateAvailableCheck. When a flexible download reaches
     * DOWNLOADED it offers the install snackbar; the else branch has no effect.
     */
    val installStateListener = InstallStateUpdatedListener { state ->
        when {
            state.installStatus() == InstallStatus.DOWNLOADED -> {
                showUpdateSnackbar()
            }

            else -> "InstallStateUpdatedListener: state: ${state.installStatus()}"
        }
    }

    /**
     * Attached in onResume and detached in onPause, so it only acts while the screen is resumed.
     * After an in-app message is dismissed it logs the message data and runs checkSignUpBonus on
     * the main thread, so the bonus dialog follows the message instead of appearing with it.
     */
    private val dismissListener = FirebaseInAppMessagingDismissListener { message ->
        AppLogger.logDebugWithTag("InData", Gson().toJson(message.data))
        lifecycleScope.launch(Dispatchers.Main) {
            checkSignUpBonus()
        }
    }

    /**
     * Runs the full screen setup. Steps that must precede others are ordered here: the launcher is
     * registered before any update check can use it, and the shimmer is shown before data loading
     * hides it.
     */
    override fun onRetry() {
        // Handles the result of the Play update flow. For a flexible flow, only
        // RESULT_IN_APP_UPDATE_FAILED restarts the check, so a user who declines is not asked
        // again here. For an immediate flow, any result other than RESULT_OK, cancel included,
        // restarts it, so the prompt returns until it is accepted.
        updateLauncher =  registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (updateOptions == AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()) {
                if (result.resultCode ==
                    com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
                ) {
                    updateAvailableCheck(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())
                }
            } else if (updateOptions == AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                && result.resultCode != Activity.RESULT_OK
            ) {
                updateAvailableCheck(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
            }
        }
        AppLogger.logInfoWithTag(
            "sdhbashd",
            Firebase.inAppMessaging.areMessagesSuppressed().toString()
        )


        // When in-app messages can appear, triggering home_page hands the bonus check to
        // dismissListener. When they are suppressed, no message will ever be dismissed, so the
        // bonus check has to run right away.
        if (!Firebase.inAppMessaging.areMessagesSuppressed()) {
            // On Android 13 and later, the event fires here only when notifications are already
            // allowed. Otherwise it fires later from the permission sheet or the permission
            // result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ (API 33+)

                if (PermissionDialogHelper.hasNotificationPermission(requireActivity())) {
                    Firebase.inAppMessaging.triggerEvent("home_page")
                }
            } else {
                Firebase.inAppMessaging.triggerEvent("home_page")
            }
        } else {
            checkSignUpBonus()
        }

        // The shimmer stays until loadHomeData finishes. In the immediate-update branch below no
        // load is started, so the shimmer remains.
        showLoadingAnimation()
        setCrashlyticsUser()
        observeProfile()
        // Queues every stored offline entry for syncing and records its key for observeProfile to
        // count down.
        restorePendingRequests()
        schedulePendingSubmissions()
        // The badge background starts hidden; showNotificationCount or notificationsLauncher shows
        // it once a count is known.
        binding?.toolbar?.ivNotificationCounBg.hide()
        FcmTokenManager.uploadToken(requireContext(), "")


        // Builds with version code 2007 are below the required version: force an immediate update
        if (2007 < AppPreferences.getMaxAndroidVersion().toInt())
        {
            // This branch skips setupClickListeners and setupSectionTitles. As a result no home
            // data is requested and the sections are not tappable while the immediate update is
            // pending.
            updateAvailableCheck(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())

        }
        else {


            setupClickListeners()

            // Besides titles, this reads the stored category and starts the first loadHomeData
            // call.
            setupSectionTitles()

            // Offers the permission sheet at most once per calendar day. The stored value is
            // compared with today formatted as yyyy-MM-dd, so a blank or older stored day lets the
            // sheet appear and then records today.
            if (Build.VERSION.SDK_INT >= 33) { // Android 13 = API 33

                val lastShownDate = AppPreferences.getString("last_shown_date", "")
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val today = Date()
                if (lastShownDate.isNullOrBlank() || lastShownDate != dateFormat.format(today)) {
                    askNotificationPermission()
                    AppPreferences.saveString(
                        "last_shown_date",
                        SimpleDateFormat(dateFormat.format(today), Locale.US).format(Date())
                    )
                }
            }

            // Checked separately from the maximum: a higher minimum starts a flexible update,
            // which Play lets the user postpone.
            if (2007 < AppPreferences.getMinAndroidVersion().toInt())
            {
                updateAvailableCheck(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())

            }
        }

        // Runs in both branches: fills the referral code, the header invite or balance button and
        // the referral text from cached values.
        showUserReferral(AppPreferences.getUser())
        showReferralDetails(AppPreferences.getReferralDetails())



        // Tags the Clarity session with the cached user's reference, which is null when no user is
        // stored.
        Clarity.setCustomUserId(AppPreferences.getUser()?.userReferenceNumber)
        Clarity.setCustomTag("Home", "Home screen visible")
    }

    /**
     * After the host activity is notified, this checks the current manager for a finished flexible
     * download. If the last check was flexible, it also resumes any update flow already in
     * progress, using a separate manager created just for this query.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).onHomeResumed()
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info: AppUpdateInfo ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
        // Only runs after a flexible check. The resumed flow is started with IMMEDIATE options and
        // needs updateLauncher to be set.
        if (updateOptions != null && updateOptions == AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()) {
            val manager = AppUpdateManagerFactory.create(requireActivity())
            manager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
                // Resume an update flow that was already started
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    updateLauncher?.let {
                        manager.startUpdateFlowForResult(
                            info,
                            it,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        )
                    }
                }
            }.addOnFailureListener { e -> AppLogger.logError(e.message) }
        }
        // Paired with removal in onPause so the listener is never registered twice across resumes.
        FirebaseInAppMessaging.getInstance().addDismissListener(dismissListener)
    }

    override fun onPause() {
        FirebaseInAppMessaging.getInstance().removeDismissListener(dismissListener)
        super.onPause()
    }

    override fun onDestroy() {
        appUpdateManager?.unregisterListener(installStateListener)
        super.onDestroy()
    }

    /**
     * Shows the referral sign-up bonus only when the is_refered flag is set. showSignUpBonusDialog
     * clears that flag, so a second call does nothing until it is set again.
     */
    fun checkSignUpBonus(){
        val isReferred = AppPreferences.getBoolean("is_refered", false)
        AppLogger.logInfoWithTag("sjdjksD",isReferred.toString())
        if (isReferred==true) {
            // Missing popup data still shows the dialog, just with empty title and description.
            val signUpReferralData = if(AppPreferences.hasKey("sign_up_referral_data")) {
                AppPreferences.getObject("sign_up_referral_data", UserDTO.Data.SignUpBonusPopup::class.java)
            } else null
            showSignUpBonusDialog(signUpReferralData)
            binding?.partyPopAnimation.show()
            binding?.partyPopAnimation?.playAnimation()
        }
    }
    /**
     * Restores the stored category, starts loading its data and labels the two product sections
     * with visible explore links.
     */
    private fun setupSectionTitles() {
        // Best Selling / Test Series
        val category= if(AppPreferences.hasKey("preferred_category")) {
            AppPreferences.getObject("preferred_category", Category::class.java)
        } else null
        // With no stored category, category is null and toString turns the reference into the text
        // "null", which is what loadHomeData then receives.
        categoryReferenceNumber = category?.referenceNumber.toString()
        loadHomeData(categoryReferenceNumber)
        binding?.toolbar?.tvCategory?.setText(category?.name)
        binding?.clBestSelling?.apply {
            tvMainTitle.setText(getString(R.string.best_selling_course))
            tvExplore.visibility = View.VISIBLE
        }
        binding?.clTestSeries?.apply {
            tvMainTitle.setText(getString(R.string.test_series))
            tvExplore.visibility = View.VISIBLE
        }
    }


    // Opened from the permission rationale dialog; asks for the permission again on return
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestNotificationPermission()
        }

    /**
     * Creates a new non-cancelable sheet on each call and replaces notificationDialog, so the user
     * has to pick close, later or allow. It is shown only while the fragment is attached and the
     * new dialog is not already showing.
     */
    private fun showNotificationSheet() {
        notificationDialog =
            BottomSheetDialog(requireActivity(), R.style.bottomSheetDialogTheme)
        val sheetBinding = NotificationBottomSheetBinding.inflate(requireContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE)as LayoutInflater)

        sheetBinding.image.setImageResource(R.drawable.notification)

        // Close only dismisses. Later fires the home_page in-app event before dismissing. Allow
        // logs analytics, launches the permission request and then dismisses.
        sheetBinding.closeIcon.setDebouncedClickListener { onNotificationDialogDismiss() }
        sheetBinding.skipText.setDebouncedClickListener { onNotificationDialogLater() }
        sheetBinding.actionButton.setDebouncedClickListener { _ -> onNotificationAllowClicked() }

        notificationDialog?.let { dialog ->
            dialog.setContentView(sheetBinding.root)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            AppLogger.logInfoWithTag("swap-> isShowing",dialog.isShowing.toString())
            AppLogger.logInfoWithTag("swap-> isAdded",isAdded.toString())
            if (!dialog.isShowing && isAdded) {
                dialog.show()
            }
        }
    }

    /**
     * Dismisses without triggering the in-app event, unlike the later option.
     */
    private fun onNotificationDialogDismiss() {
        notificationDialog?.dismiss()
    }
    private fun onNotificationDialogLater() {
        Firebase.inAppMessaging.triggerEvent("home_page")
        notificationDialog?.dismiss()

    }
    private fun onNotificationAllowClicked() {
        AnalyticsLogger.logEvent2(requireActivity(), "T2C_push_notification_allow_selected", null)
        requestNotificationPermission()
        notificationDialog?.dismiss()
    }

    /**
     * On RESULT_OK, both product lists are emptied and the category is read back from preferences.
     * It is then shown in the toolbar and its data is reloaded behind the shimmer. onSearchClick
     * uses this same launcher, so an OK result from search also reloads.
     */
    private val categoriesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                courseAdapter?.setItems(null)
                testSeriesAdapter?.setItems(null)
                val selectedCategory =
                    AppPreferences.getObject("preferred_category", Category::class.java) as Category
                categoryReferenceNumber = selectedCategory.referenceNumber.toString()
                binding?.toolbar?.tvCategory?.text = selectedCategory.name
                showLoadingAnimation()
                loadHomeData(selectedCategory.referenceNumber.toString())
            }
        }

    /**
     * Hides the content and shows the shimmer; loadHomeData reverses this only after all five
     * requests complete.
     */
    private fun showLoadingAnimation(){
        binding?.svMain?.hide()
        binding?.shimmer?.show()
    }



    /**
     * Shown instead of product details when WebView is disabled; it reuses the blocked-sheet
     * layout with the image and subtitle hidden.
     */
    private fun showWebViewDisabledDialog() {

        webViewDialog = BottomSheetDialog(requireActivity(), R.style.bottomSheetDialogTheme)
        val sheetBinding = BottomsheetBlockedBinding.inflate(layoutInflater)
        webViewDialog?.setContentView(sheetBinding.root)
        webViewDialog?.setCancelable(true)

        sheetBinding.image.hide()

// Title
        sheetBinding.title.text = "WebView is disabled. Please enable Android System WebView App"

        sheetBinding.subTitle.hide()

        sheetBinding.buyNowButton.text = "Go To Setting"

        // Button click
        sheetBinding.buyNowButton.setDebouncedClickListener { openWebViewSettings() }
        webViewDialog?.show()
    }


    /**
     * Dismisses the sheet first so it is gone when the user returns from settings.
     */
    private fun openWebViewSettings() {
        // Open system settings page where user can enable WebView
        webViewDialog?.dismiss()
        // Targets the system app-details page for the WebView package. If no activity can handle
        // it, ActivityNotFoundException is caught and a toast appears instead.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.parse("package:com.google.android.webview")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
           MessageHelper.showShortToast(requireActivity(),"WebView app not found")
        }
    }

    /**
     * Enqueues one SubmitTestWorker with empty constraints, so WorkManager can run it without
     * waiting for network or charging.
     */
    private fun enqueueSubmitTestWork() {
        val constraints = Constraints.Builder().build()
        val request = OneTimeWorkRequestBuilder<SubmitTestWorker>()
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(requireContext()).enqueue(request)
    }


    /**
     * Product screens depend on WebView, so a disabled WebView leads to the settings sheet
     * instead. Otherwise ProductDetailsActivity opens through productDetailsLauncher, and an OK
     * result reloads the home data.
     */
    private fun openProductDetails(productType: String?, referenceNumber: String) {
        if (!WebViewHelper.isWebViewEnabled(requireContext())) {
            showWebViewDisabledDialog()
        }
        else {
            val bundle = Bundle().apply {
                putString("product_type", productType)
                putString("reference_number", referenceNumber)
            }
            NavigationHelper.launchActivityForResult(
                productDetailsLauncher, requireActivity(),
                bundle, ProductDetailsActivity::class.java, null
            )
        }
    }
    /**
     * Updates the badge from the notifications screen result without reloading the whole page.
     */
    private val notificationsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK){
                // Without the count extra, the host MainActivity is asked to refresh account data
                // instead.
                if (result.data?.hasExtra("notification_unread_count") == true){
                    val unReadCount = result.data?.getIntExtra("notification_unread_count", 0)
                    // A returned count of 0 hides the badge; a count of 3, for example, shows "3"
                    // with its background.
                    if (unReadCount != 0){
                        binding?.toolbar?.tvNotificationCount?.text = unReadCount.toString()
                        binding?.toolbar?.ivNotificationCounBg?.show()
                        binding?.toolbar?.tvNotificationCount.show()
                    }else{
                        binding?.toolbar?.ivNotificationCounBg?.hide()
                        binding?.toolbar?.tvNotificationCount.hide()
                    }
                }
                else{
                    (activity as? MainActivity)?.refreshAccountData()
                }
            }
        }
    /**
     * An OK result means something may have changed, such as a purchase flag, so all sections
     * reload for the current category.
     */
    private val productDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showLoadingAnimation()
                loadHomeData(categoryReferenceNumber)
            }
        }

    /**
     * Opens the study materials list for one material type within the given category.
     */
    private fun openStudyMaterials(studyMaterialType :String,
                                   referenceNumber: String) {
        val bundle = Bundle().apply {
            putString("study_material_type", studyMaterialType)
            putString("reference_number", referenceNumber)
        }
        NavigationHelper.startActivityWithExtras(
            requireActivity(), bundle,StudyMaterialsActivity::class.java, null)
    }

    /**
     * Work is queued only when the stored submit-test map has entries, so an empty or missing map
     * starts nothing.
     */
    private fun schedulePendingSubmissions() {
        val pendingSubmissions = AppPreferences.getSubmitTestMap()
        if (!pendingSubmissions.isNullOrEmpty()) {
            enqueueSubmitTestWork()
        }
    }

    /**
     * Shows the explanatory sheet first instead of the system prompt, and only when the permission
     * is missing.
     */
    private fun askNotificationPermission() {
        AppLogger.logInfoWithTag("swap->", "askNotificationPermission" + PermissionDialogHelper.hasNotificationPermission(requireActivity()))
        if (!PermissionDialogHelper.hasNotificationPermission(requireActivity())) {
            showNotificationSheet()
        }
    }

    /**
     * Clears is_refered before building the dialog, so the same stored flag never produces the
     * dialog twice.
     */
    private fun showSignUpBonusDialog(data: UserDTO.Data.SignUpBonusPopup?) {
        AppPreferences.saveBoolean("is_refered", false)


        val dialogContent = AlertRewardSuccessBinding.inflate(layoutInflater)
        // Initialize the dialog
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(dialogContent.root)
            .create()

        // Set transparent background
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)


        // Title and subtitle come straight from the stored popup data; both buttons only dismiss.
        val _binding = dialogContent
        _binding.tvMainTitle.text = data?.title

        _binding.tvSubTitle.text =data?.description

        // Set close button action
        _binding.ivClose.setDebouncedClickListener { dialog.dismiss() }
        // Set button click listener
        _binding.btnCancel.setDebouncedClickListener { dialog.dismiss() }

        // Show the dialog
        dialog.show()
    }

    /**
     * Converts each course into a ProductDto tagged COURSE with an empty color, and builds a new
     * adapter on every load. A null or empty response hides the best-selling section entirely.
     */
    private fun showCourses(res: CourseListDTO?) {
        val requested = res?.data?.list.orEmpty()
        val products = mutableListOf<ProductDto>()


        requested.forEach {
            val course = ProductDto(
                referenceNumber = it.referenceNumber.toString(),
                name = it.name,
                shortName = it.shortName,
                shortDesc = it.shortDescription,
                image =  it.image,
                color = "",
                purchasedType = it.type,
                preferredPrice = it.preferredPrice,
                preferredEffectivePrice = it.preferredEffectivePrice,
                tag = it.tag,
                productType =ProductType.COURSE.toString(),
                purchased = it.purchased,
                )
            products += course
        }


        val session: MutableList<ProductDto> = products

        if (session.isNotEmpty()) {


            binding?.clBestSelling?.rvView?.let { recyclerView ->
                courseAdapter = ProductAdapter(

                    session,
                    actionListener = { productType, referenceNumber,_,_,_,_ ->
                        AnalyticsLogger.logEvent2(requireActivity(), "T2C_Course_Card_Interacted", null)
                        openProductDetails(
                            productType=productType,
                            referenceNumber = referenceNumber,
                           )
                    },
                )
                recyclerView.adapter = courseAdapter
                recyclerView.show()
            }

            binding?.clBestSelling?.root?.show()
        } else {
            binding?.clBestSelling?.root?.hide()
        }
    }


    /**
     * Converts test series combos into ProductDto entries tagged TEST_SERIES, keeping each combo's
     * color code. Empty or null data hides the section.
     */
    private fun showTestSeries(data: ComboListDTO?) {
        val requested = data?.data?.list.orEmpty()
        val products = mutableListOf<ProductDto>()


        requested.forEach {
            // Overwritten for every item, so it ends as the last combo's reference, or empty when
            // that combo has none.
            testSeriesReference = it.comboReferenceNumber ?: ""
            val course = ProductDto(
                referenceNumber = it.comboReferenceNumber.toString(),
                name = it.comboName,
                shortName = it.comboShortName,
                shortDesc = it.shortDescription,
                image = it.comboImage,
                color = it.colorCode,
                purchasedType = it.subscriptionType,
                preferredPrice = it.preferredPrice,
                preferredEffectivePrice = it.preferredEffectivePrice,
                tag = it.tag,
                productType = ProductType.TEST_SERIES.toString(),
                purchased = it.purchased
            )
            products +=course
        }


        val session: MutableList<ProductDto> = products

     testSeriesItems=   session

        if (testSeriesItems.isNotEmpty()) {


            binding?.clTestSeries?.rvView?.let { recyclerView ->
                recyclerView.setHasFixedSize(true)
                testSeriesAdapter = ProductAdapter(
                    testSeriesItems,
                    actionListener = { productType, referenceNumber,_,_,_,_ ->
                        openProductDetails(
                            productType = productType,
                            referenceNumber = referenceNumber,
                           )
                    },
                )
                recyclerView.adapter = testSeriesAdapter
            }
            binding?.clTestSeries?.root.show()
        } else {
            binding?.clTestSeries?.root.hide()
        }
    }


    /**
     * Book combos are converted and stored but not displayed as a list. Only the books card is
     * shown or hidden depending on whether any exist.
     */
    private fun showBookCombos(data: ComboListDTO?) {
        val requested = data?.data?.list.orEmpty()
        val products = mutableListOf<ProductDto>()



        requested.forEach {
            bookReference = it.comboReferenceNumber ?: ""
            val combo = ProductDto(
                referenceNumber = it.comboReferenceNumber.toString(),
                name = it.comboName,
                shortName = it.comboShortName,
                shortDesc = it.shortDescription,
                image = it.comboImage,
                color = it.colorCode,
                purchasedType = it.subscriptionType,
                preferredPrice = it.preferredPrice,
                preferredEffectivePrice = it.preferredEffectivePrice,
                tag = it.tag,
                productType = ProductType.BOOK.toString(),
                purchased = it.purchased
            )
            products +=combo
        }
        val session: MutableList<ProductDto> = products

        if (session.isNotEmpty()) {

            // Both branches leave bookItems equal to the converted list; an empty one hides
            // cvBooks below.
            bookItems = session


        } else {
            bookItems =   listOf()
        }




        if (bookItems.isNotEmpty()) {
            binding?.cvBooks?.show()
        } else {
            binding?.cvBooks?.hide()
        }
    }


    /**
     * The lambdas read categoryReferenceNumber when tapped, so after a category change the study
     * material and explore screens receive the new reference.
     */
    private fun setupClickListeners() {
        binding?.clBestSelling?.tvExplore?.setOnClickListener { onExploreCoursesClick() }
        binding?.clTestSeries?.tvExplore?.setOnClickListener { onExploreTestSeriesClick() }


        binding?.cvQuiz?.setOnClickListener {
           openStudyMaterials("QUIZ",
                categoryReferenceNumber) }
        binding?.cvNotes?.setOnClickListener {
          openStudyMaterials("NOTES",
                categoryReferenceNumber ) }
        binding?.cvPapers?.setOnClickListener {
         openStudyMaterials("PY_PAPERS",
                categoryReferenceNumber ) }
        // Header selector clickListeners
        binding?.toolbar?.let {
            // The category picker and search open for a result through categoriesLauncher;
            // notifications opens through notificationsLauncher.
            it.ivLang.setOnClickListener { onCategoryPickerClick() }
            it.ivSearch.setOnClickListener { onSearchClick() }
            it.notificationBell.setOnClickListener { onNotificationsClick() }
            it.ivMenu.setOnClickListener { onMenuClick() }
        }

        binding?.cvBooks?.setDebouncedClickListener { onExploreBookClick() }
        binding?.cvReferNEarn?.setOnClickListener { onReferAndEarnBannerClick() }

        binding?.btnInviteFriends?.setDebouncedClickListener { onInviteButtonClick() }
    }

    /**
     * The explore handlers differ only in product_type: course, test_series or book. Each is sent
     * with the current category reference.
     */
    private fun onExploreCoursesClick() {
        NavigationHelper.startActivityWithExtras(
            requireActivity(),
            Bundle().apply {
                putString("product_type", "course")
                putString("reference_number", categoryReferenceNumber)
            },
            ExploreCourseActivity::class.java,
            null
        )
    }

    private fun onExploreTestSeriesClick() {
        NavigationHelper.startActivityWithExtras(
            requireActivity(),
            Bundle().apply {
                putString("product_type", "test_series")
                putString("reference_number", categoryReferenceNumber)
            },
            ExploreCourseActivity::class.java,
            null
        )
    }


    private fun onCategoryPickerClick() {
        NavigationHelper.launchActivityForResult(
            categoriesLauncher,
            requireActivity(),
            Bundle().apply {
                putString("from", "HomeFragment")
            },
            CategoriesActivity::class.java,
            null
        )
    }

    /**
     * Search has no extras and reuses categoriesLauncher, so its OK result is handled like a
     * category change.
     */
    private fun onSearchClick() {
        NavigationHelper.launchActivityForResult(
            categoriesLauncher,
            requireActivity(),
            null,
            SearchActivity::class.java,
            null
        )
    }

    private fun onNotificationsClick() {
        NavigationHelper.launchActivityForResult(
            notificationsLauncher,
            requireActivity(),
            null,
            NotificationActivity::class.java,
            null
        )
    }

    /**
     * Opens the navigation drawer owned by MainActivity; the cast throws for any other host.
     */
    private fun onMenuClick() {
        (requireActivity() as MainActivity).binding?.drawerLayout?.openDrawer(Gravity.START)
    }

    private fun onExploreBookClick() {
        AnalyticsLogger.logEvent2(
            requireActivity(),
            "T2C_On_Explore_Clicked"
        )
        NavigationHelper.startActivityWithExtras(
            requireActivity(),
            Bundle().apply {
                putString("product_type", "book")
                putString("reference_number", categoryReferenceNumber)
            },
            ExploreCourseActivity::class.java,
            null
        )
    }

    private fun onReferAndEarnBannerClick() {
        AnalyticsLogger.logEvent2(requireActivity(), "T2C_RE_HomeScreen_BannerClick", null)
        NavigationHelper.startActivityWithExtras(
            requireActivity(),
            null,
            ReferAndEarnActivity::class.java,
            null
        )
    }

    /**
     * Fills the invitation template from the reward config. For example, a referral code of X1
     * replaces {referral_code} with X1, and the same happens for {referral_url}. With no config or
     * message the method returns without sharing.
     */
    private fun onInviteButtonClick() {
        AnalyticsLogger.logEvent2(requireActivity(), "T2C_RE_HomeScreen_BannerButtonClick", null)
        val message = AppPreferences.getRewardConfig()?.invitationMessage?.replace("{referral_url}", referralUrl)
            ?.replace("{referral_code}", referralCode)
        ShareHelper.shareText(requireActivity(), message ?: return)

    }
    /**
     * Header target when the user has a positive balance, chosen in showUserReferral.
     */
    private fun onRewardsClick() {
        AnalyticsLogger.logEvent2(requireActivity(), "T2C_RE_Header_RewardsClick", null)
        NavigationHelper.startActivityWithExtras(
            requireActivity(),
            null,
            RewardsActivity::class.java,
            null
        )
    }
    /**
     * Header target when the balance is zero or missing.
     */
    private fun onInviteHeaderClick() {
        AnalyticsLogger.logEvent2(requireActivity(), "T2C_RE_Header_InviteClick", null)
        NavigationHelper.startActivityWithExtras(
            requireActivity(),
            null,
            ReferAndEarnActivity::class.java,
            null
        )
    }

    /**
     * Installs a flexible update that has finished downloading; nothing happens while
     * appUpdateManager is null.
     */
    private fun onInstallClick() {
        appUpdateManager?.completeUpdate()
    }

    /**
     * Opens the link only if some installed app can handle it; otherwise the tap does nothing.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Anchors the snackbar to the activity's bottom navigation view, so it needs an attached
     * fragment and that view in the host layout.
     */
    fun showUpdateSnackbar() {
        val message = "An update has just been downloaded."
        val mainContentView: View =
            requireActivity().findViewById(R.id.bottomNavigationView)

        val snackbar = MessageHelper.showSnackbar(
            mainContentView,
            message
        )
        snackbar.setAction("INSTALL") { onInstallClick() }
        snackbar.setActionTextColor(
            ContextCompat.getColor(
                snackbar.context,
                R.color.colorPrimary
            )
        )
        snackbar.show()
    }
    /**
     * The runtime notification permission exists only from Android 13, so older versions never
     * launch a request.
     */
    private fun requestNotificationPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }



    /**
     * Records every offline key in pendingReferenceNumbers. Only entries whose value is a
     * non-empty map are sent to syncBookmarks.
     */
    private fun restorePendingRequests() {
        AppLogger.logInfoWithTag(
            "PrintOffLine", AppPreferences.getOfflineTestMap().toString()

        )
        AppPreferences.getOfflineTestMap()?.let {
            for (mutableEntry in it) {
                pendingReferenceNumbers?.add(
                    (mutableEntry.key)
                )
                AppLogger.logInfoWithTag("tsRefNo",mutableEntry.key.toString())

                val pendingAnswers = mutableEntry.value as? Map<String, Any>
                if (!pendingAnswers.isNullOrEmpty()) {
                    viewModel.syncBookmarks(pendingAnswers)
                }
            }
        }

    }

    /**
     * Tags crash reports with the cached user's reference, and does nothing when no user or
     * reference is stored.
     */
    private fun setCrashlyticsUser() {
        val user = AppPreferences.getUser()
        user?.userReferenceNumber?.let {
            FirebaseCrashlytics.getInstance().setUserId(it)
        }
    }

    /**
     * Each SUCCESS removes one pending key. When none remain, including when none were recorded,
     * the offline map is emptied and saved. ERROR shows the message as a long toast.
     */
    private fun observeProfile() {
        viewModel.homeResult.observe(this) {
            when(it.status){
                Status2.SUCCESS ->{
                    AppLogger.logInfoWithTag("lastItem",pendingReferenceNumbers?.lastOrNull().toString())
                    pendingReferenceNumbers?.removeLastOrNull()
                    if (pendingReferenceNumbers.isNullOrEmpty()){
                        val OfflineList = AppPreferences.getOfflineTestMap()
                        OfflineList?.clear()
                        AppPreferences.saveOfflineTestMap(OfflineList)
                    }

                }
                Status2.ERROR ->{
                    MessageHelper.showLongToast(requireContext(), it.message)
                }
                else ->{}

            }
        }
    }
    /**
     * Stores the chosen options and creates a fresh manager with the install listener moved onto
     * it. If Play reports an update available, the flow starts through updateLauncher; if one is
     * already downloaded, the install snackbar appears instead.
     */
    private fun updateAvailableCheck(updateType: AppUpdateOptions) {
        updateOptions = updateType

        // Unregistering from the old manager first keeps a replaced instance from still calling
        // installStateListener.
        appUpdateManager?.unregisterListener(installStateListener)
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        // Start listening for update installation progress
        appUpdateManager?.registerListener(installStateListener)

        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            // Check if update is available
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Start app update flow
                updateLauncher?.let {
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        it, updateType
                    )
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED
            ) {
                // Notify user to complete update
                showUpdateSnackbar()
            }
        }
    }

    // --- Referral ---
    fun showReferralDetails(data: AccountDTO.Data.ReferralDetails?) {
        // Keeps the details and fills the refer-and-earn card.
        referralDetails = data
        binding?.tvReferEarnTitle?.text=  data?.title
        // Wraps each rupee sign in a sans-serif font tag before HTML parsing. For example, "Earn
        // ₹50" becomes "Earn <font face='sans-serif'> ₹</font>50", which also adds a space before
        // the sign.
        val desc=   data?.desc?.replace(
            "₹",
            "<font face='sans-serif'> ₹</font>"
        )
        binding?.tvReferEarnDescription?.text = desc.fromHtmlText()

    }

    /**
     * Shows the banner slider when the response has banners and hides the whole slider otherwise.
     */
    private fun showBanners(data: BannerSlidingImagesDTO?) {
        val banners = data?.data?.list
        if (!banners.isNullOrEmpty()) {
            AppLogger.logInfoWithTag("sdasdsa", banners.size.toString())
            val bannerAdapter = BannerSlidingAdapter(banners, { course,type,url ->
                AnalyticsLogger.logEvent2(requireActivity(), "T2C_Banner_Selected", null)
                // Link and video banners open their URL outside the app. Any other type is passed
                // as the product type, together with the banner's reference, to
                // openProductDetails.
                if (type == "EXTERNAL_LINK" || type == "YOUTUBE"){
                    openUrl(url)
                }else{
                    openProductDetails(
                        productType=type,
                        referenceNumber = course,
                    )
                }
            })
            binding?.csViewPager?.setAdapter(bannerAdapter)
            binding?.clSlider.show()


            // The page indicator appears only when there is more than one banner to swipe through.
            if (banners.size > 1) {
                binding?.indicator?.show()
            } else {
                binding?.indicator?.hide()
            }

        } else {
            binding?.clSlider.hide()
        }

    }

    /**
     * Sets the referral code label and stores the URL and code later used by onInviteButtonClick;
     * missing values become empty strings.
     */
    fun showUserReferral(response: UserDetailDTO?) {
        AppLogger.logInfoWithTag("dsfsdfsdf", response.toString())
        binding?.tvReferEarnCode?.text="Your Code: ${response?.referralCode.orEmpty()}"
        referralUrl = response?.referralUrl ?: ""
        referralCode = response?.referralCode ?: ""
       // A null balance counts as 0.0. A positive balance shows the formatted amount and opens
       // rewards; otherwise the header shows the invite label and opens the refer page.
       if ((response?.balance ?: 0.0) > 0.0){
           binding?.toolbar?.tvInviteAmount?.text = CurrencyFormatter.formatAmountHtml(response?.balance)
           binding?.toolbar?.clReferEarn?.setOnClickListener { onRewardsClick() }
       }
        else{
           binding?.toolbar?.tvInviteAmount?.text = getString(R.string.invite)
           binding?.toolbar?.clReferEarn?.setOnClickListener { onInviteHeaderClick() }
       }
    }

    /**
     * Starts all five requests on the main dispatcher and awaits them. The screen updates only
     * after the slowest one finishes, and the shimmer is swapped for content only at the end.
     */
    private fun loadHomeData(categoryRef: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Start each call in parallel
            val bannersDeferred = async { viewModel.loadSections(categoryRef) }
            // The course, test series and book requests all pass the same count and offset
            // strings; only the type value differs.
            val coursesDeferred = async { viewModel.searchContent(categoryRef, "20", "0", "BEST_SELLING") }
            val notifDeferred = async { viewModel.loadFeed() }
            val testSeriesDeferred = async { viewModel.loadTestSeriesItems(categoryRef, "20", "0", "test_series") }
            val booksDeferred = async { viewModel.loadTestSeries(categoryRef, "20", "0", "book") }

            // Awaiting every task to complete

            val banners = bannersDeferred.await()
            val courses = coursesDeferred.await()
            val testSeriesData = testSeriesDeferred.await()
            val bookData = booksDeferred.await()
            val notifCount = notifDeferred.await()

            // Each result is cast with as?, so any value that is not the expected DTO becomes
            // null. Each show method treats null as empty and hides its section or badge.
            showBanners(banners as? BannerSlidingImagesDTO)
            showCourses(courses as? CourseListDTO)
            showTestSeries(testSeriesData as? ComboListDTO)
            showBookCombos(bookData as? ComboListDTO)
            showNotificationCount(notifCount as? NotificationCountDTO)
            binding?.shimmer?.hide()
            binding?.svMain?.show()
        }
    }

    /**
     * Sets the badge only from the initial load; later changes come through notificationsLauncher.
     */
    private fun showNotificationCount(data: NotificationCountDTO?) {
        val count = data?.data?.count
        // The badge is hidden when the count is 0 or missing. Any other value shows it.
        if (count == null || count == 0){
            binding?.toolbar?.ivNotificationCounBg?.hide()
            binding?.toolbar?.tvNotificationCount.hide()
        }else{
            binding?.toolbar?.ivNotificationCounBg?.show()
            binding?.toolbar?.tvNotificationCount.show()
            binding?.toolbar?.tvNotificationCount?.text = count.toString()
        }
    }

}

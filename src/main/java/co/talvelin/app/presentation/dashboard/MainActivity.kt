/*
 * Hosts the main screen: a navigation host with bottom tabs, a side drawer of account actions, and
 * a one-time handling of deep-link data left in AppPreferences. onCreate sets up navigation first,
 * then handles the stored deep link, the drawer, the account observer and the click listeners;
 * this order matters because deep-link targets such as openAffairs use the navController set up
 * first. Account data flows from DashboardViewModel.loadAccount through accountLiveData into
 * bindAccountData. That method caches the data in fields and AppPreferences, fills the drawer and
 * pushes referral data into any HomeFragment found among child fragments. Drawer actions later
 * read those cached fields, so before a successful load they see empty URLs and null user details.
 */
package co.talvelin.app.presentation.dashboard

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.livestream.presentation.liveClass.NetworkChangeReceiver
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.AppUtils
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.ViewUtils2.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.data.remote.model.AccountDTO
import co.talvelin.dvgdi.data.remote.model.Category
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO
import co.talvelin.dvgdi.databinding.ActivityMainBinding
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.presentation.address.AddressActivity
import co.talvelin.dvgdi.presentation.common.WebViewCommonActivity
import co.talvelin.dvgdi.presentation.contact_us.ContactUsActivity
import co.talvelin.dvgdi.presentation.home.HomeFragment
import co.talvelin.app.presentation.personal_details.PersonalDetailsActivity
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferAndEarnActivity
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivity
import co.talvelin.dvgdi.presentation.settings.SettingsActivity
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Nullable view binding, set in onCreate; most accesses use safe calls, so code reached before
     * inflation does nothing rather than throwing.
     */
    var binding: ActivityMainBinding? = null

    // Single instance of ViewModel for the lifetime of this Activity.
    val viewModel: DashboardViewModel by viewModels()

    /**
     * Last account response with non-null data, stored by bindAccountData; read by openContactUs
     * and refreshHomeReferral, and null until the first successful load.
     */
    private var accountData: AccountDTO? = null
    /**
     * User part of accountData; source of the fields and the address passed to the personal
     * details screen.
     */
    private var userDetails: UserDetailDTO? = null

    /**
     * Filled from the account info in bindAccountData, falling back to an empty string when that
     * info is missing; openTerms and openPrivacy pass whatever value is current.
     */
    private var termsUrl: String = ""
    private var privacyUrl: String = ""
    private var helpSupportUrl: String = ""
    /**
     * Shown in the drawer footer and copied into the feedback email body.
     */
    private val VERSION_NAME_VALUE: String = "2.0.0.7"

    /**
     * Receiver registered in onStart; each onStart unregisters the previous one and replaces it.
     */
    var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Assigned in setupNavigation through setNavController; reading it before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    /**
     * Holds the most recent WebView warning sheet so openWebViewSettings can dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null


    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED; both refer-and-earn entry points launch through it, so
     * their results reach onReferResult.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Handle the result here
            onReferResult(result)
        }

    /**
     * Builds a new sheet on each call from the blocked-content layout, hiding its image and
     * subtitle and turning its buy button into a link to the WebView settings page.
     */
    private fun showWebViewDisabledDialog() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val binding = BottomsheetBlockedBinding.inflate(this.layoutInflater)
        bottomSheetDialog?.setContentView(binding.root)
        bottomSheetDialog?.setCancelable(true)
        ViewUtils2.hide(binding.image)
        binding.title.text = "WebView is disabled. Please enable Android System WebView App"
        ViewUtils2.hide(binding.subTitle)
        binding.buyNowButton.text = "Go To Setting"
        binding.buyNowButton.setDebouncedClickListener {
            openWebViewSettings()
        }

        bottomSheetDialog?.show()
    }

    /**
     * Dismisses the sheet first, then opens the system app details page for the WebView package;
     * if no activity can handle that intent, the user gets a toast instead of a crash.
     */
    private fun openWebViewSettings() {
        bottomSheetDialog?.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:com.google.android.webview")
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showShortToast(this, "WebView app not found")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Navigation must be set up before handleDeepLink runs, since deep-link branches such as
        // openAffairs navigate with navController.
        setupNavigation()
        handleDeepLink()
        setupDrawerToggle()
        binding?.tvVersion?.text = getString(R.string.version, VERSION_NAME_VALUE)
        // Registering the observer here still binds a load started earlier in setupNavigation,
        // because LiveData delivers its latest value to a new observer.
        observeAccount()
        setupClickListeners()

        // Closes an open drawer first. Otherwise it checks the child fragments of every top-level
        // fragment, showing the exit dialog for a HomeFragment and navigating home for any other
        // child. For example, back on the downloads screen returns to fragmentHome, and back again
        // there asks to exit.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
                    binding?.drawerLayout?.closeDrawer(GravityCompat.START)
                } else {
                    supportFragmentManager.fragments
                        .flatMap { it.childFragmentManager.fragments }
                        .forEach { currentFragment ->
                            if (currentFragment is HomeFragment) {
                                AppUtils.showExitDialog(this@MainActivity)
                            } else {
                                navController.navigate(R.id.fragmentHome)
                            }
                        }
                }
            }

        }

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, callback)

    }

    /**
     * Starts a new account load; the result arrives through the observer in observeAccount, not as
     * a return value.
     */
    fun refreshAccountData() {
        viewModel.loadAccount()
    }

    /** HomeFragment's resume: the account (drawer, home referral block) is loaded again. */
    fun onHomeResumed() = refreshAccountData()

    /**
     * Exposes the controller assigned in setupNavigation.
     */
    fun getNavController(): NavController {
        return navController
    }

    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Only SUCCESS results are bound; null emissions and other statuses are ignored, so the drawer
     * keeps showing the previous data. A data object that is not an AccountDTO is passed on as
     * null, which sends bindAccountData to its toast branch.
     */
    private fun observeAccount() {
        viewModel.accountLiveData.observe(this) { res ->
            res ?: return@observe
            when (res.status) {
                Status2.SUCCESS -> {
                    bindAccountData(res.data as? AccountDTO)
                }

                else -> {}
            }
        }
    }

    /**
     * Consumes deep-link data stored in AppPreferences, once per onCreate. A product link, where
     * both source_reference_number and product_type are present, wins over a path link; if neither
     * is present, every deep-link key is cleared. The preferred category's reference number scopes
     * the study material screens, and it is an empty string when no category is saved.
     */
    private fun handleDeepLink() {
        val preferredCategory = if (AppPreferences.hasKey("preferred_category"))
            AppPreferences.getObject("preferred_category", Category::class.java)
        else null
        var categoryReferenceNumber = preferredCategory?.referenceNumber ?: ""
        // Empty unless a non-null tab value is stored; only a non-empty tab is forwarded to the
        // product screen.
        var tab =
            if (AppPreferences.hasKey("tab") && AppPreferences.getString("tab", "") != null) AppPreferences.getString(
                "tab",
                ""
            ) ?: "" else ""

        if (AppPreferences.hasKey("source_reference_number") && AppPreferences.hasKey("product_type")) {
            val sourceReferenceNumber =
                AppPreferences.getString("source_reference_number", "")
            val productType = AppPreferences.getString("product_type", "")
            // With WebView disabled the product is not opened, yet the keys below are still
            // removed, so the link is dropped rather than retried.
            if (!WebViewHelper.isWebViewEnabled(this)) {
                showWebViewDisabledDialog()
            } else {
                val bundle = Bundle().apply {
                    // The product type is upper-cased before it is passed on, so a stored value of
                    // abc arrives as ABC.
                    putString("product_type", productType?.uppercase())
                    putString("reference_number", sourceReferenceNumber)

                    if (tab.isNotEmpty()) {
                        putString("tab", tab)
                    }
                }
                NavigationHelper.startActivityWithExtras(
                    this,
                    bundle,
                    ProductDetailsActivity::class.java,
                    null
                )
            }
            // Removed after handling, as the path is, so the next onCreate does not open the
            // product again and a later link does not get this tab.
            AppPreferences.removeKey("source_reference_number")
            AppPreferences.removeKey("product_type")
            AppPreferences.removeKey("tab")
        } else if (AppPreferences.hasKey("path")) {
            val path = AppPreferences.getString("path", "")

            // Example: path quiz with a saved category whose reference number is R1 opens
            // StudyMaterialsActivity with study_material_type QUIZ and reference_number R1. An
            // unrecognised path opens nothing but is still removed below.
            when (path) {
                // backend path -> affairs fragment
                "current-affairs" -> openAffairs()

                // backend path -> study materials activity
                "pyq" -> openStudyMaterials(
                    "PY_PAPERS",
                    categoryReferenceNumber
                )

                "quiz" -> openStudyMaterials(
                    "QUIZ",
                    categoryReferenceNumber
                )

                "notes" -> openStudyMaterials("NOTES", categoryReferenceNumber)

                "refer" -> NavigationHelper.startActivityWithExtras(
                    this,
                    null,
                    ReferAndEarnActivity::class.java,
                    null
                )

                "rewards" -> NavigationHelper.startActivityWithExtras(
                    this,
                    null,
                    RewardsActivity::class.java,
                    null
                )

                else -> {
                    // ignore unknown deep links
                }
            }
            // Only path is removed here; other keys such as referral_code and entity_type are
            // cleared only by clearDeepLinkPrefs, in the branch where no link is present.
            AppPreferences.removeKey("path")
        } else {
            clearDeepLinkPrefs()
        }
    }

    /**
     * Removes every deep-link key this activity reads, plus referral_code and entity_type.
     */
    private fun clearDeepLinkPrefs() {
        AppPreferences.removeKey("referral_code")
        AppPreferences.removeKey("path")
        AppPreferences.removeKey("product_type")
        AppPreferences.removeKey("entity_type")
        AppPreferences.removeKey("source_reference_number")
        AppPreferences.removeKey("tab")
    }

    /**
     * Looks up the NavHostFragment, stores its controller and sets the graph, then wires up the
     * bottom navigation. The item listener installed after setupWithNavController replaces the one
     * that call set. Each tap therefore navigates straight to the destination whose id matches the
     * menu item, and the item is always marked selected.
     */
    fun setupNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val navController = navHostFragment.navController
        setNavController(navController)
        navController.setGraph(R.navigation.nav_graph)

        binding?.bottomNavigationView?.let { navView ->
            NavigationUI.setupWithNavController(navView, navController)
            navView.setOnItemSelectedListener { item ->
                navController.navigate(item.itemId)
                // Analytics is keyed on the item title matching the purchases string, not on the
                // item id.
                if (item.title == getString(R.string.purchases))
                    AnalyticsLogger.logEvent2(
                        this@MainActivity,
                        "T2C_onMyPurchasesEntryPointClicked",
                        null
                    )
                return@setOnItemSelectedListener true
            }
        }
        // Arriving with PAYMENT_SUCCESS set to true reloads the account and opens the purchases
        // screen; the extra being present but false does nothing.
        if (intent.hasExtra("PAYMENT_SUCCESS") &&
            intent.getBooleanExtra("PAYMENT_SUCCESS", false)
        ) {
            refreshAccountData()
            navController.navigate(R.id.fragmentPurchase)

        }


    }

    /**
     * With a null toolbar the toggle only tracks drawer state; syncState aligns it with whether
     * the drawer is currently open.
     */
    fun setupDrawerToggle() {
        val t = ActionBarDrawerToggle(
            this,
            binding?.drawerLayout,
            null,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding?.drawerLayout?.addDrawerListener(t)
        t.syncState()
    }

    /**
     * btnInviteFriends and cvReferNEarn both open refer-and-earn through resultLauncher.
     * btnInviteFriends and tvAddresses use a plain click listener, and all the others use the
     * debounced one.
     */
    private fun setupClickListeners() {
        binding?.btnInviteFriends?.setOnClickListener { openReferAndEarnFromMenu() }
        binding?.tvAddresses?.setOnClickListener { openAddresses() }
        binding?.tvEditProfile
            ?.setDebouncedClickListener { openPersonalDetails() }
        binding?.tvDownloads
            ?.setDebouncedClickListener { openDownloads() }
        binding?.tvPurchases
            ?.setDebouncedClickListener { openPurchases() }
        binding?.tvTerms
            ?.setDebouncedClickListener { openTerms() }
        binding?.tvPolicy
            ?.setDebouncedClickListener { openPrivacy() }
        binding?.tvHelp
            ?.setDebouncedClickListener { openContactUs() }
        binding?.tvSettings
            ?.setDebouncedClickListener { openSettings() }
        binding?.tvFeedback
            ?.setDebouncedClickListener { sendFeedback() }
        binding?.tvLogout
            ?.setDebouncedClickListener { logout() }

        binding?.cvReferNEarn?.setDebouncedClickListener { openReferAndEarn() }
    }

    fun openAffairs() {
        navController.navigate(R.id.fragmentAffairs)
    }

    /**
     * Passes the material type and category reference number; the reference number is empty when
     * no preferred category is saved.
     */
    private fun openStudyMaterials(materialType: String, catReferenceNumber: String) {
        val bundle = Bundle().apply {
            putString("study_material_type", materialType)
            putString("reference_number", catReferenceNumber)
        }

        NavigationHelper.startActivityWithExtras(
            this@MainActivity,
            bundle,
            StudyMaterialsActivity::class.java,
            null
        )
    }

    /**
     * Asks the address screen to open in its listing mode and names this activity as the caller.
     */
    private fun openAddresses() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        val bundle = Bundle().apply {
            putString("from", "MainActivity")
            putBoolean("show_address_listing", true)

        }

        NavigationHelper.startActivityWithExtras(
            this@MainActivity,
            bundle,
            AddressActivity::class.java,
            null
        )
    }


    /**
     * Refresh the home fragment with updated referral data.
     */
    fun refreshHomeReferral() {
        // Navigates to home with an empty amount argument, then hands the cached referral details
        // to any HomeFragment among the child fragments. Nothing is reloaded, so the block shows
        // whatever the last successful load stored.
        val bundle = Bundle().apply {
            putString("amount", "")
        }
        navController.navigate(R.id.fragmentHome, bundle)
        supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .forEach { fragment ->
                if (fragment is HomeFragment) {
                    fragment.showReferralDetails(accountData?.data?.referralDetails)
                }
            }
    }

    /**
     * Only RESULT_OK refreshes the home referral block; other result codes are logged and
     * otherwise ignored.
     */
    private fun onReferResult(result: ActivityResult) {
        AppLogger.logInfoWithTag("sdgjsad", result.resultCode.toString())
        if (result.resultCode == RESULT_OK) {
            // The child activity returned successfully
            refreshHomeReferral()
        }
    }

    private fun openPersonalDetails() {
        AnalyticsLogger.logEvent2(this, "T2C_On_My_Profile_Entry_Point_Clicked", null)
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        // Picks the first address marked primary, else the first address in the list; an empty or
        // missing list gives null. For example, [A, B primary] gives B, and [A, C] with none
        // primary gives A.
        val primaryAddress = userDetails?.addressDetails?.list
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it?.isPrimary == true }
            ?: userDetails?.addressDetails?.list?.firstOrNull()

        AppLogger.logInfoWithTag("printAdd", primaryAddress.toString())

        // Extras carry the cached user fields; stateReferenceNumber is sent under the state_name
        // key.
        val bundle = Bundle().apply {
            putString("from", "MainActivity")
            putString("name", userDetails?.name)
            putString("mobile_number", userDetails?.mobileNumber.toString())
            putString("email", userDetails?.email)
            putString("dob", userDetails?.dob)
            putString("state_name", userDetails?.stateReferenceNumber)
            putParcelable("preferred_category", userDetails?.preferredCategory)
            putString("preferred_exams", userDetails?.preferredExams)
            putParcelable("selected_address", primaryAddress)

        }

        NavigationHelper.startActivityWithExtras(
            this@MainActivity,
            bundle,
            PersonalDetailsActivity::class.java,
            null
        )

    }

    private fun openDownloads() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        navController.navigate(R.id.fragmentDownloads)
    }

    private fun openPurchases() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        navController.navigate(R.id.fragmentPurchase)
    }

    /**
     * Uses the URL from the last account load, which is empty before a load succeeds.
     */
    private fun openTerms() {
        val title = getString(R.string.terms_conditions)
        openWebPage("", termsUrl, title)
    }

    private fun openPrivacy() {
        val title = getString(R.string.privacy_policy)
        openWebPage("", privacyUrl, title)
    }

    /**
     * Closes the drawer, then either shows the WebView warning or opens WebViewCommonActivity with
     * actTitle as its title and url as the page to load.
     */
    private fun openWebPage(title: String?, url: String?, actTitle: String) {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        if (!WebViewHelper.isWebViewEnabled(this)) {
            showWebViewDisabledDialog()
        } else {
            val bundle = Bundle().apply {
                putString("TITLE", actTitle)
                putString("WEB_VIEW_LOAD_URL", url)
            }
            NavigationHelper.startActivityWithExtras(
                this@MainActivity,
                bundle,
                WebViewCommonActivity::class.java,
                null
            )
        }

    }

    /**
     * Opens the contact screen only when the cached contact details have both a non-empty phone
     * number and a non-empty email. Otherwise, including before the account has loaded, a generic
     * error toast is shown.
     */
    private fun openContactUs() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        val contactUsDto = accountData?.data?.contactUs
        if (contactUsDto != null && !contactUsDto.contactNumber.isNullOrEmpty() && !contactUsDto.emailId.isNullOrEmpty()) {
            val bundle = Bundle().apply {
                putParcelable("data", accountData?.data?.contactUs)
            }
            NavigationHelper.startActivityWithExtras(
                this@MainActivity,
                bundle,
                ContactUsActivity::class.java,
                null
            )
        } else {
            MessageHelper.showLongToast(
                this,
                getString(R.string.something_went_wrong_please_try_after_sometime)
            )
        }

    }

    private fun openSettings() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        NavigationHelper.startActivityWithExtras(
            this@MainActivity,
            null,
            SettingsActivity::class.java,
            null
        )
    }

    /**
     * sendFeedbackEmail handles a missing email app itself; this catch covers any other exception
     * raised while building or starting the intent and shows the same toast.
     */
    private fun sendFeedback() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        try {
            sendFeedbackEmail()
        } catch (e: Exception) {
            MessageHelper.showLongToast(this, getString(R.string.email_not_setup))
        }
    }

    private fun logout() {
        showLogoutDialog()
    }

    /**
     * Logs the same analytics event and launches the same way as openReferAndEarnFromMenu; both
     * routes return through onReferResult.
     */
    private fun openReferAndEarn() {
        AnalyticsLogger.logEvent2(this, "T2C_RE_NavigationPane_Click", null)
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        NavigationHelper.launchActivityForResult(
            resultLauncher, this@MainActivity,
            null, ReferAndEarnActivity::class.java, null
        )
    }

    private fun openReferAndEarnFromMenu() {
        AnalyticsLogger.logEvent2(this, "T2C_RE_NavigationPane_Click", null)
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        NavigationHelper.launchActivityForResult(
            resultLauncher, this@MainActivity,
            null, ReferAndEarnActivity::class.java, null
        )
    }


    /**
     * Binds a response only when its data is non-null; otherwise it toasts the response message.
     * With no binding it returns before caching anything. When it binds, it caches the account and
     * user and saves the user and referral details as JSON in AppPreferences. It also pushes
     * referral and user data into any HomeFragment, fills the drawer and updates the terms,
     * privacy and help URLs.
     */
    fun bindAccountData(e: AccountDTO?) {
        if (e?.data != null) {
            val b = binding ?: return
            accountData = e
            userDetails = e.data?.user

            val userDetailsString = Gson().toJson(userDetails)
            userDetailsString?.let {
                AppPreferences.saveString("user", it)
            }

            val referralDetailsString = Gson().toJson(e.data?.referralDetails)
            referralDetailsString?.let {
                AppPreferences.saveString("referral_details", it)
            }

            supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }
                .forEach { fragment ->
                    if (fragment is HomeFragment) {
                        fragment.showReferralDetails(e.data?.referralDetails)
                        fragment.showUserReferral(e.data?.user)
                    }
                }

            val fragment = supportFragmentManager.fragments
            b.tvUserName.text = userDetails?.name
            b.tvMobile.text = userDetails?.mobileNumber.toString()
            termsUrl = e.data?.info?.termsCondition?.toString() ?: ""
            privacyUrl = e.data?.info?.privacyPolicy?.toString() ?: ""
            helpSupportUrl = e.data?.info?.helpSupport?.toString() ?: ""

            b.tvReferEarnTitle.text = e.data?.referralDetails?.title
            // Each rupee sign is wrapped in a sans-serif font tag before HTML parsing, so the sign
            // renders in that face; for example, Earn ₹50 becomes Earn <font face='sans-serif'>
            // ₹</font>50.
            val html = e.data?.referralDetails?.desc?.replace(
                "₹",
                "<font face='sans-serif'> ₹</font>"
            )
            b.tvReferEarnDescription.text = ViewUtils2.fromHtmlText(html)

            // Stores the terms URL and the contact details JSON in AppPreferences for later reads.
            AppPreferences.saveString("TERM_N_CONDITION", termsUrl)

            AppPreferences.saveString("ACCOUNTS_DATA", Gson().toJson(e.data?.contactUs))
        } else MessageHelper.showLongToast(this, e?.message)
    }

    /**
     * The yes label sits on the negative button and triggers onLogoutConfirmed; the no label sits
     * on the positive button and only dismisses the dialog.
     */
    fun showLogoutDialog() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        val dialogView = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        dialogView.setTitle(getString(R.string.logout))
            .setMessage(getString(R.string.logout_msg))
            .setNegativeButton(getString(R.string.yes)) { dialog, which ->
                onLogoutConfirmed(dialog, which)
            }
            .setPositiveButton(getString(R.string.no)) { dialog, which ->
                onLogoutCancelled(dialog, which)
            }.show()
    }

    /**
     * Dismisses the dialog, then hands over to AppUtils.handlePendingRestart.
     */
    private fun onLogoutConfirmed(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        AppUtils.handlePendingRestart(this)
    }

    private fun onLogoutCancelled(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    /**
     * Builds an HTML body holding the current time, OS release, device model and brand, app
     * version and the saved user's details. It then converts the body to plain text and
     * URL-encodes the subject and body into a mailto URI. ACTION_SENDTO with a mailto URI limits
     * the handlers to email apps.
     */
    private fun sendFeedbackEmail() {
        val email = "feedback@mail.example"
        val subject = "Feedback for ${getString(R.string.app_name)} App"
        val body =
            "Hi Team,<br/><br/>I wanted to share some feedback regarding a problem I faced while using " + getString(
                R.string.app_name
            ) + " App. Here's a quick overview<br/><br/>Feedback: [Brief description]<br/><br/><br/><br/>Time: " +
                    "${DateUtils.convertGmtStringToDateTime(Date().toString())}<br/>Device/OS: OS Info : ${Build.VERSION.RELEASE} <br/>Device Model : ${Build.MODEL}<br/>Device Brand : " +
                    "${Build.MANUFACTURER}<br/>App Version : $VERSION_NAME_VALUE<br/><br/>Details:<br/>Reference number : ${AppPreferences.getUser()?.userReferenceNumber}<br/>Name : ${AppPreferences.getUser()?.name}" +
                    "<br/>Email: ${AppPreferences.getUser()?.email}<br/>Mobile: ${AppPreferences.getUser()?.mobileNumber}<br/><br/>"

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data =
                Uri.parse(
                    "mailto:$email?subject=${Uri.encode(subject)}&body=${
                        Uri.encode(ViewUtils2.fromHtmlText(body).toString())
                    }"
                )
        }

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showLongToast(this, getString(R.string.email_not_setup))
        }
    }

    /**
     * Unregisters the receiver registered in the latest onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkReceiver)
    }

    /**
     * Any receiver from an earlier onStart is unregistered before a new one is made, so repeated
     * start cycles keep a single registration; the receiver's callback does nothing here.
     */
    override fun onStart() {
        super.onStart()
        networkReceiver?.let { unregisterReceiver(it) }
        networkReceiver = NetworkChangeReceiver {}
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        }
        registerReceiver(networkReceiver, intentFilter)
    }

    /**
     * Lets the navigation controller handle up first, falling back to the default behaviour when
     * it has nothing to navigate up from.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }


    companion object
}

/*
 * Runs the launch screen: a two-second logo animation plays while, in parallel, the startup
 * request waits for remote config and then loads startup data. Once both finish, the user is
 * routed to the no-internet, maintenance, login, category or main dashboard screen, or held for a
 * Play in-app update. Everything starts in onRetry, which registers the update launcher, starts
 * the remote config fetch and the splash coroutine, and stores any notification payload. The
 * remote config callback writes SSL pins into StringArrayHolder and sets remoteConfigFetched,
 * which waitForSslPins polls before the startup request is allowed to run. The startup response
 * then sets forceUpdateVersion, which decides whether login or dashboard navigation turns into an
 * immediate update.
 */
package co.talvelin.dvgdi.presentation.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.objects.StringArrayHolder
import co.talvelin.dvgdi.common.objects.Status2 as Status
import co.talvelin.dvgdi.common.utils.AnimationHelper
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.data.remote.model.OnloadDTO
import co.talvelin.dvgdi.data.remote.model.RefreshTokenDTO
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO
import co.talvelin.dvgdi.databinding.SplashBinding
import co.talvelin.dvgdi.di.NetworkModule
import co.talvelin.dvgdi.presentation.categories.CategoriesActivity
import co.talvelin.app.presentation.dashboard.MainActivity
import co.talvelin.dvgdi.presentation.login.LoginActivity
import co.talvelin.dvgdi.presentation.maintenance.MaintenanceActivity
import co.talvelin.dvgdi.presentation.noInternet.NoInternetActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<SplashBinding>() {

    /**
     * Supplies both the startup request (loadSession) and the token refresh whose state
     * observeRefreshToken watches.
     */
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Set by the splash coroutine from the startup request and handed to applyOnloadResponse by
     * fetchRemoteConfig; null until then.
     */
    private var onloadData: OnloadDTO? = null
    /**
     * Threshold from the startup response's androidForceUpdate; the default 0, also used when the
     * field is missing, keeps isUpdateRequired false.
     */
    private var forceUpdateVersion: Int = 0
    /**
     * Both values come from the under_maintenance remote config JSON in onRemoteConfigFetched and
     * keep their defaults when that JSON cannot be parsed.
     */
    private var isUnderMaintenance = false
    private var maintenanceData = JSONObject()
    @Volatile private var remoteConfigFetched = false

    /**
     * Receives the result of the immediate update flow; both places that start the flow skip it
     * while this is still null.
     */
    private var updateResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    override fun getResult() = SplashBinding.inflate(layoutInflater)

    override fun onRetry() {
        updateResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onUpdateResult(result)
        }
        // The fetch must be started before loadSplashData, because the startup request blocks in
        // waitForSslPins until this fetch completes.
        fetchRemoteConfigValues()
        loadSplashData()
        if (intent.extras != null) {
            handleNotificationPayload(intent)
        }
    }

    /**
     * Only https and tap2crack URIs are read; for example ...?tab=x&path=y saves tab "x" and path
     * "y", and every absent query parameter is passed on as null.
     */
    private fun handleDeepLink(intent: Intent) {
        if (intent.data != null && (intent.data?.scheme == "https" || intent.data?.scheme == "tap2crack")) {

            val uri = Uri.parse(intent.data.toString())
            val tab = uri.getQueryParameter("tab")
            val sourceReferenceNumber = uri.getQueryParameter("source_reference_number")
            val entityType = uri.getQueryParameter("entity_type")
            val path = uri.getQueryParameter("path")
            val referralCode = uri.getQueryParameter("referral_code")

            // The referral code is saved below but left out of this log line.
            AppLogger.logInfo("deeplink payload $tab$sourceReferenceNumber$entityType$path")

            AppPreferences.saveNavigationParams(tab, sourceReferenceNumber, entityType, path, referralCode)

        }
    }

    private fun refreshSession() {
        observeRefreshToken()
        viewModel.fetchSession()
    }

    /**
     * Only SUCCESS is handled; any other status, including a failed refresh, leads to no
     * navigation.
     */
    private fun observeRefreshToken() {
        viewModel.state.observe(this) { state ->
            when (state?.status) {
                Status.SUCCESS -> {
                    // If data is not a RefreshTokenDTO the cast gives null, so nothing is saved
                    // but navigateToHome still runs.
                    val refreshed = state.data as? RefreshTokenDTO
                    refreshed?.data?.token?.let { AppPreferences.saveString("user_token", it) }
                    refreshed?.data?.expireTime?.let { AppPreferences.saveUserTokenExpiry(it) }
                    navigateToHome()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Suspends for a fixed 2000 ms regardless of the animation's own length, so every path that
     * awaits it shows the splash for at least two seconds.
     */
    private suspend fun runSplashAnimation() {
        val splashAnimation = AnimationHelper.getSplashAnimation(this)
        binding?.tvLogoSplash?.startAnimation(splashAnimation)
        delay(2000)
    }

    private fun navigateToHome() {
        // Without a stored preferred_category key, CategoriesActivity opens with
        // from=SplashActivity; this branch skips the update check and deep-link handling that
        // navigateToMainDashboard does.
        if (AppPreferences.hasKey("preferred_category").not()) {

            val bundle = Bundle()
            bundle.putString("from", "SplashActivity")
            NavigationHelper.startActivityWithExtras(this, bundle, CategoriesActivity::class.java, null)
            finish()
        } else {
            navigateToMainDashboard()
        }
    }

    private fun navigateToLogin() {
        // When an update is required, this neither saves the deep link nor finishes, so the splash
        // stays up while the update flow runs.
        if (isUpdateRequired()) {
            checkForAppUpdate()
        } else {
            handleDeepLink(intent)
            NavigationHelper.startActivityWithExtras(
                this,
                null,
                LoginActivity::class.java,
                null
            )
            finish()
        }
    }

    private fun checkForAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The flow starts only when Play reports UPDATE_AVAILABLE and allows the IMMEDIATE type;
        // otherwise the listener does nothing.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
            ) {
                try {
                    updateResultLauncher?.let {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            it,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        )
                    }
                } catch (e: Exception) {
                    // Any exception while starting the flow is shown only as a toast.
                    MessageHelper.showLongToast(this, "Something wrong went wrong!")
                }
            }
        }
    }

    private fun onUpdateResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as the user cancelling, re-runs the check, so the
        // update is offered again while Play still reports it.
        if (result.resultCode != RESULT_OK) {
            checkForAppUpdate()
        }
    }

    private fun logUpdateFailure(e: Exception) {
        AppLogger.logInfo(e.message)
    }

    override fun onResume() {
        super.onResume()
        // Restarts an immediate update already in progress
        // (DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) whenever the screen resumes; failures to read
        // update info are only logged.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    updateResultLauncher?.let {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, it,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        )
                    }
                }
            }.addOnFailureListener { e -> logUpdateFailure(e) }
    }

    private fun isUpdateRequired(): Boolean {
        // The fixed code 2007 is compared with forceUpdateVersion: 2010 gives true (2007 < 2010),
        // while 2007 or 0 gives false.
        val androidVersionCode = 2007
        return androidVersionCode < forceUpdateVersion
    }

    private fun navigateToMainDashboard() {
        if (isUpdateRequired()) {
            checkForAppUpdate()
        } else {
            handleDeepLink(intent)
            NavigationHelper.startActivityWithExtras(this, null, MainActivity::class.java, null)
            finish()
        }
    }

    /**
     * Parses a JSON string array; an empty value, JSON null or malformed JSON gives an empty array
     * instead of throwing, and ["a","b"] gives two entries.
     */
    private fun getStringArrayConfig(remoteConfig: FirebaseRemoteConfig, key: String): Array<String> {
        val json = remoteConfig.getString(key)
        if (json.isEmpty()) return emptyArray()

        return try {
            Gson().fromJson(json, Array<String>::class.java) ?: emptyArray()
        } catch (e: JsonSyntaxException) {
            emptyArray()
        }
    }

    private fun fetchRemoteConfig() {
        try {
            // The maintenance redirect runs only while AppConfig.cacheEnabled is true and clears
            // it first; with the flag already false, maintenance falls through to the normal
            // startup handling.
            if (isUnderMaintenance && AppConfig.cacheEnabled) {
                AppConfig.cacheEnabled = false
                val bundle = Bundle().apply {
                    putString("maintenance_data", maintenanceData.toString())
                }
                // CLEAR_TASK with NEW_TASK replaces the whole task, so the maintenance screen
                // takes over instead of any other route.
                NavigationHelper.startActivityWithExtras(
                    this,
                    bundle,
                    MaintenanceActivity::class.java,
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                return
            }
            applyOnloadResponse(onloadData)
        } catch (e: Exception) {
            // Any exception from navigation or applyOnloadResponse is only reported, leaving the
            // splash on screen.
            ErrorReporter.recordException(e)
        }
    }

    private fun loadSplashData() {
        lifecycleScope.launch(Dispatchers.Main) {

            // The animation runs on Main while the request runs on IO; both are awaited before
            // fetchRemoteConfig, so routing never happens before the two-second delay ends.
            val splashAnimationDeferred = async(Dispatchers.Main) { runSplashAnimation() }

            // Offline, the animation is still awaited, then NoInternetActivity replaces the task;
            // neither the remote config wait nor the request happens.
            if (!NetworkUtils.isNetworkAvailable(this@SplashActivity)) {
                splashAnimationDeferred.await()
                NavigationHelper.startActivityWithExtras(
                    this@SplashActivity,
                    null,
                    NoInternetActivity::class.java,
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                return@launch
            }

            val apiCallDeferred = async(Dispatchers.IO) {
                // The request starts only after waitForSslPins returns, so for the pinned host it
                // never runs before the pins are in StringArrayHolder.
                waitForSslPins()
                fetchOnloadData()
            }

            onloadData = apiCallDeferred.await()

            splashAnimationDeferred.await()

            fetchRemoteConfig()
        }
    }

    private fun applyOnloadResponse(dto: OnloadDTO?) {
        // A null dto or a success other than true only shows the server message or a generic
        // error; no navigation follows.
        if (dto?.success == true) {
            dto.data?.let { onloadDTO ->
                onloadDTO.androidForceUpdate?.let { AppPreferences.saveMaxAndroidVersion(it) }
                onloadDTO.androidSoftUpdate?.let { AppPreferences.saveMinAndroidVersion(it) }
                onloadDTO.videoResolution?.let { AppPreferences.saveStreamingQuality(it) }
                AppPreferences.saveInt("default_bitrate", onloadDTO.defaultBitrate ?: 0)
                dto.data.rewardConfig?.let { AppPreferences.saveRewardConfig(it) }
                onloadDTO.entityShareMsg?.let { AppPreferences.saveString("entity_share_msg", it) }
                // The same androidForceUpdate saved above, converted with toInt(); for example
                // 2010 makes isUpdateRequired true.
                forceUpdateVersion = onloadDTO.androidForceUpdate?.toInt() ?: 0

                var hasUserData = false
                val userDetailDTO: UserDetailDTO? = AppPreferences.getUser()
                val userToken = AppPreferences.getUserToken()

                // No token sends the user to login; with a token, name, email, dob and stateName
                // must all be non-blank, and a missing stored user counts as incomplete.
                if (userToken.isNullOrBlank()) {
                    navigateToLogin()
                } else {
                    userDetailDTO?.let {
                        hasUserData =
                            !it.name.isNullOrBlank() && !it.email.isNullOrBlank() && !it.dob.isNullOrBlank() && !it.stateName.isNullOrBlank()
                    }
                    if (hasUserData) {
                        checkTokenExpiry()
                    } else {
                        // Incomplete profile data clears stored preferences except the referral
                        // before going to login.
                        AppPreferences.clearAllExceptReferral()
                        navigateToLogin()
                    }
                }
            }
        }  else {
            if (dto?.message.isNullOrBlank().not()) {
                MessageHelper.showLongToast(this, dto?.message)
            } else {
                MessageHelper.showLongToast(this, getString(R.string.some_error_occurred))
            }
        }
    }

    private fun checkTokenExpiry() {
        // Expiry is a string turned into remaining milliseconds: zero or less goes to login, under
        // 1296000000 ms refreshes first, more goes home; for example 10 days (864000000 ms)
        // triggers a refresh.
        if (AppPreferences.getUserTokenExpiry().isNotEmpty()) {
            val tokenExpiryDate = AppPreferences.getUserTokenExpiry()
            val dateDifference = DateUtils.timeUntilMillis(tokenExpiryDate)
            AppLogger.logInfoWithTag("swap-> ", "expiry date difference $dateDifference")
            if (dateDifference <= 0) {
                navigateToLogin()
            } else if (dateDifference < 1296000000L) { // 15 days in milliseconds
                refreshSession()
            } else {
                navigateToHome()
            }
        } else {
            // With no stored expiry the session is always refreshed.
            refreshSession()
        }
    }

    /**
     * Stored notification data takes priority over intent extras; with neither, all four params
     * are saved as null, and no referral code is passed here.
     */
    private fun handleNotificationPayload(intent: Intent) {
        var tab: String?
        var sourceReferenceNumber: String?
        var entityType: String?
        var path: String?

        if (AppPreferences.getNotificationData() != null) {
            val notificationData = AppPreferences.getNotificationData()
            tab = notificationData?.get("tab")
            sourceReferenceNumber = notificationData?.get("source_reference_number")
            entityType = notificationData?.get("entity_type")
            path = notificationData?.get("path")
            AppLogger.logInfo("Message_data_payload Foreground: $tab $sourceReferenceNumber $entityType $path")
            // The stored payload is removed after reading, so it is only applied once.
            AppPreferences.removeKey("notification_data")
        } else if (intent.extras != null) {
            tab = intent.extras?.getString("tab")
            sourceReferenceNumber = intent.extras?.getString("source_reference_number")
            entityType = intent.extras?.getString("entity_type")
            path = intent.extras?.getString("path")
            AppLogger.logInfo("Message_data_payload Background: $tab $sourceReferenceNumber $entityType $path")
        } else {
            tab = null
            sourceReferenceNumber = null
            entityType = null
            path = null
        }

        AppPreferences.saveNavigationParams(
            tab,
            sourceReferenceNumber,
            entityType,
            path,
        )
    }

    private suspend fun fetchOnloadData(): OnloadDTO? {
        // Called on the IO dispatcher from loadSplashData, after waitForSslPins.
        return viewModel.loadSession()
    }

    // Waits until the remote config has delivered the SSL pins.
    private suspend fun waitForSslPins() {
        // Polls every 100 ms. An empty or unparsable ssl_pins value yields an empty array, so the
        // loop keeps waiting. Pins apply to the pinned host only: a backend on another host (such
        // as a local stub server) waits just for the remote config fetch.
        val pinned = NetworkModule.baseUrl().toHttpUrl().host == NetworkModule.PINNED_HOST
        while (!remoteConfigFetched ||
            (pinned && (StringArrayHolder.values.isEmpty() || StringArrayHolder.values.first().isBlank()))) {
            delay(100)
        }
    }

    private fun fetchRemoteConfigValues() {
        try {
            // The complete listener fires on success or failure, and onRemoteConfigFetched ignores
            // the task result, so even a failed fetch releases waitForSslPins.
            getRemoteConfig().fetchAndActivate().addOnCompleteListener { task ->
                onRemoteConfigFetched(task)
            }
        } catch (e: Exception) {
            ErrorReporter.recordException(e)
        }
    }

    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        val sslPinsConfig = getStringArrayConfig(getRemoteConfig(), "ssl_pins")
        // Pins are written before the volatile flag is set, so a waiter that sees
        // remoteConfigFetched true also sees these pins.
        StringArrayHolder.values = sslPinsConfig
        remoteConfigFetched = true

        try {
            // A missing or non-JSON under_maintenance value, or one without is_maintenance, throws
            // and is reported, leaving the previous maintenance state in place.
            maintenanceData = JSONObject(getRemoteConfig().getString("under_maintenance"))
            isUnderMaintenance = maintenanceData.getBoolean("is_maintenance")
        } catch (e: Exception) {
            ErrorReporter.recordException(e)
        }
    }

    companion object
}

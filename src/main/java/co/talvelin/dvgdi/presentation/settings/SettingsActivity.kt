/*
 * Drives a settings screen for picking a preferred video download quality and for sending the user
 * to the app's system settings when notification permission is missing. onRetry wires both rows.
 * Tapping the quality row loads session data on the IO dispatcher through the SplashViewModel,
 * then opens a bottom sheet of resolutions sorted by height, and saving writes the choice to
 * AppPreferences. The push row's visibility is set from the current notification permission both
 * during setup and again when the user returns from system settings through permissionLauncher.
 */
package co.talvelin.dvgdi.presentation.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.PermissionDialogHelper
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.OnloadDTO
import co.talvelin.dvgdi.data.remote.model.VideoResolution
import co.talvelin.dvgdi.databinding.ActivitySettingsBinding
import co.talvelin.dvgdi.databinding.DownloadQualityBottomSheetBinding
import co.talvelin.dvgdi.presentation.product.details.ResolutionAdapter
import co.talvelin.dvgdi.presentation.splash.SplashViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity<ActivitySettingsBinding>() {

    override fun getResult(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    var videoResolutions: List<VideoResolution>? = null
    /**
     * Holds the latest session response and is overwritten on every tap of the quality row; it is
     * null when the device was offline.
     */
    var onloadDto: OnloadDTO? = null

    private val viewModel: SplashViewModel by viewModels()
    /**
     * Reset each time the dialog opens and then updated by the adapter callback; a null value from
     * the callback makes Save show a toast instead of saving.
     */
    private var selectedResolution: String? = ""

    override fun onRetry() {
        setupToolbar(getString(R.string.settings), R.drawable.back)
        binding?.cvVideoQualityPref?.let {
            ViewUtils2.setDebouncedClickListener(it) {
                lifecycleScope.launch {
                    // The fetch runs off the main thread; fetchOnloadData switches back to Main
                    // itself when it needs to show a toast.
                    onloadDto = withContext(Dispatchers.IO) {
                        fetchOnloadData()
                    }
                    // The dialog opens only when the response carries a resolution list, so an
                    // offline null result does nothing visible.
                    onloadDto?.data?.videoResolution?.let {
                        showResolutionDialog(it)
                    }
                }
            }
        }

        binding?.cvPush?.setOnClickListener {
            AppLogger.logInfoWithTag("swap->", "switchPush?.isChecked " + binding?.switchPush?.isChecked)
            // Only an unchecked switch opens the app's detail settings page; a tap while it is
            // checked does nothing.
            if (binding?.switchPush?.isChecked == false){
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                permissionLauncher.launch(intent)
            }
        }

        AppLogger.logInfoWithTag("swap-> ", "PermissionHelper isGrant " + PermissionDialogHelper.hasNotificationPermission(this))
        // With permission granted the whole row is hidden; otherwise it is shown and the switch is
        // forced off to match the missing permission.
        if (PermissionDialogHelper.hasNotificationPermission(this)) {
            binding?.cvPush?.let { ViewUtils2.hide(it) }
        } else {
            binding?.cvPush?.let { ViewUtils2.show(it) }
            binding?.switchPush?.isChecked = false
        }
    }

    /**
     * Returns null without calling the view model when there is no network, after posting the
     * toast on Main because callers run this on IO.
     */
    private suspend fun fetchOnloadData(): OnloadDTO? {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            withContext(Dispatchers.Main) {
                MessageHelper.showLongToast(this@SettingsActivity, getString(R.string.no_internet_connection))
            }
            return null
        }
        return viewModel.loadSession()
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { isGrant ->
            onPermissionResult(isGrant)
    }
    /**
     * The result object is only logged; the row state is decided by re-checking the permission,
     * the same as the setup in onRetry.
     */
    private fun onPermissionResult(isGrant: ActivityResult) {
        AppLogger.logInfoWithTag("swap-> ", "PermissionHelper isGrant $isGrant")
        AppLogger.logInfoWithTag("swap-> ", "PermissionHelper isGrant after " + PermissionDialogHelper.hasNotificationPermission(this))

        if (PermissionDialogHelper.hasNotificationPermission(this)) {
            binding?.cvPush?.let { ViewUtils2.hide(it) }
        } else {
            binding?.cvPush?.let { ViewUtils2.show(it) }
            binding?.switchPush?.isChecked = false
        }
    }

    private fun showResolutionDialog(videoResolutions: List<VideoResolution>?) {
        val dialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val sheetBinding = DownloadQualityBottomSheetBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        sheetBinding.tvTitle.text = getString(R.string.video_quality_preference)
        ViewUtils2.hide(sheetBinding.clFooter)
        AppLogger.logInfoWithTag("qArray", this.videoResolutions.toString())

        // Sorting a mutable copy leaves the passed list's order unchanged.
        val q = videoResolutions?.toMutableList()
        if (q != null && q.size > 1) {
            q.sortWith(HeightComparator)
        }

        val defaultResolution = AppPreferences.getDefaultVideoDownloadQuality()

        // Example: with a preference of "1080p" at index 2 the index is 2; if it is absent but
        // "720p" sits at index 1 it is 1; if neither is present, or the list is null, it falls to
        // 0.
        val indexOfSelectedFromPreference = q?.indexOfFirst { it?.resolution == defaultResolution }.takeIf { it != -1 }
        val defaultIndex = indexOfSelectedFromPreference
            ?: q?.indexOfFirst { it?.resolution == "720p" }.takeIf { it != -1 } // Set default to "720p"
            ?: 0 // If "720p" not found, set default to the first item

        // getOrNull covers an empty list, in which case "720p" is used even though it is not
        // offered.
        selectedResolution = q?.getOrNull(defaultIndex)?.resolution ?: "720p"
        sheetBinding.rvQuality.adapter = ResolutionAdapter(
            q,
            this@SettingsActivity,
            defaultIndex
        ) { selected ->
            selectedResolution = selected?.resolution
        }

        val dwnBtn = sheetBinding.btSubmit
        dwnBtn.text = getString(R.string.save)
        ViewUtils2.setDebouncedClickListener(dwnBtn) {
            // A null selection keeps the sheet open and shows a toast.
            selectedResolution?.let { resolution ->
                AppPreferences.saveDefaultVideoDownloadQuality(resolution)
                dialog.dismiss()
            } ?: MessageHelper.showLongToast(this, "Please select an option")
        }

        sheetBinding.btCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Orders by height ascending; compareValues treats null as smallest, so null items or null
     * heights sort first.
     */
    object HeightComparator : Comparator<VideoResolution?> {
        override fun compare(o1: VideoResolution?, o2: VideoResolution?): Int {
            return compareValues(o1?.height, o2?.height)
        }
    }

}

/*
 * Shows the user's downloaded content as a product list built from locally stored entities, and
 * keeps that list in step with the user's subscriptions. When the view is created and on every
 * resume, a connected device calls observeCookies and an offline one loads stored entities
 * directly. Three live data streams drive the screen. A downloads response takes its HTTP Date
 * header as referenceNumber and calls observePurchases. A subscriptions result syncs the entities
 * and reloads them. The entity list itself is rendered into the adapter. referenceNumber and
 * contentRetentionDays are shared mutable state read by every load and sync call.
 */
package co.talvelin.dvgdi.presentation.download

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.Status2 as Status
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.ViewUtils
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.data.remote.model.ProductDto
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.data.remote.model.SubscriptionsDTO
import co.talvelin.dvgdi.databinding.FragmentDownloadBinding
import co.talvelin.dvgdi.presentation.OfflineDownloadActivity
import co.talvelin.app.presentation.dashboard.MainActivity
import co.talvelin.dvgdi.presentation.home.ProductAdapter
import co.talvelin.dvgdi.presentation.product.details.ContentActivity
import co.talvelin.dvgdi.presentation.splash.SplashActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class DownloadFragment : Hilt_DownloadFragment() {
    /**
     * Set to null in onDestroyView. Every access uses safe calls, so observer callbacks that
     * arrive while there is no view leave the UI untouched.
     */
    private var binding: FragmentDownloadBinding? = null
    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Stays 0 until the remote config fetch completes, and syncEntities receives 0 if
     * subscriptions arrive before that.
     */
    private var contentRetentionDays: Long = 0
    /**
     * Starts empty and is passed unchanged to any loadEntity or sync call made before a successful
     * downloads response sets it.
     */
    private var referenceNumber: String = ""
    private var adapter: ProductAdapter? = null
    private val viewModel: DownloadViewModel by viewModels()

    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the fragment is started. ContentActivity results come back through onActivityResult.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            onActivityResult(result)
        }

    private fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK reloads the entities. A cancelled return leaves the list as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadEntity(referenceNumber)
        }
    }

    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        // The task outcome is not checked, so this reads whatever config values are active,
        // fetched or not.
        contentRetentionDays = remoteConfig.getLong("contentRetentionDays")
    }

    private fun observeViewModel() {
        // Registered from onCreate with the fragment as lifecycle owner, so each observer is added
        // once per fragment instance.
        viewModel.getEntityLiveData().observe(this) { list ->
            renderEntities(list)
            binding?.loader?.let { ViewUtils.hide(it) }
        }

        viewModel.getActiveDownloadsLiveData().observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> binding?.loader?.let { ViewUtils.show(it) }
                Status.SUCCESS -> applySubscriptions(resource.data as? SubscriptionsDTO)
                // On a failed subscriptions request the screen falls back to the locally stored
                // entities.
                Status.ERROR -> {
                    lifecycleScope.launch {
                        viewModel.loadEntity(referenceNumber)
                    }
                    binding?.loader?.let { ViewUtils.hide(it) }
                }
                else -> Unit
            }
        }

        viewModel.getDownloadsLiveData().observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // A payload that is not a retrofit Response, or a missing Date header, gives
                    // null. A null or unconvertible date leaves referenceNumber empty.
                    val dateHeader = (resource.data as? retrofit2.Response<*>)?.headers()?.get("Date")
                    referenceNumber = DateUtils.convertHttpDateToDateTime(dateHeader) ?: ""
                    AppLogger.logInfoWithTag("dateeeeeeee", dateHeader)
                    refreshDownloads()
                }
                else -> Unit
            }
        }
    }

    private fun configureToolbar() {
        // The menu icon depends on the host activity. Any other host keeps the icon from the
        // layout.
        if (requireActivity() is MainActivity) {
            binding?.toolbar?.ivMenu?.setImageResource(R.drawable.menu)
        } else if (requireActivity() is OfflineDownloadActivity) {
            binding?.toolbar?.ivMenu?.setImageResource(R.drawable.home_inactive)
        }
        binding?.toolbar?.ivMenu?.let { ViewUtils.show(it) }
        binding?.toolbar?.ivHome?.let { ViewUtils.show(it) }

        binding?.toolbar?.ivHome?.setOnClickListener { onBackClick(it) }
        binding?.toolbar?.ivMenu?.setOnClickListener { onMenuClick(it) }

        binding?.toolbar?.clReferEarn?.let { ViewUtils.hide(it) }
        binding?.toolbar?.notificationBell?.let { ViewUtils.hide(it) }
        binding?.toolbar?.ivSearch?.let { ViewUtils.makeInvisible(it) }
        binding?.toolbar?.ivLang?.let { ViewUtils.hide(it) }
        binding?.toolbar?.cvSelectCategory?.let { ViewUtils.hide(it) }

        binding?.toolbar?.tvTitle?.text = getString(R.string.my_downloads)
    }

    private fun onMenuClick(view: View) {
        // In MainActivity this opens the navigation drawer. In any other host it restarts through
        // the splash screen.
        if(requireActivity() is MainActivity) (requireActivity() as MainActivity).binding?.drawerLayout?.openDrawer(
            GravityCompat.START
        ) else restartApp()
    }

    private fun onBackClick(view: View) {
        // The home button does nothing unless the host is OfflineDownloadActivity.
        if(requireActivity() is OfflineDownloadActivity) restartApp()
    }

    private fun refreshDownloads() {
        viewModel.observePurchases()
    }

    private fun restartApp() {
        // Restarts only when a network is available. CLEAR_TASK with NEW_TASK removes the current
        // task's activities, so the splash screen starts a fresh task. Offline, the user only sees
        // a toast.
        if (NetworkUtils.isConnected(requireActivity())) {
            NavigationHelper.startActivityWithExtras(
                activity,
                null,
                SplashActivity::class.java,
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
            )
        } else MessageHelper.showLongToast(
            requireActivity(),
            getString(R.string.no_internet_connection),
        )
    }

    private fun renderEntities(entities: List<Entity>?) {
        AppLogger.logInfoWithTag("EntiSize", entities?.size.toString())
        // A null or empty list shows the empty state and returns before the adapter is replaced,
        // so the old adapter stays attached but hidden.
        if (entities.isNullOrEmpty()) {
            binding?.rvDownloads?.let { ViewUtils.hide(it) }
            binding?.llNoResult?.let {
                ViewUtils.bindAltItemView(
                    view = it,
                    imageRes = R.drawable.page_cross_circle,
                    title = getString(R.string.no_downloads),
                    description = getString(R.string.no_downloads_desc),
                )
            }
            return
        }

        binding?.llNoResult?.root?.let { ViewUtils.hide(it) }

        val mappedList = entities.map { entity ->
            // 1. Variables to hold the counts
            var videoCount = 0
            var pdfCount = 0

            // A VIDEO download is counted without checking its file. PDF and FILE downloads are
            // counted only if their file exists. Any other file type is ignored.
            entity.downloads?.forEach { download ->
                if (download?.fileType == "VIDEO") {
                    videoCount++
                } else if (download?.fileType == "PDF" || download?.fileType == "FILE") {
                    val file = File(download.filePath)
                    if (file.exists()) pdfCount ++
                    else {
                        // The stored file is gone, so drop its record and reload
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The stored path is passed with ".enc" replaced by ".pdf". Every
                            // result that removed the download's record reloads the entities, so
                            // this list is rendered again after the cleanup.
                            val result = viewModel.deleteDownload(
                                download.filePath.replace(".enc",".pdf"),
                                download.entityReferenceNumber ?: "")
                            // A failed delete, or any result not listed here, does not trigger a
                            // reload.
                            when (result) {
                            co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel.DeleteResult.DOWNLOAD_DELETE_FAILED -> {}
                            co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel.DeleteResult.ONLY_DOWNLOAD_DELETED,
                            co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel.DeleteResult.ENTITY_DELETE_FAILED,
                            co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel.DeleteResult.DOWNLOAD_AND_ENTITY_DELETED -> {
                                viewModel.loadEntity(referenceNumber)
                            }
                                else -> {}
                            }
                        }
                    }
                    AppLogger.logInfoWithTag("pathOfPdfFile", download.filePath.toString())
                }
            }

            // 2. Build flexible string
            val progressTextBuilder = StringBuilder()

            // Add Video part if count > 0
            if (videoCount > 0) {
                // Example: two videos and one existing PDF give "2 Videos | 1 PDF". If neither
                // count is above zero, the tag is an empty string.
                progressTextBuilder.append("$videoCount")
                progressTextBuilder.append(if (videoCount == 1) " Video" else " Videos")
            }

            // Add Separator if both counts are > 0
            if (videoCount > 0 && pdfCount > 0) {
                progressTextBuilder.append(" | ")
            }

            // Add PDF part if count > 0
            if (pdfCount > 0) {
                progressTextBuilder.append("$pdfCount")
                progressTextBuilder.append(if (pdfCount == 1) " PDF" else " PDFs")
            }

            val finalProgressString = progressTextBuilder.toString()

            // Every entity becomes a purchased COURSE_LIST product whose tag carries the count
            // text built above.
            ProductDto(
                referenceNumber = entity.referenceNumber,
                name = entity.name,
                shortName = entity.shortName,
                shortDesc = entity.shortDesc,
                image = entity.image,
                color = entity.color,
                purchasedType = entity.type,
                productType = ProductType.COURSE_LIST.toString(),
                tag = finalProgressString,
                purchased = true,
            )
        }

        adapter = ProductAdapter(
            mappedList,
            "DownloadFragment",
        ) { _, _, selectedIndex, _, _, _ ->
            if ((selectedIndex ?: -1) < 0) return@ProductAdapter
            val targetActivity = requireActivity()
            val extras = Bundle()

            // The whole entity list is handed over before the content screen is launched, not just
            // the selected entity.
            MediaDownloadManager.setDownloadItems(entities)

            // map keeps order one to one, so the adapter index points at the same entity in the
            // source list.
            val selectedEntity = entities[selectedIndex ?: 0]
            extras.putString("from","DownloadFragment")
            // The selected entity is passed to ContentActivity as a Gson JSON string under
            // "entity", alongside the "from" marker.
            extras.putString("entity", Gson().toJson(selectedEntity))
            NavigationHelper.launchActivityForResult(
                activityResultLauncher,
                targetActivity,
                extras,
                ContentActivity::class.java,
                null,
            )
        }

        binding?.rvDownloads?.adapter = adapter
    }

    private fun applySubscriptions(subscriptions: SubscriptionsDTO?) {
        // A missing response or flag defaults to showing the watermark, and the value is saved
        // before the list checks.
        val display = subscriptions?.data?.waterMarkFlag ?: true
        AppPreferences.saveBoolean("display_water_mark", display)

        val list = subscriptions?.data?.subscriptions
        // A null subscription list only hides the loader. No sync runs and the current list stays
        // on screen.
        if (list == null) {
            binding?.loader?.let { ViewUtils.hide(it) }
            return
        }
        // An empty subscription list shows the empty state and then runs syncEntityReferences in
        // the background.
        if (list.isEmpty()) {
            binding?.loader?.let { ViewUtils.hide(it) }
            binding?.rvDownloads?.let { ViewUtils.hide(it) }
            binding?.llNoResult?.let {
                ViewUtils.bindAltItemView(
                    view = it,
                    imageRes = R.drawable.page_cross_circle,
                    title = getString(R.string.no_downloads),
                    description = getString(R.string.no_downloads_desc),
                )
            }
            lifecycleScope.launch {
                viewModel.syncEntityReferences()
            }
            return
        }

        binding?.llNoResult?.root?.let { ViewUtils.hide(it) }
        // Sync and reload run in one coroutine, sync first, so the reload starts only after
        // syncEntities returns. The reload's entity list then hides the loader.
        lifecycleScope.launch {
            AppLogger.logWarningWithTag("CRDAYS",contentRetentionDays.toString())
            viewModel.syncEntities(list, referenceNumber, contentRetentionDays)
            viewModel.loadEntity(referenceNumber)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are set up here, before onCreateView starts any load, so the first emissions
        // are not missed.
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with the fragment's own layoutInflater and not attached to the container, as
        // onCreateView requires.
        binding = FragmentDownloadBinding.inflate(layoutInflater)
        configureToolbar()
        // The catch only covers exceptions thrown while starting the fetch. The listener runs
        // whether the fetch succeeds or fails.
        try {
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                onRemoteConfigFetched(it)
            }
        } catch (e: Exception) {
            ErrorReporter.recordException(e)
        }

        // onResume repeats this same branch, so on first display it runs twice: once here and once
        // on resume.
        if (NetworkUtils.isConnected(requireContext())) {
            viewModel.observeCookies()
        } else {
            viewModel.loadEntity(referenceNumber)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the fragment, for example after ContentActivity closes, so the
        // data is refreshed even without RESULT_OK.
        if (NetworkUtils.isConnected(requireContext())) {
            viewModel.observeCookies()
        } else {
            viewModel.loadEntity(referenceNumber)
        }
    }

    companion object
}

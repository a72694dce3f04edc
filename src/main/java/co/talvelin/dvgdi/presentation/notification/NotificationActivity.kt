/*
 * Shows the user's notifications in a paged list with swipe actions and a menu sheet, and forwards
 * stored link keys to other screens. onRetry wires the close button, starts the first load, then
 * registers the view-model observers, the back handler and the scroll listener. The observers
 * build the adapter once page one arrives and patch it after later results. Row actions store the
 * row in the view model's selected index before calling the view model; the matching observer
 * reads that index back and then resets it to -1. On close, a changed value is returned to the
 * caller under notification_unread_count.
 */
package co.talvelin.dvgdi.presentation.notification

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.data.remote.model.Category
import co.talvelin.dvgdi.databinding.ActivityNotificationBinding
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.databinding.BottomsheetNotificationMarkDeleteBinding
import co.talvelin.dvgdi.databinding.ClearAllNotificationBinding
import co.talvelin.dvgdi.presentation.currentAffairs.details.AffairsViewDetailsActivity
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferAndEarnActivity
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivity
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialsActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


/**
 * Screen for the notification list; the base class is given the binding type, and the activity
 * also serves as the NotificationPreference that toggles swiping per row.
 */
@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity<ActivityNotificationBinding>(), NotificationPreference {

    /**
     * Set only by setupSwipeHelper, so it stays null until page one has loaded; every use goes
     * through ?. for that reason.
     */
    private var swipeHelper: SwipeActionsCallback? = null
    private val viewModel: NotificationsViewModel by viewModels()
    /**
     * Assigned only in the page-one observer, so the other observers that touch it depend on page
     * one having loaded first.
     */
    private lateinit var adapter: NotificationAdapter
    /**
     * Kept as a field so openWebViewSettings can dismiss the sheet that showWebViewDisabledDialog
     * opened.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Lets the first false page-one result pass without showing the empty layout; it is cleared
     * after that result.
     */
    private var initialLoad = true

    /**
     * Supplies the inflated view binding that the base class exposes as binding.
     */
    override fun getResult(): ActivityNotificationBinding {
        return ActivityNotificationBinding.inflate(layoutInflater)
    }

    /**
     * Registered with this activity as owner, so the callback is removed when the activity is
     * destroyed.
     */
    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                // The result is set only when the view model reports a change; otherwise the
                // caller gets no extra.
                if (viewModel.getPositionChanged()) {
                    this@NotificationActivity.setResult(RESULT_OK, Intent().apply {
                        putExtra(
                            "notification_unread_count",
                            viewModel.getPosition()
                        )
                    })

                }
                this@NotificationActivity.finish()
            }
        })
    }

    /**
     * Each observer reacts only to true, or to non-null errors; false values are ignored, except
     * for page one.
     */
    private fun observeViewModel() {

        viewModel.getLoadingState().observe(this) { isLoading ->
            if (isLoading) {
                ViewUtils2.show(binding?.loader)
                ViewUtils2.show(binding?.lotteLoader)
            } else {
                ViewUtils2.hide(binding?.loader)
                ViewUtils2.hide(binding?.lotteLoader)
            }
        }

        viewModel.getErrorMessageState().observe(this) { error ->
            error?.let {
                MessageHelper.showLongToast(this, it)
            }
        }

        // Three cases: true builds the list; false after the first result shows the empty layout;
        // the very first false only hides the menu and clears initialLoad.
        viewModel.getPageOneLoadedState().observe(this) { isLoaded ->
            if (isLoaded) {
                ViewUtils2.show(binding?.rvNotification)
                ViewUtils2.hide(binding?.layoutNoNotification)

                // A new layout manager and adapter are made each time page one reports true, which
                // replaces any earlier adapter.
                binding?.rvNotification?.layoutManager = LinearLayoutManager(this)
                adapter = NotificationAdapter(
                    this,
                    viewModel.getDetails(),
                    this
                )
                binding?.rvNotification?.adapter = adapter
                // Swipe actions are set up only once the list has an adapter to read rows from.
                setupSwipeHelper(binding?.rvNotification)
                binding?.toolbarNotification?.menuOptions?.let { ViewUtils2.show(it) }
                binding?.toolbarNotification?.menuOptions?.let {
                    ViewUtils2.setDebouncedClickListener(it) {
                        showOptionsSheet()
                    }
                }
            } else if (initialLoad.not()) {
                ViewUtils2.hide(binding?.rvNotification)
                ViewUtils2.show(binding?.layoutNoNotification)
                binding?.toolbarNotification?.menuOptions?.let { ViewUtils2.hide(it) }
            } else {
                binding?.toolbarNotification?.menuOptions?.let { ViewUtils2.hide(it) }
                initialLoad = false
            }
        }

        // Later pages are appended from getHeaders instead of replacing the adapter's data.
        viewModel.getMoreLoadedState().observe(this) {
            if (it) {
                adapter.addItems(viewModel.getHeaders())
            }
        }

        viewModel.getReadAllDoneState().observe(this) { success ->
            if (success) {
                adapter.markAllRead()
            }
        }

        // Swiping is unlocked one second after the action completes; the delay runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed.
        viewModel.getActionCompletedState().observe(this) {
            if (it) {
                lifecycleScope.launch {
                    delay(1000L)
                    swipeHelper?.setActionInProgress(false)
                }
            }
        }

        viewModel.getReadStatusChangedState().observe(this) { success ->
            if (success) {
                // Reads the new status from the view model's list at the row chosen by the swipe
                // action, using 0 if the row or status is missing.
                val readStatus = viewModel.getDetails()?.get(viewModel.getSelectedIndex())?.readStatus
                adapter.setReadStatus(viewModel.getSelectedIndex(), readStatus ?: 0)
                viewModel.setSelectedIndex(-1)
            }
        }

        // Removes the deleted row from the view model's list, and with a sticky header also the
        // entry before it. With index 5 and a sticky header, entries 5 and then 4 are removed.
        viewModel.getCountUpdatedState().observe(this) { updated ->
            if (updated) {
                viewModel.getDetails()?.removeAt(viewModel.getSelectedIndex())
                if (viewModel.getHeaderSticky()) {
                    viewModel.getDetails()?.removeAt(viewModel.getSelectedIndex() - 1)
                }
                "::::${viewModel.getHeaderSticky()}".apply { }
                // When nothing is left, the whole list is replaced by the empty layout; otherwise
                // only the affected rows are removed from the adapter.
                if (viewModel.getDetails()?.size == 0){
                    showEmptyState()
                }else{
                    adapter.removeItem(viewModel.getSelectedIndex(), viewModel.getHeaderSticky())
                }
                MessageHelper.showShortToast(this, viewModel.getMessage())
                viewModel.setSelectedIndex(-1)
            }
        }

        // Shows the message and then clears the list into the empty layout.
        viewModel.getMessageReadyState().observe(this){ messageReady ->
            if (messageReady) {
                MessageHelper.showShortToast(this, viewModel.getMessage())
                ViewUtils2.hide(binding?.loader)
                showEmptyState()
            }
        }
    }

    // Swipe actions on a notification: remove it, or toggle its read state
    private fun setupSwipeHelper(recyclerView: RecyclerView?) {
        // Builds the swipe callback for the given list; it must not be null here.
        val callback = object : SwipeActionsCallback(this@NotificationActivity, recyclerView!!) {
            override fun instantiateActionButtons(
                viewHolder: RecyclerView.ViewHolder,
                buttons: MutableList<SwipeActionsCallback.ActionButton>,
                position: Int
            ) {
                // The first button deletes the row; the row is selected before the call so the
                // count observer knows which entry to remove.
                buttons.add(
                    SwipeActionsCallback.ActionButton(
                        "Remove",
                        ContextCompat.getDrawable(this@NotificationActivity, R.drawable.ic_red_round),
                        this@NotificationActivity.getColor(R.color.view_border),
                        object : SwipeActionsCallback.ActionClickListener {
                            override fun onClick(position: Int) {
                                val referenceNumber =
                                    viewModel.getDetails()?.get(position)?.pushNotificationReferenceNumber
                                if (referenceNumber != null) {
                                    viewModel.setSelectedIndex(position)
                                    viewModel.deleteNotification(referenceNumber)
                                    // Redraws the swiped row unless it is the last adapter
                                    // position.
                                    if (position < adapter.itemCount - 1) {
                                        adapter.notifyItemChanged(position)
                                    }
                                }
                                "Delete button clicked at position $position".apply { }
                            }
                        },
                        this@NotificationActivity
                    )
                )
                // The label is fixed when the buttons are built: readStatus 0 gives "Read" (mark
                // as read); any other value gives "Unread".
                val label = if (viewModel.getDetails()?.get(position)?.readStatus == 0) "Read" else "Unread"
                buttons.add(
                    SwipeActionsCallback.ActionButton(
                        label,
                        ContextCompat.getDrawable(this@NotificationActivity, R.drawable.ic_chat_round),
                        this@NotificationActivity.getColor(R.color.view_border),
                        object : SwipeActionsCallback.ActionClickListener {
                            override fun onClick(position: Int) {
                                // Locks further swipe actions until the action-completed observer
                                // unlocks them after its delay.
                                swipeHelper?.setActionInProgress(true)
                                viewModel.prepareStatusUpdate()
                                val referenceNumber =
                                    viewModel.getDetails()?.get(position)?.pushNotificationReferenceNumber
                                viewModel.setSelectedIndex(position)
                                if (referenceNumber != null) {
                                    // Chooses the call by the label text, so it must match the
                                    // literal used when the label was built.
                                    if (label == "Read") {
                                        viewModel.markAsRead(referenceNumber)
                                    } else {
                                        viewModel.markAsUnread(referenceNumber)
                                    }
                                }
                                "Mark button clicked at position $position".apply { }
                            }
                        },
                        this@NotificationActivity
                    )
                )
            }

            // Collapses any expanded row when the swipe helper asks for a refresh.
            override fun onRefreshRequested() {
                adapter.collapseExpanded()
            }
        }
        // The callback attaches itself to the list when it is built.
        swipeHelper = callback
    }

    /**
     * Confirmation step before everything is cleared; only the confirm button calls
     * clearNotifications.
     */
    private fun showDeleteConfirmDialog() {
        val dialogBinding = ClearAllNotificationBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .create()

        // Makes the dialog window transparent so only the inflated layout's own background shows.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        ViewUtils2.setDebouncedClickListener(dialogBinding.clearNotificationButton) {
            viewModel.clearNotifications()
            dialog.dismiss()
        }

        ViewUtils2.setDebouncedClickListener(dialogBinding.cancelButton) {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Offers a path to system settings when product pages cannot be shown because WebView is
     * turned off.
     */
    private fun showWebViewDisabledDialog() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)

        val webViewBinding = BottomsheetBlockedBinding.inflate(layoutInflater)
        bottomSheetDialog?.setContentView(webViewBinding.root)
        bottomSheetDialog?.setCancelable(true)

        ViewUtils2.hide(webViewBinding.image)
        webViewBinding.title.text =
            "WebView is disabled. Please enable Android System WebView App"
        ViewUtils2.hide(webViewBinding.subTitle)
        webViewBinding.buyNowButton.text = "Go To Setting"

        ViewUtils2.setDebouncedClickListener(
            webViewBinding.buyNowButton
        ) {
            openWebViewSettings()
        }
        bottomSheetDialog?.show()
    }

    /**
     * Order of setup: close button, first page request, observers, back handler, then the paging
     * scroll listener.
     */
    override fun onRetry() {
        binding?.toolbarNotification?.ivCross?.let {
            ViewUtils2.setDebouncedClickListener(it) {
                // Same result logic as the back handler, so closing by the cross or by back
                // reports the same way.
                if (viewModel.getPositionChanged()) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(
                            "notification_unread_count",
                            viewModel.getPosition()
                        )
                    })
                }
                finish()
            }
        }
        binding?.loader?.let { ViewUtils2.setDebouncedClickListener(it) {} }
        viewModel.loadNotifications()
        observeViewModel()
        registerBackHandler()
        attachScrollListener()
    }

    /**
     * Reads pending link keys from AppPreferences and acts on the first matching case: a
     * current-affairs product, another product, then a path.
     */
    private fun handleIncomingIntent() {
        val intentCategory: Category? = if (AppPreferences.hasKey("preferred_category")) {
            AppPreferences.getObject("preferred_category", Category::class.java)
        } else null
        val intentCategoryId = intentCategory?.referenceNumber ?: ""
        // The tab is only passed on for the product branch, and only when it is not empty.
        val intentTab = if (AppPreferences.hasKey("tab") && AppPreferences.getString("tab","") != null) {
            AppPreferences.getString("tab","")?: ""
        } else "" // default value
        // A product_type containing the current-affairs string opens the affair detail screen with
        // the stored reference number.
        if (AppPreferences.hasKey("source_reference_number") && AppPreferences.hasKey("product_type") && AppPreferences.getString("product_type","")!!.contains(getString(R.string.current_affairs))) {
            val referenceNumber = AppPreferences.getString("source_reference_number","")
            val scanIntent = Bundle().apply {
                putString("affair_reference_number", referenceNumber)
            }
            NavigationHelper.startActivityWithExtras(this,scanIntent, AffairsViewDetailsActivity::class.java, null)
            // The link's keys are removed after handling, as path is, so it is opened once.
            AppPreferences.removeKey("source_reference_number")
            AppPreferences.removeKey("product_type")
            AppPreferences.removeKey("tab")
        } else if (AppPreferences.hasKey("source_reference_number") && AppPreferences.hasKey("product_type")) {
            val referenceNumber = AppPreferences.getString("source_reference_number","")
            val productType = AppPreferences.getString("product_type","")
            // With WebView turned off, the settings sheet is shown instead, and the keys below are
            // still removed, so the link is not retried.
            if (!WebViewHelper.isWebViewEnabled(this)) {
                showWebViewDisabledDialog()
            } else {
                val scanIntent = Bundle().apply {
                    putString("product_type", productType?.uppercase())
                    putString("reference_number", referenceNumber)
                    if (intentTab.isNotEmpty()) {
                        putString("tab", intentTab)
                    }
                }
                NavigationHelper.startActivityWithExtras(this,scanIntent, ProductDetailsActivity::class.java, null)
            }
            AppPreferences.removeKey("source_reference_number")
            AppPreferences.removeKey("product_type")
            AppPreferences.removeKey("tab")
        } else if (AppPreferences.hasKey("path")) {
            val intentPath = AppPreferences.getString("path","")
            // Maps each path to a screen: pyq, quiz and notes open study materials with PY_PAPERS,
            // QUIZ or NOTES and the stored category's reference number ("" if none). Any other
            // path opens nothing, but the key is still removed.
            when (intentPath) {
                "pyq" -> openStudyMaterials("PY_PAPERS", intentCategoryId)
                "quiz" -> openStudyMaterials("QUIZ", intentCategoryId)
                "notes" -> openStudyMaterials("NOTES", intentCategoryId)
                "refer" -> NavigationHelper.startActivityWithExtras(this,null,
                    ReferAndEarnActivity::class.java, null)
                "rewards" -> NavigationHelper.startActivityWithExtras(this,null,
                    RewardsActivity::class.java, null)
                "current-affairs" -> {
                    // Returns OK without an extra and closes this screen.
                    setResult(RESULT_OK)
                    finish()
                }
            }
            AppPreferences.removeKey("path")
        }
    }

    /**
     * Clears both the view model's list and the adapter so later observers and the scroll check
     * see an empty list.
     */
    private fun showEmptyState() {
        viewModel.getDetails()?.clear()
        adapter.clear()
        ViewUtils2.hide(binding?.rvNotification)
        ViewUtils2.show(binding?.layoutNoNotification)
        binding?.toolbarNotification?.menuOptions?.let { ViewUtils2.hide(it) }
    }

    /**
     * Menu sheet behind the toolbar options button; each choice closes the sheet after starting
     * its action.
     */
    private fun showOptionsSheet() {
        val dialog = BottomSheetDialog(this,R.style.bottomSheetDialogTheme)
        val notificationSheet = BottomsheetNotificationMarkDeleteBinding.inflate(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        ViewUtils2.setDebouncedClickListener(notificationSheet.layoutMarkAllRead) {
            viewModel.markAllAsRead()
            dialog.dismiss()
        }
        ViewUtils2.setDebouncedClickListener(notificationSheet.layoutClearAll) {
            // Clear-all goes through the confirmation dialog instead of clearing directly.
            showDeleteConfirmDialog()
            dialog.dismiss()
        }

        dialog.setContentView(notificationSheet.root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Public entry that runs the stored-link routing.
     */
    fun routeIncomingIntent() {
        handleIncomingIntent()
    }

    /**
     * Opens study materials of the given type, passing the category as reference_number.
     */
    fun openStudyMaterials(type: String, category: String) {
        val scanIntent = Bundle().apply {
            putString("study_material_type", type)
            putString("reference_number", category)
        }
        NavigationHelper.startActivityWithExtras(this,scanIntent, StudyMaterialsActivity::class.java, null)
    }

    /**
     * Loads the next page when the last list entry is fully visible. With 20 entries, position 19
     * triggers the load.
     */
    fun attachScrollListener() {
        binding?.rvNotification?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Stops at once while no further page is expected or a page request is pending.
                if (!viewModel.getHasMore()) return
                val lm = recyclerView.layoutManager as LinearLayoutManager?
                if (lm != null) {
                    val lastVisible = lm.findLastCompletelyVisibleItemPosition()

                    if (lastVisible == viewModel.getDetails()?.size!! - 1) {
                        // user has reached the bottom
                        viewModel.setHasMore(false)
                        // hasMore is set false before the request, so further scroll events skip
                        // loading until it becomes true again.
                        viewModel.setPage(viewModel.getPage() + 1)
                        viewModel.loadNotifications()
                    }
                }
            }
        })
    }

    /**
     * Selects the row first, then enables or disables swiping for it on the helper.
     */
    override fun setChannelEnabled(index: Int, enable: Boolean) {
        swipeHelper?.setSwipePosition(index)
        swipeHelper?.setSwipeEnabled(enable)
    }

    /**
     * Closes the WebView sheet and opens the system app-details screen for the WebView package.
     */
    private fun openWebViewSettings() {
        bottomSheetDialog?.dismiss()

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = "package:com.google.android.webview".toUri()
        }
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            MessageHelper.showShortToast(this, "WebView app not found")
        }
    }
}

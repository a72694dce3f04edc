/*
 * Shows a course's live classes as a paged RecyclerView list, lets the user join, leave or open
 * them, and filters them by status through a bottom sheet. Setup in onRetry reads the arguments
 * and starts observing LiveClassViewModel, onResume fires the first loadSchedule, and the scroll
 * listener requests later pages. Responses from the details LiveData go through
 * renderCourseDetails, which waits on the shared DetailViewModel's items before renderLiveClasses
 * merges the page into viewModel.items and feeds the adapter. The view model's page, status and
 * isLoading fields are shared state that the scroll listener, the error branch and the filter
 * sheet all rewrite. Row clicks arrive through the listener methods and leave through the callback
 * given to newInstance.
 */
package co.talvelin.dvgdi.presentation.product.live_class

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger.logEvent2
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.interfaces.LiveClassListener
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger.logInfoWithTag
import co.talvelin.dvgdi.common.utils.AppLogger.logWarningWithTag
import co.talvelin.dvgdi.common.utils.MessageHelper.showShortToast
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.local.model.FilterStatus
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto
import co.talvelin.dvgdi.data.remote.model.LiveClassDetailsDTO
import co.talvelin.dvgdi.databinding.AlertFilterBinding
import co.talvelin.dvgdi.databinding.FragmentLiveClassBinding
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import co.talvelin.dvgdi.presentation.common.DetailViewModel
import co.talvelin.dvgdi.presentation.product.live_class.LiveClassListener as LiveClassItemListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveClassFragment :
    Hilt_LiveClassFragment<FragmentLiveClassBinding>(), LiveClassItemListener {

    var adapter: LiveClassAdapter ?= null
    var liveClasses: List<CourseDetailsDto.Data.LiveClass> ?= null
    /**
     * Comes from the shared DetailViewModel items and is passed to the adapter alongside the live
     * classes.
     */
    var filteredClasses: List<CourseDetailsDto.Data.FacultyDetail?> ?= null
    var purchased: Boolean = false
    private var callback: co.talvelin.dvgdi.common.interfaces.LiveClassListener ?= null
    var appComponent: DetailViewModel ?= null
    /**
     * Status and page captured when the filter sheet opens, so Cancel can restore them.
     */
    private var selectedStatus: String? = null
    private var selectedPage: Int? = null
    private val viewModel: LiveClassViewModel by viewModels()
    /**
     * Makes onResume start the schedule load only once per fragment instance, not on every return
     * to the screen.
     */
    private var reloaded = false
    private var paginationListener: RecyclerView.OnScrollListener? = null
    /**
     * Kept for the fragment's lifetime, so check marks persist between openings of the filter
     * sheet.
     */
    private val filterStatuses = arrayListOf(
        FilterStatus("Ongoing", false),
        FilterStatus("Scheduled", false),
        FilterStatus("Completed", false)
    )

    companion object {

        // A null purchased leaves the key out, and getBoolean in onRetry then reads false. The
        // callback is held only in a field, not in the Bundle, so a fragment rebuilt by the system
        // has a null callback and every callback?. call does nothing.
        fun newInstance(
            referenceNumber: String?,
            purchased: Boolean?,
            callback: co.talvelin.dvgdi.common.interfaces.LiveClassListener
        ): LiveClassFragment {
            val args = Bundle()
            val fragment = LiveClassFragment()
            purchased?.let { args.putBoolean("purchased", it) }
            args.putString("reference_number", referenceNumber)
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }


    override fun getResult(): FragmentLiveClassBinding {
        return FragmentLiveClassBinding.inflate(layoutInflater)
    }

    /**
     * Assumes the application is MyApp and the activity is a ProductDetailsActivity. It must run
     * before any successful response, because renderCourseDetails dereferences appComponent with
     * !!.
     */
    override fun onRetry() {
        appComponent = (requireActivity().application as MyApp).detailViewModel
        observeViewModel()
        bindFilterButton()
        val args = arguments
        if (args != null) {
            purchased = args.getBoolean("purchased")
            // A missing reference_number becomes an empty query, which the isBlank check in
            // onResume rejects.
            viewModel.query = args.getString("reference_number").orEmpty()
        }
    }

    /**
     * Only an unpurchased course closes the screen on error; a purchased one stays open.
     */
    override fun showError() {
        if (!purchased) {
            callback?.onDismiss()
        }
    }

    /**
     * A null id is ignored and no request is made.
     */
    fun fetchLiveClassDetails(id: String?) {
        if (id != null) {
            viewModel.loadClasses(id)
        }
    }

    override fun onResume() {
        super.onResume()
        // A blank query shows a toast, but the pagination listener is still attached below.
        if (!viewModel.query.isBlank()) {
            if (!reloaded) {
                reloaded = true
                show(binding?.loader)
                viewModel.loadSchedule()
            }
        } else {
            showShortToast(requireContext(), "Invalid Course")
        }
        addPaginationListener()
    }

    private fun addPaginationListener() {
        // The previous listener is removed first, so repeated resumes do not stack scroll
        // listeners.
        paginationListener?.let { binding?.recyclerView?.removeOnScrollListener(it) }
        paginationListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Here isLoading means another page may exist and none is in flight.
                // renderLiveClasses sets it from the page size, so a short page stops any further
                // requests.
                if (!viewModel.isLoading) {
                    logWarningWithTag("jordanliveresposeFalse", viewModel.isLoading.toString())
                    return
                }

                // Any layout manager other than LinearLayoutManager skips pagination.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return

                // Reached the last item: request the next page
                if (layoutManager.findLastCompletelyVisibleItemPosition() == viewModel.items!!.size - 1) {
                    // Clearing the flag before the request stops later scroll events from asking
                    // for the same page again. The ERROR branch undoes both this and the page
                    // increment.
                    viewModel.isLoading = false
                    viewModel.page += 1
                    show(binding?.loaderRv)
                    logWarningWithTag("jordanliveresposeReload",viewModel.isLoading.toString())
                    viewModel.loadSchedule()
                }
            }
        }
        paginationListener?.let { binding?.recyclerView?.addOnScrollListener(it) }
    }

    private fun observeViewModel() {
        viewModel.classes.observe(this) {
            when (it.status) {
                Status2.LOADING -> {
                }

                Status2.SUCCESS -> {
                    it.data?.let { dto ->
                        handleLiveClassDetails(dto as LiveClassDetailsDTO?)
                    }
                }

                Status2.ERROR -> {
                }
            }
        }

        viewModel.details.observe(this) {
            when (it.status) {
                Status2.LOADING -> {
                }

                Status2.SUCCESS -> {
                    renderCourseDetails(it.data as CourseDetailsDto?)
                }

                Status2.ERROR -> {
                    hide(binding?.loader)
                    hide(binding?.loaderRv)
                    // Only a failed later page is rolled back. A failure on page 1 leaves the page
                    // at 1 and the flag unchanged.
                    if (viewModel.page > 1) {
                        viewModel.page -= 1
                        viewModel.isLoading = true
                    }
                    showShortToast(requireContext(), it.message)
                }
            }
        }
    }

    private fun handleLiveClassDetails(dto: LiveClassDetailsDTO?) {
        if (dto?.success == true) {
            val data = dto.data
            // Only a successful response for a class that is now COMPLETED touches the adapter;
            // other statuses are ignored.
            if (data != null && data.liveClassStatus == "COMPLETED") {
                adapter?.updateClassStatusFrom(data)
            }
        }
    }

    private fun renderCourseDetails(data: CourseDetailsDto?) {
        hide(binding?.loader)
        hide(binding?.loaderRv)

        when {
            data?.success == true -> {
                // Old observers are removed so each success leaves one observer. Its lambda holds
                // this response's data, so any later emission of items re-renders with it.
                appComponent!!.items.removeObservers(this)
                appComponent!!.items.observe(this) {
                    @Suppress("UNCHECKED_CAST")
                    renderLiveClasses(data, it as List<CourseDetailsDto.Data.FacultyDetail?>?)
                }
            }

            // Reached only when success is not true, so an empty list in a failed response shows
            // the empty state rather than a toast.
            data?.data?.liveClasses?.isEmpty() == true -> {
                show(binding?.tvNoLiveClass)
                hide(binding?.recyclerView)
            }

            else -> {
                showShortToast(requireContext(), data?.message)
            }
        }
    }

    private fun renderLiveClasses(
        data: CourseDetailsDto,
        filteredClasses: List<CourseDetailsDto.Data.FacultyDetail?>?
    ) {
        // A full page of 20 means more pages may follow
        viewModel.isLoading = data.data?.liveClasses?.size!! >= 20
        // For example, 20 classes set the flag to true and allow page 2, while 7 classes set it to
        // false and end paging.
        logWarningWithTag("jordanliverespose",viewModel.isLoading.toString())
        this.filteredClasses = filteredClasses
        // The activity receives only the latest page, not the accumulated list.
        ProductDetailsActivity.setLiveClasses(data.data!!.liveClasses)
        liveClasses = data.data!!.liveClasses
        logInfoWithTag("LCRespinse",data.data!!.liveClasses.toString())
        logInfoWithTag("printLC",viewModel.items.toString())

        // Page 1 replaces the list and later pages append. For example, page 2 with 20 rows
        // already present and 7 new ones gives 27.
        if (viewModel.page <= 1) viewModel.items?.clear()

        logInfoWithTag("printLC2",viewModel.items.toString())

        viewModel.items?.addAll(liveClasses?.toList() ?: arrayListOf())

        logInfoWithTag("printLC3",viewModel.items.toString())

        if(viewModel.items.isNullOrEmpty()) {
            show(binding?.tvNoLiveClass)
            (requireActivity() as ProductDetailsActivity).binding?.fabFilter?.hide()
        } else {
            binding?.recyclerView?.let { recyclerView ->
                if(adapter == null){
                    // The adapter gets the view model's own list. The item decoration is added
                    // only here, so it is not stacked on later renders.
                    adapter = LiveClassAdapter(viewModel.items,filteredClasses, purchased, this)
                    recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.item_space_5))
                    recyclerView.adapter = adapter
                } else {
                    adapter?.replaceItems(viewModel.items)
                }

                show(recyclerView)
            }

            hide(binding?.tvNoLiveClass)
        }
        // This runs after the empty branch too, so a purchased course shows the filter button
        // again after the hide above.
        val activity = requireActivity() as ProductDetailsActivity
        val fabFilter = activity.binding?.fabFilter
        if (purchased) {
            fabFilter?.show()
        } else {
            fabFilter?.hide()
        }
    }

    override fun onLiveClassClick(it: CourseDetailsDto.Data.LiveClass) {
        callback?.onLiveClassClicked(it)
    }

    override fun showLiveClass(it: CourseDetailsDto.Data.LiveClass?) {
        logEvent2(requireActivity(),"T2C_Live_Class_Join_now_clicked",null)
        logInfoWithTag("Swap-> ","live class details: $it")
        if (it == null) return
        // Any URL type not listed here does nothing.
        when(it.liveClassUrlType) {
            "JITSI", "LIVE" -> {
                if(it.isUserClassJoined!!) {
                    showLeaveDialog(it)
                } else {
                    callback?.onLiveClassJoin(it)
                    // The joined flag is set locally and the row refreshed without waiting for the
                    // callback to finish.
                    it.isUserClassJoined = true
                    adapter?.updateClassStatus(it)
                }
            }
            "YOUTUBE", "MEET", "ZOOM" -> {
                // Opened outside the app, with no joined state recorded.
                openExternalUrl(it.liveClassUrl.toString())
            }

            "IVS_CHANNEL" -> {
                // Joins through the callback without tracking the joined flag, so no leave dialog
                // follows.
                callback?.onLiveClassJoin(it)
            }
        }
    }

    /**
     * A null liveClass is still passed to updateClassStatus.
     */
    fun updateClassLoader(liveClass: CourseDetailsDto.Data.LiveClass?, showLoader: Boolean) {
        logInfoWithTag("sdgadhs", liveClass.toString())
        logInfoWithTag("sdgadhs", liveClass?.liveClassStatus)
        liveClass?.showLoader = showLoader
        adapter?.updateClassStatus(liveClass)
    }

    private fun openExternalUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // With no app able to handle the URL, the click does nothing.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun showLeaveDialog(it: CourseDetailsDto.Data.LiveClass) {
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.leaving_confirmation))
            .setMessage(getString(R.string.do_you_want_to_leave_a_class))
            .setNegativeButton(getString(R.string.no), ::onLeaveCancelClick)
            .setPositiveButton(getString(R.string.yes)) { di, i -> onLeaveConfirmClick(it, di, i) }
            .show()
    }

    private fun onLeaveCancelClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    /**
     * Leaving goes through the same onLiveClassJoin callback as joining; only the local
     * isUserClassJoined flag differs.
     */
    private fun onLeaveConfirmClick(
        it: CourseDetailsDto.Data.LiveClass,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        callback?.onLiveClassJoin(it)
        it.isUserClassJoined = false
        adapter?.updateClassStatus(it)
    }

    private fun bindFilterButton() {
        (requireActivity() as ProductDetailsActivity).binding?.fabFilter?.setOnClickListener(::onFilterButtonClick)
    }

    private fun onFilterButtonClick(view: View) {
        showFilterSheet()
    }

    private fun showFilterSheet() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.bottomSheetDialogTheme)
        val layoutAlertFilterBinding = AlertFilterBinding.inflate(layoutInflater)
        dialog.setContentView(layoutAlertFilterBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        logInfoWithTag("sjkdhsjhd",filterStatuses.toString())

        // Each selection resets paging to page 1. Choosing "Scheduled" sets status to "Scheduled"
        // and checks only that entry, while an empty string clears the status and unchecks all
        // three.
        val adapter = FilterStatusAdapter(filterStatuses, requireActivity(), true) {
            if (it.isEmpty()) {
                viewModel.page = 1
                viewModel.status = null
            } else {
                viewModel.page = 1
                viewModel.status = it
            }
            for (status in filterStatuses) {
                status.checked = false
                if (viewModel.status == status.status) {
                    status.checked = true
                }
            }
        }

        // Taken before any click in the new sheet, so it holds the values in force when the sheet
        // opened.
        selectedStatus = viewModel.status
        selectedPage = viewModel.page

        logInfoWithTag("Previously Selected Status", selectedStatus.toString())

        // Restores the current filter in the sheet's list.
        if (!selectedStatus.isNullOrEmpty()) {
            adapter.selectStatus(selectedStatus!!)
        }

        layoutAlertFilterBinding.filterList.adapter = adapter

        with(layoutAlertFilterBinding) {
            submitButton.setOnClickListener {
                onFilterApplyClick(adapter, dialog, it)
            }
            cancelButton.setOnClickListener {
                onFilterCancelClick(dialog, it)
            }
        }

        dialog.show()
    }

    private fun onFilterApplyClick(
        adapter: FilterStatusAdapter?,
        dialog: BottomSheetDialog?,
        view: View
    ) {
        adapter?.getCheckedItems()
        dialog?.dismiss()
        show(binding?.loader)
        hide(binding?.recyclerView)
        // Uses the status and page set by the adapter callback. Because that callback sets page 1,
        // renderLiveClasses replaces the list instead of appending.
        viewModel.loadSchedule()
    }

    /**
     * Cancel closes the sheet and puts back the status and page held when it opened; no reload
     * runs.
     */
    private fun onFilterCancelClick(dialog: BottomSheetDialog?, view: View) {
        dialog?.dismiss()
        viewModel.status = selectedStatus
        selectedPage?.let { viewModel.page = it }
        // Checks are rebuilt from the snapshot so the next sheet opens with the old selection; a
        // null snapshot unchecks every entry.
        for (status in filterStatuses) {
            status.checked = status.status == selectedStatus
        }
        logInfoWithTag("sjkdhsjhdcancel",filterStatuses.toString())
    }
}

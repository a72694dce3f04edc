/*
 * Shows the test-series entries of a combo or course as a list, split by module-type tabs and
 * narrowed by an optional action-label filter. onRetry first unpacks the arguments written by
 * newInstance, then wires the filter button, the attempt-status observer, the tabs and the list,
 * in that order, because the later steps read purchased, testModuleType and testSeries. A tap goes
 * through onTestSelected and resolveTestStateFor. It either launches a test activity through
 * launchTestActivity or asks the view model for the attempt status, which comes back through
 * getResults() to showAttemptStatus. Any launched activity returns through resultLauncher, which
 * closes the resume sheet and asks the listener to refresh.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.interfaces.LiveClassListener
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.local.model.FilterStatus
import co.talvelin.dvgdi.data.remote.model.ComboDTO
import co.talvelin.dvgdi.data.remote.model.TestAttemptStatus
import co.talvelin.dvgdi.databinding.AlertFilterBinding
import co.talvelin.dvgdi.databinding.TestSeriesFragmentBinding
import co.talvelin.dvgdi.databinding.TestSummarySheetBinding
import co.talvelin.dvgdi.presentation.product.test_series.BaseHiltFragment
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import co.talvelin.dvgdi.presentation.product.live_class.FilterStatusAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestSeriesFragment : BaseHiltFragment<TestSeriesFragmentBinding>() {

    /**
     * Picked in resolveTestStateFor from the item's action label only: "Attempt" gives NEW,
     * "Result" gives OVER, and anything else gives ONGOING.
     */
    enum class TestEntryMode { NEW, ONGOING, OVER }
    /**
     * Subset of testSeries for the selected module tab; applyFilter narrows this list, never
     * testSeries itself.
     */
    private var testSeriesList: List<ComboDTO.EntityDetails?>? = null
    /**
     * Stored on tap because showAttemptStatus runs later, when the view model's result arrives,
     * and builds its bundles from this item; a second tap before then replaces it.
     */
    private var selectedItem: ComboDTO.EntityDetails? = null
    /**
     * Non-null while a resume sheet exists; the getResults() observer drops SUCCESS results until
     * the dismiss listener sets it back to null.
     */
    private var attemptDialog: BottomSheetDialog? = null
    private var _attemptBinding: TestSummarySheetBinding? = null
    private var action: Int = 0
    private var resume_call: Boolean = false
    private var comboRefNo: String?= null
    /**
     * Full unfiltered list from the arguments; filterByModuleType always starts from it.
     */
    private var testSeries: List<ComboDTO.EntityDetails?>? = null
    /**
     * After onRetry this is never null, because getBoolean falls back to false; it controls the
     * filter button's visibility and whether the dismiss callback reaches the listener.
     */
    private var purchased: Boolean? = null
    /**
     * Empty means the screen is not inside a course; a non-empty value sets is_course and makes
     * the ONGOING fetch send "COURSE" as the entity type.
     */
    private var crsRef: String = ""
    /**
     * Tab definitions; the selected sub-tab index from the host activity indexes into this list.
     */
    private var testModuleType: List<ComboDTO.TestModuleType?>? = null

    /**
     * Set only by newInstance and not stored in the arguments bundle, so when it is null every
     * listener?. call is simply skipped.
     */
    private var listener: LiveClassListener? = null
    /**
     * Created the first time the filter sheet opens; until then a tab click reads no checked items
     * and shows the whole module list.
     */
    private var filterAdapter: FilterStatusAdapter? = null
     private var filteredList: List<ComboDTO.EntityDetails?>? = null
    /**
     * Built by setupTestSeriesList only when the module list is non-empty; later tab and filter
     * changes reuse it through updateItems.
     */
    private var testSeriesAdapter: ComboAdapter? = null
    companion object {

        /**
         * The bundle keys here must match the ones onRetry reads back. A null purchased is stored
         * as false, and both lists are copied into ArrayLists because putParcelableArrayList
         * requires that type.
         */
        fun newInstance(
            comboReferenceNumber: String?,
            testSeries: List<ComboDTO.EntityDetails>?,
            purchased: Boolean?,
            courseReferenceNumber: String?,
            testModuleType: List<ComboDTO.TestModuleType>?,
            listener: LiveClassListener?) = TestSeriesFragment().apply {
            arguments = Bundle().apply {
                putString("combo_reference_number", comboReferenceNumber)
                putParcelableArrayList("test_series", testSeries?.let { ArrayList(it) })
                putBoolean("purchased", purchased?: false)
                putString("course_reference_number", courseReferenceNumber)
                putParcelableArrayList("test_module_type", testModuleType?.let { ArrayList(it) })
            }
            this.listener = listener
        }
    }
    /**
     * The status strings must equal the items' actionLabel values exactly, since applyFilter
     * matches them case-sensitively. The same list object goes to every new filter sheet, so
     * checked flags carry over between openings.
     */
    private val filterStatuses = arrayListOf(
        FilterStatus("Attempt",false),
        FilterStatus("Resume",false),
        FilterStatus("Result",false),
    )

    private val viewModel: TestSeriesViewModel by viewModels()

    override fun getResult(): TestSeriesFragmentBinding {
        return TestSeriesFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a property initializer so that registration happens before the fragment
     * starts, as the Activity Result API requires. The result code and data are ignored, so every
     * return from a launched test screen closes the sheet and triggers a refresh.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        attemptDialog?.dismiss()
        listener?.onRefresh()
    }


    /**
     * Arguments are read before anything else, because setupModuleTabs and setupTestSeriesList
     * depend on the values restored here.
     */
    override fun onRetry() {
        AnalyticsLogger.logEvent2(requireActivity(),"T2C_Test_Series_Selected",null)

        arguments?.run {
            comboRefNo = getString("combo_reference_number")
            // The class-typed getParcelableArrayList overload exists only from API 33; older
            // devices use the untyped form.
            testSeries = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                getParcelableArrayList("test_series", ComboDTO.EntityDetails::class.java)
            }else{
                getParcelableArrayList<ComboDTO.EntityDetails>("test_series")
            }
            purchased = getBoolean("purchased")
            // The two-argument getString returns "" when the key is missing, which keeps crsRef
            // non-null.
            crsRef = getString("course_reference_number", "")
            testModuleType = if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU){
                getParcelableArrayList("test_module_type", ComboDTO.TestModuleType::class.java)
            }else{
                getParcelableArrayList<ComboDTO.TestModuleType>("test_module_type")
            }
            AppLogger.logInfoWithTag("PrinArgs", "comboRefNo $comboRefNo purchased $purchased crsRef $crsRef testMod $testModuleType")
        }

        setupFab()

        // The observer is tied to the fragment itself, not its view lifecycle, and only reacts to
        // results requested from the ONGOING branch of onTestSelected.
        viewModel.getResults().observe(this){ result ->
            when(result.status){
                Status2.SUCCESS -> {
                    // A SUCCESS delivered while a sheet is already up is ignored, so the same
                    // status can't open a second sheet over the first.
                    if (attemptDialog == null)
                        showAttemptStatus(result.data as TestAttemptStatus?)
                }
                // No loading indicator is shown while the status is fetched.
                Status2.LOADING -> {

                }
                Status2.ERROR -> {
                    MessageHelper.showLongToast(requireContext(),getString(R.string.something_went_wrong_please_try_again))
                }
            }
        }

        // The tabs restore the selected sub-tab before the list is built, and the list then
        // filters with that same index.
        setupModuleTabs()
        setupTestSeriesList()
    }

    /**
     * Filter test series list based on selected filter types
     * @param query_ List of selected filter statuses
     */
    fun applyFilter(query_: List<FilterStatus>?){
        // A null or empty selection shows the whole module list. For example, with "Attempt" and
        // "Result" checked, an item labelled "Resume" or "attempt" is dropped, because
        // Set.contains compares exact strings.
        filteredList = if (query_.isNullOrEmpty()) {
            testSeriesList
        } else {
            testSeriesList?.filter { item->
                run {
                    val statuses_ = query_.map {
                        AppLogger.logInfoWithTag("swap-> ","query_.status ${it.status}")
                        it.status
                    }.toSet()
                    val actionLabel = item?.testAction?.actionLabel
                    AppLogger.logInfoWithTag("swap-> ", "actionLabel $actionLabel")
                    if (statuses_.contains(actionLabel)) {
                        return@filter true
                    }
                    return@filter false
                }
            }
        }
        // Update filter statuses to reflect selected filters
        filterStatuses.forEach { fs->
            fs.checked = false
            // Each status is first cleared and then takes the checked flag of a matching entry in
            // query_, so the shared list mirrors the last submitted selection.
            query_?.forEach {q->
                if(fs.status == q.status){
                    fs.checked = q.checked
                }
            }
        }
        // Show appropriate UI based on filtered results
        if (!filteredList.isNullOrEmpty()) {
            binding?.tvNoTestSeries?.let { ViewUtils2.hide(it) }
            binding?.rvView?.let { ViewUtils2.show(it) }
            // The adapter is missing when the module list was empty at setup. setupTestSeriesList
            // builds it from the unfiltered module list, and updateItems then swaps in the
            // filtered one.
            if (testSeriesAdapter == null) setupTestSeriesList()
            testSeriesAdapter?.updateItems(filteredList)
        } else {
            binding?.tvNoTestSeries?.let { ViewUtils2.show(it) }
            // This message differs from the one for an empty module, so the user can tell "no
            // match for the filter" from "no tests at all".
            binding?.tvNoTestSeries?.text = getString(R.string.filter_data_not_available)
            binding?.rvView?.let { ViewUtils2.hide(it) }
        }
    }

    /**
     * Matches by exact equality with the tab name, so a null type selects only items whose module
     * type is also null. The method returns null when testSeries is null.
     */
    fun filterByModuleType(type:String?): List<ComboDTO.EntityDetails?>? {
        AppLogger.logErrorWithTag("swap-> ", "type : $type")
        return testSeries?.filter { item ->
            if(item?.testModuleType == type){
                return@filter true
            }else{
                return@filter false
            }
        }
    }


    private fun showAttemptStatus(result: TestAttemptStatus?){
        // When pausing is not allowed, no sheet is shown and the test resumes at once, carrying
        // the attempted, unattempted and marked counts to the instructions screen.
        if (result?.data != null && result.data?.allowPause == false) {
            resume_call = true
            action = 1
            val bundle = Bundle()
            bundle.putBoolean("resume_test", true)
            bundle.putString("name", selectedItem?.entityName)
            bundle.putParcelable("test_series_reference_entity", selectedItem)
            bundle.putParcelable(
                "attempt_status_count",
                TestAttemptCount(
                    result.data?.attemptedCount!!,
                    result.data?.unattemptedCount!!,
                    result.data?.markedCount!!
                )
            )
            launchTestActivity(
                bundle,
                selectedItem?.entityReferenceNumber,
                selectedItem?.entityType,
                TestInstructionsActivity::class.java
            )
            return
        }

        // Every other result, including a null one, gets a fresh confirmation sheet whose binding
        // lives only as long as the dialog.
        attemptDialog = BottomSheetDialog(requireContext(),R.style.bottomSheetDialogTheme)
        _attemptBinding = TestSummarySheetBinding.inflate(layoutInflater)
        attemptDialog?.setContentView(_attemptBinding!!.root)


        if (result?.data != null && result.data?.allowPause == true) {
            // Time left is shown only for pausable tests.
            _attemptBinding?.tvTimeLeft?.text = DateUtils.formatDuration(result.data?.currentSectionTimeLeft!!)
        }
        _attemptBinding?.apply {
            tvAttempted.text = result?.data?.attemptedCount.toString()
            tvUnattempted.text = result?.data?.unattemptedCount.toString()
            tvMarked.text = result?.data?.markedCount.toString()
            tvSummary.text = getString(R.string.resume_test)
            tvSubTitle.text = getString(R.string.sure_resume_test)
            // Resuming needs a network connection. The sheet is dismissed before launching, which
            // also clears both references through the dismiss listener. Missing counts fall back
            // to 0 here.
            btnYes.setOnClickListener { _ ->
                if (NetworkUtils.isConnected(requireContext())) {
                    attemptDialog?.dismiss()
                    val bundle = Bundle()
                    bundle.putBoolean("resume_test", true)
                    bundle.putString("name", selectedItem?.entityName)
                    bundle.putParcelable("test_series_reference_entity", selectedItem)
                    val attemptStatusCount = TestAttemptCount(
                        result?.data?.attemptedCount ?: 0,
                        result?.data?.unattemptedCount ?: 0,
                        result?.data?.markedCount ?: 0)
                    bundle.putParcelable("attempt_status_count", attemptStatusCount)
                    launchTestActivity(
                        bundle,
                        selectedItem?.entityReferenceNumber,
                        selectedItem?.entityType,
                        TestInstructionsActivity::class.java
                    )
                    return@setOnClickListener
                }
                MessageHelper.showLongToast(requireContext(), "You must be connected to internet to resume")
            }

            btnNo.setOnClickListener {
                attemptDialog?.dismiss()
            }
        }

        // Both references are cleared here so the getResults() observer will build a fresh sheet
        // next time. Remove this and every later ONGOING tap would be ignored.
        attemptDialog?.setOnDismissListener {
            attemptDialog  = null
            _attemptBinding = null
        }
        // Shows the sheet only if it is not already on screen.
        if (attemptDialog?.isShowing == false) {
            attemptDialog?.show()
        }


    }

    /**
     * Adds the shared keys to the caller's bundle. The item's own reference goes under
     * test_series_reference_number, while comboRefNo goes under entity_reference_number. If bundle
     * is null, no extras are passed. The launch always goes through resultLauncher, so the refresh
     * in its callback follows every return.
     */
    fun launchTestActivity(bundle:Bundle?,entityReferenceNumber:String?,entityType:String?,cls:Class<*>){
        NavigationHelper.launchActivityForResult(
            this.resultLauncher,
            requireActivity(),
            bundle?.apply {
                putString("test_series_reference_number", entityReferenceNumber)
                putString("entity_reference_number", comboRefNo)
                putString("course_reference_number", crsRef)
                putBoolean("is_course", crsRef.isNotEmpty())
                putString("entity_type", entityType)
            },
            cls,
            null
        )
    }

    /**
     * Show filter bottom sheet with options to filter tests
     */
    private fun showFilterSheet(){

        // A new dialog is built on each opening. Taps outside it are disabled, so only the submit
        // and cancel buttons close it.
        val dialog = BottomSheetDialog(requireActivity(),R.style.bottomSheetDialogTheme)
        val view = AlertFilterBinding.inflate(layoutInflater)

        dialog.setContentView(view.root)
        dialog.setCanceledOnTouchOutside(false)
        view.titleText.text = getString(R.string.test_group)
        AppLogger.logInfoWithTag("sjkdhsjhd", filterStatuses.toString())
        // Row taps need no handling here; the checked items are read only on submit.
        filterAdapter =FilterStatusAdapter(filterStatuses, requireActivity()) { }
        view.filterList.adapter = filterAdapter
        // Submit dismisses the sheet and then filters by whatever the adapter reports as checked.
        view.submitButton.setOnClickListener {  v->
            val list = filterAdapter?.getCheckedItems()
            dialog.dismiss()
            applyFilter(list)
        }

        view.cancelButton.setOnClickListener {
            dialog.dismiss()
            AppLogger.logInfoWithTag("sjkdhsjhdcancel", filterStatuses.toString())
        }
        dialog.show()
    }

    /**
     * Casts the host to ProductDetailsActivity, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    fun setupFab(){
        (requireActivity() as ProductDetailsActivity).binding?.fabFilter?.setOnClickListener {
            showFilterSheet()
        }
    }

    /**
     * Setup the test series list view with adapter and click listeners for:
     * - Test item click -> Open test details
     * - Result click -> Show test results
     * - Dismiss click -> Handle dismissal in non-purchased mode
     */
    fun setupTestSeriesList() {
        // Filter test series list by the selected module type
        testSeriesList = filterByModuleType(testModuleType?.get((requireActivity() as ProductDetailsActivity).viewModel.getSelectedSubTab()?:0)?.name)

        // Show tests if available, otherwise show "not available" message
        if (!testSeriesList.isNullOrEmpty()) {
            binding?.tvNoTestSeries?.let { ViewUtils2.hide(it) }
            // The sub-tab index defaults to 0, and List.get throws if the stored index is past the
            // end of testModuleType. The adapter is rebuilt on each call; its key string is
            // comboRefNo followed by crsRef. The dismiss callback reaches the listener only for an
            // unpurchased product.
            testSeriesAdapter = ComboAdapter(testSeriesList,purchased?: false,AppPreferences.getPreferencesOf(),comboRefNo.orEmpty() + crsRef,{
                if (purchased == false) {
                    listener?.onDismiss()
                }
            },{ item -> onTestSelected(item)},{ item -> onResultSelected(item)})
            binding?.rvView?.apply {
                adapter = testSeriesAdapter
                ViewUtils2.show(this)
            }
        } else {
            binding?.rvView?.let { ViewUtils2.hide(it) }
            binding?.tvNoTestSeries?.let { ViewUtils2.show(it) }
            binding?.tvNoTestSeries?.text = getString(R.string.test_series_not_available)
        }
    }

    /**
     * Handle test item click based on the test status:
     * - New test -> Go to instructions
     * - Ongoing -> Fetch the attempt status to resume
     * - Over -> Show test results
     * @param item The test series item that was clicked
     */
    private fun onTestSelected(item: ComboDTO.EntityDetails?) {
        // Check if test reference number exists
        if (item?.entityReferenceNumber.isNullOrBlank()) {
            // Blank references are rejected before selectedItem changes, so a pending status
            // result still refers to the previous valid tap.
            MessageHelper.showShortToast(requireContext(), "Invalid Test")
            return
        }
        selectedItem = item
        // Get current test status
        val state = resolveTestStateFor(
            item?.entityReferenceNumber,
            item?.duration?.toInt(),
            item?.testAction?.actionLabel
        )
        // For example, a null duration gives the null branch and "Invalid test"; label "ATTEMPT"
        // gives NEW; label "Resume" gives ONGOING and a status fetch.
        when (state) {
            TestEntryMode.NEW -> {
                if (item?.testAction?.actionLabel?.equals("Resume",true) == false){
                    // New test - go to instructions screen
                    AppLogger.logInfoWithTag("CRSREFNO",crsRef)
                    // A plain new start: the bundle has no resume flag, only the keys that
                    // launchTestActivity adds.
                    launchTestActivity(Bundle(),item.entityReferenceNumber,item.entityType,TestInstructionsActivity::class.java)
                }else{
                    val bundle= Bundle()
                    bundle.putBoolean("resume_test", true)
                    bundle.putString("name", selectedItem?.entityName)
                    bundle.putParcelable("test_series_reference_entity", selectedItem)
                    launchTestActivity(bundle,item?.entityReferenceNumber,item?.entityType,TestInstructionsActivity::class.java)
                }
            }
            // Any label other than Attempt or Result lands here, including a null label. The
            // fetched attempt status comes back through getResults() and then showAttemptStatus.
            // When crsRef is set, the entity type is sent as "COURSE" instead of the item's own
            // type.
            TestEntryMode.ONGOING -> {
                // Test in progress - fetch test series information
                viewModel.fetchTestSeries(
                    item?.entityReferenceNumber.orEmpty(),
                    comboRefNo.orEmpty(),
                    if (crsRef.isNotEmpty()) "COURSE" else item?.entityType.orEmpty(),
                    crsRef
                )
                action = 0
            }
            // The score reference is read from preferences keyed by the test reference, comboRefNo
            // and crsRef joined as strings; a null comboRefNo adds the literal text "null" to that
            // key.
            TestEntryMode.OVER -> {
                // Test completed - show results
                if (item?.testAction?.actionLabel?.equals("Resume",true) == false){
                    AppLogger.logInfoWithTag("Res11","Res2")
                    launchTestActivity(Bundle().apply {
                        // Tells the result screen that it is opened from the list rather than
                        // right after a submission.
                        putBoolean("test_submitted", false)
                        putString(
                            "score_reference_number",
                            AppPreferences.getScoreReferenceNumber(item.entityReferenceNumber + comboRefNo + crsRef)
                        )
                        putString("combo_reference_number", comboRefNo)
                        putString("course_reference_number", crsRef)
                        putBoolean("is_course", crsRef.isNotEmpty())
                    },item.entityReferenceNumber,item.entityType, TestResultActivity::class.java)
                }else {
                    val bundle= Bundle()
                    bundle.putBoolean("resume_test", true)
                    bundle.putString("name", selectedItem?.entityName)
                    bundle.putParcelable("test_series_reference_entity", selectedItem)
                    launchTestActivity(bundle,item?.entityReferenceNumber,item?.entityType,TestInstructionsActivity::class.java)
                }
            }

            // Reached only when the reference is blank or the duration is null.
            null -> {
                // Invalid test state
                MessageHelper.showShortToast(requireContext(), "Invalid test")
            }
        }

    }

    /**
     * Handle click on test result action
     * Shows the test result screen for finished tests
     * @param item The test series item whose result was clicked
     */
    private fun onResultSelected(item: ComboDTO.EntityDetails?) {
        // Unlike the OVER branch, this bundle carries no score reference and no test_submitted
        // flag.
        AppLogger.logInfoWithTag("Res11","Res1")
        val bundle = Bundle().apply {
            putString("combo_reference_number", comboRefNo)
            putString("course_reference_number", crsRef)
            putBoolean("is_course", crsRef.isNotEmpty())
        }
        launchTestActivity(bundle,item?.entityReferenceNumber,item?.entityType,TestResultActivity::class.java)
    }

    /**
     * Determine the test state from its action label
     * @param entityReferenceNumber Test reference number
     * @param testPeriodInMinutes Test duration
     * @param actionLabel Action label of the test
     * @return TestEntryMode indicating the current state of the test, or null for an invalid test
     */
    private fun resolveTestStateFor(
        entityReferenceNumber: String?,
        testPeriodInMinutes: Int?,
        actionLabel: String?
    ): TestEntryMode? {
        // Check if test reference is valid
        if (entityReferenceNumber.isNullOrBlank() || testPeriodInMinutes == null) return null

        // The key logged here is built the same way as the score-reference key in onTestSelected.
        AppPreferences.logInfo(entityReferenceNumber + comboRefNo + crsRef)
        // Map the action label to the test state
        return when{
            // Both checks ignore case, unlike applyFilter, so "attempt" still counts as NEW here
            // even though the filter would not match it.
            actionLabel?.equals("Attempt",true) == true -> TestEntryMode.NEW
            actionLabel?.equals("Result",ignoreCase = true) == true -> TestEntryMode.OVER
            else -> TestEntryMode.ONGOING
        }
    }

    /**
     * Show or hide the filter button based on purchase status and set up the module tabs.
     * Selecting a tab filters the test series list by that module type.
     */
    fun setupModuleTabs() {
        // The filter button appears only for a purchased product; null and false both hide it.
        if (purchased == true) {
            (requireActivity() as ProductDetailsActivity).binding?.fabFilter?.show()
        } else {
            (requireActivity() as ProductDetailsActivity).binding?.fabFilter?.hide()
        }

        // The tapped position is saved in the host activity's view model, so setupTestSeriesList
        // and later tab setups restore the same tab.
        val moduleAdapter = ModuleTypeAdapter(testModuleType) { type: ComboDTO.TestModuleType?, position: Int ->
            AppLogger.logInfoWithTag("swap-> ", "testType: $type")
            (requireActivity() as ProductDetailsActivity).viewModel.setSelectedSubTab(position)
            AppLogger.logInfoWithTag(
                "swap-> ",
                "selectedSubTabPosition: " + (requireActivity() as ProductDetailsActivity).viewModel.getSelectedSubTab()
            )
            testSeriesList = filterByModuleType(type?.name)
            AppLogger.logInfoWithTag("swap->", "filterTestSeries: $testSeriesList")
            // Reads the filter sheet's current checks, so an active filter is applied again to the
            // newly selected module.
            val list = filterAdapter?.getCheckedItems()
            AppLogger.logErrorWithTag("swap->", "list : $list")
            // Keep any active filter, otherwise show the whole module list
            if (!list.isNullOrEmpty()) {
                applyFilter(list)
            } else if (!testSeriesList.isNullOrEmpty()) {
                binding?.tvNoTestSeries?.let { ViewUtils2.hide(it) }
                binding?.rvView?.let { ViewUtils2.show(it) }
                // The adapter is missing only if the earlier module had no tests when the list was
                // first built.
                if (testSeriesAdapter == null) setupTestSeriesList() else testSeriesAdapter?.updateItems(testSeriesList)
            } else {
                binding?.rvView?.let { ViewUtils2.hide(it) }
                binding?.tvNoTestSeries?.let {
                    ViewUtils2.show(it)
                    it.text = getString(R.string.test_series_not_available)
                }
            }
        }
        // Highlights the saved tab, or the first tab when nothing is saved yet.
        moduleAdapter.setSelectedPosition((requireActivity() as ProductDetailsActivity).viewModel.getSelectedSubTab() ?: 0)
        binding?.rvType?.let { tabs ->
            tabs.adapter = moduleAdapter
            tabs.addItemDecoration(SpacingItemDecoration(requireActivity(), R.dimen.item_space_5))
            // On ACTION_DOWN the parent is told not to intercept, so gestures on the tab row stay
            // with it; returning false leaves the events to the RecyclerView's normal handling.
            tabs.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {}

                override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // Keep the parent from intercepting touches on the tabs
                        tabs.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }
    }
}

/*
 * Runs the screen shown before a test series starts. It loads the test details, shows the
 * instructions and the consent text, and launches TestActivity once the user has chosen a language
 * and ticked consent. onRetry reads the launch extras into fields, attaches observers for the
 * ConsentViewModel's product and consent results, and starts loading. The loaded product fills in
 * the name, the instructions and the test language, which later steps read. The submit button's
 * label drives two stages: the first click requests consent and reveals the instructions and
 * language choice, and the second validates and forwards the data to TestActivity, whose result is
 * passed back to this screen's caller.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.listeners.SpinnerSelectionListener
import co.talvelin.dvgdi.common.objects.Status2 as Status
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.fromHtmlText
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.common.utils.toDisplayLanguage
import co.talvelin.dvgdi.data.remote.model.TestDetailsDto
import co.talvelin.dvgdi.data.remote.model.UserConsentDTO
import co.talvelin.dvgdi.databinding.ActivityTestInstructionsBinding
import co.talvelin.dvgdi.presentation.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestInstructionsActivity : Hilt_TestInstructionsActivity<ActivityTestInstructionsBinding>() {


    // ================= DATA =================
    private var testSeriesReferenceNumber: String? = null
    /**
     * Filled first from the "test_intructions" extra and then replaced by the loaded product's
     * testInstructions; shown on the first click and passed on to TestActivity.
     */
    private var testInstructions: String? = null
    private var entityReferenceNumber: String? = null
    private var courseReferenceNumber: String? = null
    private var entityType: String? = null
    private var testSeriesName: String? = null
    /**
     * Set from the loaded product; the first click compares it with "English", "Hindi" and "BOTH"
     * to choose the language views, and resolveTestLanguage falls back to it when the spinner is
     * hidden.
     */
    private var testLanguage: String? = null
    /**
     * True when the caller asked to resume; TestActivity is then launched straight from
     * readIntentExtras, and the language spinner is hidden and not required.
     */
    private var resumeTest: Boolean = false
    /**
     * True for a read-only instructions view, in which the submit button panel is hidden.
     */
    private var viewInstructions: Boolean = false

    // ================= VIEWMODEL =================
    val viewModel: ConsentViewModel by viewModels()

    // ================= ACTIVITY RESULT =================
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered as a property so it exists before the activity starts, which
            // registerForActivityResult requires; both launches of TestActivity go through it.
            onActivityResult(it)
        }

    // =================================================
    // ACTIVITY RESULT
    // =================================================

    private fun onActivityResult(result: ActivityResult) {
        // Passes TestActivity's result code to whoever opened this screen, then closes it, so the
        // user does not land back on the instructions.
        setResult(result.resultCode)
        finish()
    }

    // =================================================
    // UI HELPERS
    // =================================================

    private fun scrollToTopView() {
        // Brings the language error to the top of the scroll view; falls back to 0 when the
        // binding is gone.
        binding?.scrollViewTop?.scrollTo(
            0,
            binding?.tvLanguageError?.top ?: 0
        )
    }

    private fun scrollToBottomView() {
        binding?.scrollViewTop?.scrollTo(
            0,
            binding?.tvConsent?.bottom ?: 0
        )
    }

    // =================================================
    // CLICK HANDLER
    // =================================================

    private fun bindStartButton() {
        binding?.btnSubmit?.setOnClickListener {
            onStartButtonClick(it)
        }
    }

    private fun onStartButtonClick(view: View) {

        // The button's current label marks the stage; a label that matches neither string makes
        // the click do nothing.
        when (binding?.btnSubmit?.text) {

            // ---------- FIRST CLICK ----------
            getString(R.string.ready_to_begin) -> {
                // Asks for the consent text, which arrives later through the getConsent observer.
                startTestSession()

                binding?.tvInstructions?.text =
                    fromHtmlText(testInstructions)

                binding?.groupTestInstructions.show()
                // Shows or hides the language views according to resumeTest; the branch below can
                // override this.
                updateSpinnerVisibility()

                binding?.btnSubmit?.text =
                    getString(R.string.start_now)

                setToolbar("Test Instructions", R.drawable.back, false, false, "")

                // A test in a single language only offers that language
                if (!testLanguage.equals("English", ignoreCase = true) &&
                    !testLanguage.equals("Hindi", ignoreCase = true)
                ) {
                    // Any other value except "BOTH" hides the language label and spinner; "BOTH"
                    // keeps them with the two default options set by readIntentExtras.
                    if (testLanguage != "BOTH") {
                        binding?.tvLanguage.hide()
                        binding?.spnLanguage.hide()
                    }
                } else {
                    binding?.spnLanguage.show()
                    // For "English" or "Hindi" the spinner gets a single entry, which
                    // setLanguageOptions preselects and locks; a null conversion becomes an empty
                    // entry.
                    setLanguageOptions(arrayOf(toDisplayLanguage(testLanguage) ?: ""))
                }
            }

            // ---------- SECOND CLICK ----------
            getString(R.string.start_now) -> {

                AnalyticsLogger.logEvent2(this, "T2C_Test_Attempt_Started", null)

                // Analytics is logged before validation, so a click that fails validation is still
                // counted.
                if (validateInputs()) {
                    AppLogger.logInfo("sadakjsdgasd", resolveTestLanguage())
                    val bundle = Bundle().apply {
                        putString("name", testSeriesName)
                        putString("test_series_reference_number", testSeriesReferenceNumber)
                        putString("test_language", binding?.spnLanguage?.editText?.text.toString())
                        putString("entity_reference_number", entityReferenceNumber)
                        putString("course_reference_number", courseReferenceNumber)
                        putBoolean(
                            "is_course",
                            intent.getBooleanExtra("is_course", false)
                        )
                        putString("entity_type", entityType)
                        // Android 13 (API 33) added the typed getParcelableExtra, so older
                        // versions use the untyped call with a safe cast. A missing or wrong-typed
                        // extra becomes an empty TestAttemptCount.
                        putParcelable(
                            "attempt_status_count",
                            (if (Build.VERSION.SDK_INT >= 33) {
                                intent.getParcelableExtra(
                                    "attempt_status_count",
                                    TestAttemptCount::class.java
                                )
                            } else {
                                intent.getParcelableExtra<Parcelable>(
                                    "attempt_status_count"
                                ) as? TestAttemptCount
                            }) ?: TestAttemptCount()
                        )
                        putBoolean("resume_test", intent.getBooleanExtra("resume_test", false))
                        putString("test_intructions", testInstructions)
                    }
                    // TestActivity's result comes back through resultLauncher into
                    // onActivityResult.
                    NavigationHelper.launchActivityForResult(
                        resultLauncher,
                        this,
                        bundle,
                        TestActivity::class.java,
                        null
                    )

                }
            }
        }
    }

    // =================================================
    // OBSERVERS
    // =================================================

    private fun observeViewModel() {

        // Loading hides the main layout behind the loader; an error shows the message and closes
        // the screen.
        viewModel.getProduct().observe(this) { result ->
            when (result.status) {

                Status.LOADING -> {
                    binding?.loader?.show()
                    binding?.clMain.hide()
                }

                Status.SUCCESS -> {
                    // Details are rendered before the loader hides, so the content is already
                    // filled when clMain appears.
                    showTestDetails(result.data as TestDetailsDto?)
                    binding?.loader?.hide()
                    binding?.clMain.show()
                }

                Status.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    binding?.loader?.hide()
                    finish()
                }

                else -> Unit
            }
        }

        // Only success and error are handled; a consent error closes the screen just as a product
        // error does.
        viewModel.getConsent().observe(this) { result ->
            when (result.status) {

                Status.SUCCESS -> {
                    showConsentText(result.data as UserConsentDTO?)
                }

                Status.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    finish()
                }

                else -> Unit
            }
        }
    }

    // =================================================
    // INIT
    // =================================================

    override fun getResult(): ActivityTestInstructionsBinding =
        ActivityTestInstructionsBinding.inflate(layoutInflater)

    /**
     * Sets up the screen in order: the extras must be read before loading, because loadTest uses
     * the reference number taken from them.
     */
    override fun onRetry() {

        setToolbar(
            getString(R.string.general_instructions),
            R.drawable.back, false, false, ""
        )

        readIntentExtras()
        observeViewModel()
        bindStartButton()
        loadTest(testSeriesReferenceNumber)

        // Back reports RESULT_OK and closes the screen at any stage.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        }.also { onBackPressedDispatcher.addCallback(this, it) }
    }

    // =================================================
    // USE CASE CALLS
    // =================================================

    fun showConsentText(consent: UserConsentDTO?) {

        // Anything other than success == true, including a null response, shows the response
        // message instead of consent text.
        if (consent?.success == true) {
            binding?.tvConsent?.apply {
                // Only the first testSeriesAttempt entry is shown; a missing list or text renders
                // as empty.
                text = HtmlCompat.fromHtml(
                    consent.data?.testSeriesAttempt?.getOrNull(0)?.text.orEmpty(),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                linksClickable = true
                // LinkMovementMethod makes links in the HTML tappable; without it they render but
                // ignore taps.
                movementMethod = LinkMovementMethod.getInstance()
                setLinkTextColor(
                    ContextCompat.getColorStateList(
                        this@TestInstructionsActivity,
                        R.color.colorPrimary
                    )
                )
            }
        } else {
            MessageHelper.showLongToast(this, consent?.message)
        }
    }

    fun startTestSession() {
        viewModel.loadConsent()
    }

    fun loadTest(referenceNumber: String?) {
        // A null reference number cannot be loaded, so the screen closes with a toast.
        if (referenceNumber != null) viewModel.loadProduct(referenceNumber)
        else {
            MessageHelper.showLongToast(this, "Invalid test")
            finish()
        }
    }

    // =================================================
    // EXTRACTED LOGIC
    // =================================================

    fun resolveTestLanguage(): String? {
        // When the spinner is hidden, for example while resuming or for a language other than
        // English, Hindi or BOTH, the product's language is returned.
        return if (binding?.spnLanguage?.visibility == View.VISIBLE) {
            binding?.spnLanguage?.editText?.text.toString()
        } else {
            testLanguage
        }
    }

    fun validateInputs(): Boolean {
        // The language check comes first and is skipped when resuming, since the spinner is not
        // used then.
        if (binding?.spnLanguage?.visibility == View.VISIBLE &&
            binding?.spnLanguage?.editText?.text.isNullOrEmpty() && !resumeTest
        ) {
            binding?.tvLanguageError.show()
            // post defers the scroll until after the error view is laid out, so its top position
            // is current.
            binding?.scrollViewTop?.post { scrollToTopView() }
            return false
        }

        // Consent is required even when resuming.
        if (binding?.cbConsent?.isChecked == false) {
            binding?.scrollViewTop?.post { scrollToBottomView() }
            MessageHelper.showShortToast(
                this,
                getString(R.string.error_msg_confirm_data_tick)
            )
            return false
        }
        return true
    }

    fun showTestDetails(testDetail: TestDetailsDto?) {
        if (testDetail?.success == true) {
            // The stored fields feed later steps: testSeriesName and testInstructions go into the
            // TestActivity bundle, and testLanguage decides which language views appear.
            testDetail.data?.let {
                binding?.tvName?.text = it.testSeriesName
                testSeriesName = it.testSeriesName
                binding?.tvInstructions?.text = it.testSeriesGeneralInstructions?.let { value ->
                    binding?.tvInstructions?.let { view ->
                        fromHtmlText(
                            value,
                            view,
                            binding?.root?.context
                        )
                    }
                }

                testInstructions = it.testInstructions
                testLanguage = it.testLanguage
            }
            // In view-only mode the general instructions just set are replaced by the test
            // instructions through showInstructionsFromBundle.
            if (viewInstructions) {
                intent.extras?.let { extra ->
                    showInstructionsFromBundle(extra)
                }
            }
        } else {
            MessageHelper.showLongToast(this, testDetail?.message)
            finish()
        }
    }

    fun showInstructionsFromBundle(bundle: Bundle) {
        // The title comes from the bundle, not from the loaded details, so a bundle without "name"
        // leaves the title empty.
        testSeriesName = bundle.getString("name")
        binding?.loader?.hide()
        // Hiding the button panel makes this a read-only view with no way to start the test.
        binding?.clButton.hide()
        AppLogger.logInfo("swap->", "testInstructions $testInstructions")
        binding?.tvName?.text = testSeriesName
        binding?.tvInstructions?.text = testInstructions?.let { value ->
            binding?.tvInstructions?.let { view ->
                fromHtmlText(
                    value,
                    view,
                    binding?.root?.context
                )
            }
        }
    }

    private fun readIntentExtras() {
        intent.extras?.let { extras ->

            testSeriesReferenceNumber = extras.getString("test_series_reference_number")
            entityReferenceNumber = extras.getString("entity_reference_number")
            courseReferenceNumber = extras.getString("course_reference_number")
            // intent.getBooleanExtra reads from the same extras bundle as extras.
            resumeTest = intent.getBooleanExtra("resume_test", false)
            viewInstructions = intent.getBooleanExtra("view_intructions", false)
            entityType = extras.getString("entity_type")
            testInstructions = extras.getString("test_intructions")

            // Resuming skips the two-stage button flow and opens TestActivity at once, forwarding
            // the extras.
            if (resumeTest) {
                NavigationHelper.launchActivityForResult(
                    resultLauncher, this,
                    Bundle().apply {
                        putString("test_series_reference_number", testSeriesReferenceNumber)
                        putString("entity_reference_number", entityReferenceNumber)
                        putString("course_reference_number", courseReferenceNumber)
                        putBoolean("resume_test", resumeTest)
                        putString("name", extras.getString("name"))
                        putString("test_intructions", testInstructions)
                        putParcelable(
                            "attempt_status_count",
                            (if (Build.VERSION.SDK_INT >= 33) {
                                intent.getParcelableExtra(
                                    "attempt_status_count",
                                    TestAttemptCount::class.java
                                )
                            } else {
                                intent.getParcelableExtra<Parcelable>(
                                    "attempt_status_count"
                                ) as? TestAttemptCount
                            }) ?: TestAttemptCount()
                        )
                        putParcelable(
                            "test_series_reference_entity",
                            if (Build.VERSION.SDK_INT >= 33) {
                                // Forwarded as a plain Parcelable; its concrete type is not
                                // checked here.
                                extras.getParcelable(
                                    "test_series_reference_entity",
                                    Parcelable::class.java
                                )
                            } else {
                                extras.getParcelable<Parcelable>("test_series_reference_entity")
                            }
                        )
                        putString("entity_type", entityType)
                    },
                    TestActivity::class.java, null
                )
                // The screen stays open while the test runs, and onActivityResult closes it with the
                // test's result code. readIntentExtras keeps running its remaining lines.
            }
            AppLogger.logInfo("swap->", "viewIntructions $viewInstructions")
            if (viewInstructions) {
                // With instructions already in the extras nothing is loaded, and the return also
                // skips setLanguageOptions below.
                if (testInstructions != null) {
                    showInstructionsFromBundle(extras)
                    return
                } else {
                    // Loads directly rather than through loadTest, so a null reference number
                    // leaves the screen open without a toast.
                    testSeriesReferenceNumber?.let { referenceNumber ->
                        viewModel.loadProduct(referenceNumber)
                    }
                }
            } else {
                loadTest(testSeriesReferenceNumber)
            }
        }
        // When there are no extras, only this line runs, giving the spinner the two default
        // options.
        setLanguageOptions()

    }

    fun updateSpinnerVisibility() {
        // Resuming needs no language choice, so both language views are hidden.
        if (resumeTest) {
            binding?.spnLanguage.hide()
            binding?.tvLanguage.hide()
        } else {
            binding?.spnLanguage.show()
            binding?.tvLanguage.show()
        }
    }

    // =================================================
    // LANGUAGE OPTIONS
    // =================================================

    fun setLanguageOptions(
        languageOptions: Array<String> = arrayOf("English", "Hindi")

    ) {
        // row_list is used both for the closed field and for the dropdown rows.
        val adapter = ArrayAdapter(
            this, R.layout.row_list, languageOptions
        )
        adapter.setDropDownViewResource(R.layout.row_list)

        binding?.spnLanguage?.setAdapter(adapter)


        // Any selection clears the language error shown by validateInputs.
        binding?.spnLanguage?.setOnItemSelectedListener(
            SpinnerSelectionListener { parent, position ->
                binding?.tvLanguageError.hide()
            }
        )

        // Default selection
        if (languageOptions.size == 1) {
            // A single option is preselected, its dropdown icon is removed and the field is
            // disabled, so the user cannot change it.
            binding?.spnLanguage?.setSelection(0)
            binding?.spnLanguage?.setEndIconDrawable(null)
            binding?.spnLanguage?.isEnabled = false
        }
    }

}

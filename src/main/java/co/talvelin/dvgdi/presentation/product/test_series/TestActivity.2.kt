package co.talvelin.dvgdi.presentation.product.test_series

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.setDebouncedClick
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.setEnabledRecursively
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {

    private fun setUpListeners() {
        binding?.btnReport?.setOnClickListener { onBackClick(it) }
        binding?.btnNext?.setDebouncedClick(1000) {
            // Review mode is switched on before any branch; only the offline dialogShown path
            // below switches it off again.
            setReviewMode(true)

            if (NetworkUtils.isInternetAvailable(this)) {
                // Adding test_end before the check means the map can no longer be empty here, so
                // only a null answers map reaches the toast.
                answers?.put("test_end", true)

                if (answers.isNullOrEmpty()) {
                    MessageHelper.showLongToast(
                        this, getString(R.string.something_went_wrong_please_try_again)
                    )

                    return@setDebouncedClick
                }
                setCurrentTitle("SaveNext")
                moveToNextSection()
                return@setDebouncedClick
            }

            // Offline with the dialog already shown: the current question's answer is stored in
            // sectionSummaries, keyed by its reference number, instead of moving on through the
            // network path.
            if (dialogShown) {
                val data = HashMap<String, Any?>()

                // A null section index or question index falls back to 0, the first section or
                // question.
                val section = sectionsByIndex[currentSectionIndex ?: 0]
                data["opted_option"] =
                    section?.sectionQuestions?.get(endIndex ?: 0)?.userOptedOption

                // Any language other than English reads the Hindi mapping reference.
                data["question_mapping_reference_number"] = if (callback == AppConfig.Language.ENGLISH) {
                    section?.sectionQuestions?.get(endIndex ?: 0)?.english?.questionMappingReferenceNumber
                } else {
                    section?.sectionQuestions?.get(endIndex ?: 0)?.hindi?.questionMappingReferenceNumber
                }
                val questionId = section?.sectionQuestions?.get(endIndex ?: 0)?.questionReferenceNumber ?: ""
                // The status comes from answers["user_answers"], a map of question reference
                // number to that question's answer map; a missing entry stores null.
                data["attempt_status"] = (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(questionId)?.get("attempt_status") as String?
                data["time_taken"] = viewModelOf.getElapsedValue()

                sectionSummaries.put(
                    questionId, data
                )

                onRetry()
                submitAndFinish()
                setReviewMode(false)
                return@setDebouncedClick
            }

            // The sheet is reused: content is attached only when it is not already showing, so a
            // visible sheet is just refreshed.
            if (activeSheetDialog.isShowing) {
                activeSheetDialog.setCancelable(true)
                updateSheetState()
            } else {
                activeSheetDialog.setContentView(contentBinding.root)
                activeSheetDialog.setCancelable(true)
                updateSheetState()
                activeSheetDialog.show()
            }
        }
        binding?.btnSubmit?.setDebouncedClickListener { onNextClick(it) }

        binding?.btnMark?.setOnClickListener { onPreviousClick(it) }
        binding?.btnMarkNext?.setDebouncedClick(1000) {
            val userAnswered = answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?
            val questionAnswer = userAnswered?.get(
                getSectionLabel(endIndex, sectionsByIndex[currentSectionIndex])
            )
            val attemptStatus = questionAnswer?.get("attempt_status") as String?

            if (attemptStatus == "MARKED") {
                binding?.btnMarkNext?.let { btn ->
                    MarkButtons.showMarkNext(markNextButton = btn)
                }
                binding?.btnMark?.setImageResource(R.drawable.star)
                questionAnswer?.put("attempt_status", "NOT_ATTEMPTED")
                return@setDebouncedClick
            }

            // Same as above for an answered question, where ATTEMPTED_MARKED_AS_REVIEW becomes
            // ATTEMPTED.
            if (attemptStatus == "ATTEMPTED_MARKED_AS_REVIEW") {
                binding?.btnMarkNext?.let { btn ->
                    MarkButtons.showMarkNext(markNextButton = btn)
                }
                binding?.btnMark?.setImageResource(R.drawable.star)
                questionAnswer?.put("attempt_status", "ATTEMPTED")
                return@setDebouncedClick
            }

            if (NetworkUtils.isInternetAvailable(this)) {
                // Nothing happens while the button already reads the marked label.
                if (binding?.btnMarkNext?.text == getString(R.string.marked)) return@setDebouncedClick
                setCurrentTitle("MarkNext")
                moveToNextSection()
            } else {
                if (dialogShown) {
                    if (binding?.btnMarkNext?.text == getString(R.string.marked)) return@setDebouncedClick
                    refreshQuestionList()
                    val data = HashMap<String, Any?>()

                    // This builds the same summary entry as the offline branch of btnNext.
                    val section = sectionsByIndex[currentSectionIndex ?: 0]
                    data["opted_option"] =
                        section?.sectionQuestions?.get(endIndex ?: 0)?.userOptedOption
                    data["question_mapping_reference_number"] = if (callback == AppConfig.Language.ENGLISH) {
                        section?.sectionQuestions?.get(endIndex ?: 0)?.english?.questionMappingReferenceNumber
                    } else {
                        section?.sectionQuestions?.get(endIndex ?: 0)?.hindi?.questionMappingReferenceNumber
                    }
                    val questionId = section?.sectionQuestions?.get(endIndex ?: 0)?.questionReferenceNumber ?: ""

                    data["attempt_status"] = (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(questionId)?.get("attempt_status") as String?
                    data["time_taken"] = viewModelOf.getElapsedValue()
                    sectionSummaries.put(
                        questionId, data
                    )
                    onRetry()
                    // On the last question of the section no further question follows
                    if (endIndex == (sectionsByIndex[currentSectionIndex]?.sectionQuestions?.size ?: 0) - 1) {
                        showMessage(getString(R.string.okay))
                    } else {
                        submitAndFinish()
                    }
                    setReviewMode(false)
                    return@setDebouncedClick
                }

                // Offline without the dialog: the sheet shows the mark_next status instead of
                // navigating.
                if (activeSheetDialog.isShowing) {
                    activeSheetDialog.setCancelable(true)
                    onStatusMessage(true, getString(R.string.mark_next))
                } else {
                    activeSheetDialog.setContentView(contentBinding.root)
                    activeSheetDialog.setCancelable(true)
                    onStatusMessage(true, getString(R.string.mark_next))
                    activeSheetDialog.show()
                }
            }
        }

        binding?.toolbarTest?.ivCategory?.setOnClickListener { onFinishClick(it) }
        binding?.drawer?.btnClose?.setDebouncedClickListener { closeDrawer(it) }

        binding?.drawerLayout?.a(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            // While the drawer is open, the main content and both navigation buttons are disabled
            // so the question cannot change underneath the section list; closing re-enables them.
            override fun onDrawerOpened(drawerView: View) {
                binding?.let { b ->
                    b.clMain.setEnabledRecursively(false)
                    b.btnSubmit.isEnabled = false
                    b.btnNext.isEnabled = false
                }

                showSectionList()
            }

            override fun onDrawerClosed(drawerView: View) {
                binding?.let { b ->
                    b.clMain.setEnabledRecursively(true)
                    b.btnSubmit.isEnabled = true
                    b.btnNext.isEnabled = true
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })

        binding?.toolbarTest?.ivPause?.setOnClickListener { onReloadClick(it) }
        binding?.toolbarTest?.ivLang?.setOnClickListener { onSkipClick(it) }

        binding?.drawer?.btnSubmitSection?.setOnClickListener { onNextSectionClick(it) }
        binding?.drawer?.btnSubmitTest?.setOnClickListener { onSubmitClick(it) }
    }

    @JvmField
    var totalQuestions: Int = 0
}

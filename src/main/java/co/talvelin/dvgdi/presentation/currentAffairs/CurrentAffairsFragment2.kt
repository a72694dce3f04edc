/*
 * Shows a list of current-affairs articles for the type passed in the fragment arguments. Each
 * time the fragment resumes while visible, loadAffairs asks AffairsViewModel to fetch.
 * observeAffairs then maps each Resource status onto the loader, the RecyclerView and the
 * no-result panel. The observer is registered, and the lateinit tracker assigned, only from
 * onRetry, so results appear and onArticleClick works only after onRetry has run.
 */
package co.talvelin.dvgdi.presentation.currentAffairs

import android.os.Bundle
import androidx.fragment.app.viewModels
import co.talvelin.app.MyApp
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.helpers.DividerItemDecoration
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils
import co.talvelin.dvgdi.data.remote.model.CurrentAffairsDTO
import co.talvelin.dvgdi.databinding.FragmentAffairBinding
import co.talvelin.dvgdi.presentation.currentAffairs.details.AffairsViewDetailsActivity
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity
import co.talvelin.dvgdi.presentation.common.DetailViewModel

class CurrentAffairsFragment2 : AffairsFragmentBase<FragmentAffairBinding>(), AffairsAdapter.ArticleListener {

    val viewModel: AffairsViewModel by viewModels()
    lateinit var tracker: DetailViewModel

    private fun observeAffairs() {
        viewModel.affairs.observe(this) { resource ->
            resource?.let { res ->

                when(res.status){

                    // ERROR only hides the loader and leaves whatever list or empty state was last
                    // shown.
                    Status2.ERROR -> {
                        binding?.llLoader?.let { ViewUtils.hide(it) }
                    }

                    Status2.LOADING -> {
                        // The list is hidden before the loader appears, so stale results aren't
                        // visible during a refetch.
                        binding?.rvView?.let { ViewUtils.hide(it) }
                        binding?.llLoader.let { ViewUtils.show(it) }

                    }

                    // A null payload passes through as null and ends in the empty state, while a
                    // payload of another type makes the cast throw ClassCastException.
                    Status2.SUCCESS -> showAffairs(res.data as CurrentAffairsDTO?)
                }
            }

        }
    }

    companion object {}

    override fun getResult(): FragmentAffairBinding =
        FragmentAffairBinding.inflate(layoutInflater)

    /**
     * isRendered is set only when the response succeeded and the RecyclerView exists, and
     * isDataEmpty is cleared only when the list is non-null. For example, a success with a null
     * list sets isRendered but keeps isDataEmpty, so the inner empty branch runs. A failed
     * response leaves isRendered false, so the fallback at the end runs.
     */
    private fun showAffairs(data: CurrentAffairsDTO?) {
        binding?.llLoader.apply { ViewUtils.hide(this) }
        var isDataEmpty = true
        var isRendered = false
        data?.let { dt ->

            if (dt.success != true) {
                // return@let leaves only this lambda, so the method continues to the fallback
                // empty state below.
                return@let
            }

            binding?.rvView?.let {
                isRendered = true

                ViewUtils.hide(binding?.noResult?.container)

                // Step 2: Set up RecyclerView
                it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireActivity(),
                    androidx.recyclerview.widget.RecyclerView.VERTICAL, false)

                // Step 3: Create data set
                dt.data?.list?.let { data ->
                    isDataEmpty = false

                    // Tapping a card logs an analytics event and opens the details screen with the
                    // article id under affair_reference_number. The fragment is also passed as
                    // ArticleListener, and its onArticleClick opens the PDF viewer instead.
                    it.adapter = AffairsAdapter(data, requireActivity(), this) { articleId ->


                        AnalyticsLogger.logEvent2(
                            requireActivity(),
                            "T2C_Current_Affair_Card_select",
                            null
                        )

                        NavigationHelper.startActivityWithExtras(requireActivity(), Bundle().apply { 
                          putString("affair_reference_number", articleId)
                        }, AffairsViewDetailsActivity::class.java, null)
                    }

                    // Step 4: Add item decoration
                    if (it.itemDecorationCount == 0) {
                        // Added only once because each addItemDecoration call stacks another
                        // divider, and this method runs on every successful load.
                        it.addItemDecoration(DividerItemDecoration(requireContext()))
                    }

                    AppLogger.logInfoWithTag("asjdhajs","inside if")

                    // Step 5: showing values
                    ViewUtils.show(it)
                }

                // Step 6: If data is empty.
                if(isDataEmpty) {
                    AppLogger.logInfoWithTag("asjdhajs","inside run")

                    ViewUtils.show(binding?.noResult?.container)
                    ViewUtils.hide(binding?.noResult?.ivView)
                    ViewUtils.hide(binding?.noResult?.tvDesc)
                    ViewUtils.hide(it)
                    binding?.noResult?.tvHeading?.text = "No Results Found"

                }
            }
        }

        // Render empty state when the response could not be shown.
        if (!isRendered) {
            // This is the same panel as the inner empty case. It is reached when data is null,
            // when success is not true or when the binding has no RecyclerView.
            ViewUtils.show(binding?.noResult?.container)
            ViewUtils.hide(binding?.noResult?.ivView)
            ViewUtils.hide(binding?.noResult?.tvDesc)
            binding?.rvView?.let { ViewUtils.hide(it) }
            binding?.noResult?.tvHeading?.text = "No Results Found"

        }

    }

    private fun loadAffairs() {
        // A missing type argument becomes an empty string before fetching.
        val type = arguments?.getString("type")

        AppLogger.logInfoWithTag("dajshdjsa","lang: ${AppPreferences.getString("language","")}")

        viewModel.fetchAffairs(
            type = type ?: "",
            limit = "10",
            offset = "0",
            lang = AppPreferences.getString("language","").toString()
        )
    }

    override fun onArticleClick(articleId: String?) {
        // The id reaches the viewer through the application-level tracker rather than through
        // intent extras, because the Bundle passed along is empty.
        tracker.setCount(1)
        tracker.setHint(articleId ?: "")

        NavigationHelper.startActivityWithExtras(requireActivity(), Bundle(), PdfViewerActivity::class.java, null)
    }

    override fun onRetry() {
        // Assigned here, so onArticleClick can't be used before onRetry has run.
        tracker = (requireActivity().application as MyApp).getDetailViewModel()
        observeAffairs()
    }

    override fun onResume() {
        super.onResume()

        // The fetch runs only when the fragment is both visible and resumed, so a hidden fragment
        // that resumes doesn't load.
        if(isVisible && isResumed) {

            AppLogger.logInfoWithTag("sdkjfhsd","inside onResume")

            loadAffairs()

        }

    }

}

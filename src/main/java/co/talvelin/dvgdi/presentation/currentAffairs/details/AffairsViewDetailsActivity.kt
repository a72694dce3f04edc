/*
 * Shows one current affair identified by the "affair_reference_number" intent extra. onRetry sets
 * up the toolbar, the result observer and the PDF button, then asks AffairsViewModel to load the
 * affair. The ViewModel's LiveData drives the loader and, on success, showDetails fills the title,
 * subtitle and HTML description and remembers the document URL. A PDF button tap reads that
 * remembered URL and hands it to the application-wide DetailViewModel before opening
 * PdfViewerActivity, so a tap only navigates after showDetails has stored a URL.
 */
package co.talvelin.dvgdi.presentation.currentAffairs.details

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.fromHtmlText
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.AffairViewDetailsDTO
import co.talvelin.dvgdi.databinding.AffairsViewDetailsBinding
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity
import dagger.hilt.android.AndroidEntryPoint
import co.talvelin.dvgdi.presentation.common.DetailViewModel

@AndroidEntryPoint
class AffairsViewDetailsActivity : Hilt_AffairsViewDetailsActivity<AffairsViewDetailsBinding>() {

    /**
     * Taken from the MyApp instance in onRetry, so it must not be used before onRetry has run.
     */
    lateinit var detailsHelper: DetailViewModel
    val viewModel: AffairsViewModel by viewModels()
    /**
     * Set only by showDetails; while it is empty or null, a PDF tap shows an error toast instead
     * of navigating.
     */
    private var articleDocumentUrl: String? = ""

    override fun getResult(): AffairsViewDetailsBinding = AffairsViewDetailsBinding.inflate(layoutInflater)

    override fun onRetry() {
        detailsHelper = (application as MyApp).getDetailViewModel()
        setupToolbar(getString(R.string.menu_affairs), R.drawable.back)
        observeState()
        setupDownloadButton()
        viewModel.loadAffair(intent.getStringExtra("affair_reference_number").toString())
    }

    /**
     * Sets the click listener of the download PDF button
     */
    fun setupDownloadButton() {
        binding?.ivPdf?.setDebouncedClickListener { onDownloadPdfClicked(it) }
    }

    /**
     * Handles PDF download button click
     * Validates document URL and initiates PDF viewer if available
     */
    private fun onDownloadPdfClicked(view: View) {
        AnalyticsLogger.logEvent(this, "T2C_Current_Affair_Card_Pdf_Downloaded", null)
        if (articleDocumentUrl.isNullOrEmpty().not()) {
            // The URL reaches the PDF viewer through this shared object, not through the launch
            // Bundle below, which is empty.
            detailsHelper.apply {
                setCount(1)
                setHint(articleDocumentUrl ?: "")
            }
            NavigationHelper.startActivityWithExtras(this@AffairsViewDetailsActivity, Bundle().apply { }, PdfViewerActivity::class.java, null)
        } else {
            MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
        }
    }

    /**
     * Observes ViewModel state changes and updates UI accordingly
     * Handles loading, success and error states
     */
    private fun observeState() {
        viewModel.observeResult().observe(this) { result ->
            when (result?.status) {
                Status2.SUCCESS -> showDetails(result.data)
                // On error the loader is only hidden and no message is shown.
                Status2.ERROR -> binding?.llLoader?.hide()
                Status2.LOADING -> binding?.llLoader.show()
                else -> {}
            }
        }
    }

    /**
     * Updates UI with fetched affair details
     * Handles PDF availability, content formatting and text rendering
     */
    fun showDetails(dto: AffairViewDetailsDTO?) {
        binding?.llLoader?.hide()

        // A response whose success flag is not true counts as having no data, so it ends in the
        // toast at the bottom.
        val data = if (dto?.success == true) dto.data else null

        if (data != null) {
            when {
                data.articleDocumentUrl.isNullOrEmpty().not() -> binding?.ivPdf.show()
                else -> binding?.ivPdf.hide()
            }

            articleDocumentUrl = data.articleDocumentUrl

            binding?.tvContent?.apply {
                text = fromHtmlText(data.description, this, this@AffairsViewDetailsActivity)
                movementMethod = LinkMovementMethod.getInstance()
            }

            val updatedBinding = binding?.apply {
                tvAffairTitle.text = data.title
                tvAffairSubTitle.text = data.subTitle
            }
            // Returning here skips the toast. The return is reached only when data was present and
            // the binding existed, so a null dto, an unsuccessful response or a null binding all
            // fall through to the error message.
            if (updatedBinding != null) return
        }
        MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
    }
}

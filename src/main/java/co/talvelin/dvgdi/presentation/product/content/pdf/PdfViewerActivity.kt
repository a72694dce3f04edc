/*
 * Displays a PDF that is either downloaded from a URL or read from a local file, depending on
 * values observed from a DetailViewModel that the application object supplies. The view model's
 * count picks the source: 1 subscribes to hint and streams that URL through HttpURLConnection,
 * sending the cookie taken from text; 2 subscribes to label and opens that path as a file. A
 * missing source or any exception while loading finishes the activity. Sharing sends filePath
 * through a FileProvider URI, so it has a path to share only after the file branch has stored one.
 */
package co.talvelin.dvgdi.presentation.product.content.pdf

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.databinding.ActivityPdfViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import co.talvelin.dvgdi.presentation.common.DetailViewModel

@AndroidEntryPoint
class PdfViewerActivity : Hilt_PdfViewerActivity<ActivityPdfViewerBinding>() {
    /**
     * Assigned in onRetry; the later !! dereferences assume onRetry has already run.
     */
    private var viewModel: DetailViewModel? = null
    var filePath: String? = ""
    var pdfUrl: String? = ""
    var cookie: String? = ""

    override fun getResult(): ActivityPdfViewerBinding {
        return ActivityPdfViewerBinding.inflate(layoutInflater)
    }

    override fun onRetry() {
        setupToolbar("", R.drawable.back)
        viewModel = (application as MyApp).getDetailViewModel()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (AppConfig.isAnalyticsEnabled()) {
            // Blocks screenshots and screen recording of the document
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // The latest cookie is kept here and read only when loadPdf builds its request, so a value
        // emitted after connect is not sent.
        viewModel!!.text.observe(this) {
            cookie = it as String?
        }

        viewModel!!.count.observe(this) {
            onCountChanged(it as Int?)
        }
        setupShareButton()


    }

    private fun showLoading() {
        ViewUtils2.hide(binding?.loader)
    }

    private fun onCountChanged(it: Int?) {
        when (it) {
            // Each emission of 1 or 2 registers a further observer; any other count value
            // registers nothing.
            1 -> viewModel!!.hint.observe(this) {
                onPdfUrl(it as String?)

            }

            2 -> viewModel!!.label.observe(this) {
                onFilePath(it as String?)

            }
        }
    }

    private fun onPdfUrl(pdfUrl: String?) {
        this@PdfViewerActivity.pdfUrl = pdfUrl

        // Null, empty or whitespace-only URLs close the screen without loading.
        if (pdfUrl.isNullOrBlank()) {
            finish()
            return
        }
        ViewUtils2.show(binding?.loader)
        lifecycleScope.launch(Dispatchers.IO) {
            loadPdf(this@PdfViewerActivity.pdfUrl)
        }
    }


    private fun onFilePath(it: String?) {
        this@PdfViewerActivity.filePath = it

        // Only null or empty paths finish; a whitespace path is still passed to File.
        if (!it.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // Clears any previously rendered document before the new one loads.
                    binding?.pdfView?.recycle()
                    ViewUtils2.show(binding?.loader)
                    binding?.pdfView?.fromFile(File(it))?.defaultPage(0)?.spacing(10)?.load()
                    ViewUtils2.hide(binding?.loader)
                    // The share icon appears only on this file branch, where filePath has been
                    // set.
                    binding?.shareIcon?.let { icon -> ViewUtils2.show(icon) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.logInfoWithTag("PDFViewError", e.message)
                    ErrorReporter.recordException2(e)
                    finish()
                }
            }
        } else {
            finish()
        }

    }

    private suspend fun loadPdf(pdfUrl: String?) {
        withContext(Dispatchers.IO) {
            try {
                binding?.pdfView?.recycle()
                delay(200)

                // A malformed or null address throws here and reaches the catch below, which
                // finishes the activity.
                val url = URL(pdfUrl)
                val urlConnection = url.openConnection() as HttpURLConnection
                AppLogger.logInfoWithTag("PDFURL", pdfUrl.toString())
                // The Cookie header is added only when a non-blank cookie was observed.
                if (!cookie.isNullOrBlank()) {
                    urlConnection.setRequestProperty("Cookie", cookie)
                }
                urlConnection.connect()
                val pdfInputStream = BufferedInputStream(urlConnection.inputStream)

                binding?.pdfView?.fromStream(pdfInputStream)?.defaultPage(0)?.spacing(10)?.onLoad {

                    // Once the view reports the document loaded, the loader is hidden on the main
                    // thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading()
                    }
                }?.load()
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logInfoWithTag("PDFViewError", e.message)
                ErrorReporter.recordException2(e)
                finish()
            }
        }

    }

    fun setupShareButton() {
        binding?.shareIcon?.let {
            // Registers the debounced listener only if the layout contains a share icon.
            ViewUtils2.setDebouncedClickListener(this.binding?.shareIcon!!) { view ->
                onShareClick(view)
            }
        }
    }

    private fun onShareClick(view: View) {

        // A null path is passed on as an empty string.
        sharePdf(filePath ?: "")

    }

    fun sharePdf(filePath: String) {
        val file = File(filePath)
        val uri: Uri =
            FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read the content URI without any file permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(shareIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the PDF view's resources once the activity is gone.
        binding?.pdfView?.recycle()
    }
}

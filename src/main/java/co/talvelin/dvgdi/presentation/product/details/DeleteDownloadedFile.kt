package co.talvelin.dvgdi.presentation.product.details

import android.net.Uri
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import java.io.File
import java.util.Locale

/**
 * Removes the downloaded file or video download unless the view model still reports it for its key.
 */
internal suspend fun deleteDownloadedFile(contentType: String?, trimmedUri: Uri?, filePath: String, activity: ContentActivity, contentUrl: String) {
    // Video downloads are keyed by the trimmed URI string and everything else by file path. This
    // type check ignores case.
    val key = if (contentType?.lowercase(Locale.ROOT) == "VIDEO".lowercase(Locale.ROOT)) {
        (trimmedUri ?: Uri.parse(contentUrl)).toString()
    } else {
        filePath
    }

    val isEntityInDatabase = activity.getViewModel().queryEntity(key)
    
    // Deletes only when no entity exists for the key. These case-sensitive types decide what is
    // removed; others remove nothing.
    if (!isEntityInDatabase) {
        when (contentType) {
            "PDF", "FILE" -> {
                AppLogger.logInfoWithTag("PDFDELPATH", filePath)
                val file = File(filePath)
                file.delete()
            }
            "VIDEO" -> {
                // Without a URI, fall back to parsing the content URL
                val uri = trimmedUri ?: Uri.parse(contentUrl)
                MediaDownloadManager.getDownloadTracker(activity).removeDownload(uri)
            }
        }
    }
}

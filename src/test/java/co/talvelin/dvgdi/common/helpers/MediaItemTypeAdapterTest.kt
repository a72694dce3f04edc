/*
 * Serialises a MediaItem to JSON and back through Gson with MediaItemTypeAdapter registered, then
 * checks that the URI, MIME type, title and attached MediaItemTag all survive.
 */
package co.talvelin.dvgdi.common.helpers

import android.app.Application
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import co.talvelin.dvgdi.data.local.model.MediaItemTag
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content download queue is stored as JSON: a queued video must come back as it was. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaItemTypeAdapterTest {
    @Test
    fun mediaItemSurvivesTheRoundTrip() {
        val gson = GsonBuilder().registerTypeAdapter(MediaItem::class.java, MediaItemTypeAdapter()).create()
        val item = MediaItem.Builder()
            .setUri(Uri.parse("https://media.example/course/7/index.m3u8"))
            .setMimeType("application/x-mpegURL")
            .setMediaMetadata(MediaMetadata.Builder().setTitle("Lesson 1").build())
            .setTag(MediaItemTag(95L, "Lesson 1", null, null))
            .build()

        // Both directions name MediaItem::class.java, so Gson picks the registered adapter for
        // writing and for reading.
        val back = gson.fromJson(gson.toJson(item, MediaItem::class.java), MediaItem::class.java)

        // localConfiguration holds the URI, MIME type and tag; it is absent for an item built
        // without a URI, hence the safe calls.
        assertEquals("https://media.example/course/7/index.m3u8", back.localConfiguration?.uri.toString())
        assertEquals("application/x-mpegURL", back.localConfiguration?.mimeType)
        assertEquals("Lesson 1", back.mediaMetadata.title.toString())
        // A fresh MediaItemTag is compared with assertEquals, so the test relies on MediaItemTag
        // comparing by value.
        assertEquals(MediaItemTag(95L, "Lesson 1", null, null), back.localConfiguration?.tag)
    }
}

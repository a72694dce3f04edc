/*
 * Builds a ConstraintLayout with two child views, applies ConstraintUtils' connect, align and
 * clear helpers, then reads each child's ConstraintLayout.LayoutParams to check which anchor ids
 * were recorded.
 */
package co.talvelin.dvgdi.common.utils

import android.app.Application
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live class screen moves the player and the chat between portrait and landscape this way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConstraintUtilsTest {
    @Test
    fun connectsTheNamedSidesAndClearsOne() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Constraints store the anchor view's id, so the parent and both children get generated
        // ids.
        val parent = ConstraintLayout(context).apply { id = View.generateViewId() }
        val player = View(context).apply { id = View.generateViewId() }
        val chat = View(context).apply { id = View.generateViewId() }
        // Adding the views with ConstraintLayout.LayoutParams makes the later casts of
        // layoutParams valid.
        parent.addView(player, ConstraintLayout.LayoutParams(0, 0))
        parent.addView(chat, ConstraintLayout.LayoutParams(0, 0))

        ConstraintUtils.connectEndToStart(player, chat)
        ConstraintUtils.alignTopToTop(player, parent)
        ConstraintUtils.connectTopToBottom(chat, player)
        ConstraintUtils.alignBottomToBottom(player, parent)
        // The bottom link was set just above, so the UNSET check at the end shows that clearing
        // undoes an earlier connection.
        ConstraintUtils.clearBottomConnection(player)

        val playerParams = player.layoutParams as ConstraintLayout.LayoutParams
        val chatParams = chat.layoutParams as ConstraintLayout.LayoutParams
        // player's end is anchored to chat's start, so endToStart holds chat's id.
        assertEquals(chat.id, playerParams.endToStart)
        assertEquals(parent.id, playerParams.topToTop)
        assertEquals(player.id, chatParams.topToBottom)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, playerParams.bottomToBottom)
    }
}

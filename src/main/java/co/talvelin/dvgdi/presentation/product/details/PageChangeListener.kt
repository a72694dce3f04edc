/*
 * Keeps the product screen's floating buttons, header and player matched to the pager's current
 * tab. Each callback looks up the tab at the given position and branches on its title, which it
 * compares with string resources and, in one place, the literal "Books". Scroll callbacks and
 * settled selections mostly apply the same rules for each tab, working through the activity's
 * binding, its static accessors, and its reload, player-reset and margin hooks. Every binding
 * access is null-checked, so none of these rules changes anything before the binding exists.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.view.View
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.ViewUtils2

internal class PageChangeListener(
    private val tabLayout: TabLayout?,
    private val activity: ProductDetailsActivity
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Only the start of a drag does anything here: the filter FAB and ask-doubt button are hidden,
     * and the settling and idle states leave them as they are.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            val binding = activity.binding
            binding?.fabFilter?.hide()
            binding?.btnAskDoubt?.let { ViewUtils2.hide(it) }
        }
    }

    /**
     * Runs on every scroll frame, with position being the first page currently shown, so each
     * reload, log line or player reset below repeats many times during one swipe.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // If the tab layout is null or no tab exists at this position, tab is null. No title then
        // matches, and the final branch runs and resets the player.
        val tab = tabLayout?.getTabAt(position)
        if (tab?.text == activity.getString(R.string.live_class)) {
            AppLogger.logInfoWithTag("swap-> ","livelasses count" + ProductDetailsActivity.list.isNullOrEmpty())
            // Passes whether the shared live class list is null or empty.
            activity.updateFabVisibility(ProductDetailsActivity.list.isNullOrEmpty())
            ProductDetailsActivity.onReloadRequested(activity)
        } else if (tab?.text == activity.getString(R.string.content)) {
            val binding = activity.binding
            binding?.fabFilter?.hide()
            binding?.btnAskDoubt?.let {
                ViewUtils2.hide(
                    it
                )
            }
            ProductDetailsActivity.onReloadRequested(activity)
            // Only favorites pass 32 to the margin hook; for anything else the margin stays as it
            // is.
            if (ProductDetailsActivity.getIsFavorite(activity) == true) {
                ProductDetailsActivity.onBottomMarginChanged(activity, 32)
            }
         } else if (tab?.text == activity.getString(R.string.test_series)) {
            val binding = activity.binding
            binding?.btnAskDoubt?.let { ViewUtils2.hide(it) }

            val testSeriesList = ProductDetailsActivity.getTabFragments(activity)
            AppLogger.logInfoWithTag("swap-> ","testSeriesList count" + testSeriesList.isNullOrEmpty())
            // FAB visibility depends on whether the tab fragment list is null or empty, and the
            // header is hidden on this tab.
            activity.updateFabVisibility(testSeriesList.isNullOrEmpty())
            ViewUtils2.hide(binding?.clHeader)


        } else if (tab?.text == activity.getString(R.string.overview)) {
             val binding = activity.binding
            val isFavorite = ProductDetailsActivity.getIsFavorite(activity)
            val statusText = ProductDetailsActivity.getStatusText(activity)
            val sessionToken = ProductDetailsActivity.getSessionToken(activity)
            // The comparison ignores case, so "Course_List" or "COURSE" both count as a course.
            val isCourse =
                     "course".equals(sessionToken, ignoreCase = true) ||
                     "COURSE_LIST".equals(sessionToken, ignoreCase = true)
            // Shows ask-doubt only when all three hold: favorite is exactly true, status is not
            // FREE, and the token is a course. A null status counts as not FREE, because the
            // nullable equals returns false against "FREE".
            if (isFavorite == true && !statusText.equals("FREE", ignoreCase = true) && isCourse) {
                binding?.btnAskDoubt?.let { ViewUtils2.show(it) }
            } else {
                binding?.btnAskDoubt?.let { ViewUtils2.hide(it) }
            }

            // Handle player header visibility logic
            val youtubePlayerView = binding?.youtubePlayerView
            // The header returns when a YouTube player view exists but is hidden, or when the
            // player is playing.
            if ((youtubePlayerView != null && youtubePlayerView.visibility != View.VISIBLE) ||
                ProductDetailsActivity.getExoPlayer(activity)?.isPlaying == true) {
                // This branch only ever shows the header; hiding it happens in the test series
                // branches.
                ViewUtils2.show(activity.binding?.clHeader)
            }
        } else {
             // Any other title, or a missing tab, applies the same ask-doubt rule as the overview
             // branch, hides the filter FAB, resets the player and applies the favorite margin.
             val binding = activity.binding
            val isFavorite = ProductDetailsActivity.getIsFavorite(activity)
            val statusText = ProductDetailsActivity.getStatusText(activity)
            val sessionToken = ProductDetailsActivity.getSessionToken(activity)
            val isCourse =
                     "course".equals(sessionToken, ignoreCase = true) ||
                     "COURSE_LIST".equals(sessionToken, ignoreCase = true)
            if (isFavorite == true && !statusText.equals("FREE", ignoreCase = true) && isCourse) {
                binding?.btnAskDoubt?.let { ViewUtils2.show(it) }
            } else {
                binding?.btnAskDoubt?.let { ViewUtils2.hide(it) }
            }
            binding?.fabFilter?.hide()

            // Reset player state
            ProductDetailsActivity.resetPlayerState(activity)
            if (ProductDetailsActivity.getIsFavorite(activity) == true) {
                ProductDetailsActivity.onBottomMarginChanged(activity, 32)
            }
        }
    }

    /**
     * Runs once when a page becomes selected, whether or not a swipe led to it. Analytics events
     * are logged only here, so each selection is counted once.
     */
    override fun onPageSelected(position: Int) {

        super.onPageSelected(position)
        val tab = tabLayout?.getTabAt(position)
        if (tab?.text == activity.getString(R.string.live_class)) {

            AnalyticsLogger.logEvent2(activity, "T2C_Live_Class_Selected", null)
            AppLogger.logInfoWithTag("swap-> ","livelasses count" + ProductDetailsActivity.list.isNullOrEmpty())
            activity.updateFabVisibility(ProductDetailsActivity.list.isNullOrEmpty())
            ProductDetailsActivity.onReloadRequested(activity)
            
        } else if (tab?.text == activity.getString(R.string.content)) {
            val binding = activity.binding
            binding?.fabFilter?.hide()
            binding?.btnAskDoubt?.let { ViewUtils2.hide(it) }
            ProductDetailsActivity.onReloadRequested(activity)
            if (ProductDetailsActivity.getIsFavorite(activity) == true) {
                ProductDetailsActivity.onBottomMarginChanged(activity, 32)
            }
        }else if (tab?.text == activity.getString(R.string.test_series)) {
            // Unlike the scroll path, this branch does not hide the ask-doubt button.
            val testSeriesList = ProductDetailsActivity.getTabFragments(activity)
            AppLogger.logInfoWithTag("swap-> ","testSeriesList count" + testSeriesList.isNullOrEmpty())
            activity.updateFabVisibility(testSeriesList.isNullOrEmpty())
            val binding = activity.binding
            ViewUtils2.hide(binding?.clHeader)
            
        } else if (tab?.text == "Books") {
            AnalyticsLogger.logEvent2(activity, "T2C_On_List_Of_Products_Clicked", null)
        } else {
            // The overview title has no case here, so selecting the overview lands in this branch
            // and resets the player, which the overview case in the scroll path does not do.
            val binding = activity.binding
            binding?.fabFilter?.hide()
            val isFavorite = ProductDetailsActivity.getIsFavorite(activity)
            val statusText = ProductDetailsActivity.getStatusText(activity)
            val sessionToken = ProductDetailsActivity.getSessionToken(activity)
            val isCourse =
                     "course".equals(sessionToken, ignoreCase = true) ||
                     "COURSE_LIST".equals(sessionToken, ignoreCase = true)
            if (isFavorite == true && !statusText.equals("FREE", ignoreCase = true) && isCourse) {
                binding?.btnAskDoubt?.let { ViewUtils2.show(it) }
            } else {
                binding?.btnAskDoubt?.let { ViewUtils2.hide(it) }
            }

            // Reset player state
            ProductDetailsActivity.resetPlayerState(activity)
            if (ProductDetailsActivity.getIsFavorite(activity) == true) {
                ProductDetailsActivity.onBottomMarginChanged(activity, 32)
            }
        }
    }
}

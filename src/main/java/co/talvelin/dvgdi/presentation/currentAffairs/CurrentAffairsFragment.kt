/*
 * Hosts the current affairs screen: a toolbar with a Hindi/English toggle and a three-tab pager of
 * CurrentAffairsFragment2 pages. Each page gets a "type" argument of DAILY, WEEKLY or MONTHLY.
 * onRetry builds the toolbar first, then the pager. The pager's change callback keeps currentPage
 * in step with the visible page. The language toggle uses currentPage to find that page's fragment
 * and re-run its onResume after the preference flips. A saved "tab" preference picks the starting
 * tab once and is then removed.
 */
package co.talvelin.dvgdi.presentation.currentAffairs

import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.viewpager2.widget.ViewPager2
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.databinding.FragmentCurrentAffairsBinding
import co.talvelin.dvgdi.presentation.common.TabPagerAdapter
import co.talvelin.app.presentation.dashboard.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale

class CurrentAffairsFragment : CurrentAffairsFragmentBase<FragmentCurrentAffairsBinding>() {
    /**
     * Upper-cased title of the page last reported by the pager callback; it is written there and
     * read for logging.
     */
    private var currentTab: String = ""
    /**
     * Zero-based index of the page the pager callback last reported; it starts at 0, the first
     * tab.
     */
    private var currentPage: Int = 0

    override fun getResult(): FragmentCurrentAffairsBinding {
        return FragmentCurrentAffairsBinding.inflate(layoutInflater)
    }

    /**
     * Each run rebuilds the toolbar and a fresh pager adapter, so a repeated call also registers
     * another page change callback on the same pager.
     */
    override fun onRetry() {
        AnalyticsLogger.logEvent2(requireActivity(), "T2C_Current_Affair_selected", null)
        setupToolbarViews()
        setupViewPager()
    }

    private fun setupToolbarViews() {
        binding?.toolbar?.clReferEarn.hide()
        binding?.toolbar?.notificationBell.hide()
        binding?.toolbar?.ivHome?.show()
        // Opening the drawer casts the host to MainActivity, so hosting this fragment in any other
        // activity makes the tap throw.
        binding?.toolbar?.ivMenu?.setOnClickListener {
            val activity = requireActivity() as MainActivity
            activity.binding?.drawerLayout?.openDrawer(GravityCompat.START)
        }

        binding?.toolbar?.ivSearch.hide()
        // An empty or missing language preference is saved as ENGLISH, so the toggle below always
        // starts from a stored value. Any stored value other than ENGLISH shows the Hindi icon.
        if (!AppPreferences.getString("language", "").isNullOrEmpty()) {
            if (AppPreferences.getString("language", "") == AppConfig.Language.ENGLISH.toString())
                binding?.toolbar?.ivLang?.setImageResource(R.drawable.lang_eng)
            else
                binding?.toolbar?.ivLang?.setImageResource(R.drawable.lang_hindi)
        }
        else
       {
           AppPreferences.saveString("language",AppConfig.Language.ENGLISH.toString())
           binding?.toolbar?.ivLang?.setImageResource(R.drawable.lang_eng)
        }

        AppLogger.logInfoWithTag("dajshdjsa11","lang: "+AppPreferences.getString("language", ""))

        binding?.toolbar?.ivLang?.show()
        binding?.toolbar?.ivLang?.setDebouncedClickListener {
            // A tap flips ENGLISH to HINDI and any other value to ENGLISH and updates the icon. It
            // then keeps the pager on currentPage and re-runs that page's onResume.
            when (AppPreferences.getString("language", "")) {
                AppConfig.Language.ENGLISH.toString()-> {
                    AppPreferences.saveString(
                        "language", AppConfig.Language.HINDI.toString())
                    binding?.toolbar?.ivLang?.setImageResource(R.drawable.lang_hindi)
                }
                else-> {
                    AppPreferences.saveString(
                        "language", AppConfig.Language.ENGLISH.toString())
                    binding?.toolbar?.ivLang?.setImageResource(R.drawable.lang_eng)
                }
            }
            AppLogger.logInfoWithTag("dfjjdfjdsh",currentPage.toString())
            AppLogger.logInfoWithTag("dfjjdfjdsh",currentTab)

            binding?.vPager?.setCurrentItem(currentPage)
            refreshCurrentPage()

        }

        binding?.toolbar?.cvSelectCategory.hide()
        binding?.toolbar?.tvTitle?.text = "${getString(R.string.menu_affairs)}"
    }

    private fun setupViewPager() {
        binding?.vPager?.let { pager ->
            val adapter = TabPagerAdapter(requireActivity())
            adapter.addFragment(CurrentAffairsFragment2().apply {
                arguments = Bundle().apply { putString("type", "DAILY") }
            }, getString(R.string.daily))
            adapter.addFragment(CurrentAffairsFragment2().apply {
                arguments = Bundle().apply { putString("type", "WEEKLY") }
            }, getString(R.string.weekly))
            adapter.addFragment(CurrentAffairsFragment2().apply {
                arguments = Bundle().apply { putString("type", "MONTHLY") }
            }, getString(R.string.monthly))

            pager.adapter = adapter
            val tabLayout = binding?.tabLayout
            val viewPager = binding?.vPager

            // The mediator creates the tabs when attached, so this has to run before
            // selectTabByTitle. That method reads tabCount and would find no tabs otherwise.
            if (tabLayout != null && viewPager != null) {
                TabLayoutMediator(tabLayout, viewPager) { tab, i ->
                    tab.text = adapter.getPageTitle(i)
                }.attach()
            }
            // The saved tab name is applied once and then removed, so later setups open on the
            // first tab.
            if (AppPreferences.hasKey("tab")) {
                AppPreferences.getString("tab","")
                    ?.let { selectTabByTitle(it, binding?.vPager) }
                AppPreferences.removeKey("tab")
            }
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // During a drag, position is the page at the left edge, so currentPage can
                    // change before a new page is selected. onPageSelected below sets the settled
                    // value.
                    currentPage = position
                    currentTab =
                        adapter.getPageTitle(currentPage).toString().uppercase(Locale.ROOT)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    currentTab =
                        adapter.getPageTitle(currentPage).toString().uppercase(Locale.ROOT)
                }
            })
        }
    }

    /**
     * Titles are compared without case: a saved "weekly" matches a tab titled "Weekly" at index 1.
     * A tab without text is collected as "null", and a title that matches no tab leaves the pager
     * where it is.
     */
    private fun selectTabByTitle(title: String, pager: ViewPager2?) {
        val tabTitles = mutableListOf<String>()
        if ((binding?.tabLayout?.tabCount ?: 0) > 0) {
            for (i in 0 until (binding?.tabLayout?.tabCount ?: 0)) {
                binding?.tabLayout?.getTabAt(i)?.text.let {
                    tabTitles.add(it.toString())
                }
            }
            val upperCasedTabTitles = tabTitles.map { it.uppercase() }
            val tabIndex = upperCasedTabTitles.indexOf(title.uppercase())
            if (tabIndex != -1)
                // Posting defers the page change to the pager's message queue, so it runs after
                // the work already queued for the newly attached adapter.
                pager?.post {
                    pager.setCurrentItem(tabIndex)
                }
        }
    }

    /**
     * The lookup goes through the activity's fragment manager because the pager adapter was built
     * from requireActivity().
     */
    private fun refreshCurrentPage() {
        // ViewPager2 tags its page fragments as "f" + item id
        val currentFragment =
            requireActivity().supportFragmentManager.findFragmentByTag("f" + currentPage)
        // A page not yet created gives null, and then nothing is resumed. When the page exists,
        // onResume is called directly rather than through the fragment lifecycle.
        currentFragment?.onResume()
        AppLogger.logInfoWithTag(
            "fdjhgdjfg", currentFragment.toString()
        )
    }

    companion object
}

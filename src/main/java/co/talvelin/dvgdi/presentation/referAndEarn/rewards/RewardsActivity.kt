/*
 * Shows reward transaction history in tabs and offers invite, redeem and info actions. onRetry
 * does the screen setup: it sets the toolbar, wires the click listeners, logs a view event and
 * builds one TransactionHistoryFragment per history type. setupTabs then places those fragments in
 * a ViewPager linked to a TabLayout. The redeem button and the info sheet's start button both end
 * the activity with RESULT_OK. The invite button fills referralUrl and referralCode into a
 * configured message and shares it.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.rewards

import android.os.Bundle
import co.talvelin.app.R
import co.talvelin.dvgdi.common.adapters.TabPagerAdapter
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.ShareHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.databinding.ActivityRewardsBinding
import co.talvelin.dvgdi.databinding.LayoutRedeemMoneyBinding
import co.talvelin.dvgdi.presentation.base.BaseFragment2
import co.talvelin.dvgdi.presentation.referAndEarn.transactionHistory.TransactionHistoryFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardsActivity : Hilt_RewardsActivity<ActivityRewardsBinding>() {
    /**
     * Read only when the invite button is clicked, not when listeners are set up, so a value
     * assigned after onRetry still reaches the shared message.
     */
    var referralUrl: String = ""
    var referralCode: String = ""

    /**
     * Supplies the inflated view binding to the base class; binding is used below through safe
     * calls because it is nullable.
     */
    override fun getResult(): ActivityRewardsBinding {
        return ActivityRewardsBinding.inflate(layoutInflater)
    }

    override fun onRetry() {
        setupToolbar(
            getString(R.string.my_rewards),
            R.drawable.back
        )
        setupClickListeners()
        // Logs the first tab's view once on entry; the listener added in setupTabs logs views only
        // on later tab selections.
        AnalyticsLogger.logEvent2(this, "T2C_RE_View_AllTransactionHistory", null)
        // The fragments differ only in their txn_history_type argument: the first gets an empty
        // string, the others get EARNED and REDEEMED. titleList is passed in the same order.
        val fragmentList = listOf(
            TransactionHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("txn_history_type", "")
                }
            },
            TransactionHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("txn_history_type", "EARNED")
                }
            },
            TransactionHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("txn_history_type", "REDEEMED")
                }
            }
        )
        val titleList = listOf("All", "Earned", "Redeemed")
        setupTabs(fragmentList, titleList)
    }


    /**
     * Each listener is attached only if binding and its view are non-null, and every click goes
     * through ViewUtils2's debounced listener.
     */
    fun setupClickListeners() {
        binding?.tvInfo?.let {
            ViewUtils2.setDebouncedClickListener(it) {
                AnalyticsLogger.logEvent2(this, "T2C_RE_Info_Icon_Click", null)
                showInfoDialog()
            }
        }
        binding?.btInvite?.let {
            ViewUtils2.setDebouncedClickListener(it) {
                AnalyticsLogger.logEvent2(this, "T2C_RE_bottom_InviteNow_TransactionHistory", null)
                // The reward config is read on every click, so a config stored after setup is
                // still used.
                val rewardConfig = AppPreferences.getRewardConfig()
                // Both placeholders are replaced even when referralUrl or referralCode is still
                // empty. If there is no config or no message, msg is null and nothing is shared.
                val msg = rewardConfig?.invitationMessage?.replace(
                    "{referral_url}",
                    referralUrl
                )?.replace(
                    "{referral_code}",
                    referralCode
                )
                if (msg != null) ShareHelper.share(this, msg)
            }
        }
        binding?.btnRedeem?.let {
            ViewUtils2.setDebouncedClickListener(it) {
                AnalyticsLogger.logEvent2(this, "T2C_RE_RedeemNow_ButtonClick", null)
                // Finishes with RESULT_OK and no Intent data, exactly like the info sheet's start
                // button, so the caller cannot tell which of the two was pressed.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Builds the pager adapter on supportFragmentManager and the activity lifecycle and installs
     * it on the ViewPager before any tab handling.
     */
    private fun setupTabs(fragments: List<BaseFragment2<*>>, titles: List<String?>) {
        val tabLayout = binding?.tabLayout
        val viewPager = binding?.viewPager
        val adapter = TabPagerAdapter(
            supportFragmentManager,
            lifecycle,
            fragments,
            titles
        )
        viewPager?.adapter = adapter

        // Tabs are linked to pages only when there is more than one fragment; with one fragment
        // the tab row is hidden instead.
        if (fragments.size>1) {
            if (tabLayout != null && viewPager != null) {
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab?.text = adapter.getPageTitle(position)
                }.attach()
            } else {
                // Reached with several fragments but a missing tabLayout or viewPager; the pages
                // stay unlinked and a long toast is shown with null as its message.
                MessageHelper.showLongToast(this, null)
            }
        }else{
           ViewUtils2.hide(tabLayout)
        }
        // Added even when the tab row is hidden; it reacts only to selection changes, not to
        // reselecting the current tab.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val selectedTabTitle = tab?.text
                // Matches the literal tab texts All, Earned and Redeemed; any other text logs
                // nothing.
                when (selectedTabTitle) {
                    "All" -> {
                        AnalyticsLogger.logEvent2(this@RewardsActivity, "T2C_RE_View_AllTransactionHistory", null)
                    }

                    "Earned" -> {
                        AnalyticsLogger.logEvent2(this@RewardsActivity, "T2C_RE_View_EarnedTransactionHistory", null)
                    }

                    "Redeemed" -> {
                        AnalyticsLogger.logEvent2(this@RewardsActivity, "T2C_RE_View_RedeemedTransactionHistory", null)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }


    fun showInfoDialog() {
        // lazy defers creating the dialog until the first value access, which is the
        // setOnShowListener call just below. Each call of showInfoDialog builds a new sheet.
        val bottomSheet = lazy {
            BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        }
        // Open the sheet fully expanded
        bottomSheet.value.setOnShowListener {
            bottomSheet.value.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val sheetView = LayoutRedeemMoneyBinding.inflate(layoutInflater)
        // Logs an event, dismisses the sheet and then closes the activity with RESULT_OK.
        sheetView.startButton.setOnClickListener {
            AnalyticsLogger.logEvent2(this@RewardsActivity, "T2C_RE_Info_Icon_StartLearning_ButtonClick", null)
            bottomSheet.value.dismiss()
            setResult(RESULT_OK)
            finish()
        }
        // The close icon only dismisses the sheet; the activity stays open and no result is set.
        ViewUtils2.setDebouncedClickListener(sheetView.closeImage) {
            bottomSheet.value.dismiss()
        }
        bottomSheet.value.setContentView(sheetView.root)
        bottomSheet.value.show()
    }
}

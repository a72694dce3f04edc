/*
 * Shows one type of reward transaction history inside RewardsActivity. On every resume it asks the
 * fragment's RewardsViewModel for the newest 20 entries, and an observer renders the result. A
 * success updates state on the host activity: the balance text, the redeem button, the referral
 * URL and code, the footer and the tab layout. It then shows the list, or the empty state if there
 * are no entries. An error also leads to the empty state. The empty state for "REDEEMED" differs
 * from all other types, which get an invite button that shares the stored referral values.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.transactionHistory

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.DividerItemDecoration
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.CurrencyFormatter
import co.talvelin.dvgdi.common.utils.ShareHelper
import co.talvelin.dvgdi.common.utils.bindAltItemView
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.TransactionHistoryDTO
import co.talvelin.dvgdi.data.remote.model.TransactionHistoryDTO.Data.TransactionHistory
import co.talvelin.dvgdi.databinding.FragmentTransactionHistoryBinding
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivity
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TransactionHistoryFragment : Hilt_TransactionHistoryFragment<FragmentTransactionHistoryBinding>() {

    /**
     * viewModels() scopes the view model to this fragment instance, so each history fragment keeps
     * its own loading state.
     */
    private val viewModel: RewardsViewModel by viewModels()
    private var historyType: String? = null
    private var transactions: List<TransactionHistory>? = null
    private var adapter: TransactionHistoryAdapter? = null

    override fun getResult(): FragmentTransactionHistoryBinding =
        FragmentTransactionHistoryBinding.inflate(layoutInflater)

    /**
     * Reads the type from the "txn_history_type" argument and registers the observer. Until this
     * runs, onResume requests history with an empty type string.
     */
    override fun onRetry() {
        historyType = arguments?.getString("txn_history_type")
        observeHistory()
        AppLogger.logInfoWithTag("sjdhjsakhdsa", historyType)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means returning to the screen refetches the first page and
        // rebuilds the list.
        loadHistory(historyType ?: "")
    }


    /**
     * Always the first page: offset 0 with 20 entries, newest first by created_at. The values are
     * passed as strings.
     */
    fun loadHistory(type: String) {
        viewModel.loadTransactions(
            limit = "20",
            offset = "0",
            sort = "created_at",
            order = "desc",
            type = type
        )
    }

    private fun observeHistory() {
        // Null emissions are ignored, and statuses other than the three handled leave the views
        // unchanged.
        viewModel.getRewardsObservable().observe(this) { response ->
            if (response == null) return@observe
            when (response.status) {
                Status2.SUCCESS -> {
                     // A null data value passes the nullable cast and ends in the empty state
                     // inside showHistory.
                     showHistory(response.data as TransactionHistoryDTO?)
                }
                Status2.ERROR -> {
                    showEmptyState()
                }
                Status2.LOADING -> {
                    // Both the list and the empty view are hidden while loading, so only the
                    // loader is visible.
                    binding?.recyclerView?.hide()
                    binding?.noResultData?.root.hide()
                    binding?.llLoader?.show()
                }
                else -> {}
            }
        }
    }

    private fun showHistory(response: TransactionHistoryDTO?) {
        binding?.llLoader?.hide()
        val historyData = response?.data
        if (historyData != null) {
            val rewardActivity =
                (requireActivity() as RewardsActivity).binding
            rewardActivity?.let {
                // A null balance sets the text to null, clearing it. The redeem check below
                // instead treats a null balance as 0.0.
                it.tvReward.text = historyData.balance?.let { balance ->
                    CurrencyFormatter.formatAmountWithSign(balance)
                }
            }
            // The referral values are stored on the activity for shareReferral to read at click
            // time. Missing values become empty strings, so the placeholders are then replaced
            // with nothing.
            val reward = historyData
            (requireActivity() as RewardsActivity).referralUrl = response.data?.referralUrl ?: ""

            (requireActivity() as RewardsActivity).referralCode = response.data?.referralCode ?: ""
            val amount = reward.balance ?: 0.0
            // A strictly positive balance enables redeem. For example, 0.01 gives an enabled
            // button in the primary colour, while 0.0, a null balance or a negative balance gives
            // a disabled grey one.
            if (amount > 0.0) {
                val rewardActivity =
                    (requireActivity() as RewardsActivity).binding
                rewardActivity?.let {
                    with(it.btnRedeem)
                    {
                        this.isClickable = true
                        this.isEnabled = true
                        this.setTextColor(this.context.getColor(R.color.colorPrimary))
                        this.background = ContextCompat.getDrawable(
                            this.context,
                            R.drawable.bg_white_border_primary_1_radius_10_all
                        )
                    }
                }
            } else {
                val rewardActivity =
                    (requireActivity() as RewardsActivity).binding
                rewardActivity?.let {
                    with(it.btnRedeem)
                    {
                        this.setTextColor(this.context.getColor(R.color.million_grey))
                        this.isClickable = false
                        this.isEnabled = false
                        this.background = ContextCompat.getDrawable(
                            this.context,
                            R.drawable.bg_white_border_million_grey_1_radius_10_all
                        )
                    }
                }
            }
            // A successful response with a null or empty list still updates the balance and the
            // redeem button above, but then shows the empty state and hides the footer.
            if (!historyData.list.isNullOrEmpty()) {
                val rewardActivity =
                    (requireActivity() as RewardsActivity).binding
                rewardActivity?.let {
                    it.cvFooter.show()
                }

                showList(historyData.list)

            } else {
                showEmptyState()
            }
        } else {
            showEmptyState()
        }
    }

    /**
     * Re-enables the host's tab layout, which showEmptyState disables.
     */
    private fun showList(list: List<TransactionHistory>?) {
        transactions = list
        val rewardActivity =
            (requireActivity() as RewardsActivity).binding
        rewardActivity?.let {
            with(it.tabLayout)
            {
                this.isClickable = true
                this.isEnabled = true
            }
        }
        binding?.recyclerView?.let { rv ->
            adapter = TransactionHistoryAdapter(list)
            rv.adapter = adapter
            // Without this check, each reload would add another divider decoration to the same
            // RecyclerView and draw stacked dividers.
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(DividerItemDecoration(requireActivity()))
            }
            rv.show()
        }
    }


    /**
     * Hides the loader, the list and the host's footer, and disables the host's tab layout, so
     * tabs can be switched only while a list is shown.
     */
    private fun showEmptyState() {
        binding?.llLoader?.hide()
        val rewardActivity =
            (requireActivity() as RewardsActivity).binding
        rewardActivity?.let {
            it.cvFooter.hide()
        }
        // Only the "REDEEMED" type gets the no-redeems image and text. Its button is hidden here,
        // even though its text and click handler are still set.
        if (historyType == "REDEEMED") {
            binding?.noResultData?.let {

                bindAltItemView(
                    binding = it,
                    image = R.drawable.no_redeems,
                    itemTitle = getString(R.string.no_redeems_heading),
                    itemSubTitle = getString(R.string.no_redeem_desc),
                )
            }

            binding?.noResultData?.btnRedeem?.let {
                it.hide()
                it.setText(getString(R.string.explore_now))

                it.setDebouncedClickListener { view ->
                    closeWithResult(view)
                }
            }

        } else {
            // Every other type, including the empty string used before the argument is read, shows
            // the invite variant.
            binding?.noResultData?.let {

                bindAltItemView(
                    binding = it,
                    image = R.drawable.ic_transaction_history_empty,
                    itemTitle = getString(R.string.transaction_heading),
                    itemSubTitle = getString(R.string.no_history_desc),
                )
            }

            binding?.noResultData?.btnRedeem?.let {
                it.show()
                it.setText(getString(R.string.invite_now))
                // The click is debounced, and the message is built from the referral values stored
                // by the most recent successful load.
                it.setDebouncedClickListener {
                    shareReferral(it)
                }
            }
        }

        binding?.recyclerView?.hide()
        val rewardActivity2 =
            (requireActivity() as RewardsActivity).binding
        rewardActivity2?.let {
            with(it.tabLayout)
            {
                this.isClickable = false
                this.isEnabled = false
            }
        }
    }

    private fun closeWithResult(view: View) {
        // Reports RESULT_OK to the caller of the host activity and then finishes that activity,
        // leaving the rewards screen.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun shareReferral(view: View) {
        val context = requireActivity()
        // A missing reward config behaves like a missing message: no share is started.
        val config = AppPreferences.getRewardConfig()
        val invitationMessage = config?.invitationMessage
        // Placeholders are matched case-sensitively. They are filled from the referral values
        // stored on the activity by the last successful load. Without a configured message,
        // messageBody is null and nothing is shared.
        val messageBody = invitationMessage
            ?.replace(
                "{referral_url}",
                (requireActivity() as RewardsActivity).referralUrl,
                false
            )
            ?.replace(
                "{referral_code}",
                (requireActivity() as RewardsActivity).referralCode,
                false
            )
        // Example: the template "Code {referral_code}" with the stored code "AB12" shares "Code
        // AB12".
        messageBody?.let { ShareHelper.share(context, it) }
    }
}

/*
 * Renders a nullable list of transaction history entries as rows. onCreateViewHolder inflates a
 * row binding, and onBindViewHolder passes the entry at each position to bind. bind fills in the
 * name and the formatted date, a signed and coloured amount, and an icon chosen by action type. A
 * null list shows no rows.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.transactionHistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.CurrencyFormatter
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.data.remote.model.TransactionHistoryDTO.Data.TransactionHistory
import co.talvelin.dvgdi.databinding.RowTransactionHistoryBinding

class TransactionHistoryAdapter(
    private var items: List<TransactionHistory>?
) : RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder>() {

    inner class TransactionViewHolder(
        private val binding: RowTransactionHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(history: TransactionHistory?) {
            binding.tvName.text = history?.actionDisplayName
            binding.tvDate.text =
                DateUtils.formatDisplayDate(history?.createdAt)

            // Transaction color + sign
            val transactionType = history?.transactionType
            // Only "REDEEMED" gets red with a minus sign. "EARNED", a null entry and any other
            // type all fall through to green with a plus sign.
            val (colorRes, prefix) = when (transactionType) {
                "EARNED" -> R.color.green to "+"
                "REDEEMED" -> R.color.red to "-"
                else -> R.color.green to "+"
            }
            binding.tvAmount.text = CurrencyFormatter.formatAmountWithSign(history?.actionValue, prefix)
            binding.tvAmount
                .setTextColor(
                    ContextCompat.getColor(binding.root.context, colorRes)
                )
            // Every branch sets an image, so a recycled row never keeps the previous entry's icon.
            // BOOK reuses the course drawable. REFERENCE, null and unknown types all use the user
            // drawable.
            when (history?.actionType) {
                "COURSE" -> {
                    binding.ivImageList.setImageResource(R.drawable.reward_course)
                }
                "TEST_SERIES" -> {
                    binding.ivImageList.setImageResource(R.drawable.reward_test_series)
                }
                "BOOK" ->{
                    binding.ivImageList.setImageResource(R.drawable.reward_course)
                }
                "REFERENCE" ->{
                    binding.ivImageList.setImageResource(R.drawable.reward_user)
                }
                else ->{
                    binding.ivImageList.setImageResource(R.drawable.reward_user)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = RowTransactionHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransactionViewHolder(binding)
    }

    /**
     * A null list reports zero rows, so onBindViewHolder is never reached with a null list.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // The list is fixed for the adapter's lifetime. The fragment builds a new adapter for each
        // loaded list rather than updating this one.
        holder.bind(items?.get(position))
    }
}

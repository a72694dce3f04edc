/*
 * Lists filter statuses as checkboxes and tracks which ones are checked. In multi-select mode it
 * acts as a single-choice picker: checking one row clears every other row, records that row's
 * status in selectedStatus, reports it through onFilterChanged and redraws all rows. Otherwise
 * each checkbox only writes its own checked flag. Callers can read the result with getCheckedItems
 * or force a choice with selectStatus.
 */
package co.talvelin.dvgdi.presentation.product.live_class

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.local.model.FilterStatus
import co.talvelin.dvgdi.databinding.FilterRowBinding

class FilterStatusAdapter(
    private val originalItems: ArrayList<FilterStatus>? = null,
    private val context: Context,
    private val isMultiSelect: Boolean? = false,
    private val onFilterChanged: (String) -> Unit
) : RecyclerView.Adapter<FilterStatusAdapter.FilterViewHolder>() {

    private var selectedStatus: String? = null
    /**
     * Built from copy() of each original entry. All checkbox changes are written here, while
     * getItemCount still reads the size of originalItems; both lists have the same length.
     */
    private val items: List<FilterStatus>? = originalItems?.map { it.copy() }

    // ---- ViewHolder ----
    inner class FilterViewHolder(private val binding: FilterRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FilterStatus, position: Int) {

            binding.cbFilter.text = item.status
            // The listener is detached before isChecked is set so that setting a recycled row's
            // state does not fire the previous row's callback.
            binding.cbFilter.setOnCheckedChangeListener(null)
            if (isMultiSelect == true) {
                // A row also shows as checked when its status equals selectedStatus, even if its
                // own checked flag is false.
                binding.cbFilter.isChecked = (item.checked == true) || (item.status == selectedStatus)
            } else {
                binding.cbFilter.isChecked = item.checked == true
            }

            binding.cbFilter.setOnCheckedChangeListener { _, isChecked ->
                if (isMultiSelect == true) {
                    // The position captured when the row was bound is used as the index. For
                    // example, with rows A, B and C, checking B at position 1 leaves A false, B
                    // true and C false, and sets selectedStatus to "B".
                    if (isChecked) {
                        items?.forEachIndexed { index, filterStatus ->
                            filterStatus.checked = (index == position)
                        }
                        selectedStatus = item.status
                    } else {
                        items?.get(position)?.checked = false
                        val isAnyChecked = items?.any { it.checked == true }
                        // Unchecking the only checked row resets selectedStatus to the empty
                        // string. While another row is still checked, selectedStatus keeps its
                        // value.
                        if (isAnyChecked == false) {
                            selectedStatus = ""
                        }
                    }
                    // The redraw is posted so that notifyDataSetChanged runs after this checkbox
                    // callback returns. A null selectedStatus is emitted as the empty string.
                    itemView.post { refreshAdapter() }
                    onFilterChanged(selectedStatus ?: "") // emits the selected filter
                } else {
                    items?.get(position)?.checked = isChecked
                }

                AppLogger.logInfoWithTag("sjkdhsjhdbindcurrent", items.toString())
                AppLogger.logInfoWithTag("sjkdhsjhdbindinitial", originalItems.toString())
            }
        }

        fun getBinding(): FilterRowBinding = binding
    }

    private fun refreshAdapter() {
        notifyDataSetChanged()
    }

    // ---- Adapter overrides ----
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = FilterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        originalItems?.let { originalItems ->
            if (originalItems.isNotEmpty()) {
                val item = items?.get(position) ?: originalItems[position]

                AppLogger.logInfoWithTag("sjkdhsjhd111", items.toString())

                holder.bind(item, position)
            }
        }
    }

    override fun getItemCount(): Int = originalItems?.size?:0

    /**
     * Returns null when the adapter was built without items.
     */
    fun getCheckedItems(): List<FilterStatus>? = items?.filter { it.checked == true }

    fun selectStatus(selected: String?) {
        selectedStatus = selected
        // Every item whose status equals the given value is checked, and all others are unchecked.
        // All rows are then rebound.
        items?.forEach { it.checked = (it.status == selected)}
        notifyDataSetChanged()
    }
}

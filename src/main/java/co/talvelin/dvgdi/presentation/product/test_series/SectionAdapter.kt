/*
 * Shows a row of section buttons, styling the one at selectedIndex as current and the others as
 * open or locked. Taps are handled only for unlocked sections, and only when there is more than
 * one section. Online, a tap on a different section calls onSectionSelected and then moves the
 * selection; offline, it only calls onSectionSelected. Callers can also move the selection with
 * setSelectedIndex.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.data.remote.model.SectionName
import co.talvelin.dvgdi.databinding.RowSectionBinding

class SectionAdapter(
    private val sections: List<SectionName?>?,
    private val onSectionSelected: (Int) -> Unit
) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

    /**
     * Starts at the first section; it can be read from outside but is changed only by taps or
     * setSelectedIndex.
     */
    var selectedIndex = 0
        private set

    inner class SectionViewHolder(
        val binding: RowSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Function to bind the data
         *
         * @param[section] [SectionName]
         */
        fun bind(section: SectionName?) {

            binding.button.apply {

                text = section?.name


                if (bindingAdapterPosition == selectedIndex) {
                    setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimary))
                    background = ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.bg_primary_light_radius_10_all
                    )
                } else {
                    // Only an explicit false counts as unlocked; a null isLocked gets the locked
                    // background, as true does.
                    if (section?.isLocked == false) {
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.wild_dove))

                        background =
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.border_primary_1_radius_10_all
                            )
                    } else {
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.wild_dove))

                        background =
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.bg_light_house_radius_10_all
                            )
                    }
                }
            }
        }
    }

    /**
     * Function to create the ViewHolder
     *
     * @param[parent] [ViewGroup]
     * @param[viewType] [Int]
     *
     * @return [SectionViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowSectionBinding.inflate(inflater, parent, false)
        return SectionViewHolder(binding)
    }

    /**
     * Function to bind the data
     *
     * @param[holder] [SectionViewHolder]
     * @param[position] [Int]
     *
     * @return [Unit]
     */
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {

        holder.bind(sections?.get(position))

        holder.itemView.apply {
            isSelected = position == selectedIndex
            // A single section, or any section whose isLocked is not false, gets no click
            // handling.
            if ((sections?.size ?: 0) > 1 && sections?.get(position)?.isLocked == false) {
                setDebouncedClickListener {
                    //When Internet connection is there
                    if (NetworkUtils.isNetworkAvailable(holder.itemView.context)) {
                        // Re-tapping the current section does nothing while online.
                        if (selectedIndex != holder.bindingAdapterPosition) {
                            onSectionSelected(holder.bindingAdapterPosition)
                            // Checked again because onSectionSelected runs first and may itself
                            // move selectedIndex through setSelectedIndex, in which case the full
                            // refresh is skipped.
                            if (selectedIndex != holder.bindingAdapterPosition) {
                                selectedIndex = holder.bindingAdapterPosition
                                notifyDataSetChanged()
                            }
                        }
                    } else {
                        // Offline, the callback fires even for the current section and
                        // selectedIndex stays unchanged, leaving the outcome to the caller.
                        onSectionSelected(holder.bindingAdapterPosition)
                    }
                }
            } else {
                // A recycled holder drops the listener of the section it showed before.
                setOnClickListener(null)
            }
        }
    }

    /**
     * Function to notify the data
     *
     * @param[index] [Int]
     *
     * @return [Unit]
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIndex(index: Int?) {

        // A null index clears the selection.
        val safeIndex = index ?: RecyclerView.NO_POSITION

        // The old index is set to NO_POSITION before notifying so its row rebinds in the
        // unselected style; for example, moving from 0 to 2 rebinds row 0 plain, then row 2
        // highlighted.
        if (selectedIndex != RecyclerView.NO_POSITION) {
            val oldIndex = selectedIndex
            selectedIndex = RecyclerView.NO_POSITION
            notifyItemChanged(oldIndex)
        }

        selectedIndex = safeIndex
        notifyItemChanged(selectedIndex)

    }

    override fun getItemCount(): Int = sections?.size ?: 0
}

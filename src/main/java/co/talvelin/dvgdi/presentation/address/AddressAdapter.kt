/*
 * Shows addresses in RecyclerView rows and reports edit, delete, set-primary and, in delivery
 * mode, whole-row clicks to the lambdas passed in. Rows are matched by reference number when lists
 * are diffed. Changes go through removeAt and setItems, which each submit a new list so
 * ListAdapter runs its background diff. getAddresses exposes the committed list so callers can
 * look up an address by position, as AddressSelectionCollector does with selectedIndex. Delivery
 * mode also changes the action labels and the row background.
 */
package co.talvelin.dvgdi.presentation.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.Address
import co.talvelin.dvgdi.databinding.RowAddressBinding

class AddressAdapter(
    private val deliveryMode: Boolean,
    private val onEdit: (Address) -> Unit,
    private val onSelect: (Address, Int) -> Unit,
    private val onPrimary: (Address, Int) -> Unit,
    private val onItemClick: (Address, Int) -> Unit
) : ListAdapter<Address, AddressAdapter.AddressViewHolder>(AddressDiffCallback()) {

    /**
     * Matching by referenceNumber makes an edited address that keeps its reference number animate
     * as a change in place rather than a removal plus an insertion; contents are compared with
     * Address.equals.
     */
    class AddressDiffCallback : DiffUtil.ItemCallback<Address>() {
        override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem.referenceNumber == newItem.referenceNumber
        }

        override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem == newItem
        }
    }

    inner class AddressViewHolder(val binding: RowAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * A mutable copy is needed because currentList cannot be modified, and submitList does nothing
     * when given the instance already shown. An index outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    fun removeAt(index: Int) {
        val list = currentList.toMutableList()
        AppLogger.logInfoWithTag("AddLogg", "${list.size} $index")
        list.removeAt(index)
        submitList(list)
    }

    /**
     * This is the list the differ last committed, so a list just passed to submitList may not
     * appear here until its diff finishes.
     */
    fun getAddresses(): List<Address> {
        return currentList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(RowAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Listeners are set again on every bind because holders are reused for other addresses. The
     * callbacks read absoluteAdapterPosition at click time, so rows inserted or removed after
     * binding are accounted for.
     */
    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        if (currentList.isNotEmpty()) {
            val item = getItem(position)
            with(holder.binding) {
                if (deliveryMode) {
                    // Only delivery mode makes the whole row clickable, and it passes the position
                    // read at click time.
                    root.setOnClickListener { onItemClick(item, holder.absoluteAdapterPosition) }
                }
                // Any other value, including null or "home" in lower case, gets the other-address
                // icon.
                if (item.addressType.equals("HOME")) {
                    ivAddressTypeImage.setImageDrawable(
                        ContextCompat.getDrawable(holder.binding.root.context, R.drawable.home_door_window)
                    )
                } else {
                    ivAddressTypeImage.setImageDrawable(
                        ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_other_address)
                    )
                }
                tvAddressType.text = item.addressType
                tvAddressName.text = item.name
                tvAddressNumber.text = item.mobNumber
                tvAddressDetails.text = ViewUtils2.formatAddress(item)
                // Each branch shows one action view and hides the other. In delivery mode both
                // branches set the background, so a reused row that was green does not stay green
                // for a non-primary address.
                if (item.isPrimary) {
                    ViewUtils2.hide(clSetAsPrimaryAddressView)
                    ViewUtils2.show(clPrimaryAddressView)
                    if (deliveryMode) {
                        tvDefault.setText(R.string.delivery_to_this_address)
                        clRoot.setBackgroundColor(ContextCompat.getColor(root.context, R.color.green_bg_book_delivery))
                    }
                } else {
                    ViewUtils2.hide(clPrimaryAddressView)
                    ViewUtils2.show(clSetAsPrimaryAddressView)
                    if (deliveryMode) {
                        tvSetAsDefault.setText(R.string.delivery_to_this_address)
                        clRoot.setBackgroundColor(ContextCompat.getColor(root.context, R.color.white))
                    }
                }

                // Set-primary and delete pass the position along with the address; edit passes
                // only the address.
                ViewUtils2.setDebouncedClickListener(clSetAsPrimaryAddressView) { onPrimary(item, holder.absoluteAdapterPosition) }
                ViewUtils2.setDebouncedClickListener(clEditAddress) { onEdit(item) }
                ViewUtils2.setDebouncedClickListener(clDeleteAddress) { onSelect(item, holder.absoluteAdapterPosition) }
            }
        }
    }


    /**
     * Copying currentList and then clearing it leaves a new list that holds only items, which
     * gives submitList a new instance to diff.
     */
    fun setItems(items: List<Address>) {
        val list = currentList.toMutableList()
        list.clear()
        list.addAll(items)
        submitList(list)
    }
}

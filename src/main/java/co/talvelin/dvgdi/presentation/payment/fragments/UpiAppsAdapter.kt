/*
 * Shows a horizontal row of UPI payment app tiles, each sized to a fraction of the screen width.
 * Binding matches each app's display name against localized string resources to pick an icon and
 * an intent key. A tile click passes that key to the hosting PaymentDetailsActivity, and only when
 * the key is not blank.
 */
package co.talvelin.dvgdi.presentation.payment.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.remote.model.UPIAppsListDTO
import co.talvelin.dvgdi.databinding.ItemUpiAppsListBinding
import co.talvelin.dvgdi.presentation.payment.PaymentDetailsActivity

class UpiAppsAdapter(
    val context: Context,
    private var upiApps: ArrayList<UPIAppsListDTO>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces the whole list and redraws every row, with no per-item diff.
     */
    fun setUpiApps(upiApps: ArrayList<UPIAppsListDTO>) {
        this.upiApps = upiApps
        notifyDataSetChanged()
    }

    inner class UpiAppViewHolder(private val binding: ItemUpiAppsListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(upiAppsList: UPIAppsListDTO) {
            // Fits four and a half tiles across the screen; for example, 1080 px wide gives 1080 /
            // 4.5 = 240 px per tile.
            binding.layout.layoutParams.width = (context.resources.displayMetrics.widthPixels / 4.5).toInt()
            binding.upiName.text = upiAppsList.upiAppName
            var intentName = ""
            var resId: Int = 0
            // Names are compared with localized strings, so an app whose name matches none leaves
            // resId at 0 and intentName empty.
            when(upiAppsList.upiAppName){
                context.resources.getString(R.string.phone_pe) -> {
                    resId = R.drawable.ic_phonepe
                    intentName = "PHONEPE_INTENT"
                }
                context.resources.getString(R.string.google_pay) -> {
                    resId = R.drawable.ic_gpay
                    intentName = "GPAY_INTENT"
                }
                context.resources.getString(R.string.paytm) -> {
                    resId = R.drawable.ic_paytm
                    intentName = "PAYTM_INTENT"
                }
            }
            // A resId of 0 means no name matched, so the icon is cleared for that row.
            if (resId != 0) {
                binding.upiAppsIcon.setImageResource(resId)
            } else {
                binding.upiAppsIcon.setImageDrawable(null)
            }
            // The listener is set on each bind, so a recycled view always refers to its current
            // item and key.
            binding.layout.setOnClickListener {
               onAppClick(upiAppsList,intentName, it)
            }
        }

        private fun onAppClick(
            upiAppsList: UPIAppsListDTO,
            upiIntent: String,
            it: View
        ) {
            AppLogger.logInfoWithTag("dkfkdjfdf","inside")
            // Clicks do nothing unless the adapter was built with a PaymentDetailsActivity
            // context. A blank key from an unmatched name shows no message.
            if (context is PaymentDetailsActivity) {
                AppLogger.logInfoWithTag("dkfkdjfdf1","inside if")
                AppLogger.logInfoWithTag("dkfkdjfdf1", upiAppsList.upiAppName)

                if(upiIntent.isNotBlank()) context.showUpiIntentMessage(upiIntent)
            }
        }
    }


    override fun getItemCount(): Int {
        return upiApps.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates UpiAppViewHolder.
        val viewHolder: UpiAppViewHolder = holder as UpiAppViewHolder
        viewHolder.bindItem(upiApps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemUpiAppsListBinding.inflate(inflater, parent, false)
        return UpiAppViewHolder(binding)
    }
}

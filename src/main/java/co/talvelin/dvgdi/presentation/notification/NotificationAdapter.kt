/*
 * Shows notifications in a RecyclerView as section headers and notification cards, working on a
 * mutable copy of the given list and tracking at most one expanded card by its index. Binding a
 * card sets fonts and colours from its read status and limits the description's lines. It then
 * posts a layout pass whose one-shot global layout listener reads the real line count and passes
 * it to updateExpandState, which shows or hides the expandable area and wires the taps. Expanding
 * a card collapses the previous one and calls the listener with that position and false;
 * collapsing or removing the expanded card calls it with -1 and true.
 */
package co.talvelin.dvgdi.presentation.notification

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.loadImage
import co.talvelin.dvgdi.common.utils.loadImageWithPlaceholder
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.setDrawable
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.NotificationsDTO
import co.talvelin.dvgdi.databinding.HeaderLayoutBinding
import co.talvelin.dvgdi.databinding.NotificationBinding

/**
 * Header and card rows share one list; getItemViewType tells them apart by each item's type
 * string.
 */
class NotificationAdapter(
    context: Context,
    private val originalItems: List<NotificationsDTO.Data.Detail>,
    private val listener: NotificationPreference?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every adapter position indexes into this copy, so removals and clears leave originalItems'
     * size unchanged. The elements are the same objects, so flag and read-status changes show
     * through both lists.
     */
    var items: MutableList<NotificationsDTO.Data.Detail>? = ArrayList()
    /**
     * -1 means no card is expanded; any other value is the index of the one expanded card, kept in
     * step with removals by shiftExpandedAfterRemoval.
     */
    private var expandedPosition = -1
    private var context: Context? = null

    init {
        // Ids come from getItemId, which returns the position, so an id follows a slot rather than
        // a notification.
        setHasStableIds(true)
        this.context = context
        items?.addAll(originalItems)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The item's type is matched against two string resources; any other value gives 0, and
     * onCreateViewHolder throws IllegalArgumentException for 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items!![position].type) {
            context?.getString(R.string.type_header) -> TYPE_HEADER
            context?.getString(R.string.type_sub_type) -> TYPE_SUB_TYPE
            else -> 0
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items?.clear()
        expandedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * The listener is called with -1 and true even when no card was expanded, so the channel is
     * re-enabled on every call.
     */
    fun collapseExpanded() {
        if (expandedPosition != -1) {
            items?.get(expandedPosition)?.isViewExpanded = false
            items?.get(expandedPosition)?.isDescriptionExpanded = false
            notifyItemChanged(expandedPosition)
            expandedPosition = -1
        }
        listener?.setChannelEnabled(-1, true)
    }

    fun markAllRead() {
        // map is used only for its side effect: every item, headers included, gets readStatus 1.
        items!!.map { it.readStatus = 1 }
        notifyDataSetChanged()
    }

    /**
     * If the flag is set, the header just above the card is removed too. Example: header at 3,
     * card at 4, expanded card at 6; removeItem(4, true) removes 4 (expanded becomes 5), then 3
     * (expanded becomes 4).
     */
    fun removeItem(position: Int, shouldRemoveUpHeaderLayout: Boolean) {
        items!!.remove(items!![position])
        shiftExpandedAfterRemoval(position)
        notifyItemRemoved(position)
        // Rows from the removed position onward are rebound, because click handlers and layout
        // listeners hold the position they were bound with.
        notifyItemRangeChanged(position, itemCount)
        if (shouldRemoveUpHeaderLayout) {
            val topPosition = position - 1
            items!!.remove(items!![topPosition])
            shiftExpandedAfterRemoval(topPosition)
            notifyItemRemoved(topPosition)
        }
    }

    /**
     * Removing the expanded row clears the index and re-enables the channel. Removing a row above
     * it moves the index up by one. Rows below it leave it as is.
     */
    private fun shiftExpandedAfterRemoval(removed: Int) {
        if (expandedPosition == removed) {
            expandedPosition = -1
            listener?.setChannelEnabled(-1, true)
        } else if (expandedPosition > removed) {
            expandedPosition--
        }
    }

    /**
     * A null list adds nothing; new items go at the end, so expandedPosition stays valid.
     */
    fun addItems(newItems: List<NotificationsDTO.Data.Detail>?) {
        items?.addAll(newItems ?: ArrayList())
        notifyDataSetChanged()
    }

    /**
     * Called from the layout listeners once the description's line count is known. In collapsed
     * mode maxLines is 2, so a five-line description reports 2 and is marked expandable, while a
     * one-line description is not.
     */
    fun updateExpandState(
        detail: NotificationsDTO.Data.Detail,
        position: Int,
        lineCount: Int,
        binding: NotificationBinding,
    ) {
        if (lineCount >= 2) {
            detail.isDescriptionCanExpandMore = true
            // The flag is written to the bound object and to the list entry at the bound position,
            // which may differ after the list has shifted.
            items?.get(position)?.isDescriptionCanExpandMore = true
        } else {
            detail.isDescriptionCanExpandMore = false
            items?.get(position)?.isDescriptionCanExpandMore = false
        }

        // A card can expand if it has a button, an image, or a description of two or more lines.
        val isExpandedOrHasContent =
            !detail.buttonTitle.isNullOrEmpty() || !detail.imageFilePath.isNullOrEmpty() || detail.isDescriptionCanExpandMore
        if (detail.isViewExpanded) {
            binding.ivExpandIcon.setDrawable(
                binding.root.context, R.drawable.ic_arrow_up
            )
            binding.notificationExpandView.show()
            // Its content is measured again: an image set while it was hidden leaves a size of 0.
            binding.ivNotificationImage.requestLayout()
        } else if (!detail.isViewExpanded) {
            binding.ivExpandIcon.setDrawable(
                binding.root.context, R.drawable.ic_arrow_down
            )
            binding.notificationExpandView.hide()
        }

        if (isExpandedOrHasContent) {
            binding.ivExpandIcon.show()
            // bindSubType shows the button only when buttonTitle is non-empty, which also makes
            // the card expandable, so a visible button gets this handler.
            binding.btnRedirection.setDebouncedClickListener { openRedirect(detail, binding) }
            // The tap reads the item at the position captured at bind time, so after removals it
            // relies on the rebind from notifyItemRangeChanged.
            binding.root.setOnClickListener {
                if (items?.get(position)?.isViewExpanded!!) {
                    listener?.setChannelEnabled(-1, true)
                    items?.get(position)?.isViewExpanded = false
                    items?.get(position)?.isDescriptionExpanded = false
                    notifyItemChanged(position)
                    expandedPosition = -1
                } else {
                    // Only one card stays open: the previously expanded one is collapsed and
                    // rebound before this one opens.
                    if (expandedPosition != -1) {
                        items?.get(expandedPosition)?.isViewExpanded = false
                        items?.get(expandedPosition)?.isDescriptionExpanded = false
                        notifyItemChanged(expandedPosition)
                    }
                    // The position being expanded is passed with false, and the same listener
                    // method is called with -1 and true when a card is collapsed.
                    listener?.setChannelEnabled(position, false)
                    items?.get(position)?.isViewExpanded = true
                    items?.get(position)?.isDescriptionExpanded = true
                    notifyItemChanged(position)
                    expandedPosition = position
                }
            }
        } else {
            binding.ivExpandIcon.hide()
            // Cards with nothing to expand open their redirect on any tap.
            binding.root.setOnClickListener {
                openRedirect(detail, binding)
            }
        }
    }

    /**
     * Header rows get only a title; card rows get the full binding with expand handling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader(items!![position], position)
            is SubTypeViewHolder -> holder.bindSubType(items!![position], position)
        }
    }

    /**
     * View types 1 and 2 map to the header and card layouts; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val headerBinding = HeaderLayoutBinding.inflate(inflater, parent, false)
                HeaderViewHolder(headerBinding)
            }
            TYPE_SUB_TYPE -> {
                val itemBinding = NotificationBinding.inflate(inflater, parent, false)
                SubTypeViewHolder(itemBinding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Only that row is rebound, which updates its fonts, colours and bullet.
     */
    fun setReadStatus(position: Int, readStatus: Int) {
        items?.let {
            it[position].readStatus = readStatus
        }
        notifyItemChanged(position)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("SetTextI18n")
    inner class HeaderViewHolder(private val binding: HeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindHeader(data: NotificationsDTO.Data.Detail, position: Int) {
            "=H=>$position"
            binding.sectionTitle.text = data.title
        }
    }

    @SuppressLint("SetTextI18n")
    inner class SubTypeViewHolder(val binding: NotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * readStatus 1 counts as read; any other value, null included, is styled as unread.
         */
        fun bindSubType(data: NotificationsDTO.Data.Detail, position: Int) {
            "=SH=>$position"
            val read = data.readStatus == 1
            // Read cards use the medium title and regular date fonts; unread cards use bold and
            // semibold.
            val mediumFont = if (read) ResourcesCompat.getFont(
                context!!,
                R.font.poppins_medium
            ) else ResourcesCompat.getFont(context!!, R.font.poppins_bold)
            val mediumRegularFont =
                if (read) ResourcesCompat.getFont(context!!, R.font.poppins) else ResourcesCompat.getFont(context!!, R.font.poppins_semibold)
            // The bullet is added to the date text only for unread cards.
            var bullet = ""
            if (read) {
                binding.tvSendAt.setTextColor(context!!.getColor(R.color.notification_date_text_read))
                binding.tvSendAt.typeface = mediumRegularFont
                binding.clMain.setBackgroundColor(context!!.getColor(R.color.white))
            } else {
                binding.tvSendAt.setTextColor(context!!.getColor(R.color.notification_date_text_unread))
                binding.tvSendAt.typeface = mediumRegularFont
                bullet = "•"
                binding.clMain.setBackgroundColor(context!!.getColor(R.color.notification_box_unread))
            }
            binding.notificationTitle.typeface = mediumFont
            binding.notificationTitle.text = data.title
            binding.tvNotificationSubtitle.text = data.description

            // The line count is only known after layout, so the expand state is decided in a layout listener.
            if (!data.isDescriptionExpanded) {
                // Collapsed cards show two lines with an ellipsis; the listener then decides
                // whether the description can grow.
                with(binding.tvNotificationSubtitle) {
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
                ":11:${binding.tvNotificationSubtitle.lineCount}::::::$position"

                // post defers the work until after the current bind. requestLayout forces a fresh
                // layout, so the listener fires and reads the new line count; the listener removes
                // itself on its first call.
                binding.tvNotificationSubtitle.post {
                    binding.tvNotificationSubtitle.apply {
                        requestLayout()
                        viewTreeObserver.addOnGlobalLayoutListener(
                            CollapsedLayoutListener(
                                this@SubTypeViewHolder,
                                position,
                                this@NotificationAdapter,
                                data
                            )
                        )
                    }
                }

            } else {
                // Expanded cards show every line, so the listener sees the full line count.
                with(binding.tvNotificationSubtitle) {
                    maxLines = Int.MAX_VALUE
                    ellipsize = null
                }

                ":22:${binding.tvNotificationSubtitle.lineCount}::::::$position"
                binding.tvNotificationSubtitle.post {
                    binding.tvNotificationSubtitle.apply {
                        requestLayout()
                        viewTreeObserver.addOnGlobalLayoutListener(
                            ExpandedLayoutListener(
                                this@SubTypeViewHolder,
                                position,
                                this@NotificationAdapter,
                                data
                            )
                        )
                    }
                }
            }
            if (data.buttonTitle.isNullOrEmpty())
                binding.btnRedirection.hide()
            else {
                binding.btnRedirection.show()
                binding.btnRedirection.text = data.buttonTitle
            }

            if (data.imageFilePath.isNullOrEmpty())
                binding.ivNotificationImage.hide()
            else {
                binding.ivNotificationImage.show()
                binding.ivNotificationImage.loadImage(data.imageFilePath)
            }
            // The launcher icon is the placeholder while the redirect thumbnail loads or when it
            // is missing.
            val redIcon: Int = R.mipmap.ic_launcher
            binding.ivNotificationThumbnail.loadImageWithPlaceholder(data.redirectInfo?.thumbnail, redIcon)
            // The date format depends on the tag. If it contains the "today" string, only the
            // second part of the split date and time is shown. If it contains the "earlier"
            // string, formatDateStyle is called with style 1.
            if (data.tag.orEmpty().contains(context!!.getString(R.string.today))) {
                val date = DateUtils.splitDateAndTime(data.sentAt?.trim())
                binding.tvSendAt.text = "${date?.second} $bullet"
            } else if (data.tag.orEmpty().contains(context!!.getString(R.string.earlier))) {
                val formattedDate = DateUtils.formatDateStyle(
                    data.sentAt?.trim(),
                    1
                )
                binding.tvSendAt.text = "$formattedDate $bullet"
            }
        }
    }

    /**
     * One-shot listener: it unregisters itself first, so each posted layout pass produces at most
     * one updateExpandState call.
     */
    private class CollapsedLayoutListener(
        private val viewHolder: SubTypeViewHolder,
        private val position: Int, private val adapter: NotificationAdapter,
        private val data: NotificationsDTO.Data.Detail,
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewHolder.binding.tvNotificationSubtitle.viewTreeObserver
                .removeOnGlobalLayoutListener(this)
            val lineCount: Int = viewHolder.binding.tvNotificationSubtitle.lineCount
            "lineCount: $lineCount ::::$position"
            adapter.updateExpandState(data, position, lineCount, viewHolder.binding)
        }
    }

    /**
     * Same steps as CollapsedLayoutListener; it is registered after the description is set to show
     * every line.
     */
    private class ExpandedLayoutListener(
        private val viewHolder: SubTypeViewHolder,
        private val position: Int, private val adapter: NotificationAdapter,
        private val data: NotificationsDTO.Data.Detail,
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewHolder.binding.tvNotificationSubtitle.viewTreeObserver
                .removeOnGlobalLayoutListener(this)
            val lineCount: Int = viewHolder.binding.tvNotificationSubtitle.lineCount
            "lineCount: $lineCount ::::$position"
            adapter.updateExpandState(data, position, lineCount, viewHolder.binding)
        }
    }

    /**
     * Does nothing when redirectInfo is null. Otherwise the tab, reference number, entity type and
     * path are saved before routeIncomingIntent is called. The cast throws if the row's context is
     * not a NotificationActivity.
     */
    fun openRedirect(data: NotificationsDTO.Data.Detail, binding: NotificationBinding) {
        if (data.redirectInfo != null) {
            data.redirectInfo?.let {
                AppPreferences.saveRedirectInfo(
                    it.tab,
                    it.sourceReferenceNumber,
                    it.entityType,
                    it.path
                )
                (binding.root.context as NotificationActivity).routeIncomingIntent()
            }
        }
    }

    /**
     * View type constants; getItemViewType returns 0 for unmatched types, which matches neither.
     */
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_SUB_TYPE = 2
    }
}

/*
 * Renders a course's live classes as rows whose look and tap target depend on each class's status
 * string, on a lock flag and on whether a recording document exists. The row list lives in
 * displayedItems. It can be swapped wholesale with setItems or replaceItems, or patched one row at
 * a time by matching classReferenceNumber in the two updateClassStatus methods. Each bind first
 * resets every view that a recycled holder may have changed, then applies the UPCOMING, ONGOING or
 * COMPLETED branch. Taps are forwarded to LiveClassListener.
 */
package co.talvelin.dvgdi.presentation.product.live_class

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto
import co.talvelin.dvgdi.data.remote.model.LiveClassDetailsDTO
import co.talvelin.dvgdi.databinding.RowLiveClassBinding

class LiveClassAdapter(
    private val liveClasses: List<CourseDetailsDto.Data.LiveClass?>?,
    private val faculties: List<CourseDetailsDto.Data.FacultyDetail?>?,
    private val locked: Boolean,
    val listener: LiveClassListener?
) : RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder>() {

    /**
     * A new mutable list holding the same LiveClass objects as the constructor list, so status
     * updates change those shared objects in place.
     */
    private var displayedItems = liveClasses?.toMutableList() ?: mutableListOf()
    /**
     * Applied to each row's itemView on every bind. setItemsEnabled rebinds all rows so the new
     * value takes effect everywhere.
     */
    private var enabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveClassViewHolder {
        val binding = RowLiveClassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveClassViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LiveClassViewHolder, position: Int) {
        holder.itemView.isEnabled = enabled
        holder.bind(displayedItems?.get(position))
    }

    override fun getItemCount(): Int = displayedItems?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun setItemsEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(lcs: List<CourseDetailsDto.Data.LiveClass>?) {
        // replaceItems and setItems do the same work: they clear the list, add the new entries
        // (nothing for null) and redraw everything.
        this.displayedItems?.clear()
        this.displayedItems?.addAll(lcs?: emptyList())
        notifyDataSetChanged()
    }

    fun updateClassStatus(lc: CourseDetailsDto.Data.LiveClass?) {
        // The index is found in displayedItems and used as the adapter position.
        val position = displayedItems.indexOfFirst { it?.classReferenceNumber == lc?.classReferenceNumber }
        if (position != -1) {
            // Only the status field is changed, and notifyItemChanged rebinds just that row. An
            // unknown reference number gives -1 and changes nothing.
            displayedItems[position]?.liveClassStatus = lc?.liveClassStatus
            notifyItemChanged(position)
        }
    }

    /**
     * Same lookup and in-place status update as updateClassStatus, but it takes the class detail
     * response instead of a LiveClass.
     */
    fun updateClassStatusFrom(data: LiveClassDetailsDTO.Data?) {
        val position = displayedItems.indexOfFirst { it?.classReferenceNumber == data?.classReferenceNumber }
        if (position != -1) {
            displayedItems[position]?.liveClassStatus = data?.liveClassStatus
            notifyItemChanged(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<CourseDetailsDto.Data.LiveClass>?) {
        this.displayedItems?.clear()
        this.displayedItems?.addAll(items?: emptyList())
        notifyDataSetChanged()
    }

    inner class LiveClassViewHolder(private val binding: RowLiveClassBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(lc: CourseDetailsDto.Data.LiveClass?) {
            binding.tvName.text = lc?.className
            binding.tvProfessorName.text = lc?.professorName
            // The professor photo comes from the first faculty whose teacherReferenceNumber equals
            // the class's professorReferenceNumber. When no faculty matches, profImage is null and
            // R.drawable.placeholder_live_class is passed as the fallback.
            val profImage = faculties?.firstOrNull { it?.teacherReferenceNumber == lc?.professorReferenceNumber }?.profileImage
            ViewUtils2.loadImage(binding.ivProfessor, profImage, R.drawable.placeholder_live_class)

            binding.tvSubject.text = lc?.subjectName
            // The start date is split into a pair: first fills the date label and second fills the
            // time label.
            val date = DateUtils.splitDateAndTime(lc?.startDate)
            binding.tvDate.text = date?.first
            binding.tvTime.text = date?.second

            // When locked is false, the row shows clLocked and hides the schedule card and the
            // completed view. Every tap goes to listener.showError, and the rest of bind is
            // skipped.
            if (!locked) {
                ViewUtils2.show(binding.clLocked)
                ViewUtils2.hide(binding.cvSchedule)
                ViewUtils2.hide(binding.clCompleted)
                ViewUtils2.setDebouncedClickListener(binding.root) {
                    listener?.showError()
                }
                return
            }

            // Holders are recycled, so the stroke, play icon, image foreground, loader, label
            // visibility and all three click listeners are reset here. Without this reset, a row
            // could keep a red stroke, a dark overlay or a join action left over from a different
            // class.
            val tvSchedule = binding.tvSchedule
            val cvSchedule = binding.cvSchedule
            cvSchedule.strokeWidth = 0
            cvSchedule.strokeColor = cvSchedule.resources.getColor(R.color.white, null)
            ViewUtils2.hide(binding.ivPlay)
            binding.ivProfessor.foreground = null
            binding.loader.hide()
            ViewUtils2.show(tvSchedule)
            ViewUtils2.setDebouncedClickListener(binding.root, null)
            ViewUtils2.setDebouncedClickListener(cvSchedule, null)
            ViewUtils2.setDebouncedClickListener(binding.clCompleted, null)

            // A null class or a null status ends binding after the reset. Status strings other
            // than the three handled below fall through the when without further changes.
            val liveClass = lc ?: return
            val type = lc.liveClassStatus ?: return

            when (type) {
                "UPCOMING" -> {
                    ViewUtils2.hide(binding.clCompleted)
                    // While showLoader is set, the loader takes the place of the schedule label.
                    if (liveClass.showLoader) {
                        binding.loader.show()
                        ViewUtils2.makeInvisible(tvSchedule)
                    } else {
                        binding.loader.hide()
                        ViewUtils2.show(tvSchedule)
                    }
                    // With no classToStartInMinutes value the class is only scheduled: the card is
                    // white with the scheduled text and nothing is clickable. Any value, including
                    // 0, turns the card primary-coloured with join-now text, and both the card and
                    // the row open the class through showLiveClass.
                    if (liveClass.classToStartInMinutes == null) {
                        ViewUtils2.show(cvSchedule)
                        cvSchedule.setCardBackgroundColor(
                            ContextCompat.getColor(binding.root.context, R.color.white)
                        )
                        ViewUtils2.setDebouncedClickListener(cvSchedule, null)
                        tvSchedule.text = cvSchedule.context.getString(R.string.scheduled)
                        tvSchedule.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
                        )
                        ViewUtils2.setDebouncedClickListener(binding.root, null)
                    } else {
                        ViewUtils2.show(cvSchedule)
                        cvSchedule.setCardBackgroundColor(
                            ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
                        )
                        ViewUtils2.setDebouncedClickListener(cvSchedule) {
                            listener?.showLiveClass(liveClass)
                        }
                        tvSchedule.text = cvSchedule.context.getString(R.string.join_now)
                        tvSchedule.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.white)
                        )
                        ViewUtils2.setDebouncedClickListener(binding.root) {
                            listener?.showLiveClass(liveClass)
                        }
                    }
                 }

                "ONGOING" -> {

                    // In the ONGOING state both the row and the card always call showLiveClass,
                    // whether or not the user has joined. Only the styling depends on
                    // isUserClassJoined.
                    if (liveClass.showLoader) {
                        binding.loader.show()
                        ViewUtils2.makeInvisible(tvSchedule)
                    } else {
                        binding.loader.hide()
                        ViewUtils2.show(tvSchedule)
                    }
                    ViewUtils2.setDebouncedClickListener(binding.root) {
                        listener?.showLiveClass(liveClass)
                    }
                    ViewUtils2.hide(binding.clCompleted)
                    ViewUtils2.show(cvSchedule)
                    // A joined user sees a white card with a 1-unit sizzling_red stroke and red
                    // leave-class text. Otherwise the card is primary-coloured with white join-now
                    // text.
                    cvSchedule.setCardBackgroundColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            if (liveClass.isUserClassJoined) R.color.white else R.color.colorPrimary
                        )
                    )
                    if (liveClass.isUserClassJoined) {
                        cvSchedule.strokeWidth = 1
                        cvSchedule.strokeColor = cvSchedule.resources.getColor(R.color.sizzling_red, null)
                    }
                    ViewUtils2.setDebouncedClickListener(cvSchedule) {
                        listener?.showLiveClass(liveClass)
                    }
                    tvSchedule.text = if (liveClass.isUserClassJoined) {
                        tvSchedule.context.getString(R.string.leave_class)
                    } else tvSchedule.context.getString(R.string.join_now)
                    tvSchedule.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            if (liveClass.isUserClassJoined) R.color.sizzling_red else R.color.white
                        )
                    )
                 }

                "COMPLETED" -> {
                    // With no liveClassDocument, a completed class shows a white card with green
                    // completed text, and tapping the card or the row shows a long toast with the
                    // content-available-soon message.
                    if (liveClass.liveClassDocument == null) {
                        ViewUtils2.hide(binding.clCompleted)
                        ViewUtils2.hide(binding.ivPlay)
                        ViewUtils2.show(cvSchedule)
                        cvSchedule.setCardBackgroundColor(
                            ContextCompat.getColor(binding.root.context, R.color.white)
                        )
                        ViewUtils2.setDebouncedClickListener(cvSchedule) {
                            MessageHelper.showLongToast(
                                cvSchedule.context,
                                cvSchedule.context.getString(R.string.content_will_be_available_soon)
                            )
                        }
                        tvSchedule.text = tvSchedule.context.getString(R.string.completed)
                        tvSchedule.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.green)
                        )
                        ViewUtils2.setDebouncedClickListener(binding.root) {
                            MessageHelper.showLongToast(
                                binding.root.context,
                                binding.root.context.getString(R.string.content_will_be_available_soon)
                            )
                        }
                    } else {
                        // With a document, the play icon and a dark top-rounded foreground go over
                        // the professor image, clCompleted replaces the card, and both clCompleted
                        // and the row call onLiveClassClick.
                        ViewUtils2.show(binding.ivPlay)
                        binding.ivProfessor.foreground = ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.bg_black_transparent20_radius_10_top_left_right
                        )
                        ViewUtils2.show(binding.clCompleted)
                        ViewUtils2.hide(cvSchedule)
                        ViewUtils2.setDebouncedClickListener(binding.clCompleted) {
                            listener?.onLiveClassClick(liveClass)
                        }
                        ViewUtils2.setDebouncedClickListener(binding.root) {
                            listener?.onLiveClassClick(liveClass)
                        }
                    }
                 }
            }
        }
    }


}

/*
 * Adds left-swipe action buttons to RecyclerView rows. ItemTouchHelper drives the swipe,
 * onChildDraw lazily fills buttonsBuffer through the subclass's instantiateActionButtons, and it
 * paints those buttons in the space the shortened swipe uncovers. onSwiped then keeps the swiped
 * row's buttons as currentButtons. While a row stays open, the touch listener sends touches inside
 * that row's band to a GestureDetector, whose confirmed taps are hit-tested against the rectangle
 * each button stored when last drawn; a touch elsewhere queues the row in recoverQueue and
 * notifyPending rebinds it. setSwipePosition, setSwipeEnabled and setActionInProgress let callers
 * block swiping of a marked row or of all rows.
 */
package co.talvelin.dvgdi.presentation.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drag directions are 0, so rows can't be dragged; only leftward swipes are reported.
 */
abstract class SwipeActionsCallback(context: Context, private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    /**
     * Buttons cached per adapter position between draw frames; each completed swipe empties it.
     */
    private val buttonsBuffer: MutableMap<Int, MutableList<ActionButton>>
    private lateinit var gestureDetector: GestureDetector
    /**
     * Adapter position of the open row, or a negative value when none is open.
     */
    private var swipePosition = -1

    /**
     * Stays 0.5 until the first completed swipe replaces it.
     */
    private var swipeThreshold = 0.5f
    /**
     * Positions to rebind; notifyPending drains it.
     */
    private val recoverQueue: Queue<Int>
    private val touchListener = View.OnTouchListener { _, event ->
        if (swipePosition < 0) false else {
            val point = Point(event.rawX.toInt(), event.rawY.toInt())
            val swipeViewHolder = recyclerView.findViewHolderForAdapterPosition(swipePosition)
            val swipedItem = swipeViewHolder?.itemView
            val rect = Rect()
            swipedItem?.getGlobalVisibleRect(rect)

            when (event.action) {
                // Only the vertical band is compared. If the open row has no visible holder, rect
                // stays empty and every touch counts as outside.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> if (rect.top < point.y && rect.bottom > point.y) gestureDetector.onTouchEvent(
                    event
                ) else {
                    // Touch outside the swiped item: close it again
                    recoverQueue.add(swipePosition)
                    swipePosition = -1
                    notifyPending()
                }
            }
            false
        }
    }
    /**
     * The buttons that confirmed taps are tested against.
     */
    private var currentButtons: MutableList<ActionButton> = mutableListOf()
    private var isSwipeEnabled = true
    private var isLocked = false
    private var unlockJob: Job? = null
    /**
     * Row marked by setSwipePosition; onChildDraw skips it and onSwiped requests a refresh when
     * another row is swiped.
     */
    private var lastPosition = -1
    private var previousOpenPosition = -1

    companion object {
        /**
         * Held in the companion, so it is shared by all instances, and one construction on a
         * narrow screen lowers it for later ones too.
         */
        var swipeScale = 200
    }

    init {
        recoverQueue = LinkedList<Int>()
        val width = context.resources.displayMetrics.widthPixels
        // A 720 px wide screen gives 150, a 1080 px one keeps 200, and a reported width of 0 keeps
        // 200.
        if (width != 0 && width <= 1000) swipeScale = 150
        buttonsBuffer = hashMapOf()
        gestureDetector = GestureDetector(context, Tapistener())
        // Replaces any touch listener already set on the RecyclerView.
        recyclerView.setOnTouchListener(touchListener)
        attach()
    }

    /**
     * A completed swipe opens the row's buttons. (ItemTouchHelper calls this with the swiped row;
     * the selection callback also runs with no row when a gesture ends.)
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder!!.adapterPosition
        // Swiping a row other than the marked or previously open one asks the subclass to refresh.
        if (lastPosition != -1 && pos != lastPosition)
            onRefreshRequested()
        else {
            if (previousOpenPosition != -1 && pos != previousOpenPosition)
                onRefreshRequested()
        }
        // The earlier open row is queued so it closes; a -1 here is dropped by notifyPending.
        if (swipePosition != pos) recoverQueue.add(swipePosition)
        swipePosition = pos
        currentButtons = if (buttonsBuffer.containsKey(pos))
            buttonsBuffer[swipePosition]!!
        else mutableListOf()
        // Only the selected row's buttons are kept. Every other row reloads its buttons through
        // instantiateActionButtons on its next swipe draw.
        buttonsBuffer.clear()
        // Two buttons at scale 200 give 0.5 × 2 × 200 = 200.
        swipeThreshold = currentButtons.size * 0.5f * swipeScale
        notifyPending()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Header rows can never be swiped.
        return if (viewHolder is NotificationAdapter.HeaderViewHolder) 0
        else {
            if (!isSwipeEnabled && lastPosition == viewHolder.bindingAdapterPosition)
                0
            else if (isLocked) {
                // The 500 ms timer starts at the first swipe attempt made while locked, not when
                // locking, and only one runs at a time; setActionInProgress can end the lock
                // sooner.
                if (unlockJob?.isActive != true) unlockJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    isLocked = false
                }
                0
            } else super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    /**
     * A tenth of the default escape velocity lets a slow fling complete the swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float) = defaultValue * 0.1f

    /**
     * Five times the default caps the fling velocity ItemTouchHelper uses much higher.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float) = defaultValue * 5.0f

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = swipeThreshold

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    fun setSwipeEnabled(enabled: Boolean) {
        isSwipeEnabled = enabled
    }

    fun attach() {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    private fun drawButtons(
        c: Canvas,
        itemView: View,
        buttons: List<ActionButton>,
        position: Int,
        dX: Float
    ) {
        var right = itemView.right.toFloat()
        // dX is already scaled and negative, so each button gets an equal share laid out from the
        // right edge: dX −400 with two buttons gives two 200 px slots.
        val width = -dX / buttons.size
        buttons.forEach { button ->
            val left = right - width
            button.draw(
                c,
                RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()),
                position
            )
            right = left
        }
    }

    /**
     * Appends the row's buttons; runs once per position until onSwiped clears the cache.
     */
    abstract fun instantiateActionButtons(
        viewHolder: RecyclerView.ViewHolder,
        buttons: MutableList<ActionButton>,
        position: Int
    )

    fun setActionInProgress(locked: Boolean) {
        // Cancelling first stops a pending timer from overwriting the new value.
        unlockJob?.cancel()
        isLocked = locked
    }

    fun notifyPending() {
        while (recoverQueue.isNotEmpty()) {
            val pos = recoverQueue.poll()
            if (pos > -1)
                recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    fun setSwipePosition(openedPosition: Int) {
        lastPosition = openedPosition
    }

    abstract fun onRefreshRequested()

    class ActionButton(
        private val text: String,
        private val drawable: Drawable?,
        private val color: Int,
        private val clickListener: ActionClickListener,
        private val context: Context
    ) {
        private var position = 0
        private var clickRegion: RectF? = null

        fun hitTest(x: Float, y: Float): Boolean {
            // clickRegion is null until the first draw, so an undrawn button never handles a tap.
            if (clickRegion?.contains(x, y) == true) {
                clickListener.onClick(position)
                return true
            }
            return false
        }

        fun toBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }

            // Drawables without an intrinsic size, which report a value of 0 or below, render into
            // a 1×1 bitmap.
            val width =
                if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
            val height =
                if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            return bitmap
        }

        fun draw(canvas: Canvas, rect: RectF, pos: Int) {
            val paint = Paint()
            paint.color = color
            canvas.drawRect(rect, paint)

            // A bitmap is produced on every draw call.
            val bitmap = drawable?.let { toBitmap(it) }
            if (bitmap != null) {
                val iconSize = rect.height() / 2
                val iconLeft = rect.left + (rect.width() - iconSize) / 2
                // Read before textSize is set to 24f below, so this offset uses Paint's default
                // text size.
                val topPadding = paint.textSize
                // Places the icon a third of the way down the space left after the icon and
                // padding.
                val iconTop = rect.top + (rect.height() - iconSize - topPadding) / 3
                canvas.drawBitmap(
                    bitmap,
                    null,
                    RectF(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize),
                    paint
                )
            }

            val regularTypeface = ResourcesCompat.getFont(context, R.font.poppins_medium)
            paint.color = Color.BLACK
            paint.textSize = 24f
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = regularTypeface

            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // Text baseline sits three quarters of the way down the slot.
            canvas.drawText(text, rect.centerX(), rect.bottom - rect.height() / 4, paint)

            // The rectangle is in the RecyclerView canvas's coordinates, which hitTest compares
            // with the event's x and y.
            clickRegion = rect
            position = pos
        }
    }

    interface ActionClickListener {
        fun onClick(pos: Int)
    }

    private inner class Tapistener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            // Stop at the first button that handles the tap
            for (button in currentButtons) {
                // A null event hits nothing.
                if (e?.let { button.hitTest(it.x, it.y) } == true) break
            }
            // The tap counts as consumed even when no button was hit.
            return true
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.adapterPosition

        var dX = dX
        // Marked rows return before super, so they are neither moved nor given buttons.
        if (lastPosition != -1 && lastPosition == pos) return
        if (previousOpenPosition != -1 && previousOpenPosition == pos) return
        val itemView = viewHolder.itemView
        // A negative position, meaning the holder has no adapter position, is copied into
        // swipePosition, which makes the touch listener ignore touches.
        if (pos < 0) {
            swipePosition = pos
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX < 0) {
                // Built once per position and reused on later frames until onSwiped clears the
                // cache.
                var buffer = buttonsBuffer[pos]
                if (buffer == null) {
                    buffer = mutableListOf()
                    instantiateActionButtons(viewHolder, buffer, pos)
                    buttonsBuffer[pos] = buffer
                }
                // Scale the swipe distance by the width of the revealed buttons
                dX = buffer.size * dX * swipeScale / itemView.width
                drawButtons(c, itemView, buffer, pos, dX)
            }
        }
        // Passing the scaled dX moves the row by exactly the width the buttons fill.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}

// Stand-in for CardSlider (com.github.islamkhsh), which the registry does not serve: a row of dots,
// one a page of the CardSliderViewPager beside it, the current one filled.
package com.github.islamkhsh

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class CardSliderIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var pager: ViewPager2? = null
    private val dotSize = (8 * resources.displayMetrics.density).toInt()

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = rebuild()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = rebuild()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = rebuild()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Follows this pager's pages (called by the CardSliderViewPager beside it). */
    fun attach(viewPager: ViewPager2) {
        if (pager !== viewPager) {
            pager?.unregisterOnPageChangeCallback(pageCallback)
            pager = viewPager
            viewPager.registerOnPageChangeCallback(pageCallback)
        }
        viewPager.adapter?.let { adapter ->
            runCatching { adapter.unregisterAdapterDataObserver(dataObserver) }
            adapter.registerAdapterDataObserver(dataObserver)
        }
        rebuild()
    }

    private fun rebuild() {
        removeAllViews()
        val count = pager?.adapter?.itemCount ?: 0
        repeat(count) {
            addView(View(context), LayoutParams(dotSize, dotSize).apply {
                marginStart = dotSize / 2
                marginEnd = dotSize / 2
            })
        }
        select(pager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The colours and the 8 dp size are fixed here, and the XML attributes are
                // ignored; the library's indicator takes its dot drawables and margin from
                // attributes such as defaultIndicator, selectedIndicator and indicatorMargin.
                setColor(if (i == position) Color.DKGRAY else Color.LTGRAY)
            }
        }
    }
}

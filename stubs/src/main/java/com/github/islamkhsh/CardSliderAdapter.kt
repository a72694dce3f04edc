// Stand-in for CardSlider (com.github.islamkhsh), which the registry does not serve: the adapter of
// a CardSliderViewPager, a RecyclerView adapter whose items are bound through bindVH.
package com.github.islamkhsh

import androidx.recyclerview.widget.RecyclerView

abstract class CardSliderAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun bindVH(holder: VH, position: Int)

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindVH(holder, position)
    }
}

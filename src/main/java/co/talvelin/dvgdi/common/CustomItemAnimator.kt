package co.talvelin.dvgdi.common

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The item animator of the live class chat list: RecyclerView's default add, remove and move
 * animations.
 */
class CustomItemAnimator : DefaultItemAnimator()

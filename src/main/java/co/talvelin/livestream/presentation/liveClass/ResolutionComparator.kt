package co.talvelin.livestream.presentation.liveClass

import java.util.Comparator

// Orders "width x height" labels by height, highest first
class ResolutionComparator : Comparator<Any> {
    /**
     * Operands are swapped for descending order: "1920 x 1080" sorts before "1280 x 720". Anything
     * but a Pair of "W x H" throws.
     */
    override fun compare(left: Any, right: Any): Int = compareValues(
        (right as Pair<String, *>).first.split(" x ")[1].toInt(),
        (left as Pair<String, *>).first.split(" x ")[1].toInt()
    )
}

package co.talvelin.dvgdi.presentation.product.details

import androidx.media3.common.m0

/**
 * Helper class ResolutionComparator managing logic for ContentActivity.
 */
class ResolutionComparator : Comparator<Pair<m0.c, String>> {
    override fun compare(o1: Pair<m0.c, String>, o2: Pair<m0.c, String>): Int {
        // Labels must read "W x H" with an integer H.
        val resolutionOfSplit = o2.second.split(" x ")[1].toInt()
        val resolutionSplit = o1.second.split(" x ")[1].toInt()
        // Comparing o2 against o1 sorts descending, so 1080 comes before 720.
        return compareValues(resolutionOfSplit, resolutionSplit)
    }
}

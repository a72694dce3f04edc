package co.talvelin.dvgdi.presentation.product.details

/**
 * Sorts the quality options of getVideoResolutionOptions, highest height first, by the number
 * after " x " in each label. Every label must read "W x H" with an integer H, or compare throws.
 */
class ResolutionComparator : Comparator<Pair<String, *>> {
    override fun compare(o1: Pair<String, *>, o2: Pair<String, *>): Int {
        val resolutionOfSplit = o2.first.split(" x ")[1].toInt()
        val resolutionSplit = o1.first.split(" x ")[1].toInt()
        // Comparing o2 against o1 sorts descending, so 1080 comes before 720.
        return compareValues(resolutionOfSplit, resolutionSplit)
    }
}

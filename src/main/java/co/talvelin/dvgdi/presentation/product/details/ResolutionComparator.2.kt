package co.talvelin.dvgdi.presentation.product.details

/**
 * Sorts highest height first by the number after " x ". Every label must contain " x " followed by
 * an integer, or compare throws.
 */
internal class ResolutionComparator : Comparator<Pair<String, *>> {
    override fun compare(o: Pair<String, *>, o1: Pair<String, *>): Int {
        return compareValues(
            o1.first.split(" x ")[1].toInt(),
            o.first.split(" x ")[1].toInt())
    }
}

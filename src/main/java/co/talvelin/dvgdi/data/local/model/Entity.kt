/*
 * Holds an entity's display fields and validity end date, with its downloads attached separately.
 */
package co.talvelin.dvgdi.data.local.model

data class Entity(
    var referenceNumber: String = "",
    var name: String? = "",
    var shortName: String? = "",
    var shortDesc: String? = "",
    var color: String? = "",
    var image: String? = "",
    var type: String? = "",
    var validityEndDate: String? = "",
    var userReferenceNumber: String? = "",
) {
    /**
     * Because id and downloads sit in the body, two entities with equal constructor fields compare
     * equal even when these differ, and copy does not carry them over.
     */
    var id: Int = 0
    var downloads: List<Download>? = emptyList()
}

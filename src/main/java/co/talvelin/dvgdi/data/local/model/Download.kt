/*
 * Holds one downloaded file's name, type, path and the reference numbers it belongs to.
 */
package co.talvelin.dvgdi.data.local.model

data class Download(
    var entityReferenceNumber: String? = "",
    var fileName: String? = "",
    var fileType: String? = "",
    var filePath: String = "",
    var userReferenceNumber: String? = "",
) {
    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy ignore it.
     */
    var id: Int = 0
}

/*
 * A no-op completion callback that discards both boolean download results.
 */
package co.talvelin.dvgdi.presentation.product.content

val DownloadResultIgnorer: (Boolean, Boolean) -> Unit = { _, _ -> }

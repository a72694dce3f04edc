/*
 * Suspends while uiStateFlow emits and renders each state through AddressStateRenderer.
 */
package co.talvelin.dvgdi.presentation.address

suspend fun AddressActivity.collectAddressState() {
    viewModel.uiStateFlow.collect(AddressStateRenderer(this@collectAddressState))
}

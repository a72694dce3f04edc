/*
 * Suspends while resultFlow emits and hands each value to AddressSelectionCollector.
 */
package co.talvelin.dvgdi.presentation.address

suspend fun AddressActivity.collectResultFlow() {
    viewModel.resultFlow.collect(AddressSelectionCollector(this))
}

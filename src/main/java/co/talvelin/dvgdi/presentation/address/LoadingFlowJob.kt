/*
 * Suspends while loadingFlow emits and passes each value to LoadingCollector.
 */
package co.talvelin.dvgdi.presentation.address

suspend fun AddressActivity.collectLoadingFlow() {
    viewModel.loadingFlow.collect(LoadingCollector(this@collectLoadingFlow))
}

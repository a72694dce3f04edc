package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class ListCollector(val viewModel: ContentDeleteViewModel) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        collectList(value)
    }

    private suspend fun collectList(res: Resource<*>) {
        // setValue throws off the main thread, so collect this flow there.
        viewModel.listLiveData.value = res
    }
}

package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class ContentCollector(private val viewModel: ContentViewModel) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        collectState(value)
    }

    private suspend fun collectState(resource: Resource<*>) {
        // setValue throws off the main thread, so collect this flow there.
        viewModel.contentLiveData.value = resource
    }
}

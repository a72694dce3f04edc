package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class StatusCollector(private val viewModel: ContentDeleteViewModel) :
    FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        collectStatus(value)
    }

    private suspend fun collectStatus(res: Resource<*>) {
        // setValue throws off the main thread, so collect this flow there.
        viewModel.statusLiveData.value = res
    }
}

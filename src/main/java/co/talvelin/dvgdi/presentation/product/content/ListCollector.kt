package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ListCollector(val viewModel: ContentDeleteViewModel) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        collectList(value)
    }

    private suspend fun collectList(res: Resource<*>) {
        // setValue throws off the main thread (the view model launches on IO), so set it there.
        withContext(Dispatchers.Main) { viewModel.listLiveData.value = res }
    }
}

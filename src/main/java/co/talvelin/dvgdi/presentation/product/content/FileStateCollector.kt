package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class FileStateCollector(private val viewModel: ContentViewModel) :
    FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        collectState(value)
    }

    private suspend fun collectState(resource: Resource<*>) {
        // setValue throws off the main thread (the view model launches on IO), so set it there.
        withContext(Dispatchers.Main) { viewModel.fileStateLiveData.value = resource }
    }
}

package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class CookieCollector(val viewModel: ContentViewModel) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        collectCookie(value)
    }

    private suspend fun collectCookie(res: Resource<*>) {
        // setValue throws off the main thread (the view model launches on IO), so set it there.
        withContext(Dispatchers.Main) { viewModel.cookieLiveData.value = res }
    }
}

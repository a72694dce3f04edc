package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class CookieCollector(val viewModel: ContentViewModel) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        collectCookie(value)
    }

    private suspend fun collectCookie(res: Resource<*>) {
        // setValue throws off the main thread, so collect this flow there.
        viewModel.cookieLiveData.value = res
    }
}

/*
 * Forwards each Resource a login flow emits into the view model's _loginResult via postValue,
 * which hands it to the main thread.
 */
package co.talvelin.dvgdi.presentation.login

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

class LoginResultCollector (
    private val viewModel: LoginViewModel
    ) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        postResult(value)
    }

    private suspend fun postResult(value: Resource<*>) {
        viewModel._loginResult.postValue(value)
    }

}

/*
 * Passes each Resource the collected flow emits into ReferPageViewModel's referralLiveData through
 * postValue, which may be called from any thread.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.referPage

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

class ReferPageFlowCollector(private val viewModel: ReferPageViewModel) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        viewModel.referralLiveData.postValue(value)
    }

}

/*
 * Posts each Resource the collected flow emits into RewardsViewModel's rewardsLiveData; postValue
 * accepts calls from any thread.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.rewards

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

class RewardsFlowCollector (private val viewModel: RewardsViewModel) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        viewModel.rewardsLiveData.postValue(value)
    }
}

/*
 * Fetches reward transaction history. loadTransactions runs the submit use case inside the base
 * class's launch and collects its flow with RewardsFlowCollector. That collector posts each
 * Resource into rewardsLiveData, which observers read through getRewardsObservable.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.app.domain.use_cases.referAndEarn.ReferralSubmitUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

class RewardsViewModel(private val transactionHistoryUseCase: ReferralSubmitUseCase) : BaseViewModel() {
    internal val rewardsLiveData = MutableLiveData<Resource<*>>()

    fun getRewardsObservable(): LiveData<Resource<*>> = rewardsLiveData

    fun loadTransactions(
        limit: String,
        offset: String,
        sort: String,
        order: String,
        type: String
    ) {
        launch {
            // All five parameters are Strings passed by position, so the compiler cannot catch a
            // swapped pair such as limit and offset.
            transactionHistoryUseCase.submit(
                limit,
                offset,
                sort,
                order,
                type
            ).collect(RewardsFlowCollector(this@RewardsViewModel))
        }
    }
}

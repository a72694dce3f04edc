/*
 * Exposes purchase-summary and single-purchase detail results as two LiveData streams of Resource
 * values. loadSummary and loadDetails each start a coroutine through BaseViewModel.launch. That
 * coroutine collects the matching use-case flow into an inner collector, which posts every emitted
 * Resource to its own MutableLiveData. The two streams share no state, and every call starts a new
 * collection.
 */
package co.talvelin.dvgdi.presentation.purchases

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.purchases.PurchaseListUseCase
import co.talvelin.dvgdi.domain.use_cases.purchases.PurchaseUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class OrderDetailsViewModel(
    private val summaryUseCase: PurchaseListUseCase,
    private val detailsUseCase: PurchaseUseCase
) : BaseViewModel() {
    private val _summaryLivepData = MutableLiveData<Resource<*>>()
    val summaryLiveData: LiveData<Resource<*>> = _summaryLivepData

    private val _detailsLiveData = MutableLiveData<Resource<*>>()
    val detailsLiveData: LiveData<Resource<*>> = _detailsLiveData

    /**
     * The use-case flows are collected on IO (BaseViewModel.launch), so values are posted to the
     * main thread.
     */
    private inner class SummaryCollector : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            _summaryLivepData.postValue(value)
        }
    }

    /**
     * Works the same as SummaryCollector, but feeds the details stream.
     */
    private inner class DetailsCollector : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            _detailsLiveData.postValue(value)
        }
    }

    fun loadSummary() {
        launch {
            summaryUseCase.fetchPurchases().collect(SummaryCollector())
        }
    }

    /**
     * Fetches the purchase identified by referenceNumber, and each Resource it emits reaches
     * detailsLiveData.
     */
    fun loadDetails(referenceNumber: String) {
        launch {
            detailsUseCase.fetchPurchase(referenceNumber)
                .collect(DetailsCollector())
        }
    }
}

/*
 * Gives the UI two separate streams, product and consent. loadProduct and loadConsent each start a
 * coroutine through launch that collects a flow from a use case. An inner FlowCollector forwards
 * each emitted Resource to its own MutableLiveData. Observers read only through the LiveData
 * getters, so the mutable holders stay private to this class.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesByIdLoader
import co.talvelin.dvgdi.domain.use_cases.userConsent.UserConsentUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class ConsentViewModel(
    private val productUseCase: TestSeriesByIdLoader,
    private val consentUseCase: UserConsentUseCase
) : BaseViewModel() {

    private val productLiveData = MutableLiveData<Resource<*>>()
    /*** Get Live Data*/
    fun getProduct(): LiveData<Resource<*>> = productLiveData

    private val consentLiveData = MutableLiveData<Resource<*>>()
    /*** Get Live Data*/
    fun getConsent(): LiveData<Resource<*>> = consentLiveData

    /**
     * Nothing is posted until observeUserConsent emits; each value then reaches consentLiveData
     * through ConsentCollector.emit.
     */
    fun loadConsent() {
        launch {
            consentUseCase.observeUserConsent().collect(ConsentCollector())
        }
    }

    private inner class ConsentCollector : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) = collectConsent(value)

        suspend fun collectConsent(value: Resource<*>) {
            // postValue hands the value to the main thread, so it works from whatever dispatcher
            // the flow runs on. If several values arrive before the main thread runs, observers
            // see only the latest.
            consentLiveData.postValue(value)
        }
    }

    fun loadProduct(id: String) {
        launch {
            // The id goes unchanged to loadSeriesById, and each emission replaces the previous
            // product state.
            productUseCase.loadSeriesById(id).collect(ProductCollector())
        }
    }

    private inner class ProductCollector : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) = collectProduct(value)

        suspend fun collectProduct(value: Resource<*>) {
            productLiveData.postValue(value)
        }
    }
}

/*
 * Drives a test-series search screen. search and filter each start a coroutine through launch that
 * collects a flow from its own use case. An inner FlowCollector forwards each emitted Resource to
 * a private MutableLiveData, which the UI reads through a getter. Search and filter results go to
 * separate LiveData, so a screen can observe them independently.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesFilterLoader
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesJsonUseCase
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesUpdater
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class TestSeriesSearchViewModel(
    private val searchUseCase: TestSeriesUpdater,
    private val recordUseCase: TestSeriesJsonUseCase,
    private val filterUseCase: TestSeriesFilterLoader
) : BaseViewModel() {

    private val searchLiveData = MutableLiveData<Resource<*>>()

    /*** Get Live Data*/
    fun getSearchResults(): LiveData<Resource<*>> = searchLiveData

    private val filterLiveData = MutableLiveData<Resource<*>>()

    /*** Get Live Data*/
    fun getFilterResults(): LiveData<Resource<*>> = filterLiveData

    private val saveLiveData = MutableLiveData<Resource<*>>()

    /*** Get Live Data*/
    fun getSaveResults(): LiveData<Resource<*>> = saveLiveData

    /**
     * allInfo and pCode go unchanged to updateSeries, and the results arrive on searchLiveData.
     */
    fun search(allInfo: String,pCode: String) {
        launch {
            searchUseCase.updateSeries(allInfo, pCode).collect(SearchCollector())
        }
    }

    /**
     * The four arguments keep their order in the call to filterSeries; mInput and qCat are what
     * filter sends beyond what search sends.
     */
    fun filter(allInfo: String,mInput: String,qCat: String,pCode: String){
        launch {
            filterUseCase.filterSeries(allInfo,mInput,qCat,pCode).collect(FilterCollector())
        }
    }

    /**
     * Each emission is posted with postValue, so the flow may run off the main thread. Values
     * posted faster than the main thread handles them collapse to the latest one.
     */
    private inner class FilterCollector: FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) = collectFilter(value)

        suspend fun collectFilter(value: Resource<*>) {
            filterLiveData.postValue(value)
        }
    }

    /**
     * Works like FilterCollector, but writes into searchLiveData.
     */
    private inner class SearchCollector: FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) = collectSearch(value)

        suspend fun collectSearch(value: Resource<*>) {
            searchLiveData.postValue(value)
        }
    }
}

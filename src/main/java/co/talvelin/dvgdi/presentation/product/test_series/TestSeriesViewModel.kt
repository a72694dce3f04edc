/*
 * Loads test series for the UI. fetchTestSeries starts a coroutine through launch and collects the
 * use case's flow. ResultsCollector posts each Resource to resultsLiveData, which observers read
 * through getResults.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class TestSeriesViewModel(
    private val useCase: GetTestSeriesUseCase
) : BaseViewModel() {

    private val resultsLiveData = MutableLiveData<Resource<*>>()

    /*** Get Live Data*/
    fun getResults(): LiveData<Resource<*>> = resultsLiveData

    /**
     * The four strings go to the use case in the same order, and repeat calls post into the same
     * LiveData.
     */
    fun fetchTestSeries(allInfo: String,mInput: String,qCat: String,pCode: String) {
        launch {
            useCase.fetchTestSeries(allInfo, mInput, qCat, pCode).collect(ResultsCollector())
        }
    }

    private inner class ResultsCollector: FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) = collectResult(value)

        suspend fun collectResult(value: Resource<*>) {
            resultsLiveData.postValue(value)
        }
    }
}

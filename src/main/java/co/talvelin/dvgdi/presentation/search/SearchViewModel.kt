/*
 * Runs SearchUseCase for a term and republishes every emitted Resource through read-only LiveData,
 * so SearchActivity receives the loading, success and error states in order.
 */
package co.talvelin.dvgdi.presentation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.search.SearchUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

class SearchViewModel(
    private val searchUseCase: SearchUseCase,
) : BaseViewModel() {

    private val liveData =
        MutableLiveData<Resource<*>>()
    val results: LiveData<Resource<*>> get() = liveData


    fun search(searchTerm: String?) {
        launch {
            searchUseCase.search(searchTerm).collect {
                // postValue allows emission from a background thread, but values posted quickly
                // may be merged so that only the latest one is delivered.
                liveData.postValue(it)
            }
        }

    }
}

/*
 * Starts a coroutine through the base class's launch, collects the search use case's flow and
 * posts every emitted Resource into a private MutableLiveData. Observers read those results
 * through the read-only affairs property.
 */
package co.talvelin.dvgdi.presentation.currentAffairs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.currentAffairs.CurrentAffairsSearchUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

class AffairsViewModel(private val useCase: CurrentAffairsSearchUseCase):BaseViewModel() {
    // LiveData for current affairs results
    private val affairsLiveData = MutableLiveData<Resource<*>>()
    /**
     * Exposed as read-only so that only this view model can publish results.
     */
    val affairs: LiveData<Resource<*>>
        get() = affairsLiveData

    fun fetchAffairs(
        type: String,
        limit: String,
        offset: String,
        lang: String
    ) {
        launch {
            useCase.searchCurrentAffairs(
                type,
                "",
                "",
                lang
            ).collect { resourceAffair ->
                affairsLiveData.postValue(resourceAffair)
            }
        }

    }

}

/*
 * Loads one affair by reference number through CurrentAffairsUseCase and exposes each emitted
 * Resource as LiveData that the details screen observes.
 */
package co.talvelin.dvgdi.presentation.currentAffairs.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.data.remote.model.AffairViewDetailsDTO
import co.talvelin.dvgdi.domain.use_cases.currentAffairs.CurrentAffairsUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AffairsViewModel @Inject constructor(private val useCase: CurrentAffairsUseCase) : BaseViewModel() {
    private val resultLiveData = MutableLiveData<Resource<AffairViewDetailsDTO>>()

    fun observeResult(): LiveData<Resource<AffairViewDetailsDTO>> = resultLiveData

    fun loadAffair(referenceNumber: String) {
        // Every value from the use case flow is posted, so loading, success and error states reach
        // the observer. postValue allows posting off the main thread, but rapid posts may collapse
        // to the latest value.
        launch {
            @Suppress("UNCHECKED_CAST")
            useCase.fetchCurrentAffairs(referenceNumber).collect { resultLiveData.postValue(it as Resource<AffairViewDetailsDTO>) }
        }
    }
}

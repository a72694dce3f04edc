/*
 * Loads study materials and test series for a user: each load method launches a coroutine through
 * the base class's launch, collects the matching use case's flow and posts every Resource into its
 * own LiveData, which the paired getter exposes read-only. The two streams are independent, and
 * calling a load method again adds another collector that writes to the same LiveData.
 */
package co.talvelin.dvgdi.presentation.studyMaterial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.studyMaterial.GetStudyMaterialUseCase
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

class StudyMaterialViewModel(
    private val studyMaterialUseCase: GetStudyMaterialUseCase,
    private val testSeriesUseCase: GetTestSeriesUseCase
) : BaseViewModel() {
    private val materialsLiveData = MutableLiveData<Resource<*>>()
    private val testSeriesLiveData = MutableLiveData<Resource<*>>()

    fun loadTestSeries(userId: String, domainUrl: String, callType: String) {
        launch {
            testSeriesUseCase.fetchTestSeries(userId, domainUrl, callType, "")
                .collect {
                    // postValue accepts emissions from any thread, but if several arrive before
                    // the main thread runs, observers see only the last one.
                    testSeriesLiveData.postValue(it)
                }
        }
    }

    fun getTestSeries(): LiveData<Resource<*>> {
        return testSeriesLiveData
    }

    fun loadMaterials(userId: String, domainUrl: String) {
        launch {
            studyMaterialUseCase.fetchStudyMaterial(userId, domainUrl)
                .collect {
                    materialsLiveData.postValue(it)
                }
        }
    }

    fun getMaterials(): LiveData<Resource<*>> {
        return materialsLiveData
    }
}

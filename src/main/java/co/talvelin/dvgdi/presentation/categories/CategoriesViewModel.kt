/*
 * Holds two LiveData streams: the categories list and the user returned after changing the
 * preferred category. Each public method launches a coroutine through BaseViewModel's launch,
 * collects the use case's flow and posts every emitted Resource. Observers therefore see loading,
 * success and error states in turn. postValue allows posting from a background thread, but values
 * posted in quick succession can be merged, so only the latest reaches observers.
 */
package co.talvelin.dvgdi.presentation.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.data.remote.UserDTO
import co.talvelin.dvgdi.data.remote.model.CategoriesDTO
import co.talvelin.dvgdi.domain.use_cases.categories.CategoriesUseCase
import co.talvelin.dvgdi.domain.use_cases.personal_details.PersonalDetailsUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CategoriesViewModel @Inject constructor(
    private val categoriesUseCase: CategoriesUseCase,
    private val personalDetailsUseCase: PersonalDetailsUseCase
) : BaseViewModel() {
    /**
     * The mutable backing field is written only here; the activity observes the read-only view.
     */
    private val _categories = MutableLiveData<Resource<CategoriesDTO>>()
    val categoriesData: LiveData<Resource<CategoriesDTO>> get() = _categories
    
    private val _preferredCategory = MutableLiveData<Resource<UserDTO>>()
    val preferredCategoryData: LiveData<Resource<UserDTO>> get() = _preferredCategory

    fun fetchCategories(limit: String, offset: String) {
        launch {
            categoriesUseCase.fetchCategories("","").collect {
                // The cast is unchecked because of type erasure, so a payload of another type
                // would fail only when its data is read as CategoriesDTO.
                @Suppress("UNCHECKED_CAST")
                _categories.postValue(it as Resource<CategoriesDTO>)
            }
        }
    }
    /**
     * Sends a map whose single "preferred_category" key holds the referenceNumber, which is passed
     * through even when null. Each emission is posted as a Resource<UserDTO>.
     */
    fun updatePreferredCategory(preferredCategory: String?){
        launch {
            personalDetailsUseCase.fetchPersonalDetails(
                hashMapOf(
                    "preferred_category" to preferredCategory
                )
            ).collect {
                @Suppress("UNCHECKED_CAST")
                _preferredCategory.postValue(it as Resource<UserDTO>)
            }
        }
    }

}

/*
 * Wraps one remote updateItem call, keyed by an image code, in a Flow that emits Loading and then
 * a single success or error Resource.
 */
package co.talvelin.dvgdi.domain.use_cases.home

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.BannerSlidingImagesDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BannersUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun getBanners(id: String): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            val result: BannerSlidingImagesDTO = repository.updateItem(
                token = AppPreferences.getBearerToken() ,
                imageCode = id
            )
            emit(resultMapper.handleSuccess(data = result))
        } catch (e: Exception) {
            // Catches anything thrown by the token read, the repository call or handleSuccess; the
            // string codes given here are passed to ResponseHandler as they are.
            emit(resultMapper.handleException(e, "U04", "HomeFragment"))
        }
    }
}

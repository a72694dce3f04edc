/*
 * Sends productId, cookiesId and cookiesRating with the stored bearer token through
 * repository.submitReview. The outcome comes back as a Flow of Resource states: Loading, then the
 * mapped response or the mapped exception.
 */
package co.talvelin.dvgdi.domain.use_cases.cookies

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCookiesUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    fun getCookies(
        productId: String,
        cookiesId: String, cookiesRating: String,
    ): Flow<Resource<*>> = flow {
        try {
            // Loading is emitted before the request starts, so collectors see it even when the
            // call then fails.
            emit(Resource.Loading<Nothing>())
            emit(
                mapper.handleSuccess(
                    repository.submitReview(
                        AppPreferences.getBearerToken(), productId,
                        cookiesId, cookiesRating
                    )
                )
            )

        } catch (e: Exception) {
            // An exception from the request or from handleSuccess ends up here as an emitted
            // value, under this flow's own code and label.
            emit(mapper.handleException(e, "U40", "GetCookies"))
        }
    }
}

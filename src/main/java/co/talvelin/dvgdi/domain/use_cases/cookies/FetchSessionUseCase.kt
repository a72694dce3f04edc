/*
 * Fetches details with only the stored bearer token as a cold Flow of Resource states. Nothing
 * runs until the Flow is collected, and each collection repeats the request. The collector gets
 * Loading first, then ResponseHandler's mapping of either the repository result or the exception
 * thrown.
 */
package co.talvelin.dvgdi.domain.use_cases.cookies

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchSessionUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {

    fun fetchSession(): Flow<Resource<*>> = flow {

        try {

            emit(Resource.Loading<Nothing>())

            // The token is read inside the flow block, so each collection picks up whatever
            // AppPreferences holds at that moment.
            emit(
                mapper.handleSuccess(
                    repository.fetchDetails(
                        AppPreferences.getBearerToken(),

                        )
                )
            )

        } catch (e: Exception) {
            // This passes the same code and label that GetProductCookiesUseCase uses.
            emit(
                mapper.handleException(
                    e, "U37",
                    "ProductDetailsActivity"
                )
            )
        }
    }
}

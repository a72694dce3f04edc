/*
 * Fetches related items for one cookiesId, authorised with the stored bearer token, as a cold Flow
 * of Resource states. Each collection runs the request again, emitting Loading and then one mapped
 * success or failure.
 */
package co.talvelin.dvgdi.domain.use_cases.cookies

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProductCookiesUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    fun getProductCookies(cookiesId: String): Flow<Resource<*>> = flow {

        try {

            emit(Resource.Loading<Nothing>())

            emit(
                mapper.handleSuccess(
                    repository.fetchRelated(
                        AppPreferences.getBearerToken(),
                        cookiesId
                    )
                )
            )

        } catch (e: Exception) {

            // This passes the same code and label as FetchSessionUseCase, so these two arguments
            // do not tell the two flows' failures apart.
            emit(
                mapper.handleException(
                    e, "U37",
                    "ProductDetailsActivity"
                )
            )
        }

    }
}

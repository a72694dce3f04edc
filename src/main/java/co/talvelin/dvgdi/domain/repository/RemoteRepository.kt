package co.talvelin.dvgdi.domain.repository

import co.talvelin.dvgdi.data.remote.UserDTO
import co.talvelin.dvgdi.data.remote.model.AccountDTO
import co.talvelin.dvgdi.data.remote.model.AddNewAddressDTO
import co.talvelin.dvgdi.data.remote.model.AddressListDTO
import co.talvelin.dvgdi.data.remote.model.AffairViewDetailsDTO
import co.talvelin.dvgdi.data.remote.model.AuthChatDTO
import co.talvelin.dvgdi.data.remote.model.AuthenticateDto
import co.talvelin.dvgdi.data.remote.model.BannerSlidingImagesDTO
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.CategoriesDTO
import co.talvelin.dvgdi.data.remote.model.ComboDetailsDto
import co.talvelin.dvgdi.data.remote.model.ComboListDTO
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto
import co.talvelin.dvgdi.data.remote.model.CourseListDTO
import co.talvelin.dvgdi.data.remote.model.CurrentAffairsDTO
import co.talvelin.dvgdi.data.remote.model.DeleteAddressDTO
import co.talvelin.dvgdi.data.remote.model.ExamListDTO
import co.talvelin.dvgdi.data.remote.model.GenerateHashDTO
import co.talvelin.dvgdi.data.remote.model.GetVPADTO
import co.talvelin.dvgdi.data.remote.model.InitiatePaymentDTO
import co.talvelin.dvgdi.data.remote.model.LiveClassDetailsDTO
import co.talvelin.dvgdi.data.remote.model.LiveClassUrlDTO
import co.talvelin.dvgdi.data.remote.model.NotificationCountDTO
import co.talvelin.dvgdi.data.remote.model.NotificationsDTO
import co.talvelin.dvgdi.data.remote.model.OnloadDTO
import co.talvelin.dvgdi.data.remote.model.OrderDTO
import co.talvelin.dvgdi.data.remote.model.OrderDetailsResponse
import co.talvelin.dvgdi.data.remote.model.PincodeDetailsDTO
import co.talvelin.dvgdi.data.remote.model.ReferPageDTO
import co.talvelin.dvgdi.data.remote.model.RefreshTokenDTO
import co.talvelin.dvgdi.data.remote.model.SaveVPADTO
import co.talvelin.dvgdi.data.remote.model.ScoreDetailsDto
import co.talvelin.dvgdi.data.remote.model.ScoreListDto
import co.talvelin.dvgdi.data.remote.model.SearchDTO
import co.talvelin.dvgdi.data.remote.model.StateListDTO
import co.talvelin.dvgdi.data.remote.model.StudyMaterialsDTO
import co.talvelin.dvgdi.data.remote.model.SubscriptionsDTO
import co.talvelin.dvgdi.data.remote.model.TestAttemptStatus
import co.talvelin.dvgdi.data.remote.model.TestDetailsDto
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.data.remote.model.TransactionHistoryDTO
import co.talvelin.dvgdi.data.remote.model.UserConsentDTO
import co.talvelin.dvgdi.data.remote.model.VerifyCouponDTO
import co.talvelin.dvgdi.data.remote.model.VerifyPaymentDTO
import co.talvelin.dvgdi.data.remote.model.VerifyVPADTO
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The remote calls the use cases make, implemented by RemoteDataRepository over ApiService. The
 * comment on each method names the endpoint it reaches.
 */
interface RemoteRepository {

    /** POST users/orders */
    suspend fun updateSettings(token: String?, options: HashMap<*, *>): OrderDTO

    /** GET combo/{combo} (formId) ?course_reference_number (params) */
    suspend fun submitForm(token: String, formId: String, params: String?): ComboDetailsDto

    /** GET courses/{course} */
    suspend fun fetchUser(token: String, userId: String): Response<CourseDetailsDto>

    /** POST users/payment-verify */
    suspend fun postSettings(token: String, entries: HashMap<*, *>): VerifyPaymentDTO

    /** GET users/exam-list */
    suspend fun fetchById(token: String): ExamListDTO

    /** GET users/rewards/verify-rewards (entity_type, entity_reference_number, validity_reference_number, entity_effective_price) */
    suspend fun registerAccount(token: String, email: String?, password: String?, name: String?, phone: String?): VerifyCouponDTO

    /** DELETE users/notification/delete */
    suspend fun fetchStatus(token: String): BaseDTO

    /** GET users/address */
    suspend fun deleteItem(token: String): AddressListDTO

    /** GET banner-list?category_reference_number */
    suspend fun updateItem(token: String, imageCode: String?): BannerSlidingImagesDTO

    /** GET users/time */
    suspend fun fetchDetails(token: String): Response<BaseDTO>

    /** GET users/notification/count */
    suspend fun fetchSummary(token: String): NotificationCountDTO

    /** POST courses/user-subscription */
    suspend fun createItem(bearerToken: String, body: HashMap<*, *>): BaseDTO

    /** GET users/vpa-list */
    suspend fun removeAccount(token: String): GetVPADTO

    /** GET users/address/update-status/{address} */
    suspend fun changePassword(token: String, body: String): DeleteAddressDTO

    /** POST v2 start-test */
    suspend fun uploadMetadata(token: String, value: HashMap<*, *>): TestQuestionsDto

    /** GET live-class?course_reference_number (email) &page_no (password) &status (type) */
    suspend fun submitRating(token: String, email: String?, password: Int?, type: String?): CourseDetailsDto

    /** POST users/add-vpa */
    suspend fun sendReport(token: String, action: HashMap<*, *>): SaveVPADTO

    /** POST users/verify-vpa */
    suspend fun searchItems(token: String, score: HashMap<*, *>): VerifyVPADTO

    /** POST users/address */
    suspend fun filterItems(token: String, options: HashMap<*, *>): AddNewAddressDTO

    /** POST question-reports; the body comes first */
    suspend fun uploadPayload(data: RequestBody, token: String): BaseDTO

    /** GET users/live-class-url/{live class} (data) ?course_reference_number (secret) */
    suspend fun verifyCode(token: String, data: String, secret: String?): LiveClassUrlDTO

    /** GET users/onload-data */
    suspend fun fetchList(token: String): OnloadDTO

    /** GET cookies/create/{content_type = type}/{attribute = code}?course_reference_number = email */
    suspend fun submitReview(token: String, email: String?, code: String, type: String): Response<BaseDTO>

    /** GET test/{test} */
    suspend fun loginUser(token: String, id: String): TestDetailsDto

    /** GET users/subscription */
    suspend fun logoutUser(token: String): SubscriptionsDTO

    /** DELETE users/notification/delete/{notification} */
    suspend fun refreshToken(token: String, userId: String): NotificationCountDTO

    /** GET category-list */
    suspend fun fetchCategories(token: String): CategoriesDTO

    /** POST v2 test-series/{test}/pause-test */
    suspend fun uploadFile(token: String, userId: String?, file: RequestBody): BaseDTO

    /** GET users/notification?page_no */
    suspend fun fetchPage(token: String, offset: Int): NotificationsDTO

    /** GET v2 test-series/{series}/attempt-status; without a type only the combo is sent */
    suspend fun requestReset(token: String, itemId: String, attemptId: String?, type: String?, userId: String?): TestAttemptStatus

    /** POST users/payment-initiate */
    suspend fun queryItems(token: String?, query: HashMap<*, *>): InitiatePaymentDTO

    /** GET common-search?search_key */
    suspend fun fetchCart(token: String, body: String?): SearchDTO

    /** PUT users/notification/read/{notification} */
    suspend fun updateCart(token: String, reference: String): NotificationCountDTO

    /** GET v2 score-details?score_reference_number (recipient) &entity_reference_number (message) */
    suspend fun sendMessage(token: String, recipient: String?, message: String?): ScoreDetailsDto

    /** GET current-affair-list?affair_type (orderId) &article_language (affairs) */
    suspend fun confirmPayment(token: String, orderId: String?, status: String?, course: String?, affairs: String?): CurrentAffairsDTO

    /** GET current-affair/{affair} */
    suspend fun fetchHistory(token: String, userId: String): AffairViewDetailsDTO

    /** POST v2 submit-test (userId is not sent) */
    suspend fun uploadAttachment(token: String, userId: String?, data: RequestBody): BaseDTO

    /** GET courses/verify-coupon (coupon_code, entity_reference_number, validity_reference_number, entity_type, entity_effective_price) */
    suspend fun createOrder(token: String, email: String?, options: String?, couponCode: String?, items: String?, coupon: String?): VerifyCouponDTO

    /** PUT users/notification/unread/{notification} */
    suspend fun fetchOrder(token: String?, reference: String): NotificationCountDTO

    /** GET study-material?category_reference_number (subjectId) &study_material_type (message) */
    suspend fun addComment(token: String, subjectId: String?, message: String?): StudyMaterialsDTO

    /** PUT users/notification/read */
    suspend fun fetchComments(token: String): BaseDTO

    /** GET score-list; channelId is the token, then test series, combo, course, entity type */
    suspend fun sendInvite(channelId: String, eventId: String?, channel: String?, email: String?, phone: String?): ScoreListDto

    /** GET v2 test-series/{test = path}/resume-test?score_reference_number = token; id is the Authorization */
    suspend fun reportIssue(id: String, path: String, token: String?): TestQuestionsDto

    /** GET users/live-class-chat-auth/{live class} (secret) ?course_reference_number (type) */
    suspend fun fetchTags(token: String, secret: String, type: String?): AuthChatDTO

    /** GET v2 test-series/{test}/section-details?section_reference_number&score_reference_number */
    suspend fun syncData(token: String, userId: String, tagId: String?, data: String?): TestSeriesSectionDTO

    /** GET v2 courses/{course}/content-attributes?parent_attribute_reference_number */
    suspend fun fetchHash(token: String, id: String, data: String?): Response<CourseContentDtoNew>

    /** POST users/genrate-android-payu-hash; the body comes first */
    suspend fun generateHash(data: RequestBody, token: String): GenerateHashDTO

    /** POST users/contact-us (multipart: name, mobile_number, email, desc, raw_file, file, course_name) */
    suspend fun submitCheckout(
        bearerToken: String,
        token: RequestBody,
        transactionId: RequestBody,
        data: RequestBody,
        grant_type: RequestBody,
        refresh_token: Boolean,
        username: MultipartBody.Part,
        email: RequestBody
    ): BaseDTO

    /** GET users/courses?category_reference_number (userId) &label (excludeFilter) */
    suspend fun subscribe(token: String, userId: String?, courseCode: String?, modulesCode: String?, excludeFilter: String?): CourseListDTO

    /** GET users/live-class/{live class} */
    suspend fun fetchProfile(token: String, id: String): LiveClassDetailsDTO

    /** GET combo-list?category_reference_number (userId) &combo_type (comboCode) */
    suspend fun unsubscribe(token: String, userId: String?, comboCode: String?, comboKind: String?, title: String?): ComboListDTO

    /** GET users/account */
    suspend fun fetchNotifications(token: String): AccountDTO

    /** GET users/rewards/get-rewards-statement; orderId is the token, then limit, offset, order_by_column, order, transaction_type */
    suspend fun createSession(orderId: String, status: String?, message: String?, filter: String?, sort: String?, page: String?): TransactionHistoryDTO

    /** GET users/rewards/refer-earn-page */
    suspend fun fetchBanner(token: String): ReferPageDTO

    /** POST users/authenticate (no token) */
    suspend fun fetchConfig(params: HashMap<*, *>): AuthenticateDto

    /** POST users/refresh-token */
    suspend fun fetchAlerts(bearerToken: String): RefreshTokenDTO

    /** POST v2 submit-test */
    suspend fun updateAvatar(token: String, file: RequestBody): BaseDTO

    /** POST users/send-otp (no token) */
    suspend fun fetchFilters(filters: HashMap<*, *>): BaseDTO

    /** GET users/orders/{order}; subjectId is the token */
    suspend fun deleteComment(subjectId: String, userId: String): OrderDetailsResponse

    /** GET users/state-list; code is the token */
    suspend fun fetchStats(code: String): StateListDTO

    /** PATCH users */
    suspend fun saveSettings(bearerToken: String, body: HashMap<*, *>): UserDTO

    /** PATCH users/address/{address = userId} */
    suspend fun exchangeToken(userId: String, token: String, callback: HashMap<*, *>): AddNewAddressDTO

    /** GET users/fetch-pincode-details?pincode */
    suspend fun fetchMedia(token: String, subjectId: String?): PincodeDetailsDTO

    /** GET cookies/refresh/course/{course} */
    suspend fun fetchRelated(token: String, courseId: String): Response<BaseDTO>

    /** GET users/user-consent */
    suspend fun fetchUserConsent(token: String): UserConsentDTO

    /** GET users/notification?page_no */
    suspend fun getAll(token: String, pageNumber: Int): NotificationsDTO

    /** DELETE users/notification/delete/{notification} */
    suspend fun getCount(token: String, notificationType: String): NotificationCountDTO

    /** PUT users/notification/read */
    suspend fun markAllAsRead(token: String): BaseDTO

    /** DELETE users/notification/delete */
    suspend fun deleteAll(token: String): BaseDTO

    /** PUT users/notification/read/{notification} */
    suspend fun markAllAsReadByDate(token: String, notificationType: String): NotificationCountDTO
}

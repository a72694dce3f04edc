/*
 * Declares the Retrofit contract for the remote API, with each method binding one HTTP verb and
 * path to its header, path, query, part and body parameters. Every method uses the Kotlin suspend
 * shape: it takes a trailing Continuation and returns Object, and Retrofit runs the call and
 * resumes the coroutine with the decoded DTO. Every method except sendOtp and authenticate sends
 * an Authorization header, and refreshToken puts the refresh token there instead. Methods whose
 * continuation type is Response<...> expose the HTTP status and headers, while plain DTO types
 * make a non-2xx reply throw. Some paths have a leading slash and some do not, which changes how
 * they resolve against the base URL.
 */
package co.talvelin.dvgdi.data.remote;

import co.talvelin.dvgdi.data.remote.model.AccountDTO;
import co.talvelin.dvgdi.data.remote.model.AddNewAddressDTO;
import co.talvelin.dvgdi.data.remote.model.AddressListDTO;
import co.talvelin.dvgdi.data.remote.model.AffairViewDetailsDTO;
import co.talvelin.dvgdi.data.remote.model.AuthChatDTO;
import co.talvelin.dvgdi.data.remote.model.AuthenticateDto;
import co.talvelin.dvgdi.data.remote.model.BannerSlidingImagesDTO;
import co.talvelin.dvgdi.data.remote.model.BaseDTO;
import co.talvelin.dvgdi.data.remote.model.CategoriesDTO;
import co.talvelin.dvgdi.data.remote.model.ComboDetailsDto;
import co.talvelin.dvgdi.data.remote.model.ComboListDTO;
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew;
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto;
import co.talvelin.dvgdi.data.remote.model.CourseListDTO;
import co.talvelin.dvgdi.data.remote.model.CurrentAffairsDTO;
import co.talvelin.dvgdi.data.remote.model.DeleteAddressDTO;
import co.talvelin.dvgdi.data.remote.model.ExamListDTO;
import co.talvelin.dvgdi.data.remote.model.GenerateHashDTO;
import co.talvelin.dvgdi.data.remote.model.GetVPADTO;
import co.talvelin.dvgdi.data.remote.model.InitiatePaymentDTO;
import co.talvelin.dvgdi.data.remote.model.LiveClassDetailsDTO;
import co.talvelin.dvgdi.data.remote.model.LiveClassUrlDTO;
import co.talvelin.dvgdi.data.remote.model.NotificationCountDTO;
import co.talvelin.dvgdi.data.remote.model.NotificationsDTO;
import co.talvelin.dvgdi.data.remote.model.OnloadDTO;
import co.talvelin.dvgdi.data.remote.model.OrderDTO;
import co.talvelin.dvgdi.data.remote.model.OrderDetailsResponse;
import co.talvelin.dvgdi.data.remote.model.PincodeDetailsDTO;
import co.talvelin.dvgdi.data.remote.model.ReferPageDTO;
import co.talvelin.dvgdi.data.remote.model.RefreshTokenDTO;
import co.talvelin.dvgdi.data.remote.model.SaveVPADTO;
import co.talvelin.dvgdi.data.remote.model.ScoreDetailsDto;
import co.talvelin.dvgdi.data.remote.model.ScoreListDto;
import co.talvelin.dvgdi.data.remote.model.SearchDTO;
import co.talvelin.dvgdi.data.remote.model.StateListDTO;
import co.talvelin.dvgdi.data.remote.model.StudyMaterialsDTO;
import co.talvelin.dvgdi.data.remote.model.SubscriptionsDTO;
import co.talvelin.dvgdi.data.remote.model.TestAttemptStatus;
import co.talvelin.dvgdi.data.remote.model.TestDetailsDto;
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto;
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO;
import co.talvelin.dvgdi.data.remote.model.TransactionHistoryDTO;
import co.talvelin.dvgdi.data.remote.model.UserConsentDTO;
import co.talvelin.dvgdi.data.remote.model.VerifyCouponDTO;
import co.talvelin.dvgdi.data.remote.model.VerifyPaymentDTO;
import co.talvelin.dvgdi.data.remote.model.VerifyVPADTO;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Api Service for Retrofit
 */
public interface ApiService {

    //! USER !\\

    @POST("/api/v1/users/send-otp")
    Object sendOtp(@Body() HashMap<String, Object> hashMap, Continuation<BaseDTO> c);

    /**
     * No Authorization header is sent here. The HashMap body is encoded by the converter the
     * Retrofit instance was built with, so its keys must match the server's field names.
     */
    @POST("/api/v1/users/authenticate")
    Object authenticate(@Body() HashMap<String, Object> hashMap, Continuation<AuthenticateDto> c);

    /**
     * A prebuilt RequestBody is sent as-is with its own content type and is not passed through the
     * converter. In this method the body parameter comes before the token.
     */
    @POST("/api/v1/question-reports")
    Object reportQuestion(@Body RequestBody hashMap, @Header("Authorization") String token, Continuation<? super BaseDTO> c);

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path. Slash-led
     * paths replace that path instead. For example, with a base path of /x/, this call goes to
     * /x/api/v1/users/subscription, but getAccount goes to /api/v1/users/account.
     */
    @GET("api/v1/users/subscription")
    public Object getSubscriptions(
            @Header("Authorization") String token,
            Continuation<? super SubscriptionsDTO> c
    );

    /**
     * The Authorization header here carries the refresh token rather than the access token used by
     * the other calls. The reply is decoded into RefreshTokenDTO.
     */
    @POST("/api/v1/users/refresh-token")
    public Object refreshToken(
        @Header("Authorization") String refreshToken,
        Continuation<? super RefreshTokenDTO> c
    );

    /**
     * The result is a plain DTO, so a non-2xx reply makes the suspended call throw Retrofit's
     * HttpException instead of returning. Callers need to catch it.
     */
    @GET("/api/v1/users/onload-data")
    public Object getOnloadData(
            @Header("Authorization") String token,
            Continuation<? super OnloadDTO> c
    );

    /**
     * If authorization is null, Retrofit leaves the header out rather than sending an empty value.
     */
    @GET("/api/v1/users/account")
    Object getAccount(
            @Header("Authorization") String authorization,
            Continuation<? super AccountDTO> c
    );

    /**
     * PATCH with a map body: only the keys the caller puts into hashMap are serialized and sent.
     */
    @PATCH("/api/v1/users")
    public Object updateUser(
        @Header("Authorization") String token,
        @Body() HashMap<String, Object> hashMap,
        Continuation<UserDTO> c
    );

    /**
     * The Response wrapper lets callers read the status and headers and handle a failure without
     * an exception. A null courseReferenceNumber makes Retrofit throw IllegalArgumentException
     * before sending, because path values must be non-null.
     */
    @GET("api/v1/cookies/refresh/course/{course_reference_number}")
    public Object refreshCourseCookie(
            @Header("Authorization") String token,
            @Path("course_reference_number") String courseReferenceNumber,
            Continuation<? super Response<BaseDTO>> c
    );

    /**
     * contentType and referenceNumber fill the two path segments. A null courseReferenceNumber
     * only drops the course_reference_number query parameter.
     */
    @GET("/api/v1/cookies/create/{content_type}/{attribute_reference_number}")
    public Object createContentCookie(
            @Header("Authorization") String token,
            @Path("content_type") String contentType,
            @Path("attribute_reference_number") String referenceNumber,
            @Query("course_reference_number") String courseReferenceNumber,
            Continuation<? super Response<BaseDTO>> c
    );

    /**
     * pageNo is a primitive int, so page_no is always present. For example, passing 0 sends
     * page_no=0 rather than omitting the parameter.
     */
    @GET("/api/v1/users/notification")
    public Object getNotifications(
            @Header("Authorization") String token,
            @Query("page_no") int pageNo,
            Continuation<? super NotificationsDTO> c
    );

    /**
     * Returns a NotificationCountDTO, so the caller gets a count from this reply without a
     * separate getNotificationCount call.
     */
    @DELETE("api/v1/users/notification/delete/{push_notification_reference_number}")
    public Object deleteNotificationByReference(
            @Header("Authorization") String token,
            @Path("push_notification_reference_number") String referenceNumber,
            Continuation<? super NotificationCountDTO> c
    );

    /**
     * This PUT has no body parameter, and Retrofit sends an empty body for it.
     */
    @PUT("api/v1/users/notification/read")
    public Object markAllNotificationsRead(
            @Header("Authorization") String token,
            Continuation<? super BaseDTO> c
    );

    /**
     * Uses the same base path as deleteNotificationByReference but without the reference segment.
     * It decodes a plain BaseDTO instead of a count.
     */
    @DELETE("/api/v1/users/notification/delete")
    public Object deleteNotifications(
            @Header("Authorization") String token,
            Continuation<? super BaseDTO> c
    );

    /**
     * A null referenceNumber fails before sending, because it fills a path segment.
     */
    @PUT("api/v1/users/notification/read/{push_notification_reference_number}")
    public Object markNotificationRead(
            @Header("Authorization") String token,
            @Path("push_notification_reference_number") String referenceNumber,
            Continuation<? super NotificationCountDTO> c
    );

    /**
     * Differs from markNotificationRead only in the unread path segment. Both decode
     * NotificationCountDTO.
     */
    @PUT("api/v1/users/notification/unread/{push_notification_reference_number}")
    public Object markNotificationUnread(
            @Header("Authorization") String token,
            @Path("push_notification_reference_number") String referenceNumber,
            Continuation<? super NotificationCountDTO> c
    );

    /**
     * The same NotificationCountDTO type is returned by the read, unread and single-delete
     * notification calls.
     */
    @GET("/api/v1/users/notification/count")
    public Object getNotificationCount(
            @Header("Authorization") String token,
            Continuation<? super NotificationCountDTO> c
    );

    /**
     * Only the token is sent; there is no query and no body.
     */
    @GET("api/v1/users/user-consent")
    public Object getUserConsent(
            @Header("Authorization") String token,
            Continuation<? super UserConsentDTO> c
    );

    /**
     * Only the token is sent, to the slash-led vpa-list path.
     */
    @GET("/api/v1/users/vpa-list")
     public Object getVpaList(
            @Header("Authorization") String token,
            Continuation<? super GetVPADTO> c
     );

    /**
     * A Continuation without a wildcard works the same as the ? super form, because Retrofit reads
     * the continuation's type argument to choose the response type.
     */
    @POST("/api/v1/users/add-vpa")
    public Object addVpa(@Header("Authorization") String token,
                            @Body HashMap<String, Object> hashMap,
                            Continuation<SaveVPADTO> c
    );

    /**
     * The payment fields travel in an untyped map rather than a request class, so a misspelled key
     * still compiles.
     */
    @POST("/api/v1/users/payment-verify")
    public Object verifyPayment(@Header("Authorization") String token,
                                @Body HashMap<String, Object> hashMap,
                                Continuation<VerifyPaymentDTO> c
    );

    /**
     * Same untyped map body as verifyPayment; the reply is decoded into InitiatePaymentDTO.
     */
    @POST("/api/v1/users/payment-initiate")
    public Object initiatePayment(@Header("Authorization") String token,
                               @Body HashMap<String, Object> hashMap,
                               Continuation<InitiatePaymentDTO> c
    );

    /**
     * The literal path segment is sent exactly as written, so it must match the server route
     * character for character. The RequestBody is sent unchanged.
     */
    @POST("/api/v1/users/genrate-android-payu-hash")
    public Object generatePayuHash(@Body RequestBody obj,
                                      @Header("Authorization") String token,
                                      Continuation<? super GenerateHashDTO> c
    );

    /**
     * Read-only lookup that sends nothing besides the token.
     */
    @GET("/api/v1/users/state-list")
    public Object getStateList(
            @Header("Authorization") String token,
            Continuation<? super StateListDTO> c
    );

    /**
     * addAddress, updateAddress and deleteAddress act on this same address resource, the last two
     * by reference number.
     */
    @GET("/api/v1/users/address")
    public Object getAddressList(
            @Header("Authorization") String token,
            Continuation<? super AddressListDTO> c
    );

    /**
     * Issues a GET to the update-status path with only the reference. No body can be sent, so the
     * request carries no status value.
     */
    @GET("api/v1/users/address/update-status/{address_reference_number}")
    public Object deleteAddress(
            @Header("Authorization") String token,
            @Path("address_reference_number") String referenceNumber,
            Continuation<? super DeleteAddressDTO> c
    );

    /**
     * Creates an address from the map body with POST. updateAddress sends a map with PATCH to a
     * reference path instead.
     */
    @POST("/api/v1/users/address")
    public Object addAddress(
            @Header("Authorization") String token,
            @Body HashMap<String, Object> hashMap,
            Continuation<AddNewAddressDTO> c
    );

    /**
     * PATCH targets one address through the path reference, and the map body carries the fields to
     * send.
     */
    @PATCH("api/v1/users/address/{address_reference_number}")
    public Object updateAddress(
            @Header("Authorization") String token,
            @Path("address_reference_number") String addressReferenceNumber,
            @Body HashMap<String, Object> hashMap,
            Continuation<? super AddNewAddressDTO> c
    );

    /**
     * Retrofit URL-encodes the pincode into the query string, and a null value drops the
     * parameter.
     */
    @GET("api/v1/users/fetch-pincode-details")
    public Object getPincodeDetails(
            @Header("Authorization") String token,
            @Query("pincode") String pincode,
            Continuation<? super PincodeDetailsDTO> c
    );

    /**
     * The path has no leading slash, so it resolves under the base URL's path, unlike the
     * slash-led addVpa and getVpaList.
     */
    @POST("api/v1/users/verify-vpa")
    public Object verifyVpa(@Header("Authorization") String token,
                                @Body HashMap<String, Object> hashMap,
                                Continuation<VerifyVPADTO> c
    );

    /**
     * Sends the order fields as a map. getOrderDetails fetches an order by its reference number.
     */
    @POST("/api/v1/users/orders")
    public Object createOrder(@Header("Authorization") String token,
                               @Body HashMap<String, Object> hashMap,
                               Continuation<OrderDTO> c
    );

    /**
     * A null orderReferenceNumber fails before sending, because it fills a path segment.
     */
    @GET("/api/v1/users/orders/{order_reference_number}")
    public Object getOrderDetails(
            @Header("Authorization") String token,
            @Path("order_reference_number") String orderReferenceNumber,
            Continuation<? super OrderDetailsResponse> c
    );

    /**
     * Only the token is sent; the reply is decoded into ReferPageDTO.
     */
    @GET("/api/v1/users/rewards/refer-earn-page")
    public Object getReferPage(
            @Header("Authorization") String token,
            Continuation<? super ReferPageDTO> c
    );

    /**
     * All paging and sorting values are strings sent verbatim; for example, limit "20" and offset
     * "40" appear exactly so. A null argument drops that key, so a null transactionType sends no
     * transaction_type.
     */
    @GET("/api/v1/users/rewards/get-rewards-statement")
    public Object getTransactionHistory(
            @Header("Authorization") String token,
            @Query("limit") String limit,
            @Query("offset") String offset,
            @Query("order_by_column") String orderByColumn,
            @Query("order") String order,
            @Query("transaction_type") String transactionType,
            Continuation<? super TransactionHistoryDTO> c
    );

    //! COMMON !\\

    @GET("/api/v1/common-search")
    public Object search(
            @Header("Authorization") String token,
            @Query("search_key") String searchKey,
            Continuation<? super SearchDTO> c
    );

    /**
     * Category list request that carries only the token.
     */
    @GET("/api/v1/category-list")
    public Object getCategories(
            @Header("Authorization") String token,
            Continuation<? super CategoriesDTO> c
    );

    /**
     * Both query values are optional at the HTTP level, because a null value removes that key from
     * the query.
     */
    @GET("/api/v1/combo-list")
    public Object getComboList(@Header("Authorization") String token,
                                   @Query("category_reference_number") String category_reference_number,
                                   @Query("combo_type") String combo_type,
                                   Continuation<? super ComboListDTO> c
    );

    /**
     * The path has no leading slash, and only the token is sent.
     */
    @GET("api/v1/users/exam-list")
    public Object getExamList(@Header("Authorization") String token,
                            Continuation<? super ExamListDTO> c
    );

    /**
     * The live class reference fills the path. getLiveClassUrl and getLiveClassChatAuth take the
     * same reference and also add the course reference as a query.
     */
    @GET("api/v1/users/live-class/{live_class_reference}")
    public Object getLiveClassDetails(@Header("Authorization") String token,
                                      @Path("live_class_reference") String liveClassReference,
                                      Continuation<? super LiveClassDetailsDTO> c
    );

    /**
     * The Response wrapper exposes the reply's headers and status alongside the BaseDTO body.
     */
    @GET("api/v1/users/time")
    public Object getServerTime(
            @Header("Authorization") String token,
            Continuation<? super Response<BaseDTO>> c
    );

    /**
     * Returns Response<CourseDetailsDto>, whereas getLiveClasses decodes the same DTO type
     * directly and throws on a non-2xx reply.
     */
    @GET("/api/v1/courses/{course_reference_number}")
    public Object getCourseDetails(@Header("Authorization") String token,
                         @Path("course_reference_number") String course_reference_number,
                         Continuation<? super Response<CourseDetailsDto>> c);

    /**
     * pageNo is an Integer rather than an int, so a null value omits page_no; a null status or
     * course reference is omitted the same way.
     */
    @GET("api/v1/live-class")
    public Object getLiveClasses(@Header("Authorization") String token,
                                 @Query("course_reference_number") String course_reference_number,
                                 @Query("page_no") Integer pageNo,
                                 @Query("status") String status,
                                 Continuation<? super CourseDetailsDto> c);

    /**
     * The combo reference is required because it fills the path, while a null course reference
     * only drops the query key.
     */
    @GET("/api/v1/combo/{combo_reference_number}")
    public Object getComboDetails(@Header("Authorization") String token,
                                  @Path("combo_reference_number") String combo_reference_number,
                                  @Query("course_reference_number") String course_reference_number,
                                  Continuation<? super ComboDetailsDto> c);

    @Multipart
    @POST("api/v1/users/contact-us")
    public Object submitContactUs(
            @Header("Authorization") String token,
            @Part("name") RequestBody name,
            @Part("mobile_number") RequestBody mobileNumber,
            @Part("email") RequestBody email,
            @Part("desc") RequestBody desc,
            @Part("raw_file") boolean rawFile,
            @Part MultipartBody.Part file,
            @Part("course_name") RequestBody courseName,
            Continuation<? super BaseDTO> c
    );

    /**
     * entityEffectivePrice is a String, so the price goes out exactly as the caller formatted it;
     * for example, "499.00" is not reformatted.
     */
    @GET("/api/v1/courses/verify-coupon")
    public Object verifyCoupon(
            @Header("Authorization") String token,
            @Query("coupon_code") String couponCode,
            @Query("entity_reference_number") String entityReferenceNumber,
            @Query("validity_reference_number") String validityReferenceNumber,
            @Query("entity_type") String entityType,
            @Query("entity_effective_price") String entityEffectivePrice,
            Continuation<? super VerifyCouponDTO> c
    );

    /**
     * Uses the same query keys as verifyCoupon except coupon_code, and decodes the same
     * VerifyCouponDTO type.
     */
    @GET("/api/v1/users/rewards/verify-rewards")
    public Object verifyRewards(
            @Header("Authorization") String token,
            @Query("entity_type") String entityType,
            @Query("entity_reference_number") String entityReferenceNumber,
            @Query("validity_reference_number") String validityReferenceNumber,
            @Query("entity_effective_price") String entityEffectivePrice,
            Continuation<? super VerifyCouponDTO> c
    );

    /**
     * Sends the subscription fields as a map; only a BaseDTO comes back.
     */
    @POST("/api/v1/courses/user-subscription")
    public Object saveUserSubscription(
            @Header("Authorization") String token,
            @Body HashMap<String, Object> hashMap,
            Continuation<BaseDTO> c
    );

    /**
     * A null affairType or articleLanguage drops that key from the query.
     */
    @GET("/api/v1/current-affair-list")
    public Object getCurrentAffairs(@Header("Authorization") String token,
                                     @Query("affair_type") String affairType,
                                     @Query("article_language") String articleLanguage,
                                     Continuation<? super CurrentAffairsDTO> c);

    /**
     * The affair reference fills the path, so it must be non-null.
     */
    @GET("/api/v1/current-affair/{affair_reference_number}")
    public Object getCurrentAffairDetails(@Header("Authorization") String token,
                                          @Path("affair_reference_number") String affair_reference_number,
                                          Continuation<? super AffairViewDetailsDTO> c);

    //! STUDY MATERIAL !\\

    @GET("/api/v1/study-material")
    public Object getStudyMaterials(@Header("Authorization") String token,
                                     @Query("category_reference_number") String category_reference_number,
                                     @Query("study_material_type") String study_material_type,
                                     Continuation<? super StudyMaterialsDTO> c
    );

    /**
     * The banner list is requested for one category reference, and a null category drops the query
     * key.
     */
    @GET("/api/v1/banner-list")
    public Object getBannerImages(@Header("Authorization") String token,
                                   @Query("category_reference_number") String categoryReferenceNumber,
                                   Continuation<? super BannerSlidingImagesDTO> c
    );

    //! LEADERBOARD !\\

    @GET("api/v1/score-list")
    public Object getScoreList(@Header("Authorization") String token,
                                  @Query("test_series_reference_number") String test_series_reference_number,
                                  @Query("combo_reference_number") String combo_reference_number,
                                  @Query("course_reference_number") String course_reference_number,
                                  @Query("entity_type") String entity_type,
                                  Continuation<? super ScoreListDto> c
    );

    /**
     * This call uses the v2 path, while getScoreList uses v1. Neither has a leading slash, so both
     * resolve under the base URL's path.
     */
    @GET("api/v2/score-details")
    public Object getScoreDetails(@Header("Authorization") String token,
                               @Query("score_reference_number") String score_reference_number,
                               @Query("entity_reference_number") String entity_reference_number,
                               Continuation<? super ScoreDetailsDto> c
    );


    //! CourseDashboard !\\

    @GET("/api/v1/users/courses")
    public Object getCourseList(
            @Header("Authorization") String token,
            @Query("category_reference_number") String category_reference_number,
            @Query("label") String label,
            Continuation<? super CourseListDTO> c
    );


    //! GROUP CHAT !\\

    @GET("/api/v1/users/live-class-chat-auth/{live_class_reference_number}")
    public Object getLiveClassChatAuth(@Header("Authorization") String token,
                                   @Path("live_class_reference_number") String live_class_reference_number,
                                   @Query("course_reference_number") String reference,
                                   Continuation<? super AuthChatDTO> c
    );

    //! COURSE CONTENT !\\

    @GET("/api/v2/courses/{course_reference_number}/content-attributes")
    public Object getCourseContentAttributes(@Header("Authorization") String token,
                                     @Path("course_reference_number") String course_reference_number,
                                     @Query("parent_attribute_reference_number") String parent_attribute_reference_number,
                                     Continuation<? super Response<CourseContentDtoNew>> c
    );

    /**
     * The parameter is named path, but its value fills {test_reference_number}.
     */
    @GET("/api/v1/test/{test_reference_number}")
    public Object getTestDetails(@Header("Authorization") String token,
                                 @Path("test_reference_number") String path,
                                 Continuation<? super TestDetailsDto> c
    );

    //! LIVE CLASS / LIVE COURSE !\\

    @GET("/api/v1/users/live-class-url/{live_class_reference_number}")
    public Object getLiveClassUrl(@Header("Authorization") String token,
                                @Path("live_class_reference_number") String live_class_reference_number,
                                  @Query("course_reference_number") String reference,
                                @NotNull Continuation<? super LiveClassUrlDTO> c);

    //! TEST !\\

    @POST("api/v2/start-test")
    public Object startTest(@Header("Authorization") String token,
                              @Body HashMap<String, Object> hashMap,
                              Continuation<TestQuestionsDto> c
    );

    /**
     * The prebuilt RequestBody is sent unchanged to the test's pause path. resumeTest reads
     * questions for a test reference plus a score reference.
     */
    @POST("/api/v2/test-series/{test_reference_number}/pause-test")
    public Object pauseTest(
            @Header("Authorization") String token,
            @Path("test_reference_number") String test_reference_number,
            @Body() RequestBody hashMap,
            Continuation<? super BaseDTO> c
    );

    /**
     * Hits the same path as getTestAttemptStatus but sends only combo_reference_number, without
     * entity_type or course_reference_number.
     */
    @GET("/api/v2/test-series/{test_series_reference_number}/attempt-status")
    public Object getTestSeriesAttemptStatus(
            @Header("Authorization") String token,
            @Path("test_series_reference_number") String testSeriesReferenceNumber,
            @Query("combo_reference_number") String comboReferenceNumber,
            Continuation<? super TestAttemptStatus> c
    );

    /**
     * The score reference goes in the query, and the reply decodes into the same TestQuestionsDto
     * type as startTest.
     */
    @GET("/api/v2/test-series/{test_reference_number}/resume-test")
    public Object resumeTest(
            @Header("Authorization") String token,
            @Path("test_reference_number") String testReferenceNumber,
            @Query("score_reference_number") String referenceNumber,
            Continuation<? super TestQuestionsDto> c
    );

    /**
     * Posts to the same path, with the same parameter and return types, as submitTest.
     */
    @POST("/api/v2/submit-test")
    public Object submitTestAnswers(
            @Header("Authorization") String token,
            @Body RequestBody hashMap,
            Continuation<? super BaseDTO> c
    );

    /**
     * Same request shape as submitTestAnswers; only the body parameter's name differs.
     */
    @POST("/api/v2/submit-test")
    public Object submitTest(
            @Header("Authorization") String token,
            @Body RequestBody body,
            Continuation<? super BaseDTO> c
    );

    @GET("/api/v2/test-series/{test_series_reference_number}/attempt-status")
    @Nullable
    Object getTestAttemptStatus(@Header("Authorization") @NotNull String authorization, @Path("test_series_reference_number") @NotNull String testSeriesReferenceNumber,
                                @Query("combo_reference_number") @NotNull String comboReferenceNumber, @Query("entity_type") @NotNull String entityType,
                                @Query("course_reference_number") @Nullable String courseReferenceNumber, @NotNull Continuation<? super TestAttemptStatus> continuation);

    /**
     * Both the section reference and the score reference go in the query, and either one is left
     * out when null.
     */
    @GET("/api/v2/test-series/{test_reference_number}/section-details")
    public Object getTestSectionDetails(
            @Header("Authorization") String token,
            @Path("test_reference_number") String testReferenceNumber,
            @Query("section_reference_number") String sectionReferenceNumber,
            @Query("score_reference_number") String scoreReferenceNumber,
            Continuation<? super TestSeriesSectionDTO> c
    );
}

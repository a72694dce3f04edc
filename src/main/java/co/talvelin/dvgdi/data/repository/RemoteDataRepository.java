/*
 * Implements RemoteRepository by forwarding each call to one ApiService method, passing along the
 * coroutine Continuation that Kotlin adds as the last parameter of a suspend function. Each method
 * returns that call's result unchanged: either the finished value or the suspension marker, so
 * suspension and exceptions reach the caller untouched. Repository names and the endpoints they
 * reach are paired only here, so trace behavior by the ApiService call, not the method name. Five
 * endpoints are each reached from two repository methods. Only requestReset chooses between
 * endpoints, and no state is kept beyond the shared apiService.
 */
package co.talvelin.dvgdi.data.repository;

import java.util.HashMap;

import co.talvelin.dvgdi.data.remote.ApiService;
import co.talvelin.dvgdi.domain.repository.RemoteRepository;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class RemoteDataRepository implements RemoteRepository {

    /**
     * Set once in the constructor and used by every method below; the repository makes no call of
     * its own at construction.
     */
    public final ApiService apiService;

    public RemoteDataRepository(final ApiService apiService) {
        super();
        this.apiService = apiService;
    }

    /**
     * The options map and token go on unchanged to createOrder.
     */
    @Override
    public Object updateSettings(String token, HashMap options, Continuation scope) {
        return this.apiService.createOrder(token, options, scope);
    }

    /**
     * formId and params keep their order on the way to getComboDetails.
     */
    @Override
    public Object submitForm(String token, String formId, String params, Continuation transform) {
        return this.apiService.getComboDetails(token, formId, params, transform);
    }

    @Override
    public Object fetchUser(String token, String userId, Continuation callback) {
        return this.apiService.getCourseDetails(token, userId, callback);
    }

    /**
     * The entries map reaches verifyPayment as is, with the token first.
     */
    @Override
    public Object postSettings(String token, HashMap entries, Continuation consumer) {
        return this.apiService.verifyPayment(token, entries, consumer);
    }

    /**
     * Needs nothing but the token; getExamList receives only it and the Continuation.
     */
    @Override
    public Object fetchById(String token, Continuation predicate) {
        return this.apiService.getExamList(token, predicate);
    }

    @Override
    public Object registerAccount(String token, String email, String password, String name, String phone, Continuation prefs) {
        return this.apiService.verifyRewards(token, email, password, name, phone, prefs);
    }

    /**
     * deleteAll makes this same deleteNotifications call, so both repository methods reach one
     * endpoint with identical arguments.
     */
    @Override
    public Object fetchStatus(String token, Continuation whereArgs) {
        return this.apiService.deleteNotifications(token, whereArgs);
    }

    @Override
    public Object deleteItem(String token, Continuation retry) {
        return this.apiService.getAddressList(token, retry);
    }

    @Override
    public Object updateItem(String token, String itemId, Continuation options) {
        return this.apiService.getBannerImages(token, itemId, options);
    }

    @Override
    public Object fetchDetails(String token, Continuation type) {
        return this.apiService.getServerTime(token, type);
    }

    @Override
    public Object fetchSummary(String token, Continuation range) {
        return this.apiService.getNotificationCount(token, range);
    }

    @Override
    public Object createItem(String token, HashMap item, Continuation continuation) {
        return this.apiService.saveUserSubscription(token, item, continuation);
    }

    /**
     * Takes only the token and reaches getVpaList.
     */
    @Override
    public Object removeAccount(String token, Continuation view) {
        return this.apiService.getVpaList(token, view);
    }

    @Override
    public Object changePassword(String token, String body, Continuation conf) {
        return this.apiService.deleteAddress(token, body, conf);
    }

    @Override
    public Object uploadMetadata(String token, HashMap value, Continuation metadata) {
        return this.apiService.startTest(token, value, metadata);
    }

    /**
     * password is a boxed Integer and is handed over as is, so a null here reaches getLiveClasses
     * as null.
     */
    @Override
    public Object submitRating(String token, String email, Integer password, String type, Continuation continuation) {
        return this.apiService.getLiveClasses(token, email, password, type, continuation);
    }

    @Override
    public Object sendReport(String token, HashMap action, Continuation next) {
        return this.apiService.addVpa(token, action, next);
    }

    @Override
    public Object searchItems(String token, HashMap score, Continuation range) {
        return this.apiService.verifyVpa(token, score, range);
    }

    @Override
    public Object filterItems(String token, HashMap options, Continuation apply) {
        return this.apiService.addAddress(token, options, apply);
    }

    /**
     * The request body comes before the token, both here and in reportQuestion, unlike most
     * methods in this class.
     */
    @Override
    public Object uploadPayload(RequestBody data, String token, Continuation response) {
        return this.apiService.reportQuestion(data, token, response);
    }

    @Override
    public Object verifyCode(String token, String data, String secret, Continuation successCallback) {
        return apiService.getLiveClassUrl(token, data, secret, successCallback);
    }

    @Override
    public Object fetchList(String token, Continuation response) {
        return this.apiService.getOnloadData(token, response);
    }

    /**
     * The order changes here: createContentCookie receives token, type, code, email, so the
     * repository's email and type trade places on the way through.
     */
    @Override
    public Object submitReview(String token, String email, String code, String type, Continuation confirmation) {
        return this.apiService.createContentCookie(token, type, code, email, confirmation);
    }

    @Override
    public Object loginUser(String token, String id, Continuation response) {
        return this.apiService.getTestDetails(token, id, response);
    }

    @Override
    public Object logoutUser(String token, Continuation response) {
        return this.apiService.getSubscriptions(token, response);
    }

    /**
     * getCount reaches the same deleteNotificationByReference endpoint, passing its
     * notificationType where this method passes userId.
     */
    @Override
    public Object refreshToken(String token, String userId, Continuation response) {
        return this.apiService.deleteNotificationByReference(token, userId, response);
    }

    @Override
    public Object fetchCategories(String token, Continuation response) {
        return this.apiService.getCategories(token, response);
    }

    /**
     * The RequestBody goes third, after token and userId, to pauseTest.
     */
    @Override
    public Object uploadFile(String token, String userId, RequestBody file, Continuation data) {
        return this.apiService.pauseTest(token, userId, file, data);
    }

    /**
     * getAll makes the same getNotifications call; the int offset is forwarded without bounds
     * checks, so negative or zero values reach the endpoint unchanged.
     */
    @Override
    public Object fetchPage(String token, int offset, Continuation response) {
        return this.apiService.getNotifications(token, offset, response);
    }

    /**
     * The empty-type test routes both null and "" to getTestSeriesAttemptStatus(token, itemId,
     * attemptId), and then userId is ignored. Any non-empty type, even a single space " " whose
     * length is 1, takes getTestAttemptStatus with type and userId appended.
     */
    @Override
    public Object requestReset(String token, String itemId, String attemptId, String type, String userId, Continuation response) {
        // Without a type the shorter status call is used
        if (type == null || type.length() == 0) {
            return this.apiService.getTestSeriesAttemptStatus(token, itemId, attemptId, response);
        }
        return this.apiService.getTestAttemptStatus(token, itemId, attemptId, type, userId, response);
    }

    @Override
    public Object queryItems(String token, HashMap query, Continuation promise) {
        return this.apiService.initiatePayment(token, query, promise);
    }

    @Override
    public Object fetchCart(String token, String body, Continuation amount) {
        return this.apiService.search(token, body, amount);
    }

    @Override
    public Object updateCart(String token, String reference, Continuation response) {
        return this.apiService.markNotificationRead(token, reference, response);
    }

    @Override
    public Object sendMessage(String token, String recipient, String message, Continuation predicate) {
        return this.apiService.getScoreDetails(token, recipient, message, predicate);
    }

    /**
     * Only orderId and affairs reach getCurrentAffairs besides the token; status and course are
     * accepted but not forwarded.
     */
    @Override
    public Object confirmPayment(String token, String orderId, String status, String course, String affairs, Continuation continuation) {
        return this.apiService.getCurrentAffairs(token, orderId, affairs, continuation);
    }

    @Override
    public Object fetchHistory(String token, String userId, Continuation id) {
        return this.apiService.getCurrentAffairDetails(token, userId, id);
    }

    /**
     * userId is accepted but not forwarded; submitTest receives only the token and the request
     * body.
     */
    @Override
    public Object uploadAttachment(String token, String userId, RequestBody data, Continuation continuation) {
        return this.apiService.submitTest(token, data, continuation);
    }

    /**
     * All six strings reach verifyCoupon in the order received.
     */
    @Override
    public Object createOrder(String token, String email, String options, String couponCode, String items, String coupon, Continuation response) {
        return this.apiService.verifyCoupon(token, email, options, couponCode, items, coupon, response);
    }

    @Override
    public Object fetchOrder(String token, String reference, Continuation body) {
        return this.apiService.markNotificationUnread(token, reference, body);
    }

    @Override
    public Object addComment(String token, String subjectId, String message, Continuation promise) {
        return this.apiService.getStudyMaterials(token, subjectId, message, promise);
    }

    @Override
    public Object fetchComments(String token, Continuation comment) {
        return this.apiService.markAllNotificationsRead(token, comment);
    }

    /**
     * The first argument is channelId, not a token; all five strings go to getScoreList in the
     * order received.
     */
    @Override
    public Object sendInvite(String channelId, String eventId, String channel, String email, String phone, Continuation x) {
        return this.apiService.getScoreList(channelId, eventId, channel, email, phone, x);
    }

    /**
     * The first argument goes as the Authorization header, then the test and score references.
     */
    @Override
    public Object reportIssue(String id, String path, String token, Continuation body) {
        return this.apiService.resumeTest(id, path, token, body);
    }

    @Override
    public Object fetchTags(String token, String secret, String type, Continuation x) {
        return this.apiService.getLiveClassChatAuth(token, secret, type, x);
    }

    @Override
    public Object syncData(String token, String userId, String tagId, String data, Continuation body) {
        return this.apiService.getTestSectionDetails(token, userId, tagId, data, body);
    }

    @Override
    public Object fetchHash(String token, String id, String data, Continuation x) {
        return this.apiService.getCourseContentAttributes(token, id, data, x);
    }

    /**
     * Like uploadPayload, the body precedes the token when passed to generatePayuHash.
     */
    @Override
    public Object generateHash(RequestBody data, String token, Continuation variable) {
        return this.apiService.generatePayuHash(data, token, variable);
    }

    /**
     * All eight values go in the same order to submitContactUs, including the boolean
     * refresh_token and the multipart username part.
     */
    @Override
    public Object submitCheckout(String contentType, RequestBody token, RequestBody transactionId, RequestBody data, RequestBody grant_type, boolean refresh_token, MultipartBody.Part username, RequestBody email, Continuation password) {
        return this.apiService.submitContactUs(contentType, token, transactionId, data, grant_type, refresh_token, username, email, password);
    }

    /**
     * Only examId and comment are forwarded to getCourseList; articleId and type are not used.
     */
    @Override
    public Object subscribe(String token, String examId, String articleId, String type, String comment, Continuation conf) {
        return this.apiService.getCourseList(token, examId, comment, conf);
    }

    @Override
    public Object fetchProfile(String token, String id, Continuation response) {
        return this.apiService.getLiveClassDetails(token, id, response);
    }

    /**
     * Shares subscribe's parameter list but forwards examId and articleId to getComboList, leaving
     * type and comment unused.
     */
    @Override
    public Object unsubscribe(String token, String examId, String articleId, String type, String comment, Continuation response) {
        return this.apiService.getComboList(token, examId, articleId, response);
    }

    @Override
    public Object fetchNotifications(String token, Continuation body) {
        return this.apiService.getAccount(token, body);
    }

    /**
     * No token leads this call; the six strings reach getTransactionHistory in the order received.
     */
    @Override
    public Object createSession(String orderId, String status, String message, String filter, String sort, String page, Continuation promise) {
        return this.apiService.getTransactionHistory(orderId, status, message, filter, sort, page, promise);
    }

    @Override
    public Object fetchBanner(String token, Continuation banner) {
        return this.apiService.getReferPage(token, banner);
    }

    /**
     * Takes only a parameter map and no token, and authenticate receives just that map.
     */
    @Override
    public Object fetchConfig(HashMap params, Continuation callback) {
        return this.apiService.authenticate(params, callback);
    }

    /**
     * Despite the method name, the call goes to the refreshToken endpoint with the token alone.
     */
    @Override
    public Object fetchAlerts(String token, Continuation address) {
        return this.apiService.refreshToken(token, address);
    }

    @Override
    public Object updateAvatar(String token, RequestBody file, Continuation keep) {
        return this.apiService.submitTestAnswers(token, file, keep);
    }

    /**
     * Like fetchConfig, it sends only a map, here to sendOtp, with no token.
     */
    @Override
    public Object fetchFilters(HashMap filters, Continuation x) {
        return this.apiService.sendOtp(filters, x);
    }

    @Override
    public Object deleteComment(String subjectId, String userId, Continuation body) {
        return this.apiService.getOrderDetails(subjectId, userId, body);
    }

    /**
     * A single code string, with no token, reaches getStateList.
     */
    @Override
    public Object fetchStats(String code, Continuation contentType) {
        return this.apiService.getStateList(code, contentType);
    }

    @Override
    public Object saveSettings(String token, HashMap options, Continuation eq) {
        return this.apiService.updateUser(token, options, eq);
    }

    /**
     * The order changes here: updateAddress receives token before userId, the reverse of this
     * method's parameters, followed by the map.
     */
    @Override
    public Object exchangeToken(String userId, String token, HashMap callback, Continuation id) {
        return this.apiService.updateAddress(token, userId, callback, id);
    }

    @Override
    public Object fetchMedia(String token, String subjectId, Continuation predicate) {
        return this.apiService.getPincodeDetails(token, subjectId, predicate);
    }

    @Override
    public Object fetchRelated(String token, String courseId, Continuation response) {
        return this.apiService.refreshCourseCookie(token, courseId, response);
    }

    @Override
    public Object fetchUserConsent(String token, Continuation response) {
        return this.apiService.getUserConsent(token, response);
    }

    /**
     * Same getNotifications call as fetchPage; pageNumber goes where fetchPage passes its offset.
     */
    @Override
    public Object getAll(String token, int pageNumber, Continuation response) {
        return this.apiService.getNotifications(token, pageNumber, response);
    }

    @Override
    public Object getCount(String token, String notificationType, Continuation response) {
        return this.apiService.deleteNotificationByReference(token, notificationType, response);
    }

    /**
     * Same markAllNotificationsRead call as fetchComments, with token only.
     */
    @Override
    public Object markAllAsRead(String token, Continuation response) {
        return this.apiService.markAllNotificationsRead(token, response);
    }

    /**
     * Same deleteNotifications call as fetchStatus.
     */
    @Override
    public Object deleteAll(String token, Continuation response) {
        return this.apiService.deleteNotifications(token, response);
    }

    /**
     * Same markNotificationRead call as updateCart; notificationType fills the slot where
     * updateCart passes its reference.
     */
    @Override
    public Object markAllAsReadByDate(String token, String notificationType, Continuation response) {
        return this.apiService.markNotificationRead(token, notificationType, response);
    }
}

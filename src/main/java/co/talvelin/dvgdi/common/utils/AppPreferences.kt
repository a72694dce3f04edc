/*
 * Keeps the app's settings and cached state in one encrypted SharedPreferences file, with typed
 * save and get pairs for the session token, navigation targets, test progress, download queues and
 * per-media download counts. Most complex values are turned into JSON with Gson, stored as strings
 * and parsed back with Gson, so untyped numbers come back as Double. Every write is staged on the
 * single lazily built editor and applied. Reads go through getPrefs and its siblings, which open
 * the encrypted preferences on first use if the editor has not already done so. Keys for one test
 * are built by appending a suffix to the test id, and migrateLegacyPreferences moves entries from
 * the older unencrypted file into the encrypted one.
 */
package co.talvelin.dvgdi.common.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.media3.common.MediaItem
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import co.talvelin.app.MyApp
import co.talvelin.dvgdi.common.helpers.MediaItemTypeAdapter
import co.talvelin.dvgdi.data.local.model.DownloadQueueItem
import co.talvelin.dvgdi.data.remote.model.AccountDTO
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew.Data.ContentList
import co.talvelin.dvgdi.data.remote.model.OnloadDTO
import co.talvelin.dvgdi.data.remote.model.ScoreDetailsDto
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO
import co.talvelin.dvgdi.data.remote.model.VideoResolution
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.LinkedList
import java.util.Queue

/**
 * Suppresses the warnings from casting Gson's raw HashMap, HashSet and MutableMap results to typed
 * collections throughout the object.
 */
@Suppress("INACCESSIBLE_TYPE", "UNCHECKED_CAST")
object AppPreferences {

    /* ----------------------------------
     *  CONSTANTS
     * ---------------------------------- */

    private const val FILE_NAME = "tap2crack_enc_shared_preference"
    /**
     * Unencrypted file, read only by migrateLegacyPreferences; its entries are removed as they are
     * copied.
     */
    private const val OLD_FILE_NAME = "tap2crack_shared_preference"

    /**
     * TEST_LANGUAGE and TEST_STATE, like TEST_DATA, TEST_START_TIME and SCORE_REFERENCE_NUMBER
     * below, are suffixes. The stored key is the test id followed by the suffix with no separator,
     * so id 42 gives 42test_state.
     */
    private const val TOKEN = "user_token"
    private const val USER = "user"
    private const val TEST_LANGUAGE = "test_language"
    private const val TEST_STATE = "test_state"

    /**
     * Stored as strings by the save methods; both getters fall back to 1 when the key is absent.
     */
    private const val MIN_ANDROID_VERSION = "min_android_version"
    private const val MAX_ANDROID_VERSION = "max_android_version"
    private const val TOKEN_EXPIRY       = "user_token_expiry"
    private const val CONTENT_FOLDER     = "content_folder"
    private const val STREAMING_QUALITY  = "streaming_quality"
    private const val TEST_SECTIONS      = "test_sections"
    private const val TEST_DATA          = "test_data"
    private const val TEST_START_TIME    = "test_start_time"
    private const val SCORE_REFERENCE_NUMBER = "score_reference_number"
    /**
     * ONGOING_TESTS holds a JSON array of test ids, while the three map keys below each hold a
     * whole JSON object written by the matching save method.
     */
    private const val ONGOING_TESTS      = "ongoing_tests"
    private const val SUBMIT_TEST_MAP    = "submit_test_map"
    private const val OFFLINE_TEST_MAP   = "offline_test_map"
    private const val PAUSE_TEST_MAP     = "pause_test_map"
    private const val NOTIFICATION_DATA  = "notification_data"

    /**
     * The first five keys here are written only by saveNavigationParams.
     */
    private const val NAVIGATION_TAB = "tab"
    private const val NAVIGATION_SOURCE_REFERENCE_NUMBER = "source_reference_number"
    private const val NAVIGATION_PRODUCT_TYPE = "product_type"
    private const val NAVIGATION_PATH = "path"
    private const val REFERRAL_CODE = "referral_code"
    /**
     * The one key that clearAllExceptReferral keeps.
     */
    private const val IS_REFERRAL_CHECKED = "is_referral_checked"
    private const val REFERRAL_DETAILS = "referral_details"
    private const val REWARD_CONFIG = "reward_config"

    /* SigningCookies */
    private const val SIGNING_COOKIES = "SigningCookies"

    /* Download keys */
    private const val DEFAULT_VIDEO_DOWNLOAD_QUALITY = "default_video_download_quality"
    private const val DOWNLOAD_QUEUE = "download_queue"                     // Queue<String>
    private const val CONTENT_DOWNLOAD_QUEUE = "content_download_queue"     // JSON of Queue<DownloadQueueItem>
    private const val ACTIVE_DOWNLOAD_COURSE_REFERENCE_NUMBER = "active_download_course_reference_number" // Map<String, Double>


    /**
     * These TypeToken subclasses keep the generic element types at runtime, so Gson builds typed
     * lists and queues instead of raw maps.
     */
    class VideoResolutionListType : TypeToken<List<VideoResolution>>()
    class TestSectionListType : TypeToken<List<ScoreDetailsDto.Data.TestSeriesSection>>()
    class DownloadQueueType : TypeToken<Queue<String>>()
    /**
     * Parsed into a LinkedList, which also implements Queue, so the result can be polled and added
     * to directly.
     */
    class DownloadQueueItemListType : TypeToken<LinkedList<DownloadQueueItem>>() // JSON for CONTENT_DOWNLOAD_QUEUE

    /**
     * Shared instance for all reads. It stays null until getPrefs and its siblings or the editor's
     * lazy block create it, and every reader checks it for null first.
     */
    private var preferences: SharedPreferences? = null

    /* ----------------------------------
     *  INITIALIZATION / MIGRATION
     * ---------------------------------- */

    fun migrateLegacyPreferences(context: Context) {
        // Returning early when the old file is empty means editor is not touched, so the encrypted
        // file is not created just for a migration with nothing to move.
        val oldSharedPreferences = context.getSharedPreferences(OLD_FILE_NAME, Context.MODE_PRIVATE)
        if (oldSharedPreferences?.all?.isEmpty() == true) return
        val sharedPreferences = context.getSharedPreferences(OLD_FILE_NAME, Context.MODE_PRIVATE)
        if (sharedPreferences != null && sharedPreferences.all.isNotEmpty()) {
            // Referencing editor builds the encrypted preferences if needed, so migration can run
            // before any other access.
            migratePreferences(sharedPreferences, editor)
        }
    }

    /**
     * Copies each entry into the destination editor by its runtime type and removes it from the
     * source straight after, one key at a time. A migration cut short therefore leaves only the
     * unmoved keys behind. Values that are not Int, Boolean, Long or Float are cast to String.
     * With a null editor nothing is copied, but the source keys are still removed.
     */
    private fun migratePreferences(
        sourceSharedPreferences: SharedPreferences,
        destinationEditor: SharedPreferences.Editor?
    ) {
        for ((key, value) in sourceSharedPreferences.all) {
            when (value) {
                is Int -> {
                    destinationEditor?.putInt(key, value)?.apply()
                    sourceSharedPreferences.edit().remove(key).apply()
                }
                is Boolean -> {
                    destinationEditor?.putBoolean(key, value)?.apply()
                    sourceSharedPreferences.edit().remove(key).apply()
                }
                is Long -> {
                    destinationEditor?.putLong(key, value)?.apply()
                    sourceSharedPreferences.edit().remove(key).apply()
                }
                is Float -> {
                    destinationEditor?.putFloat(key, value)?.apply()
                    sourceSharedPreferences.edit().remove(key).apply()
                }
                else -> {
                    destinationEditor?.putString(key, value as String)?.apply()
                    sourceSharedPreferences.edit().remove(key).apply()
                }
            }
        }
    }

    /* ----------------------------------
     *  PREFERENCES & EDITOR
     * ---------------------------------- */

    // Single shared editor, created on first use together with the encrypted preferences
    val editor: SharedPreferences.Editor? by lazy {
        // Creating the editor also assigns preferences, so reads made after the first write use
        // the instance the editor came from.
        preferences = createEncryptedPreferences()
        preferences?.edit()
    }

    /**
     * Built when the object is first initialized, using MyApp.context(). The editor's lazy block
     * runs only later, so the key exists before createEncryptedPreferences needs it.
     */
    private var masterKey: MasterKey = MasterKey
        .Builder(MyApp.context())
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * Opens or creates the encrypted file. Key names use AES256_SIV, which is deterministic, so
     * the same name always maps to the same stored key and lookups work. Values use AES256_GCM.
     */
    private fun createEncryptedPreferences(): SharedPreferences {
        return EncryptedSharedPreferences.create(
            MyApp.context(),
            FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /** Removes every stored key except the referral-checked flag. */
    fun clearAllExceptReferral() {
        // While preferences is still null, nothing is removed because no instance has been opened
        // yet. Otherwise each key is removed and applied separately.
        val all = preferences?.all
        if (all != null) {
            for ((key, _) in all) {
                if (key != null && key != IS_REFERRAL_CHECKED) {
                    editor?.remove(key)?.apply()
                }
            }
        }
    }

    /**
     * Returns false while preferences is null, even if the file holds the key, because this method
     * does not create the instance.
     */
    fun hasKey(key: String): Boolean {
        return preferences?.contains(key) ?: false
    }

    fun contains(key: String): Boolean = hasKey(key)

    /* ----------------------------------
     *  NAVIGATION / VERSIONING
     * ---------------------------------- */

    fun saveNavigationParams(
        tab: String? = null,
        sourceReferenceNumber: String? = null,
        productType: String? = null,
        path: String? = null,
        referralCode: String? = null
    ) {
        // Each argument is stored only when it is neither null nor the literal text null, so a
        // missing parameter leaves the earlier stored value in place.
        if (tab != null && tab != "null")
            savePrefs(NAVIGATION_TAB, tab)
        if (sourceReferenceNumber != null && sourceReferenceNumber != "null")
            savePrefs(NAVIGATION_SOURCE_REFERENCE_NUMBER, sourceReferenceNumber)
        if (productType != null && productType != "null")
            savePrefs(NAVIGATION_PRODUCT_TYPE, productType)
        if (path != null && path != "null")
            savePrefs(NAVIGATION_PATH, path)
        if (referralCode != null && referralCode != "null")
            savePrefs(REFERRAL_CODE, referralCode)
    }

    /** The same navigation target, as a notification's redirect or the install referrer gives it. */
    fun saveRedirectInfo(tab: String?, sourceReferenceNumber: String?, productType: String?, path: String?) =
        saveNavigationParams(tab, sourceReferenceNumber, productType, path)

    /**
     * Same as saveRedirectInfo. Neither passes a referral code, so REFERRAL_CODE keeps its earlier
     * value.
     */
    fun saveTrackingParams(tab: String?, sourceReferenceNumber: String?, productType: String?, path: String?) =
        saveNavigationParams(tab, sourceReferenceNumber, productType, path)

    fun saveMinAndroidVersion(minVersion: String?){
        savePrefs(MIN_ANDROID_VERSION, minVersion)
    }

    fun saveMaxAndroidVersion(maxVersion: String?){
        savePrefs(MAX_ANDROID_VERSION, maxVersion)
    }

    fun getMinAndroidVersion(): String {
        // The default 1 covers an absent key, and the elvis covers a null result.
        return getPrefs(MIN_ANDROID_VERSION,"1") ?: "1"
    }

    fun getMaxAndroidVersion(): String {
        return getPrefs(MAX_ANDROID_VERSION,"1") ?: "1"
    }

    /* ----------------------------------
     *  USER / TOKEN
     * ---------------------------------- */

    fun saveUserTokenExpiry(expiry: String?): String {
        AppLogger.logInfo("swap-> ", "Constants.USER_TOKEN_EXPIRY $expiry")
        return savePrefs(TOKEN_EXPIRY, expiry).toString()
    }

    fun getBearerToken(): String {
        // Prefixes whatever getUserToken returns: token abc gives Bearer abc. With no stored
        // token, the empty default gives Bearer followed only by a space.
        return "Bearer " + getUserToken()
    }

    /**
     * The JvmName keeps this property's Java getter from clashing with the getBearerToken method.
     * The same applies to user and rewardConfig below.
     */
    val bearerToken: String
        @JvmName("bearerTokenValue") get() = getBearerToken()

    /** The stored token alone, without the "Bearer " prefix (callers put it in front). */
    fun getBearer(): String = getUserToken().orEmpty()

    /** The token that a signed-in user has; the offline screens are offered only with it. */
    fun getAccessKey(): String? = getUserToken()

    /**
     * A restart is pending while a session is stored: a 401 or a logout then clears it and starts
     * again from the splash.
     */
    fun getPendingRestart(): String? = getUserToken()

    fun getUserToken() : String? {
        // Returns an empty string, not null, when no token is stored, because the default is
        // empty.
        return getPrefs(TOKEN, "")
    }

    fun getUserTokenExpiry() : String {
        // toString turns a null result into the text null.
        return getPrefs(TOKEN_EXPIRY, "").toString()
    }

    fun getUser(): UserDetailDTO? {
        return getObject(USER, UserDetailDTO::class.java)
    }

    val user: UserDetailDTO?
        @JvmName("userValue") get() = getUser()

    fun getUserDetail(): UserDetailDTO? = getUser()

    fun getReferralDetails(): AccountDTO.Data.ReferralDetails? {
        return getObject(REFERRAL_DETAILS, AccountDTO.Data.ReferralDetails::class.java)
    }

    fun saveRewardConfig(rewardConfig: OnloadDTO.Data.RewardConfig?) {
        // Gson writes a null config as the JSON text null, which getObject later reads back as
        // null.
        savePrefs(REWARD_CONFIG, Gson().toJson(rewardConfig))
    }

    fun getRewardConfig(): OnloadDTO.Data.RewardConfig? {
        return getObject(REWARD_CONFIG, OnloadDTO.Data.RewardConfig::class.java)
    }

    val rewardConfig: OnloadDTO.Data.RewardConfig?
        @JvmName("rewardConfigValue") get() = getRewardConfig()

    fun getRewardsConfig(): OnloadDTO.Data.RewardConfig? = getRewardConfig()


    /* ----------------------------------
     *  CONTENT FOLDER
     * ---------------------------------- */

    fun saveContentFolder(contentFolder: List<ContentList>) {
        val contentFolderJson = Gson().toJson(contentFolder)
        savePrefs(CONTENT_FOLDER, contentFolderJson)
    }

    fun getContentFolder(): List<ContentList> {
        val contentFolderJson = getPrefs(CONTENT_FOLDER, null)
        // An absent or empty value gives an empty list, and malformed JSON is caught and also
        // gives an empty list.
        return if (contentFolderJson.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                val listType = object : TypeToken<List<ContentList>>() {}.type
                Gson().fromJson(contentFolderJson, listType) ?: emptyList()
            } catch (e: JsonSyntaxException) {
                emptyList()
            }
        }
    }

    fun removeContentFolder() {
        editor?.remove(CONTENT_FOLDER)?.apply()
    }

    /* ----------------------------------
     *  STREAMING
     * ---------------------------------- */

    fun saveStreamingQuality(cachedStreaming: List<VideoResolution>) {
        savePrefs(STREAMING_QUALITY, Gson().toJson(cachedStreaming))
    }

    fun getStreamingQuality(): List<VideoResolution> {
        var streamingQuality: List<VideoResolution> = emptyList()
        // toString turns a missing value into the text null. Gson parses that to null, so the
        // elvis below yields an empty list.
        val streamingQualityPref = getPrefs(STREAMING_QUALITY, null).toString()
        streamingQuality = Gson().fromJson(streamingQualityPref, VideoResolutionListType().type) ?: emptyList()
        return streamingQuality
    }

    fun saveSigningCookies(testLanguage: Map<String, Any>?) {
        savePrefs(SIGNING_COOKIES, Gson().toJson(testLanguage))
    }

    fun getSigningCookies(): Map<String, String> {
        // A missing key gives Gson a null string, for which it returns null, so the result falls
        // back to an empty map. Values keep the types Gson parsed them as; the cast does not
        // convert them.
        return Gson().fromJson(getPrefs(SIGNING_COOKIES, null), MutableMap::class.java) as Map<String, String>? ?: mapOf()
    }

    fun removeSigningCookies() {
        editor?.remove(SIGNING_COOKIES)?.apply()
    }

    /* ----------------------------------
     *  TEST DATA
     * ---------------------------------- */

    fun saveTestData(id: String, testData: TestQuestionsDto.Data?) {
        // The key is the id with test_data appended, so each test keeps its own copy.
        savePrefs(id+TEST_DATA, Gson().toJson(testData))
    }

    fun getTestData(id: String): TestQuestionsDto.Data? {
        // Returns null when nothing is stored for the id.
        return Gson().fromJson(getPrefs(id+TEST_DATA, null), TestQuestionsDto.Data::class.java)
    }

    fun saveTestSections(testSections: List<ScoreDetailsDto.Data.TestSeriesSection?>?) {
        savePrefs(TEST_SECTIONS, Gson().toJson(testSections))
    }

    fun getTestSections(): List<ScoreDetailsDto.Data.TestSeriesSection>? {
        val typeToken = TestSectionListType()
        val pref = getPrefs(TEST_SECTIONS, null)
        // Returns null when nothing is stored.
        return Gson().fromJson(pref, typeToken.type)
    }

    fun removeTestSections() {
        editor?.let {
            // The removal is staged on the shared editor and committed by the apply that follows.
            it.remove(TEST_SECTIONS)
            it.apply()
        }
    }

    fun saveTestLanguage(id: String, testLanguage: String?) {
        savePrefs(id+TEST_LANGUAGE, testLanguage)
    }

    fun saveTestState(id: String, testState: Map<String, Any?>?) {
        val testStatePref = Gson().toJson(testState)
        savePrefs(id+TEST_STATE, testStatePref)
    }

    fun getTestState(id: String): HashMap<String, Any?>? {
        val testStatePref = getPrefs(id+TEST_STATE, null)
        // Gson reads untyped JSON numbers as Double, so the numeric values are Double at runtime.
        return Gson().fromJson(testStatePref, HashMap::class.java) as HashMap<String, Any?>?
    }

    /**
     * Removes the four per-test keys for id and takes id out of the ongoing set. All removals are
     * staged on the shared editor. savePrefs applies that same editor, so they may be committed
     * there before the final apply. When the set becomes empty, the ONGOING_TESTS key is removed
     * rather than stored as an empty array.
     */
    fun clearTestData(id: String) {
        editor?.let {
            it.remove(id+TEST_STATE)
            it.remove(id+TEST_DATA)
            it.remove(id+TEST_START_TIME)
            it.remove(id+SCORE_REFERENCE_NUMBER)

            val set = Gson().fromJson(
                getPrefs(ONGOING_TESTS, null),
                HashSet::class.java
            ) as HashSet<String>?
            if (!set.isNullOrEmpty()) {
                set.remove(id)
                if (set.isEmpty()) {
                    it.remove(ONGOING_TESTS)
                } else {
                    savePrefs(ONGOING_TESTS, Gson().toJson(set))
                }
            }
            it.apply()
        }
    }

    /**
     * With [7] stored, adding 9 saves [7, 9], while adding 7 again leaves the set unchanged
     * because a HashSet holds no duplicates. An absent or empty set starts a new one.
     */
    fun addOngoingTest(id: String) {
        editor
        val ongoingTest = Gson().fromJson(
            getPrefs(ONGOING_TESTS, null),
            HashSet::class.java
        ) as HashSet<String>?
        val set: HashSet<String> = if (!ongoingTest.isNullOrEmpty()) {
            ongoingTest.add(id)
            ongoingTest
        } else {
            hashSetOf(id)
        }
        savePrefs(ONGOING_TESTS, Gson().toJson(set))
    }

    fun getOngoingTests(): HashSet<String>? {
        val ongoingTest = getPrefs(ONGOING_TESTS, null)
        // Returns null when no set is stored.
        return Gson().fromJson(ongoingTest, HashSet::class.java) as HashSet<String>?
    }

    /** The ongoing test ids, empty when none are stored. */
    fun getPreferencesOf(): HashSet<String> = getOngoingTests() ?: hashSetOf()

    fun logInfo(message: String) = AppLogger.logInfo(message)

    fun saveTestStartTime(id: String) {
        // Stores the wall-clock time in milliseconds at the moment of the call, overwriting any
        // earlier start time for the id.
        saveLong("$id$TEST_START_TIME", System.currentTimeMillis())
    }

    fun saveScoreReferenceNumber(id: String, scoreReferenceNumber: String?) {
        // Writes straight to the editor. A null value removes the key, as SharedPreferences treats
        // putting a null string as a removal.
        editor?.putString("$id$SCORE_REFERENCE_NUMBER", scoreReferenceNumber)?.apply()
    }

    fun getScoreReferenceNumber(id: String): String? {
        return getPrefs("$id$SCORE_REFERENCE_NUMBER", null)
    }

    fun getTestStartTime(id: String): Long {
        // getLong defaults to 0, so 0 means no start time was saved for id.
        return getLong("$id$TEST_START_TIME") ?: 0L
    }

    fun saveNotificationData(notificationData: HashMap<String, String>?) {
        savePrefs(NOTIFICATION_DATA, Gson().toJson(notificationData))
    }

    fun getNotificationData(): HashMap<String, String>? {
        val notificationData = getPrefs(NOTIFICATION_DATA, null)
        // Returns null when nothing is stored. The values are cast, not converted.
        return Gson().fromJson(notificationData, HashMap::class.java) as HashMap<String, String>?
    }

    fun saveSubmitTestMap(submitTestMap: Map<String, Any?>?) {
        savePrefs(SUBMIT_TEST_MAP, Gson().toJson(submitTestMap))
    }

    /** The answers to submit, stored where SubmitTestWorker reads them. */
    fun saveUserAnswers(answers: Map<String, Any?>?) {
        // Writes the same key as saveSubmitTestMap, so whichever of the two runs last wins.
        savePrefs(SUBMIT_TEST_MAP, Gson().toJson(answers))
    }

    fun removeSubmitTestMap() {
        editor?.remove(SUBMIT_TEST_MAP)?.apply()
    }

    fun getSubmitTestMap(): HashMap<String, Any>? {
        return Gson().fromJson(getPrefs(SUBMIT_TEST_MAP, null), HashMap::class.java) as HashMap<String, Any>?
    }

    fun saveOfflineTestMap(offlineTestMap: Map<String, Any?>?) {
        savePrefs(OFFLINE_TEST_MAP, Gson().toJson(offlineTestMap))
    }

    fun getOfflineTestMap(): HashMap<String, Any>? {
        return Gson().fromJson(getPrefs(OFFLINE_TEST_MAP, null), HashMap::class.java) as HashMap<String, Any>?
    }

    fun savePauseTestMap(pauseTestMap: Map<String, Any?>?) {
        savePrefs(PAUSE_TEST_MAP, Gson().toJson(pauseTestMap))
    }

    fun getPauseTestMap(): HashMap<String, Any>? {
        return Gson().fromJson(getPrefs(PAUSE_TEST_MAP, null), HashMap::class.java) as HashMap<String, Any>?
    }

    fun removePauseTestMap() {
        editor?.remove(PAUSE_TEST_MAP)?.apply()
    }

    /* ----------------------------------
     *  DOWNLOAD QUEUE
     * ---------------------------------- */

    /** Saves the download queue as Queue<String>. */
    fun saveDownloadQueue(downloadQueue: Queue<String>?) {
        // A null queue is stored as the JSON text null, which getDownloadQueue reads back as an
        // empty LinkedList.
        val prefs = Gson().toJson(downloadQueue)
        editor?.putString(DOWNLOAD_QUEUE, prefs)?.apply()
    }

    /**
     * Drops the head of the stored queue and writes the rest back. An empty queue is left
     * untouched.
     */
    fun pollDownloadQueue() {
        val downloadQueue = getDownloadQueue()
        if (downloadQueue.isNotEmpty()) {
            downloadQueue.poll()
            saveDownloadQueue(downloadQueue)
        }
    }

    fun getDownloadQueue(): Queue<String> {
        val prefs = getPrefs(DOWNLOAD_QUEUE, null)
        return Gson().fromJson(prefs, DownloadQueueType().type) ?: LinkedList()
    }

    /* ----------------------------------
     *  CONTENT DOWNLOAD QUEUE (Media3)
     * ---------------------------------- */

    fun saveContentDownloadQueue(downloadQueue: Queue<DownloadQueueItem>) {
        // The MediaItem adapter is registered here and in getContentDownloadQueue alike, since
        // each item's media item is saved in the form that adapter writes and must be read by it.
        val gson = GsonBuilder()
            .registerTypeAdapter(MediaItem::class.java, MediaItemTypeAdapter())
            .create()
        val json = gson.toJson(downloadQueue)
        savePrefs(CONTENT_DOWNLOAD_QUEUE, json)
    }

    fun getContentDownloadQueue(): Queue<DownloadQueueItem> {
        val gson = GsonBuilder()
            .registerTypeAdapter(MediaItem::class.java, MediaItemTypeAdapter())
            .create()
        val json = getPrefs(CONTENT_DOWNLOAD_QUEUE, null)
        return if (json != null) {
            // A missing key gives a new empty LinkedList instead of parsing.
            gson.fromJson<Queue<DownloadQueueItem>>(json, DownloadQueueItemListType().type)
        } else {
            LinkedList()
        }
    }

    /**
     * Each change loads the whole queue, changes it and saves it back whole.
     */
    fun addToContentDownloadQueue(downloadQueueItem: DownloadQueueItem) {
        val queue = getContentDownloadQueue()
        queue.add(downloadQueueItem)
        saveContentDownloadQueue(queue)
        AppLogger.logInfo("sam", "item added from queue")
    }

    fun pollContentDownloadQueue(): DownloadQueueItem? {
        val queue = getContentDownloadQueue()
        // On an empty queue poll returns null, and the empty queue is still saved.
        val item = queue.poll()
        saveContentDownloadQueue(queue)
        AppLogger.logInfo("sam", "item removed from queue")
        return item
    }

    /**
     * Removes all download items whose media item URI matches the given mediaId
     */
    fun removeContentDownloadsFor(mediaId: String) {
        val queue = getContentDownloadQueue()
        // Matches by the text of each item's local URI. An item without a local configuration
        // compares as the text null.
        queue.removeAll { it.mediaItem.localConfiguration?.uri.toString() == mediaId }
        saveContentDownloadQueue(queue)
    }

    /* ----------------------------------
     *  ACTIVE DOWNLOAD TRACKING (MEDIA ID -> COUNT)
     * ---------------------------------- */

    /** Map<String, Double> – mediaId -> number of active downloads */
    fun incrementActiveDownload(mediaId: String) {
        val map = Gson().fromJson(
            getPrefs(ACTIVE_DOWNLOAD_COURSE_REFERENCE_NUMBER, null),
            MutableMap::class.java
        ) as MutableMap<String, Double>? ?: mutableMapOf()

        // Counts are Double because Gson reads JSON numbers back as Double. An absent map starts
        // empty, an absent id goes to 1.0, and a second call gives 2.0.
        map[mediaId] = (map[mediaId] ?: 0.0) + 1.0
        AppLogger.logWarning("alexAddD", Gson().toJson(map))
        savePrefs(ACTIVE_DOWNLOAD_COURSE_REFERENCE_NUMBER, Gson().toJson(map))
    }

    fun decrementActiveDownload(mediaId: String) {
        // Nothing happens when no map is stored.
        val map = Gson().fromJson(
            getPrefs(ACTIVE_DOWNLOAD_COURSE_REFERENCE_NUMBER, null),
            MutableMap::class.java
        ) as MutableMap<String, Double>?


        map?.let {
            // A missing id is set to 0.0, which the check below then removes.
            it[mediaId] = it[mediaId]?.minus(1.0) ?: 0.0
            // The entry is dropped when its count reaches zero or the content download queue is
            // empty. With a count of 2.0, one call leaves 1.0 if items are still queued, but
            // removes the entry if the queue is empty. The value was assigned just above, so the
            // assertion holds.
            if ( it[mediaId]!! <= 0 || getContentDownloadQueue().size==0 ) {
                AppLogger.logWarning("alexSubD", "SubRemoved")
                it.remove(mediaId)
            }
            // An empty map removes the key altogether, so readers get null and report no
            // downloads.
            if (it.isEmpty()) {
                AppLogger.logWarning("alexSubD", "SubEmpty")
                removeKey(ACTIVE_DOWNLOAD_COURSE_REFERENCE_NUMBER)
            } else {
                AppLogger.logWarning("alexSubD", Gson().toJson(it))

                    savePrefs(ACTIVE_DOWNLOAD_COURSE_REFERENCE_NUMBER, Gson().toJson(it))
            }
        }
    }

    /**
     * True only when mediaId has a count above zero.
     */
    fun hasActiveDownload(mediaId: String): Boolean {
        val map = Gson().fromJson(
            getPrefs(ACTIVE_DOWNLOAD_COURSE_REFERENCE_NUMBER, null),
            MutableMap::class.java
        ) as MutableMap<String, Double>?
        if (map.isNullOrEmpty()) return false

        map.forEach {
            if (it.key == mediaId && it.value > 0) {
                AppLogger.logWarning("alexHAD", "key ${it.key} , Value ${it.value}")
                return true
            }
        }
        return false
    }
    /**
     * True when any media id other than currentMediaId has a positive count.
     */
    fun hasOtherCourseDownloads(currentMediaId: String): Boolean {
        val map = Gson().fromJson(
            getPrefs(ACTIVE_DOWNLOAD_COURSE_REFERENCE_NUMBER, null),
            MutableMap::class.java
        ) as MutableMap<String, Double>?
        if (map.isNullOrEmpty()) return false
        map.forEach {
            if (it.key != currentMediaId && it.value > 0) {
                AppLogger.logWarning("alexHOC", "key ${it.key} , Value ${it.value}")
                return true
            }
        }
        return false
    }

    /* ----------------------------------
     *  DEFAULT VIDEO DOWNLOAD QUALITY
     * ---------------------------------- */

    fun saveDefaultVideoDownloadQuality(quality: String?) {
        savePrefs(DEFAULT_VIDEO_DOWNLOAD_QUALITY, quality)
    }

    fun getDefaultVideoDownloadQuality(): String? {
        // Returns an empty string, not null, when no quality is saved.
        return getPrefs(DEFAULT_VIDEO_DOWNLOAD_QUALITY, "")
    }

    /* ----------------------------------
     *  GENERIC HELPERS
     * ---------------------------------- */

    inline fun <T> getObject(key: String, clazz: Class<T>): T? {
        try {
            val json = getPrefs(key, "")
            if (!json.isNullOrBlank()) {
                return Gson().fromJson(json, clazz)
            }
        } catch (e: Exception) {
            ErrorReporter.recordException(e)
        }
        return null
    }

    /**
     * Creates the encrypted instance on the first read if the editor has not already done so. The
     * default is returned when the key is absent.
     */
    fun getPrefs(key: String, defaultObject: String?): String? {
        if (preferences == null) {
            preferences = createEncryptedPreferences()
        }
        return preferences?.getString(key, defaultObject)
    }

    fun getBoolean(key: String, defaultObject: Boolean): Boolean? {
        if (preferences == null) {
            preferences = createEncryptedPreferences()
        }
        return preferences?.getBoolean(key, defaultObject)
    }

    fun getInt(key: String, defaultObject: Int): Int? {
        if (preferences == null) {
            preferences = createEncryptedPreferences()
        }
        return preferences?.getInt(key, defaultObject)
    }

    /**
     * Absent keys read as 0.
     */
    fun getLong(key: String): Long? {
        if (preferences == null) {
            preferences = createEncryptedPreferences()
        }
        return preferences?.getLong(key, 0L)
    }

    fun getString(key: String, defaultObject: String?): String? = getPrefs(key, defaultObject)

    fun saveString(key: String, value: String?) = savePrefs(key, value)

    /**
     * Despite its name, defaultObject is the value written, and a null value removes the key.
     * apply updates memory at once and writes to disk in the background.
     */
    fun savePrefs(key: String, defaultObject: String?) {
        editor?.let {
            it.putString(key, defaultObject)
            it.apply()
        }
    }

    fun saveBoolean(key: String, defaultObject: Boolean) {
        editor?.let {
            it.putBoolean(key, defaultObject)
            it.apply()
        }
    }

    fun saveInt(key: String, defaultObject: Int) {
        editor?.let {
            it.putInt(key, defaultObject)
            it.apply()
        }
    }

    fun saveLong(key: String, defaultObject: Long) {
        editor?.let {
            it.putLong(key, defaultObject)
            it.apply()
        }
    }

    /**
     * Applied at once; removing an absent key changes nothing.
     */
    fun removeKey(key: String) {
        editor?.remove(key)?.apply()
    }
}

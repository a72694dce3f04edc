package co.talvelin.dvgdi.presentation.notification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talvelin.app.R
import co.talvelin.app.domain.use_cases.notification.DeleteNotificationsUseCase
import co.talvelin.app.domain.use_cases.notification.GetNotificationCountByTypeUseCase
import co.talvelin.app.domain.use_cases.notification.GetNotificationCountUseCase
import co.talvelin.app.domain.use_cases.notification.GetNotificationCountUseCase2
import co.talvelin.app.domain.use_cases.notification.GetNotificationsUseCase
import co.talvelin.app.domain.use_cases.notification.MarkAllNotificationsReadUseCase
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.NotificationCountDTO
import co.talvelin.dvgdi.data.remote.model.NotificationsDTO
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The notification list of NotificationActivity: pages of users/notification grouped under header
 * rows, and the actions on them. The single-notification calls answer with the unread count,
 * which goes back to the home as the result (getPosition). Collected on the main thread, so the
 * list and the LiveData values change where the activity reads them.
 */
class NotificationsViewModel(
    private val getNotificationsUseCase: GetNotificationsUseCase,
    /** PUT users/notification/unread/{ref} */
    private val getNotificationCountUseCase2: GetNotificationCountUseCase2,
    /** PUT users/notification/read */
    private val markAllNotificationsReadUseCase: MarkAllNotificationsReadUseCase,
    /** DELETE users/notification/delete */
    private val deleteNotificationsUseCase: DeleteNotificationsUseCase,
    /** DELETE users/notification/delete/{ref} */
    private val getNotificationCountUseCase: GetNotificationCountUseCase,
    /** PUT users/notification/read/{ref} */
    private val getNotificationCountByTypeUseCase: GetNotificationCountByTypeUseCase,
    private val context: Context
) : BaseViewModel() {

    private val loadingState = MutableLiveData<Boolean>()
    private val errorMessageState = MutableLiveData<String?>()
    // Starts false: the activity's first observation only ends its initial state.
    private val pageOneLoadedState = MutableLiveData(false)
    private val moreLoadedState = MutableLiveData<Boolean>()
    private val readAllDoneState = MutableLiveData<Boolean>()
    private val actionCompletedState = MutableLiveData<Boolean>()
    private val readStatusChangedState = MutableLiveData<Boolean>()
    private val countUpdatedState = MutableLiveData<Boolean>()
    private val messageReadyState = MutableLiveData<Boolean>()

    /** Every row shown, header rows included, in adapter order. */
    private val details: MutableList<NotificationsDTO.Data.Detail> = ArrayList()
    /** The rows the last page added (header rows included). */
    private var headers: List<NotificationsDTO.Data.Detail> = ArrayList()
    private var selectedIndex = -1
    private var headerSticky = false
    private var message: String? = null
    private var positionChanged = false
    private var position = 0
    private var hasMore = true
    private var page = 1

    fun getLoadingState(): LiveData<Boolean> = loadingState
    fun getErrorMessageState(): LiveData<String?> = errorMessageState
    fun getPageOneLoadedState(): LiveData<Boolean> = pageOneLoadedState
    fun getMoreLoadedState(): LiveData<Boolean> = moreLoadedState
    fun getReadAllDoneState(): LiveData<Boolean> = readAllDoneState
    fun getActionCompletedState(): LiveData<Boolean> = actionCompletedState
    fun getReadStatusChangedState(): LiveData<Boolean> = readStatusChangedState
    fun getCountUpdatedState(): LiveData<Boolean> = countUpdatedState
    fun getMessageReadyState(): LiveData<Boolean> = messageReadyState

    fun getDetails(): MutableList<NotificationsDTO.Data.Detail> = details
    fun getHeaders(): List<NotificationsDTO.Data.Detail> = headers
    fun getSelectedIndex(): Int = selectedIndex
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
    /** Whether the row removed last was the only one under its header, which then goes too. */
    fun getHeaderSticky(): Boolean = headerSticky
    fun getMessage(): String? = message
    fun getPositionChanged(): Boolean = positionChanged
    /** The unread count after the last action. */
    fun getPosition(): Int = position
    fun getHasMore(): Boolean = hasMore
    fun setHasMore(more: Boolean) {
        hasMore = more
    }
    fun getPage(): Int = page
    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Loads the current page. Page 1 fills the list; later pages are appended and offered through
     * getHeaders(). An empty page ends the paging (hasMore stays false).
     */
    fun loadNotifications() {
        viewModelScope.launch {
            getNotificationsUseCase.execute(page).collect { result ->
                when (result.status) {
                    Status2.LOADING -> loadingState.value = true
                    Status2.SUCCESS -> {
                        loadingState.value = false
                        val list = (result.data as? NotificationsDTO)?.data?.details?.filterNotNull().orEmpty()
                        headers = groupByTag(list)
                        details.addAll(headers)
                        hasMore = list.isNotEmpty()
                        if (page == 1) pageOneLoadedState.value = details.isNotEmpty()
                        else moreLoadedState.value = headers.isNotEmpty()
                    }
                    Status2.ERROR -> {
                        loadingState.value = false
                        errorMessageState.value = result.message
                    }
                }
            }
        }
    }

    /**
     * Puts a header row (title = tag) before each tag's rows. A page whose first tag continues the
     * group the list ends in gets no new header for it.
     */
    private fun groupByTag(list: List<NotificationsDTO.Data.Detail>): List<NotificationsDTO.Data.Detail> {
        val rows = ArrayList<NotificationsDTO.Data.Detail>()
        list.groupBy { it.tag }.forEach { (tag, group) ->
            val continuesLastGroup = rows.isEmpty() && details.isNotEmpty() && details.last().tag == tag
            if (!continuesLastGroup) {
                rows.add(NotificationsDTO.Data.Detail(title = tag, tag = tag, type = context.getString(R.string.type_header)))
            }
            group.forEach { it.type = context.getString(R.string.type_sub_type) }
            rows.addAll(group)
        }
        return rows
    }

    /** Deletes the notification at selectedIndex; the activity removes the row on countUpdated. */
    fun deleteNotification(referenceNumber: String) {
        viewModelScope.launch {
            getNotificationCountUseCase.execute(referenceNumber).collect { result ->
                if (result.status == Status2.SUCCESS) {
                    val index = selectedIndex
                    // The header goes too when nothing but this row sits between it and the next
                    // header (or the end).
                    headerSticky = index > 0 && isHeader(index - 1) &&
                        (index + 1 >= details.size || isHeader(index + 1))
                    onCountAnswer(result)
                    countUpdatedState.value = true
                } else if (result.status == Status2.ERROR) {
                    errorMessageState.value = result.message
                }
            }
        }
    }

    private fun isHeader(index: Int) = details[index].type == context.getString(R.string.type_header)

    /** Clears the completion signal of the previous read or unread action. */
    fun prepareStatusUpdate() {
        actionCompletedState.value = false
        readStatusChangedState.value = false
    }

    fun markAsRead(referenceNumber: String) {
        changeReadStatus(getNotificationCountByTypeUseCase.execute(referenceNumber), 1)
    }

    fun markAsUnread(referenceNumber: String) {
        changeReadStatus(getNotificationCountUseCase2.fetchNotificationCount(referenceNumber), 0)
    }

    private fun changeReadStatus(call: Flow<Resource<*>>, readStatus: Int) {
        viewModelScope.launch {
            call.collect { result ->
                if (result.status == Status2.SUCCESS) {
                    details.getOrNull(selectedIndex)?.readStatus = readStatus
                    onCountAnswer(result)
                    readStatusChangedState.value = true
                    actionCompletedState.value = true
                } else if (result.status == Status2.ERROR) {
                    errorMessageState.value = result.message
                    actionCompletedState.value = true
                }
            }
        }
    }

    /** The read, unread and delete calls answer with the unread count. */
    private fun onCountAnswer(result: Resource<*>) {
        val answer = result.data as? NotificationCountDTO
        message = answer?.message
        position = answer?.data?.count ?: 0
        positionChanged = true
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            markAllNotificationsReadUseCase.execute().collect { result ->
                when (result.status) {
                    Status2.LOADING -> loadingState.value = true
                    Status2.SUCCESS -> {
                        loadingState.value = false
                        message = (result.data as? BaseDTO)?.message
                        position = 0
                        positionChanged = true
                        readAllDoneState.value = true
                    }
                    Status2.ERROR -> {
                        loadingState.value = false
                        errorMessageState.value = result.message
                    }
                }
            }
        }
    }

    /** Deletes every notification; the activity then shows the empty state. */
    fun clearNotifications() {
        viewModelScope.launch {
            deleteNotificationsUseCase.execute().collect { result ->
                when (result.status) {
                    Status2.LOADING -> loadingState.value = true
                    Status2.SUCCESS -> {
                        loadingState.value = false
                        message = (result.data as? BaseDTO)?.message
                        position = 0
                        positionChanged = true
                        hasMore = false
                        messageReadyState.value = true
                    }
                    Status2.ERROR -> {
                        loadingState.value = false
                        errorMessageState.value = result.message
                    }
                }
            }
        }
    }
}
